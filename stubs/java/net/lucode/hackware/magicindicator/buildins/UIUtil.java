// Stand-in for MagicIndicator's UIUtil (also named buildins.b_2 in the code, pointed here): dp to
// pixels; a(context, dp) is the obfuscated name of dip2px.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }

    public static int a(Context context, double dpValue) {
        return dip2px(context, dpValue);
    }
}
