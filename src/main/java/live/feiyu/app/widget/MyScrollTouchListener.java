/*
 * Slides a view sideways around scrolling of whatever view this listener is attached to. onTouch
 * hides the view on every move and, on release, posts a message that the Handler uses to poll the
 * touched view's scrollY until it stops changing, then shows the view. Since no animator is kept,
 * a hide does not cancel a show that is still waiting.
 */
package live.feiyu.app.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class MyScrollTouchListener implements View.OnTouchListener {

    private boolean isRecycleViewScroll;
    private Context mcontext;
    private ViewGroup view;
    private boolean isAnimatorEnd;
    private boolean isTop;
    private boolean isBottom;
    private boolean isZoom = true;
    /**
     * scrollY from the previous poll; it starts at 0 and is not reset between gestures.
     */
    private int lastY = 0;
    private int touchEventId = -9983761;

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that creates the
     * listener.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View scroll = (View) msg.obj;
            // msg.obj is the touched view from onTouch, not the animated field view.
            if (msg.what == touchEventId) {
                if (lastY == scroll.getScrollY()) {
                    //滚动已经停止
                    showShareImage();
                } else {
                    // Rechecks every 50 ms, longer than a frame, so a fling that moves once a frame
                    // is seen moving. One whose scrollY reads 400, 430, 445, 445 triggers the show
                    // on the fourth check.
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroll), 50);
                    // Stored after posting the next check, so that check compares against this
                    // reading.
                    lastY = scroll.getScrollY();
                }
            }
        }
    };

    public MyScrollTouchListener(Context mcontext, ViewGroup view) {
        this.view = view;
        this.mcontext = mcontext;
    }

    public MyScrollTouchListener(Context mcontext, ViewGroup view, Boolean isZoom) {
        this.view = view;
        this.mcontext = mcontext;
        // True slides the view out to 150dp on hide and back to 0 on show; false swaps the two
        // targets.
        this.isZoom = isZoom;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        float y = motionEvent.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Runs on each move event, so a drag starts many hide animators toward the same
                // target.
                hideShareImage();
                break;
            case MotionEvent.ACTION_UP:
                // The first check comes 5 ms after release; if scrollY already equals lastY, the
                // show starts right away.
                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                break;
            case MotionEvent.ACTION_SCROLL:
                hideShareImage();
                break;
            case MotionEvent.ACTION_HOVER_ENTER:
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                break;
            case MotionEvent.ACTION_BUTTON_PRESS:
                break;
            case MotionEvent.ACTION_BUTTON_RELEASE:
                break;
            default:
                break;
        }
        // Returning false leaves the event for the view's own scrolling.
        return false;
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

        // The show waits 1200 ms unless the last hide animation has already finished.
        if (!isAnimatorEnd)
            oa.setStartDelay(1200);
        oa.start();

    }

    /**
     * 图片消失动画
     */
    private void hideShareImage() {
        isAnimatorEnd = false;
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
