/*
 * Relays an IM status request to an optional ApiCallback, always with the raw response text. A
 * reply counts as failed when its body is not valid JSON or its "code" is something other than
 * 1000. A parsed object without any "code" field is treated as a success.
 */
package app.chat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.net.JsonCallback;

/**
 * 获取im的状态.
 */
class ImStatusApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    ImStatusApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("getIMstatus", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure(response_message);
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("getIMstatus", "response_message ="
                    + response_message);
        }
        try {
            JSONObject jsObject = new JSONObject(response_message);
            // For example, {"code":1000} reaches onSuccess, {"code":3} reaches onFailure, and
            // {"status":"on"} also reaches onSuccess because it has no code to check.
            if (jsObject.has("code")) {
                int code = jsObject.getInt("code");
                if (code != 1000) {
                    if (callback != null) {
                        callback.onFailure(response_message);
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            // A parse error reports the unparsed text and returns, so only one callback fires.
            if (callback != null) {
                callback.onFailure(response_message);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(response_message);
        }
    }
}
