// Stand-in for Udesk's MultiItemRecycleViewAdapter: rows whose view type and layout come from a
// MultiItemTypeSupport.
package cn.udesk.baseadapter.recyclerview;

import android.content.Context;

import java.util.List;

public abstract class MultiItemRecycleViewAdapter<T> extends CommonRecycleViewAdapter<T> {
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, -1, datas);
        this.mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    protected int layoutOf(int viewType) {
        return mMultiItemTypeSupport.getLayoutId(viewType);
    }
}
