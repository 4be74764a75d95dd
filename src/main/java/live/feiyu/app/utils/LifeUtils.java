/*
 * Holds one static check for whether an Activity can still take UI updates; isDestroyed needs API
 * 17 or later.
 */
package live.feiyu.app.utils;

import android.app.Activity;

public class LifeUtils {
    /**
     * 页面已不在（null、正在关闭或已销毁），这时不要再更新它的界面
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
