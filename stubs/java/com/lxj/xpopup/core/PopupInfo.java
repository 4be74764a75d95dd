// Stand-in for XPopup's PopupInfo: the settings the builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.b.PopupPosition;
import com.lxj.xpopup.c.i;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public boolean autoFocusEditText = true;
    public View atView;
    public PopupPosition popupPosition;
    public i callback;
}
