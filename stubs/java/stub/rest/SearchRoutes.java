// Part of the REST server stand-in (see RestServer): search, photo search, the brand and style pickers and the
// member's taste profile. A photo search recognises nothing: it answers the products on sale, newest first.
package stub.rest;

import static stub.rest.Routes.byKey;
import static stub.rest.Routes.csv;
import static stub.rest.Routes.favorite;
import static stub.rest.Routes.loggedIn;
import static stub.rest.Routes.n;
import static stub.rest.Routes.newestFirst;
import static stub.rest.Routes.o;
import static stub.rest.Routes.objects;
import static stub.rest.Routes.productItem;
import static stub.rest.Routes.qualityLevels;
import static stub.rest.Routes.s;
import static stub.rest.Routes.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(final RestServer server) {
        // The search page: the brands to pick, each with its series.
        server.on("api/product/searchInit", call -> {
            JsonArray brands = new JsonArray();
            for (JsonObject brand : objects(server.list("brands"))) {
                JsonArray series = new JsonArray();
                for (JsonObject each : objects(brand.getAsJsonArray("series"))) {
                    series.add(o("id", s(each, "id"), "parent_id", s(brand, "id"), "name", s(each, "name"),
                            "show_name", s(each, "name")));
                }
                brands.add(o("id", s(brand, "id"), "name", s(brand, "name"), "logo_image", s(brand, "logo_image"),
                        "is_selected", 0, "hot_series", series));
            }
            return brands;
        });
        // Browse by category: the brands first (their logos), then the categories (with a picture).
        server.on("api/brand/showBrands2Category", call -> {
            JsonArray types = new JsonArray();
            for (JsonObject category : objects(server.list("categories"))) {
                if (n(category, "id") > 2) {
                    types.add(o("id", s(category, "id"), "name", s(category, "name"),
                            "image", "img/category/" + s(category, "id") + ".png"));
                }
            }
            JsonArray groups = new JsonArray();
            groups.add(o("name", "品牌", "child", brandsOf(server, "")));
            groups.add(o("name", "品类", "child", types));
            return o("categorys", groups);
        });
        server.on("api/product/searchProductForApp", call -> {
            String keyword = call.param("keyword").trim().toLowerCase(Locale.ROOT);
            Set<String> brandIds = csv(call.param("brand_ids"));
            Set<String> typeIds = csv(call.param("type_ids"));
            Set<String> seriesIds = csv(call.param("series_ids"));
            Set<String> levels = csv(call.param("quality_level"));
            int min = toInt(call.param("sale_price_min"), 0);
            int max = toInt(call.param("sale_price_max"), 0);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject product : objects(server.list("products"))) {
                JsonObject brand = byKey(server.list("brands"), "id", s(product, "brand_id"));
                String words = (s(product, "name") + " " + (brand == null ? "" : s(brand, "name") + " "
                        + s(brand, "english_name"))).toLowerCase(Locale.ROOT);
                int price = n(product, "sale_price");
                if (words.contains(keyword)
                        && (brandIds.isEmpty() || brandIds.contains(s(product, "brand_id")))
                        && (typeIds.isEmpty() || typeIds.contains(s(product, "parent_type_id")))
                        && (seriesIds.isEmpty() || seriesIds.contains(s(product, "series_id")))
                        && (levels.isEmpty() || levels.contains(s(product, "quality_level")))
                        && (min == 0 || price >= min) && (max == 0 || price <= max)
                        && (!"1".equals(call.param("is_can_buy")) || n(product, "status") == 1)
                        && (!"1".equals(call.param("has_video")) || n(product, "video_id") > 0)) {
                    hits.add(product);
                }
            }
            return results(server, call, Routes.ordered(call, hits), toInt(call.param("pageSize"), 40));
        });
        server.on("api/product/searchProductByImage", call -> {
            String picture = call.param("image_url");
            boolean known = false;
            for (JsonObject upload : objects(server.list("uploads"))) {
                known |= !picture.isEmpty() && picture.endsWith(s(upload, "full_path"));
            }
            if (!known) {
                throw new RestServer.Fail("1", "图片不存在，请重新上传");
            }
            List<JsonObject> onSale = new ArrayList<>();
            for (JsonObject product : newestFirst(objects(server.list("products")))) {
                if (n(product, "status") == 1) {
                    onSale.add(product);
                }
            }
            return results(server, call, onSale, 10);
        });
        // The brand pickers: brands grouped by the first letter of their English name, those of a category when one
        // is asked for.
        server.on("api/memberProductNew/getBrandList", call -> {
            List<JsonObject> brands = ConsignRoutes.categoryBrands(server, call.param("parent_type_id"));
            brands.sort(Comparator.comparing(b -> s(b, "english_name").toUpperCase(Locale.ROOT)));
            JsonArray groups = new JsonArray();
            JsonArray group = null;
            String letter = "";
            for (JsonObject brand : brands) {
                String first = s(brand, "english_name").substring(0, 1).toUpperCase(Locale.ROOT);
                if (group == null || !first.equals(letter)) {
                    group = new JsonArray();
                    groups.add(group);
                    letter = first;
                }
                group.add(o("brand_id", s(brand, "id"), "chinese_name", s(brand, "name"),
                        "english_name", s(brand, "english_name"), "keyword", s(brand, "english_name") + " " + s(brand, "name")));
            }
            return o("brand", groups);
        });
        // A brand's styles (its series).
        server.on("api/baseSpu/listData", call -> {
            JsonObject brand = byKey(server.list("brands"), "id", call.param("brand_id"));
            if (brand == null) {
                throw new RestServer.Fail("1", "品牌不存在");
            }
            JsonArray styles = new JsonArray();
            for (JsonObject each : objects(brand.getAsJsonArray("series"))) {
                styles.add(o("id", s(each, "id"), "name", s(each, "name"), "full_cover_image_url", "img/spu/" + s(each, "id") + ".jpg"));
            }
            return styles;
        });
        // The taste profile: the member's brands, categories and sex.
        server.on("api/memberInterest/index", call -> {
            JsonObject user = loggedIn(call);
            Set<String> likedTypes = csv(s(user, "like_parent_type_ids"));
            JsonArray brands = new JsonArray();
            for (String id : csv(s(user, "like_brand_ids"))) {
                JsonObject brand = byKey(server.list("brands"), "id", id);
                if (brand != null) {
                    brands.add(o("id", id, "name", s(brand, "name"), "english_name", s(brand, "english_name"),
                            "full_cover_image_url_ori", s(brand, "logo_image")));
                }
            }
            JsonArray types = new JsonArray();
            for (JsonObject category : objects(server.list("categories"))) {
                if (n(category, "id") > 2) {
                    types.add(o("id", s(category, "id"), "name", s(category, "name"),
                            "is_selected", likedTypes.contains(s(category, "id")) ? 1 : 0));
                }
            }
            return o("is_receive_award", user.has("like_brand_ids") ? "1" : "0", "text", "",
                    "user_sex", user.has("like_sex") ? s(user, "like_sex") : "-1", "submit_text", "提交",
                    "like_brands", brands, "like_parent_types", types);
        });
        server.on("api/memberInterest/submit", call -> {
            JsonObject user = loggedIn(call);
            if (csv(call.param("like_brand_ids")).isEmpty() || csv(call.param("like_parent_type_ids")).isEmpty()
                    || !call.param("user_sex").matches("[12]")) {
                throw new RestServer.Fail("1", "请完善爱心档案");
            }
            user.addProperty("like_brand_ids", call.param("like_brand_ids"));
            user.addProperty("like_parent_type_ids", call.param("like_parent_type_ids"));
            user.addProperty("like_sex", call.param("user_sex"));
            return null;
        });
    }

    /** The brands that have products of the category, or all brands when no category with products is named. */
    private static JsonArray brandsOf(RestServer server, String categoryId) {
        JsonArray all = new JsonArray();
        JsonArray some = new JsonArray();
        for (JsonObject brand : objects(server.list("brands"))) {
            JsonObject item = o("id", s(brand, "id"), "name", s(brand, "name"), "english_name", s(brand, "english_name"),
                    "full_cover_image_url", s(brand, "logo_image"));
            all.add(item);
            for (JsonObject product : objects(server.list("products"))) {
                if (categoryId.equals(s(product, "parent_type_id")) && s(brand, "id").equals(s(product, "brand_id"))) {
                    some.add(item);
                    break;
                }
            }
        }
        return some.size() > 0 ? some : all;
    }

    /** SearchResultBean: one page of the products, the quality levels to filter by. */
    private static JsonObject results(RestServer server, RestServer.Call call, List<JsonObject> hits, int rows) {
        int from = Math.max(0, (toInt(call.param("page"), 1) - 1) * rows);
        JsonArray items = new JsonArray();
        for (JsonObject product : hits.subList(Math.min(from, hits.size()), Math.min(hits.size(), from + rows))) {
            items.add(favorite(productItem(server, product), call.user, "1"));
        }
        return o("total_count", hits.size(), "is_in_approve", 0, "header_img", new JsonArray(),
                "product_data", items, "quality_level", qualityLevels(server));
    }
}
