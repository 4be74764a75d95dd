// Part of the REST server stand-in (see RestServer): the paths the five tabs call beyond their first page.
package stub.rest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TabsRoutes {
    private static final String NATIVE = "feiyulive://www.scheme-host.example/native?name=";

    private TabsRoutes() {
    }

    static void register(final RestServer server) {
        // A live host's page: its show on air, else its next one, opened as the live schedule.
        server.on("api/liveMaster/getPageUrl", call -> {
            String liveId = null;
            for (JsonElement each : server.list("lives")) {
                JsonObject live = each.getAsJsonObject();
                if (call.param("live_master_id").equals(RestServer.string(live, "live_master_id"))
                        && (liveId == null || "living".equals(RestServer.string(live, "status")))) {
                    liveId = RestServer.string(live, "id");
                }
            }
            if (liveId == null) {
                throw new RestServer.Fail("1", "该主播暂无直播");
            }
            return Routes.o("app_url", NATIVE + "masterDetail&livingId=" + liveId);
        });
    }
}
