/*
 * Posts a further vehicle-licence image as multipart like VehicleLicenseOcrApi, but also sends the
 * ocrId held in OcrBaseParam; the reply is again a VehicleLicenseResult. Order number, ocrId and
 * side are snapshotted when the param is built, and device info and business scene just before the
 * post, so all of them must be set in OcrBaseParam first.
 */
package com.webank.mbank.ocr.net;

import com.webank.mbank.http.HttpCall;
import com.webank.mbank.http.HttpCall.Callback;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VehicleLicenseRetryOcrApi {
    
    public static void recognizeVehicleLicenseRetry(String url, File imageFile, Callback<VehicleLicenseRetryOcrResponse> c) {
        VehicleLicenseRetryOcrParam param = new VehicleLicenseRetryOcrParam();
        param.deviceInfo7 = OcrBaseParam.getDeviceInfo();
        param.imageFile = imageFile;
        param.bizScene3 = OcrBaseParam.getBizScene();

        HttpCall.post(url).multipartBody(param).execute(c);
    }

    public static class VehicleLicenseRetryOcrResponse extends BaseResponse<VehicleLicenseResult> {
    }

    public static class VehicleLicenseRetryOcrParam extends OcrBaseParam {
        public String deviceInfo7;
        public File imageFile;
        public String bizScene3;
        public final String orderNo8 = getOrderNo();
        public final String channel7 = "0";
        public String ocrId6 = getOcrId();
        public String vehicleLicenseSide3 = getVehicleLicenseSide();

        @Override
        public String toJson() {
            // Writes six keys: orderNo, deviceInfo, vehicleLicenseSide, channel, ocrId and
            // bizScene, with channel fixed to "0".
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", orderNo8);
            map.put("deviceInfo", deviceInfo7);
            map.put("vehicleLicenseSide", vehicleLicenseSide3);
            map.put("channel", channel7);
            map.put("ocrId", ocrId6);
            map.put("bizScene", bizScene3);

            JSONObject jsonObj = new JSONObject(map);
            return jsonObj.toString();
        }
    }
}
