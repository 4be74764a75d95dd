// Part of the REST server stand-in (see RestServer): the paths that read or change the store.
// Paths not listed here answer from the seed's "pages" (data as the app's beans read it).
// Records of one member carry its "member_id"; pictures are paths relative to the server ("img/...").
package stub.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

final class Routes {
    /** The app's link scheme as WmbbUtils accepts it. */
    static final String NATIVE = "feiyulive://www.scheme-host.example/native?name=";
    private static final int PAGE_ROWS = 10;

    private Routes() {
    }

    static void register(final RestServer server) {
        // Phone login: a code is kept for the number, the right code gives a token.
        RestServer.Handler sendCode = call -> {
            if (call.param("mobile").isEmpty()) {
                throw new RestServer.Fail("1", "请输入手机号");
            }
            JsonObject codes = object(server.store(), "codes");
            codes.addProperty(call.param("mobile"), server.randomDigits(6));
            return null;
        };
        server.on("api/appMember/sendQuickLoginCode", sendCode);
        server.on("api/appMember/sendQuickLoginCode4Union", sendCode);
        server.on("api/appMember/quickLogin4Direct", call -> {
            String mobile = call.param("mobile");
            JsonObject codes = object(server.store(), "codes");
            if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(call.param("code"))) {
                throw new RestServer.Fail("1", "验证码错误");
            }
            codes.remove(mobile);
            JsonObject user = null;
            for (JsonElement each : server.list("users")) {
                if (mobile.equals(RestServer.string(each.getAsJsonObject(), "mobile"))) {
                    user = each.getAsJsonObject();
                }
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("member_id", server.newId("member"));
                user.addProperty("mobile", mobile);
                user.addProperty("nick_name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
                server.list("users").add(user);
            }
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            JsonObject data = new JsonObject();
            data.addProperty("token", RestServer.string(user, "token"));
            data.addProperty("refresh_token", RestServer.string(user, "refresh_token"));
            data.addProperty("expire_duration", "604800");
            data.addProperty("mobile", mobile);
            data.addProperty("nick_name", RestServer.string(user, "nick_name"));
            data.addProperty("openid", "0");
            data.addProperty("isNetred", "0");
            return data;
        });
        // Before the code screen: a number whose account was cancelled may not log in again.
        server.on("api/appMember/checkCancelStatus", call -> {
            for (JsonElement each : server.list("users")) {
                JsonObject user = each.getAsJsonObject();
                if (call.param("mobile").equals(RestServer.string(user, "mobile")) && user.has("cancelled")) {
                    throw new RestServer.Fail("1", "该账号已注销");
                }
            }
            return null;
        });
        // After a login the push registration id is kept on the member.
        server.on("api/appMember/setPushRegId", call -> {
            loggedIn(call).addProperty("reg_id", call.param("reg_id"));
            return null;
        });
        // Logout: the token ends; the app goes on with the token it is given back (after a staff
        // member's simulated login the one it sends as ori_token, else a guest token).
        server.on("api/appMember/logout", call -> {
            loggedIn(call).remove("token");
            String token = call.param("ori_token").isEmpty() ? guestToken(server, "") : call.param("ori_token");
            return o("token", token);
        });
        // The event log's batch upload: kept as sent.
        server.on("api/appLog/upload", call -> {
            server.list("logs").add(JsonParser.parseString(call.param("data")));
            return null;
        });

        startPaths(server);
        homePaths(server);
        favoritePaths(server);
        marketPaths(server);
        consignPaths(server);
        myPaths(server);
        profilePaths(server);
        addressPaths(server);
        cartPaths(server);
        orderPaths(server);
        needPaths(server);
        feedbackPaths(server);
    }

    /** The user the request's token names, or a "-1" answer, which the app reads as an expired login. */
    static JsonObject loggedIn(RestServer.Call call) {
        if (call.user == null) {
            throw new RestServer.Fail("-1", "请先登录");
        }
        return call.user;
    }

    static JsonObject object(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }

    // ---------------------------------------------------------------- start

    private static void startPaths(final RestServer server) {
        server.on("api/appSystem/start", call -> startConfig(server, call.user));
        // A device without a login gets a guest token.
        server.on("api/appSystem/init", call -> o("token", guestToken(server, call.param("device_id"))));
        server.on("api/appSystem/popWin", call -> popWin(server, call.user));
    }

    private static String guestToken(RestServer server, String deviceId) {
        String token = "g" + UUID.randomUUID().toString().replace("-", "");
        server.list("guests").add(o("token", token, "device_id", deviceId));
        return token;
    }

    /** SystemUpdateRes: update, start image, log settings and the two coupon entries (empty image once taken). */
    private static JsonObject startConfig(RestServer server, JsonObject user) {
        JsonObject system = seed(server, "system");
        JsonObject data = o("update", system.get("update").deepCopy(),
                "app_start_image_2", system.get("app_start_image_2").deepCopy(),
                "turn_gray", s(system, "turn_gray"),
                "log_max_count", n(system, "log_max_count"),
                "session_duration", n(system, "session_duration"), "im_open", s(system, "im_open"));
        JsonObject newUser = system.getAsJsonObject("new_user_coupon").deepCopy();
        newUser.addProperty("activity_no", "");
        if (user != null && "1".equals(s(user, "new_coupon_taken"))) {
            newUser.addProperty("image", "");
        }
        data.add("take_coupon", newUser);
        String activityNo = s(system, "activity_no");
        JsonObject activity = seed(server, "coupon_activities").getAsJsonObject(activityNo);
        boolean taken = user != null && has(user.getAsJsonArray("activities_taken"), activityNo);
        data.add("take_coupon_activity", o("image", activity == null || taken ? "" : s(activity, "image"),
                "text", activity == null ? "" : s(activity, "text"), "activity_no", activityNo));
        return data;
    }

    /** HomePopBean: the member's next queued pop-up, else an update offer, else type 0 (nothing). */
    private static JsonObject popWin(RestServer server, JsonObject user) {
        JsonArray queued = user == null ? null : user.getAsJsonArray("popups");
        if (queued != null && queued.size() > 0) {
            return queued.remove(0).getAsJsonObject();
        }
        JsonObject update = seed(server, "system").getAsJsonObject("update");
        if (!s(update, "url").isEmpty()) {
            return o("popwin_type", 1, "diff", update.get("isDiff"), "popwin_data", o("url", s(update, "url"),
                    "force", s(update, "force"), "title", s(update, "title"), "text", s(update, "text")));
        }
        return o("popwin_type", 0, "diff", false, "popwin_data", new JsonObject());
    }

    // ---------------------------------------------------------------- home tab

    private static void homePaths(final RestServer server) {
        server.on("api/appHomeNew/index", call -> homeIndex(server, call.user));
        server.on("api/appHomeNew/indexProduct", call -> o("product", section("product", homeProducts(server, call.user))));
        server.on("api/appMember/getPopCwmServiceV2", call -> adviser(server, call.param("cwm_type")));
        server.on("appMember/getPopCwmService", call -> adviser(server, "1"));
        server.on("api/coupon/takeNewGuycoupon", call -> {
            JsonObject user = loggedIn(call);
            if ("1".equals(s(user, "new_coupon_taken"))) {
                throw new RestServer.Fail("1", "您已领取过新人礼包");
            }
            for (JsonElement couponId : server.store().getAsJsonArray("new_user_coupons")) {
                grantCoupon(server, user, couponId.getAsString());
            }
            user.addProperty("new_coupon_taken", "1");
            return null;
        });
        server.on("api/couponOrder/takeActivityCoupon", call -> {
            JsonObject user = loggedIn(call);
            String activityNo = call.param("activity_no");
            JsonObject activity = seed(server, "coupon_activities").getAsJsonObject(activityNo);
            if (activity == null) {
                throw new RestServer.Fail("1", "活动已结束");
            }
            JsonArray taken = array(user, "activities_taken");
            if (has(taken, activityNo)) {
                throw new RestServer.Fail("1", "您已领取过该活动的优惠券");
            }
            for (JsonElement couponId : activity.getAsJsonArray("coupon_ids")) {
                grantCoupon(server, user, couponId.getAsString());
            }
            taken.add(activityNo);
            return null;
        });
    }

    /** HomeResponse data: the seed's fixed sections plus live masters and schedules from the store (products come from indexProduct). */
    private static JsonObject homeIndex(RestServer server, JsonObject user) {
        JsonObject data = seed(server, "home").deepCopy();
        JsonArray masters = new JsonArray();
        for (JsonObject master : objects(server.list("live_masters"))) {
            masters.add(favorite(liveMasterItem(server, master), user, "3"));
        }
        data.add("live_master", section("live_master", masters));
        JsonArray living = new JsonArray();
        JsonArray today = new JsonArray();
        JsonArray tomorrow = new JsonArray();
        StringBuilder sort = new StringBuilder();
        for (JsonObject live : objects(server.list("lives"))) {
            if ("living".equals(s(live, "status"))) {
                living.add(favorite(liveItem(server, live), user, "4"));
                sort.append(s(live, "id")).append(',');
            } else {
                ("today".equals(s(live, "day")) ? today : tomorrow).add(favorite(liveItem(server, live), user, "4"));
            }
        }
        data.add("living_schedule", section("living_schedule", living));
        data.add("future_schedule", o("template_id", "future_schedule", "item_data", o("today", today, "tomorrow", tomorrow)));
        data.addProperty("living_sort", sort.toString());
        return data;
    }

