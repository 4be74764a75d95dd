/*
 * Shows brand logos in a RecyclerView, loading each non-empty logo URL into image_brand through
 * GlideLoader.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.HomeBrandBean;
import live.feiyu.app.utils.GlideLoader;

public class HomeChildBrandListAdapter extends CommonRecycleViewAdapter<HomeBrandBean> {

    public HomeChildBrandListAdapter(Context context, int layoutId, List<HomeBrandBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, HomeBrandBean item) {
        String imgUrl = item.getLogo_image();
        // A null or empty URL starts no load, and the ImageView keeps whatever it showed before.
        if (! TextUtils.isEmpty(imgUrl)) {
            ImageView view = (ImageView) helper.a(R.id.image_brand);
            GlideLoader.AdGlide(mContext, imgUrl, view);
        }
    }

    /**
     * The item ids are positions, so they change when items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
