/*
 * Posts an identity-card image as multipart like IdCardOcrApi, but also sends the ocrId held in
 * OcrBaseParam; the reply is again an IdCardResult. setOcrId, setOrderNo and setCardType must run
 * before the param is built, or those fields are null.
 */
package com.webank.mbank.ocr.net;

import com.webank.mbank.http.HttpCall;
import com.webank.mbank.http.HttpCall.Callback;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IdCardRetryOcrApi {

    public static void recognizeIdCardRetry(String url, File imageFile, Callback<IdCardRetryOcrResponse> c) {
        IdCardRetryOcrParam param = new IdCardRetryOcrParam();
        param.deviceInfo5 = OcrBaseParam.getDeviceInfo();
        param.imageFile = imageFile;

        HttpCall.post(url).multipartBody(param).execute(c);
    }

    public static class IdCardRetryOcrResponse extends BaseResponse<IdCardResult> {
    }

    public static class IdCardRetryOcrParam extends OcrBaseParam {
        public String deviceInfo5;
        public File imageFile;
        public final String orderNo6 = getOrderNo();
        public final String cardType3 = getCardType();
        public final String channel5 = "0";
        /**
         * Read once at construction, so a later setOcrId does not affect this request.
         */
        public final String ocrId4 = getOcrId();

        @Override
        public String toJson() {
            // Writes five keys: orderNo, deviceInfo, cardType, force (always "0") and ocrId.
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", orderNo6);
            map.put("deviceInfo", deviceInfo5);
            map.put("cardType", cardType3);
            map.put("force", channel5);
            map.put("ocrId", ocrId4);

            JSONObject jsonObj = new JSONObject(map);
            return jsonObj.toString();
        }
    }
}