    private static JsonArray homeProducts(RestServer server, JsonObject user) {
        JsonArray items = new JsonArray();
        for (JsonObject product : newestFirst(onSale(server))) {
            items.add(favorite(productItem(server, product), user, "1"));
        }
        // The list ends with a "more" tile (is_product "0"), which leads on to the market.
        items.add(o("is_product", "0", "img", "img/home/more.png"));
        return items;
    }

    private static JsonObject section(String templateId, JsonArray items) {
        return o("template_id", templateId, "item_data", items);
    }

    /** A live schedule as HomeItemData / FutureItemBase read it. */
    private static JsonObject liveItem(RestServer server, JsonObject live) {
        JsonObject master = byKey(server.list("live_masters"), "id", s(live, "live_master_id"));
        JsonArray brands = new JsonArray();
        JsonArray types = new JsonArray();
        Set<String> liveBrands = strings(live.getAsJsonArray("brand_ids"));
        for (String brandId : liveBrands) {
            JsonObject brand = brand(server, brandId);
            brands.add(o("brand_id", brandId, "logo_image", brand == null ? "" : s(brand, "logo_image"),
                    "product_num", String.valueOf(countOnSale(server, brandId))));
        }
        Map<String, Integer> perType = new LinkedHashMap<>();
        int total = 0;
        for (JsonObject product : onSale(server)) {
            if (liveBrands.contains(s(product, "brand_id"))) {
                perType.merge(s(product, "parent_type_id"), 1, Integer::sum);
                total++;
            }
        }
        for (Map.Entry<String, Integer> type : perType.entrySet()) {
            types.add(o("image", "img/category/" + type.getKey() + ".png", "product_num", String.valueOf(type.getValue())));
        }
        return o("id", s(live, "id"), "title", s(live, "title"), "nick_name", master == null ? "" : s(master, "nick_name"),
                "avatar_image_thumb", master == null ? "" : s(master, "avatar_image_thumb"),
                "host_master_id", s(live, "live_master_id"), "company", s(live, "company"), "labels", s(live, "labels"),
                "live_type", s(live, "live_type"), "start_time", s(live, "start_time"),
                "big_banner_image_thumb", s(live, "big_banner_image_thumb"), "taobo_app_url", s(live, "taobo_app_url"),
                "live_icon", "", "is_living", "living".equals(s(live, "status")) ? "1" : "0",
                "is_favorite", 0, "is_remind", 0, "show_products_count", String.valueOf(total),
                "live_info", o("live_star", s(live, "live_star"), "brand_id", brands, "parent_type_id", types));
    }

    private static JsonObject liveMasterItem(RestServer server, JsonObject master) {
        boolean living = false;
        for (JsonObject live : objects(server.list("lives"))) {
            living |= s(master, "id").equals(s(live, "live_master_id")) && "living".equals(s(live, "status"));
        }
        return o("id", s(master, "id"), "nick_name", s(master, "nick_name"), "avatar_image_thumb", s(master, "avatar_image_thumb"),
                "is_living", living ? "1" : "0", "is_favorite", 0);
    }

    /** MineNewRes.CwmServiceWechat: the butler card of a kind ("1" consignment, "2" shopping). */
    static JsonObject adviser(RestServer server, String kind) {
        JsonObject advisers = seed(server, "advisers");
        JsonObject adviser = advisers.getAsJsonObject(kind.isEmpty() ? "2" : kind);
        if (adviser == null) {
            throw new RestServer.Fail("1", "暂无专属管家");
        }
        return adviser.deepCopy();
    }

    // ---------------------------------------------------------------- reservations

    /**
     * What a member reserves or follows (the home tab's product, live and host buttons; ReservedActivity's lists),
     * kept on the member as "type:id": entity_type "1" a product, "3" a live host, "4" a live show.
     */
    private static void favoritePaths(final RestServer server) {
        server.on("api/appFavorite/followForApp", call -> {
            JsonArray favorites = array(loggedIn(call), "favorites");
            String key = call.param("entity_type") + ":" + call.param("entity_id");
            for (Iterator<JsonElement> it = favorites.iterator(); it.hasNext(); ) {
                if (key.equals(it.next().getAsString())) {
                    it.remove();
                }
            }
            if ("1".equals(call.param("status"))) {
                favorites.add(key);
            }
            return null;
        });
        // FollowsRes data: the three lists, the latest reserved first; a live's live_status is 2 while it is on.
        server.on("api/appFavorite/index", call -> {
            List<String> keys = new ArrayList<>(strings(array(loggedIn(call), "favorites")));
            Collections.reverse(keys);
            JsonArray lives = new JsonArray();
            JsonArray masters = new JsonArray();
            JsonArray products = new JsonArray();
            for (String key : keys) {
                String id = key.substring(key.indexOf(':') + 1);
                if (key.startsWith("1:") && byKey(server.list("products"), "id", id) != null) {
                    JsonObject product = productItem(server, byKey(server.list("products"), "id", id));
                    product.addProperty("is_favorite", 1);
                    products.add(product);
                } else if (key.startsWith("3:") && byKey(server.list("live_masters"), "id", id) != null) {
                    JsonObject master = liveMasterItem(server, byKey(server.list("live_masters"), "id", id));
                    master.addProperty("is_favorite", 1);
                    masters.add(master);
                } else if (key.startsWith("4:") && byKey(server.list("lives"), "id", id) != null) {
                    JsonObject live = byKey(server.list("lives"), "id", id);
                    JsonObject item = liveItem(server, live);
                    item.addProperty("is_favorite", 1);
                    item.addProperty("live_status", "living".equals(s(live, "status")) ? 2 : 1);
                    lives.add(item);
                }
            }
            return o("live_schedule", o("item_data", lives), "product", o("item_data", products),
                    "live_master", o("item_data", masters));
        });
    }

    /** Marks an item the member reserved (is_favorite 1). */
    static JsonObject favorite(JsonObject item, JsonObject user, String type) {
        if (user != null && has(user.getAsJsonArray("favorites"), type + ":" + s(item, "id"))) {
            item.addProperty("is_favorite", 1);
        }
        return item;
    }

    // ---------------------------------------------------------------- market tab

    private static void marketPaths(final RestServer server) {
        server.on("api/appShop/index1", call -> marketPage(server, call));
        server.on("api/appShop/commonShopIndex", call -> marketHeader(server, call.user));
        server.on("api/product/getProductByCode", call -> {
            JsonObject product = byKey(server.list("products"), "code", call.param("qrcode").trim());
            if (product == null) {
                throw new RestServer.Fail("1", "未找到该商品");
            }
            return o("id", s(product, "id"));
        });
    }

    /** ShopBean data: tabs, filters and one page of products of a category ("type" 1 is all). */
    static JsonObject marketPage(RestServer server, RestServer.Call call) {
        return marketPage(server, call, null);
    }

    /** The market page over the named products only (all when only is null). */
    static JsonObject marketPage(RestServer server, RestServer.Call call, Set<String> only) {
        int type = toInt(call.param("type"), 1);
        Set<String> levels = csv(call.param("quality_level"));
        Set<String> brandIds = csv(call.param("brand_ids"));
        int min = toInt(call.param("sale_price_min"), 0);
        int max = toInt(call.param("sale_price_max"), 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject product : objects(server.list("products"))) {
            int price = n(product, "sale_price");
            if ((only == null || only.contains(s(product, "id")))
                    && (type <= 2 || String.valueOf(type).equals(s(product, "parent_type_id")))
                    && (levels.isEmpty() || levels.contains(s(product, "quality_level")))
                    && (brandIds.isEmpty() || brandIds.contains(s(product, "brand_id")))
                    && (min == 0 || price >= min) && (max == 0 || price <= max)
                    && (!"1".equals(call.param("is_can_buy")) || n(product, "status") == 1)
                    && (!"1".equals(call.param("has_video")) || n(product, "video_id") > 0)) {
                hits.add(product);
            }
        }
        hits = ordered(call, hits);
        JsonArray items = new JsonArray();
        for (JsonObject product : page(hits, toInt(call.param("page"), 1))) {
            items.add(favorite(productItem(server, product), call.user, "1"));
        }
        JsonObject market = seed(server, "market");
        JsonObject category = byKey(server.list("categories"), "id", String.valueOf(type));
        return o("categorys", o("item_data", server.list("categories").deepCopy()),
                "condition", o("brands", o("item_data", brandIndex(server)), "quality_level", qualityLevels(server)),
                "product", o("template_id", "product", "title", category == null ? "" : s(category, "name"),
                        "totalCount", String.valueOf(hits.size()), "item_data", items),
                "carousel", o("item_data", market.get("carousel").deepCopy()),
                "data_info", o("title", category == null ? "" : s(category, "name"), "carousel", new JsonArray()),
                "share", market.get("share").deepCopy(),
                "cwmService", adviser(server, "2"));
    }

