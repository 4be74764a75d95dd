// Stand-in for XMarqueeView's XMarqueeViewAdapter (obfuscated as com.stx.xmarqueeview.b_2): makes and
// binds the item views an XMarqueeView flips through; notifyDataChanged rebuilds them.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class b_2<T> {
    protected List<T> mDatas;
    private XMarqueeView marqueeView;

    public b_2(List<T> datas) {
        this.mDatas = datas;
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setData(List<T> datas) {
        this.mDatas = datas;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    void attach(XMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}
