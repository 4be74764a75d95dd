// Part of the REST server stand-in (see RestServer): the consignment paths. A member's consignments are the
// store's "consignments"; their "status" is the list's tab (1 审核中, 2 定价中, 6 已定价, 3 上架中, 4 已售出,
// 5 待寄送) and their "phase" the step the row's buttons follow (1 补图, 2 待发货, 6 定价后, 7 待退回).
package stub.rest;

import static stub.rest.Routes.byKey;
import static stub.rest.Routes.loggedIn;
import static stub.rest.Routes.memberId;
import static stub.rest.Routes.now;
import static stub.rest.Routes.o;
import static stub.rest.Routes.objects;
import static stub.rest.Routes.orDefault;
import static stub.rest.Routes.require;
import static stub.rest.Routes.s;
import static stub.rest.Routes.seed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ConsignRoutes {
    private ConsignRoutes() {
    }

    static void register(final RestServer server) {
        submitPaths(server);
        // The guide and welfare pages: the seed's pictures and tips with the consignment butler.
        server.on("api/appMember/getGuideInfoForApp", call -> withButler(server, "consign_guide"));
        server.on("api/appMember/getWelfareInfoForApp", call -> withButler(server, "consign_welfare"));
        resalePaths(server);
    }

    private static JsonObject withButler(RestServer server, String page) {
        JsonObject data = seed(server, page).deepCopy();
        data.add("cwmServiceWechat", Routes.adviser(server, "1"));
        return data;
    }

    // ---------------------------------------------------------------- submit an item

    private static void submitPaths(final RestServer server) {
        // A picture: kept under a new id, shown from the server's placeholder pictures.
        server.on("api/upload/image", call -> {
            require(call.param("avater"), "请选择图片");
            String id = server.newId("upload");
            String path = "img/upload/" + id + ".jpg";
            server.list("uploads").add(o("id", id, "member_id", call.user == null ? "" : memberId(call.user),
                    "file_name", call.param("avater"), "full_path", path, "add_time", now()));
            return o("id", id, "mp_id", "", "full_path_ori", path, "full_path", path);
        });
        server.on("api/memberProductNew/getSubmitPageData", call -> {
            JsonObject form = seed(server, "consign_form");
            JsonArray types = new JsonArray();
            for (JsonObject type : objects(server.list("consign_types"))) {
                types.add(o("id", s(type, "id"), "val", s(type, "val"), "type_image", s(type, "image"),
                        "images_default", s(type, "image"), "images_select", s(type, "image")));
            }
            JsonArray levels = new JsonArray();
            for (JsonObject level : objects(server.list("quality_levels"))) {
                levels.add(o("quality_level", s(level, "id"), "title", s(level, "name"), "note", s(level, "desc")));
            }
            return o("bag_types", types, "quality_level", levels, "agreement", form.get("agreement").deepCopy(),
                    "is_no_top_tip", s(form, "is_no_top_tip"),
                    "static_data", o("update_imgs", form.get("templates").deepCopy()));
        });
        // The brands of a consignment category (or of the products of a market category; all for another id),
        // in groups by the English name's first letter.
        server.on("api/memberProductNew/getBrandList", call -> {
            Map<Character, JsonArray> groups = new TreeMap<>();
            for (JsonObject brand : categoryBrands(server, call.param("parent_type_id"))) {
                char initial = Character.toUpperCase(s(brand, "english_name").charAt(0));
                groups.computeIfAbsent(initial, c -> new JsonArray()).add(o("brand_id", s(brand, "id"),
                        "chinese_name", s(brand, "name"), "english_name", s(brand, "english_name"), "keyword", s(brand, "name")));
            }
            JsonArray brands = new JsonArray();
            groups.values().forEach(brands::add);
            return o("brand", brands);
        });
        // A brand's styles (its series).
        server.on("api/baseSpu/listData", call -> {
            JsonObject brand = Routes.brand(server, call.param("brand_id"));
            JsonArray styles = new JsonArray();
            if (brand != null && brand.get("series") instanceof JsonArray) {
                for (JsonObject series : objects(brand.getAsJsonArray("series"))) {
                    styles.add(o("id", s(series, "id"), "name", s(series, "name"), "full_cover_image_url", s(brand, "logo_image")));
                }
            }
            return styles;
        });
        server.on("api/memberProductNew/submit", call -> {
            JsonObject user = loggedIn(call);
            JsonObject type = byKey(server.list("consign_types"), "id", call.param("parent_type_id"));
            if (type == null) {
                throw new RestServer.Fail("1", "请选择品类");
            }
            require(call.param("main_image_id"), "请上传必填的图片");
            JsonObject brand = Routes.brand(server, call.param("brand_id"));
            JsonObject main = byKey(server.list("uploads"), "id", call.param("main_image_id"));
            String id = server.newId("consignment");
            String title = (brand == null ? "" : s(brand, "name") + " ") + s(type, "val");
            server.list("consignments").add(o("id", id, "member_id", memberId(user), "mp_order_no", "MP" + Routes.stamp("yyyyMMdd") + id,
                    "title", title, "image", main == null ? "" : s(main, "full_path"), "brand_id", call.param("brand_id"),
                    "parent_type_id", call.param("parent_type_id"), "quality_level", call.param("quality_level"),
                    "buy_channel", call.param("buy_channel"), "main_image_id", call.param("main_image_id"),
                    "image_ids", call.param("image_ids"), "prove_image_id", call.param("prove_image_id"),
                    "decs", call.param("decs"), "status", "1", "phase", "0", "is_urge_authenticate", 1, "is_btn_delete", 1,
                    "status_str", "待鉴定", "status_tip", "鉴定师将在1个工作日内完成鉴定", "add_time", now()));
            JsonArray notes = seed(server, "consign_form").getAsJsonArray("notes").deepCopy();
            return o("title", title, "note", notes);
        });
    }

    // ---------------------------------------------------------------- re-consign bought items

    /** Each bought item of a finished order may be consigned again once: "<order id>_<spu id>". */
    private static void resalePaths(final RestServer server) {
        server.on("api/order/getConsignmentOrders", call -> {
            JsonObject user = loggedIn(call);
            JsonArray orders = new JsonArray();
            for (JsonObject order : Routes.newestFirst(Routes.mine(server, "orders", user))) {
                JsonArray products = new JsonArray();
                for (JsonObject line : objects(order.getAsJsonArray("items"))) {
                    if ("3".equals(s(order, "status")) && !line.has("resale_mp_id")) {
                        JsonObject product = Routes.product(server, s(line, "spu_id"));
                        products.add(o("mp_id", s(order, "id") + "_" + s(line, "spu_id"), "title", s(product, "name"),
                                "product_image", s(product, "cover_image"), "quality_level", s(product, "quality_level"),
                                "sale_price", s(product, "sale_price"), "buy_num", s(line, "buy_num")));
                    }
                }
                if (products.size() > 0) {
                    orders.add(o("id", s(order, "id"), "order_no", s(order, "order_no"), "status", s(order, "status"),
                            "status_desc", "已完成", "products", products));
                }
            }
            List<JsonElement> rows = new ArrayList<>();
            orders.forEach(rows::add);
            JsonArray page = new JsonArray();
            Routes.page(rows, Routes.toInt(call.param("page"), 1)).forEach(page::add);
            JsonObject data = o("orders", o("totalCount", String.valueOf(rows.size()), "data", page));
            data.add("cwmServiceWechat", Routes.adviser(server, "1"));
            return data;
        });
        // The chosen items become consignments waiting to be sent to the warehouse.
        server.on("api/memberProduct/submitMpForOnSaleV2", call -> {
            JsonObject user = loggedIn(call);
            List<JsonObject[]> chosen = new ArrayList<>();
            for (String mpId : Routes.csv(call.param("mp_ids"))) {
                String[] parts = mpId.split("_", 2);
                JsonObject order = Routes.owned(server, "orders", user, parts[0], "订单不存在");
                JsonObject line = parts.length < 2 ? null : byKey(order.getAsJsonArray("items"), "spu_id", parts[1]);
                if (line == null || !"3".equals(s(order, "status")) || line.has("resale_mp_id")) {
                    throw new RestServer.Fail("1", "商品不可寄卖");
                }
                chosen.add(new JsonObject[]{order, line});
            }
            if (chosen.isEmpty()) {
                throw new RestServer.Fail("1", "请选择要寄卖的商品");
            }
            for (JsonObject[] each : chosen) {
                JsonObject product = Routes.product(server, s(each[1], "spu_id"));
                String id = server.newId("consignment");
                each[1].addProperty("resale_mp_id", id);
                server.list("consignments").add(o("id", id, "member_id", memberId(user), "mp_order_no", "MP" + Routes.stamp("yyyyMMdd") + id,
                        "title", s(product, "name"), "image", s(product, "cover_image"), "brand_id", s(product, "brand_id"),
                        "quality_level", s(product, "quality_level"), "source_order_id", s(each[0], "id"),
                        "status", "5", "phase", "2", "status_str", "待寄送", "status_tip", "请将商品寄送到云舟仓库", "add_time", now()));
            }
            return null;
        });
    }

    private static List<JsonObject> categoryBrands(RestServer server, String typeId) {
        JsonObject type = byKey(server.list("consign_types"), "id", typeId);
        List<String> ids = new ArrayList<>();
        if (type != null) {
            for (JsonElement id : type.getAsJsonArray("brand_ids")) {
                ids.add(id.getAsString());
            }
        } else {
            for (JsonObject product : objects(server.list("products"))) {
                if (typeId.equals(s(product, "parent_type_id"))) {
                    ids.add(s(product, "brand_id"));
                }
            }
        }
        List<JsonObject> brands = new ArrayList<>();
        for (JsonObject brand : objects(server.list("brands"))) {
            if (ids.isEmpty() || ids.contains(s(brand, "id"))) {
                brands.add(brand);
            }
        }
        return brands;
    }
}
