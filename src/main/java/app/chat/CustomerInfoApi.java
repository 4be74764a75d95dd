package app.chat;

import android.util.Log;

import app.chat.sdk.ImSdk;
import app.chat.net.JsonCallback;

/**
 * Answer of getCustomerInfo, reported through the ImSdk callback: the customer record with true,
 * or the fixed failure text. tag names the call in the debug log.
 */
class CustomerInfoApi extends JsonCallback {
    final ChatApi api;
    final String tag;

    CustomerInfoApi(ChatApi api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onFailure(int statusCode, String response_message) {
        super.onFailure(statusCode, response_message);
        if (ApiConfig.debug) {
            Log.i(tag, "response_message =" + response_message);
        }
        ImSdk.getInstance().callback.onResult("failure", false, "Error, try again later");
    }

    @Override
    public void onSuccess(String response_message) {
        super.onSuccess(response_message);
        if (ApiConfig.debug) {
            Log.i(tag, "response_message =" + response_message);
        }
        if (ImResponseUtils.isValidResponse(response_message) && ImResponseUtils.isSuccessResponse(response_message)) {
            ImSdk.getInstance().callback.onResult("succes", true, response_message);
            return;
        }
        ImSdk.getInstance().callback.onResult("failure", false, "Error, try again later");
    }
}
