/*
 * Queries order information by posting a JSON body with the user id and order number taken from
 * OcrBaseParam; the reply type OrderInfoResult declares no fields.
 */
package com.webank.mbank.ocr.net;

import com.webank.mbank.http.HttpCall;
import com.webank.mbank.http.HttpCall.Callback;
import com.webank.normal.net.BaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderInfoApi {

    public static void queryOrderInfo(String url, Callback<OrderInfoResponse> c) {
        OrderInfoParam param = new OrderInfoParam();
        HttpCall.post(url).jsonBody(param).execute(c);
    }

    public static class OrderInfoResponse extends BaseResponse<OrderInfoResult> {
    }

    public static class OrderInfoResult implements Serializable {
    }

    /**
     * The field initialisers read the static state at construction, so setUserId and setOrderNo
     * must run before queryOrderInfo is called.
     */
    public static class OrderInfoParam extends OcrBaseParam {
        public String orderNo2 = getOrderNo();
        public String sessionId2 = getSessionId();
        public String userId2 = getUserId();

        @Override
        public String toJson() {
            // Only userId and orderNo are written to the body.
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId2);
            map.put("orderNo", orderNo2);

            JSONObject jsonObj = new JSONObject(map);
            return jsonObj.toString();
        }
    }
}
