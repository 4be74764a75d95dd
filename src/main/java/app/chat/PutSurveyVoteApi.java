/*
 * Relays a survey-vote request to an optional ApiCallback. The base JsonCallback handling runs
 * first and the response is logged in debug mode. The raw response text then reaches onFailure or
 * onSuccess unchanged.
 */
package app.chat;

import android.util.Log;

import app.chat.net.JsonCallback;

class PutSurveyVoteApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    PutSurveyVoteApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("putSurveyVote", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure(response_message);
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("putSurveyVote", "response_message ="
                    + response_message);
        }
        // The body is not inspected here, so any reply that reaches onSuccess is reported as a
        // success.
        if (callback != null) {
            callback.onSuccess(response_message);
        }
    }
}
