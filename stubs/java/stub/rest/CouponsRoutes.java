// Part of the REST server stand-in (see RestServer): coupons, commission and service coupons, the cash-back
// coupon's write-off against orders, cash back and points with their withdrawal, consignment income and its withdrawal,
// show-order cash back with its picture upload, the welfare club (growth level, timed red bags, reminders, level-up).
package stub.rest;

import static stub.rest.Routes.byKey;
import static stub.rest.Routes.couponView;
import static stub.rest.Routes.loggedIn;
import static stub.rest.Routes.memberId;
import static stub.rest.Routes.mine;
import static stub.rest.Routes.n;
import static stub.rest.Routes.newestFirst;
import static stub.rest.Routes.now;
import static stub.rest.Routes.o;
import static stub.rest.Routes.objects;
import static stub.rest.Routes.orderTotal;
import static stub.rest.Routes.owned;
import static stub.rest.Routes.page;
import static stub.rest.Routes.product;
import static stub.rest.Routes.s;
import static stub.rest.Routes.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Registers the coupon, cash-back and points, consignment-income, show-order and welfare-club
 * handlers on the given server, each answering one path with Gson objects built from the server's
 * named record lists and its seeded welfare data. Every handler looks up the logged-in member,
 * refuses a bad request by throwing RestServer.Fail with code "1" and a message, and records a
 * change by setting properties on the records it looked up or by adding entries to lists such as
 * account_records and income_payouts.
 */
final class CouponsRoutes {
    private CouponsRoutes() {
    }

    static void register(final RestServer server) {
        couponPaths(server);
        accountPaths(server);
        incomePaths(server);
        showOrderPaths(server);
        welfarePaths(server);
    }

    // ---------------------------------------------------------------- coupons

