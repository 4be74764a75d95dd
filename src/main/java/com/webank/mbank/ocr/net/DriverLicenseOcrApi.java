/*
 * Posts a driver-licence image as a multipart request and delivers the reply, a
 * DriverLicenseOcrResult inside BaseResponse, to the callback. Device info and business scene are
 * copied from OcrBaseParam's static state when the call is made, and the order number when the
 * param object is built.
 */
package com.webank.mbank.ocr.net;

import com.webank.mbank.http.HttpCall;
import com.webank.mbank.http.HttpCall.Callback;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DriverLicenseOcrApi {

    public static void recognizeDriverLicense(String url, File imageFile, Callback<DriverLicenseOcrResponse> c) {
        DriverLicenseOcrParam param = new DriverLicenseOcrParam();
        param.deviceInfo3 = OcrBaseParam.getDeviceInfo();
        param.imageFile = imageFile;
        // Read from the static setter's value; if setBizScene was never called, this is null.
        param.bizScene = OcrBaseParam.getBizScene();

        HttpCall.post(url).multipartBody(param).execute(c);
    }

    public static class DriverLicenseOcrResponse extends BaseResponse<DriverLicenseOcrResult> {
    }

    public static class DriverLicenseOcrParam extends OcrBaseParam {
        public String deviceInfo3;
        public File imageFile;
        public String bizScene;

        public final String orderNo4 = getOrderNo();
        public final String channel3 = "0";
        public final String ocrId3 = getOcrId();

        @Override
        public String toJson() {
            // Writes four keys, orderNo, deviceInfo, bizScene and channel, with channel always
            // "0"; key order in the output need not follow the put order, since the source is a
            // HashMap.
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", orderNo4);
            map.put("deviceInfo", deviceInfo3);
            map.put("bizScene", bizScene);
            map.put("channel", channel3);

            JSONObject jsonObj = new JSONObject(map);
            return jsonObj.toString();
        }
    }
}
