// Stand-in for XPopup's BasePopupView: a full-window overlay added to the activity's decor view. It holds
// the content (the subclass's getImplLayoutId() layout), dims the rest, dismisses on a touch outside or
// on back as the builder says, and calls the XPopupCallback.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    protected View contentView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed
                        && (popupInfo.callback == null || !popupInfo.callback.e())) {
                    dismiss();
                }
                return true;
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Content built in code, for popups without a layout. */
    protected View createContent() {
        return new FrameLayout(getContext());
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Sets where the content sits in the overlay. */
    protected void configureContent(FrameLayout.LayoutParams params) {
    }

    /** Moves the content after layout, for popups placed beside a view. */
    protected void placeContent(View content) {
    }

    /** The overlay's own params in the decor view. */
    protected FrameLayout.LayoutParams overlayParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected int screenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The overlay and its shadow appear at once, within this call, whereas XPopup animates the
     * content and shadow in.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = activityOf(getContext());
        if (activity == null) {
            return this;
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            contentView = layoutId != 0 ? LayoutInflater.from(getContext()).inflate(layoutId, this, false) : createContent();
            contentView.setClickable(true);
            FrameLayout.LayoutParams params = contentView.getLayoutParams() instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) contentView.getLayoutParams()
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            configureContent(params);
            addView(contentView, params);
            onCreate();
            if (popupInfo.callback != null) {
                popupInfo.callback.a();
            }
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        if (popupInfo.callback != null) {
            popupInfo.callback.b();
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, overlayParams());
        showing = true;
        EditText edit = popupInfo.autoFocusEditText ? firstEditText(contentView) : null;
        if (edit != null) {
            edit.requestFocus();
        } else {
            requestFocus();
        }
        onShow();
        if (popupInfo.callback != null) {
            popupInfo.callback.c();
        }
        return this;
    }

    /**
     * The overlay is removed at once, whereas XPopup first plays a closing animation and removes
     * the view only after it ends.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.callback != null) {
            popupInfo.callback.d();
        }
    }

    /**
     * This turns true as soon as dismiss() starts, because no closing animation runs here; XPopup
     * does not yet report a popup as dismissed while its closing animation is still playing.
     */
    public boolean isDismiss() {
        return !showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that the content does not take land here, outside the content.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null) {
            placeContent(contentView);
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