    /** The brand filter: hot brands, then all brands grouped by the first letter of their English name. */
    private static JsonObject brandIndex(RestServer server) {
        JsonArray hot = new JsonArray();
        JsonArray sort = new JsonArray();
        List<JsonObject> brands = objects(server.list("brands"));
        brands.sort(Comparator.comparing(b -> s(b, "english_name").toUpperCase(Locale.ROOT)));
        JsonObject group = null;
        for (JsonObject brand : brands) {
            String first = s(brand, "english_name").substring(0, 1).toUpperCase(Locale.ROOT);
            if ("1".equals(s(brand, "hot"))) {
                hot.add(o("brand_id", s(brand, "id"), "name", s(brand, "name"), "logo_image", s(brand, "logo_image")));
            }
            if (group == null || !first.equals(s(group, "first_char"))) {
                group = o("first_char", first, "brand_list", new JsonArray());
                sort.add(group);
            }
            group.getAsJsonArray("brand_list").add(o("brand_id", toInt(s(brand, "id"), 0),
                    "name", s(brand, "english_name") + " " + s(brand, "name"), "first_char", first));
        }
        return o("hot", hot, "sort", sort);
    }

    static JsonArray qualityLevels(RestServer server) {
        JsonArray levels = new JsonArray();
        for (JsonObject level : objects(server.list("quality_levels"))) {
            JsonObject copy = level.deepCopy();
            copy.addProperty("is_selected", 0);
            levels.add(copy);
        }
        return levels;
    }

    /** MarketHeaderBean: banners, tiles, brands, the member's coupons and four product strips. */
    private static JsonObject marketHeader(RestServer server, JsonObject user) {
        JsonObject market = seed(server, "market");
        JsonArray enter = market.getAsJsonArray("activity_enter").deepCopy();
        JsonArray brands = new JsonArray();
        for (JsonObject brand : objects(server.list("brands"))) {
            brands.add(o("id", s(brand, "id"), "name", s(brand, "name"), "english_name", s(brand, "english_name"),
                    "full_cover_image_url_ori", s(brand, "logo_image")));
        }
        JsonArray coupons = new JsonArray();
        if (user != null) {
            for (JsonObject coupon : mine(server, "member_coupons", user)) {
                if ("1".equals(s(coupon, "status"))) {
                    coupons.add(couponView(server, coupon));
                }
            }
        }
        List<JsonObject> onSale = newestFirst(onSale(server));
        List<JsonObject> isNew = new ArrayList<>();
        List<JsonObject> nearlyNew = new ArrayList<>();
        for (JsonObject product : onSale) {
            if (n(product, "is_new") == 1) {
                isNew.add(product);
            }
            if ("全新".equals(s(product, "quality_level")) || "99新".equals(s(product, "quality_level"))) {
                nearlyNew.add(product);
            }
        }
        List<JsonObject> bargains = new ArrayList<>(onSale);
        bargains.sort(Comparator.comparingDouble(p -> n(p, "sale_price") / (double) Math.max(1, n(p, "new_sale_price"))));
        List<JsonObject> cheapest = new ArrayList<>(onSale);
        cheapest.sort(Comparator.comparingInt(p -> n(p, "sale_price")));
        List<List<JsonObject>> strips = Arrays.asList(isNew, nearlyNew, bargains, cheapest);
        JsonObject data = o("carousel", market.get("carousel").deepCopy(), "activity_enter", o("item_data", enter),
                "brands", brands, "my_coupons", coupons);
        for (int i = 0; i < 4; i++) {
            JsonObject strip = market.getAsJsonArray("new_data").get(i).getAsJsonObject().deepCopy();
            strip.addProperty("status", "1");
            strip.add("data", productItems(server, strips.get(i).subList(0, Math.min(6, strips.get(i).size()))));
            data.add("new_data" + (i + 1), strip);
        }
        JsonObject privateLive = market.getAsJsonObject("private_live").deepCopy();
        privateLive.add("product_array", productItems(server, bargains.subList(0, Math.min(4, bargains.size()))));
        data.add("private_live", privateLive);
        return data;
    }

    // ---------------------------------------------------------------- consignment and service tabs

    private static void consignPaths(final RestServer server) {
        server.on("api/memberProductNew/getIndexData", call -> {
            JsonObject data = seed(server, "consign_index").deepCopy();
            // The screen's two tabs, bags and watches: the brands with products of type 10 and of type 11.
            JsonArray lists = new JsonArray();
            for (String type : Arrays.asList("10", "11")) {
                Set<String> brandIds = new LinkedHashSet<>();
                for (JsonObject product : objects(server.list("products"))) {
                    if (type.equals(s(product, "parent_type_id"))) {
                        brandIds.add(s(product, "brand_id"));
                    }
                }
                JsonArray logos = new JsonArray();
                for (JsonObject brand : objects(server.list("brands"))) {
                    if (brandIds.contains(s(brand, "id"))) {
                        logos.add(o("brand_logo_image", s(brand, "logo_image")));
                    }
                }
                lists.add(o("brand", logos));
            }
            data.add("default_brand_list", lists);
            data.add("consignment_novice_banner", seed(server, "home").get("consignment_novice_banner").deepCopy());
            return data;
        });
        // The service tab's api/system/servicePromise is a fixed page of the seed.
    }

    // ---------------------------------------------------------------- my tab

    private static void myPaths(final RestServer server) {
        server.on("api/appMember/me", call -> me(server, memberOrGuest(server, call)));
        server.on("api/appMember/getMpOnSaleAndOrder", call -> {
            JsonObject user = memberOrGuest(server, call);
            JsonArray consignments = new JsonArray();
            for (JsonObject consignment : mine(server, "consignments", user)) {
                consignments.add(consignmentNotice(ConsignRoutes.row(server, consignment)));
            }
            JsonArray orders = new JsonArray();
            for (JsonObject order : newestFirst(mine(server, "orders", user))) {
                if (Arrays.asList("-1", "1", "2").contains(s(order, "status")) || CouponsRoutes.showOrderOpen(order)) {
                    orders.add(orderListItem(server, order));
                }
            }
            return o("mp_data", consignments, "orders_data", orders);
        });
        // A call to the hotline through a protected number.
        server.on("api/voiceCall/memberCall", call -> {
            JsonObject user = loggedIn(call);
            String smallPhone = "1700000" + server.randomDigits(4);
            JsonObject record = o("call_order_no", "CALL" + server.newId("call"), "member_id", memberId(user),
                    "caller_phone", s(user, "mobile"), "callee_phone", s(seed(server, "system"), "hotline"),
                    "small_phone", smallPhone, "small_phone_expire", "120", "is_private", call.param("is_private"), "add_time", now());
            server.list("calls").add(record);
            JsonObject data = record.deepCopy();
            data.remove("member_id");
            data.addProperty("tips", "为保护您的隐私，请用本机号码 <font color='#FF4713'>" + mask(s(user, "mobile"))
                    + "</font> 拨打 <font color='#FF4713'>" + smallPhone + "</font>，号码2分钟内有效");
            return data;
        });
    }

    /** The member the token names; a guest's token (given at start or logout) is a guest, with nothing of its own. */
    private static JsonObject memberOrGuest(RestServer server, RestServer.Call call) {
        if (call.user == null && call.token != null && byKey(server.list("guests"), "token", call.token) != null) {
            return new JsonObject();
        }
        return loggedIn(call);
    }

    /** MineNewRes data: the member's header, counts and the fixed service grids. */
    private static JsonObject me(RestServer server, JsonObject user) {
        JsonObject page = seed(server, "my_page");
        int coupons = 0;
        for (JsonObject coupon : mine(server, "member_coupons", user)) {
            coupons += "1".equals(s(coupon, "status")) ? 1 : 0;
        }
        int unpaid = 0;
        for (JsonObject order : mine(server, "orders", user)) {
            unpaid += "-1".equals(s(order, "status")) ? 1 : 0;
        }
        int claimable = "1".equals(s(user, "new_coupon_taken")) || memberId(user).isEmpty() ? 0 : server.store().getAsJsonArray("new_user_coupons").size();
        String vip = "1".equals(s(user, "is_vip_card")) ? "1" : "0";
        JsonObject data = o("nick_name", s(user, "nick_name"), "avater", s(user, "avater"), "mobile", s(user, "mobile"),
                "my_score", n(user, "score"), "return_money", orDefault(s(user, "return_money"), "0.00"),
                "cantake_total_money", CouponsRoutes.canTakeTotal(server, user).toPlainString(),
                "coupons_num", String.valueOf(coupons), "give_coupons_num", String.valueOf(claimable),
                "new_info_text", unpaid > 0 ? "您有" + unpaid + "笔订单待付款，请尽快完成支付" : "",
                "vip_data", o("is_vip_card", vip, "desc", s(page.getAsJsonObject("vip_desc"), vip)),
                "product_clue", o("is_find_product", false, "total_count", 0),
                "is_appointment", 0, "cwmServiceWechat", adviser(server, "2"));
        for (String key : Arrays.asList("my_score_title", "my_score_url", "return_money_title", "return_money_url",
                "coupon_app_url", "coupons_num_title", "vip_app_url", "vip_img", "banner_my",
                "service_sale", "service_buy", "service_app")) {
            data.add(key, page.get(key).deepCopy());
        }
        return data;
    }

