// Part of the REST server stand-in (see RestServer): the address's region, real name, the bank card and the Alipay
// account of a member. (The address book's paths stand in Routes.)
package stub.rest;

import static stub.rest.Routes.loggedIn;
import static stub.rest.Routes.o;
import static stub.rest.Routes.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registers handlers on the RestServer that keep a logged-in member's real name and ID number, one
 * bank card and an Alipay account as properties of the member's user object, throwing
 * RestServer.Fail with code "1" on bad input. Binding a card or an Alipay account first needs a
 * real name, and a card can be changed or unbound only by the stored card's id. A card number
 * needs 16 to 19 digits; it is masked into bank_code and left out of the card info answer.
 * putRegion looks up the province, city and district codes in the nested "regions" and writes them
 * onto an address.
 */
final class AddressRoutes {
    private AddressRoutes() {
    }

    static void register(final RestServer server) {
        // RealNameBean.
        server.on("api/identifyIdCard/isIdentifyRealName", call -> {
            JsonObject user = loggedIn(call);
            return o("is_real_name", s(user, "real_name").isEmpty() ? 0 : 1, "real_name", s(user, "real_name"), "id_card", s(user, "id_card"));
        });
        server.on("api/identifyIdCard/identifyIdCardName", call -> {
            JsonObject user = loggedIn(call);
            Routes.require(call.param("real_name"), "请输入真实姓名");
            if (!call.param("id_card").matches("\\d{17}[\\dXx]")) {
                throw new RestServer.Fail("1", "身份证号码格式不正确");
            }
            user.addProperty("real_name", call.param("real_name").trim());
            user.addProperty("id_card", call.param("id_card").toUpperCase());
            return null;
        });
        // BankCardBean: the member's one bank card, or an empty bank_code.
        server.on("api/memberBankCard/getMemberCardInfo", call -> {
            JsonObject user = loggedIn(call);
            JsonObject card = user.has("bank_card") ? user.getAsJsonObject("bank_card").deepCopy() : o("id", "", "bank_code", "");
            card.remove("number");
            card.addProperty("memo", "提现将打入绑定的银行卡；<br>仅支持实名认证本人的储蓄卡。");
            return card;
        });
        server.on("api/memberBankCard/addMemberBankCard", call -> {
            JsonObject user = account(call);
            if (user.has("bank_card")) {
                throw new RestServer.Fail("1", "您已绑定银行卡，请更换或解绑后再添加");
            }
            user.add("bank_card", bankCard(server, call.param("bank_code")));
            return null;
        });
        server.on("api/memberBankCard/changeMemberBankCard", call -> {
            JsonObject user = account(call);
            ownCard(user, call.param("id"));
            user.add("bank_card", bankCard(server, call.param("bank_code")));
            return null;
        });
        server.on("api/memberBankCard/disBindMemberBankCard", call -> {
            JsonObject user = loggedIn(call);
            ownCard(user, call.param("id"));
            user.remove("bank_card");
            return null;
        });
        server.on("api/memberBankCard/addMemberAlipayAccount", call -> {
            JsonObject user = account(call);
            String account = call.param("alipay_account");
            if (!account.matches("1\\d{10}") && !account.matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]+")) {
                throw new RestServer.Fail("1", "请输入正确的支付宝账号（手机号或邮箱）");
            }
            user.addProperty("alipay_account", account);
            return null;
        });
    }

    /** A member may bind a card or an Alipay account only in the name they verified. */
    private static JsonObject account(RestServer.Call call) {
        JsonObject user = loggedIn(call);
        if (s(user, "real_name").isEmpty()) {
            throw new RestServer.Fail("1", "请先完成实名认证");
        }
        return user;
    }

    private static void ownCard(JsonObject user, String id) {
        if (!user.has("bank_card") || !id.equals(s(user.getAsJsonObject("bank_card"), "id"))) {
            throw new RestServer.Fail("1", "银行卡不存在");
        }
    }

    /** A debit card from its number (16 to 19 digits); the bank is told by the number's first digits. */
    private static JsonObject bankCard(RestServer server, String number) {
        if (!number.matches("\\d{16,19}")) {
            throw new RestServer.Fail("1", "请输入正确的银行卡号");
        }
        String bank = number.startsWith("6222") || number.startsWith("6212") ? "中国工商银行"
                : number.startsWith("6227") || number.startsWith("6217") ? "中国建设银行" : "银联储蓄卡";
        return o("id", server.newId("bank_card"), "number", number, "bank_name", bank, "bank_type", "储蓄卡",
                "bank_img", "img/bank/" + number.substring(0, 4) + ".png",
                "bank_code", number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4));
    }

    /** Puts the province, city and district the codes name (from the seed's "regions") on the address. */
    static void putRegion(RestServer server, JsonObject address, RestServer.Call call) {
        JsonObject province = region(server.list("regions"), call.param("province_code"));
        JsonObject city = province == null ? null : region(province.getAsJsonArray("citys"), call.param("city_code"));
        JsonObject district = city == null ? null : region(city.getAsJsonArray("areas"), call.param("district_code"));
        if (district == null) {
            throw new RestServer.Fail("1", "请选择所在地区");
        }
        address.addProperty("province_code", s(province, "code"));
        address.addProperty("province_name", s(province, "name"));
        address.addProperty("city_code", s(city, "code"));
        address.addProperty("city_name", s(city, "name"));
        address.addProperty("district_code", s(district, "code"));
        address.addProperty("district_name", s(district, "name"));
    }

    private static JsonObject region(com.google.gson.JsonArray list, String code) {
        for (JsonElement each : list) {
            if (!code.isEmpty() && code.equals(s(each.getAsJsonObject(), "code"))) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }
}
