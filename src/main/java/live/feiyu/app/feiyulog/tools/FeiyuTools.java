package live.feiyu.app.feiyulog.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import live.feiyu.app.app.MyApplication;

/**
 * Time, device ids and device data for the event log's sessions and events.
 */
public class FeiyuTools {

    private static final String PREFS = "feiyu_log";
    private static final String KEY_DEVICE_ID = "device_id";

    private static volatile FeiyuTools instance;

    private FeiyuTools() {
    }

    public static FeiyuTools getInstance() {
        if (instance == null) {
            synchronized (FeiyuTools.class) {
                if (instance == null) {
                    instance = new FeiyuTools();
                }
            }
        }
        return instance;
    }

    /** The current time in milliseconds. */
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * The id this app gave the device: made once, kept in the app's preferences, so it stays the same
     * until the app's data is cleared.
     */
    public synchronized String ObtainDeviceID() {
        SharedPreferences prefs = context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** The device's own id (Settings.Secure.ANDROID_ID). */
    public String ObtainDeviceIDReally() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device and app data stored with each session, as JSON. */
    public String getNativeData() {
        Context context = context();
        JSONObject data = new JSONObject();
        data.put("brand", Build.BRAND);
        data.put("model", Build.MODEL);
        data.put("os", "Android");
        data.put("osVersion", Build.VERSION.RELEASE);
        data.put("sdkInt", Build.VERSION.SDK_INT);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            data.put("appVersion", info.versionName);
            data.put("appVersionCode", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // Not reachable for the app's own package.
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        data.put("screenWidth", metrics.widthPixels);
        data.put("screenHeight", metrics.heightPixels);
        return data.toJSONString();
    }

    private static Context context() {
        return MyApplication.getInstance().getApplicationContext();
    }
}
