// Stand-in for XPopup's CenterPopupView: the content centred in the window, at most 86% of its width
// when the layout asks for the full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void configureContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.width = (int) (screenWidth() * 0.86f);
        }
    }
}