    /** A consignment's row as ForsaleListBean.Data reads it in the My tab's marquee. */
    private static JsonObject consignmentNotice(JsonObject consignment) {
        boolean onSale = consignment.has("btn_show");
        return o("id", s(consignment, "id"), "title", s(consignment, "title"), "image", s(consignment, "image"),
                "status_str", s(consignment, "status_str"), "schedule_count", s(consignment, "schedule_count"),
                "sale_price", s(consignment, "sale_price"),
                "btn_show", o("is_show", onSale ? 1 : 0, "show_text", onSale ? "卖得更快" : ""),
                "act_btn", o("is_show", 0, "show_text", "", "act_url", "", "act_type", 0, "activity_id", ""));
    }

    // ---------------------------------------------------------------- profile

    private static void profilePaths(final RestServer server) {
        server.on("api/appMember/getMemberInfo", call -> {
            JsonObject user = loggedIn(call);
            JsonObject data = o("avater", s(user, "avater"), "nick_name", s(user, "nick_name"),
                    "mobile", s(user, "mobile"), "sex", s(user, "sex"));
            if (!s(user, "alipay_account_no").isEmpty()) {
                data.addProperty("alipay_account_no", s(user, "alipay_account_no"));
            }
            return data;
        });
        server.on("api/appMember/uploadAttr", call -> {
            JsonObject user = loggedIn(call);
            String attr = call.param("attr");
            String value = call.param("val").trim();
            switch (attr) {
                case "nick_name":
                    require(value, "请输入昵称");
                    break;
                case "sex":
                    if (!"1".equals(value) && !"2".equals(value)) {
                        throw new RestServer.Fail("1", "请选择性别");
                    }
                    break;
                case "alipay_account_no":
                    require(value, "请输入支付宝账号");
                    break;
                case "mobile":
                    changeMobile(server, user, value, call.param("code"));
                    break;
                default:
                    throw new RestServer.Fail("1", "不支持修改该资料");
            }
            user.addProperty(attr, value);
            return null;
        });
        server.on("api/appMember/sendChangeMobileCode", call -> {
            JsonObject user = loggedIn(call);
            String mobile = call.param("mobile").trim();
            if (!mobile.matches("1\\d{10}")) {
                throw new RestServer.Fail("1", "请输入正确的手机号");
            }
            JsonObject holder = byKey(server.list("users"), "mobile", mobile);
            if (holder != null) {
                throw new RestServer.Fail("1", holder == user ? "新手机号不能与当前手机号相同" : "该手机号已绑定其他账号");
            }
            object(server.store(), "change_codes").addProperty(memberId(user) + ":" + mobile, server.randomDigits(6));
            return null;
        });
        // The picture comes as the multipart field "avater"; the store keeps its name under the member.
        server.on("api/appMember/uploadAvatar", call -> {
            JsonObject user = loggedIn(call);
            require(call.param("avater"), "请选择头像图片");
            user.addProperty("avater", "img/avatar/" + memberId(user) + "/" + call.param("avater"));
            return o("token", s(user, "token"), "refresh_token", s(user, "refresh_token"), "mobile", s(user, "mobile"),
                    "nick_name", s(user, "nick_name"), "avater", s(user, "avater"));
        });
    }

    private static void changeMobile(RestServer server, JsonObject user, String mobile, String code) {
        JsonObject codes = object(server.store(), "change_codes");
        String key = memberId(user) + ":" + mobile;
        if (!codes.has(key) || !codes.get(key).getAsString().equals(code)) {
            throw new RestServer.Fail("1", "验证码错误");
        }
        codes.remove(key);
    }

    // ---------------------------------------------------------------- addresses

    private static void addressPaths(final RestServer server) {
        server.on("api/memberAddress/listdata", call -> {
            List<JsonObject> addresses = mine(server, "addresses", loggedIn(call));
            addresses.sort(Comparator.comparing(a -> "1".equals(s(a, "is_default")) ? 0 : 1));
            JsonArray list = new JsonArray();
            for (JsonObject address : addresses) {
                list.add(addressView(address));
            }
            return list;
        });
        server.on("api/memberAddress/getInfo", call ->
                addressView(owned(server, "addresses", loggedIn(call), call.param("id"), "地址不存在")));
        server.on("api/memberAddress/save", call -> {
            JsonObject user = loggedIn(call);
            require(call.param("name"), "请填写收货人");
            require(call.param("mobile"), "请填写手机号");
            require(call.param("address"), "请填写详细地址");
            JsonObject region = new JsonObject();
            AddressRoutes.putRegion(server, region, call);
            List<JsonObject> addresses = mine(server, "addresses", user);
            JsonObject address;
            // The app sends id "0" for a new address.
            if (call.param("id").isEmpty() || "0".equals(call.param("id"))) {
                address = o("id", server.newId("address"), "member_id", memberId(user));
                server.list("addresses").add(address);
            } else {
                address = owned(server, "addresses", user, call.param("id"), "地址不存在");
            }
            address.addProperty("user_name", call.param("name"));
            address.addProperty("mobile", call.param("mobile"));
            address.addProperty("address", call.param("address"));
            for (java.util.Map.Entry<String, JsonElement> each : region.entrySet()) {
                address.add(each.getKey(), each.getValue());
            }
            boolean isDefault = "1".equals(call.param("is_default")) || addresses.isEmpty()
                    || addresses.size() == 1 && addresses.get(0) == address;
            if (isDefault) {
                for (JsonObject other : addresses) {
                    other.addProperty("is_default", "0");
                }
            }
            address.addProperty("is_default", isDefault ? "1" : "0");
            return addressView(address);
        });
        server.on("api/memberAddress/delete", call -> {
            JsonObject user = loggedIn(call);
            JsonObject address = owned(server, "addresses", user, call.param("id"), "地址不存在");
            remove(server.list("addresses"), address);
            List<JsonObject> rest = mine(server, "addresses", user);
            if ("1".equals(s(address, "is_default")) && !rest.isEmpty()) {
                rest.get(0).addProperty("is_default", "1");
            }
            return null;
        });
    }

    /** base.AddressBean: the record plus "position", the whole address as one line. */
    static JsonObject addressView(JsonObject address) {
        JsonObject view = address.deepCopy();
        view.remove("member_id");
        for (String key : Arrays.asList("province_code", "province_name", "city_code", "city_name", "district_code", "district_name")) {
            view.addProperty(key, s(address, key));
        }
        view.addProperty("position", s(address, "province_name") + s(address, "city_name") + s(address, "district_name") + s(address, "address"));
        return view;
    }

    // ---------------------------------------------------------------- cart

