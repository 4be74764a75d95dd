/*
 * Throttles repeated clicks using one static timestamp shared by every caller.
 */
package live.feiyu.app.utils;

public class CommonUtils {
    private static long lastClickTime;
    /**
     * 防止快速点击
     *
     * @param time 毫秒
     * @return true:是，false:不是
     */
    public static boolean isFastDoubleClick(long time) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isClick;
        if (0 < currentTimeMillis - lastClickTime
                && currentTimeMillis - lastClickTime < time) {
            isClick = true;
        } else {
            // Only accepted clicks move the timestamp. With time 500 and an accepted click at
            // 1000, a call at 1300 returns true and a call at 1600 is accepted.
            isClick = false;
            lastClickTime = currentTimeMillis;
        }
        return isClick;
    }
}
