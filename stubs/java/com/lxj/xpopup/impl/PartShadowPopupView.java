// Stand-in for XPopup's PartShadowPopupView: the content across the window right under the builder's
// atView; the overlay and its shadow start there, so the part above stays usable.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void configureContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected FrameLayout.LayoutParams overlayParams() {
        FrameLayout.LayoutParams params = super.overlayParams();
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            popupInfo.atView.getLocationInWindow(at);
            params.topMargin = at[1] + popupInfo.atView.getHeight();
        }
        return params;
    }

    @Override
    protected void placeContent(View content) {
    }
}
