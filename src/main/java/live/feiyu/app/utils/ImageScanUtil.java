/*
 * Shows images full screen in a dialog built entirely in code: a black FrameLayout with a
 * ViewPager and a page counter at the bottom. The pager asks for pages as needed; each page is an
 * ImageView loaded with Glide and removed when the pager drops it. Tapping any image closes the
 * dialog. Both public methods go through show, which uses the start index as given.
 */
package live.feiyu.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

/**
 * 看大图：全屏黑底，左右滑动切换，底部显示 第几张/共几张，点图片关闭
 */
public class ImageScanUtil {
    /**
     * Lazily created single instance; it keeps no state, and each call builds a new dialog.
     */
    private static ImageScanUtil instance;

    public static synchronized ImageScanUtil getInstance() {
        if (instance == null) {
            instance = new ImageScanUtil();
        }
        return instance;
    }

    /**
     * 看一张图。srcView 为被点的缩略图
     */
    public void LookPic(Context context, ImageView srcView, String url) {
        // Wraps the single url in a one-item list, so the counter stays hidden.
        show(context, Collections.<Object>singletonList(url), 0);
    }

    /**
     * 看一组图，从第 position 张开始。图为地址、Uri 或文件
     */
    public void LookPicList(Context context, ImageView srcView, int position, List<Object> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Clamps the start index: with 5 images, -2 becomes 0 and 9 becomes 4.
        show(context, urls, Math.max(0, Math.min(position, urls.size() - 1)));
    }

    private void show(final Context context, final List<Object> urls, int position) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 30 dp converted to pixels, for example 90 px at density 3.
        lp.bottomMargin = (int) (30 * context.getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        // The counter appears only when there are two or more images.
        indicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The item can be a URL string, a Uri or a File; Glide handles each.
                Glide.with(context).load(urls.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager no longer keeps are removed, so only the current page and its
                // neighbours stay in the view tree.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Numbering is 1-based: position 0 of 3 reads 1/3.
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        pager.setCurrentItem(position);
        // Set directly because moving to item 0, where the pager already is, fires no
        // onPageSelected, and the counter would stay empty.
        indicator.setText((position + 1) + "/" + urls.size());

        dialog.setContentView(root);
        dialog.show();
    }
}
