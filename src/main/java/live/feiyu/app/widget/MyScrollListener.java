package live.feiyu.app.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Slides the given view off to the right while the RecyclerView scrolls and back once it settles.
 * A scroll that starts at the top or bottom edge leaves it in place.
 */
public class MyScrollListener extends RecyclerView.OnScrollListener {

    private boolean isRecycleViewScroll;
    private Context mcontext;
    private ViewGroup view;
    private boolean isAnimatorEnd;
    private boolean isTop;
    private boolean isBottom;
    private ObjectAnimator showAnimator;

    public MyScrollListener(Context mcontext, ViewGroup view) {
        this.view = view;
        this.mcontext = mcontext;
    }

    /**
     * Callback invoked when the RecyclerView has been scrolled. This will be
     * called after the scroll has completed.
     * <p>
     * This callback will also be called if visible item range changes after a layout
     * calculation. In that case, dx and dy will be 0.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        //判断是否已经滑动到顶部或底部
        boolean canScrollDown = recyclerView.canScrollVertically(1);
        // canScrollVertically(1) is false at the bottom edge and canScrollVertically(-1) is false
        // at the top. A list too short to scroll counts as both.
        boolean canScrollUp = recyclerView.canScrollVertically(-1);

        if (!canScrollDown) {
            isBottom = true;
        } else {
            isBottom = false;
        }

        if (!canScrollUp) {
            isTop = true;
        } else {
            isTop = false;
        }
    }

    /**
     * Callback method to be invoked when RecyclerView's scroll state changes.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
     *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Cleared so the next drag or fling can hide the view again.
                isRecycleViewScroll = false;
                // Runs on every idle state, even when nothing was hidden, and animates to 0
                // anyway.
                showShareImage();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // The isRecycleViewScroll guard stops a drag followed by a fling from starting a
                // second hide.
                if (!isRecycleViewScroll && !isBottom && !isTop) {
                    isRecycleViewScroll = true;
                    hideShareImage();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (!isRecycleViewScroll && !isBottom && !isTop) {
                    isRecycleViewScroll = true;
                    hideShareImage();
                }
                break;
        }
    }

    /**
     * 图片出现动画
     */
    private void showShareImage() {
        float start = view.getTranslationX();
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX", dp2px(0));
        oa.setDuration(300);

        // If a hide is still running or never ran, the return waits 1200 ms. After a completed
        // hide it starts at once.
        if (!isAnimatorEnd)
            oa.setStartDelay(1200);
        showAnimator = oa;
        oa.start();

    }

    /**
     * 图片消失动画
     */
    private void hideShareImage() {
        isAnimatorEnd = false;
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        float start = view.getTranslationX();
        // 150 dp to the right, which is 300 px at density 2.0.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX", dp2px(150));
        oa.setDuration(300);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a finished hide sets this, so after a cancelled hide the next show is
                // delayed.
                isAnimatorEnd = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        oa.start();


    }

    /**
     * dp->px转换公式
     *
     * @param dipValue dp
     * @return px
     */
    private int dp2px(float dipValue) {
        float scale = mcontext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5, where plain
        // truncation would give 4.
        return (int) (dipValue * scale + 0.5f);
    }
}
