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
        pricePaths(server);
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

    // ---------------------------------------------------------------- price confirmation and buy-out

    private static void pricePaths(final RestServer server) {
        // ForsaleLookPriceBean (with flag 1 and a chosen care service), RecoveryZJPopBean (without), and the
        // pre-inspection request (is_pre_ccic 1), which is kept on the item.
        server.on("api/memberProduct/getRecoveryPrice", call -> {
            JsonObject user = Routes.loggedIn(call);
            JsonObject item = priced(server, user, call.param("mp_id"));
            if ("1".equals(call.param("is_pre_ccic"))) {
                item.addProperty("is_pre_ccic", "1");
                return null;
            }
            return priceView(server, user, item, call.param("pre_wash_id"));
        });
        // MaintainDataBean: the care service offered for the inspected item of this style.
        server.on("api/preWash/getWashPart", call -> {
            JsonObject user = Routes.loggedIn(call);
            for (JsonObject item : Routes.mine(server, "consignments", user)) {
                JsonObject wash = item.getAsJsonObject("wash");
                if (wash != null && call.param("spu_id").equals(s(item, "spu_id"))) {
                    JsonArray images = new JsonArray();
                    for (JsonElement image : wash.getAsJsonArray("images")) {
                        images.add(o("id", image.getAsString(), "full_path_thumbnail", image.getAsString(),
                                "full_path", image.getAsString(), "full_image", image.getAsString()));
                    }
                    return o("is_wash_part", true, "is_pre_wash", "1".equals(s(item, "pre_wash")),
                            "pre_wash_id", s(wash, "pre_wash_id"), "part_name", s(wash, "part_name"),
                            "wash_price", s(wash, "wash_price"), "market_wash_price", s(wash, "market_wash_price"),
                            "part_desc_image", s(wash, "image"), "wash_flaw_image", s(wash, "image"), "images_list", images,
                            "part_desc", o("title", s(wash, "title"), "desc_array", wash.get("desc").deepCopy()));
                }
            }
            return o("is_wash_part", false, "is_pre_wash", false);
        });
        // Consigning at the confirmed price: the member must have a real name; a chosen care service is kept.
        server.on("api/memberProduct/submitPriceConfirm", call -> {
            JsonObject user = Routes.loggedIn(call);
            JsonObject item = priced(server, user, call.param("mp_id"));
            if (s(user, "real_name").isEmpty()) {
                throw new RestServer.Fail("1", "请先完成实名认证");
            }
            requireWaiting(item);
            boolean wash = !call.param("pre_wash_id").isEmpty();
            int price = Routes.n(item, "fix_price") + (wash ? Routes.n(item.getAsJsonObject("wash"), "raise") : 0);
            item.addProperty("price_status", "consign");
            item.addProperty("pre_wash", wash ? "1" : "0");
            item.addProperty("sale_price", String.valueOf(price));
            item.addProperty("status_str", wash ? "养护中，养护完成后按¥" + price + "上架" : "已确认寄卖价¥" + price + "，等待上架");
            return null;
        });
        // Selling at the buy-out price: the platform takes the item.
        server.on("api/memberProduct/receiptBuyOutPriceConfirm", call -> {
            JsonObject item = priced(server, Routes.loggedIn(call), call.param("mp_id"));
            requireWaiting(item);
            item.addProperty("price_status", "bought_out");
            item.addProperty("status_str", "已按¥" + Routes.n(item, "buy_out_price") + "回收，货款已到账");
            return null;
        });
        server.on("api/memberProduct/setMpPreCcic", call -> {
            JsonObject item = priced(server, Routes.loggedIn(call), call.param("mp_id"));
            requireWaiting(item);
            item.addProperty("is_pre_ccic", "1");
            return null;
        });
    }

    /** The member's consignment with a price to confirm, or the error answer. */
    private static JsonObject priced(RestServer server, JsonObject user, String mpId) {
        JsonObject item = Routes.owned(server, "consignments", user, mpId, "商品不存在");
        if (!item.has("price_status")) {
            throw new RestServer.Fail("1", "该商品暂无定价");
        }
        return item;
    }

    private static void requireWaiting(JsonObject item) {
        if (!"wait_confirm".equals(s(item, "price_status"))) {
            throw new RestServer.Fail("1", "该商品已确认过价格");
        }
    }

    /** ForsaleLookPriceBean: the consignment price and its costs beside the buy-out price. */
    private static JsonObject priceView(RestServer server, JsonObject user, JsonObject item, String preWashId) {
        JsonObject rules = Routes.seed(server, "price_rules");
        JsonObject wash = item.getAsJsonObject("wash");
        boolean washed = wash != null && !preWashId.isEmpty() && preWashId.equals(s(wash, "pre_wash_id"));
        int fix = Routes.n(item, "fix_price");
        int price = fix + (washed ? Routes.n(wash, "raise") : 0);
        int commission = price * Routes.n(rules, "commission_percent") / 100;
        int service = Routes.n(rules, "service_money");
        int oriService = Routes.n(rules, "ori_service_money");
        JsonArray near = new JsonArray();
        for (JsonObject product : Routes.objects(server.list("products"))) {
            if (s(item, "brand_id").equals(s(product, "brand_id")) && near.size() < 3) {
                near.add(o("id", s(product, "id"), "code", s(product, "code"), "sale_price", s(product, "sale_price"),
                        "quality_level", s(product, "quality_level"), "full_cover_image_url", s(product, "cover_image")));
            }
        }
        boolean waiting = "wait_confirm".equals(s(item, "price_status"));
        return o("code", s(item, "code"), "product_name", s(item, "title"), "quality_level", s(item, "quality_level"),
                "image", o("full_path_thumbnail", s(item, "image")),
                "fix_price", String.valueOf(price), "ori_fix_price", washed ? String.valueOf(fix) : "",
                "commission_val", "¥" + commission + "（" + Routes.n(rules, "commission_percent") + "%）",
                "service_money", String.valueOf(service), "ori_service_money", "¥" + oriService,
                "service_money_str", "¥" + service, "storage_money", "", "make_up_price", "0",
                "service_money_detail", arrayOf(o("title", "鉴定费", "ori_money", "¥" + oriService, "money", "¥" + service)),
                "profit_price", String.valueOf(price - commission - service),
                "ori_profit_price", washed ? String.valueOf(fix - fix * Routes.n(rules, "commission_percent") / 100 - service) : "",
                "settlement_price", String.valueOf(Routes.n(item, "buy_out_price")),
                "recycle_service_money_str", "¥" + Routes.n(rules, "recycle_service_money"),
                "buy_time_tip", s(rules, "buy_time_tip"), "how_many_take_money", s(rules, "how_many_take_money"),
                "take_time", s(rules, "take_time"), "storage_title", s(rules, "storage_title"),
                "make_up_price_tip", s(rules, "make_up_price_tip"), "profit_price_tip", s(rules, "profit_price_tip"),
                "need_real_name", s(user, "real_name").isEmpty() ? 1 : 0,
                "zj_result", waiting ? 0 : 2, "is_hs_pre_ccic", false, "zj_result_str", "",
                "no_confirm_price", o("is_expire", !waiting, "expire_text", s(rules, "expire_text")),
                "jm_pre_ccic", o("title", "", "pre_ccic_url", ""), "info_tip", "", "near_product_list", near);
    }

    private static JsonArray arrayOf(JsonElement... elements) {
        JsonArray out = new JsonArray();
        for (JsonElement each : elements) {
            out.add(each);
        }
        return out;
    }

    private static int hundreds(double price) {
        return (int) Math.round(price / 100) * 100;
    }
}
