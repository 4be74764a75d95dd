// Part of the REST server stand-in (see RestServer): the consignment paths. A member's consignments are the
// store's "consignments"; their "status" is the list's tab (1 审核中, 2 定价中, 6 已定价, 3 上架中, 4 已售出,
// 5 待寄送) and their "phase" the step the row's buttons follow (1 补图, 2 待发货, 6 定价后, 7 待退回). An item is on
// sale while its status is 3; "price_status" "wait_confirm" is a price given and waiting for the member (then "consign"
// or "bought_out"), with "fix_price" and "buy_out_price"; "wash" is the item's one care record, offered with the price
// and done once it holds the pictures "before" and "after" the care. The recovery paths (RecoveryRoutes) read the same.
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

/**
 * Registers consignment handlers in groups that share the store lists "consignments", "uploads",
 * "appointments", "wh_out_receipts", "buy_requests" and "buy_offers", scoped to the logged-in
 * member through Routes.mine and Routes.owned. Handlers move a consignment between states: submit
 * creates status 1 phase 0, resale creates status 5 phase 2, sending sets status 1 phase 2, and
 * added photos reset the phase to 0. Money is whole integers with percentages cut by integer
 * division (price 999 at 15% gives commission 149), and yuan appends ".00". Package-visible
 * helpers such as row, status, onSale and mineById give other route classes the same record view.
 */
final class ConsignRoutes {
    private ConsignRoutes() {
    }

    static void register(final RestServer server) {
        submitPaths(server);
        // The guide and welfare pages: the seed's pictures and tips with the consignment butler.
        server.on("api/appMember/getGuideInfoForApp", call -> withButler(server, "consign_guide"));
        server.on("api/appMember/getWelfareInfoForApp", call -> withButler(server, "consign_welfare"));
        resalePaths(server);
        listPaths(server);
        sendPaths(server);
        pickupPaths(server);
        itemPaths(server);
        outboundPaths(server);
        buyRequestPaths(server);
        bargainPaths(server);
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
            return o("id", id, "mp_id", call.param("mp_id"), "full_path_ori", path, "full_path", path);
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
        server.on("api/memberProduct/submitMpForOnSaleV2", call -> resale(server, loggedIn(call), call.param("mp_ids"), false));
        // 我的订单's one-click consign of a received order's item: its price when the seed gives one (resale_price),
        // then the item consigned as above, at that price (submitMpForOnSale) or without one (submitResaleMp).
        server.on("api/memberProduct/getResaleMpPrice", call -> {
            JsonObject line = resaleLine(server, loggedIn(call), call.param("mp_id"))[1];
            if (!line.has("resale_price")) {
                throw new RestServer.Fail("1", "该商品暂无寄售价格");
            }
            int price = Routes.toInt(s(line, "resale_price"), 0);
            int commission = price * 15 / 100;
            return o("sale_price", String.valueOf(price), "commission_val", String.valueOf(commission),
                    "profit_price", String.valueOf(price - commission));
        });
        server.on("api/memberProduct/submitResaleMp", call -> resale(server, loggedIn(call), call.param("mp_id"), false));
        server.on("api/memberProduct/submitMpForOnSale", call -> resale(server, loggedIn(call), call.param("mp_id"), true));
    }

    /** A bought item, "<order id>_<spu id>", that may be consigned again: the member's received order and its line. */
    private static JsonObject[] resaleLine(RestServer server, JsonObject user, String mpId) {
        String[] parts = mpId.split("_", 2);
        JsonObject order = Routes.owned(server, "orders", user, parts[0], "订单不存在");
        JsonObject line = parts.length < 2 ? null : byKey(order.getAsJsonArray("items"), "spu_id", parts[1]);
        if (line == null || !"3".equals(s(order, "status")) || line.has("resale_mp_id")) {
            throw new RestServer.Fail("1", "商品不可寄卖");
        }
        return new JsonObject[]{order, line};
    }

    private static JsonObject resale(RestServer server, JsonObject user, String mpIds, boolean priced) {
        List<JsonObject[]> chosen = new ArrayList<>();
        for (String mpId : Routes.csv(mpIds)) {
            chosen.add(resaleLine(server, user, mpId));
        }
        if (chosen.isEmpty()) {
            throw new RestServer.Fail("1", "请选择要寄卖的商品");
        }
        for (JsonObject[] each : chosen) {
            JsonObject product = Routes.product(server, s(each[1], "spu_id"));
            String id = server.newId("consignment");
            each[1].addProperty("resale_mp_id", id);
            JsonObject consignment = o("id", id, "member_id", memberId(user), "mp_order_no", "MP" + Routes.stamp("yyyyMMdd") + id,
                    "title", s(product, "name"), "image", s(product, "cover_image"), "brand_id", s(product, "brand_id"),
                    "quality_level", s(product, "quality_level"), "source_order_id", s(each[0], "id"),
                    "status", "5", "phase", "2", "status_str", "待寄送", "status_tip", "请将商品寄送到云舟仓库", "add_time", now());
            if (priced) {
                consignment.addProperty("sale_price", String.valueOf(Routes.toInt(s(each[1], "resale_price"), 0)));
            }
            server.list("consignments").add(consignment);
        }
        return null;
    }

    // ---------------------------------------------------------------- my consignments

    private static final String[] COUNTED = {"6", "3", "4"};

