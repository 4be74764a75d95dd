// Stand-in for MagicIndicator's ColorTransitionPagerTitleView: a tab title whose colour fades between
// the normal and the selected colour when it is selected or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private ValueAnimator fade;
    private boolean laidOut;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * The library colours this title in step with the scroll, in onEnter and onLeave, leaving
     * onSelected empty; this stub fades over 150 ms.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        fadeTo(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        fadeTo(mNormalColor);
    }

    private void fadeTo(int color) {
        if (fade != null) {
            fade.cancel();
        }
        int from = getCurrentTextColor();
        if (!laidOut || from == color) {
            setTextColor(color);
            return;
        }
        fade = ValueAnimator.ofObject(new ArgbEvaluator(), from, color);
        fade.setDuration(150);
        fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTextColor((Integer) animation.getAnimatedValue());
            }
        });
        fade.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        laidOut = true;
    }
}
