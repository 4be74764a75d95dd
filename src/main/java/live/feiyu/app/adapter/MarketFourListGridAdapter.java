/*
 * Binds product cards for the market list grid with BaseQuickAdapter. A card can take one of three
 * forms: a browse marker, a "see more" tile that posts a DataSynEvent, or a full product card with
 * prices, badges, a live animation and a reservation toggle. The toggle is a per-bind
 * FollowClickListener. It sends login-gated follow requests, blocks repeat taps while one is in
 * flight, and routes results through a Handler so that icon and toast changes run on the binding
 * thread. Because rows are recycled, each branch sets every visibility and click listener it
 * depends on.
 */
package live.feiyu.app.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.GoGongzhongUtil;
import live.feiyu.app.activity.MarketFourActivity;
import live.feiyu.app.bean.FollowRes;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.Product;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.Tools;

public class MarketFourListGridAdapter extends BaseQuickAdapter<Product.ItemData, BaseViewHolder> {

    GoGongzhongUtil goGongzhongUtil;

    public MarketFourListGridAdapter(int layoutResId, @Nullable List<Product.ItemData> data, GoGongzhongUtil goGongzhongUtil) {
        super(layoutResId, data);
        this.goGongzhongUtil = goGongzhongUtil;
    }

    /**
     * Clears and refills the adapter's own list, so later changes to multiItems do not affect it.
     * The size check only skips clear on an empty list.
     */
    public void replaceAll(List<Product.ItemData> multiItems) {
        if (mData.size() > 0) {
            mData.clear();
        }
        mData.addAll(multiItems);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items, then redraws the whole list rather than only the new
     * range.
     */
    public void addAll(List<Product.ItemData> multiItems) {

        mData.addAll(multiItems);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Product.ItemData item) {


        CardView cardView = helper.b(R.id.cardView);
        TextView tvBrowse = helper.b(R.id.tv_browse);

        // A browse-flag item shows only the browse text and returns before any other binding, so
        // the card views keep whatever values they last held while they are hidden.
        if (item.getBrowseFlag() == 1) {
            tvBrowse.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            return;
        } else {
            cardView.setVisibility(View.VISIBLE);
            tvBrowse.setVisibility(View.GONE);
        }

        if (!Tools.isEmpty(item.getIs_product()) && "0".equals(item.getIs_product()))

        {
            //显示查看更多
            helper.b(R.id.image_more).setVisibility(View.VISIBLE);
            helper.b(R.id.image_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    de.greenrobot.event.EventBus.getDefault().post(new DataSynEvent("0"));
                }
            });
            // The whole-item listener is removed because a recycled holder may still carry a
            // product-detail listener from an earlier bind.
            helper.d().setOnClickListener(null);
            return;
        } else {
            helper.b(R.id.image_more).setVisibility(View.GONE);
        }

        // Prefers the cover image and falls back to the thumbnail. If both are empty, the image is
        // cleared.
        if (!Tools.isEmpty(item.getCover_image())) {

            GlideLoader.AdGlide(mContext, item.getCover_image(),

                    (ImageView) helper.b(R.id.image));


        } else if (!Tools.isEmpty(item.getCover_image_thumb())) {
            GlideLoader.AdGlide(mContext, item.getCover_image_thumb(),

                    (ImageView) helper.b(R.id.image));

        } else {
            ((ImageView) helper.b(R.id.image)).setImageDrawable(null);
        }

