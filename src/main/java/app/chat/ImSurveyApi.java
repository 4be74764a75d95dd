/*
 * Relays the result of a satisfaction-survey request to an optional ApiCallback with the raw
 * response text. Transport errors, bodies that do not parse as JSON, and a "code" other than 1000
 * go to onFailure. Any other parsed body, including one with no "code" field, goes to onSuccess.
 */
package app.chat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.net.JsonCallback;

/**
 * 用户的满意度调查.
 */
class ImSurveyApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    ImSurveyApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("iMSurveyJson", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure(response_message);
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("iMSurveyJson", "response_message ="
                    + response_message);
        }
        try {
            JSONObject jsObject = new JSONObject(response_message);
            // For example, {"code":1000} and {"ok":true} both succeed, while {"code":1001} fails.
            if (jsObject.has("code")) {
                int code = jsObject.getInt("code");
                if (code != 1000) {
                    if (callback != null) {
                        callback.onFailure(response_message);
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            // The return after a parse error stops the final onSuccess from also running for the
            // same reply.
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
