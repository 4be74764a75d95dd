/*
 * Checks a create-customer reply and reports to an optional ApiCallback. Only a parsed body whose
 * "code" is 1000 reaches onSuccess, which receives the raw response. Transport errors, other
 * codes, a missing "code" and unparsable JSON all send the fixed text "Error, try again later"
 * instead of the server's message.
 */
package app.chat;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.net.JsonCallback;

class CreateCustomerCheckApi extends JsonCallback {
    final ChatApi api;
    final ApiCallback callback;
    CreateCustomerCheckApi(ChatApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i("createCustomer", "response_message ="
                    + response_message);
        }
        if (callback != null) {
            callback.onFailure("Error, try again later");
        }
    }

    @Override public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i("createCustomer", "response_message ="
                    + response_message);
        }

        JSONObject root_JSONObject = null;

        try {
            root_JSONObject = new JSONObject(response_message);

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
                // Returning here means the fallback failure below only runs for replies that have
                // no "code" or that failed to parse.
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when there is no "code" field or when parsing threw. For example, {"data":1}
        // ends here as a failure.
        if (callback != null) {
            callback.onFailure("Error, try again later");
        }
    }
}
