/*
 * Relays the result of an article search to an optional ApiCallback, after the base JsonCallback
 * handling and a log line written only in debug mode. A successful HTTP reply whose body fails
 * ImResponseUtils.isValidResponse is still reported through onFailure. Both paths hand the caller
 * the raw response text.
 */
package app.chat;

import android.util.Log;

import app.chat.net.JsonCallback;

/**
 * 搜索文章.
 */
class ArticlesSearchApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    ArticlesSearchApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("articlesSearchJsonAPi", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure(response_message);
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("articlesSearchJsonAPi", "response_message ="
                    + response_message);
        }
        // The validity check runs only when a callback exists. With a null callback the method
        // ends after logging.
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
