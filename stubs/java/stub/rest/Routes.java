// Part of the REST server stand-in (see RestServer): the paths that read or change the store.
// Paths not listed here answer from the seed's "pages" (data as the app's beans read it).
package stub.rest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

final class Routes {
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
        server.on("api/appMember/logout", call -> {
            loggedIn(call).remove("token");
            return null;
        });
        // The event log's batch upload: kept as sent.
        server.on("api/appLog/upload", call -> {
            server.list("logs").add(JsonParser.parseString(call.param("data")));
            return null;
        });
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
}
