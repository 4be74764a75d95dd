/*
 * Slides a view sideways while an AbsListView scrolls: onScroll records whether the list is at its
 * top or bottom edge, and onScrollStateChanged reads those flags to hide the view once per scroll,
 * then shows it again when scrolling goes idle. The hide and show animations share isAnimatorEnd,
 * which decides whether the show waits 1200 ms, and showAnimator, which lets a hide cancel a
 * pending show.
 */
package live.feiyu.app.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class MyScrollListenerToListView implements AbsListView.OnScrollListener{

    private boolean isRecycleViewScroll;
    private Context mcontext;
    private ViewGroup view;
    private boolean isAnimatorEnd;
    private ObjectAnimator showAnimator;
    private boolean isTop;
    private boolean isBottom;
    /**
     * True slides the view out to 150dp on hide and back to 0 on show; false swaps the two
     * targets.
     */
    private boolean isZoom = true;

    public MyScrollListenerToListView(Context mcontext, ViewGroup view) {
        this.view = view;
        this.mcontext = mcontext;
    }

    public MyScrollListenerToListView(Context mcontext, ViewGroup view, Boolean isZoom) {
        this.view = view;
        this.mcontext = mcontext;
        this.isZoom = isZoom;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
            // Idle always runs a show, even when no hide happened during the scroll.
            case SCROLL_STATE_IDLE:
                isRecycleViewScroll = false;
                showShareImage();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                // The guard lets only the first touch-scroll or fling of a scroll hide the view,
                // and never while the list sits at an edge.
                if (!isRecycleViewScroll && !isBottom && !isTop) {
                    isRecycleViewScroll = true;
                    hideShareImage();
                }
                break;
            case SCROLL_STATE_FLING:
                if (!isRecycleViewScroll && !isBottom && !isTop) {
                    isRecycleViewScroll = true;
                    hideShareImage();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //判断是否已经滑动到顶部或底部
        boolean canScrollDown = view.canScrollVertically(1);
        // A list too short to scroll reports both edges true, so it never hides the view.
        boolean canScrollUp = view.canScrollVertically(-1);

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
     * 图片出现动画
     */
    private void showShareImage() {
        float start = view.getTranslationX();
        ObjectAnimator oa;
        if (isZoom)
            oa = ObjectAnimator.ofFloat(view, "translationX", dp2px(0));
        else
            oa = ObjectAnimator.ofFloat(view, "translationX", dp2px(150));
        oa.setDuration(300);

        // If the last hide has finished, the show starts at once; otherwise, or before any hide,
        // it waits 1200 ms.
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
        // Cancelling a pending show keeps it from playing after the hide starts.
        if (showAnimator != null)
            showAnimator.cancel();
        float start = view.getTranslationX();
        ObjectAnimator oa;
        if (isZoom)
            oa = ObjectAnimator.ofFloat(view, "translationX", dp2px(150));
        else
            oa = ObjectAnimator.ofFloat(view, "translationX", dp2px(0));
        oa.setDuration(300);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a completed hide sets this, and the next show reads it to skip its delay.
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
        // Rounds to the nearest pixel: 150dp at density 2.0 gives 300.5, truncated to 300.
        return (int) (dipValue * scale + 0.5f);
    }
}