        helper.a(R.id.title1, item.getEnglish_name());
        helper.a(R.id.title2, item.getName());
        helper.a(R.id.sale_price, item.getSale_price());
        TextView newSalePrice = helper.b(R.id.new_sale_price);
        newSalePrice.setText(item.getNew_sale_price());
        // The strike-through flag is ORed into the existing paint flags so other flags, such as
        // antialiasing, are kept.
        newSalePrice.getPaint().setFlags(newSalePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ImageView iv_remind_product = helper.b(R.id.is_remind);
        ImageView iv_has_video = helper.b(R.id.iv_has_video);

        // Status 2 shows the sold-out marker and hides the reservation icon. Any other status
        // shows the icon and picks gray for a null or 0 is_favorite and the filled drawable
        // otherwise.
        if (item.getStatus() == 2) {
            helper.b(R.id.tv_showout, true);
            helper.b(R.id.is_remind, false);
        } else {
            helper.b(R.id.tv_showout, false);
            helper.b(R.id.is_remind, true);

            if (item.getIs_favorite() != null) {
                if (item.getIs_favorite() == 0) {
                    iv_remind_product.setBackgroundResource(R.drawable.no_zan_gray);
                } else {
                    iv_remind_product.setBackgroundResource(R.drawable.zan);
                }
            } else {
                iv_remind_product.setBackgroundResource(R.drawable.no_zan_gray);
            }
        }

        if (item.getIs_new() == 1) {
            helper.b(R.id.is_new_product).setVisibility(View.VISIBLE);
        } else {
            helper.b(R.id.is_new_product).setVisibility(View.GONE);
        }

        // intValue() unboxes the id, so the item must carry a non-null video id; any positive id
        // shows the video badge.
        if (item.getVideo_id().intValue() > 0) {
            iv_has_video.setVisibility(View.VISIBLE);
        } else {
            iv_has_video.setVisibility(View.GONE);
        }

        if ("1".equals(item.getIs_living())) {//直播框动画
            // The live badge's background must be an AnimationDrawable or this cast throws; the
            // animation is started again on each bind of a live item.
            AnimationDrawable animationDrawable = (AnimationDrawable) helper.b(R.id.iv_hot).getBackground();
            animationDrawable.start();
            helper.b(R.id.iv_hot, true);
        } else {
            helper.b(R.id.iv_hot, false);
        }


        // A new listener is attached on every bind with the item's current favorite state, where
        // null counts as 0, so a recycled icon never keeps another product's state.
        iv_remind_product.setOnClickListener(new FollowClickListener(item.getId(), iv_remind_product,
                item.getIs_favorite() == null ? 0 : item.getIs_favorite()));

        helper.d().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if ("0".equals(item.getIs_product())) {

                    de.greenrobot.event.EventBus.getDefault().post(new DataSynEvent("0"));
                } else {

                    // Opens the native product-detail scheme with the product id appended as the
                    // final query value.
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/native?name=callNativeShopDetail&id=" +

                            item.getId());
                }

            }
        });
        // The quality text is set when present and cleared otherwise.
        if (!Tools.isEmpty(item.getQuality_level())) {
            helper.a(R.id.quality_level, item.getQuality_level());
        } else {
            helper.a(R.id.quality_level, "");
        }

    }

    /**
     * Toggles the reservation of one product. followState starts from the bound item and flips on
     * each successful request, and requesting blocks a second request until the first one answers.
     */
    private class FollowClickListener implements View.OnClickListener {
        private String productId;
        private int followState;
        private ImageView remindIcon;
        private boolean requesting = false;

        private FollowRes followRes;

        /**
         * The no-argument Handler binds to the looper of the thread that builds the listener,
         * which is the thread running convert. Messages 0, 1 and -1 therefore update the icon and
         * show toasts there, whatever thread the HTTP callback runs on.
         */
        private Handler resultHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 0: // 取消预约 UI变化
                        followState = 0;
                        remindIcon.setBackgroundResource(R.drawable.no_zan_gray);
                        ToastUtil.Infotoast(mContext, "取消预约");
                        break;
                    case 1: // 预约成功 UI变化
                        followState = 1;
                        remindIcon.setBackgroundResource(R.drawable.zan);

                        /*预约成功-跳出引导页*/
                        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
                            if (goGongzhongUtil != null) {
                                goGongzhongUtil.getData();
                            }
                        }

                        ToastUtil.Infotoast(mContext, "您已成功预约\n开播前将短信提醒");
                        break;
                    case -1: // 失败
                        ToastUtil.Errortoast(mContext, "操作失败");
                        break;
                }
            }

        };

        public FollowClickListener(String productId, ImageView remindIcon, int followState) {
            this.productId = productId;
            this.remindIcon = remindIcon;
            this.followState = followState;
        }

        @Override
        public void onClick(View view) {
            // The login flag is stored as the string "true". Any other value opens LoginActivity
            // with a toast instead of sending a request.
            if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                requestFollow();
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                mContext.startActivity(intent);
            }
        }

        private void requestFollow() {
            // The flag drops taps while a request is in flight. Both onError and onSuccess reset
            // it, so the next tap can send again.
            if (requesting) {
                return;
            }
            requesting = true;

            // The value sent is the opposite of the current state: 0 sends 1 to reserve, and 1
            // sends 0 to cancel. The context must be a MarketFourActivity, or this cast throws.
            HttpUtils.getInstance(mContext).follow(productId, "1", followState == 0 ? 1 : 0, new HomePageCallback((MarketFourActivity) mContext) {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    requesting = false;
                    resultHandler.sendEmptyMessage(-1);
                }

                @Override
                public void onSuccess(Object response, int id) {
                    requesting = false;
                    // Only return code "0" changes state. Any other code leaves the icon unchanged
                    // and shows no toast.
                    if (followRes.getReturnCode().equals("0")) {
                        if (followState == 1) { // 取消预约
                            followState = 0;
                            resultHandler.sendEmptyMessage(0);
                        } else { // 预约成功
                            followState = 1;
                            resultHandler.sendEmptyMessage(1);
                        }
                    }
                }

                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    // The body is parsed into followRes, and onSuccess then reads its return code.
                    String s = response.body().string();
                    followRes = new Gson().fromJson(s, FollowRes.class);
                    return followRes;
                }
            });
        }
    }
}
