// Stand-in for MagicIndicator's FragmentContainerHelper (also named magicindicator.b_2 in the code,
// pointed here): selects a tab without a ViewPager, moving the indicator over the given duration with
// the given interpolator. a(index) = handlePageSelected, b(ms) = setDuration, a(interpolator) =
// setInterpolator.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private int duration = 150;
    private int lastSelectedIndex;
    private ValueAnimator animator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(final int selectedIndex) {
        // Choosing the index already selected calls onPageSelected again here, where the library's
        // helper returns at once; a new animation always starts from the last index, not from
        // where a running one had got to.
        if (selectedIndex == lastSelectedIndex) {
            magicIndicator.onPageSelected(selectedIndex);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        magicIndicator.onPageSelected(selectedIndex);
        animator = ValueAnimator.ofFloat(lastSelectedIndex, selectedIndex);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                int position = (int) Math.floor(value);
                magicIndicator.onPageScrolled(position, value - position, 0);
            }
        });
        animator.start();
        lastSelectedIndex = selectedIndex;
    }

    public void a(int selectedIndex) {
        handlePageSelected(selectedIndex);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void b(int duration) {
        setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator;
    }

    public void a(Interpolator interpolator) {
        setInterpolator(interpolator);
    }
}
