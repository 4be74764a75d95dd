// Part of the REST server stand-in (see RestServer): the web pages the app's links name, served as plain HTML under
// the stand-in's own address (their paths, from the seed's "h5_pages"), and the click log of links to other apps.
package stub.rest;

import static stub.rest.Routes.o;
import static stub.rest.Routes.now;
import static stub.rest.Routes.s;

import com.google.gson.JsonObject;

final class WebRoutes {
    private WebRoutes() {
    }

    static void register(final RestServer server) {
        // A link to another app (a live room) that names what it shows is logged.
        server.on("api/index/click", call -> {
            Routes.require(call.param("entity_id"), "缺少参数");
            server.list("clicks").add(o("entity_id", call.param("entity_id"), "data_id", call.param("data_id"),
                    "data_type", call.param("data_type"), "add_time", now()));
            return null;
        });
    }

    /** The page of the path as HTML, or null when the seed holds none. */
    static String page(RestServer server, String path) {
        JsonObject pages = server.store().getAsJsonObject("h5_pages");
        if (pages == null || !pages.has(path)) {
            return null;
        }
        JsonObject page = pages.getAsJsonObject(path);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(page, "title") + "</title></head><body>"
                + "<h3>" + s(page, "title") + "</h3><p>" + s(page, "text") + "</p>" + s(page, "links") + "</body></html>";
    }
}
