/*
 * Small, independent static helpers for device and app facts: device id, version name, language
 * code, string and phone-number checks, opening the dialer, manifest meta-data and resource URIs.
 * ObtainDeviceID falls back to ObtainDeviceIDReally, and getAppMetaData goes through
 * PackageManagerUitls.
 */
package live.feiyu.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.Locale;
import java.util.regex.Pattern;

import live.feiyu.app.app.MyApplication;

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
        // A stored id wins whenever Tools.isEmpty says it has content; otherwise the system value
        // is read on each call and isn't saved here.
        return Tools.isEmpty(deviceId) ? ObtainDeviceIDReally(context) : deviceId;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if this app's own package lookup fails, which yields an empty name
            // instead of an exception.
            return "";
        }
    }

    /**
     * 系统语言：中文为 zh，其他为 en
     */
    public static String isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the language code is checked, so zh-CN and zh-TW both give zh; every other language
        // gives en.
        return locale.getLanguage().endsWith("zh") ? "zh" : "en";
    }

    /**
     * 有值：不为 null、不是空白，也不是字符串 "null"
     */
    public static boolean isValue(String value) {
        // Because of trim, "  " and " null " both count as having no value.
        return value != null && value.trim().length() > 0 && !"null".equals(value.trim());
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String mobile) {
        // Pattern.matches needs the whole string to match: 12345678901 passes, while
        // +8612345678901 or a 12-digit number fails.
        return mobile != null && Pattern.matches("1\\d{10}", mobile);
    }

    /**
     * 打开拨号界面，号码已填好
     */
    public static void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK is needed because the application context, not an activity, starts the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getAppContext().startActivity(intent);
    }

    /**
     * 读 application 的 meta-data（如渠道 UMENG_CHANNEL），读不到时为 null
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            return PackageManagerUitls.getMateDataValue(context, key);
        } catch (PackageManager.NameNotFoundException e) {
            // Covers this package not being found; a missing key already gives null from
            // getMateDataValue.
            return null;
        }
    }

    /**
     * 资源图片的 Uri 字符串：android.resource://包名/资源 id
     */
    public static String imageTranslateUri(Context context, int resId) {
        // The int id is appended in decimal by string concatenation.
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }
}
