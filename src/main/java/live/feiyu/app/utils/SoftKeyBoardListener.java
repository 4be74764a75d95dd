/*
 * Watches every layout pass of an activity's decor view and compares the visible window height
 * with the last height it accepted. The first pass only records a baseline. After that, a drop or
 * rise of more than 200 px is reported as the keyboard showing or hiding, and the new height
 * becomes the baseline. setListener creates the watcher and sets its callback in one step.
 */
package live.feiyu.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出、收起：页面可见区域的高度变小（或变大）超过 200 像素时，算键盘弹出（收起），
 * 回调给出变化的高度
 */
public class SoftKeyBoardListener {
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /**
     * Baseline visible height; 0 means nothing has been measured yet.
     */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only sets the baseline, so a keyboard already open at that
                // moment isn't reported.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // For example, baseline 1800 and new height 1000 differ by 800, which is more than
                // 200, so keyBoardShow(800) runs and 1000 becomes the baseline; a later 1800 then
                // gives keyBoardHide(800). Changes of 200 px or less leave the baseline unchanged.
                if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The new instance is kept alive only through the layout listener registered on the decor
        // view.
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
