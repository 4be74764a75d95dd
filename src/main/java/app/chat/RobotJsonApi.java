/*
 * Relays a robot-message request to an optional ApiCallback. The base JsonCallback handling runs
 * first and the response is logged in debug mode. The raw response text then reaches onFailure or
 * onSuccess as it arrived.
 */
package app.chat;

import android.util.Log;

import app.chat.net.JsonCallback;

/**
 * 用户获取机器人消息.
 */
class RobotJsonApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    RobotJsonApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("robotJsonApi", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure(response_message);
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("robotJsonApi", "response_message ="
                    + response_message);
        }
        // The body is not checked here, so any reply reaching onSuccess counts as a success.
        if (callback != null) {
            callback.onSuccess(response_message);
        }
    }
}
