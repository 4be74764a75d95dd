/*
 * Fetches protocol details with a plain GET that sends no body. The reply delivers needAuth, the
 * protocol and company names, a transaction time and a CSRF token as strings in ProtocolData.
 */
package com.webank.mbank.ocr.net;

import com.webank.mbank.http.HttpCall;
import com.webank.mbank.http.HttpCall.Callback;
import com.webank.normal.net.BaseParam;
import com.webank.normal.net.BaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProtocolApi {
    
    public static void queryProtocol(String url, Callback<ProtocolResponse> c) {
        HttpCall.get(url).execute(c);
    }

    public static class ProtocolResponse extends BaseResponse<ProtocolData> {

    }

    public static class ProtocolData implements Serializable {
        public String needAuth;
        public String protocolName;
        public String protocolCorpName;
        public String transactionTime;
        public String csrfToken;
    }

    /**
     * toJson always returns "{}" because the map it wraps is empty; queryProtocol does not build
     * this param.
     */
    public static class ProtocolParam extends BaseParam {
        @Override
        public String toJson() {
            Map<String, String> map = new HashMap<>();
            JSONObject jsonObj = new JSONObject(map);
            return jsonObj.toString();
        }
    }
}
