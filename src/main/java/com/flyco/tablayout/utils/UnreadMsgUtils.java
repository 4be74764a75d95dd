package com.flyco.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

/**
 * Badge sizes are dp values times screen density, truncated to int. At density 2.0, 8dp gives 16px
 * and 18dp gives 36px.
 */
public class UnreadMsgUtils {
    /**
     * A zero or negative count shows an empty 8dp dot that stays visible. Counts from 100 up read
     * "99+". The view needs RelativeLayout params or the cast throws.
     */
    public static void show(MsgView tv, int num) {
        if (tv == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        DisplayMetrics dm = tv.getResources().getDisplayMetrics();
        tv.setVisibility(View.VISIBLE);
        if (num <= 0) {//圆点,设置默认宽高
            tv.setStrokeWidth(0);
            tv.setText("");
            lp.width = (int) (8 * dm.density);
            lp.height = (int) (8 * dm.density);
            tv.setLayoutParams(lp);
        } else {
            // Every count gets an 18dp height. One digit gets an 18dp square; longer text wraps
            // with 6dp side padding.
            lp.height = (int) (18 * dm.density);
            if (num > 0 && num < 10) {//1-9
                lp.width = (int) (18 * dm.density);
                tv.setText(num + "");
            } else if (num > 9 && num < 100) {//10-99
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tv.setText(num + "");
            } else {//99+
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tv.setText("99+");
            }
            tv.setLayoutParams(lp);
        }
    }
    /**
     * Same as show, but a zero or negative count hides the badge as INVISIBLE, and 1-9 clears the
     * padding.
     */
    public static void b(MsgView tv, int num) {
        if (tv == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        DisplayMetrics dm = tv.getResources().getDisplayMetrics();
        tv.setVisibility(View.VISIBLE);
        if (num <= 0) {//圆点,设置默认宽高
            tv.setStrokeWidth(0);
            tv.setText("");
            lp.width = (int) (8 * dm.density);
            lp.height = (int) (8 * dm.density);
            tv.setLayoutParams(lp);
            // Set after sizing, so the hidden badge still keeps its 8dp slot in the layout.
            tv.setVisibility(View.INVISIBLE);
        } else {
            lp.height = (int) (18 * dm.density);
            if (num > 0 && num < 10) {//1-9
                lp.width = (int) (18 * dm.density);
                tv.setPadding(0, 0, 0, 0);
                tv.setText(num + "");
            } else if (num > 9 && num < 100) {//10-99
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The top padding of -1 applies only to two-digit counts.
                tv.setPadding((int) (6 * dm.density), -1, (int) (6 * dm.density), 0);
                tv.setText(num + "");
            } else {//99+
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tv.setText("99+");
            }
            tv.setLayoutParams(lp);
        }
    }
    /**
     * size is in pixels and sets both width and height. The view needs RelativeLayout params.
     */
    public static void setSize(MsgView tv, int size) {
        if (tv == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        lp.width = size;
        lp.height = size;
        tv.setLayoutParams(lp);
    }
    /**
     * Variant for badges inside a FrameLayout. A zero or negative count makes the badge GONE,
     * freeing its space.
     */
    public static void d(MsgView tv, int num) {
        if (tv == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv.getLayoutParams();
        DisplayMetrics dm = tv.getResources().getDisplayMetrics();
        tv.setVisibility(View.VISIBLE);
        if (num <= 0) {//圆点,设置默认宽高
            tv.setStrokeWidth(0);
            tv.setText("");
            lp.width = (int) (8 * dm.density);
            lp.height = (int) (8 * dm.density);
            tv.setLayoutParams(lp);
            tv.setVisibility(View.GONE);
        } else {
            lp.height = (int) (18 * dm.density);
            if (num > 0 && num < 10) {//1-9
                lp.width = (int) (18 * dm.density);
                tv.setPadding(0, 0, 0, 0);
                tv.setText(num + "");
            } else if (num > 9 && num < 100) {//10-99
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), -1, (int) (6 * dm.density), 0);
                tv.setText(num + "");
            } else {//99+

                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tv.setText("99+");
            }
            tv.setLayoutParams(lp);
        }
    }
}
