/*
 * Epoch milliseconds as a long or decimal string, and Date formatting with a caller's pattern.
 */
package live.feiyu.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * 当前时间，毫秒
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间的毫秒数，字符串
     */
    public static String getTime() {
        return String.valueOf(now());
    }

    public static String dateToString(Date date, String pattern) {
        // Locale.CHINA decides month and weekday names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
