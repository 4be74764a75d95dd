/*
 * Two small helpers: copy text and confirm it with a toast, and check whether a given app package
 * is installed.
 */
package live.feiyu.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class OpenUtils {
    /**
     * 复制到剪贴板并提示
     */
    public static void isCopy(Context context, String text) {
        ClipboardUtils.doCopy(context, text);
        ToastUtil.normalInfo(context, "复制成功");
    }

    /**
     * 装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // The lookup throws NameNotFoundException when the package isn't installed; flag 0
            // asks for no extra details.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