    private static void couponPaths(final RestServer server) {
        // CouponsBean: the member's coupons, the usable ones first.
        server.on("api/coupon/getMyCoupon", call -> {
            JsonArray list = new JsonArray();
            for (String status : Arrays.asList("1", "2", "3")) {
                for (JsonObject coupon : newestFirst(mine(server, "member_coupons", loggedIn(call)))) {
                    if (status.equals(s(coupon, "status"))) {
                        list.add(memberCoupon(server, coupon));
                    }
                }
            }
            return list;
        });
        // Commission coupons (佣金券): usable "1", to claim "-1" (myIncome_url is the claim path), used "2".
        server.on("api/MemberCc/memberCcList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject cc : mine(server, "member_cc", loggedIn(call))) {
                JsonObject view = cc.deepCopy();
                view.remove("member_id");
                view.addProperty("coupon_type", s(cc, "coupon_type").isEmpty() ? "0" : s(cc, "coupon_type"));
                view.addProperty("myIncome_url", "-1".equals(s(cc, "status")) ? "api/MemberCc/takeMemberCc?id=" + s(cc, "id") : "");
                list.add(view);
            }
            return list;
        });
        server.on("api/MemberCc/takeMemberCc", call -> {
            JsonObject cc = owned(server, "member_cc", loggedIn(call), call.param("id"), "佣金券不存在");
            if (!"-1".equals(s(cc, "status"))) {
                throw new RestServer.Fail("1", "该佣金券已领取");
            }
            cc.addProperty("status", "1");
            return null;
        });
        server.on("api/member/myServiceOrder", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject service : mine(server, "service_coupons", loggedIn(call))) {
                JsonObject view = service.deepCopy();
                view.remove("member_id");
                list.add(view);
            }
            return list;
        });
        // ConpousBillListBean.Data: the received orders a cash-back coupon may be written off against.
        server.on("api/coupon/prepareCashback", call -> {
            JsonObject user = loggedIn(call);
            cashbackCoupon(server, user, call.param("member_coupon_id"));
            JsonArray orders = new JsonArray();
            for (JsonObject order : writeOffOrders(server, user)) {
                JsonArray products = new JsonArray();
                for (JsonObject line : objects(order.getAsJsonArray("items"))) {
                    JsonObject product = product(server, s(line, "spu_id"));
                    products.add(o("order_id", s(order, "id"), "title", s(product, "name"), "product_image", s(product, "cover_image"),
                            "quality_level", s(product, "quality_level"), "sale_price", String.valueOf(n(product, "sale_price")),
                            "buy_num", String.valueOf(n(line, "buy_num"))));
                }
                int total = orderTotal(server, order);
                orders.add(o("all_total", String.valueOf(total), "all_total_str", "¥" + total,
                        "pay_time_str", s(order, "add_time"), "from_platform", "订单 " + s(order, "order_no"), "products", products));
            }
            return o("orders", orders, "is_can_hexiao", orders.size() > 0 ? "1" : "0");
        });
        // Write-off: the chosen orders must together reach the coupon's condition; the coupon's money goes to cash back.
        server.on("api/coupon/hexiaoMemberCashbackCoupon", call -> {
            JsonObject user = loggedIn(call);
            JsonObject coupon = cashbackCoupon(server, user, call.param("member_coupon_id"));
            JsonObject terms = memberCoupon(server, coupon);
            Set<String> ids = new LinkedHashSet<>(Arrays.asList(call.param("order_ids").split(",")));
            int total = 0;
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject order : writeOffOrders(server, user)) {
                if (ids.remove(s(order, "id"))) {
                    chosen.add(order);
                    total += orderTotal(server, order);
                }
            }
            ids.remove("");
            if (chosen.isEmpty() || !ids.isEmpty()) {
                throw new RestServer.Fail("1", "请选择可核销的订单");
            }
            if (total < n(terms, "condition_money")) {
                throw new RestServer.Fail("1", "订单金额需满¥" + s(terms, "condition_money"));
            }
            for (JsonObject order : chosen) {
                order.addProperty("cashback_coupon_id", s(coupon, "id"));
            }
            coupon.addProperty("status", "2");
            String money = s(terms, "money");
            user.addProperty("return_money", money(user, "return_money").add(new BigDecimal(money)).setScale(2).toPlainString());
            server.list("account_records").add(o("member_id", memberId(user), "kind", "cash", "title_1", s(terms, "title"),
                    "title_2", "核销订单 " + call.param("order_ids"), "total_money", "+" + money, "add_time", now(),
                    "status_tip", "已到账", "is_highlight", 1, "order_id", toInt(s(chosen.get(0), "id"), 0)));
            return o("succ_tip", "¥" + money + "返现已存入您的返现账户");
        });
    }

    private static JsonObject memberCoupon(RestServer server, JsonObject coupon) {
        JsonObject view = couponView(server, coupon);
        for (String key : Arrays.asList("is_return_cash", "is_restrict_order", "coupon_type")) {
            if (s(view, key).isEmpty()) {
                view.addProperty(key, "0");
            }
        }
        return view;
    }

    private static JsonObject cashbackCoupon(RestServer server, JsonObject user, String id) {
        JsonObject coupon = owned(server, "member_coupons", user, id, "优惠券不存在");
        JsonObject terms = byKey(server.list("coupons"), "coupon_id", s(coupon, "coupon_id"));
        if (!"1".equals(s(terms, "is_return_cash")) || !"1".equals(s(coupon, "status"))) {
            throw new RestServer.Fail("1", "该优惠券不可核销");
        }
        return coupon;
    }

    /** Orders sent or received that no cash-back coupon was written off against yet. */
    private static List<JsonObject> writeOffOrders(RestServer server, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : newestFirst(mine(server, "orders", user))) {
            if (("2".equals(s(order, "status")) || "3".equals(s(order, "status"))) && s(order, "cashback_coupon_id").isEmpty()) {
                out.add(order);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- cash back and points

    private static void accountPaths(final RestServer server) {
        // CashBackBean: the cash back (return_money, pending_money) or points (score) with their records, a page at a time.
        server.on("api/memberAccount/index", call -> account(server, loggedIn(call), "cash", call.param("page")));
        server.on("api/memberAccount/score", call -> account(server, loggedIn(call), "score", call.param("page")));
        // Withdrawal goes to the member's WeChat: flag "1" asks the app to bind WeChat first; flag "0" is withdrawn.
        server.on("api/memberAccount/takeMoney", call -> {
            JsonObject user = loggedIn(call);
            if (s(user, "wx_unionid").isEmpty()) {
                return o("flag", "1");
            }
            BigDecimal cash = money(user, "return_money");
            if (cash.signum() <= 0) {
                throw new RestServer.Fail("1", "暂无可提现金额");
            }
            user.addProperty("return_money", "0.00");
            user.addProperty("pending_money", money(user, "pending_money").add(cash).setScale(2).toPlainString());
            server.list("account_records").add(o("member_id", memberId(user), "kind", "cash", "title_1", "提现到微信",
                    "title_2", "", "total_money", "-" + cash.setScale(2).toPlainString(), "add_time", now(),
                    "status_tip", "提现中", "is_highlight", 0, "order_id", 0));
            return o("flag", "0");
        });
    }

    private static JsonObject account(RestServer server, JsonObject user, String kind, String pageNo) {
        JsonArray detail = new JsonArray();
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : mine(server, "account_records", user)) {
            if (kind.equals(s(record, "kind"))) {
                records.add(record);
            }
        }
        for (JsonObject record : page(newestFirst(records), Math.max(1, toInt(pageNo, 1)))) {
            JsonObject view = record.deepCopy();
            view.remove("member_id");
            view.remove("kind");
            detail.add(view);
        }
        String cash = money(user, "return_money").setScale(2).toPlainString();
        String score = String.valueOf(n(user, "score"));
        return o("real_available_cash", cash, "available_cash", cash, "prue_available_cash", money(user, "return_money").signum() > 0 ? cash : "0",
                "real_pending_money", money(user, "pending_money").setScale(2).toPlainString(),
                "available_score", score, "prue_available_score", score,
                "next_vip_text", "1".equals(s(user, "is_vip_card")) ? "" : "开通会员，每单最高返 5%", "vip_pop_img", "img/my/vip.png",
                "detail", detail);
    }

    private static BigDecimal money(JsonObject user, String name) {
        String value = s(user, name);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    // ---------------------------------------------------------------- consignment income

    private static void incomePaths(final RestServer server) {
        // MyIncomeBean: the totals and the sold items, a page at a time.
        server.on("api/memberProduct/getCanTakeMoneyMpV3", call -> {
            JsonObject user = loggedIn(call);
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal canTake = canTakeTotal(server, user);
            BigDecimal waiting = BigDecimal.ZERO;
            BigDecimal submitted = BigDecimal.ZERO;
            List<JsonObject> items = newestFirst(mine(server, "income_items", user));
            for (JsonObject item : items) {
                BigDecimal money = takeMoney(item);
                total = total.add(money);
                if ("1".equals(s(item, "take_money_is_submit"))) {
                    submitted = submitted.add(money);
                } else if (!canTake(item)) {
                    waiting = waiting.add(money);
                }
            }
            JsonArray mps = new JsonArray();
            for (JsonObject item : page(items, Math.max(1, toInt(call.param("page"), 1)))) {
                JsonObject view = item.deepCopy();
                view.remove("member_id");
                view.addProperty("cantake_moeny", "¥" + takeMoney(item).toPlainString());
                mps.add(view);
            }
            return o("total_moeny", total.toPlainString(), "cantake_total_moeny", canTake.toPlainString(),
                    "my_cantake_total_moeny", canTake.toPlainString(), "cannottake_total_moeny", waiting.toPlainString(),
                    "in_submit_money", submitted.toPlainString(), "bank_desc", "", "mps", mps);
        });
        // MyIncomeDetailBean: what one item pays out, less its commission, which a commission coupon (cc_id) takes off.
        server.on("api/MemberProduct/getTakeMpMoneyInfoV2", call -> {
            JsonObject user = loggedIn(call);
            JsonObject item = owned(server, "income_items", user, call.param("mp_id"), "商品不存在");
            JsonObject cc = usableCc(server, user, call.param("cc_id"));
            int usable = 0;
            for (JsonObject each : mine(server, "member_cc", user)) {
                usable += "1".equals(s(each, "status")) ? 1 : 0;
            }
            BigDecimal old = takeMoney(item);
            BigDecimal off = ccOff(item, cc);
            JsonObject card = user.has("bank_card") ? user.getAsJsonObject("bank_card") : new JsonObject();
            JsonObject bank = o("bank_code", s(card, "bank_code"), "bank_id", s(card, "id"), "real_name", s(user, "real_name"));
            return o("name", s(item, "title"), "product_code", s(item, "product_code"), "image", s(item, "image"),
                    "add_time", s(item, "add_time"), "fix_price", "¥" + s(item, "fix_price"), "sale_price", s(item, "sale_price"),
                    "servant_price", "-" + s(item, "servant_price"), "service_money", "-" + s(item, "service_money"),
                    "storage_price", s(item, "storage_price"), "finally_storage_price", s(item, "storage_price"),
                    "pre_wash_price", "0", "make_up_price", "0", "cc_id", cc == null ? "0" : s(cc, "id"),
                    "cc_price", cc == null ? "" : "-¥" + off.toPlainString(), "cc_num", usable,
                    "total_old_take_money", old.toPlainString(), "total_can_take_money", old.add(off).toPlainString(),
                    "member_info", o("alipay_account", s(user, "alipay_account"), "finish_time", "预计1-3个工作日到账",
                            "isShowFace", "1".equals(s(user, "isShowFace")) ? "1" : "0", "data", bank));
        });
        // Face verification is a service that is not rebuilt: it never passes, so a member whose record asks for it
        // (isShowFace "1") never withdraws.
        server.on("api/memberBankCard/checkOCRMember", call -> {
            loggedIn(call);
            throw new RestServer.Fail("1", "人脸验证未通过");
        });
        server.on("api/memberProduct/takeMpMoneyNewV3", call -> {
            JsonObject user = loggedIn(call);
            JsonObject item = owned(server, "income_items", user, call.param("mp_id"), "商品不存在");
            if (!canTake(item)) {
                throw new RestServer.Fail("1", "该商品暂不可提现");
            }
            if ("1".equals(s(user, "isShowFace"))) {
                throw new RestServer.Fail("1", "请先完成刷脸验证");
            }
            // pay_money_type 1 pays to the bound Alipay account, 2 to the bound bank card.
            boolean card = "2".equals(call.param("pay_money_type"));
            String account = !card ? s(user, "alipay_account") : user.has("bank_card") ? s(user.getAsJsonObject("bank_card"), "number") : "";
            if (account.isEmpty() || s(user, "real_name").isEmpty()) {
                throw new RestServer.Fail("1", card ? "请先绑定银行卡" : "请先绑定支付宝并完成实名认证");
            }
            JsonObject cc = usableCc(server, user, call.param("cc_id"));
            BigDecimal money = takeMoney(item).add(ccOff(item, cc));
            if (cc != null) {
                cc.addProperty("status", "2");
            }
            item.addProperty("take_money_is_submit", "1");
            item.addProperty("status_desc", "提现中");
            server.list("income_payouts").add(o("member_id", memberId(user), "mp_id", s(item, "id"), "money", money.toPlainString(),
                    "pay_money_type", card ? "2" : "1", "account", account, "real_name", s(user, "real_name"),
                    "cc_id", cc == null ? "0" : s(cc, "id"), "add_time", now()));
            return null;
        });
    }

    private static BigDecimal takeMoney(JsonObject item) {
        return new BigDecimal(s(item, "sale_price")).subtract(new BigDecimal(s(item, "servant_price")))
                .subtract(new BigDecimal(s(item, "service_money")));
    }

    /** What a commission coupon takes off the item's commission. */
    private static BigDecimal ccOff(JsonObject item, JsonObject cc) {
        return cc == null ? BigDecimal.ZERO : new BigDecimal(s(cc, "money")).min(new BigDecimal(s(item, "servant_price")));
    }

    /** What the member can withdraw now: the income screen's cantake_total_moeny, the My tab's 寄卖收入. */
    static BigDecimal canTakeTotal(RestServer server, JsonObject user) {
        BigDecimal canTake = BigDecimal.ZERO;
        for (JsonObject item : mine(server, "income_items", user)) {
            if (canTake(item)) {
                canTake = canTake.add(takeMoney(item));
            }
        }
        return canTake;
    }

    private static boolean canTake(JsonObject item) {
        return "1".equals(s(item, "can_give_money_to_user")) && !"1".equals(s(item, "is_money_to_user"))
                && "0".equals(s(item, "take_money_is_submit")) && "0".equals(s(item, "need_day_take_money"));
    }

    private static JsonObject usableCc(RestServer server, JsonObject user, String id) {
        for (JsonObject cc : mine(server, "member_cc", user)) {
            if (id.equals(s(cc, "id")) && "1".equals(s(cc, "status"))) {
                return cc;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- show-order cash back

    private static final String[][] SHOW_SIDES = {{"sdInfo", "sd_title", "淘宝晒单返现", "1"}, {"redInfo", "red_title", "小红书晒单返现", "2"}};

    private static void showOrderPaths(final RestServer server) {
        // CommetDetailBean: the two ways to show a received order, each not sent yet (-2), under review (0),
        // passed (1) or refused (-1).
        server.on("api/cashBack/getCashBackInfo", call -> {
            JsonObject order = received(server, loggedIn(call), call.param("order_id"));
            JsonObject data = new JsonObject();
            for (String[] side : SHOW_SIDES) {
                JsonObject shown = Routes.object(Routes.object(order, "cashback_show"), side[3]);
                String status = s(shown, "status").isEmpty() ? "-2" : s(shown, "status");
                JsonArray images = new JsonArray();
                for (String imageId : s(shown, "image_ids").split(",")) {
                    JsonObject upload = byKey(server.list("uploads"), "id", imageId);
                    if (upload != null) {
                        images.add(o("id", imageId, "full_path", s(upload, "full_path"), "full_path_ori", s(upload, "full_path"),
                                "full_path_thumbnail", s(upload, "full_path")));
                    }
                }
                data.add(side[0], o(side[1], side[2], "status", status, "status_str", showStatus(status),
                        "memo", "上传晒单截图，审核通过后返现<font color='#E8380D'>¥50</font>", "url_h5", "",
                        "return_cash_type", side[3], "return_cash", "50", "image_ids", s(shown, "image_ids"), "images_url", images));
            }
            return data;
        });
        server.on("api/cashBack/commitCashBackByOrder", call -> {
            JsonObject order = received(server, loggedIn(call), call.param("order_id"));
            int sent = 0;
            for (String[] side : SHOW_SIDES) {
                String ids = call.param("image_" + side[3] + "_ids");
                if (!side[3].equals(call.param("return_cash_type" + side[3])) || ids.isEmpty()) {
                    continue;
                }
                for (String imageId : ids.split(",")) {
                    if (byKey(server.list("uploads"), "id", imageId) == null) {
                        throw new RestServer.Fail("1", "图片不存在，请重新上传");
                    }
                }
                JsonObject shown = Routes.object(Routes.object(order, "cashback_show"), side[3]);
                if ("0".equals(s(shown, "status")) || "1".equals(s(shown, "status"))) {
                    throw new RestServer.Fail("1", "已提交过晒单");
                }
                shown.addProperty("status", "0");
                shown.addProperty("image_ids", ids);
                sent++;
            }
            if (sent == 0) {
                throw new RestServer.Fail("1", "请上传图片");
            }
            return null;
        });
    }

    /** A received order with no show-order under review or passed: the My tab's order marquee offers it. */
    static boolean showOrderOpen(JsonObject order) {
        JsonObject shown = order.has("cashback_show") ? order.getAsJsonObject("cashback_show") : new JsonObject();
        for (String[] side : SHOW_SIDES) {
            String status = shown.has(side[3]) ? s(shown.getAsJsonObject(side[3]), "status") : "";
            if ("0".equals(status) || "1".equals(status)) {
                return false;
            }
        }
        return "3".equals(s(order, "status"));
    }

    private static JsonObject received(RestServer server, JsonObject user, String orderId) {
        JsonObject order = owned(server, "orders", user, orderId, "订单不存在");
        if (!"3".equals(s(order, "status"))) {
            throw new RestServer.Fail("1", "确认收货后才可晒单返现");
        }
        return order;
    }

    private static String showStatus(String status) {
        return "-2".equals(status) ? "待上传" : "0".equals(status) ? "审核中" : "1".equals(status) ? "已返现" : "审核未通过";
    }

    // ---------------------------------------------------------------- welfare club

    private static void welfarePaths(final RestServer server) {
        // WelfareRes: the member's growth level, cash back, prizes, exchange and the red bag round on now.
        server.on("welfare/index", call -> {
            JsonObject user = loggedIn(call);
            JsonObject welfare = Routes.seed(server, "welfare");
            JsonObject level = level(welfare, n(user, "face_score"));
            JsonObject next = nextLevel(welfare, level);
            JsonObject header = o("title", s(user, "nick_name"), "avatar", s(user, "avater"), "vip_name", s(level, "name"),
                    "next_vip_name", s(next, "name"), "header_bg", "img/welfare/header.jpg", "score_title", "成长值",
                    "sub_title_1", "当前等级 " + s(level, "name"), "sub_title_2", s(level, "rights"), "app_url", "",
                    "current_face_score", String.valueOf(n(user, "face_score")), "face_score_min", s(level, "min"),
                    "face_score_max", s(level, "max"));
            JsonObject cashback = o("title", "购物返现", "sub_title", "会员购物按等级返现", "bottom_title", "返现可提现到微信",
                    "cashback", "¥" + money(user, "return_money").setScale(2).toPlainString(),
                    "app_url", "feiyulive://www.scheme-host.example/native?name=callNativeCashback", "images", new JsonArray());
            JsonObject exchange = o("title", "积分兑换", "my_score", "我的积分 " + n(user, "score"), "product", welfare.get("exchange").deepCopy());
            return o("header", header, "redbag", redbag(server, user), "cashback", cashback, "exchange", exchange,
                    "act", welfare.get("act").deepCopy());
        });
        // RedBag: the round on now, when the app's countdown ends.
        server.on("welfare/getRedbag", call -> redbag(server, loggedIn(call)));
        // KnockRedBagRes: grabbing the round's red bag. Code 1 taken already, 2 none left, 3 one to take, 4 VIP only, 5 ended.
        server.on("redbag/getRedbag", call -> {
            JsonObject user = loggedIn(call);
            JsonObject round = round(server, call.param("id"));
            JsonArray details = new JsonArray();
            JsonObject mine = null;
            for (JsonObject bag : objects(round.getAsJsonArray("bags"))) {
                if (!s(bag, "member_id").isEmpty()) {
                    if (memberId(user).equals(s(bag, "member_id"))) {
                        mine = bag;
                    }
                    if (!s(bag, "alipay_account_no").isEmpty()) {
                        details.add(o("avater", s(bag, "avater"), "vip_level", s(bag, "vip_level"), "nick_name", s(bag, "nick_name"),
                                "show_time", s(bag, "take_time"), "show_money", "¥" + s(bag, "money")));
                    }
                }
            }
            JsonObject data = o("vip_app_url", "feiyulive://www.scheme-host.example/native?name=callNativeVipCardInfo",
                    "next_tip", "下一场 " + s(round, "next_title"), "myredbag_app_url", "feiyulive://www.scheme-host.example/native?name=callNativeCashback",
                    "avater", s(user, "avater"), "details", details);
            if (!"1".equals(s(round, "status"))) {
                data.addProperty("code", "5");
                data.addProperty("status_title", "本期活动已结束");
            } else if ("1".equals(s(round, "vip_only")) && !"1".equals(s(user, "is_vip_card"))) {
                data.addProperty("code", "4");
                data.addProperty("status_title", "该活动仅限VIP用户");
            } else if (mine != null && !s(mine, "alipay_account_no").isEmpty()) {
                data.addProperty("code", "1");
                data.addProperty("status_title", "您已抢到红包");
                data.addProperty("money", "¥" + s(mine, "money"));
                data.addProperty("alipay_account_no", s(mine, "alipay_account_no"));
            } else {
                for (JsonObject bag : objects(round.getAsJsonArray("bags"))) {
                    if (mine == null && s(bag, "member_id").isEmpty()) {
                        mine = bag;
                        bag.addProperty("member_id", memberId(user));
                    }
                }
                data.addProperty("code", mine == null ? "2" : "3");
                data.addProperty("status_title", mine == null ? "红包已被抢完了" : "恭喜抢到¥" + s(mine, "money") + "红包，填写支付宝账号领取");
                data.addProperty("redbag_detail_id", mine == null ? "" : s(mine, "id"));
                data.addProperty("money", mine == null ? "" : s(mine, "money"));
            }
            return data;
        });
        // Taking the grabbed red bag to an Alipay account (the transfer itself is Alipay's, not rebuilt: the record is kept).
        server.on("redbag/takeRedbag", call -> {
            JsonObject user = loggedIn(call);
            JsonObject bag = null;
            for (JsonObject round : objects(Routes.seed(server, "welfare").getAsJsonArray("rounds"))) {
                JsonObject found = byKey(round.getAsJsonArray("bags"), "id", call.param("redbag_detail_id"));
                bag = found != null && memberId(user).equals(s(found, "member_id")) ? found : bag;
            }
            if (bag == null) {
                throw new RestServer.Fail("1", "红包不存在");
            }
            if (!s(bag, "alipay_account_no").isEmpty()) {
                throw new RestServer.Fail("1", "红包已领取");
            }
            if (call.param("alipay_account_no").trim().isEmpty()) {
                throw new RestServer.Fail("1", "请输入支付宝账号");
            }
            bag.addProperty("alipay_account_no", call.param("alipay_account_no").trim());
            bag.addProperty("nick_name", s(user, "nick_name"));
            bag.addProperty("avater", s(user, "avater"));
            bag.addProperty("vip_level", String.valueOf(n(level(Routes.seed(server, "welfare"), n(user, "face_score")), "vip_level")));
            bag.addProperty("take_time", now());
            return null;
        });
        // A reminder for the next round (status 1 on, 0 off).
        server.on("remind/redbag", call -> {
            JsonObject user = loggedIn(call);
            round(server, call.param("id"));
            Routes.object(user, "redbag_reminders").addProperty(call.param("id"), "1".equals(call.param("status")) ? "1" : "0");
            return null;
        });
        // UplevelPopBean: once after the member's growth reached a new level.
        server.on("member/upLevel", call -> {
            JsonObject user = loggedIn(call);
            JsonObject level = level(Routes.seed(server, "welfare"), n(user, "face_score"));
            // Every member starts at level 1.
            boolean up = n(level, "vip_level") > Math.max(1, n(user, "seen_vip_level"));
            user.addProperty("seen_vip_level", n(level, "vip_level"));
            return o("need_level_up", up ? "1" : "0", "level_image_url", "img/welfare/level" + s(level, "vip_level") + ".png",
                    "link_url", "feiyulive://www.scheme-host.example/native?name=callNativeVipCardInfo", "vip_mes", "恭喜您升级为" + s(level, "name"));
        });
    }

    private static JsonObject level(JsonObject welfare, int score) {
        JsonObject found = null;
        for (JsonObject level : objects(welfare.getAsJsonArray("levels"))) {
            found = score >= n(level, "min") ? level : found;
        }
        return found;
    }

    private static JsonObject nextLevel(JsonObject welfare, JsonObject level) {
        for (JsonObject each : objects(welfare.getAsJsonArray("levels"))) {
            if (n(each, "vip_level") == n(level, "vip_level") + 1) {
                return each;
            }
        }
        return level;
    }

    private static JsonObject round(RestServer server, String id) {
        JsonObject round = byKey(Routes.seed(server, "welfare").getAsJsonArray("rounds"), "id", id);
        if (round == null) {
            throw new RestServer.Fail("1", "红包活动不存在");
        }
        return round;
    }

    /**
     * RedbagBean of the round on now (status 1, counting down to midnight) or else the next one (status 2, counting
     * down to its start_time); next_id is the round after it.
     */
    private static JsonObject redbag(RestServer server, JsonObject user) {
        JsonObject round = null;
        for (JsonObject each : objects(Routes.seed(server, "welfare").getAsJsonArray("rounds"))) {
            round = round == null && ("1".equals(s(each, "status")) || "2".equals(s(each, "status"))) ? each : round;
        }
        if (round == null) {
            return null;
        }
        boolean out = true;
        for (JsonObject bag : objects(round.getAsJsonArray("bags"))) {
            out &= !s(bag, "member_id").isEmpty();
        }
        boolean on = "1".equals(s(round, "status"));
        // Beijing time of day, in seconds.
        int now = seconds(Routes.stamp("HH:mm:ss"));
        int left = on ? 86400 - now : (seconds(s(round, "start_time")) - now + 86400) % 86400;
        JsonObject reminders = user.has("redbag_reminders") ? user.getAsJsonObject("redbag_reminders") : new JsonObject();
        return o("id", s(round, "id"), "title", s(round, "title"), "pre_title", s(round, "pre_title"), "sub_title", s(round, "sub_title"),
                "status", s(round, "status"), "status_str", !on ? "即将开抢" : out ? "已抢完" : "抢红包中", "is_out", out ? "1" : "0", "druation", String.valueOf(left),
                "next_id", s(round, "next_id"), "my_reminder", "1".equals(s(reminders, s(round, "next_id"))) ? "1" : "0");
    }

    private static int seconds(String clock) {
        String[] parts = clock.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }
}
