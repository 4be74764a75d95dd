// Stand-in for XPopup's AttachPopupView: the content under the builder's atView, or above it when there
// is no room below.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void configureContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.LEFT;
    }

    /** The atView's bounds in this overlay's coordinates: left, top, right, bottom. */
    protected int[] anchorBounds() {
        View at = popupInfo.atView;
        int[] anchor = new int[2];
        int[] self = new int[2];
        at.getLocationInWindow(anchor);
        getLocationInWindow(self);
        int left = anchor[0] - self[0];
        int top = anchor[1] - self[1];
        return new int[]{left, top, left + at.getWidth(), top + at.getHeight()};
    }

    @Override
    protected void placeContent(View content) {
        if (popupInfo.atView == null) {
            return;
        }
        int[] at = anchorBounds();
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x = Math.max(0, Math.min(at[0], getWidth() - w));
        int y = at[3] + h > getHeight() && at[1] - h >= 0 ? at[1] - h : at[3];
        content.layout(x, y, x + w, y + h);
    }
}
