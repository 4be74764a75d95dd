// Stand-in for the Alipay SDK's AuthTask (sign-in): no Alipay client is reachable, so every
// authorisation answers as cancelled by the user (resultStatus 6001, empty result).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Runs on a worker thread in the app; returns resultStatus, result and memo. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
