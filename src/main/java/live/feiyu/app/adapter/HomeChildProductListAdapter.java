/*
 * Shows product images with a count label, loading each non-empty image URL through GlideLoader.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.HomeBrandNumBean;
import live.feiyu.app.utils.GlideLoader;

public class HomeChildProductListAdapter extends CommonRecycleViewAdapter<HomeBrandNumBean> {
    public HomeChildProductListAdapter(Context context, int layoutId, List<HomeBrandNumBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, HomeBrandNumBean item) {
        String imgUrl = item.getImage();
        // A null or empty URL starts no load and leaves the ImageView as it was.
        if (! TextUtils.isEmpty(imgUrl)) {
            ImageView view = (ImageView) helper.a(R.id.imageView);
            GlideLoader.AdGlide(mContext, imgUrl, view);
        }
        // The count is prefixed with "x", so a product_num of 3 reads "x3".
        helper.a(R.id.tv_number, "x" + item.getProduct_num());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
