/*
 * Reads one string value from this app's manifest meta-data through PackageManager.
 */
package live.feiyu.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageManagerUitls {
    /**
     * 读 AndroidManifest.xml 里 application 的 meta-data
     */
    public static String getMateDataValue(Context context, String name) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // metaData is null when the application declares no meta-data at all; getString also gives
        // null for a missing name or a non-string value.
        return info.metaData == null ? null : info.metaData.getString(name);
    }
}
