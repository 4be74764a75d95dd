package live.feiyu.app.activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import live.feiyu.app.Members;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

/** The shop tests' member: the seed's first user, logged in on the device, and the store records of its shop. */
final class ShopMember {
    private ShopMember() {
    }

    static RestServer logIn() throws Exception {
        // ButterKnife's click debouncing is one static flag, set again by a main-looper post that a test
        // ending right after a click leaves unrun; a new test starts with it set.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        RestServer server = TestServer.get();
        Members.logInSeedMember();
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

    /** A new order of the member in the given status, for one of the product. */
    static JsonObject newOrder(RestServer server, String id, String status, String spuId) {
        JsonObject order = find(server, "orders", "id", "4003").deepCopy();
        order.addProperty("id", id);
        order.addProperty("order_no", "FY20240601" + id);
        order.addProperty("status", status);
        order.getAsJsonArray("items").get(0).getAsJsonObject().addProperty("spu_id", spuId);
        synchronized (server.store()) {
            server.store().getAsJsonArray("orders").add(order);
        }
        return order;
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
