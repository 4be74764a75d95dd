/*
 * Three entry points share one path into show, which displays a short Toast; calls from a
 * background thread are reposted to the main looper first.
 */
package live.feiyu.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示：三种用在不同场合（出错、一般信息、普通提示），都以系统 Toast 短暂显示
 */
public class ToastUtil {

    public static void Errortoast(Context context, String msg) {
        show(context, msg);
    }

    public static void Infotoast(Context context, String msg) {
        show(context, msg);
    }

    public static void normalInfo(Context context, String msg) {
        show(context, msg);
    }

    private static void show(final Context context, final String msg) {
        // 网络回调的工作线程里也会调用，Toast 放到主线程显示
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted Runnable calls show again on the main thread, where the looper check
            // passes and the Toast is made.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg);
                }
            });
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
