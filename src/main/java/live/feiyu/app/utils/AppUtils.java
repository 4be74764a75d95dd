package live.feiyu.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Locale;

public class AppUtils {
    /**
     * 设备号：系统的 ANDROID_ID
     */
    public static String ObtainDeviceIDReally(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 设备号：保存过的优先，没有时用 ANDROID_ID
     */
    public static String ObtainDeviceID(Context context) {
        String deviceId = SharedPreferencesUtils.getInstance(context).getDeviceId();
        return Tools.isEmpty(deviceId) ? ObtainDeviceIDReally(context) : deviceId;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 系统语言：中文为 zh，其他为 en
     */
    public static String isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage().endsWith("zh") ? "zh" : "en";
    }
}
