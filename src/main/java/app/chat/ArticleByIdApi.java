/*
 * Relays the result of an article-by-id request to an optional ApiCallback, after the base
 * JsonCallback handling and a log line written only in debug mode. A successful HTTP reply still
 * goes to onFailure when ImResponseUtils.isValidResponse rejects its body. In every case the
 * caller receives the raw response text.
 */
package app.chat;

import android.util.Log;

import app.chat.net.JsonCallback;

/**
 * 根据id获取文章内容.
 */
class ArticleByIdApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    ArticleByIdApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("articlesJsonById", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure(response_message);
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("articlesJsonById", "response_message ="
                    + response_message);
        }
        // Without a callback the body is never checked, because no one would receive the result.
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
