/*
 * Shows market products in a list, each row with image, names, prices, badges and a follow icon,
 * and lets the user follow or unfollow an item over the network. In convert, entries with
 * is_product "0" only show a more icon that posts a sync event, while real products get full
 * binding and a row click that opens their detail page through a scheme link. A
 * FavoriteClickListener is attached on each bind; it checks login, sends the follow request and
 * routes the outcome through its own Handler, which updates the icon and the bound item.
 */
package live.feiyu.app.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import de.greenrobot.event.EventBus;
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
import okhttp3.Call;
import okhttp3.Response;

public class ProductMarketAdapter extends BaseQuickAdapter<Product.ItemData,BaseViewHolder> {
    /**
     * May be null; then a successful follow just skips the extra getData call.
     */
    GoGongzhongUtil goGongzhongUtil;

    public ProductMarketAdapter(int layoutResId, @Nullable List<Product.ItemData> data, GoGongzhongUtil goGongzhongUtil) {
        super(layoutResId, data);
        this.goGongzhongUtil = goGongzhongUtil;

    }

    /**
     * Items are copied into the adapter's own mData, so later changes to the passed list do not
     * reach the adapter.
     */
    public void replaceAll(List<Product.ItemData> items) {
        if (mData.size() > 0) {
            mData.clear();
        }
        mData.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of items, then redraws all rows rather than only the new range.
     */
    public void addAll(List<Product.ItemData> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Product.ItemData item) {
        // Entries whose is_product is exactly "0" show the more icon and return early, so none of
        // the binding below runs for that row.
        if(!Tools.isEmpty(item.getIs_product())&&"0".equals(item.getIs_product())){
            baseViewHolder.getView(R.id.image_more).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.image_more).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                   EventBus.getDefault().post(new DataSynEvent("0"));
                }
            });
            // Clearing the row listener keeps a recycled row from holding on to an earlier
            // product's detail click.
            baseViewHolder.getConvertView().setOnClickListener(null);
            return;
        }else{
            baseViewHolder.getView(R.id.image_more).setVisibility(View.GONE);
        }
        // The full cover image wins over the thumbnail. With neither, the image is cleared.
        if(!Tools.isEmpty(item.getCover_image())){
            GlideLoader.AdGlide(mContext,item.getCover_image(), (ImageView) baseViewHolder.getView(R.id.image));
        }else if(!Tools.isEmpty(item.getCover_image_thumb())){
            GlideLoader.AdGlide(mContext,item.getCover_image_thumb(), (ImageView) baseViewHolder.getView(R.id.image));
        }else{
            ((ImageView) baseViewHolder.getView(R.id.image)).setImageDrawable(null);
        }
        baseViewHolder.setText(R.id.title1,item.getEnglish_name());
        baseViewHolder.setText(R.id.title2,item.getName());
        baseViewHolder.setText(R.id.sale_price,item.getSale_price());
        TextView new_sale_price =  baseViewHolder.getView(R.id.new_sale_price);
        new_sale_price.setText(item.getNew_sale_price());
        // OR-ing in the strike-through bit keeps the paint's other flags, so the old price is
        // drawn crossed out.
        new_sale_price.getPaint().setFlags(new_sale_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageView is_remind = baseViewHolder.getView(R.id.is_remind);
        ImageView iv_has_video = baseViewHolder.getView(R.id.iv_has_video);
        // Status 2 takes the first branch, with tv_showout and is_remind passed true and false;
        // only other statuses set the follow background.
        if(item.getStatus()==2){
            baseViewHolder.b(R.id.tv_showout,true);
            baseViewHolder.b(R.id.is_remind,false);
        }else{
            baseViewHolder.b(R.id.tv_showout,false);
            baseViewHolder.b(R.id.is_remind,true);
            // With a null is_favorite, the icon shows the not-followed background.
            if(item.getIs_favorite()!=null){
                if(item.getIs_favorite().intValue()==0){
                    is_remind.setBackgroundResource(R.drawable.no_zan_gray);
                }else{
                    is_remind.setBackgroundResource(R.drawable.zan);
                }
            }else{
                is_remind.setBackgroundResource(R.drawable.no_zan_gray);
            }
        }

        if(item.getIs_new()==1){
            baseViewHolder.getView(R.id.is_new_product).setVisibility(View.VISIBLE);
        }else{
            baseViewHolder.getView(R.id.is_new_product).setVisibility(View.GONE);
        }
        if(item.getVideo_id()>0){
            iv_has_video.setVisibility(View.VISIBLE);
        }else{
            iv_has_video.setVisibility(View.GONE);
        }
        // is_living must be the string "1", and the iv_hot background has to be an
        // AnimationDrawable or the cast throws.
        if("1".equals(item.getIs_living())){
            ((AnimationDrawable) baseViewHolder.getView(R.id.iv_hot).getBackground()).start();
            baseViewHolder.b(R.id.iv_hot,true);
        }else{
            baseViewHolder.b(R.id.iv_hot,false);
        }
        // a missing favorite flag counts as not followed
        int favoriteState = item.getIs_favorite() != null ? item.getIs_favorite().intValue() : 0;
        // A new listener is made on every bind, seeded with this item's state. Each toggle is
        // written back into item, so a rebound row shows and sends the current state.
        is_remind.setOnClickListener(new FavoriteClickListener(item.getId(),is_remind,favoriteState,item));
        // The listener captures this bind's item, so a recycled row opens the product it was last
        // bound to.
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("0".equals(item.getIs_product())){
                    EventBus.getDefault().post(new DataSynEvent("0"));
                }else{
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/native?name=callNativeShopDetail&id=" + item.getId());
                }
            }
        });
        // Setting an empty string clears text left in a recycled row by an earlier item.
        if(!Tools.isEmpty(item.getQuality_level())){
            baseViewHolder.setText(R.id.quality_level,item.getQuality_level());
        }else{
            baseViewHolder.setText(R.id.quality_level,"");
        }
        if(TextUtils.isEmpty(item.getDiscount_val())){
            baseViewHolder.a(R.id.range_level,false);
        }else{
            baseViewHolder.a(R.id.range_level,true);
            baseViewHolder.setText(R.id.range_level,item.getDiscount_val());
        }
    }


    /**
     * One listener per bind: holds the product id, icon and item, tracks the last known follow
     * state and blocks a second request while one is pending.
     */
    private class FavoriteClickListener implements View.OnClickListener {
        private String productId;
        private ImageView favoriteIcon;
        private FollowRes followResult;
        private boolean requesting = false;
        /**
         * 0 means not followed and 1 followed; it decides which action the next request asks for.
         */
        private int favoriteState = 0;
        private Product.ItemData item;
        /**
         * Made during binding, so messages run on that thread and can touch the icon: -1 shows an
         * error toast, 0 stores unfollowed on item and icon, 1 stores followed.
         */
        private Handler handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case -1:
                        ToastUtil.Errortoast(mContext,"操作失败");
                        break;
                    case 0:
                        favoriteState = 0;
                        item.setIs_favorite(0);
                        favoriteIcon.setBackgroundResource(R.drawable.no_zan_gray);
                        ToastUtil.Infotoast(mContext,"取消预约");
                        break;
                    case 1:
                        favoriteState = 1;
                        item.setIs_favorite(1);
                        favoriteIcon.setBackgroundResource(R.drawable.zan);
                        // The extra data call happens only when the stored pop-follow flag is
                        // false and the helper is not null.
                        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
                            if(goGongzhongUtil!=null){
                                goGongzhongUtil.getData();
                            }
                        }
                        ToastUtil.Infotoast(mContext,"您已成功预约\n开播前将短信提醒");
                        break;
                    default:
                        break;
                }
            }
        };

        /**
         * 关注传入的商品
         * @param productId
         */
        public FavoriteClickListener(String productId, ImageView iconView, int currentState, Product.ItemData item) {
            this.productId = productId;
            this.favoriteIcon = iconView;
            this.favoriteState = currentState;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Only a stored login flag of exactly "true" sends the request; otherwise a toast is
            // shown and the login screen is opened, with no retry afterwards.
            if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                requestFollow();
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                mContext.startActivity(intent);
            }
        }

        /**
         * 请求关注
         */
        private void requestFollow() {
            // The flag is set before the call, so taps during sending are dropped until onError or
            // onSuccess clears it.
            if (requesting) {
                return;
            }
            requesting = true;
            // The third argument asks for the opposite state: favoriteState 0 sends 1 (follow), 1
            // sends 0. The cast requires the adapter's context to be a BaseActivity.
            HttpUtils.getInstance(mContext).follow(productId, "1", favoriteState == 0 ? 1 : 0,
                    new HomePageCallback((BaseActivity) mContext) {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            Gson gson = new Gson();
                            String json = response.body().string();
                            // Stores the parsed reply in followResult, which onSuccess reads for
                            // the return code.
                            followResult = gson.fromJson(json, FollowRes.class);
                            return followResult;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            requesting = false;
                            handler.sendEmptyMessage(-1);
                        }

                        @Override
                        public void onSuccess(Object response, int id) {
                            requesting = false;
                            // Only return code "0" changes anything; then the state flips, e.g. 1
                            // becomes 0 and message 0 sets the not-followed icon.
                            if (followResult.getReturnCode().equals("0")) {
                                if (favoriteState == 1) {
                                    favoriteState = 0;
                                    handler.sendEmptyMessage(0);
                                } else {
                                    favoriteState = 1;
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }
                    });
        }
    }


}
