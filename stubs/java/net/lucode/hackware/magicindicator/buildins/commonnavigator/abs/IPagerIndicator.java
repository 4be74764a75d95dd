// Stand-in for MagicIndicator's IPagerIndicator (also named commonnavigator.a.c_2 in the code, pointed
// here): a view drawn over the titles, told their positions and the page moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

public interface IPagerIndicator {
    /** Each entry is {left, right, contentLeft, contentRight} of one title. */
    void onPositionDataProvide(List<int[]> positions);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
