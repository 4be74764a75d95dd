/*
 * Starts payments through two SDKs. The Alipay path runs the blocking payV2 call on a new thread
 * and sends the raw result map to the caller's Handler. The WeChat path builds a PayReq from a
 * JSON string in the bean and hands it to WxUtil. If any JSON key is missing, a toast is shown and
 * no request is made.
 */
package live.feiyu.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import live.feiyu.app.bean.PayResultBean;
import live.feiyu.app.wxapi.WxUtil;

/**
 * 支付：支付宝的结果以 what 为 SDK_PAY_FLAG、obj 为结果 Map 的消息发给调用方的 Handler；
 * 微信支付的结果由微信回调页带回
 */
public class PayUtil {
    /**
     * The Message.what value for Alipay results, so the caller's Handler can tell them apart from
     * its other messages.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Lazily created single instance; the class keeps no other state.
     */
    private static PayUtil instance;

    public static synchronized PayUtil getInstance() {
        if (instance == null) {
            instance = new PayUtil();
        }
        return instance;
    }

    /**
     * 支付宝支付，orderInfo 为服务端签好的订单串。支付在子线程里进行
     */
    public void aliPay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs off the main
                // thread; true asks the SDK to show its loading indicator.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // The Handler's Looper decides where the result is handled; a main-thread Handler
                // brings it back to the UI thread.
                Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 微信支付。pay_params 为服务端返回的 JSON：appid、partnerid、prepayid、package、noncestr、timestamp、sign
     */
    public void wxPay(PayResultBean bean, Context context) {
        try {
            // pay_params arrives as a JSON string inside the response and is parsed here.
            JSONObject json = new JSONObject(bean.getData().getPay_params());
            PayReq req = new PayReq();
            // getString throws JSONException for any missing key, so an incomplete set of
            // parameters never reaches WxUtil.
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            new WxUtil(context).pay(req);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.normalInfo(context, "支付参数有误");
        }
    }
}
