// Stand-in for MagicIndicator's CommonNavigatorAdapter (also named commonnavigator.a.a_2 in the code,
// pointed here): the number of tabs, each tab's title view, and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