    private static void listPaths(final RestServer server) {
        // ForsaleListBean: the member's consignments of a tab ("0" all), found by a word of the title or the code.
        server.on("api/memberProduct/myProduct", call -> {
            JsonObject user = loggedIn(call);
            String status = orDefault(call.param("status"), "0");
            String code = call.param("code").trim();
            List<JsonObject> rows = new ArrayList<>();
            int[] counts = new int[COUNTED.length];
            for (JsonObject consignment : Routes.newestFirst(Routes.mine(server, "consignments", user))) {
                String its = status(consignment);
                for (int i = 0; i < COUNTED.length; i++) {
                    counts[i] += COUNTED[i].equals(its) ? 1 : 0;
                }
                boolean found = code.isEmpty() || s(consignment, "title").contains(code) || s(consignment, "code").equals(code)
                        || s(consignment, "mp_order_no").equals(code);
                if (found && ("0".equals(status) || status.equals(its))) {
                    rows.add(row(server, consignment));
                }
            }
            int size = Routes.toInt(call.param("rows"), 20);
            int from = Math.min(rows.size(), (Math.max(1, Routes.toInt(call.param("page"), 1)) - 1) * size);
            JsonArray page = new JsonArray();
            rows.subList(from, Math.min(rows.size(), from + size)).forEach(page::add);
            JsonObject receipt = pendingReceipt(server, user);
            return o("totalCount", String.valueOf(rows.size()), "product_data", page, "is_appointment", "1",
                    "is_wh_out_receipt_itme", receipt == null ? "0" : "1",
                    "is_wh_out_receipt_itme_msg", receipt == null ? "" : "您有<font color='#FF4713'>" + receipt.getAsJsonArray("mp_ids").size()
                            + "</font>件商品待确认寄回信息，点击确认",
                    "total_priced_count", String.valueOf(counts[0]), "total_put_on_shelves_count", String.valueOf(counts[1]),
                    "total_sold_out_count", String.valueOf(counts[2]));
        });
        server.on("api/memberProduct/deleteMp", call -> {
            JsonObject consignment = mineById(server, call, call.param("mp_id"));
            if (Routes.n(consignment, "is_btn_delete") != 1) {
                throw new RestServer.Fail("1", "该商品当前不能删除");
            }
            Routes.remove(server.list("consignments"), consignment);
            return null;
        });
        server.on("api/memberProductNew/urgeAuthenticate", call -> {
            JsonObject consignment = mineById(server, call, call.param("mp_id"));
            if (Routes.n(consignment, "is_urge_authenticate") != 1) {
                throw new RestServer.Fail("1", "已催促鉴定师，请耐心等待");
            }
            consignment.addProperty("is_urge_authenticate", 0);
            consignment.addProperty("urged_time", now());
            return null;
        });
        // Which price screen an item with a price to confirm opens: "1" after its care, "2" otherwise.
        server.on("api/memberProduct/redirectpPriceConfirm", call -> {
            JsonObject consignment = mineById(server, call, call.param("mp_id"));
            if (!priceWaiting(consignment)) {
                throw new RestServer.Fail("1", "该商品暂无待确认的价格");
            }
            return o("goto_type", cared(consignment) ? "1" : "2");
        });
        // The "sell faster" pop: lower the price, or a recovery offer, or a bargaining range; the item's recovery
        // application, once made, opens instead (4 waiting for its price, 5 priced).
        server.on("api/mpApplyPrice/getPopInfo", call -> {
            JsonObject consignment = mineById(server, call, call.param("mp_id"));
            int price = Routes.n(consignment, "sale_price");
            JsonObject offer = RecoveryRoutes.apply(server, loggedIn(call), s(consignment, "id"), "recovery");
            String page = offer == null ? orDefault(s(consignment, "fast_sale_page"), "2") : "priced".equals(s(offer, "status")) ? "5" : "4";
            return o("page_type", Routes.toInt(page, 2), "mp_id", s(consignment, "id"),
                    "mp_apply_id", offer == null ? "" : s(offer, "id"),
                    "buyout_price", offer == null ? String.valueOf(price * 8 / 10) : s(offer, "price"), "is_open_bargain", 1, "show_jj_btn", 1,
                    "title1", "一键回收 ¥" + price * 8 / 10, "desc1", "平台直接回收，当天到账",
                    "title2", "我要降价", "desc2", "降价后曝光更多，售出更快",
                    "title3", "议价调整", "desc3", "设置可接受的最低价，买家议价自动成交");
        });
        // The profit pop of a sold item: what its sharing brought.
        server.on("api/memberProduct/getMpCopyWriting", call -> {
            JsonObject consignment = mineById(server, call, call.param("product_id"));
            return o("copy_writing", o("remark_title", "分享得奖励", "process_images", "img/consign/profit_guide.png",
                    "received_award_amount", orDefault(s(consignment, "award_amount"), "0")),
                    "share_applet", o("share_title", s(consignment, "title"), "share_image", s(consignment, "image"),
                            "share_path", "pages/product/index?mp_id=" + s(consignment, "id")),
                    "shareHistory", new JsonArray());
        });
        // The return shipping to confirm: an outbound receipt of the member still waiting ("0").
        server.on("api/whOutReceipt/getMywhOutReceiptItem", call -> {
            JsonObject user = loggedIn(call);
            JsonObject receipt = pendingReceipt(server, user);
            if (receipt == null) {
                throw new RestServer.Fail("1", "暂无待确认的寄回商品");
            }
            JsonArray products = new JsonArray();
            for (JsonElement id : receipt.getAsJsonArray("mp_ids")) {
                JsonObject consignment = byKey(server.list("consignments"), "id", id.getAsString());
                if (consignment != null) {
                    products.add(row(server, consignment));
                }
            }
            return o("wh_out_id", s(receipt, "id"), "post_style", s(receipt, "post_style"), "product_size", String.valueOf(products.size()),
                    "send_to_name", s(receipt, "send_to"), "send_to_mobile", s(receipt, "send_to_mobile"),
                    "address", s(receipt, "address"), "product", products);
        });
        server.on("api/whOutReceipt/confirmMywhOutReceipt", call -> {
            JsonObject receipt = Routes.owned(server, "wh_out_receipts", loggedIn(call), call.param("wh_out_id"), "出库单不存在");
            if (!"0".equals(s(receipt, "status"))) {
                throw new RestServer.Fail("1", "寄回信息已确认");
            }
            receipt.addProperty("status", "1");
            receipt.addProperty("confirm_time", now());
            return null;
        });
        // An item taken out of its outbound receipt stays on sale.
        server.on("api/whOutReceipt/cancelOutV2", call -> {
            JsonObject user = loggedIn(call);
            JsonObject receipt = Routes.owned(server, "wh_out_receipts", user, call.param("wh_out_id"), "出库单不存在");
            JsonObject consignment = null;
            for (JsonObject each : Routes.mine(server, "consignments", user)) {
                if (call.param("spu_id").equals(s(each, "product_id")) && Routes.strings(receipt.getAsJsonArray("mp_ids")).contains(s(each, "id"))) {
                    consignment = each;
                }
            }
            if (consignment == null || "2".equals(s(receipt, "status"))) {
                throw new RestServer.Fail("1", "该商品不能取消出库");
            }
            JsonArray left = new JsonArray();
            for (JsonElement id : receipt.getAsJsonArray("mp_ids")) {
                if (!id.getAsString().equals(s(consignment, "id"))) {
                    left.add(id);
                }
            }
            receipt.add("mp_ids", left);
            if (left.size() == 0) {
                receipt.addProperty("status", "-1");
            }
            consignment.remove("out_receipt_id");
            consignment.remove("sale_btn_show");
            consignment.remove("pay_btn_show");
            return null;
        });
    }

