/*
 * Binds each entry of the home pop-up coupon list into one row, putting the money value and the
 * three title strings into four text views of the layout given to the constructor.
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

public class PopForsaleAdapter extends BaseQuickAdapter<HomePopBean.HomePopCoupons, BaseViewHolder> {


    private Context mContext;

    public PopForsaleAdapter(Context context, int layout, @Nullable List<HomePopBean.HomePopCoupons> data) {
        super(layout, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomePopBean.HomePopCoupons bean) {
        // The getters feed the money and condition ids, then tv_title and tv_deadline, so a layout
        // without one of these ids cannot be used here.
        baseViewHolder.setText(R.id.tv_money, bean.getMoney());
        baseViewHolder.setText(R.id.tv_condition, bean.getTitle_1());
        baseViewHolder.setText(R.id.tv_title, bean.getTitle_2());
        baseViewHolder.setText(R.id.tv_deadline, bean.getTitle_3());
    }

}
