/*
 * Relays the result of posting replies to an optional ApiCallback. The base JsonCallback handling
 * runs first, then a log line in debug mode only. A body rejected by
 * ImResponseUtils.isValidResponse is sent to onFailure even after a successful transfer. The raw
 * response text is what the caller receives either way.
 */
package app.chat;

import android.util.Log;

import app.chat.net.JsonCallback;

class PutRepliesApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    PutRepliesApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("putReplies", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure(response_message);
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("putReplies", "response_message ="
                    + response_message);
        }
        // No validation happens when the callback is null.
        if (callback != null) {
            if (!ImResponseUtils.isValidResponse(response_message)) {
                if (callback != null) {
                    callback.onFailure(response_message);
                }
                return;
            }
            callback.onSuccess(response_message);
        }
    }
}
