// Stand-in for BRVAH's MultiTypeDelegate (obfuscated as com.chad.library.adapter.base.e.b_2): a(item)
// gives an item's view type, a(type, layoutResId) registers the row layout of a type.
package com.chad.library.adapter.base.e;

import android.util.SparseIntArray;

import java.util.List;

public abstract class b_2<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int a(T t);

    public b_2<T> a(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public final int getItemType(List<T> data, int position) {
        return a(data.get(position));
    }

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
