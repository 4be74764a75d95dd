/*
 * Sends a bank-card photo for recognition as a multipart POST and hands the parsed reply, a
 * BankCardResult wrapped in BaseResponse, to the caller's callback. The request values come from
 * the static state in OcrBaseParam, so that state must be set before recognizeBankCard runs.
 */
package com.webank.mbank.ocr.net;

import com.webank.mbank.http.HttpCall;
import com.webank.mbank.http.HttpCall.Callback;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BankCardOcrApi {

    public static void recognizeBankCard(String url, File imageFile, Callback<BankCardOcrResponse>  c) {
        // orderNo3 and ocrId2 are copied from the shared static state when this object is built,
        // so setter calls made after this point do not reach this request.
        BankCardOcrParam param = new BankCardOcrParam();
        param.deviceInfo2 = OcrBaseParam.getDeviceInfo();
        param.imageFile = imageFile;

        HttpCall.post(url).multipartBody(param).execute(c);
    }

    public static class BankCardOcrResponse extends BaseResponse<BankCardResult> {
    }

    public static class BankCardOcrParam extends OcrBaseParam {
        public String deviceInfo2;
        public File imageFile;
        public final String orderNo3 = getOrderNo();
        public final String channel2 = "0";
        public final String ocrId2 = getOcrId();

        @Override
        public String toJson() {
            // Produces the JSON metadata only, with channel2 sent under the key force; the image
            // file is not part of this string.
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", orderNo3);
            map.put("deviceInfo", deviceInfo2);
            map.put("ocrId", ocrId2);
            map.put("force", channel2);

            JSONObject jsonObj = new JSONObject(map);
            return jsonObj.toString();
        }
    }
}
