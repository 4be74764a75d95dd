/*
 * Posts a vehicle-licence image as multipart and delivers a VehicleLicenseResult to the callback.
 * The licence side is taken from OcrBaseParam's vehicleLicenseSide and read together with the
 * order number when the param is built, while device info and business scene are copied in just
 * before the post.
 */
package com.webank.mbank.ocr.net;

import com.webank.mbank.http.HttpCall;
import com.webank.mbank.http.HttpCall.Callback;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VehicleLicenseOcrApi {

    /**
     * setVehicleLicenseSide and setOrderNo must be called before this method; values set later are
     * not seen by this request.
     */
    public static void recognizeVehicleLicense(String url, File imageFile, Callback<VehicleLicenseOcrResponse> c) {
        VehicleLicenseOcrParam param = new VehicleLicenseOcrParam();
        param.deviceInfo6 = OcrBaseParam.getDeviceInfo();
        param.imageFile = imageFile;
        param.bizScene2 = OcrBaseParam.getBizScene();

        HttpCall.post(url).multipartBody(param).execute(c);
    }

    public static class VehicleLicenseOcrResponse extends BaseResponse<VehicleLicenseResult> {
    }

    public static class VehicleLicenseOcrParam extends OcrBaseParam {
        public String deviceInfo6;
        public File imageFile;
        public String bizScene2;
        public final String orderNo7 = getOrderNo();
        public final String channel6 = "0";
        public String vehicleLicenseSide2 = getVehicleLicenseSide();
        public String ocrId5;

        @Override
        public String toJson() {
            // Writes orderNo, deviceInfo, vehicleLicenseSide, channel and bizScene, with channel
            // always "0".
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", orderNo7);
            map.put("deviceInfo", deviceInfo6);
            map.put("vehicleLicenseSide", vehicleLicenseSide2);
            map.put("channel", channel6);
            map.put("bizScene", bizScene2);

            JSONObject jsonObj = new JSONObject(map);
            return jsonObj.toString();
        }
    }
}
