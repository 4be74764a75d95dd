/*
 * Relays the survey-availability request to an optional ApiCallback. The raw body reaches
 * onSuccess only when it parses as JSON and has "code" equal to 1000. Network errors, other codes,
 * a missing "code" and parse errors all report the fixed text "Error, try again later", so the
 * server's own message never reaches the caller.
 */
package app.chat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.net.JsonCallback;

/**
 * 获取im的是否接受反馈的状态.
 */
class HasSurveyApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    HasSurveyApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("hasSurvey", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure("Error, try again later");
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("hasSurvey", "response_message ="
                    + response_message);
        }
        try {
            JSONObject root_JSONObject = new JSONObject(response_message);
            // For example, {"code":1000} succeeds, {"code":4001} fails here, and {} skips this
            // block and fails below.
            if (root_JSONObject.has("code")) {
                int code = root_JSONObject.getInt("code");
                if (code != 1000) {
                    if (callback != null) {
                        callback.onFailure("Error, try again later");
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(response_message);
                }
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This fallback catches both the missing-"code" case and a JSONException, so every reply
        // yields exactly one callback.
        if (callback != null) {
            callback.onFailure("Error, try again later");
        }
    }
}
