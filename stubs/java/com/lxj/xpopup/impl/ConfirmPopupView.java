// Stand-in for XPopup's ConfirmPopupView: a centred title, content, cancel and confirm buttons, built in
// code, or taken from a layout given to a(int) by the ids tv_title, tv_content, tv_cancel and tv_confirm.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.c.a_2;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    private final String title;
    private final String content;
    private final OnConfirmListener confirmListener;
    private final a_2 cancelListener;
    private String cancelText = "取消";
    private String confirmText = "确定";
    private int layoutId;
    private TextView tvCancel;
    private TextView tvConfirm;

    public ConfirmPopupView(Context context, String title, String content, OnConfirmListener confirmListener,
                            a_2 cancelListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    /** Sets the cancel button's text. */
    public ConfirmPopupView a(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /** Sets the confirm button's text. */
    public ConfirmPopupView b(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /** Uses the given layout instead of the built-in one. */
    public ConfirmPopupView a(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    /**
     * XPopup inflates a bundled layout for its default look; this stub builds the four views in
     * code and finds them again by tag rather than by id.
     */
    @Override
    protected View createContent() {
        Context context = getContext();
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(10 * dp);
        box.setBackground(bg);
        box.setMinimumWidth((int) (screenWidth() * 0.75f));
        int pad = (int) (16 * dp);
        box.addView(text(context, "tv_title", 18, 0xFF333333, pad, pad, pad, 0));
        box.addView(text(context, "tv_content", 15, 0xFF666666, pad, pad, pad, pad));
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(text(context, "tv_cancel", 16, 0xFF999999, pad, pad, pad, pad),
                new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(text(context, "tv_confirm", 16, 0xFF333333, pad, pad, pad, pad),
                new LinearLayout.LayoutParams(0, -2, 1));
        box.addView(buttons);
        return box;
    }

    private TextView text(Context context, String idName, int sp, int color, int l, int t, int r, int b) {
        TextView view = new TextView(context);
        view.setId(idOf(idName));
        view.setTag(idName);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(l, t, r, b);
        if (idName.equals("tv_title")) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private TextView find(String name) {
        View view = layoutId != 0 ? findViewById(idOf(name)) : contentView.findViewWithTag(name);
        return view instanceof TextView ? (TextView) view : null;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = find("tv_title");
        TextView tvContent = find("tv_content");
        tvCancel = find("tv_cancel");
        tvConfirm = find("tv_confirm");
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (tvContent != null) {
            tvContent.setText(content);
            tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
            tvCancel.setOnClickListener(this);
        }
        if (tvConfirm != null) {
            tvConfirm.setText(confirmText);
            tvConfirm.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        } else if (v == tvConfirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        }
    }
}
