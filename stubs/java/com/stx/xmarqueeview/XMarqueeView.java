// Stand-in for XMarqueeView: a ViewFlipper whose pages hold the adapter's item views (the layout's
// "itemCount" a page, else 1), sliding up to the next page every 3 seconds. With setFlippingLessCount
// (false) a single page does not flip.
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper {
    private int itemCount = 1;
    private boolean flippingLessCount = true;
    private b_2<?> adapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("itemCount".equals(attrs.getAttributeName(i))) {
                    itemCount = Math.max(1, attrs.getAttributeIntValue(i, 1));
                }
            }
        }
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setAdapter(b_2<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    public void setFlippingLessCount(boolean flippingLessCount) {
        this.flippingLessCount = flippingLessCount;
    }

    @Override
    public void startFlipping() {
        if (flippingLessCount || getChildCount() > 1) {
            super.startFlipping();
        }
    }

    void refresh() {
        removeAllViews();
        int count = adapter.getItemCount();
        for (int start = 0; start < count; start += itemCount) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            for (int position = start; position < Math.min(start + itemCount, count); position++) {
                View view = adapter.onCreateView(this);
                page.addView(view);
                adapter.onBindView(page, view, position);
            }
            addView(page);
        }
        if (getChildCount() <= 1 && !flippingLessCount) {
            stopFlipping();
        }
    }
}
