/*
 * Binds consignment-for-sale entries into rows through BaseQuickAdapter. Each row shows a rounded
 * image plus nickname, area, label, description and time taken directly from the AcceptData item.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ConsignForSaleRes;
import live.feiyu.app.utils.GlideLoader;

public class ForsaleAdapter extends BaseQuickAdapter<ConsignForSaleRes.DataBean.AcceptData, BaseViewHolder> {

    private Context mContext;

    public ForsaleAdapter(Context context, int layoutResId, @Nullable List<ConsignForSaleRes.DataBean.AcceptData> data) {
        super(layoutResId, data);
        // The context is kept here because GlideLoader needs one for each image load in convert().
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConsignForSaleRes.DataBean.AcceptData item) {

        // The image is loaded with rounded corners, and the text fields are set as returned, with
        // no empty checks.
        GlideLoader.loadRoundImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_forsale));
        helper.setText(R.id.tv_name, item.getNick_name());
        helper.setText(R.id.tv_address, item.getArea());
        helper.setText(R.id.tv_label, item.getLabel());
        helper.setText(R.id.tv_des, item.getDesc());
        helper.setText(R.id.tv_time, item.getAdd_time());
    }
}
