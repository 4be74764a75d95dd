/*
 * Loads images into ImageViews through Glide in two ways. Plain loads hand the model straight to
 * Glide, some after showing a light grey placeholder. Rounded and circular loads fetch a Bitmap
 * into a SimpleTarget and wrap it in a RoundedBitmapDrawable here. That path skips Glide's own
 * view binding, so a per-view token in CURRENT decides whether a result may still be shown. A
 * plain load clears the token so a late rounded result can't overwrite its image.
 */
package live.feiyu.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片加载（经 Glide）。Ad 开头的和 displayRit 直接加载；Options 的先显示浅灰底图；
 * Radius 的切圆角；displayRound、loadRoundImage 切成圆形（头像）
 */
public class GlideLoader {
    /**
     * Opaque light grey used for the placeholder drawable.
     */
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;
    /** 每个 ImageView 最新的一次圆角、圆形加载，列表里复用的 View 只显示最后要的那张（只在主线程用） */
    private static final Map<ImageView, Object> CURRENT = new WeakHashMap<>();

    /** 广告、banner 图 */
    public static void AdGlide(Context context, String url, ImageView imageView) {
        load(context, url, imageView, false);
    }

    /** 启动广告图 */
    public static void GlideAdOptions(Context context, String url, ImageView imageView) {
        load(context, url, imageView, false);
    }

    public static void GlideOptions(Context context, String url, ImageView imageView) {
        load(context, url, imageView, true);
    }

    public static void GlideHeadOptions(Context context, String url, ImageView imageView) {
        load(context, url, imageView, true);
    }

    /** 头像，没有地址时留着底图 */
    public static void GlideHeadOptionsDefault(Context context, String url, ImageView imageView) {
        load(context, url, imageView, true);
    }

    public static void displayRit(Context context, String url, ImageView imageView) {
        load(context, url, imageView, false);
    }

    /** 相册选的、相机拍的图 */
    public static void UriGlide(Context context, Uri uri, ImageView imageView) {
        load(context, uri, imageView, false);
    }

    /**
     * 动图：有 url 时加载 url，否则加载资源 resId（只显示第一帧）
     */
    public static void GlideGif(Context context, Object url, int resId, ImageView imageView) {
        // A null url falls back to resId boxed as an Integer, which Glide loads as a resource id.
        load(context, url != null ? url : Integer.valueOf(resId), imageView, false);
    }

    /** 圆角，radius 单位 dp */
    public static void GlideRadius(Context context, String url, int radius, ImageView imageView) {
        // Converts dp to px: radius 8 on a density-2.0 screen gives 16 px.
        loadRounded(context, url, imageView, radius * context.getResources().getDisplayMetrics().density, false);
    }

    /** 圆角，radius 单位像素 */
    public static void GlideRadiusCustomer(Context context, String url, int radius, ImageView imageView) {
        loadRounded(context, url, imageView, radius, false);
    }

    /** 圆形 */
    public static void displayRound(Context context, String url, ImageView imageView) {
        loadRounded(context, url, imageView, 0, true);
    }

    /** 圆形，url 为地址、Uri 或资源 id */
    public static void loadRoundImage(Context context, Object url, ImageView imageView) {
        loadRounded(context, url, imageView, 0, true);
    }

    private static void load(Context context, Object model, ImageView imageView, boolean placeholder) {
        // Drops any pending rounded load's token, so its bitmap is ignored when it arrives instead
        // of replacing this image.
        CURRENT.remove(imageView);
        if (placeholder) {
            imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        }
        // Glide ties this request to the view and cancels an earlier plain request on the same
        // view.
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * 加载成 Bitmap 后切圆形或圆角再显示。radiusPx 是显示在 View 上的圆角，按图片和 View 的宽度比换成图片上的
     */
    private static void loadRounded(Context context, Object model, final ImageView imageView, final float radiusPx,
                                    final boolean circular) {
        // A fresh object per call serves as an identity token; only reference equality is
        // compared.
        final Object request = new Object();
        CURRENT.put(imageView, request);
        // Clears the old picture at once so a reused view doesn't keep showing an earlier image
        // while this one loads.
        imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        // This target isn't attached to the view, so Glide won't cancel it when the view is
        // reused; the token check below handles that instead.
        Glide.with(context).asBitmap().load(model).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // A newer rounded load replaced the token, or a plain load removed it; either way
                // this bitmap is dropped.
                if (CURRENT.get(imageView) != request) {
                    return;
                }
                // Removed once shown, so finished loads leave no entry in the map.
                CURRENT.remove(imageView);
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
                if (circular) {
                    drawable.setCircular(true);
                } else {
                    // The drawable draws in bitmap pixels, so the radius is scaled by bitmap width
                    // over view width. For example, a 400 px bitmap in a 200 px view gives scale
                    // 2, and 16 px becomes 32. Before layout the view width is 0 and the radius is
                    // used unscaled.
                    float scale = imageView.getWidth() > 0 ? bitmap.getWidth() / (float) imageView.getWidth() : 1f;
                    drawable.setCornerRadius(radiusPx * scale);
                }
                imageView.setImageDrawable(drawable);
            }
        });
    }
}
