package live.feiyu.mylibrary.util;

/**
 * Guard against double taps on buttons that send a request.
 */
public class ApiCallback {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when called again within a second of the last accepted tap: the tap is to be ignored.
     * Otherwise the tap is accepted and starts a new second.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** The same guard as isFastClick(), sharing its clock. */
    public static boolean isValid() {
        return isFastClick();
    }
}
