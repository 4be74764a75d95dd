// Stand-in for XPopup's OnCancelListener (obfuscated as com.lxj.xpopup.c.a_2): called when the cancel
// button of a confirm popup is clicked.
package com.lxj.xpopup.c;

public interface a_2 {
    void onCancel();
}
