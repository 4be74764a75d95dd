// Stand-in for BGABaseAdapter's BGABaseAdapterUtil (also named baseadapter.c_2 in the code, pointed
// here): dp to pixels with the display's density; a(dp) is the obfuscated name of dp2px.
package cn.bingoogolapple.baseadapter;

import android.content.res.Resources;

public class BGABaseAdapterUtil {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int a(float dpValue) {
        return dp2px(dpValue);
    }
}
