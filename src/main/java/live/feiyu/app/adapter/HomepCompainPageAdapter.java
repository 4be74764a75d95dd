/*
 * Binds each ProductsBean into a row with its image, title1, sale price, and new_sale_price drawn
 * with strike-through.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.HomeItemData;
import live.feiyu.app.utils.GlideLoader;

public class HomepCompainPageAdapter extends CommonRecycleViewAdapter<HomeItemData.ProductsBean> {
    public HomepCompainPageAdapter(Context context, int layoutId, List<HomeItemData.ProductsBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    public void convert(ViewHolderHelper helper, HomeItemData.ProductsBean item) {
        // Every bind loads the image and sets both price texts again, so a recycled row shows only
        // the current product's values.
        GlideLoader.AdGlide(mContext, item.getProduct_image(), (ImageView) helper.a(R.id.image));
        helper.a(R.id.title, item.getTitle1());
        helper.a(R.id.sale_price, item.getSale_price());
        TextView viewById = helper.a(R.id.new_sale_price);
        viewById.setText(item.getNew_sale_price());
        // The existing paint flags are kept and strike-through is added to them.
        viewById.getPaint().setFlags(viewById.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //添加删除线
    }
}
