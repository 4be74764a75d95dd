/*
 * Feeds the horizontal image strip that OutStockAdapter builds for orders with more than one
 * product. Each OutStockDataBean.Product becomes one row whose image_shop view gets the product's
 * full cover image through GlideLoader.AdGlide. The list it receives is the order's own product
 * list, so the strip shows exactly that card's products.
 */
package live.feiyu.app.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.OutStockDataBean;
import live.feiyu.app.utils.GlideLoader;

public class OutStockImageAdapter extends BaseQuickAdapter<OutStockDataBean.Product, BaseViewHolder> {
    public OutStockImageAdapter(int layoutResId, @Nullable List<OutStockDataBean.Product> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OutStockDataBean.Product item) {
        ImageView image_shop = helper.getView(R.id.image_shop);
        GlideLoader.AdGlide(mContext, item.getFull_cover_image_url(), image_shop);
    }
}
