/*
 * Binds each hot brand entry to one image cell: its logo_image URL is loaded through
 * GlideLoader.GlideRadius with a radius of 4 into the img view. No text or click handling is set
 * up here.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.a.a_2;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ShopBean;
import live.feiyu.app.utils.GlideLoader;

public class ShopBrandAdapter extends a_2<ShopBean.ShopData.Condition.Brands.ItemData.Hot> {
    public ShopBrandAdapter(Context context, int layoutId, List<ShopBean.ShopData.Condition.Brands.ItemData.Hot> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, ShopBean.ShopData.Condition.Brands.ItemData.Hot bean) {
        ImageView imageView = helper.a(R.id.img);
        GlideLoader.GlideRadius(mContext, bean.getLogo_image(), 4, imageView);
    }


}
