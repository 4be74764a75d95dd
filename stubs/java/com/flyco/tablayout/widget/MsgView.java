// Stand-in for FlycoTabLayout's MsgView (com.flyco.tablayout.widget.MsgView): the badge text view that
// the first-commit com.flyco.tablayout.utils.UnreadMsgUtils sizes. Only what UnreadMsgUtils calls, over a
// plain TextView.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(0xFFF00000);
        background.setCornerRadius(9 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
    }

    public void setStrokeWidth(int strokeWidth) {
        background.setStroke(strokeWidth, 0xFFFFFFFF);
    }
}
