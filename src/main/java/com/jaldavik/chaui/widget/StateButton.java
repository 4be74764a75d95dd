/*
 * Gives a Button a rounded, colour-changing background built in code, with a state list of three
 * GradientDrawables sharing one corner radius. White text is used in every state. No XML
 * attributes are read, so the colours and radius are fixed for every instance.
 */
package com.jaldavik.chaui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 圆角按钮，按下和不可用时换底色（聊天的发送按钮）
 */
public class StateButton extends Button {
    private static final int COLOR_NORMAL = 0xFFE8380D;
    private static final int COLOR_PRESSED = 0xFFB82C0A;
    private static final int COLOR_DISABLED = 0xFFCCCCCC;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp as pixels: with density 2 the radius is 8 px.
        float radius = 4 * context.getResources().getDisplayMetrics().density;
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first entry that matches. The negative attribute means not
        // enabled, and putting it first keeps a disabled button grey even while pressed.
        background.addState(new int[]{-android.R.attr.state_enabled}, shape(COLOR_DISABLED, radius));
        background.addState(new int[]{android.R.attr.state_pressed}, shape(COLOR_PRESSED, radius));
        // The empty state set matches any state, so it must come last as the fallback colour.
        background.addState(new int[]{}, shape(COLOR_NORMAL, radius));
        setBackground(background);
        setTextColor(Color.WHITE);
    }

    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
