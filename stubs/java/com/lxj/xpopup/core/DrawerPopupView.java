// Stand-in for XPopup's DrawerPopupView: the content at full height along the left side, or the right
// side when the builder's popup position is Right.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.b.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void configureContent(FrameLayout.LayoutParams params) {
        params.gravity = popupInfo.popupPosition == PopupPosition.Right ? Gravity.RIGHT : Gravity.LEFT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
