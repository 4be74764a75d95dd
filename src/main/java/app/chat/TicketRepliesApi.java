/*
 * Relays the result of fetching ticket replies to an optional ApiCallback. The base JsonCallback
 * handling runs first, then a log line in debug mode only. A reply that
 * ImResponseUtils.isValidResponse rejects goes to onFailure. Either way the caller receives the
 * raw response text.
 */
package app.chat;

import android.util.Log;

import app.chat.net.JsonCallback;

class TicketRepliesApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    TicketRepliesApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("getTicketReplies", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure(response_message);
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("getTicketReplies", "response_message ="
                    + response_message);
        }
        // Validation is skipped entirely when no callback was given.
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
