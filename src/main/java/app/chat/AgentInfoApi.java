/*
 * Relays the result of an agent-info request to an optional ApiCallback. The base JsonCallback
 * handling runs first. The raw response is logged only when ApiConfig.debug is set, and the
 * response text reaches onFailure or onSuccess unchanged.
 */
package app.chat;

import android.util.Log;

import app.chat.net.JsonCallback;

/**
 * 获取客服信息.
 */
class AgentInfoApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    AgentInfoApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("agentInfo", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure(response_message);
        }
    }

    /**
     * No check is made on the body here, so any reply that reaches onSuccess is passed on as a
     * success.
     */
    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("agentInfo", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onSuccess(response_message);
        }
    }
}
