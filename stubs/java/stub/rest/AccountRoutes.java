// Part of the REST server stand-in (see RestServer): the account paths. Binding a phone to a third-party
// (Taobao) sign-in, a staff member's simulated login as a member, the Alipay sign-in's auth string, and the
// account cancellation (reasons, notice, the request). Their data stands in seed-account.json ("account").
package stub.rest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(final RestServer server) {
        // The Alipay sign-in's auth string; the sign-in itself is a stand-in that answers cancelled.
        server.on("api/appMember/getAlipayLoginPid", call -> Routes.o("str",
                "apiname=com.alipay.account.auth&app_id=" + RestServer.string(account(server), "alipay_app_id")
                        + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + UUID.randomUUID()));
        // After a third-party sign-in: the code sent with sendQuickLoginCode4Union binds the phone and logs in.
        server.on("api/appMember/quickLogin4AfterUnion", call -> {
            String mobile = call.param("mobile");
            JsonObject codes = Routes.object(server.store(), "codes");
            if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(call.param("code"))) {
                throw new RestServer.Fail("1", "验证码错误");
            }
            codes.remove(mobile);
            JsonObject user = byMobile(server, mobile);
            if (user == null) {
                user = Routes.o("member_id", server.newId("member"), "mobile", mobile,
                        "nick_name", call.param("usernick"), "avater", call.param("useravater"));
                server.list("users").add(user);
            }
            user.addProperty("openid", call.param("useropenId"));
            return login(user);
        });
        // A staff member logs in as the member with this number; the app keeps the staff token to log back.
        server.on("api/appMember/imitatedLogin", call -> {
            if (!"1".equals(RestServer.string(Routes.loggedIn(call), "is_staff"))) {
                throw new RestServer.Fail("1", "无模拟登录权限");
            }
            JsonObject member = byMobile(server, call.param("mobile").trim());
            if (member == null) {
                throw new RestServer.Fail("1", "该手机号未注册");
            }
            return RestServer.string(member, "token").isEmpty() ? login(member) : Routes.o("token", RestServer.string(member, "token"),
                    "refresh_token", RestServer.string(member, "refresh_token"), "mobile", RestServer.string(member, "mobile"),
                    "nick_name", RestServer.string(member, "nick_name"));
        });
        server.on("api/memberCancel/getCancelReasonList", call -> {
            Routes.loggedIn(call);
            return account(server).get("cancel_reasons").deepCopy();
        });
        server.on("api/memberCancel/getCancelNotice", call -> account(server).get("cancel_notice").deepCopy());
        // The request is kept; the member's number is then refused at the next login (checkCancelStatus).
        server.on("api/memberCancel/setCancelMember", call -> {
            JsonObject user = Routes.loggedIn(call);
            String reason = null;
            for (JsonElement each : account(server).getAsJsonArray("cancel_reasons")) {
                if (RestServer.string(each.getAsJsonObject(), "key").equals(call.param("cancel_type"))) {
                    reason = RestServer.string(each.getAsJsonObject(), "value");
                }
            }
            if (reason == null) {
                throw new RestServer.Fail("1", "请选择注销原因");
            }
            server.list("cancel_requests").add(Routes.o("member_id", RestServer.string(user, "member_id"),
                    "mobile", RestServer.string(user, "mobile"), "cancel_type", call.param("cancel_type"),
                    "cancel_reason", call.param("cancel_reason").isEmpty() ? reason : call.param("cancel_reason"),
                    "return_mobile", call.param("return_mobile")));
            user.addProperty("cancelled", "1");
            // The result page shows the answer's message: an answer with returnCode "0" and that message.
            throw new RestServer.Fail("0", RestServer.string(account(server), "cancel_result"));
        });
    }

    private static JsonObject account(RestServer server) {
        return Routes.object(server.store(), "account");
    }

    private static JsonObject byMobile(RestServer server, String mobile) {
        for (JsonElement each : server.list("users")) {
            if (mobile.equals(RestServer.string(each.getAsJsonObject(), "mobile"))) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new token for the member, as LoginGoRegister.DataBean reads it. */
    private static JsonObject login(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        return Routes.o("token", RestServer.string(user, "token"), "refresh_token", RestServer.string(user, "refresh_token"),
                "expire_duration", "604800", "mobile", RestServer.string(user, "mobile"),
                "nick_name", RestServer.string(user, "nick_name"), "openid", user.has("openid") ? "1" : "0", "isNetred", "0");
    }
}
