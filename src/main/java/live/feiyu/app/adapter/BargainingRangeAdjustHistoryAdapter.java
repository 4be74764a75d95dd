/*
 * Lists bargaining-range history entries. Each row shows the entry's add time and a line stating
 * the money amount the bargaining price was set to.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.FastRecoveryBean;

public class BargainingRangeAdjustHistoryAdapter extends BaseQuickAdapter<FastRecoveryBean.BargainingHistoryBean, BaseViewHolder> {
    private Context mContext;

    public BargainingRangeAdjustHistoryAdapter(Context mContext, int layoutResId, @Nullable List<FastRecoveryBean.BargainingHistoryBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FastRecoveryBean.BargainingHistoryBean item) {
        TextView tv_time = helper.b(R.id.tv_time);
        TextView tv_range = helper.b(R.id.tv_range);


        tv_time.setText(item.getAdd_time());
        // The amount is put after a fixed Chinese label and a yuan sign; getMoney "200" shows as
        // ¥200 after the label.
        tv_range.setText("议价金额设置为¥" + item.getMoney());

    }
}