    private static void cartPaths(final RestServer server) {
        server.on("api/shopCart/getCartProductInfoByMember", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject item : newestFirst(mine(server, "cart", loggedIn(call)))) {
                JsonObject product = product(server, s(item, "spu_id"));
                JsonObject brand = brand(server, s(product, "brand_id"));
                list.add(o("id", toInt(s(product, "id"), 0), "cart_id", s(item, "cart_id"), "name", s(product, "name"),
                        "brand_name", brand == null ? "" : s(brand, "name"), "quality_level", s(product, "quality_level"),
                        "image", s(product, "cover_image"), "sale_price", n(product, "sale_price"), "num", n(item, "num"),
                        "is_invalid", n(product, "status") == 1 ? "0" : "1", "is_deep_stock_spu", s(product, "is_deep_stock_spu")));
            }
            return list;
        });
        server.on("api/shopCart/addProductToCart", call -> {
            JsonObject user = loggedIn(call);
            JsonObject product = product(server, call.param("spu_id"));
            if (n(product, "status") != 1) {
                throw new RestServer.Fail("1", "该商品已售出");
            }
            if (cartItem(server, user, s(product, "id")) != null) {
                throw new RestServer.Fail("1", "该商品已在购物车中");
            }
            server.list("cart").add(o("cart_id", server.newId("cart"), "member_id", memberId(user),
                    "spu_id", s(product, "id"), "num", 1, "add_time", now()));
            return null;
        });
        // spu_id may name several products, separated by commas.
        server.on("api/shopCart/removeProductFromCart", call -> {
            JsonObject user = loggedIn(call);
            int removed = 0;
            for (String spuId : csv(call.param("spu_id"))) {
                JsonObject item = cartItem(server, user, spuId);
                if (item != null) {
                    remove(server.list("cart"), item);
                    removed++;
                }
            }
            if (removed == 0) {
                throw new RestServer.Fail("1", "购物车中没有该商品");
            }
            return null;
        });
        // Sets the quantity of one cart line (id is the cart_id).
        server.on("api/shopCart/countCartProductNum", call -> {
            JsonObject item = owned(server, "cart", loggedIn(call), call.param("id"), "购物车中没有该商品", "cart_id");
            int num = toInt(call.param("num"), 0);
            if (num < 1) {
                throw new RestServer.Fail("1", "数量不能少于1件");
            }
            if (num > n(product(server, s(item, "spu_id")), "stock")) {
                throw new RestServer.Fail("1", "库存不足");
            }
            item.addProperty("num", num);
            return null;
        });
        // Checking out chosen cart lines makes a draft (top order) that confirmOrder/createOrder read as entity_type 2.
        server.on("api/shopCart/commitOrderFromCart", call -> {
            JsonObject user = loggedIn(call);
            JsonArray lines = new JsonArray();
            for (String spuId : csv(call.param("spu_ids"))) {
                JsonObject item = cartItem(server, user, spuId);
                if (item == null) {
                    throw new RestServer.Fail("1", "购物车中没有该商品");
                }
                if (n(product(server, spuId), "status") != 1) {
                    throw new RestServer.Fail("1", "商品已售出，请重新选择");
                }
                lines.add(o("spu_id", spuId, "buy_num", n(item, "num")));
            }
            if (lines.size() == 0) {
                throw new RestServer.Fail("1", "请选择商品");
            }
            JsonObject draft = o("id", server.newId("cart_order"), "member_id", memberId(user), "items", lines);
            server.list("cart_orders").add(draft);
            return o("top_order_id", s(draft, "id"));
        });
    }

    static JsonObject cartItem(RestServer server, JsonObject user, String spuId) {
        for (JsonObject item : mine(server, "cart", user)) {
            if (spuId.equals(s(item, "spu_id"))) {
                return item;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- orders

    private static final String[][] ORDER_STATUS = {
            {"-1", "待付款"}, {"1", "待发货"}, {"2", "待收货"}, {"3", "已完成"}, {"0", "已取消"}};

    private static void orderPaths(final RestServer server) {
        server.on("api/payCenter/confirmOrder", call -> {
            JsonObject user = loggedIn(call);
            if ("6".equals(call.param("entity_type"))) {
                return ShopRoutes.vipCards(server, user);
            }
            JsonArray lines = orderLines(server, user, call);
            int goods = goodsTotal(server, lines);
            JsonObject coupon = bestCoupon(server, user, goods);
            int couponMoney = coupon == null ? 0 : n(coupon, "money");
            JsonObject address = null;
            for (JsonObject each : mine(server, "addresses", user)) {
                if (address == null || "1".equals(s(each, "is_default"))) {
                    address = each;
                }
            }
            boolean selfTake = "1".equals(call.param("is_self_take"));
            JsonObject pickup = object(server.store(), "self_take");
            JsonArray products = new JsonArray();
            for (JsonObject line : objects(lines)) {
                products.add(billProduct(server, line));
            }
            return o("title", "确认订单", "pay_status", 0, "should_all_total", String.valueOf(goods - couponMoney),
                    "is_need_address", selfTake ? "0" : "1", "is_can_self_take", pickup.has("address"),
                    "self_take_address", s(pickup, "address"), "self_take_contacts", s(pickup, "contacts"),
                    "self_take_mobile", s(pickup, "mobile"),
                    "address_id", address == null ? null : s(address, "id"),
                    "default_address", address == null ? null : addressView(address),
                    "member_coupon_id", coupon == null ? null : s(coupon, "id"),
                    "member_coupon_tip", coupon == null ? "暂无可用优惠券" : "-¥" + couponMoney,
                    "memberVip", memberVip(user, goods),
                    "pay_list", payList(goods, couponMoney), "products", products, "button_navigators", new JsonArray());
        });
        server.on("api/payCenter/createOrder", call -> "6".equals(call.param("entity_type"))
                ? ShopRoutes.vipOrder(server, loggedIn(call), call) : createOrder(server, loggedIn(call), call));
        server.on("api/order/getOrders", call -> {
            JsonObject user = loggedIn(call);
            String status = call.param("status");
            String key = call.param("searchKey").trim();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject order : newestFirst(mine(server, "orders", user))) {
                if ((status.isEmpty() || "0".equals(status) || status.equals(s(order, "status")))
                        && (key.isEmpty() || orderMentions(server, order, key))) {
                    hits.add(order);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject order : page(hits, toInt(call.param("page"), 1))) {
                list.add(orderListItem(server, order));
            }
            return o("data", list);
        });
        server.on("api/order/orderDetail", call -> orderDetail(server, loggedIn(call), call.param("id")));
        server.on("api/order/cancelOrder", call -> {
            JsonObject user = loggedIn(call);
            JsonObject order = owned(server, "orders", user, call.param("id"), "订单不存在");
            requireStatus(order, "当前订单不能取消", "-1", "1");
            order.addProperty("status", "0");
            order.addProperty("cancel_reason", call.param("cancel_reason"));
            holdStock(server, order.getAsJsonArray("items"), 1);
            JsonObject coupon = byKey(server.list("member_coupons"), "id", s(order, "member_coupon_id"));
            if (coupon != null) {
                coupon.addProperty("status", "1");
            }
            return null;
        });
        server.on("api/order/deleteOrder", call -> {
            JsonObject order = owned(server, "orders", loggedIn(call), call.param("id"), "订单不存在");
            requireStatus(order, "当前订单不能删除", "3", "0", "-2");
            remove(server.list("orders"), order);
            return null;
        });
        server.on("api/order/confirmOrder", call -> {
            JsonObject order = owned(server, "orders", loggedIn(call), call.param("id"), "订单不存在");
            requireStatus(order, "当前订单不能确认收货", "2");
            order.addProperty("status", "3");
            order.addProperty("receive_time", now());
            return null;
        });
    }

    /** The products of an order to be: entity_type 1 is one product (entity_id) in buy_num, 2 a cart draft (top order id). */
    static JsonArray orderLines(RestServer server, JsonObject user, RestServer.Call call) {
        String entityType = call.param("entity_type");
        if ("1".equals(entityType)) {
            JsonObject product = product(server, call.param("entity_id"));
            int num = "1".equals(s(product, "is_deep_stock_spu")) ? Math.max(1, toInt(call.param("buy_num"), 1)) : 1;
            if (n(product, "status") != 1) {
                throw new RestServer.Fail("1", "该商品已售出");
            }
            if (num > n(product, "stock")) {
                throw new RestServer.Fail("1", "库存不足");
            }
            return arrayOf(o("spu_id", s(product, "id"), "buy_num", num));
        }
        if ("2".equals(entityType)) {
            JsonObject draft = owned(server, "cart_orders", user, call.param("entity_id"), "订单已失效，请重新结算");
            return draft.getAsJsonArray("items").deepCopy();
        }
        throw new RestServer.Fail("1", "不支持的订单类型");
    }

    /** Checks the order, then books it unpaid: the products' stock is held and a coupon given is used. */
    static JsonObject createOrder(RestServer server, JsonObject user, RestServer.Call call) {
        JsonArray lines = orderLines(server, user, call);
        for (JsonObject line : objects(lines)) {
            JsonObject product = product(server, s(line, "spu_id"));
            if (n(product, "status") != 1 || n(line, "buy_num") > n(product, "stock")) {
                throw new RestServer.Fail("1", "商品已售出，请重新选择");
            }
        }
        int goods = goodsTotal(server, lines);
        boolean selfTake = "1".equals(call.param("is_self_take"));
        JsonObject address = null;
        if (!selfTake) {
            address = byKey(server.list("addresses"), "id", call.param("address_id"));
            if (address == null || !memberId(user).equals(s(address, "member_id"))) {
                throw new RestServer.Fail("1", "请选择收货地址");
            }
        }
        JsonObject coupon = null;
        int couponMoney = 0;
        if (!call.param("member_coupon_id").isEmpty()) {
            coupon = owned(server, "member_coupons", user, call.param("member_coupon_id"), "优惠券不存在");
            JsonObject terms = couponView(server, coupon);
            if (!"1".equals(s(coupon, "status")) || n(terms, "condition_money") > goods) {
                throw new RestServer.Fail("1", "该优惠券不可用");
            }
            couponMoney = n(terms, "money");
        }
        JsonObject order = o("id", server.newId("order"), "member_id", memberId(user), "status", "-1", "add_time", now(),
                "is_self_take", selfTake ? "1" : "0", "member_remark", call.param("member_remark"),
                "delivery_pack_style", call.param("delivery_pack_style"), "items", lines,
                "member_coupon_id", coupon == null ? "" : s(coupon, "id"), "coupon_money", couponMoney);
        order.addProperty("order_no", "FY" + stamp("yyyyMMddHHmm") + s(order, "id"));
        if (address != null) {
            order.addProperty("address_id", s(address, "id"));
            order.addProperty("send_to", s(address, "user_name"));
            order.addProperty("send_to_mobile", s(address, "mobile"));
            order.addProperty("address", addressView(address).get("position").getAsString());
        }
        if (coupon != null) {
            coupon.addProperty("status", "2");
        }
        holdStock(server, lines, -1);
        server.list("orders").add(order);
        if ("2".equals(call.param("entity_type"))) {
            for (JsonObject line : objects(lines)) {
                JsonObject item = cartItem(server, user, s(line, "spu_id"));
                if (item != null) {
                    remove(server.list("cart"), item);
                }
            }
            remove(server.list("cart_orders"), byKey(server.list("cart_orders"), "id", call.param("entity_id")));
        }
        return o("order_no", s(order, "order_no"), "all_total", String.valueOf(goods - couponMoney),
                "entity_type", call.param("entity_type"));
    }

    /** Takes (sign -1) or gives back (sign 1) the stock of an order's lines; a product without stock is sold out (status 2). */
    private static void holdStock(RestServer server, JsonArray lines, int sign) {
        for (JsonObject line : objects(lines)) {
            JsonObject product = product(server, s(line, "spu_id"));
            int stock = n(product, "stock") + sign * n(line, "buy_num");
            product.addProperty("stock", stock);
            product.addProperty("status", stock > 0 ? 1 : 2);
        }
    }

    static int goodsTotal(RestServer server, JsonArray lines) {
        int total = 0;
        for (JsonObject line : objects(lines)) {
            total += n(product(server, s(line, "spu_id")), "sale_price") * n(line, "buy_num");
        }
        return total;
    }

    static int orderTotal(RestServer server, JsonObject order) {
        int goods = order.has("bargain_money") ? n(order, "bargain_money") : goodsTotal(server, order.getAsJsonArray("items"));
        return goods - n(order, "coupon_money");
    }

    /** The usable unused coupon that takes most off, or null. */
    static JsonObject bestCoupon(RestServer server, JsonObject user, int goods) {
        JsonObject best = null;
        for (JsonObject coupon : mine(server, "member_coupons", user)) {
            JsonObject view = couponView(server, coupon);
            if ("1".equals(s(coupon, "status")) && n(view, "condition_money") <= goods
                    && (best == null || n(view, "money") > n(best, "money"))) {
                best = view;
            }
        }
        return best;
    }

    /** BillProductBean. */
    static JsonObject billProduct(RestServer server, JsonObject line) {
        JsonObject product = product(server, s(line, "spu_id"));
        JsonObject brand = brand(server, s(product, "brand_id"));
        String num = String.valueOf(n(line, "buy_num"));
        return o("spu_id", s(product, "id"), "product_code", s(product, "code"), "cover_image", s(product, "cover_image"),
                "sub_title", s(product, "name"), "description", (brand == null ? "" : s(brand, "english_name")) + " · " + s(product, "quality_level"),
                "sale_price_val", "¥" + n(product, "sale_price"), "sale_price_pure", String.valueOf(n(product, "sale_price")),
                "buy_num", num, "num", num, "product_num", num, "default_buy_count", "1",
                "max_buy_count", String.valueOf(n(product, "stock")), "is_deep_stock_spu", s(product, "is_deep_stock_spu"));
    }

    /** PayDesBean lines: goods, postage, coupon, amount to pay. */
    static JsonArray payList(int goods, int couponMoney) {
        return arrayOf(o("title", "商品金额", "is_bold", "0", "money_val", "¥" + goods, "money_pure", String.valueOf(goods)),
                o("title", "运费", "is_bold", "0", "money_val", "包邮", "money_pure", "0"),
                o("title", "优惠券", "is_bold", "0", "money_val", "-¥" + couponMoney, "money_pure", String.valueOf(couponMoney)),
                o("title", "实付款", "is_bold", "1", "money_val", "¥" + (goods - couponMoney), "money_pure", String.valueOf(goods - couponMoney)));
    }

    /** ShopDetailRes.DataBeanX.MemberVipBean: members get 2% back. */
    static JsonObject memberVip(JsonObject user, int goods) {
        String vip = "1".equals(s(user, "is_vip_card")) ? "1" : "0";
        String back = String.valueOf(goods * 2 / 100);
        return o("is_vip_card", vip, "coupon_val", "", "cash_back", back,
                "vip_cash_back", ("1".equals(vip) ? "本单预计返现¥" : "开通会员本单可返¥") + back, "priority_buy_count", 0);
    }

    /** BillListBean.Data. */
    static JsonObject orderListItem(RestServer server, JsonObject order) {
        JsonArray products = new JsonArray();
        for (JsonObject line : objects(order.getAsJsonArray("items"))) {
            JsonObject product = product(server, s(line, "spu_id"));
            products.add(o("mp_id", s(order, "id") + "_" + s(product, "id"), "title", s(product, "name"), "product_image", s(product, "cover_image"),
                    "quality_level", s(product, "quality_level"), "sale_price", String.valueOf(n(product, "sale_price")),
                    "buy_num", String.valueOf(n(line, "buy_num"))));
        }
        return o("id", s(order, "id"), "order_no", s(order, "order_no"), "status", s(order, "status"),
                "status_desc", statusText(s(order, "status")), "all_total", String.valueOf(orderTotal(server, order)),
                "current_location_desc", s(order, "current_location_desc"), "h5_product_process_app", trace(order),
                "is_cashback", "3".equals(s(order, "status")) ? 1 : 0, "resale_status", resaleStatus(order), "is_self_take", s(order, "is_self_take"), "products", products);
    }

    /**
     * The row's one-click consign (一键寄售) of the order's first item: 0 none (not received), 3 consigned again,
     * 2 priced (the seed's resale_price), 1 not priced.
     */
    private static int resaleStatus(JsonObject order) {
        if (!"3".equals(s(order, "status"))) {
            return 0;
        }
        JsonObject line = order.getAsJsonArray("items").get(0).getAsJsonObject();
        return line.has("resale_mp_id") ? 3 : line.has("resale_price") ? 2 : 1;
    }

    /** BillInfoBean. */
    static JsonObject orderDetail(RestServer server, JsonObject user, String id) {
        JsonObject order = owned(server, "orders", user, id, "订单不存在");
        JsonArray items = new JsonArray();
        for (JsonObject line : objects(order.getAsJsonArray("items"))) {
            JsonObject product = product(server, s(line, "spu_id"));
            items.add(o("spu_id", s(product, "id"), "title", s(product, "name"), "product_image", s(product, "cover_image"),
                    "quality_level", s(product, "quality_level"), "sale_price", String.valueOf(n(product, "sale_price")),
                    "buy_num", String.valueOf(n(line, "buy_num")), "member_remark", s(order, "member_remark")));
        }
        int goods = goodsTotal(server, order.getAsJsonArray("items"));
        return o("id", s(order, "id"), "order_no", s(order, "order_no"), "title", "飞鱼自营", "status", s(order, "status"),
                "status_desc", statusText(s(order, "status")), "add_time", s(order, "add_time"),
                "all_total", String.valueOf(orderTotal(server, order)), "step_img", "", "from_platform", "APP", "scene", "",
                "address_id", s(order, "address_id"), "address", s(order, "address"), "send_to", s(order, "send_to"),
                "send_to_mobile", s(order, "send_to_mobile"), "self_take_qrcode", "1".equals(s(order, "is_self_take")) ? "img/qrcode/" + s(order, "order_no") + ".png" : "",
                "is_self_take", "1".equals(s(order, "is_self_take")), "is_already_self_take", false,
                "is_used_maintain", RecoveryRoutes.maintainState(server, order),
                "h5_product_process_app", trace(order), "memberVip", memberVip(user, goods), "pay_list", payList(goods, n(order, "coupon_money")),
                "order_items", items, "cancel_reasons", server.list("order_cancel_reasons").deepCopy(),
                "button_navigators", arrayOf(o("title", "联系客服", "go_url", NATIVE + "callNativeMyAdvice")));
    }

    /** The order's logistics page, opened in the app's browser. */
    static String trace(JsonObject order) {
        return "feiyulive://www.scheme-host.example/h5?title=%E7%89%A9%E6%B5%81&url=https%3A%2F%2Fm.example%2Ftrace%3Forder_no%3D" + s(order, "order_no");
    }

    private static boolean orderMentions(RestServer server, JsonObject order, String key) {
        if (s(order, "order_no").contains(key)) {
            return true;
        }
        for (JsonObject line : objects(order.getAsJsonArray("items"))) {
            if (s(product(server, s(line, "spu_id")), "name").contains(key)) {
                return true;
            }
        }
        return false;
    }

    static String statusText(String status) {
        for (String[] each : ORDER_STATUS) {
            if (each[0].equals(status)) {
                return each[1];
            }
        }
        return "";
    }

    private static void requireStatus(JsonObject order, String message, String... statuses) {
        if (!Arrays.asList(statuses).contains(s(order, "status"))) {
            throw new RestServer.Fail("1", message);
        }
    }

    // ---------------------------------------------------------------- needs (找货)

    private static void needPaths(final RestServer server) {
        server.on("api/memberAutoNeeds/getNeedsInfoV2", call -> {
            String needId = call.param("needId");
            JsonObject need = needId.isEmpty() ? null : owned(server, "needs", loggedIn(call), needId, "找货需求不存在");
            return needForm(server, need, "", "");
        });
        server.on("api/memberAutoNeeds/findSameProduct", call -> needForm(server, null, call.param("brandId"), call.param("parentTypeId")));
        server.on("api/memberAutoNeeds/getBrandSeriesV2", call -> {
            JsonObject brand = brand(server, call.param("brandId"));
            return o("data", brand == null ? new JsonArray() : brand.getAsJsonArray("series").deepCopy());
        });
        server.on("api/memberAutoNeeds/autoNeedsIns", call -> {
            JsonObject user = loggedIn(call);
            require(call.param("parentTypeId"), "请选择品类");
            JsonObject need;
            if (call.param("oldAutoId").isEmpty()) {
                need = o("id", server.newId("need"), "member_id", memberId(user), "add_time", now());
                server.list("needs").add(need);
            } else {
                need = owned(server, "needs", user, call.param("oldAutoId"), "找货需求不存在");
            }
            String[][] fields = {{"parent_type_id", "parentTypeId"}, {"brand_id", "brandId"}, {"brand_series_ids", "brandSeriesIds"},
                    {"color_ids", "colorId"}, {"color_expand", "colorExpand"}, {"texture_ids", "textureId"},
                    {"texture_expand", "textureExpand"}, {"budget", "budget"}, {"rise_percentage", "risePercentage"},
                    {"deadline_type", "deadlineType"}};
            for (String[] field : fields) {
                need.addProperty(field[0], call.param(field[1]).trim());
            }
            need.addProperty("status", "1");
            need.addProperty("is_look", "0");
            return null;
        });
        server.on("api/memberAutoNeeds/stopAutoNeeds", call -> {
            JsonObject need = owned(server, "needs", loggedIn(call), call.param("needId"), "找货需求不存在");
            need.addProperty("status", "0");
            return null;
        });
        server.on("api/memberAutoNeeds/needsResultList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject need : newestFirst(mine(server, "needs", loggedIn(call)))) {
                list.add(needListItem(server, need));
            }
            return o("data", list);
        });
    }

    /** MyNeedBean: the form (categories, labels, deadlines) with what the need (or the given brand and category) chose ticked. */
    private static JsonObject needForm(RestServer server, JsonObject need, String brandId, String typeId) {
        JsonObject form = seed(server, "need_form");
        if (need != null) {
            brandId = s(need, "brand_id");
            typeId = s(need, "parent_type_id");
        }
        Set<String> chosen = new LinkedHashSet<>();
        if (need != null) {
            chosen.addAll(csv(s(need, "brand_series_ids")));
            chosen.addAll(csv(s(need, "color_ids")));
            chosen.addAll(csv(s(need, "texture_ids")));
            chosen.add("deadline:" + s(need, "deadline_type"));
        }
        JsonArray basics = new JsonArray();
        for (JsonObject basic : objects(form.getAsJsonArray("basics"))) {
            JsonObject copy = basic.deepCopy();
            copy.addProperty("is_checked", s(basic, "id").equals(typeId) ? 1 : 0);
            tick(copy.getAsJsonArray("child"), chosen, "");
            JsonObject relation = copy.getAsJsonObject("relation");
            tick(relation.getAsJsonObject("color_relation").getAsJsonArray("relation_list"), chosen, "");
            tick(relation.getAsJsonObject("texture_relation").getAsJsonArray("relation_list"), chosen, "");
            basics.add(copy);
        }
        JsonObject brand = brand(server, brandId);
        JsonArray series = brand == null ? new JsonArray() : brand.getAsJsonArray("series").deepCopy();
        tick(series, chosen, "");
        JsonArray deadlines = form.getAsJsonArray("deadlines").deepCopy();
        tick(deadlines, chosen, "deadline:");
        return o("basics", basics,
                "brandInfo", o("brand_id", brand == null ? "" : s(brand, "id"),
                        "brand_name", brand == null ? "" : s(brand, "name"), "brand_series", series),
                "more", o("status", need == null ? "0" : s(need, "status"),
                        "color_expand", need == null ? "" : s(need, "color_expand"),
                        "texture_expand", need == null ? "" : s(need, "texture_expand"),
                        "budget", need == null ? "0" : orDefault(s(need, "budget"), "0"),
                        "rise_percentage", need == null ? "0" : orDefault(s(need, "rise_percentage"), "0"),
                        "deadline", deadlines));
    }

    private static void tick(JsonArray items, Set<String> chosen, String prefix) {
        for (JsonObject item : objects(items)) {
            item.addProperty("is_checked", chosen.contains(prefix + s(item, "id")) ? "1" : "0");
        }
    }

    /** NeedListBean.NeedData: the need in words, with how many products on sale match it. */
    /** The products on sale that a find-goods request matches: its category, its brand if any, within its budget if any. */
    static List<JsonObject> needMatches(RestServer server, JsonObject need) {
        JsonObject brand = brand(server, s(need, "brand_id"));
        int budget = toInt(s(need, "budget"), 0);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject product : onSale(server)) {
            if (s(product, "parent_type_id").equals(s(need, "parent_type_id"))
                    && (brand == null || s(brand, "id").equals(s(product, "brand_id")))
                    && (budget == 0 || n(product, "sale_price") <= budget)) {
                matches.add(product);
            }
        }
        return matches;
    }

    private static JsonObject needListItem(RestServer server, JsonObject need) {
        JsonObject form = seed(server, "need_form");
        JsonObject basic = byKey(form.getAsJsonArray("basics"), "id", s(need, "parent_type_id"));
        JsonObject brand = brand(server, s(need, "brand_id"));
        List<JsonObject> labels = new ArrayList<>();
        JsonObject colorRelation = null;
        JsonObject textureRelation = null;
        if (basic != null) {
            labels.addAll(objects(basic.getAsJsonArray("child")));
            colorRelation = basic.getAsJsonObject("relation").getAsJsonObject("color_relation");
            textureRelation = basic.getAsJsonObject("relation").getAsJsonObject("texture_relation");
        }
        if (brand != null) {
            labels.addAll(objects(brand.getAsJsonArray("series")));
        }
        JsonObject deadline = byKey(form.getAsJsonArray("deadlines"), "id", s(need, "deadline_type"));
        int budget = toInt(s(need, "budget"), 0);
        int matches = needMatches(server, need).size();
        return o("id", s(need, "id"), "add_time", s(need, "add_time").length() >= 10 ? s(need, "add_time").substring(0, 10) + " 发布" : "",
                "deadline", deadline == null ? "" : " · 期望" + s(deadline, "name"),
                "type_name", basic == null ? "" : s(basic, "name"),
                "english_name", brand == null ? "不限品牌" : s(brand, "english_name") + " " + s(brand, "name"),
                "series_name", names(labels, s(need, "brand_series_ids")),
                "color_dimension", colorRelation == null ? "颜色" : s(colorRelation, "relation_name"),
                "color_name", colorRelation == null ? "" : names(objects(colorRelation.getAsJsonArray("relation_list")), s(need, "color_ids")),
                "color_expand", s(need, "color_expand"),
                "texture_dimension", textureRelation == null ? "材质" : s(textureRelation, "relation_name"),
                "texture_name", textureRelation == null ? "" : names(objects(textureRelation.getAsJsonArray("relation_list")), s(need, "texture_ids")),
                "texture_expand", s(need, "texture_expand"),
                "budget_range", budget == 0 ? "不限" : "¥" + budget + "以内",
                "status_name", "1".equals(s(need, "status")) ? "找货中" : "已停止找货",
                "productCount", String.valueOf(matches), "is_look", orDefault(s(need, "is_look"), "0"));
    }

    private static String names(List<JsonObject> items, String idsCsv) {
        Set<String> ids = csv(idsCsv);
        StringBuilder out = new StringBuilder();
        for (JsonObject item : items) {
            if (ids.contains(s(item, "id"))) {
                out.append(out.length() == 0 ? "" : "、").append(s(item, "name"));
            }
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- suggestions and work orders

    private static void feedbackPaths(final RestServer server) {
        server.on("api/memberSuggestion/suggestionIns", call -> {
            JsonObject user = loggedIn(call);
            require(call.param("suggestion"), "请填写您的建议");
            server.list("suggestions").add(o("id", server.newId("suggestion"), "member_id", memberId(user),
                    "function_type", call.param("functionType"), "suggestion", call.param("suggestion"),
                    "contact_type", call.param("contactType"), "contact", call.param("contact"),
                    "image_ids", call.param("sugImg"), "add_time", now()));
            return null;
        });
        server.on("api/workOrder/commitWorkOrder", call -> {
            JsonObject user = loggedIn(call);
            require(call.param("desc"), "请描述您遇到的问题");
            String id = server.newId("work_order");
            server.list("work_orders").add(o("id", id, "member_id", memberId(user),
                    "order_no", "WO" + stamp("yyyyMMdd") + id,
                    "submit_nick_name", orDefault(call.param("submit_nick_name"), s(user, "nick_name")),
                    "submit_mobile", orDefault(call.param("submit_mobile"), s(user, "mobile")), "desc", call.param("desc"),
                    "image_ids", call.param("image_ids"), "entity_id", call.param("entity_id"),
                    "entity_type", call.param("entity_type"), "add_time", now()));
            return null;
        });
        server.on("api/workOrder/index2Admin", call -> {
            JsonObject user = loggedIn(call);
            JsonArray list = new JsonArray();
            for (JsonObject order : newestFirst(mine(server, "work_orders", user))) {
                JsonArray images = new JsonArray();
                for (String imageId : csv(s(order, "image_ids"))) {
                    JsonObject upload = byKey(server.list("uploads"), "id", imageId);
                    if (upload != null) {
                        images.add(o("full_path", s(upload, "full_path")));
                    }
                }
                list.add(o("order_no", s(order, "order_no"), "headimgurl", s(user, "avater"),
                        "submit_nick_name", s(order, "submit_nick_name"), "desc", s(order, "desc"),
                        "add_time", s(order, "add_time"), "images", images));
            }
            return o("workOrders", list);
        });
    }

    // ---------------------------------------------------------------- catalogue helpers

    static JsonObject product(RestServer server, String id) {
        JsonObject product = byKey(server.list("products"), "id", id);
        if (product == null) {
            throw new RestServer.Fail("1", "商品不存在");
        }
        return product;
    }

    static JsonObject brand(RestServer server, String id) {
        return byKey(server.list("brands"), "id", id);
    }

    private static List<JsonObject> onSale(RestServer server) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : objects(server.list("products"))) {
            if (n(product, "status") == 1) {
                list.add(product);
            }
        }
        return list;
    }

    private static int countOnSale(RestServer server, String brandId) {
        int count = 0;
        for (JsonObject product : onSale(server)) {
            count += brandId.equals(s(product, "brand_id")) ? 1 : 0;
        }
        return count;
    }

    /** A product as a list cell reads it (Product.ItemData and HomeItemData). */
    static JsonObject productItem(RestServer server, JsonObject product) {
        JsonObject brand = brand(server, s(product, "brand_id"));
        return o("id", s(product, "id"), "product_id", s(product, "id"), "spu_id", s(product, "id"), "code", s(product, "code"),
                "name", s(product, "name"), "english_name", brand == null ? "" : s(brand, "english_name"),
                "brand_name", brand == null ? "" : s(brand, "name"), "quality_level", s(product, "quality_level"),
                "sale_price", String.valueOf(n(product, "sale_price")), "new_sale_price", String.valueOf(n(product, "new_sale_price")),
                "cover_image", s(product, "cover_image"), "cover_image_thumb", s(product, "cover_image"), "img", s(product, "cover_image"),
                "status", n(product, "status"), "is_new", n(product, "is_new"), "video_id", n(product, "video_id"),
                "is_can_buy", n(product, "status") == 1 ? 1 : 0, "is_favorite", 0, "is_living", "0", "is_product", "1");
    }

    private static JsonArray productItems(RestServer server, List<JsonObject> products) {
        JsonArray items = new JsonArray();
        for (JsonObject product : products) {
            items.add(productItem(server, product));
        }
        return items;
    }

    private static void grantCoupon(RestServer server, JsonObject user, String couponId) {
        server.list("member_coupons").add(o("id", server.newId("member_coupon"), "member_id", memberId(user),
                "coupon_id", couponId, "status", "1", "add_time", now()));
    }

    /** A member's coupon with its template's terms (CouponsBean). */
    static JsonObject couponView(RestServer server, JsonObject memberCoupon) {
        JsonObject view = byKey(server.list("coupons"), "coupon_id", s(memberCoupon, "coupon_id")).deepCopy();
        view.addProperty("id", s(memberCoupon, "id"));
        view.addProperty("status", s(memberCoupon, "status"));
        view.addProperty("add_time", s(memberCoupon, "add_time"));
        view.addProperty("condition_money_str", "满" + s(view, "condition_money") + "可用");
        return view;
    }

    // ---------------------------------------------------------------- store helpers

    static String memberId(JsonObject user) {
        return s(user, "member_id");
    }

    static JsonObject seed(RestServer server, String name) {
        return server.store().getAsJsonObject(name);
    }

    /** The records of a list that belong to the member. */
    static List<JsonObject> mine(RestServer server, String list, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject each : objects(server.list(list))) {
            if (memberId(user).equals(s(each, "member_id"))) {
                out.add(each);
            }
        }
        return out;
    }

    /** The member's record of a list with this id, or an error answer with the message. */
    static JsonObject owned(RestServer server, String list, JsonObject user, String id, String missing) {
        return owned(server, list, user, id, missing, "id");
    }

    static JsonObject owned(RestServer server, String list, JsonObject user, String id, String missing, String key) {
        for (JsonObject each : mine(server, list, user)) {
            if (!id.isEmpty() && id.equals(s(each, key))) {
                return each;
            }
        }
        throw new RestServer.Fail("1", missing);
    }

    static JsonObject byKey(JsonArray list, String key, String value) {
        for (JsonObject each : objects(list)) {
            if (value.equals(s(each, key))) {
                return each;
            }
        }
        return null;
    }

    static void remove(JsonArray list, JsonObject item) {
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            if (it.next() == item) {
                it.remove();
            }
        }
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement each : array) {
                out.add(each.getAsJsonObject());
            }
        }
        return out;
    }

    /** Products in the order the app asks for: price high to low, low to high, or on sale first, newest first. */
    static List<JsonObject> ordered(RestServer.Call call, List<JsonObject> hits) {
        if ("1".equals(call.param("high_to_low"))) {
            hits.sort(Comparator.comparingInt((JsonObject p) -> n(p, "sale_price")).reversed());
        } else if ("1".equals(call.param("low_to_high"))) {
            hits.sort(Comparator.comparingInt(p -> n(p, "sale_price")));
        } else {
            hits = newestFirst(hits);
            hits.sort(Comparator.comparingInt(p -> n(p, "status")));
        }
        return hits;
    }

    /** Newest first by add_time or on_the_shelf_time, then by id. */
    static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparing((JsonObject r) -> s(r, "add_time") + s(r, "on_the_shelf_time"))
                .thenComparing(r -> toInt(orDefault(s(r, "id"), s(r, "cart_id")), 0)));
        Collections.reverse(sorted);
        return sorted;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_ROWS);
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + PAGE_ROWS));
    }

    static JsonArray array(JsonObject parent, String name) {
        if (!(parent.get(name) instanceof JsonArray)) {
            parent.add(name, new JsonArray());
        }
        return parent.getAsJsonArray(name);
    }

    static boolean has(JsonArray array, String value) {
        return array != null && strings(array).contains(value);
    }

    static Set<String> strings(JsonArray array) {
        Set<String> out = new LinkedHashSet<>();
        if (array != null) {
            for (JsonElement each : array) {
                out.add(each.getAsString());
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- value helpers

    /** A JSON object from name, value pairs (strings, numbers, booleans, JSON elements; null is JSON null). */
    static JsonObject o(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            JsonElement element = value == null ? JsonNull.INSTANCE
                    : value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value)
                    : value instanceof Boolean ? new JsonPrimitive((Boolean) value)
                    : new JsonPrimitive(String.valueOf(value));
            out.add((String) pairs[i], element);
        }
        return out;
    }

    static JsonArray arrayOf(JsonElement... elements) {
        JsonArray out = new JsonArray();
        for (JsonElement each : elements) {
            out.add(each);
        }
        return out;
    }

    static String s(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    static int n(JsonObject object, String name) {
        return toInt(s(object, name), 0);
    }

    static int toInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String orDefault(String text, String otherwise) {
        return text.isEmpty() ? otherwise : text;
    }

    static Set<String> csv(String text) {
        Set<String> out = new LinkedHashSet<>();
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    static void require(String value, String message) {
        if (value.trim().isEmpty()) {
            throw new RestServer.Fail("1", message);
        }
    }

    private static String mask(String mobile) {
        return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    static String now() {
        return stamp("yyyy-MM-dd HH:mm:ss");
    }

    /** The current time in Beijing time, in the pattern. */
    static String stamp(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date());
    }
}
