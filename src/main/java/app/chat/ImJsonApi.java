/*
 * Reports the outcome of an IM request through the ImSdk singleton's callback, using the message
 * supplied at construction. Transport errors, bodies rejected by ImResponseUtils.isValidResponse,
 * and responses that are not a success all produce "failure" with a generic text. A success yields
 * the stored message with true. If that message is empty or null, it yields the fixed "succes"
 * text with false instead.
 */
package app.chat;

import android.text.TextUtils;
import android.util.Log;

import app.chat.sdk.ImSdk;
import app.chat.net.JsonCallback;

class ImJsonApi extends JsonCallback {
  final ChatApi api;
  final String message;
  ImJsonApi(ChatApi api, String message) {
    this.api = api;
    this.message = message;
  }

  @Override public void onFailure(int statusCode, String response_message) {
    // Unlike the other handlers here, this one logs before the base onFailure runs.
    if (ApiConfig.debug) {
      Log.i("imJsonAPi", "response_message =" + response_message);
    }
    super.onFailure(statusCode, response_message);
    ImSdk.getInstance().callback.onResult("failure", false,
        "Error, try again later");
  }

  @Override public void onSuccess(String response_message) {
    super.onSuccess(response_message);
    if (ApiConfig.debug) {
      Log.i("imJsonAPi", "response_message =" + response_message);
    }
    if (!ImResponseUtils.isValidResponse(response_message)) {
      ImSdk.getInstance().callback.onResult("failure", false,
          "Error, try again later");
      return;
    }
    if (ImResponseUtils.isSuccessResponse(response_message)) {

      if (!TextUtils.isEmpty(message)) {
        ImSdk.getInstance().callback.onResult("succes", true,message);
        return ;
      }
      ImSdk.getInstance().callback.onResult("succes", false,"succes");
    } else {
      ImSdk.getInstance().callback.onResult("failure", false,
          "Error, try again later");
    }
  }
}
