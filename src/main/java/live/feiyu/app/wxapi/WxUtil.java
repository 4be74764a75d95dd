/*
 * Wraps one IWXAPI, created and registered with APP_ID at construction, and sends two requests
 * through it: authorization for user info and payment. Each method first checks that WeChat is
 * installed; if not, it only shows a toast and returns without sending.
 */
package live.feiyu.app.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import live.feiyu.app.utils.ToastUtil;

/**
 * 微信授权登录和微信支付的请求。结果由微信回调页（WXEntryActivity 发 WxRes，WXPayEntryActivity 发 PayFinishEvent）带回。
 * 没装微信时只提示
 */
public class WxUtil {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private final Context mContext;
    private final IWXAPI api;

    public WxUtil(Context context) {
        mContext = context;
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * 请求微信授权（snsapi_userinfo）
     */
    public void loginToWx() {
        if (!api.isWXAppInstalled()) {
            ToastUtil.normalInfo(mContext, "你还没有安装微信哦");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A fixed state string, so every login request carries the same value.
        req.state = "wx_login";
        api.sendReq(req);
    }

    /**
     * 调起微信支付，req 为服务端下单返回的参数
     */
    public void pay(PayReq req) {
        if (!api.isWXAppInstalled()) {
            ToastUtil.normalInfo(mContext, "你还没有安装微信哦");
            return;
        }
        // Registers the app id carried in the order before sending, so the payment goes out under
        // the id the server returned even when it differs from APP_ID.
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
