package live.feiyu.app.utils;

import android.content.Context;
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

    private static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
