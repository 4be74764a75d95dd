/*
 * Quick-adapter for the buttons listed after payment. On each bind it passes the item's title to
 * the holder together with the tv_text view id, and the caller supplies the row layout id.
 */
package live.feiyu.app.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.BillDetailBean;

public class PayEndButtonAdapter extends BaseQuickAdapter<BillDetailBean.PayEndButton, BaseViewHolder> {
    public PayEndButtonAdapter(int layoutResId, @Nullable List<BillDetailBean.PayEndButton> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BillDetailBean.PayEndButton item) {
        helper.a(R.id.tv_text, item.getTitle());
    }
}
