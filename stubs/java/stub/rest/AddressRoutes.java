// Part of the REST server stand-in (see RestServer): real name, the bank card and the Alipay account of a member.
// (The address book's paths stand in Routes.)
package stub.rest;

import static stub.rest.Routes.loggedIn;
import static stub.rest.Routes.o;
import static stub.rest.Routes.s;

import com.google.gson.JsonObject;

final class AddressRoutes {
    private AddressRoutes() {
    }

    static void register(final RestServer server) {
        // RealNameBean.
        server.on("api/identifyIdCard/isIdentifyRealName", call -> {
            JsonObject user = loggedIn(call);
            return o("is_real_name", s(user, "real_name").isEmpty() ? 0 : 1, "real_name", s(user, "real_name"), "id_card", s(user, "id_card"));
        });
    }
}
