/*
 * Binds each HotSeries into a row whose tv_name text is the series name followed by two spaces and
 * a "×" mark, e.g. "Classic  ×". Nothing else is drawn or wired up here.
 */
package live.feiyu.app.adapter;

import android.content.Context;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.SearchTypeBean;

public class SearchTypeRvAdapter extends CommonRecycleViewAdapter<SearchTypeBean.SearchTypeAll.HotSeries> {
    public SearchTypeRvAdapter(Context context, int layoutId, List<SearchTypeBean.SearchTypeAll.HotSeries> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, SearchTypeBean.SearchTypeAll.HotSeries series) {
        helper.a(R.id.tv_name, series.getName() + "  ×");
    }
}
