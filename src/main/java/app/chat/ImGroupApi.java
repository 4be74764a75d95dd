/*
 * Relays an IM group request's outcome to an optional ApiCallback, always passing the raw response
 * text. A body is refused only if it fails to parse as JSON or carries a "code" other than 1000. A
 * valid object with no "code" field counts as a success.
 */
package app.chat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.net.JsonCallback;

class ImGroupApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    ImGroupApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("getImGroupApi", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure(response_message);
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("getImGroupApi", "response_message ="
                    + response_message);
        }
        try {
            JSONObject jsObject = new JSONObject(response_message);
            // A missing "code" is not an error here, unlike in HasSurveyApi. For example,
            // {"data":[]} falls through to onSuccess.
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
            // An unparsable body is reported as a failure with its raw text. The return stops
            // onSuccess from also firing.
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
