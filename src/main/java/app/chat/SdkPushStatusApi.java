/*
 * Relays a push-status request to an optional ApiCallback. Only a body that parses as JSON and has
 * "code" 1000 reaches onSuccess, with the raw response. Every other case reports the fixed text
 * "Error, try again later": transport errors, other codes, a missing "code" field and parse
 * errors.
 */
package app.chat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.net.JsonCallback;

class SdkPushStatusApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    SdkPushStatusApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("sdkPushStatus", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure("Error, try again later");
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("sdkPushStatus", "response_message ="
                    + response_message);
        }

        try {
            JSONObject root_JSONObject = new JSONObject(response_message);
            // For example, {"code":1000} succeeds here, {"code":0} fails here, and {} fails
            // through the fallback below.
            if (root_JSONObject.has("code")) {
                int code = root_JSONObject.getInt("code");
                if (code != 1000) {
                    if (callback != null) {
                        callback.onFailure("Error, try again later");
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(response_message);
                }
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached for a reply without "code" or after a JSONException, so every reply ends in
        // exactly one callback.
        if (callback != null) {
            callback.onFailure("Error, try again later");
        }
    }
}
