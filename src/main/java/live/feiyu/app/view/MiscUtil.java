package live.feiyu.app.view;

import android.content.Context;

/**
 * Small view helpers.
 */
public class MiscUtil {

    /**
     * dp to pixels on this screen, rounded; 15dp is 45px at density 3.
     */
    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
