/*
 * Checks connectivity through ConnectivityManager's currently active network.
 */
package live.feiyu.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * 当前有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // A missing connectivity service is treated as offline.
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, for example in airplane mode, info is null and the result is
        // false.
        return info != null && info.isConnected();
    }
}
