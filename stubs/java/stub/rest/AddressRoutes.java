// Part of the REST server stand-in (see RestServer): the address's region, real name, the bank card and the Alipay
// account of a member. (The address book's paths stand in Routes.)
package stub.rest;

import static stub.rest.Routes.loggedIn;
import static stub.rest.Routes.o;
import static stub.rest.Routes.s;

import com.google.gson.JsonElement;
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

    /** Puts the province, city and district the codes name (from the seed's "regions") on the address. */
    static void putRegion(RestServer server, JsonObject address, RestServer.Call call) {
        JsonObject province = region(server.list("regions"), call.param("province_code"));
        JsonObject city = province == null ? null : region(province.getAsJsonArray("citys"), call.param("city_code"));
        JsonObject district = city == null ? null : region(city.getAsJsonArray("areas"), call.param("district_code"));
        if (district == null) {
            throw new RestServer.Fail("1", "请选择所在地区");
        }
        address.addProperty("province_code", s(province, "code"));
        address.addProperty("province_name", s(province, "name"));
        address.addProperty("city_code", s(city, "code"));
        address.addProperty("city_name", s(city, "name"));
        address.addProperty("district_code", s(district, "code"));
        address.addProperty("district_name", s(district, "name"));
    }

    private static JsonObject region(com.google.gson.JsonArray list, String code) {
        for (JsonElement each : list) {
            if (!code.isEmpty() && code.equals(s(each.getAsJsonObject(), "code"))) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }
}
