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
        // "Sell faster" on a consignment on sale: the page it leads to (page_type 3 lowers the price,
        // the one the consignment keeps as "fast_sale_page" otherwise).
        server.on("api/mpApplyPrice/getPopInfo", call -> {
            JsonObject user = Routes.loggedIn(call);
            for (JsonElement each : server.list("consignments")) {
                JsonObject consignment = each.getAsJsonObject();
                if (call.param("mp_id").equals(RestServer.string(consignment, "id"))
                        && RestServer.string(user, "member_id").equals(RestServer.string(consignment, "member_id"))) {
                    if (!"1".equals(RestServer.string(consignment, "on_sale"))) {
                        throw new RestServer.Fail("1", "该商品暂未上架");
                    }
                    String page = RestServer.string(consignment, "fast_sale_page");
                    return Routes.o("page_type", page.isEmpty() ? 3 : Integer.parseInt(page), "mp_id", call.param("mp_id"),
                            "buyout_price", RestServer.string(consignment, "buyout_price"));
                }
            }
            throw new RestServer.Fail("1", "未找到该寄卖商品");
        });
    }
}
