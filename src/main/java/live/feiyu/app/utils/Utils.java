/*
 * Click throttling with a one-second window and formatting of second counts as play times.
 */
package live.feiyu.app.utils;

import java.util.Locale;

public class Utils {
    /**
     * 距上次接受的点击不到 1 秒，算连点
     */
    public static boolean isFastClick() {
        return CommonUtils.isFastDoubleClick(1000);
    }

    /**
     * 秒数显示为 分:秒，满一小时为 时:分:秒，如 65 → 01:05
     */
    public static String getPlayTime(int seconds) {
        // E.g. 3725 gives 1 h, 2 min, 5 s, shown as "01:02:05".
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
