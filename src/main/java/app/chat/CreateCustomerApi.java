/*
 * Handles the create-customer reply and reports only through the ImSdk singleton. A transport
 * failure, a JSON parse error or a code other than 1000 each produce a "failure" result. A
 * customer flagged as blocked goes to blockedCallback together with the company's blacklist
 * notice. Otherwise the returned customer id is passed to ChatApi.handleCustomerCreated with the
 * stored domain, key and group.
 */
package app.chat;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.sdk.ImSdk;
import app.chat.net.JsonCallback;

/**
 * Reports through the ImSdk singleton callbacks, not an ApiCallback. It keeps the company domain,
 * key and group so they can go to handleCustomerCreated with the returned id.
 */
class CreateCustomerApi extends JsonCallback {
  final ChatApi api;
  final String companyDomain;
  final String authentication;
  final String groupId;
  CreateCustomerApi(ChatApi api, String companyDomain, String authentication, String groupId) {
    this.api = api;
    this.companyDomain = companyDomain;
    this.authentication = authentication;
    this.groupId = groupId;
  }

  @Override public void onFailure(int statusCode, String response_message) {
    super.onFailure(statusCode, response_message);
    if (ApiConfig.debug) {
      Log.i("createCustomer", "response_message ="
          + response_message);
    }
    ImSdk.getInstance().callback.onResult("failure", false,
        "Error, try again later");
  }

  @Override public void onSuccess(String response_message) {
    super.onSuccess(response_message);
    if (ApiConfig.debug) {
      Log.i("createCustomer", "response_message ="
          + response_message);
    }

    // Stays empty unless the reply carries a "message" field. When it does, that text replaces the
    // generic error shown to the listener.
    String message = "";

    JSONObject root_JSONObject = null;

    try {
      root_JSONObject = new JSONObject(response_message);

      // A reply without a "code" field skips this whole block, and no callback is fired at all.
      if (root_JSONObject.has("code")) {
        int code = root_JSONObject.getInt("code");
        if (code != 1000) {
          if (root_JSONObject.has("message")) {
            message = root_JSONObject.getString("message");
          }
          String return_msg =
              TextUtils.isEmpty(message) ? "Error, try again later" : message;
          ImSdk.getInstance().callback.onResult("failure", false, return_msg);
          return;
        }

        // The notice is read before the customer section so it is ready if the customer turns out
        // to be blocked. If the reply's notice is empty, it stays "".
        String black_list_notice = "";

        if (root_JSONObject.has("company")) {
          JSONObject company_JSONObject = root_JSONObject.getJSONObject("company");
          if (company_JSONObject.has("black_list_notice")) {
            String black_list_noticeStr = company_JSONObject.getString("black_list_notice");
            if (!TextUtils.isEmpty(black_list_noticeStr)) {
              black_list_notice = company_JSONObject.getString("black_list_notice");
            }
          }
        }

        if (root_JSONObject.has("customer")) {
          JSONObject customer_JSONObject = root_JSONObject.getJSONObject("customer");

          String is_blocked = "";
          if (customer_JSONObject.has("is_blocked")) {
            is_blocked = customer_JSONObject.getString("is_blocked");
            // Lower-casing lets "TRUE" or "True" match the check below. A missing field stays ""
            // and counts as not blocked.
            is_blocked = is_blocked.toLowerCase();
          }

          if (is_blocked.equals("true")) {
            ImSdk.getInstance().blockedCallback.onResult(is_blocked, black_list_notice);
            return;
          }

          // When the customer has no "id", no callback fires and the request ends silently.
          if (customer_JSONObject.has("id")) {
            String customerId = customer_JSONObject.getString("id");
            ChatApi.handleCustomerCreated(api, companyDomain, authentication, customerId, groupId, response_message);
          }
        }
      }

    } catch (JSONException e) {
      e.printStackTrace();
      ImSdk.getInstance().callback.onResult("failure", false, "Error, try again later");
    }
  }
}
