// Stand-in for MagicIndicator's IPagerTitleView (also named commonnavigator.a.d_2 in the code, pointed
// here): a tab title told when it becomes selected or not.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
