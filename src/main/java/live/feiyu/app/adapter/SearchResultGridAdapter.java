/*
 * Binds search-result product cards in a grid and lets the user toggle a reservation on each card.
 * An item whose is_product is "0" shows only the image_more control, which posts DataSynEvent("0")
 * on the EventBus. Any other item fills in images, prices, badges and a live animation, and opens
 * a detail scheme on tap. Tapping the reservation icon sends a follow request through HttpUtils,
 * and the reply is routed through a per-card Handler that updates the icon, state and toast. After
 * a successful reservation goGongzhongUtil.getData runs, but only while a stored preference flag
 * is still false.
 */
package live.feiyu.app.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.GoGongzhongUtil;
import live.feiyu.app.base.dongdongbase.BaseActivity;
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

public class SearchResultGridAdapter extends BaseQuickAdapter<Product.ItemData, BaseViewHolder> {

    /**
     * May be null; the handler calls getData on it only when it is non-null, so passing null just
     * skips that step.
     */
    GoGongzhongUtil goGongzhongUtil;

    public SearchResultGridAdapter(@LayoutRes int layoutResId, @Nullable List<Product.ItemData> data, GoGongzhongUtil goGongzhongUtil) {
        super(layoutResId, data);
        this.goGongzhongUtil = goGongzhongUtil;
    }

