package app.chat;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.net.JsonCallback;

/**
 * Answer of createCustomer with a callback: success with the server's text when "code" is 1000
 * and the customer is not blocked; otherwise failure with the server's message, the blacklist
 * notice, or the fixed text.
 */
class CreateCustomerCallbackApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;

    CreateCustomerCallbackApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("createCustomer", "response_message =" + response_message);
        }
        callback.onFailure("Error, try again later");
    }

    @Override
    public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("createCustomer", "response_message =" + response_message);
        }
        try {
            JSONObject root = new JSONObject(response_message);
            if (root.optInt("code") != 1000) {
                String message = root.optString("message");
                callback.onFailure(TextUtils.isEmpty(message) ? "Error, try again later" : message);
                return;
            }
            JSONObject customer = root.getJSONObject("customer");
            if ("true".equals(customer.optString("is_blocked").toLowerCase())) {
                JSONObject company = root.optJSONObject("company");
                String notice = company == null ? "" : company.optString("black_list_notice");
                callback.onFailure(TextUtils.isEmpty(notice) ? "Error, try again later" : notice);
                return;
            }
            callback.onSuccess(response_message);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure("Error, try again later");
        }
    }
}
