/*
 * Binds each live brand entry by passing its original cover image URL, together with
 * helper.a(R.id.iv_brand) cast to ImageView, to GlideLoader.AdGlide; nothing else about the brand
 * is bound.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.LivingScheduleRes;
import live.feiyu.app.utils.GlideLoader;

public class LivingBrandRvAdapter extends CommonRecycleViewAdapter<LivingScheduleRes.LiveBrands> {

    public LivingBrandRvAdapter(Context context, int layoutId, List<LivingScheduleRes.LiveBrands> dataList) {
        super(context, layoutId, dataList);
    }

    @Override
    public void convert(ViewHolderHelper helper, LivingScheduleRes.LiveBrands data) {
        // mContext comes from CommonRecycleViewAdapter, because this class declares none.
        GlideLoader.AdGlide(mContext, data.getFull_cover_image_url_ori(), (ImageView) helper.a(R.id.iv_brand));
    }
}
