package app.chat;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.chat.util.SignUtils;

/**
 * Reads the server's answers (a JSON object; "code" 1000 is success) and builds the JSON bodies
 * of the customer calls.
 */
class ImResponseUtils {

    /**
     * A non-empty text holding a JSON object.
     */
    static boolean isValidResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            new JSONObject(response);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    static boolean isSuccessResponse(String response) {
        try {
            return new JSONObject(response).optInt("code") == 1000;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The customer's fields: info, then the entries of both extras maps; a later key replaces an
     * earlier one. Null maps are skipped.
     */
    static Map<String, Object> mergeMaps(Map info, Map extras1, Map extras2) {
        Map<String, Object> merged = new LinkedHashMap<>();
        for (Map map : new Map[]{info, extras1, extras2}) {
            if (map == null) {
                continue;
            }
            for (Object key : map.keySet()) {
                merged.put(String.valueOf(key), map.get(key));
            }
        }
        return merged;
    }

    static JSONObject getAppInfo(Context context) throws JSONException {
        JSONObject appInfo = new JSONObject();
        appInfo.put("app_name", SignUtils.getAppName(context));
        appInfo.put("app_version", SignUtils.getAppVersion(context));
        appInfo.put("device", SignUtils.getDevice());
        appInfo.put("platform_name", "android");
        appInfo.put("platform_version", Build.VERSION.RELEASE);
        return appInfo;
    }

    /**
     * Body of the create-customer call: the signing fields, app_id for a non-empty groupId, the
     * customer's fields and the app facts.
     */
    static JSONObject buildSignedParams(Map<String, Object> customer, JSONObject appInfo, String nonce, String timestamp,
                                        String echoStr, String sdkToken, String sdkVersion, String signature, String groupId) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("nonce", nonce);
        root.put("timestamp", timestamp);
        root.put("echostr", echoStr);
        root.put("sdk_token", sdkToken);
        root.put("sdk_version", sdkVersion);
        root.put("signature", signature);
        root.put("platform_name", "android");
        if (!TextUtils.isEmpty(groupId)) {
            root.put("app_id", groupId);
        }
        root.put("customer", new JSONObject(customer));
        root.put("device", appInfo);
        return root;
    }

    /**
     * Body of the update-user call: {"customer": the merged fields}.
     */
    static JSONObject buildBody(Map info, Map extras1, Map extras2) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("customer", new JSONObject(mergeMaps(info, extras1, extras2)));
        return root;
    }
}