    // ---------------------------------------------------------------- send to the warehouse

    private static void sendPaths(final RestServer server) {
        // ForsaleGoOrderBean: the warehouse's address, the items to send and the couriers.
        server.on("api/memberProduct/gotoPostForMpIds", call -> {
            JsonObject data = seed(server, "consign_warehouse").deepCopy();
            data.add("mp_details", rowsToSend(server, call));
            return data;
        });
        // The items are on their way: their courier and tracking number are kept and they wait for the warehouse.
        server.on("api/memberProduct/submitPostInfoForMpIds", call -> {
            require(call.param("post_code"), "请填写物流单号");
            JsonObject company = byKey(seed(server, "consign_warehouse").getAsJsonArray("post_companys"), "code", call.param("company_code"));
            if (company == null) {
                throw new RestServer.Fail("1", "请选择快递公司");
            }
            rowsToSend(server, call);
            for (String id : Routes.csv(call.param("mp_ids"))) {
                JsonObject consignment = mineById(server, call, id);
                consignment.addProperty("status", "1");
                consignment.addProperty("phase", "2");
                consignment.addProperty("post_code", call.param("post_code"));
                consignment.addProperty("express_code", s(company, "code"));
                consignment.addProperty("express_name", s(company, "company_name"));
                consignment.addProperty("fy_post_check", "0");
                consignment.addProperty("post_time", now());
                consignment.addProperty("status_str", "已寄出");
                consignment.addProperty("status_tip", "商品寄出后，仓库签收即开始鉴定");
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- courier pickup

    private static void pickupPaths(final RestServer server) {
        // The booking form: a new one for mp_ids at the member's default address, or a booking to change.
        server.on("api/appointmentExpress/gotoAppointmentPostForMpIds", call -> {
            JsonObject user = loggedIn(call);
            JsonObject data = o("for_selecte_times", seed(server, "consign_warehouse").get("for_selecte_times").deepCopy());
            JsonObject address = null;
            JsonArray rows = new JsonArray();
            if (!call.param("id").isEmpty()) {
                JsonObject booking = Routes.owned(server, "appointments", user, call.param("id"), "预约单不存在");
                address = byKey(server.list("addresses"), "id", s(booking, "address_id"));
                for (String id : Routes.csv(s(booking, "mp_ids"))) {
                    rows.add(row(server, mineById(server, call, id)));
                }
            } else {
                rows = rowsToSend(server, call);
                for (JsonObject each : Routes.mine(server, "addresses", user)) {
                    address = address == null || "1".equals(s(each, "is_default")) ? each : address;
                }
            }
            data.add("mp_details", rows);
            data.addProperty("address_id", address == null ? "" : s(address, "id"));
            data.addProperty("user_name", address == null ? "" : s(address, "user_name"));
            data.addProperty("mobile", address == null ? "" : s(address, "mobile"));
            data.addProperty("address", address == null ? "" : s(address, "province_name") + s(address, "city_name")
                    + s(address, "district_name") + s(address, "address"));
            return data;
        });
        // A booking (new, or the one of "id" changed) for a day and time at one of the member's addresses.
        server.on("api/appointmentExpress/submitPostAppointmentForMpIds", call -> {
            JsonObject user = loggedIn(call);
            Routes.owned(server, "addresses", user, call.param("address_id"), "请选择地址");
            String day = "";
            for (JsonObject each : objects(seed(server, "consign_warehouse").getAsJsonArray("for_selecte_times"))) {
                day = s(each, "day_flag").equals(call.param("day_flag")) ? s(each, "name") : day;
            }
            if (day.isEmpty() || call.param("time_flag").isEmpty()) {
                throw new RestServer.Fail("1", "请选择预约时间");
            }
            JsonObject booking = call.param("id").isEmpty() ? null : Routes.owned(server, "appointments", user, call.param("id"), "预约单不存在");
            if (booking == null) {
                rowsToSend(server, call);
                String id = server.newId("appointment");
                booking = o("id", id, "member_id", memberId(user), "appointment_order_no", "YY" + Routes.stamp("yyyyMMdd") + id, "add_time", now());
                server.list("appointments").add(booking);
            } else {
                for (String id : Routes.csv(s(booking, "mp_ids"))) {
                    mineById(server, call, id).remove("is_appointment_express");
                }
            }
            for (String id : Routes.csv(call.param("mp_ids"))) {
                mineById(server, call, id).addProperty("is_appointment_express", "1");
            }
            booking.addProperty("mp_ids", call.param("mp_ids"));
            booking.addProperty("product_num", String.valueOf(Routes.csv(call.param("mp_ids")).size()));
            booking.addProperty("address_id", call.param("address_id"));
            booking.addProperty("appointment_time", day + " " + call.param("time_flag"));
            booking.addProperty("status", "1");
            booking.addProperty("status_str", "待取件");
            return null;
        });
        server.on("api/appointmentExpress/appointmentInfoList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject booking : Routes.newestFirst(Routes.mine(server, "appointments", loggedIn(call)))) {
                JsonObject view = booking.deepCopy();
                view.remove("member_id");
                list.add(view);
            }
            return list;
        });
        server.on("api/appointmentExpress/cancelPostAppointment", call -> {
            JsonObject booking = Routes.owned(server, "appointments", loggedIn(call), call.param("id"), "预约单不存在");
            if (!"1".equals(s(booking, "status"))) {
                throw new RestServer.Fail("1", "该预约单不能取消");
            }
            booking.addProperty("status", "0");
            booking.addProperty("status_str", "已取消");
            for (String id : Routes.csv(s(booking, "mp_ids"))) {
                mineById(server, call, id).remove("is_appointment_express");
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- an item's schedule, logistics, profit, photos

    private static void itemPaths(final RestServer server) {
        server.on("api/product/getLiveDescForApp", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject schedule : objects(server.list("consign_schedules"))) {
                if (call.param("spu_id").equals(s(schedule, "spu_id"))) {
                    list.add(schedule.deepCopy());
                }
            }
            return list;
        });
        // The item's courier and its track, newest first.
        server.on("api/memberProduct/getPostTrack", call -> {
            JsonObject consignment = mineById(server, call, call.param("mp_id"));
            if (s(consignment, "post_code").isEmpty()) {
                throw new RestServer.Fail("1", "暂无物流信息");
            }
            String company = orDefault(s(consignment, "express_name"), "顺丰速运");
            JsonArray track = new JsonArray();
            if ("1".equals(s(consignment, "fy_post_check"))) {
                track.add(o("context", "【杭州市】快件已签收，签收人：云舟仓库", "time", now(), "ftime", now()));
            }
            String sent = orDefault(s(consignment, "post_time"), s(consignment, "add_time"));
            track.add(o("context", "【杭州市】" + company + "已揽收", "time", sent, "ftime", sent));
            return o("id", s(consignment, "id"), "post_company_code", orDefault(s(consignment, "express_code"), "SF"),
                    "post_company_name", company, "post_code", s(consignment, "post_code"), "fy_post_check", orDefault(s(consignment, "fy_post_check"), "0"),
                    "is_check", orDefault(s(consignment, "fy_post_check"), "0"),
                    "check_message", "1".equals(s(consignment, "fy_post_check")) ? "仓库已签收" : "运输中", "last_result", track);
        });
        // MyIncomeDetailBean: what the item brings at its price: commission, service and storage off, subsidy on.
        server.on("api/MemberProduct/getExpectProfit", call -> {
            JsonObject consignment = mineById(server, call, call.param("mp_id"));
            JsonObject fees = seed(server, "consign_fees");
            int price = Routes.n(consignment, "sale_price");
            int commission = price * Routes.toInt(orDefault(s(consignment, "commission_rate"), "15"), 15) / 100;
            int service = Routes.n(fees, "service_money");
            int storage = Routes.n(consignment, "storage_price");
            int subsidy = Routes.n(consignment, "make_up_price");
            JsonObject data = o("is_show", onSale(consignment) ? 1 : 0, "product_code", s(consignment, "code"),
                    "image", s(consignment, "image"), "name", s(consignment, "title"), "add_time", s(consignment, "add_time"),
                    "fix_price", yuan(price), "sale_price", yuan(price), "servant_price", "-¥" + yuan(commission),
                    "service_money", "-¥" + yuan(service), "storage_price", yuan(storage), "finally_storage_price", "¥" + yuan(storage),
                    "make_up_price", subsidy == 0 ? "0" : yuan(subsidy), "schedule_count", String.valueOf(scheduleCount(server, consignment)),
                    "can_take_money", yuan(price - commission - service - storage + subsidy));
            for (String key : new String[]{"service_money_detail", "sell_faster_url", "profit_price_tip", "make_up_price_tip", "storage_title"}) {
                data.add(key, fees.get(key).deepCopy());
            }
            return data;
        });
        server.on("api/memberProduct/gotoAddMpImage", call -> {
            JsonObject consignment = mineById(server, call, call.param("mp_id"));
            JsonArray images = new JsonArray();
            for (String id : Routes.csv(s(consignment, "image_ids"))) {
                JsonObject upload = byKey(server.list("uploads"), "id", id);
                if (upload != null) {
                    images.add(o("id", id, "full_path_ori", s(upload, "full_path")));
                }
            }
            return o("images", images);
        });
        // The added photos go to the appraiser: the item waits for its inspection again.
        server.on("api/memberProduct/saveAddMpImage", call -> {
            JsonObject consignment = mineById(server, call, call.param("mp_id"));
            if (!"1".equals(s(consignment, "phase"))) {
                throw new RestServer.Fail("1", "该商品无需补充图片");
            }
            if (Routes.csv(call.param("image_ids")).isEmpty()) {
                throw new RestServer.Fail("1", "请上传图片");
            }
            consignment.addProperty("image_ids", String.join(",", Routes.csv(call.param("image_ids"))));
            consignment.addProperty("phase", "0");
            consignment.addProperty("status_str", "待鉴定");
            consignment.addProperty("status_tip", "图片已补充，鉴定师将尽快鉴定");
            return null;
        });
    }

    // ---------------------------------------------------------------- outbound and return orders

    /**
     * A member's outbound receipts ("wh_out_receipts"): "status" 0 its address to confirm, 1 waiting in the
     * warehouse (its fee to pay while pay_status is 0), 2 shipped, 3 received, -1 emptied. The app's out_status:
     * 4 confirm the address, 1 pay, 3 confirm the receipt, 2 done.
     */
    private static void outboundPaths(final RestServer server) {
        server.on("api/whOutReceipt/myWhOutReceiptList", call -> {
            String tab = orDefault(call.param("status"), "0");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject receipt : Routes.newestFirst(Routes.mine(server, "wh_out_receipts", loggedIn(call)))) {
                String status = s(receipt, "status");
                boolean shown = !"-1".equals(status) && ("0".equals(tab) || ("1".equals(tab) && ("0".equals(status) || "1".equals(status)))
                        || ("2".equals(tab) && "2".equals(status)) || ("3".equals(tab) && "3".equals(status)));
                if (shown) {
                    JsonObject row = receiptView(server, receipt);
                    JsonArray products = new JsonArray();
                    for (JsonElement id : receipt.getAsJsonArray("mp_ids")) {
                        JsonObject consignment = byKey(server.list("consignments"), "id", id.getAsString());
                        if (consignment != null) {
                            products.add(o("id", s(consignment, "id"), "name", s(consignment, "title"), "sale_price", s(consignment, "sale_price"),
                                    "full_cover_image_url", s(consignment, "image"), "full_cover_image_url_750", s(consignment, "image"),
                                    "full_cover_image_url_ori", s(consignment, "image")));
                        }
                    }
                    row.add("product", products);
                    row.add("post_result", o("time", s(receipt, "add_time"), "ftime", s(receipt, "add_time"),
                            "context", "2".equals(status) || "3".equals(status) ? s(receipt, "express_name") + "已揽收" : ""));
                    rows.add(row);
                }
            }
            int size = Routes.toInt(call.param("rows"), 20);
            int from = Math.min(rows.size(), (Math.max(1, Routes.toInt(call.param("page"), 1)) - 1) * size);
            JsonArray page = new JsonArray();
            rows.subList(from, Math.min(rows.size(), from + size)).forEach(page::add);
            return o("data", page, "totalCount", String.valueOf(rows.size()));
        });
        server.on("api/whOutReceipt/myWhOutReceiptItemList", call -> {
            JsonObject user = loggedIn(call);
            JsonObject receipt = Routes.owned(server, "wh_out_receipts", user, call.param("wh_out_id"), "出库单不存在");
            JsonObject view = receiptView(server, receipt);
            boolean waiting = "0".equals(s(receipt, "status")) || "1".equals(s(receipt, "status"));
            JsonArray products = new JsonArray();
            for (JsonElement id : receipt.getAsJsonArray("mp_ids")) {
                JsonObject consignment = byKey(server.list("consignments"), "id", id.getAsString());
                if (consignment != null) {
                    JsonObject row = row(server, consignment);
                    row.addProperty("old_storage_price", s(row, "storage_price"));
                    row.addProperty("pre_wash_price", "0");
                    row.addProperty("ccic_price", "0");
                    row.addProperty("old_ccic_price", "0");
                    row.addProperty("pay_status_str", "1".equals(s(receipt, "pay_status")) ? "已支付" : "待支付");
                    row.add("sale_btn_show", o("is_show", waiting ? 1 : 0, "show_text", "再卖卖看"));
                    row.add("cancel_btn_show", o("is_show", waiting ? 1 : 0, "show_text", "撤回"));
                    products.add(row);
                }
            }
            return o("whOutReceipt", view, "productList", products);
        });
        server.on("api/whOutReceipt/confirmGetExpress", call -> {
            JsonObject receipt = Routes.owned(server, "wh_out_receipts", loggedIn(call), call.param("wh_out_id"), "出库单不存在");
            if (!"2".equals(s(receipt, "status"))) {
                throw new RestServer.Fail("1", "商品尚未寄出");
            }
            receipt.addProperty("status", "3");
            receipt.addProperty("receive_time", now());
            return null;
        });
        // The receipt's return address: one of the member's addresses.
        server.on("api/whOutReceipt/confirmMyWhOutReceiptV2", call -> {
            JsonObject user = loggedIn(call);
            JsonObject receipt = Routes.owned(server, "wh_out_receipts", user, call.param("wh_out_id"), "出库单不存在");
            JsonObject address = Routes.owned(server, "addresses", user, call.param("address_id"), "请选择地址");
            if (!"0".equals(s(receipt, "status"))) {
                throw new RestServer.Fail("1", "寄回信息已确认");
            }
            receipt.addProperty("address_id", s(address, "id"));
            receipt.addProperty("send_to", s(address, "user_name"));
            receipt.addProperty("send_to_mobile", s(address, "mobile"));
            receipt.addProperty("address", s(address, "province_name") + s(address, "city_name") + s(address, "district_name") + s(address, "address"));
            receipt.addProperty("status", "1");
            return null;
        });
    }

    // ---------------------------------------------------------------- buy requests

    /**
     * The platform's buy requests ("buy_requests") and the members' offers on them ("buy_offers"). The list's tabs:
     * 1 open requests the member has not offered on, 2 offers in progress ("2"), 3 matched ("3"), 4 refused ("4").
     */
    private static void buyRequestPaths(final RestServer server) {
        server.on("api/productClueParent/listData", call -> {
            JsonObject user = loggedIn(call);
            String tab = orDefault(call.param("status"), "1");
            JsonArray list = new JsonArray();
            for (JsonObject request : Routes.newestFirst(Routes.objects(server.list("buy_requests")))) {
                JsonObject offer = offer(server, user, s(request, "id"));
                String status = offer == null ? "1" : s(offer, "status");
                boolean brand = call.param("brand_id").isEmpty() || Routes.csv(call.param("brand_id")).contains(s(request, "brand_id"));
                if (tab.equals(status) && brand) {
                    JsonObject row = request.deepCopy();
                    row.addProperty("status", Integer.parseInt(status));
                    row.addProperty("status_desc", offer == null ? "待匹配" : "2".equals(status)
                            ? (s(offer, "purchase_price").isEmpty() ? "等待平台确认" : "平台已出价，请确认") : "3".equals(status) ? "匹配完成" : "已失效");
                    if (offer != null) {
                        row.addProperty("netred_offer", s(offer, "netred_offer"));
                        row.addProperty("purchase_price", s(offer, "purchase_price"));
                        row.addProperty("purchase_num", s(offer, "purchase_num"));
                        row.addProperty("is_can_confirm", "2".equals(status) && !s(offer, "purchase_price").isEmpty());
                    }
                    list.add(row);
                }
            }
            return o("list", list, "count", String.valueOf(list.size()), "searchList", o("quality", new JsonArray(), "brand", new JsonArray()));
        });
        // The offer form: the grades and the photo slots (the first one required).
        server.on("api/productClueItem/toCreateV2", call -> {
            openRequest(server, call.param("parent_id"));
            JsonArray levels = new JsonArray();
            for (JsonObject level : objects(server.list("quality_levels"))) {
                levels.add(o("quality_level", s(level, "id"), "title", s(level, "name"), "note", s(level, "desc")));
            }
            return o("quality_level", levels, "update_imgs", seed(server, "consign_form").get("offer_templates").deepCopy());
        });
        server.on("api/productClueItem/createV2", call -> {
            JsonObject user = loggedIn(call);
            JsonObject request = openRequest(server, call.param("parent_id"));
            if (offer(server, user, s(request, "id")) != null) {
                throw new RestServer.Fail("1", "您已报价");
            }
            require(call.param("quality_level"), "请选择成色");
            if (Routes.toInt(call.param("netred_offer"), 0) <= 0) {
                throw new RestServer.Fail("1", "请输入期望到手价");
            }
            if (Routes.toInt(call.param("num"), 0) <= 0) {
                throw new RestServer.Fail("1", "请输入数量");
            }
            require(call.param("product_image_ids"), "请上传图片");
            server.list("buy_offers").add(o("id", server.newId("buy_offer"), "parent_id", s(request, "id"), "member_id", memberId(user),
                    "netred_offer", call.param("netred_offer"), "quality_level", call.param("quality_level"), "num", call.param("num"),
                    "product_image_ids", String.join(",", Routes.csv(call.param("product_image_ids"))),
                    "netred_memo", call.param("netred_memo"), "status", "2", "purchase_price", "", "purchase_num", "", "add_time", now()));
            return null;
        });
        server.on("api/productClueParent/getDetail", call -> {
            JsonObject offer = offer(server, loggedIn(call), call.param("parent_id"));
            if (offer == null) {
                throw new RestServer.Fail("1", "暂无报价");
            }
            JsonArray images = new JsonArray();
            for (String id : Routes.csv(s(offer, "product_image_ids"))) {
                JsonObject upload = byKey(server.list("uploads"), "id", id);
                if (upload != null) {
                    images.add(s(upload, "full_path"));
                }
            }
            return o("purchase_price", s(offer, "purchase_price"), "netred_memo", s(offer, "netred_memo"),
                    "quality_level", s(offer, "quality_level"), "quality_level_desc", s(offer, "quality_level"),
                    "netred_offer", s(offer, "netred_offer"), "num", Routes.toInt(s(offer, "num"), 0), "product_image", images);
        });
        // The member takes (1) or refuses (-1) the platform's purchase price.
        server.on("api/productClueItem/memberConfirmV2", call -> {
            JsonObject offer = offer(server, loggedIn(call), call.param("parent_id"));
            if (offer == null || !"2".equals(s(offer, "status")) || s(offer, "purchase_price").isEmpty()) {
                throw new RestServer.Fail("1", "暂无待确认的采购价");
            }
            offer.addProperty("status", "1".equals(call.param("is_agree")) ? "3" : "4");
            offer.addProperty("confirm_time", now());
            return null;
        });
    }

    // ---------------------------------------------------------------- bargaining range

    /** The lowest price a buyer may bargain an item on sale down to: 70% to 100% of its price. */
    private static void bargainPaths(final RestServer server) {
        server.on("api/bargain/getProductApplyInfo", call -> {
            JsonObject consignment = onSale(server, call);
            JsonObject fees = seed(server, "consign_fees");
            int price = Routes.n(consignment, "sale_price");
            int apply = Routes.n(consignment, "bargain_price");
            JsonObject item = settlement(server, consignment, price);
            item.addProperty("low_price", String.valueOf(price * 7 / 10));
            item.addProperty("high_price", String.valueOf(price));
            item.addProperty("low_desc", "最低可设为售价的70%");
            item.addProperty("high_desc", "不能高于当前售价");
            item.addProperty("apply_price", String.valueOf(apply));
            item.addProperty("fix_price", String.valueOf(price));
            item.addProperty("sale_price", String.valueOf(price));
            item.addProperty("process_image", "img/consign/bargain_process.png");
            item.addProperty("desc", "买家出价不低于该价格时自动成交");
            JsonObject data = o("title", s(consignment, "title"), "cover_image", s(consignment, "image"),
                    "on_the_shelf_time", s(consignment, "add_time"), "schedule_count", String.valueOf(scheduleCount(server, consignment)),
                    "reason", "设置议价区间，成交更快", "item", item, "record_list", Routes.array(consignment, "bargain_records").deepCopy());
            for (String key : new String[]{"service_money_detail", "profit_price_tip", "make_up_price_tip", "storage_title"}) {
                data.add(key, fees.get(key).deepCopy());
            }
            return data;
        });
        // What the item settles at when sold at the price typed.
        server.on("api/bargain/getProductPriceByUserInput", call -> {
            JsonObject consignment = onSale(server, call);
            return settlement(server, consignment, bargainPrice(consignment, call.param("input_price")));
        });
        server.on("api/bargain/saveBargain", call -> {
            JsonObject consignment = onSale(server, call);
            int input = bargainPrice(consignment, call.param("input_price"));
            consignment.addProperty("bargain_price", input);
            Routes.array(consignment, "bargain_records").add(o("id", server.newId("bargain"), "add_time", now(), "money", String.valueOf(input),
                    "reduce_rate", String.valueOf(100 - input * 100 / Math.max(1, Routes.n(consignment, "sale_price")))));
            return null;
        });
    }

    private static JsonObject onSale(RestServer server, RestServer.Call call) {
        JsonObject consignment = mineById(server, call, call.param("mp_id"));
        if (!onSale(consignment)) {
            throw new RestServer.Fail("1", "商品未在售，不能设置议价");
        }
        return consignment;
    }

    private static int bargainPrice(JsonObject consignment, String input) {
        int price = Routes.n(consignment, "sale_price");
        int value = Routes.toInt(input, -1);
        if (value < price * 7 / 10 || value > price) {
            throw new RestServer.Fail("1", "议价金额需在¥" + price * 7 / 10 + "至¥" + price + "之间");
        }
        return value;
    }

    /** FastRecoveryBean.ChildItemBean's money: commission at its rate, service and storage off, subsidy on. */
    private static JsonObject settlement(RestServer server, JsonObject consignment, int price) {
        int rate = Routes.toInt(orDefault(s(consignment, "commission_rate"), "15"), 15);
        int commission = price * rate / 100;
        int service = Routes.n(seed(server, "consign_fees"), "service_money");
        int storage = Routes.n(consignment, "storage_price");
        int subsidy = Routes.n(consignment, "make_up_price");
        return o("commission_type", "1", "commission_val", String.valueOf(rate), "profit", String.valueOf(commission),
                "service_money", String.valueOf(service), "finally_storage_price", String.valueOf(storage),
                "make_up_price", String.valueOf(subsidy), "bargain_price", String.valueOf(Routes.n(consignment, "sale_price") - price),
                "settlement_price", String.valueOf(price - commission - service - storage + subsidy));
    }

    private static JsonObject offer(RestServer server, JsonObject user, String requestId) {
        for (JsonObject offer : Routes.mine(server, "buy_offers", user)) {
            if (requestId.equals(s(offer, "parent_id"))) {
                return offer;
            }
        }
        return null;
    }

    private static JsonObject openRequest(RestServer server, String id) {
        JsonObject request = byKey(server.list("buy_requests"), "id", id);
        if (request == null || Routes.n(request, "status") != 1) {
            throw new RestServer.Fail("1", "求购已结束");
        }
        return request;
    }

    /** OutStockDataBean / OutStockOrderInfoBean.WhOutReceiptBean of a receipt. */
    private static JsonObject receiptView(RestServer server, JsonObject receipt) {
        String status = s(receipt, "status");
        int fee = Routes.n(receipt, "fee");
        String outStatus = "0".equals(status) ? "4" : "1".equals(status) ? ("0".equals(s(receipt, "pay_status")) && fee > 0 ? "1" : "0")
                : "2".equals(status) ? "3" : "2";
        String[] texts = {"待出库", "待支付", "已完成", "待收货", "待确认地址"};
        int storage = 0;
        for (JsonElement id : receipt.getAsJsonArray("mp_ids")) {
            JsonObject consignment = byKey(server.list("consignments"), "id", id.getAsString());
            storage += consignment == null ? 0 : Routes.n(consignment, "storage_price");
        }
        return o("id", s(receipt, "id"), "status", "3".equals(status) ? "3" : "1", "out_order_no", s(receipt, "order_no"),
                "wh_out_price", yuan(fee), "wh_out_discount_price", "0", "product_count", String.valueOf(receipt.getAsJsonArray("mp_ids").size()),
                "post_status", "2".equals(status) ? "1" : "3".equals(status) ? "已签收" : "", "pay_status", s(receipt, "pay_status"),
                "post_company_code", "SF", "post_code", s(receipt, "post_code"), "out_status", outStatus, "post_url", "",
                "out_status_str", texts[Integer.parseInt(outStatus)], "is_disabled_wh_out_price", fee > 0 ? 1 : 0,
                "default_address_id", orDefault(s(receipt, "address_id"), "3001"), "is_add_address", false,
                "send_to_name", s(receipt, "send_to"), "send_to_mobile", s(receipt, "send_to_mobile"), "address", s(receipt, "address"),
                "add_time", s(receipt, "add_time"), "give_back_price", s(receipt, "post_style"), "old_all_storage_price", yuan(storage),
                "storage_price", yuan(storage), "all_ccic_price", "0", "all_ccic_discount_price", "0", "all_pre_wash_price", "0");
    }

    private static String yuan(int amount) {
        return amount + ".00";
    }

    /** The member's items of mp_ids, each still waiting to be sent (status 5). */
    private static JsonArray rowsToSend(RestServer server, RestServer.Call call) {
        JsonArray rows = new JsonArray();
        for (String id : Routes.csv(call.param("mp_ids"))) {
            JsonObject consignment = mineById(server, call, id);
            if (!"5".equals(status(consignment))) {
                throw new RestServer.Fail("1", "商品" + s(consignment, "title") + "已寄出");
            }
            rows.add(row(server, consignment));
        }
        if (rows.size() == 0) {
            throw new RestServer.Fail("1", "请选择要寄送的商品");
        }
        return rows;
    }

    static String status(JsonObject consignment) {
        return orDefault(s(consignment, "status"), "1");
    }

    static boolean onSale(JsonObject consignment) {
        return "3".equals(status(consignment));
    }

    static boolean priceWaiting(JsonObject consignment) {
        return "wait_confirm".equals(s(consignment, "price_status"));
    }

    /** Whether the item's care is done: its care record holds the pictures after it. */
    static boolean cared(JsonObject consignment) {
        JsonObject wash = consignment.getAsJsonObject("wash");
        return wash != null && wash.has("after");
    }

    /** The product an item is (or will be) sold as; the app sends it as the item's spu_id. */
    static String spuId(JsonObject consignment) {
        return orDefault(s(consignment, "product_id"), s(consignment, "id"));
    }

    /** The live sales the item is scheduled for ("consign_schedules"). */
    static int scheduleCount(RestServer server, JsonObject consignment) {
        int count = 0;
        for (JsonObject schedule : objects(server.list("consign_schedules"))) {
            count += spuId(consignment).equals(s(schedule, "spu_id")) ? 1 : 0;
        }
        return count;
    }

    /** ForsaleListBean.Data: the record as it is kept, with the buttons its state gives. */
    static JsonObject row(RestServer server, JsonObject consignment) {
        JsonObject row = consignment.deepCopy();
        row.remove("member_id");
        row.remove("wash");
        row.addProperty("status", status(consignment));
        row.addProperty("phase", orDefault(s(consignment, "phase"), "0"));
        row.addProperty("product_id", spuId(consignment));
        row.addProperty("spu_id", spuId(consignment));
        row.addProperty("schedule_count", String.valueOf(scheduleCount(server, consignment)));
        boolean waiting = priceWaiting(consignment);
        row.addProperty("goto_accept_price", waiting ? "1" : "0");
        row.addProperty("is_can_buyout", waiting && Routes.n(consignment, "buy_out_price") > 0 ? "1" : "0");
        JsonObject wash = consignment.getAsJsonObject("wash");
        if (wash != null && (waiting || cared(consignment))) {
            row.addProperty("pre_wash_id", s(wash, "pre_wash_id"));
            row.add("wash_btn_show", o("is_show", 1, "wash_type", cared(consignment) ? 2 : 1,
                    "show_text", cared(consignment) ? "养护对比" : "养护后定价"));
        }
        if (onSale(consignment) && s(consignment, "out_receipt_id").isEmpty()) {
            row.add("btn_show", o("is_show", 1, "show_text", "卖得更快"));
        }
        row.addProperty("storage_price", orDefault(s(consignment, "storage_price"), "0"));
        row.addProperty("mp_order_no", orDefault(s(consignment, "mp_order_no"), "MP" + s(consignment, "id")));
        return row;
    }

    static JsonObject mineById(RestServer server, RestServer.Call call, String id) {
        return Routes.owned(server, "consignments", loggedIn(call), id, "商品不存在");
    }

    private static JsonObject pendingReceipt(RestServer server, JsonObject user) {
        for (JsonObject receipt : Routes.mine(server, "wh_out_receipts", user)) {
            if ("0".equals(s(receipt, "status"))) {
                return receipt;
            }
        }
        return null;
    }

    static List<JsonObject> categoryBrands(RestServer server, String typeId) {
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
