/*
 * Binds each coupon entry of the home pop-up data into one list row, copying its money value and
 * three title strings into four text views; the library adapter inflates the given layout and
 * calls convert once per item.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.HomePopBean;

public class PopConpousAdapter extends BaseQuickAdapter<HomePopBean.HomePopCoupons, BaseViewHolder> {

    private Context mContext;

    public PopConpousAdapter(Context context, int layout, @Nullable List<HomePopBean.HomePopCoupons> data) {
        super(layout, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomePopBean.HomePopCoupons bean) {
        // The layout passed to the constructor must hold all four ids, since each setText finds
        // its view by id.
        baseViewHolder.setText(R.id.tv_money, bean.getMoney());
        baseViewHolder.setText(R.id.tv_condition, bean.getTitle_1());
        baseViewHolder.setText(R.id.tv_title, bean.getTitle_2());
        baseViewHolder.setText(R.id.tv_deadline, bean.getTitle_3());
    }
}
