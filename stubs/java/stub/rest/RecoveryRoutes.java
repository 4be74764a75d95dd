// Part of the REST server stand-in (see RestServer): free valuation, price confirmation after inspection, sale at
// the buy-out price, one-tap recovery and price reduction of a member's consignments, and after-sales repair of a
// bought item (seed-recovery.json). A consignment's fields mean what ConsignRoutes says.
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
        applyPaths(server);
        repairPaths(server);
        identifyPaths(server);
    }

    // ---------------------------------------------------------------- free valuation

    private static void valuationPaths(final RestServer server) {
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
        // MaintainDataBean: the care service offered for the inspected item (its spu_id), not done yet.
        server.on("api/preWash/getWashPart", call -> {
            JsonObject user = Routes.loggedIn(call);
            for (JsonObject item : Routes.mine(server, "consignments", user)) {
                JsonObject wash = item.getAsJsonObject("wash");
                if (wash != null && !ConsignRoutes.cared(item) && call.param("spu_id").equals(ConsignRoutes.spuId(item))) {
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
        // MaintainingDataBean: the pictures and the quality and price of a cared-for item before and after the care.
        server.on("api/preWash/getPreWashContrast", call -> {
            JsonObject user = Routes.loggedIn(call);
            for (JsonObject item : Routes.mine(server, "consignments", user)) {
                JsonObject care = item.getAsJsonObject("wash");
                if (ConsignRoutes.cared(item) && call.param("spu_id").equals(ConsignRoutes.spuId(item))) {
                    return o("code", s(item, "code"), "product_id", s(item, "id"), "product_name", s(item, "title"),
                            "full_path_url", s(item, "image"), "quality_level_str", s(item, "quality_level"),
                            "ori_quality_level_str", s(care, "ori_quality_level"), "sale_price", s(item, "sale_price"),
                            "ori_sale_price", s(care, "ori_sale_price"), "maintenance_record",
                            o("before_images", pictures(care.getAsJsonArray("before")), "after_images", pictures(care.getAsJsonArray("after"))));
                }
            }
            throw new RestServer.Fail("1", "该商品暂无养护记录");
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
            soldToPlatform(item, Routes.n(item, "buy_out_price"));
            return null;
        });
        server.on("api/memberProduct/setMpPreCcic", call -> {
            JsonObject item = priced(server, Routes.loggedIn(call), call.param("mp_id"));
            requireWaiting(item);
            item.addProperty("is_pre_ccic", "1");
            return null;
        });
    }

    private static JsonArray pictures(JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement path : paths) {
            out.add(o("id", path.getAsString(), "path", path.getAsString(), "full_path", path.getAsString(),
                    "full_path_ori", path.getAsString(), "full_path_thumbnail", path.getAsString()));
        }
        return out;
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
        if (!ConsignRoutes.priceWaiting(item)) {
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
        boolean waiting = ConsignRoutes.priceWaiting(item);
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

    // ---------------------------------------------------------------- one-tap recovery and price reduction

    private static void applyPaths(final RestServer server) {
        // FastRecoveryBean: the item on sale, with the recovery offer (page 1) or the reduction limits (page 2).
        server.on("api/mpApplyPrice/getProductApplyInfo", call -> {
            JsonObject user = Routes.loggedIn(call);
            JsonObject item = onSale(server, user, call.param("mp_id"));
            JsonObject rules = Routes.seed(server, "price_rules");
            int sale = Routes.n(item, "sale_price");
            JsonObject offer = apply(server, user, s(item, "id"), "recovery");
            JsonObject reduce = apply(server, user, s(item, "id"), "reduce");
            boolean recovery = "1".equals(call.param("page_type"));
            JsonObject child = settlement(server, sale);
            child.addProperty("sale_price", String.valueOf(sale));
            child.addProperty("fix_price", String.valueOf(sale));
            child.addProperty("low_price", String.valueOf(sale * Routes.n(rules, "lowest_percent") / 100));
            child.addProperty("high_price", String.valueOf(sale));
            child.addProperty("high_desc", "最多可降至当前售价的" + Routes.n(rules, "lowest_percent") + "%");
            child.addProperty("low_desc", "降价后的价格需低于当前售价¥" + sale);
            child.addProperty("apply_price", reduce == null ? "0" : s(reduce, "price"));
            child.addProperty("process_image", s(rules, "process_image"));
            child.addProperty("desc", s(rules, recovery ? "recovery_desc" : "reduce_desc"));
            child.addProperty("pop_text", offer == null ? "" : "确认以¥" + s(offer, "price") + "的价格由平台回收该商品？");
            child.add("cwmServiceWechat", Routes.adviser(server, "1"));
            return o("title", s(item, "title"), "cover_image", s(item, "image"),
                    "on_the_shelf_time", s(item, "on_the_shelf_time"), "schedule_count", String.valueOf(ConsignRoutes.scheduleCount(server, item)),
                    "service_money_detail", arrayOf(o("title", "鉴定费", "ori_money", "¥" + Routes.n(rules, "ori_service_money"),
                            "money", "¥" + Routes.n(rules, "service_money"))),
                    "storage_title", s(rules, "storage_title"), "make_up_price_tip", s(rules, "make_up_price_tip"),
                    "profit_price_tip", s(rules, "profit_price_tip"), "item", child);
        });
        server.on("api/mpApplyPrice/commitRecoverProduct", call -> {
            JsonObject user = Routes.loggedIn(call);
            JsonObject item = onSale(server, user, call.param("mp_id"));
            if (apply(server, user, s(item, "id"), "recovery") != null) {
                throw new RestServer.Fail("1", "已申请回收，请等待定价");
            }
            server.list("price_applies").add(o("id", server.newId("price_apply"), "member_id", s(user, "member_id"),
                    "mp_id", s(item, "id"), "kind", "recovery", "status", "applied", "add_time", Routes.now()));
            item.addProperty("status_str", "已申请一键回收，等待定价");
            return null;
        });
        server.on("api/mpApplyPrice/confirmRecovery", call -> {
            JsonObject offer = pricedOffer(server, Routes.loggedIn(call), call.param("mp_apply_id"));
            offer.addProperty("status", "accepted");
            soldToPlatform(Routes.byKey(server.list("consignments"), "id", s(offer, "mp_id")), Routes.n(offer, "price"));
            return null;
        });
        server.on("api/mpApplyPrice/refuseRecovery", call -> {
            JsonObject offer = pricedOffer(server, Routes.loggedIn(call), call.param("mp_apply_id"));
            offer.addProperty("status", "refused");
            return null;
        });
        // The settlement of a price the member types: commission, service fee and what is paid out.
        server.on("api/mpApplyPrice/getProductPriceByUserInput", call -> {
            onSale(server, Routes.loggedIn(call), call.param("mp_id"));
            Routes.require(call.param("sale_price"), "请输入期望售价");
            return settlement(server, Routes.toInt(call.param("sale_price"), 0));
        });
        server.on("api/mpApplyPrice/commitApplyPrice", call -> {
            JsonObject user = Routes.loggedIn(call);
            JsonObject item = onSale(server, user, call.param("mp_id"));
            Routes.require(call.param("apply_price"), "请输入期望售价");
            int price = Routes.toInt(call.param("apply_price"), 0);
            int sale = Routes.n(item, "sale_price");
            if (price >= sale) {
                throw new RestServer.Fail("1", "降价后的价格需低于当前售价¥" + sale);
            }
            if (price < sale * Routes.n(Routes.seed(server, "price_rules"), "lowest_percent") / 100) {
                throw new RestServer.Fail("1", "降价幅度过大，请重新输入");
            }
            server.list("price_applies").add(o("id", server.newId("price_apply"), "member_id", s(user, "member_id"),
                    "mp_id", s(item, "id"), "kind", "reduce", "status", "done", "price", price, "add_time", Routes.now()));
            item.addProperty("sale_price", String.valueOf(price));
            item.addProperty("status_str", "已上架，当前售价¥" + price);
            return null;
        });
    }

    /** The member's consignment that is on sale, or the error answer. */
    private static JsonObject onSale(RestServer server, JsonObject user, String mpId) {
        JsonObject item = Routes.owned(server, "consignments", user, mpId, "商品不存在");
        if (!ConsignRoutes.onSale(item)) {
            throw new RestServer.Fail("1", "商品未在售");
        }
        return item;
    }

    /** The platform takes the item at the price: sold, and the money paid to the member. */
    private static void soldToPlatform(JsonObject item, int price) {
        item.addProperty("status", "4");
        item.addProperty("is_sale", "1");
        item.addProperty("is_money_to_user", "1");
        item.addProperty("status_str", "已按¥" + price + "回收，货款已到账");
    }

    /** The member's open request of a kind for the item (a reduction: the last one), or null. */
    static JsonObject apply(RestServer server, JsonObject user, String mpId, String kind) {
        JsonObject found = null;
        for (JsonObject each : Routes.mine(server, "price_applies", user)) {
            if (mpId.equals(s(each, "mp_id")) && kind.equals(s(each, "kind"))
                    && ("reduce".equals(kind) || "applied".equals(s(each, "status")) || "priced".equals(s(each, "status")))) {
                found = each;
            }
        }
        return found;
    }

    private static JsonObject pricedOffer(RestServer server, JsonObject user, String applyId) {
        JsonObject offer = Routes.owned(server, "price_applies", user, applyId, "回收申请不存在");
        if (!"priced".equals(s(offer, "status"))) {
            throw new RestServer.Fail("1", "该回收申请已处理");
        }
        return offer;
    }

    /** FastRecoveryBean.ChildItemBean's settlement of a sale price. */
    private static JsonObject settlement(RestServer server, int price) {
        JsonObject rules = Routes.seed(server, "price_rules");
        int percent = Routes.n(rules, "commission_percent");
        int commission = price * percent / 100;
        int service = Routes.n(rules, "service_money");
        return o("commission_type", "1", "commission_val", String.valueOf(percent), "profit", String.valueOf(commission),
                "service_money", String.valueOf(service), "finally_storage_price", "0", "make_up_price", "0",
                "settlement_price", String.valueOf(price - commission - service));
    }

    // ---------------------------------------------------------------- after-sales repair

    private static void repairPaths(final RestServer server) {
        // RepairBean: where to send the bought item, the couriers and the order's maintenance card.
        server.on("api/maintainOrder/gotoPostMaintainOrder", call -> {
            JsonObject user = Routes.loggedIn(call);
            return gotoPost(server, user, repairable(server, user, call.param("order_id")));
        });
        server.on("api/maintainOrder/commitPostMaintainOrder", call -> {
            JsonObject user = Routes.loggedIn(call);
            JsonObject order = repairable(server, user, call.param("order_id"));
            Routes.require(call.param("memo"), "请填写问题描述");
            if (openRepair(server, user, s(order, "id")) != null) {
                throw new RestServer.Fail("1", "该订单已有进行中的售后");
            }
            JsonObject repair = o("id", server.newId("repair"), "member_id", s(user, "member_id"), "order_id", s(order, "id"),
                    "memo", call.param("memo"), "status", "1", "add_time", Routes.now());
            ship(server, repair, call.param("post_company_code"), call.param("post_no"));
            server.list("repairs").add(repair);
            return null;
        });
        // Shipping information added to a repair sent without it.
        server.on("api/maintainOrder/addPostInfo", call -> {
            JsonObject repair = Routes.owned(server, "repairs", Routes.loggedIn(call), call.param("id"), "售后单不存在");
            Routes.require(call.param("post_no"), "请填写快递单号");
            if (!s(repair, "from_post_no").isEmpty()) {
                throw new RestServer.Fail("1", "已填写过物流信息");
            }
            ship(server, repair, call.param("post_company_code"), call.param("post_no"));
            return null;
        });
        server.on("api/maintainOrder/bindMaintainCard", call -> {
            JsonObject user = Routes.loggedIn(call);
            JsonObject order = repairable(server, user, call.param("order_id"));
            if (!s(order, "maintain_card").isEmpty()) {
                throw new RestServer.Fail("1", "该订单已绑定养护卡");
            }
            JsonObject card = Routes.byKey(server.list("maintain_cards"), "card_no", call.param("card_no"));
            if (card == null || !s(card, "order_id").isEmpty()) {
                throw new RestServer.Fail("1", "卡号不存在或已被使用");
            }
            card.addProperty("order_id", s(order, "id"));
            card.addProperty("bind_time", Routes.now().substring(0, 10));
            order.addProperty("maintain_card", s(card, "card_no"));
            return null;
        });
        // RepairStatusBean: the order's repairs, newest first, the latest one, and the form for a new one.
        server.on("api/maintainOrder/getMaintainOrderAndHistory", call -> {
            JsonObject user = Routes.loggedIn(call);
            JsonObject order = repairable(server, user, call.param("order_id"));
            JsonArray history = new JsonArray();
            for (JsonObject repair : Routes.newestFirst(repairsOf(server, user, s(order, "id")))) {
                history.add(repairView(server, order, repair));
            }
            JsonObject post = gotoPost(server, user, order);
            JsonObject card = post.getAsJsonObject("maintain_card");
            card.addProperty("maintain_status", openRepair(server, user, s(order, "id")) == null ? "1" : "0");
            return o("maintain_card", card, "gotoPost", post, "maintain_order_history", history,
                    "maintain_info", history.size() > 0 ? history.get(0) : new JsonObject());
        });
    }

    /** The member's order, received, that may be sent for repair. */
    private static JsonObject repairable(RestServer server, JsonObject user, String orderId) {
        JsonObject order = Routes.owned(server, "orders", user, orderId, "订单不存在");
        if (!"3".equals(s(order, "status"))) {
            throw new RestServer.Fail("1", "订单完成后才可申请售后");
        }
        return order;
    }

    private static List<JsonObject> repairsOf(RestServer server, JsonObject user, String orderId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject repair : Routes.mine(server, "repairs", user)) {
            if (orderId.equals(s(repair, "order_id"))) {
                out.add(repair);
            }
        }
        return out;
    }

    private static JsonObject openRepair(RestServer server, JsonObject user, String orderId) {
        for (JsonObject repair : repairsOf(server, user, orderId)) {
            if (!"3".equals(s(repair, "status"))) {
                return repair;
            }
        }
        return null;
    }

    /** BillInfoBean's is_used_maintain: 1 a received order that may be sent for repair, 2 one with repairs. */
    static int maintainState(RestServer server, JsonObject order) {
        for (JsonObject repair : Routes.objects(server.list("repairs"))) {
            if (s(order, "id").equals(s(repair, "order_id"))) {
                return 2;
            }
        }
        return "3".equals(s(order, "status")) ? 1 : 0;
    }

    private static void ship(RestServer server, JsonObject repair, String companyCode, String postNo) {
        JsonObject company = Routes.byKey(Routes.seed(server, "repair").getAsJsonArray("post_companys"), "code", companyCode);
        if (!postNo.isEmpty() && company == null) {
            throw new RestServer.Fail("1", "请选择快递公司");
        }
        repair.addProperty("from_post_company", company == null ? "" : s(company, "company_name"));
        repair.addProperty("from_post_no", postNo);
        repair.addProperty("from_post_time", postNo.isEmpty() ? "" : Routes.now());
        repair.addProperty("status_str", postNo.isEmpty() ? "待寄出商品" : "商品寄送中，等待售后中心签收");
    }

    private static JsonObject repairView(RestServer server, JsonObject order, JsonObject repair) {
        JsonObject product = Routes.byKey(server.list("products"), "id", s(order.getAsJsonArray("items").get(0).getAsJsonObject(), "spu_id"));
        return o("maintian_order_id", s(repair, "id"), "add_time", s(repair, "add_time"), "status_str", s(repair, "status_str"),
                "maintain_memo", s(repair, "memo"), "maintain_desc", s(repair, "memo"), "name", s(product, "name"),
                "quality_level", s(product, "quality_level"), "cover_image_url", s(product, "cover_image"),
                "from_post_company", s(repair, "from_post_company"), "from_post_no", s(repair, "from_post_no"),
                "from_post_status", s(repair, "from_post_no").isEmpty() ? "未寄出" : s(repair, "from_post_company") + " 运输中",
                "from_post_time", s(repair, "from_post_time"), "back_post_company", "", "back_post_no", "",
                "back_post_status", "", "back_post_time", "");
    }

    private static JsonObject gotoPost(RestServer server, JsonObject user, JsonObject order) {
        JsonObject repair = Routes.seed(server, "repair");
        JsonObject product = Routes.byKey(server.list("products"), "id", s(order.getAsJsonArray("items").get(0).getAsJsonObject(), "spu_id"));
        JsonObject card = Routes.byKey(server.list("maintain_cards"), "card_no", s(order, "maintain_card"));
        String from = card == null ? "" : s(card, "bind_time");
        String to = from.isEmpty() ? "" : (Integer.parseInt(from.substring(0, 4)) + Routes.n(repair, "card_months") / 12) + from.substring(4);
        return o("user_name", s(repair, "user_name"), "mobile", s(repair, "mobile"), "address", s(repair, "address"),
                "post_companys", repair.get("post_companys").deepCopy(),
                "product", arrayOf(o("brand_name", s(product, "name"),
                        "quality_level", s(product, "quality_level"), "cover_image_url", s(product, "cover_image"))),
                "maintain_card", o("is_use_maintain_card", "1", "card_code", card == null ? "0" : s(card, "card_no"),
                        "maintain_status", "1", "card_msg", card == null ? "绑定养护卡" : "已绑定养护卡 " + s(card, "card_no"),
                        "keep_maintain_time", from, "over_maintain_time", to));
    }

    // ---------------------------------------------------------------- uploads and picture identification

    private static void identifyPaths(final RestServer server) {
        // GraphicBrandBaseBean: per category, the brands with products of it, hot ones first and all by initial.
        server.on("api/identifySample/getBrandIdentifyInfo", call -> {
            JsonObject identify = Routes.seed(server, "identify");
            JsonArray types = new JsonArray();
            for (JsonObject type : Routes.objects(identify.getAsJsonArray("types"))) {
                java.util.TreeMap<String, JsonArray> byInitial = new java.util.TreeMap<>();
                JsonArray hot = new JsonArray();
                for (JsonObject brand : Routes.objects(server.list("brands"))) {
                    if (!brandHasType(server, s(brand, "id"), s(type, "id"))) {
                        continue;
                    }
                    String initial = s(brand, "english_name").substring(0, 1).toUpperCase();
                    JsonObject view = o("id", s(brand, "id"), "brand_id", s(brand, "id"), "parent_type_id", s(type, "id"),
                            "name", s(brand, "name"), "english_name", s(brand, "english_name"), "first_char", initial,
                            "is_hot", s(brand, "hot"), "logo_image_url", s(brand, "logo_image"));
                    byInitial.computeIfAbsent(initial, key -> new JsonArray()).add(view);
                    if ("1".equals(s(brand, "hot"))) {
                        hot.add(view.deepCopy());
                    }
                }
                JsonArray initials = new JsonArray();
                JsonArray all = new JsonArray();
                for (Map.Entry<String, JsonArray> group : byInitial.entrySet()) {
                    initials.add(group.getKey());
                    all.add(group.getValue());
                }
                types.add(o("id", s(type, "id"), "parent_type_id", s(type, "id"), "parent_type_name", s(type, "name"),
                        "hot_brand", hot, "first_char", initials, "all_brand", all));
            }
            return o("identify_image_time", s(identify, "image"), "data", types);
        });
        // GraphicUploadBean: the pictures the brand's category asks for.
        server.on("api/identifySample/getBrandIdentifyTemplate", call -> {
            JsonObject brand = Routes.byKey(server.list("brands"), "id", call.param("brand_id"));
            if (brand == null) {
                throw new RestServer.Fail("1", "品牌不存在");
            }
            JsonObject identify = Routes.seed(server, "identify");
            JsonArray slots = new JsonArray();
            for (JsonElement slot : identify.getAsJsonObject("slots").getAsJsonArray(typeOf(server, s(brand, "id")))) {
                slots.add(o("location_image_name", slot.getAsString(),
                        "location_image", "img/identify/sample_" + (slots.size() + 1) + ".jpg"));
            }
            return o("id", s(brand, "id"), "name", s(brand, "name"), "english_name", s(brand, "english_name"),
                    "identify_memo", s(identify, "memo"), "location_image", slots);
        });
        server.on("api/IdentifySample/saveIdentifyOrder", call -> {
            JsonObject user = Routes.loggedIn(call);
            JsonObject brand = Routes.byKey(server.list("brands"), "id", call.param("brand_id"));
            Routes.require(call.param("member_desc"), "请输入说明");
            if (brand == null) {
                throw new RestServer.Fail("1", "品牌不存在");
            }
            JsonObject identify = Routes.seed(server, "identify");
            String type = typeOf(server, s(brand, "id"));
            int slots = identify.getAsJsonObject("slots").getAsJsonArray(type).size();
            java.util.Set<String> images = Routes.csv(call.param("identify_image_ids"));
            if (images.size() < slots) {
                throw new RestServer.Fail("1", "请上传照片");
            }
            String id = server.newId("identify_order");
            JsonObject order = o("id", id, "member_id", s(user, "member_id"), "identify_no", "JD" + id, "status", "0",
                    "brand_id", s(brand, "id"), "parent_type_id", type, "member_desc", call.param("member_desc"),
                    "image_ids", call.param("identify_image_ids"), "price", Routes.n(identify, "price"), "pay_money", 0,
                    "pay_method_name", "", "identify_result", "2", "identify_result_desc", "", "identify_desc", "",
                    "add_time", Routes.now());
            server.list("identify_orders").add(order);
            return o("id", id, "identify_no", "JD" + id, "product_service_id", id, "price", s(order, "price"),
                    "pay_money", Routes.n(identify, "price"), "image", s(brand, "logo_image"), "brand_name", s(brand, "name"),
                    "brand_id", s(brand, "id"), "english_name", s(brand, "english_name"), "entity_type", type,
                    "entity_type_name", typeName(server, type), "identify_info_desc", call.param("member_desc"));
        });
        // GraphicPayOrderInfoBean: the bill of an identification order (the id its submit answered).
        server.on("api/serviceOrder/createServiceOrderInfo", call -> {
            JsonObject user = Routes.loggedIn(call);
            JsonObject order = Routes.owned(server, "identify_orders", user, call.param("service_product_id"), "订单不存在");
            int free = freeCount(server, user);
            String price = "￥" + s(order, "price");
            return o("order_id", s(order, "id"), "service_order_no", s(order, "identify_no"), "title", "图文鉴定",
                    "should_all_total", price, "discount_amount", free > 0 ? "-" + price : "-￥0",
                    "discount_amount_memo", free > 0 ? "免费鉴定" : "优惠", "all_total", free > 0 ? "￥0" : price,
                    "free_service_count", String.valueOf(free));
        });
        server.on("api/serviceOrder/freePay", call -> {
            JsonObject user = Routes.loggedIn(call);
            JsonObject order = unpaid(server, user, call.param("service_order_id"));
            if (freeCount(server, user) <= 0) {
                throw new RestServer.Fail("1", "免费鉴定次数已用完");
            }
            user.addProperty("identify_free_used", Routes.n(user, "identify_free_used") + 1);
            order.addProperty("status", "2");
            order.addProperty("pay_method_name", "免费鉴定");
            order.addProperty("pay_time", Routes.now());
            return o("order_no", s(order, "identify_no"), "pay_params", "");
        });
        // WeChat pay: the parameters the app hands to WeChat; the order stays unpaid until WeChat says otherwise.
        server.on("api/serviceOrder/wxpay", call -> {
            JsonObject order = unpaid(server, Routes.loggedIn(call), call.param("service_order_id"));
            // The appid and partnerid are fixed, and the prepayid, noncestr and sign are made up
            // here: prepayid is built from the order number, and sign is random digits. With
            // WeChat Pay, the prepay id comes from WeChat's order call and the sign is computed
            // over these parameters with the merchant key. WeChat would therefore refuse to open a
            // payment with these values.
            JsonObject params = o("appid", "wx-app", "partnerid", "1000000", "prepayid", "wx" + s(order, "identify_no"),
                    "package", "Sign=WXPay", "noncestr", server.randomDigits(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", server.randomDigits(32));
            return o("order_no", s(order, "identify_no"), "pay_params", params.toString());
        });
        server.on("api/serviceOrder/checkPayStatus", call -> {
            JsonObject order = Routes.owned(server, "identify_orders", Routes.loggedIn(call), call.param("service_order_no"),
                    "订单不存在", "identify_no");
            if ("0".equals(s(order, "status"))) {
                throw new RestServer.Fail("1", "订单未支付");
            }
            return null;
        });
        // GraphicOrderBean: the member's identifications, newest first, a page at a time.
        server.on("api/IdentifySample/queryIdentifyOrders", call -> {
            JsonObject user = Routes.loggedIn(call);
            JsonArray rows = new JsonArray();
            List<JsonObject> mine = Routes.newestFirst(Routes.mine(server, "identify_orders", user));
            for (JsonObject order : Routes.page(mine, Routes.toInt(call.param("page"), 1))) {
                JsonObject brand = Routes.byKey(server.list("brands"), "id", s(order, "brand_id"));
                rows.add(o("id", s(order, "id"), "status", s(order, "status"), "identify_no", s(order, "identify_no"),
                        "identify_image_id", s(brand, "logo_image"), "brand_name", s(brand, "name"),
                        "price", "￥" + s(order, "price"), "pay_money", "￥" + s(order, "pay_money"),
                        "identify_result_name", resultName(order)));
            }
            int free = freeCount(server, user);
            return o("product_data", rows, "total_count", String.valueOf(mine.size()), "free_service_count", String.valueOf(free),
                    "free_count_des", "剩余免费鉴定次数：" + free);
        });
        // An identification still under way may not be deleted.
        server.on("api/IdentifySample/delServiceOrder", call -> {
            JsonObject order = Routes.owned(server, "identify_orders", Routes.loggedIn(call), call.param("service_order_id"), "订单不存在");
            if ("2".equals(s(order, "status"))) {
                throw new RestServer.Fail("1", "鉴定中的订单不能删除");
            }
            Routes.remove(server.list("identify_orders"), order);
            return null;
        });
        // GraphicOrderDetailBean: the result and who gave it.
        server.on("api/serviceOrder/identifyDetail", call -> {
            JsonObject order = Routes.owned(server, "identify_orders", Routes.loggedIn(call), call.param("identify_no"),
                    "订单不存在", "identify_no");
            JsonObject identify = Routes.seed(server, "identify");
            JsonObject admin = identify.getAsJsonObject("admin");
            boolean done = "1".equals(s(order, "status"));
            JsonObject brand = Routes.byKey(server.list("brands"), "id", s(order, "brand_id"));
            JsonArray images = new JsonArray();
            for (String imageId : Routes.csv(s(order, "image_ids"))) {
                JsonObject upload = Routes.byKey(server.list("uploads"), "id", imageId);
                if (upload != null) {
                    images.add(s(upload, "full_path"));
                }
            }
            return o("status", s(order, "status"), "identify_no", s(order, "identify_no"), "add_time", s(order, "add_time"),
                    "pay_money", s(order, "pay_money"), "pay_method_name", s(order, "pay_method_name"), "price", s(order, "price"),
                    "brand_id", s(order, "brand_id"), "brand_name", s(brand, "name"), "english_name", s(brand, "english_name"),
                    "parent_type_id", s(order, "parent_type_id"), "image", s(brand, "logo_image"), "images", images,
                    "service_order_id", s(order, "id"), "service_order_no", s(order, "identify_no"),
                    "product_service_id", s(order, "id"), "identify_result", s(order, "identify_result"),
                    "identify_result_name", resultName(order), "identify_result_desc", s(order, "identify_result_desc"),
                    "identify_desc", s(order, "identify_desc"), "identify_statement", s(identify, "statement"),
                    "identify_admin_id", done ? s(admin, "id") : "0", "identify_admin_name", done ? s(admin, "name") : "",
                    "identify_position", done ? s(admin, "position") : "", "identify_admin_head_image", done ? s(admin, "head_image") : "",
                    "identify_admin_pop", done ? s(admin, "pop") : "");
        });
    }

    private static boolean brandHasType(RestServer server, String brandId, String typeId) {
        for (JsonObject product : Routes.objects(server.list("products"))) {
            if (brandId.equals(s(product, "brand_id")) && typeId.equals(s(product, "parent_type_id"))) {
                return true;
            }
        }
        return false;
    }

    /** The category of a brand's products that identification knows (bags when it has none). */
    private static String typeOf(RestServer server, String brandId) {
        for (JsonObject type : Routes.objects(Routes.seed(server, "identify").getAsJsonArray("types"))) {
            if (brandHasType(server, brandId, s(type, "id"))) {
                return s(type, "id");
            }
        }
        return "10";
    }

    private static String typeName(RestServer server, String typeId) {
        JsonObject type = Routes.byKey(Routes.seed(server, "identify").getAsJsonArray("types"), "id", typeId);
        return type == null ? "" : s(type, "entity_type_name");
    }

    private static int freeCount(RestServer server, JsonObject user) {
        return Math.max(0, Routes.n(Routes.seed(server, "identify"), "free_count") - Routes.n(user, "identify_free_used"));
    }

    private static JsonObject unpaid(RestServer server, JsonObject user, String id) {
        JsonObject order = Routes.owned(server, "identify_orders", user, id, "订单不存在");
        if (!"0".equals(s(order, "status"))) {
            throw new RestServer.Fail("1", "订单已支付");
        }
        return order;
    }

    /** 0 unpaid, 2 being identified, 1 identified: genuine ("1") or not. */
    private static String resultName(JsonObject order) {
        switch (s(order, "status")) {
            case "0":
                return "待支付";
            case "2":
                return "鉴定中";
            default:
                return "1".equals(s(order, "identify_result")) ? "鉴定为正品" : "鉴定未通过";
        }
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
