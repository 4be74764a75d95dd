// Stand-in for XPopup's entry class and its Builder (the code also names the Builder by its obfuscated
// name b_2.a_2, pointed here). The Builder collects the settings and hands them to the popup it makes.
// The one-letter setters are the obfuscated names the code calls: a dismissOnBackPressed, b
// dismissOnTouchOutside, c autoDismiss, d hasShadowBg. They take Boolean only, as the real ones did.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.b.PopupPosition;
import com.lxj.xpopup.c.a_2;
import com.lxj.xpopup.c.i;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder a(Boolean dismiss) {
            return dismissOnBackPressed(dismiss);
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder b(Boolean dismiss) {
            return dismissOnTouchOutside(dismiss);
        }

        public Builder autoDismiss(Boolean dismiss) {
            info.autoDismiss = dismiss;
            return this;
        }

        public Builder c(Boolean dismiss) {
            return autoDismiss(dismiss);
        }

        public Builder d(Boolean hasShadowBg) {
            info.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder autoFocusEditText(boolean focus) {
            info.autoFocusEditText = focus;
            return this;
        }

        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        public Builder a(View view) {
            return atView(view);
        }

        /** popupPosition: the side a drawer opens from. */
        public Builder a(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        /** setPopupCallback. */
        public Builder a(i callback) {
            info.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            PopupInfo target = popup.popupInfo;
            target.dismissOnBackPressed = info.dismissOnBackPressed;
            target.dismissOnTouchOutside = info.dismissOnTouchOutside;
            target.autoDismiss = info.autoDismiss;
            target.hasShadowBg = info.hasShadowBg;
            target.autoFocusEditText = info.autoFocusEditText;
            target.atView = info.atView;
            target.popupPosition = info.popupPosition;
            target.callback = info.callback;
            return popup;
        }

        public BasePopupView a(BasePopupView popup) {
            return asCustom(popup);
        }

        public ConfirmPopupView asConfirm(String title, String content, OnConfirmListener confirmListener) {
            return a(title, content, confirmListener, null);
        }

        public ConfirmPopupView a(String title, String content, OnConfirmListener confirmListener) {
            return a(title, content, confirmListener, null);
        }

        public ConfirmPopupView a(String title, String content, OnConfirmListener confirmListener, a_2 cancelListener) {
            return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, title, content, confirmListener, cancelListener));
        }

        /** asCenterList: a titled list in the middle of the window. */
        public BasePopupView a(String title, String[] data, OnSelectListener listener) {
            return asCustom(new CenterListPopupView(context, title, data, listener));
        }

        /** A list under the atView; icons are not drawn. */
        public BasePopupView asAttachList(String[] data, int[] icons, OnSelectListener listener) {
            return asCustom(new AttachListPopupView(context, data, listener));
        }
    }
}
