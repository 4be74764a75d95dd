/*
 * Small helpers: an empty-string test, a repeat-click check, a Toast through the application
 * context and layout inflation without a parent.
 */
package live.feiyu.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import live.feiyu.app.app.MyApplication;

public class Tools {
    public static boolean isEmpty(String str) {
        // Only null and "" count as empty; " " does not.
        return str == null || str.length() == 0;
    }

    /**
     * 距上次接受的点击不到 time 毫秒，算连点
     */
    public static boolean isFastDoubleClick(int time) {
        return CommonUtils.isFastDoubleClick(time);
    }

    /**
     * 用应用的 Context 弹出提示
     */
    public static void showPrompt(String msg) {
        Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载布局，不放进父布局
     */
    public static View LoadXmlView(Context context, int layoutId) {
        // With no parent, the XML root's layout_width and layout_height are dropped until the view
        // is added somewhere.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
