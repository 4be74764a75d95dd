/*
 * Loads each CMS item's image URL into the ImageView with id img through GlideLoader, with a
 * corner radius of 10. No other field is bound and no tap handler is set here.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.CMSItemData;
import live.feiyu.app.utils.GlideLoader;

/**
 * 首页动态广告位
 */
public class HomeItemAdsAdapter extends CommonRecycleViewAdapter<CMSItemData> {

    public HomeItemAdsAdapter(Context context, int layoutId, List<CMSItemData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, CMSItemData item) {
        ImageView img = (ImageView) helper.a(R.id.img);
        GlideLoader.GlideRadius(mContext, item.getImage(), 10, img);
    }
}
