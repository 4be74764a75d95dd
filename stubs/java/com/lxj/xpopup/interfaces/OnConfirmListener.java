// Stand-in for XPopup's OnConfirmListener: called when the confirm button of a confirm popup is clicked.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
