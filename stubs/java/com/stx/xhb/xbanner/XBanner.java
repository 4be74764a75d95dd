// Stand-in for XBanner (com.stx.xhb.xbanner.XBanner), kept under the names the code uses: a
// ViewPager of ImageViews filled by the app's loader (e_2), turning every 5 s, reporting taps (d_2);
// clip-children mode shows the edges of the neighbouring pages.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    private static final int INTERVAL = 5000;
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BaseBannerInfo> data = new ArrayList<>();
    private final List<ImageView> pages = new ArrayList<>();
    private e_2 loader;
    private d_2 clickListener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    /** Draws an item's image into its page (XBannerAdapter.loadBanner). */
    public interface e_2 {
        void a(XBanner banner, Object model, View view, int position);
    }

    /** Told of a tapped page (OnItemClickListener.onItemClick). */
    public interface d_2 {
        void a(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context) {
        this(context, null);
    }

    /**
     * XBanner's own layout attributes, such as the autoplay interval, are not read here; the
     * attributes are only passed on to RelativeLayout, whereas the library reads its custom
     * attributes.
     */
    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<? extends BaseBannerInfo> models) {
        data.clear();
        if (models != null) data.addAll(models);
        pages.clear();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.a(XBanner.this, data.get(position), page, position);
                }
            });
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        loadPages();
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, INTERVAL);
    }

    /** loadImage: sets the loader and draws every page through it. */
    public void a(e_2 loader) {
        this.loader = loader;
        loadPages();
    }

    public void setOnItemClickListener(d_2 listener) {
        this.clickListener = listener;
    }

    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        int side = clipChildrenMode ? (int) (30 * getResources().getDisplayMetrics().density) : 0;
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setPageMargin(side / 3);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void loadPages() {
        if (loader == null) return;
        for (int i = 0; i < pages.size(); i++) {
            loader.a(this, data.get(i), pages.get(i), i);
        }
    }
}
