/*
 * A ViewPager adapter for a product banner that mixes videos and pictures from one list of URLs.
 * instantiateItem makes a JzvdStd player for any URL containing ".mp4" and an ImageView for
 * everything else. Each page view serves as its own key, so isViewFromObject and destroyItem work
 * on the view itself. Tapping a picture logs an analytics event and opens the image viewer over
 * the whole list.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;

public class BannerAdapter extends PagerAdapter {
    private Context mContext;
    private List<Object> imgUrls;
    JzvdStd jzVideoPlayerStandard;
    public BannerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The old list is cleared before the new one is stored. A null argument therefore leaves an
     * empty list, and getCount returns 0. No notifyDataSetChanged is made here, so the caller must
     * refresh the pager.
     */
    public void update(List<Object> imgUrls) {
        if (this.imgUrls != null)
            this.imgUrls.clear();
        if (imgUrls != null)
            this.imgUrls = imgUrls;
    }

    public void pauseVideo(){
        JzvdStd.D();
    }

    @Override
    public int getCount() {
        return (imgUrls == null) ? 0 : imgUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount equals the list size, so the modulo leaves the position unchanged; with 4 URLs,
        // position 2 gives index 2.
        int index = position % imgUrls.size();
        final String url = (String) imgUrls.get(index);

        // A plain substring test, so any URL that contains ".mp4" anywhere, including in a query
        // string, takes the video path.
        if (url.contains(".mp4")) {
            jzVideoPlayerStandard = new JzvdStd(mContext);
            // The player's fullscreen control is hidden inside the banner.
            jzVideoPlayerStandard.getRootView().findViewById(R.id.fullscreen).setVisibility(View.GONE);
            jzVideoPlayerStandard.a(url, "");
            Glide.with(mContext).load(imgUrls.get(0)).into(jzVideoPlayerStandard.ay);
            container.addView(jzVideoPlayerStandard);
            return jzVideoPlayerStandard;
        } else {
            final ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideLoader.GlideOptions(mContext, url, imageView);
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mContext, "click_imageZoom_productDetails_mainPictures");
                    // The viewer gets the page position and the full URL list, video entries
                    // included.
                    ImageScanUtil.getInstance().LookPicList(mContext, imageView, position, imgUrls);
                }
            });

            return imageView;
        }


    }
}
