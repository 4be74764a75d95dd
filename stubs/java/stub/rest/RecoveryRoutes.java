// Part of the REST server stand-in (see RestServer): free valuation, price confirmation after inspection, sale at
// the buy-out price, one-tap recovery and price reduction of a member's consignments (seed-recovery.json).
package stub.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.rest.Routes.o;
import static stub.rest.Routes.s;

final class RecoveryRoutes {
    private RecoveryRoutes() {
    }

    static void register(final RestServer server) {
        valuationPaths(server);
    }

    // ---------------------------------------------------------------- free valuation

    private static void valuationPaths(final RestServer server) {
        // ForSaleGoosBean: the categories, quality levels and the agreement of the valuation form.
        server.on("api/memberProductNew/getSubmitPageData", call -> {
            JsonObject valuation = Routes.seed(server, "valuation");
            JsonArray levels = new JsonArray();
            for (JsonObject level : Routes.objects(server.list("quality_levels"))) {
                levels.add(o("quality_level", s(level, "id"), "title", s(level, "name"), "note", s(level, "desc")));
            }
            JsonArray none = new JsonArray();
            return o("bag_types", valuation.get("bag_types").deepCopy(), "quality_level", levels,
                    "agreement", valuation.get("agreement").deepCopy(), "is_no_top_tip", "0",
                    "static_data", o("update_imgs", o("500", none, "501", none, "502", none,
                            "503", none, "504", none)));
        });
        // SKUBean: the first parameter level of a style the request has not chosen yet; an empty list when all are.
        RestServer.Handler skuLevel = call -> {
            JsonObject data = o("key", "", "name", "", "list", new JsonArray());
            for (JsonObject level : Routes.objects(Routes.seed(server, "valuation").getAsJsonArray("sku_levels"))) {
                if (call.param(s(level, "key")).isEmpty()) {
                    JsonArray options = new JsonArray();
                    for (Map.Entry<String, JsonElement> value : level.getAsJsonObject("values").entrySet()) {
                        options.add(o("id", value.getKey(), "base_spu_id", call.param("base_spu_id"),
                                "val", value.getValue().getAsString(), "real_val", value.getValue().getAsString()));
                    }
                    return o("key", s(level, "key"), "name", s(level, "name"), "list", options);
                }
            }
            return data;
        };
        server.on("api/baseSku/getSkuValsBySpu", skuLevel);
        server.on("api/baseSku/getSkuBySiblings", skuLevel);
        server.on("api/memberProductNew/toValuation", call -> valuate(server, Routes.loggedIn(call), call));
    }

    /**
     * ValueResultBean: the price range worked out from the sale prices of the brand's products (of the style when it
     * has any), each brought back to new by its quality factor, then down to the chosen quality and accessories.
     */
    private static JsonObject valuate(RestServer server, JsonObject user, RestServer.Call call) {
        JsonObject valuation = Routes.seed(server, "valuation");
        JsonObject qualities = valuation.getAsJsonObject("quality_factors");
        List<JsonObject> sameBrand = new ArrayList<>();
        List<JsonObject> sameStyle = new ArrayList<>();
        for (JsonObject product : Routes.objects(server.list("products"))) {
            if (call.param("brand_id").equals(s(product, "brand_id")) && qualities.has(s(product, "quality_level"))) {
                sameBrand.add(product);
                if (call.param("base_spu_id").equals(s(product, "series_id"))) {
                    sameStyle.add(product);
                }
            }
        }
        List<JsonObject> basis = sameStyle.isEmpty() ? sameBrand : sameStyle;
        if (basis.isEmpty() || !qualities.has(call.param("quality_level"))) {
            throw new RestServer.Fail("1", "暂无该款式的估价数据");
        }
        double asNew = 0;
        for (JsonObject product : basis) {
            asNew += Routes.n(product, "sale_price") * 100.0 / qualities.get(s(product, "quality_level")).getAsInt();
        }
        asNew /= basis.size();
        JsonObject accessories = valuation.getAsJsonObject("accessory_factors");
        int accessory = accessories.has(call.param("accessory")) ? accessories.get(call.param("accessory")).getAsInt() : 100;
        double price = asNew * qualities.get(call.param("quality_level")).getAsInt() / 100 * accessory / 100;
        int saleLow = hundreds(price * 0.9);
        int saleMax = hundreds(price * 1.1);
        int percent = Routes.n(valuation, "recovery_percent");
        JsonObject brand = Routes.byKey(server.list("brands"), "id", call.param("brand_id"));
        String style = "";
        for (JsonObject series : Routes.objects(brand.getAsJsonArray("series"))) {
            style = call.param("base_spu_id").equals(s(series, "id")) ? " " + s(series, "name") : style;
        }
        String mpId = server.newId("valuation");
        server.list("valuations").add(o("mp_id", mpId, "member_id", s(user, "member_id"), "brand_id", call.param("brand_id"),
                "base_spu_id", call.param("base_spu_id"), "parent_type_id", call.param("parent_type_id"),
                "quality_level", call.param("quality_level"), "sale_low_price", saleLow, "sale_max_price", saleMax,
                "add_time", Routes.now()));
        return o("mp_id", mpId, "name", s(brand, "name") + style, "quality_level", call.param("quality_level"),
                "sale_low_price", String.valueOf(saleLow), "sale_max_price", String.valueOf(saleMax),
                "recovery_low_price", String.valueOf(hundreds(saleLow * percent / 100.0)),
                "recovery_max_price", String.valueOf(hundreds(saleMax * percent / 100.0)),
                "price_fluctuate", String.valueOf((saleMax - saleLow) / 2), "note", s(valuation, "note"),
                "series_img", o("full_path_thumbnail", basis.get(0).get("cover_image").getAsString()),
                "static_data", o("scheme_img", valuation.get("scheme_img").deepCopy(), "banner", valuation.get("banner").deepCopy()));
    }

    private static int hundreds(double price) {
        return (int) Math.round(price / 100) * 100;
    }
}
