/*
 * Builds a small dialog entirely in code, with a centred title, a message and two equal-width text
 * buttons. Both buttons dismiss the dialog before calling the optional listener. The right button
 * also opens this app's system settings page in between. The listener is read at click time, so
 * setConfirmCancelListener may be called before or after show.
 */
package com.jaldavik.chaui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 权限被拒后的提示：“取消”或“去设置”（打开本应用的系统设置页），两个都通知 OnConfirmCancelClickListener
 */
public class SetPermissionDialog extends Dialog {
    /**
     * May stay null; both click handlers check it before calling.
     */
    private OnConfirmCancelClickListener mListener;

    public SetPermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 16 dp to pixels: with density 2.75 this gives 44, truncated by the int cast.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(getContext());
        title.setText("权限申请");
        title.setTextSize(17);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView message = new TextView(getContext());
        message.setText("聊天需要存储、相机和录音权限，请在设置中打开");
        message.setTextColor(0xFF666666);
        // Only top and bottom padding, so the message aligns with the title's side padding from
        // the root.
        message.setPadding(0, pad, 0, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView left = button("取消", 0xFF999999);
        TextView right = button("去设置", 0xFFE8380D);
        // Width 0 with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the listener runs with the dialog already closing.
                dismiss();
                if (mListener != null) {
                    mListener.onLeftClick();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The "package" Uri with this app's package name makes the settings screen open on
                // this app's details.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getContext().getPackageName(), null));
                // The dialog's context is not necessarily an Activity, and starting an activity
                // from a non-Activity context requires NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                if (mListener != null) {
                    mListener.onRightClick();
                }
            }
        });
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // 10 dp of vertical padding gives a larger touch area; with density 3 this is 30 px.
        int pad = (int) (10 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    public void setConfirmCancelListener(OnConfirmCancelClickListener listener) {
        mListener = listener;
    }

    public interface OnConfirmCancelClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
