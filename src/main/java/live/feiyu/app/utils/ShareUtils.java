/*
 * Builds a share request from a string map, hands it to the Umeng ShareAction, and reports the
 * outcome through ShareListener. shareThis stores the listener and the "sb" and "fb" texts on the
 * instance, and the instance registers itself as the callback for type 1. onResult passes the "sb"
 * text to onShareSuccess, and onError and onCancel pass the "fb" text to onShareFail. These values
 * are instance fields, so a second shareThis call before the first share finishes replaces the
 * listener and texts that the pending callbacks will use.
 */
package live.feiyu.app.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * Acts as its own UMShareListener, so every callback it receives is forwarded to the listener
 * saved by the last shareThis call.
 */
public class ShareUtils implements UMShareListener {

    private ShareListener shareListener;
    private IWXAPI api;
    /**
     * Text for a successful share, taken from the "sb" parameter and passed unchanged to
     * onShareSuccess.
     */
    String sb;
    /**
     * Text for a failed or cancelled share, taken from the "fb" parameter and passed to
     * onShareFail.
     */
    String fb;

    public void shareThis(Activity activity, int type, Map<String, String> params, ShareListener listener) {
        this.shareListener = listener;
        fb = params.get("fb");
        sb = params.get("sb");
        // Any type other than 1 or 2 shares nothing and triggers no callback.
        if (type == 1) {
            // Calling equals on the literal gives no exception when "shareType" is missing; a
            // missing value takes the web-link branch.
            if ("1".equals(params.get("shareType"))) {
                UMMin umMin = new UMMin(params.get("linkUrl"));
                umMin.setThumb(new UMImage(activity, params.get("thumb")));
                umMin.setTitle(params.get("title"));
                umMin.setDescription(params.get("description"));
                umMin.setPath(params.get("sharePath"));
                umMin.setUserName("gh_55809a9217cb");
                // share() sends straight to WEIXIN without showing a platform panel.
                new ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).share();
            } else {
                UMWeb umWeb = new UMWeb(params.get("linkUrl"));
                umWeb.setTitle(params.get("title"));
                umWeb.setThumb(new UMImage(activity, params.get("thumb")));
                umWeb.setDescription(params.get("description"));// 描述
                Config.setMiniPreView();
                // open() shows a panel offering WEIXIN and WEIXIN_CIRCLE, and the user picks one
                // of them.
                new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(this).open();
            }
        } else if (type == 2) {
            UMImage imageBitmap = new UMImage(activity, "imageurl");
            imageBitmap.setThumb(new UMImage(activity, params.get("thumb")));
            imageBitmap.compressStyle = UMImage.CompressStyle.SCALE;
            // setCallback is not called here, so this instance gets no result for the image share
            // and the listener is never told of it.
            new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withText("hello")
                    .withMedia(imageBitmap)
                    .share(); // 分享图片的
        }
    }

    /**
     * The start of a share needs no action, so no listener call is made here.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        shareListener.onShareSuccess(sb);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        shareListener.onShareFail(fb);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        shareListener.onShareFail(fb);
    }

    public interface ShareListener {
        void onShareSuccess(String successText);

        void onShareFail(String failText);
    }

}
