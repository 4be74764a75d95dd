/*
 * Relays the article-list result to an optional ApiCallback after the base JsonCallback handling
 * and a log line written only in debug mode. A reply is forwarded as a success only when
 * ImResponseUtils.isValidResponse accepts it; otherwise it goes to onFailure. Both paths carry the
 * raw response text.
 */
package app.chat;

import android.util.Log;

import app.chat.net.JsonCallback;

/**
 * 获取文章列表.
 */
class ListArticlesApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    ListArticlesApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("listArticlesJsonAPi", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure(response_message);
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("listArticlesJsonAPi", "response_message ="
                    + response_message);
        }
        // The body is only checked when there is a callback to receive the result.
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
