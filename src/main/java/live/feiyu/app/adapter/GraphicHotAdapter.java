/*
 * Loads each hot brand's logo URL into the ImageView with id img through GlideLoader, with a
 * corner radius of 4. Nothing else from the item is shown.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.a.a_2;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.HotBrandBean;
import live.feiyu.app.utils.GlideLoader;

public class GraphicHotAdapter extends a_2<HotBrandBean> {

    public GraphicHotAdapter(Context mContext, int layoutId, List<HotBrandBean> datas) {
        super(mContext, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, HotBrandBean item) {
        ImageView img = (ImageView) helper.a(R.id.img);
        GlideLoader.GlideRadius(mContext, item.getLogo_image_url(), 4, img);
    }




}
