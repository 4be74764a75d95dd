/*
 * Shows a product's main images in a list and opens an image viewer on tap. Each view is sized by
 * the image's width-to-height ratio. A tap logs an analytics event, rebuilds urls from all current
 * items, and passes them to ImageScanUtil with the tapped adapter position. This lets the viewer
 * page through every image, starting from the tapped one.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.View;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ShopDetailRes;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;
import live.feiyu.app.view.RatioImageView;

public class ShopDetailImagsAdapter  extends CommonRecycleViewAdapter<ShopDetailRes.DataBeanX.ImageBean.MainImagesBean> {
    /**
     * Every image's src, rebuilt from the data set on each tap. The whole list goes to the viewer,
     * with the adapter position as start index.
     */
    private List<Object> urls = new ArrayList<>();

    public ShopDetailImagsAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, ShopDetailRes.DataBeanX.ImageBean.MainImagesBean bean) {
        RatioImageView imageView = helper.a(R.id.img);

        // Both dimensions must be present. They are strings, so a non-numeric value throws
        // NumberFormatException here. Example: width "800" and height "600" give 800 / 600 ≈ 1.33.
        if (bean.getWidth() != null && bean.getHeight() != null) {
            float ratio = Integer.parseInt(bean.getWidth()) * 1f / Integer.parseInt(bean.getHeight());
            imageView.setRatio(ratio);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "click_imageZoom_productDetails_contentPictures");
                // Cleared first so repeated taps do not stack up copies; the list follows mDatas
                // at tap time, not at bind time.
                urls.clear();
                for (ShopDetailRes.DataBeanX.ImageBean.MainImagesBean image : mDatas) {
                    urls.add(image.getSrc());
                }
                // The adapter position is read at tap time, so it matches the item's current place
                // even if items moved after binding.
                ImageScanUtil.getInstance().LookPicList(mContext, imageView, helper.getAdapterPosition(), urls);
            }
        });
        GlideLoader.AdGlide(mContext, bean.getSrc(), imageView);
    }


}