    /**
     * Swaps the whole backing list for data and redraws every item; the size check only skips
     * clearing a list that is already empty.
     */
    public void replaceAll(List<Product.ItemData> data) {
        if (mData.size() > 0)
            mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items but still calls notifyDataSetChanged, so every visible card
     * is rebound, not just the new ones.
     */
    public void addAll(List<Product.ItemData> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final Product.ItemData item) {

        // Items with is_product "0" get only the image_more control and return early. The card's
        // own click listener is set to null so a reused card does not keep an earlier product's
        // detail action.
        if (!Tools.isEmpty(item.getIs_product()) && "0".equals(item.getIs_product())) {
            holder.b(R.id.image_more).setVisibility(View.VISIBLE);
            holder.b(R.id.image_more).setOnClickListener(v -> {
                de.greenrobot.event.EventBus.getDefault().post(new DataSynEvent("0"));
            });
            holder.d().setOnClickListener(null);
            return;
        }
        // Hidden for real products, since cards are recycled and an earlier placeholder may have
        // made it visible.
        holder.b(R.id.image_more).setVisibility(View.GONE);

        // The full cover image wins and the thumbnail is the fallback. With neither, the image is
        // cleared.
        if (!(Tools.isEmpty(item.getCover_image()))) {
            GlideLoader.AdGlide(mContext, item.getCover_image(), (ImageView) holder.b(R.id.image));
        } else if (!(Tools.isEmpty(item.getCover_image_thumb()))) {
            GlideLoader.AdGlide(mContext, item.getCover_image_thumb(), (ImageView) holder.b(R.id.image));
        } else {
            ((ImageView) holder.b(R.id.image)).setImageDrawable(null);
        }
        holder.a(R.id.title1, item.getEnglish_name());
        holder.a(R.id.title2, item.getName());
        holder.a(R.id.sale_price, item.getSale_price());
        TextView newPrice = holder.b(R.id.new_sale_price);
        newPrice.setText(item.getNew_sale_price());
        // ORs the strike-through flag into the existing paint flags rather than replacing them, so
        // new_sale_price is drawn crossed out.
        newPrice.getPaint().setFlags(newPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //预约标示
        final ImageView is_remind = holder.b(R.id.is_remind);
        ImageView iv_has_video = holder.b(R.id.iv_has_video);
        //showout
        if (item.getStatus() == 2) {
            holder.b(R.id.tv_showout, true);
            holder.b(R.id.is_remind, false);
        } else {
            holder.b(R.id.tv_showout, false);
            holder.b(R.id.is_remind, true);
            // A null is_favorite shows the gray icon.
            if (item.getIs_favorite() != null) {
                if (item.getIs_favorite() == 0) {
                    is_remind.setBackgroundResource(R.drawable.no_zan_gray);
                } else {
                    is_remind.setBackgroundResource(R.drawable.zan);
                }
            } else {
                is_remind.setBackgroundResource(R.drawable.no_zan_gray);
            }
        }
        //新品标记
        if (item.getIs_new() == 1) {
            holder.b(R.id.is_new_product).setVisibility(View.VISIBLE);
        } else {
            holder.b(R.id.is_new_product).setVisibility(View.GONE);
        }
        if (item.getVideo_id() > 0) {
            iv_has_video.setVisibility(View.VISIBLE);
        } else {
            iv_has_video.setVisibility(View.GONE);
        }

        //播状
        if ("1".equals(item.getIs_living())) {
            AnimationDrawable drawable = (AnimationDrawable) holder.b(R.id.iv_hot).getBackground();
            drawable.start();
            holder.b(R.id.iv_hot, true);
        } else {
            holder.b(R.id.iv_hot, false);
        }

        // A new listener is made on each bind, carrying the item id and a starting state of 0 or 1
        // taken from is_favorite, with null counting as 0. Its state therefore follows the item
        // just bound, not an earlier one.
        is_remind.setOnClickListener(new ReserveClickListener(item.getId(), is_remind, item.getIs_favorite() == null ? 0 : item.getIs_favorite()));


        // For products this opens the detail scheme with the item id appended as the id query
        // parameter; the "0" branch mirrors the placeholder action.
        holder.d().setOnClickListener(v -> {

            if ("0".equals(item.getIs_product())) {
                de.greenrobot.event.EventBus.getDefault().post(new DataSynEvent("0"));
            } else {
                String id = item.getId();
                WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/native?name=callNativeShopDetail&id=" + id);
            }
        });
        // quality_level is written when it is non-empty and cleared otherwise.
        if (!Tools.isEmpty(item.getQuality_level())) {
            holder.a(R.id.quality_level, item.getQuality_level());
        } else {
            holder.a(R.id.quality_level, "");
        }

    }

    /**
     * Per-card reservation toggle. state is 1 when reserved and 0 otherwise, and requesting blocks
     * a second request while one is in flight. followRes holds the parsed reply for onSuccess.
     */
    private class ReserveClickListener implements View.OnClickListener {
        private String productId;
        private ImageView favoriteView;
        private FollowRes followRes;
        private boolean requesting = false;
        private int state = 0;

        public ReserveClickListener(String productId, ImageView favoriteView, int state) {
            this.productId = productId;
            this.favoriteView = favoriteView;
            this.state = state;
        }

        /**
         * Only a stored login value equal to the string "true" counts as logged in. Anything else
         * shows the login toast and opens LoginActivity without sending a request.
         */
        @Override
        public void onClick(View view) {
            //如果已经登录,那么请求数据
            String isLogin = SharedPreferencesUtils.getInstance(mContext).getIsLogin();
            if ("true".equals(isLogin)) {
                requestFollow();
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                mContext.startActivity(intent);
            }
        }

        /**
         * Sends the opposite of the current state, so state 0 sends 1 and state 1 sends 0. The
         * icon does not change here, only once a reply arrives. mContext is cast to BaseActivity,
         * so the adapter must be built with such an activity as its context.
         */
        private void requestFollow() {
            if (requesting) {
                return;
            }
            requesting = true;
            HttpUtils.getInstance(mContext).follow(productId, "1", state == 0 ? 1 : 0, new HomePageCallback((BaseActivity) mContext) {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    // Parses the body into FollowRes and keeps it in followRes so onSuccess can
                    // read its return code.
                    String response1 = response.body().string();
                    followRes = new Gson().fromJson(response1, FollowRes.class);
                    return followRes;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Clears the guard so the user can retry, then posts -1 for the failure toast;
                    // state stays as it was.
                    requesting = false;
                    handler.sendEmptyMessage(-1);
                }

                @Override
                public void onSuccess(Object object, int id) {
                    requesting = false;
                    // Only return code "0" flips state. Any other code clears the guard but leaves
                    // icon and state unchanged and shows no toast. Example: state 0 and reply "0"
                    // set state to 1 and post message 1.
                    if (followRes.getReturnCode().equals("0")) {
                        if (state == 1) {
                            state = 0;
                            handler.sendEmptyMessage(0);
                        } else {
                            state = 1;
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            });
        }


        /**
         * Message 1 marks the card reserved, 0 marks it not reserved, and -1 shows an error toast;
         * other values are ignored. Cases 1 and 0 set state again to the value onSuccess already
         * set.
         */
        private Handler handler = new Handler() {

            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    //如果已经按赞了
                    case 1:
                        state = 1;
                        favoriteView.setBackgroundResource(R.drawable.zan);
                        ToastUtil.Infotoast(mContext, "您已成功预约\n开播前将短信提醒");
                        // goGongzhongUtil.getData runs after a successful reservation only while
                        // getIsPopFollow returns false.
                        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
                            if (goGongzhongUtil != null) {
                                goGongzhongUtil.getData();
                            }
                        }

                        break;
                    case 0:
                        state = 0;
                        favoriteView.setBackgroundResource(R.drawable.no_zan_gray);
                        ToastUtil.Infotoast(mContext, "取消预约");
                        break;
                    //如果因为网络原因请求失败了
                    case -1:
                        ToastUtil.Errortoast(mContext, "操作失败");
                        break;
                }
            }
        };

    }

}
