/*
 * getUserAgent builds the header from the app version, SDK level, language flag, stored login
 * token, device id and the UMENG_CHANNEL manifest value; one lazily made instance is shared.
 */
package live.feiyu.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 请求头里的 User-Agent，和网页里的一样：
 * 应用版本号(平台类型:Android_linux)(Android系统版本)(语言)(平台唯一id:2-loginToken-did)(渠道)
 * 服务端从这里认出登录的用户
 */
public class UserAgent {
    private static UserAgent userAgent;

    public static UserAgent getInstance() {
        if (userAgent == null) {
            userAgent = new UserAgent();
        }
        return userAgent;
    }

    public String getUserAgent(Context context) {
        String umChannel = null;
        try {
            // If the lookup throws, umChannel stays null and is written as "null".
            umChannel = PackageManagerUitls.getMateDataValue(context, "UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferencesUtils spu = SharedPreferencesUtils.getInstance(context);
        // A missing or empty token is sent as "0".
        String loginToken = (Tools.isEmpty(spu.getLoginToken())) ? "0" : spu.getLoginToken();
        // The OS part is the SDK level, not the release name, e.g. "Android28".
        return "feiyu://" + AppUtils.getVersionName(context) + "(Android_linux;Android" + android.os.Build.VERSION.SDK_INT + ";"
                + AppUtils.isZh(context) + ";ID:2-" + loginToken + "-" + AppUtils.ObtainDeviceID(context) + "-" + umChannel + ")";
    }
}
