/*
 * Relays an IM settings request to an optional ApiCallback with the raw response text. The body
 * fails only when it cannot be parsed as JSON or has a "code" other than 1000. An object without a
 * "code" is passed on as a success.
 */
package app.chat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.net.JsonCallback;

// im of the settings
class ImSettingsApi extends JsonCallback {
  final ChatApi api;
  final ApiCallback callback;
  ImSettingsApi(ChatApi api, ApiCallback callback) {
    this.api = api;
    this.callback = callback;
  }

  @Override public void onFailure(int statusCode, String response_message) {
    super.onFailure(statusCode, response_message);
    if (ApiConfig.debug) {
      Log.i("getIMSettings", "response_message ="
          + response_message);
    }
    if (callback != null) {
      callback.onFailure(response_message);
    }
  }

  @Override public void onSuccess(String response_message) {
    super.onSuccess(response_message);
    if (ApiConfig.debug) {
      Log.i("getIMSettings", "response_message ="
          + response_message);
    }
    try {
      JSONObject jsObject = new JSONObject(response_message);
      // For example, {"code":1000} and {} both succeed, while {"code":500} fails.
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
      if (callback != null) {
        callback.onFailure(response_message);
      }
      // Returning keeps the success call below from also running after a parse failure.
      return;
    }
    if (callback != null) {
      callback.onSuccess(response_message);
    }
  }
}
