/*
 * Reads screen sizes in pixels from the context's DisplayMetrics.
 */
package live.feiyu.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
    /**
     * 屏幕宽度，像素
     */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * 屏幕高度，像素
     */
    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * 连同状态栏在内的整屏高度，像素（全屏弹窗取它为高，不裁剪时盖住状态栏）
     */
    public static int getStatusHeight(Context context) {
        // The status bar height is found by its framework resource name; id 0 means no such
        // resource, and then nothing is added.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // For example, a metric height of 1920 px plus a 72 px status bar gives 1992.
        return getScreenHeight(context) + (id > 0 ? context.getResources().getDimensionPixelSize(id) : 0);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
