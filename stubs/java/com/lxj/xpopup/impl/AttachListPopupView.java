// Stand-in for XPopup's AttachListPopupView: a list of texts under the builder's atView; a click on a row
// calls the OnSelectListener with its position and text.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {
    private final String[] data;
    private final OnSelectListener listener;

    public AttachListPopupView(Context context, String[] data, OnSelectListener listener) {
        super(context);
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        return CenterListPopupView.list(this, null, data, listener);
    }
}
