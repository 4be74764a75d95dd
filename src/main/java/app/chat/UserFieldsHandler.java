/*
 * Receives the user-fields response for ChatApi.getUserFields. It stores the outcome in that
 * instance's cache fields, forwards it to the caller's handler and clears fetchInProgress so later
 * lookups can proceed.
 */
package app.chat;

import android.text.TextUtils;
import android.util.Log;

import app.chat.net.JsonCallback;

/**
 * 自定义字段 JsonCallback
 */
class UserFieldsHandler extends JsonCallback {
    final ChatApi chatApi;
    final ApiCallback callback;

    UserFieldsHandler(ChatApi chatApi, ApiCallback callback) {
        this.chatApi = chatApi;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        super.onFailure(statusCode, responseString);
        if (ApiConfig.debug) {
            Log.i("getUserFieldsresponse", "response_message =" + responseString);
        }
        // The failure time opens the 300 000 ms window in which getUserFields replays this error.
        chatApi.lastFetchTime = System.currentTimeMillis();
        chatApi.cachedUserFieldsError = responseString;
        if (callback != null) {
            // With a handler, a blank text is replaced by a fixed message, and that replacement is
            // both cached and passed on; without a handler, the raw text stays cached.
            if (TextUtils.isEmpty(responseString.trim())) {
                responseString = "Error, try again later";
            }
            chatApi.cachedUserFieldsError = responseString;
            callback.onFailure(responseString);
        }

        chatApi.fetchInProgress = false;
    }

    @Override
    public void onSuccess(String responseString) {
        super.onSuccess(responseString);
        if (ApiConfig.debug) {
            Log.i("getUserFieldsresponse", "response_message =" + responseString);
        }
        // This success is cached for all later getUserFields calls.
        chatApi.cachedUserFields = responseString;
        if (callback != null) {
            callback.onSuccess(responseString);
        }
        chatApi.fetchInProgress = false;
    }


}
