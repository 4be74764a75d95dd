// Part of the REST server stand-in (see RestServer): the shop's paths, product detail, bargaining and payment.
// Payment is a service not rebuilt: an order can be sent to pay, but no payment ever arrives, so it stays unpaid.
package stub.rest;

import static stub.rest.Routes.arrayOf;
import static stub.rest.Routes.brand;
import static stub.rest.Routes.byKey;
import static stub.rest.Routes.has;
import static stub.rest.Routes.loggedIn;
import static stub.rest.Routes.memberId;
import static stub.rest.Routes.memberVip;
import static stub.rest.Routes.mine;
import static stub.rest.Routes.n;
import static stub.rest.Routes.now;
import static stub.rest.Routes.o;
import static stub.rest.Routes.objects;
import static stub.rest.Routes.product;
import static stub.rest.Routes.productItem;
import static stub.rest.Routes.s;
import static stub.rest.Routes.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register(final RestServer server) {
        server.on("api/appShop/productInfo", call -> productInfo(server, call.user, call.param("product_id")));
        // The live sale (products shown in a live now) and the promotion ("大促商品", live_code 2), as the market tab's page.
        server.on("api/liveSchedule/getLivingProduct", call -> Routes.marketPage(server, call, livingProducts(server)));
        server.on("api/DiscountActivityMpItem/getProductList", call -> {
            Set<String> ids = new HashSet<>();
            for (JsonObject each : objects(server.list("promotions"))) {
                ids.add(s(each, "spu_id"));
            }
            return Routes.marketPage(server, call, ids);
        });
        // A campaign (专题): its banner and title over its products.
        server.on("api/campaign/getNewCampaignItemDetailWithProduct", call -> {
            JsonObject campaign = byKey(server.list("campaigns"), "id", call.param("campaign_id"));
            if (campaign == null) {
                throw new RestServer.Fail("1", "专题不存在");
            }
            JsonObject page = Routes.marketPage(server, call, Routes.strings(campaign.getAsJsonArray("spu_ids")));
            page.add("data_info", o("title", s(campaign, "title"), "carousel", arrayOf(o("image", s(campaign, "banner"), "app_url", ""))));
            page.add("share", o("share_title", s(campaign, "title"), "share_desc", s(campaign, "title"), "share_image", s(campaign, "banner"),
                    "share_url", server.url() + "share/campaign/" + s(campaign, "id")));
            return page;
        });
        // The butler's picks for SVIP members, each with the butler's reason and tips.
        server.on("api/PrivateLiveProduct/getPrivateLiveProductList", call -> {
            loggedIn(call);
            Set<String> ids = new HashSet<>();
            for (JsonObject each : objects(server.list("svip_products"))) {
                ids.add(s(each, "spu_id"));
            }
            // The list's own first tab, 500, is all of them.
            if ("500".equals(call.param("type"))) {
                call.params.put("type", "1");
            }
            JsonObject page = Routes.marketPage(server, call, ids);
            JsonArray tabs = arrayOf(o("id", 500, "name", "全部"));
            for (JsonObject category : objects(server.list("categories"))) {
                if (n(category, "id") > 2) {
                    tabs.add(category);
                }
            }
            page.add("categorys", o("item_data", tabs));
            page.getAsJsonObject("product").add("data", page.getAsJsonObject("product").get("item_data"));
            for (JsonObject item : objects(page.getAsJsonObject("product").getAsJsonArray("item_data"))) {
                JsonObject pick = byKey(server.list("svip_products"), "spu_id", s(item, "id"));
                item.addProperty("recommend_reason", s(pick, "recommend_reason"));
                item.add("diy_tips_array", pick.get("tips").deepCopy());
                item.add("image", o("main_images", arrayOf(o("src", s(item, "cover_image"), "width", "750", "height", "750"))));
            }
            return page;
        });
        // An activity venue of the market tab (MarketFourBean): the products on sale of its category.
        server.on("api/shop/activityIndex", call -> {
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : objects(server.list("products"))) {
                if (n(product, "status") == 1 && call.param("category").equals(s(product, "parent_type_id"))) {
                    products.add(product);
                }
            }
            return o("product", o("item_data", items(server, Routes.page(products, toInt(call.param("page"), 1)), null)));
        });
        // What the member's find-goods requests found; the product read last is marked (browse_tips "1"), and the
        // requests' new finds count as seen.
        server.on("api/memberAutoNeeds/needsProductList", call -> {
            JsonObject user = loggedIn(call);
            List<JsonObject> products = new ArrayList<>();
            String browsed = "";
            for (String needId : Routes.csv(call.param("needIds"))) {
                JsonObject need = Routes.owned(server, "needs", user, needId, "找货需求不存在");
                need.addProperty("is_look", "1");
                browsed = s(need, "browsed_product_id");
                for (JsonObject product : Routes.needMatches(server, need)) {
                    if (!products.contains(product)) {
                        products.add(product);
                    }
                }
            }
            return o("product", o("item_data", items(server, Routes.page(products, toInt(call.param("page"), 1)), browsed)));
        });
        // Where the member stopped reading a request's finds.
        server.on("api/memberAutoNeeds/setBrowseTips", call -> {
            JsonObject need = Routes.owned(server, "needs", loggedIn(call), call.param("needId"), "找货需求不存在");
            need.addProperty("browsed_product_id", call.param("productId"));
            return null;
        });
        // The official-account prompt after a reservation (GoGongzBean): the seed's "official_account"; its box
        // (status 1) is the member's contact mark on the product.
        server.on("api/ComWechatMobile/getPrivateSphereSales", call -> {
            JsonObject prompt = officialAccount(server, loggedIn(call));
            prompt.addProperty("status", has(call.user.getAsJsonArray("contact_tags"), call.param("product_id")) ? 1 : 0);
            return prompt;
        });
        // The contact mark, kept on the member by product: status "1" sets it, "0" clears it.
        server.on("api/appFavorite/setContactTags", call -> {
            JsonArray tags = Routes.array(loggedIn(call), "contact_tags");
            tags.remove(new JsonPrimitive(call.param("product_id")));
            if ("1".equals(call.param("status"))) {
                tags.add(call.param("product_id"));
            }
            return null;
        });
        // The first open of 我的订单 or 我的寄卖 asks whether to guide the member to the official account: is_wx "1" when
        // WeChat is bound to the member (wx_unionid), is_subscribe from the record ("0", not following, when absent).
        server.on("api/wxEmsCnpl/subscribeGuide", call -> {
            JsonObject user = loggedIn(call);
            JsonObject prompt = officialAccount(server, user);
            prompt.addProperty("is_wx", s(user, "wx_unionid").isEmpty() ? "0" : "1");
            prompt.addProperty("is_subscribe", Routes.orDefault(s(user, "is_subscribe"), "0"));
            return prompt;
        });
        // The member's orders of earlier years (订单明细), kept apart from the current ones, newest first, a page at a time.
        server.on("api/order/getHistoryOrders", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : Routes.page(Routes.newestFirst(mine(server, "history_orders", loggedIn(call))), toInt(call.param("page"), 1))) {
                list.add(Routes.orderListItem(server, order));
            }
            return o("data", list);
        });
        livePaths(server);
        vipPaths(server);
        bargainPaths(server);
        payPaths(server);
    }

    /** The seed's "official_account" for the member (GoGongzBean). */
    private static JsonObject officialAccount(RestServer server, JsonObject user) {
        JsonObject prompt = Routes.object(server.store(), "official_account").deepCopy();
        prompt.addProperty("is_mobile", s(user, "mobile").isEmpty() ? "0" : "1");
        return prompt;
    }

    // ---------------------------------------------------------------- live shows

    private static void livePaths(final RestServer server) {
        // LivingScheduleRes.DataBean: the show, its host, its brands' products on sale, the member's reminder.
        server.on("api/AppLiveSchedule/liveScheduleInfo", call -> {
            JsonObject live = byKey(server.list("lives"), "id", call.param("live_id"));
            if (live == null) {
                throw new RestServer.Fail("1", "直播不存在");
            }
            JsonObject master = byKey(server.list("live_masters"), "id", s(live, "live_master_id"));
            Set<String> brands = Routes.strings(live.getAsJsonArray("brand_ids"));
            JsonArray products = new JsonArray();
            JsonArray liveBrands = new JsonArray();
            for (JsonObject product : objects(server.list("products"))) {
                if (n(product, "status") == 1 && brands.contains(s(product, "brand_id"))) {
                    JsonObject item = productItem(server, product);
                    item.addProperty("is_favorite", call.user != null && has(call.user.getAsJsonArray("favorites"), "1:" + s(product, "id")) ? 1 : 0);
                    products.add(item);
                }
            }
            for (String brandId : brands) {
                JsonObject brand = brand(server, brandId);
                liveBrands.add(o("full_cover_image_url", brand == null ? "" : s(brand, "logo_image"), "full_cover_image_url_ori", brand == null ? "" : s(brand, "logo_image")));
            }
            String status = s(live, "status");
            boolean reminded = call.user != null && has(call.user.getAsJsonArray("favorites"), "4:" + s(live, "id"));
            return o("id", s(live, "id"), "title", s(live, "title"), "start_time", s(live, "start_time"),
                    "start_time_str", ("today".equals(s(live, "day")) ? "今天 " : "明天 ") + s(live, "start_time"),
                    "host_master_id", s(live, "live_master_id"), "host_master_name", master == null ? "" : s(master, "nick_name"),
                    "nick_name", master == null ? "" : s(master, "nick_name"), "master_avatar_image", master == null ? "" : s(master, "avatar_image_thumb"),
                    "master_tag", s(live, "labels"), "company", s(live, "company"), "live_desc", s(live, "title"),
                    "big_banner_image", s(live, "big_banner_image_thumb"), "big_banner_image_thumb", s(live, "big_banner_image_thumb"),
                    "live_status", "living".equals(status) ? 2 : "ended".equals(status) ? 3 : 1,
                    "live_status_str", "living".equals(status) ? "直播中" : "ended".equals(status) ? "已结束" : "预告",
                    "is_remind", reminded ? 1 : 0, "is_favorite", reminded ? 1 : 0,
                    "is_can_end_live", isHost(server, call.user, live) && "living".equals(status) ? 1 : 0,
                    "taobo_app_url", s(live, "taobo_app_url"), "total_product_num", String.valueOf(products.size()),
                    "share_title", s(live, "title"), "share_desc", s(live, "company") + "直播", "share_image", s(live, "big_banner_image_thumb"),
                    "share_url", server.url() + "share/live/" + s(live, "id"), "products", products, "live_brands", liveBrands);
        });
        // The host closes the show.
        server.on("api/appLiveSchedule/endLive", call -> {
            JsonObject live = byKey(server.list("lives"), "id", call.param("live_id"));
            if (live == null || !isHost(server, loggedIn(call), live)) {
                throw new RestServer.Fail("1", "只有主播可以关闭直播");
            }
            live.addProperty("status", "ended");
            return null;
        });
    }

    /** Whether the member hosts the show (the seed's "live_hosts"). */
    private static boolean isHost(RestServer server, JsonObject user, JsonObject live) {
        for (JsonObject host : objects(server.list("live_hosts"))) {
            if (user != null && memberId(user).equals(s(host, "member_id")) && s(live, "live_master_id").equals(s(host, "live_master_id"))) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> livingProducts(RestServer server) {
        Set<String> ids = new HashSet<>();
        for (JsonObject each : objects(server.list("live_products"))) {
            JsonObject live = byKey(server.list("lives"), "id", s(each, "live_id"));
            if (live != null && "living".equals(s(live, "status"))) {
                ids.add(s(each, "spu_id"));
            }
        }
        return ids;
    }

    /** ShopDetailRes.DataBeanX: the product, its brand, its live, the member's cart and reservation. */
    private static JsonObject productInfo(RestServer server, JsonObject user, String id) {
        JsonObject product = product(server, id);
        JsonObject brand = brand(server, s(product, "brand_id"));
        JsonObject live = liveOf(server, id);
        JsonObject master = live == null ? null : byKey(server.list("live_masters"), "id", s(live, "live_master_id"));
        int cartNum = user == null ? 0 : mine(server, "cart", user).size();
        boolean inCart = user != null && Routes.cartItem(server, user, id) != null;
        JsonArray brandProducts = new JsonArray();
        for (JsonObject other : objects(server.list("products"))) {
            if (n(other, "status") == 1 && s(other, "brand_id").equals(s(product, "brand_id")) && !s(other, "id").equals(id)) {
                brandProducts.add(productItem(server, other));
            }
        }
        String image = s(product, "cover_image");
        JsonObject vip = memberVip(user == null ? new JsonObject() : user, n(product, "sale_price"));
        vip.addProperty("priority_buy_count", user == null ? 0 : n(user, "priority_buy_count"));
        return o("id", id, "code", s(product, "code"), "name", s(product, "name"), "brand_id", s(product, "brand_id"),
                "brand_name", brand == null ? "" : s(brand, "name"), "parent_type_id", s(product, "parent_type_id"),
                "quality_level", s(product, "quality_level"), "sale_price", "¥" + n(product, "sale_price"),
                "new_sale_price", n(product, "new_sale_price") == 0 ? "" : "¥" + n(product, "new_sale_price"),
                "scene", "product", "favorite_time", live == null ? "" : s(live, "start_time"),
                "credit_img", "img/shop/credit.jpg", "text_1", s(product, "description"), "text_2", "鉴定师逐件查验，假一赔三",
                "taobo_app_url", live == null ? "" : s(live, "taobo_app_url"),
                "share_url", server.url() + "share/product/" + id, "share_title", s(product, "name"),
                "share_desc", s(product, "description"), "share_image", image, "shareType", "1", "sharePath", "",
                "status", n(product, "status"), "is_favorite", user != null && has(user.getAsJsonArray("favorites"), "1:" + id) ? 1 : 0,
                "is_add_cart", inCart ? 1 : 0, "add_cart_num", cartNum,
                "is_can_buy", n(product, "status") == 1 && !"1".equals(s(product, "vip_only")) ? 1 : 0,
                "is_living", live != null && "living".equals(s(live, "status")) ? 1 : 0, "is_picture_product", 0,
                "is_show_buy_button", 1,
                "image", o("main_images", arrayOf(o("src", image, "width", "750", "height", "750"),
                        o("src", image.replace(".jpg", "-2.jpg"), "width", "750", "height", "750")),
                        "desc_images", arrayOf(o("src", image.replace(".jpg", "-detail.jpg"), "width", "750", "height", "500"))),
                "promise_images", o("src", "img/shop/promise.jpg", "width", "750", "height", "375"),
                "brand_info", o("name", brand == null ? "" : s(brand, "name"), "logo", brand == null ? "" : s(brand, "logo_image"),
                        "desc", brand == null ? "" : s(brand, "english_name") + " · " + s(brand, "name") + "，在售中古好物，逐件鉴定。",
                        "product", o("total_num", String.valueOf(brandProducts.size()), "data", brandProducts)),
                "activity", o("h5_activity", "", "price", ""),
                "is_new_product", o("text", n(product, "is_new") == 1 ? "新品" : "", "color", "#FF4713"),
                "is_reduce_price", o("text", "", "color", ""),
                "liveMaster", o("nick_name", master == null ? "" : s(master, "nick_name"),
                        "live_desc", live == null ? "" : s(live, "title"),
                        "avatar_full_path_ori", master == null ? "" : s(master, "avatar_image_thumb")),
                "memberVip", vip,
                "product_attributes", arrayOf(o("attribute_name", "成色", "val", s(product, "quality_level")),
                        o("attribute_name", "编号", "val", s(product, "code"))));
    }

    /** Products as list cells (Product.ItemData); the one named browsed carries browse_tips "1". */
    private static JsonArray items(RestServer server, List<JsonObject> products, String browsed) {
        JsonArray items = new JsonArray();
        for (JsonObject product : products) {
            JsonObject item = productItem(server, product);
            item.addProperty("browse_tips", s(product, "id").equals(browsed) ? "1" : "0");
            items.add(item);
        }
        return items;
    }

    /** The live a product is shown in (the seed's "live_products"), or null. */
    static JsonObject liveOf(RestServer server, String spuId) {
        for (JsonObject each : objects(server.list("live_products"))) {
            if (spuId.equals(s(each, "spu_id"))) {
                return byKey(server.list("lives"), "id", s(each, "live_id"));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- VIP cards

    /** MemberVipPayBean: the member, the rights and the cards on sale. */
    static JsonObject vipCards(RestServer server, JsonObject user) {
        return o("member", o("avater", s(user, "avater"), "nick_name", s(user, "nick_name")), "equities_title", "开通尊享会员 享" + server.list("vip_rights").size() + "项权益",
                "equities", server.list("vip_rights").deepCopy(), "vip_cards", server.list("vip_cards").deepCopy());
    }

    /** Books a card, unpaid, with the guide chosen (guide_admin_id, may be empty). */
    static JsonObject vipOrder(RestServer server, JsonObject user, RestServer.Call call) {
        JsonObject card = byKey(server.list("vip_cards"), "entity_id", call.param("entity_id"));
        if (card == null) {
            throw new RestServer.Fail("1", "请选择会员卡");
        }
        JsonObject order = o("id", server.newId("vip_order"), "member_id", memberId(user), "status", "-1", "add_time", now(),
                "entity_id", s(card, "entity_id"), "guide_admin_id", call.param("guide_admin_id"), "money", toInt(s(card, "price"), 0));
        order.addProperty("order_no", "VIP" + s(order, "id"));
        server.list("vip_orders").add(order);
        return o("order_no", s(order, "order_no"), "all_total", s(card, "price"), "entity_type", "6");
    }

    private static void vipPaths(final RestServer server) {
        // MemberVipBean: the member's card state and the rights.
        server.on("api/memberVipCard/getVipCardInfo", call -> {
            JsonObject user = loggedIn(call);
            boolean vip = "1".equals(s(user, "is_vip_card"));
            return o("id", memberId(user), "nick_name", s(user, "nick_name"), "avater", s(user, "avater"), "vip_level", vip ? "1" : "0",
                    "vip_val", 0, "next_vip_val", 100, "pre_vip_val", 0, "vip_level_val", vip ? "尊享会员" : "普通会员", "next_vip_level_val", "尊享会员",
                    "vip_price_year_cards", s(byKey(server.list("vip_cards"), "entity_id", "1"), "price"),
                    "vip_profit", o("vip_card_profit", "0", "is_vip_card", vip ? "1" : "0", "end_time", s(user, "vip_end_time")),
                    "vip_rights", server.list("vip_rights").deepCopy(), "member_vip_profit", arrayOf(),
                    "vip_rights_list", arrayOf(o("title", "尊享权益", "icon", "img/vip/rights.png", "is_show_button", 1)));
        });
        // The anchors a card buyer may name as guide (List<LiveMasterBean>).
        server.on("api/memberVipCard/selectLiveMatersForVipCard", call -> {
            JsonArray masters = new JsonArray();
            for (JsonObject master : objects(server.list("live_masters"))) {
                masters.add(o("id", s(master, "id"), "nick_name", s(master, "nick_name"), "avatar_image_thumb", s(master, "avatar_image_thumb")));
            }
            return masters;
        });
    }

    // ---------------------------------------------------------------- bargaining (议价)

    private static void bargainPaths(final RestServer server) {
        // ProductBargainingStatusBean: code "200" when the product takes offers.
        server.on("api/bargain/checkProduct", call -> {
            JsonObject rule = byKey(server.list("bargains"), "spu_id", call.param("spu_id"));
            JsonObject product = product(server, call.param("spu_id"));
            if (rule == null || n(product, "status") != 1) {
                return o("code", "0");
            }
            int left = bargainsLeft(server, call.user);
            return o("code", "200", "what", "出一个您心仪的价格，管家为您向卖家争取",
                    "pay_refund", "议价成功后按议价金额下单，未成交全额退款", "care_reason", "本月还可议价",
                    "care_reason_red", left + "次", "bargain_num", left, "show_btn", arrayOf());
        });
        // BargainingUserInputBean: an offer under the product's floor comes back (code "200") with the lowest offer taken.
        server.on("api/bargain/checkPrice", call -> {
            loggedIn(call);
            int floor = floor(server, call.param("spu_id"));
            int price = price(call.param("price"));
            if (price < floor) {
                return o("code", "200", "message", "出价过低，最低可出价¥" + floor, "range_price", String.valueOf(floor));
            }
            return o("code", "0", "message", "", "range_price", String.valueOf(price));
        });
        // The order confirmation at the offered price (BillDetailBean.Data, as api/payCenter/confirmOrder).
        server.on("api/bargain/confirmOrderForApp", call -> {
            int price = offer(server, call, "input_price");
            JsonObject data = server.answer("api/payCenter/confirmOrder", call).getAsJsonObject();
            data.addProperty("title", "议价订单");
            data.addProperty("should_all_total", String.valueOf(price));
            data.addProperty("member_coupon_id", (String) null);
            data.addProperty("member_coupon_tip", "议价订单不可用优惠券");
            data.add("pay_list", arrayOf(o("title", "商品金额", "is_bold", "0", "money_val", "¥" + price, "money_pure", String.valueOf(price)),
                    o("title", "实付款", "is_bold", "1", "money_val", "¥" + price, "money_pure", String.valueOf(price))));
            return data;
        });
        // Books the order at the offered price, unpaid, and counts one of the member's offers.
        server.on("api/bargain/createOrder", call -> {
            JsonObject user = loggedIn(call);
            if (bargainsLeft(server, user) <= 0) {
                throw new RestServer.Fail("1", "您的议价购买特权已用完，请联系管家");
            }
            int price = offer(server, call, "input_bargain_money");
            JsonObject created = Routes.createOrder(server, user, call);
            JsonObject order = byKey(server.list("orders"), "order_no", s(created, "order_no"));
            order.addProperty("bargain_money", price);
            user.addProperty("bargains_used", n(user, "bargains_used") + 1);
            created.addProperty("all_total", String.valueOf(price - n(order, "coupon_money")));
            return created;
        });
    }

    private static int bargainsLeft(RestServer server, JsonObject user) {
        return user == null ? 0 : Math.max(0, n(Routes.object(server.store(), "bargain"), "times") - n(user, "bargains_used"));
    }

    private static int floor(RestServer server, String spuId) {
        JsonObject rule = byKey(server.list("bargains"), "spu_id", spuId);
        if (rule == null) {
            throw new RestServer.Fail("1", "该商品不支持议价");
        }
        return n(rule, "floor");
    }

    /** The offer in the named parameter, which must reach the product's floor and stay under its price. */
    private static int offer(RestServer server, RestServer.Call call, String name) {
        if (!"1".equals(call.param("entity_type"))) {
            throw new RestServer.Fail("1", "不支持的订单类型");
        }
        int price = price(call.param(name));
        if (price < floor(server, call.param("entity_id"))) {
            throw new RestServer.Fail("1", "出价低于议价范围，请重新出价");
        }
        if (price > n(product(server, call.param("entity_id")), "sale_price")) {
            throw new RestServer.Fail("1", "出价不能高于售价");
        }
        return price;
    }

    private static int price(String text) {
        try {
            return (int) Math.round(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            throw new RestServer.Fail("1", "请输入金额");
        }
    }

    // ---------------------------------------------------------------- payment

    private static void payPaths(final RestServer server) {
        // PayResultBean: the parameters the pay service would take; the attempt is kept on the order.
        server.on("api/payCenter/payOrder", call -> {
            JsonObject order = unpaid(server, loggedIn(call), call);
            String channel = call.param("pay_channel");
            String params;
            if ("3".equals(channel)) {
                // The sign here is 32 random digits and the prepayid is the order number with "wx"
                // in front, unlike WeChat Pay, where the prepayid is issued by WeChat's own order
                // API and the sign is computed over the other parameters.
                params = o("appid", "wx-app", "partnerid", "feiyu", "prepayid", "wx" + s(order, "order_no"), "package", "Sign=WXPay",
                        "noncestr", server.randomDigits(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", server.randomDigits(32)).toString();
            } else if ("1".equals(channel)) {
                params = "app_id=feiyu&out_trade_no=" + s(order, "order_no") + "&total_amount=" + ("6".equals(call.param("entity_type")) ? n(order, "money") : Routes.orderTotal(server, order));
            } else {
                throw new RestServer.Fail("1", "不支持的支付方式");
            }
            order.addProperty("pay_channel", channel);
            return o("order_no", s(order, "order_no"), "pay_params", params);
        });
        // BillDetailBean.Data as the result page reads it; pay_status stays 0, as no payment is ever made.
        server.on("api/payCenter/checkPayStatus", call -> {
            JsonObject user = loggedIn(call);
            JsonObject order = order(server, user, call);
            if ("6".equals(call.param("entity_type"))) {
                return o("title", "尊享会员", "pay_status", "-1".equals(s(order, "status")) ? 0 : 1, "should_all_total", String.valueOf(n(order, "money")));
            }
            JsonObject detail = Routes.orderDetail(server, user, s(order, "id"));
            JsonArray products = new JsonArray();
            for (JsonObject line : objects(order.getAsJsonArray("items"))) {
                products.add(Routes.billProduct(server, line));
            }
            boolean paid = !"-1".equals(s(order, "status")) && !"0".equals(s(order, "status"));
            return o("title", paid ? "支付成功" : "待支付", "pay_status", paid ? 1 : 0, "should_all_total", s(detail, "all_total"),
                    "order_address", "1".equals(s(order, "is_self_take")) ? null
                            : o("user_name", s(order, "send_to"), "mobile", s(order, "send_to_mobile"), "address", s(order, "address")),
                    "products", products, "pay_list", detail.get("pay_list"),
                    "button_navigators", arrayOf(o("title", "查看订单", "go_url", Routes.NATIVE + "callNativeBillList&status=0"),
                            o("title", "返回首页", "go_url", Routes.NATIVE + "home")));
        });
    }

    /** An order of the member by its number: a card (entity_type 6) or goods. */
    private static JsonObject order(RestServer server, JsonObject user, RestServer.Call call) {
        JsonObject order = byKey(server.list("6".equals(call.param("entity_type")) ? "vip_orders" : "orders"), "order_no", call.param("order_no"));
        if (order == null || !memberId(user).equals(s(order, "member_id"))) {
            throw new RestServer.Fail("1", "订单不存在");
        }
        return order;
    }

    private static JsonObject unpaid(RestServer server, JsonObject user, RestServer.Call call) {
        JsonObject order = order(server, user, call);
        if (!"-1".equals(s(order, "status"))) {
            throw new RestServer.Fail("1", "订单已支付或已关闭");
        }
        return order;
    }
}
