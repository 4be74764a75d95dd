/*
 * Uploads an identity-card image as a multipart POST and passes the reply, an IdCardResult inside
 * BaseResponse, to the callback. Order number and card type are snapshotted from OcrBaseParam when
 * the param is built, and device info is copied in just before the call.
 */
package com.webank.mbank.ocr.net;

import com.webank.mbank.http.HttpCall;
import com.webank.mbank.http.HttpCall.Callback;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IdCardOcrApi {

    public static void recognizeIdCard(String url, File imageFile, Callback<IdCardOcrResponse> c) {
        IdCardOcrParam param = new IdCardOcrParam();
        param.deviceInfo4 = OcrBaseParam.getDeviceInfo();
        param.imageFile = imageFile;

        HttpCall.post(url).multipartBody(param).execute(c);
    }

    public static class IdCardOcrResponse extends BaseResponse<IdCardResult> {
    }

    public static class IdCardOcrParam extends OcrBaseParam {
        public String deviceInfo4;
        public File imageFile;
        public final String orderNo5 = getOrderNo();
        public final String cardType2 = getCardType();
        public final String channel4 = "0";

        @Override
        public String toJson() {
            // Unlike the retry request, no ocrId is written here; the constant "0" goes out under
            // the key force.
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", orderNo5);
            map.put("deviceInfo", deviceInfo4);
            map.put("cardType", cardType2);
            map.put("force", channel4);

            JSONObject jsonObj = new JSONObject(map);
            return jsonObj.toString();
        }
    }
}
