/*
 * Relays a quit-queue request to an optional ApiCallback with the raw response text. Success here
 * requires a "code" of 2000, not the 1000 that ImStatusApi and similar handlers check. A body that
 * fails to parse or has another code is reported as a failure, while one with no "code" is passed
 * on as a success.
 */
package app.chat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.net.JsonCallback;

class QuitQueueApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    QuitQueueApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("quitQueue", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure(response_message);
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("quitQueue", "response_message ="
                    + response_message);
        }
        try {
            JSONObject jsObject = new JSONObject(response_message);
            if (jsObject.has("code")) {
                int code = jsObject.getInt("code");
                // For example, {"code":1000} is a failure for this request, while {"code":2000}
                // and {} both succeed.
                if (code != 2000) {
                    if (callback != null) {
                        callback.onFailure(response_message);
                    }
                    return;
                }
            }
        } catch (JSONException e) {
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
