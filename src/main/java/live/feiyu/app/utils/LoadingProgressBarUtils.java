/*
 * Creates a LoadingDialog from the context alone; the message argument is never read.
 */
package live.feiyu.app.utils;

import android.content.Context;

import live.feiyu.app.view.LoadingDialog;

public class LoadingProgressBarUtils {
    /**
     * 建一个加载框（还没显示），由调用方 show/dismiss。所有调用方传的文字都是空串，加载框不显示文字
     */
    public static LoadingDialog showLoadingToast(Context context, String message) {
        return new LoadingDialog(context);
    }
}
