package live.feiyu.app.activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import live.feiyu.app.TestServer;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

/** The shop tests' member: the seed's first user, logged in on the device, and the store records of its shop. */
final class ShopMember {
    private ShopMember() {
    }

    static RestServer logIn() throws IOException {
        RestServer server = TestServer.get();
        server.store().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("token", "member1001");
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setIsLogin("true");
        prefs.setLoginToken("member1001");
        return server;
    }

    /** The record of the named list whose key holds the value, or null. */
    static JsonObject find(RestServer server, String list, String key, String value) {
        synchronized (server.store()) {
            for (JsonElement each : server.store().getAsJsonArray(list)) {
                if (value.equals(each.getAsJsonObject().get(key).getAsString())) {
                    return each.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The newest order holding the product, or null. */
    static JsonObject orderOf(RestServer server, String spuId) {
        JsonObject found = null;
        synchronized (server.store()) {
            for (JsonElement each : server.store().getAsJsonArray("orders")) {
                JsonArray items = each.getAsJsonObject().getAsJsonArray("items");
                if (spuId.equals(items.get(0).getAsJsonObject().get("spu_id").getAsString())) {
                    found = each.getAsJsonObject();
                }
            }
        }
        return found;
    }
}
