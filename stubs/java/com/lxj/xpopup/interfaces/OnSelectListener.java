// Stand-in for XPopup's OnSelectListener: called with the position and text of the chosen list row.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
