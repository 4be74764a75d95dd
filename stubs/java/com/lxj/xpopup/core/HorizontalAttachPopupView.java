// Stand-in for XPopup's HorizontalAttachPopupView: the content beside the builder's atView, to its right
// when there is room, else to its left, centred on it vertically.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

public class HorizontalAttachPopupView extends AttachPopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(View content) {
        if (popupInfo.atView == null) {
            return;
        }
        int[] at = anchorBounds();
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x = at[2] + w <= getWidth() ? at[2] : Math.max(0, at[0] - w);
        int y = Math.max(0, Math.min((at[1] + at[3] - h) / 2, getHeight() - h));
        content.layout(x, y, x + w, y + h);
    }
}
