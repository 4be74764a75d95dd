/*
 * Binds product cards for a BaseQuickAdapter list and handles each card's reminder toggle. convert
 * splits on is_product: unlisted items ("0") only get the image_more view, whose click posts a
 * DataSynEvent with "0", while other items get image, titles, a struck-through old price, badges
 * and a click handler that opens the detail page through a scheme URL. Each bound remind icon gets
 * its own ReserveClickListener. That listener keeps the reminder state, sends the follow request
 * when the user is logged in, and hands the outcome to a Handler that updates the icon and shows a
 * toast.
 */
package live.feiyu.app.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.activity.GoGongzhongUtil;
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
import live.feiyu.app.view.RatioImageView;

public class ProductShopsAdapter extends BaseQuickAdapter<Product.ItemData, BaseViewHolder> {

    public static final String VIEW_NAME_HEADER_IMAGE = "detail:header:image";

    /**
     * Optional helper; the success path only calls it when it is non-null.
     */
    GoGongzhongUtil goGongzhongUtil;

    public ProductShopsAdapter(int layoutResId, @Nullable List<Product.ItemData> data, GoGongzhongUtil goGongzhongUtil) {
        super(layoutResId, data);
        this.goGongzhongUtil = goGongzhongUtil;
    }


    /**
     * Empties the adapter's own list and appends products rather than swapping the reference, then
     * redraws every row.
     */
    public void replaceAll(List<Product.ItemData> products) {
        if (mData.size() > 0) {
            mData.clear();
        }
        mData.addAll(products);
        notifyDataSetChanged();
    }


    /**
     * Appends after the current items and redraws the whole list, not just the new range.
     */
    public void addAll(List<Product.ItemData> products) {
        mData.addAll(products);
        notifyDataSetChanged();
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, Product.ItemData item) {

        //未上架商品
        if ( !Tools.isEmpty(item.getIs_product()) && "0".equals(item.getIs_product()) ) {
            helper.b(R.id.image_more).setVisibility(View.VISIBLE);

            helper.b(R.id.image_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    de.greenrobot.event.EventBus.getDefault().post(new DataSynEvent( "0"));
                }
            });
            // Clears the listener that the listed branch sets on the same view, so a recycled row
            // does not keep a previous item's detail click.
            helper.d().setOnClickListener(null);

        } else {

            helper.b(R.id.image_more).setVisibility(View.GONE);

            // The full cover wins over the thumbnail. When both are empty, the image is cleared.
            if (!Tools.isEmpty( item.getCover_image( ) )) {
                GlideLoader.AdGlide( mContext , item.getCover_image( ) , (ImageView)helper.b(R.id.image)  );
            }else if (!Tools.isEmpty( item.getCover_image_thumb( ) )) {
                GlideLoader.AdGlide( mContext , item.getCover_image_thumb( ) ,  (ImageView)helper.b(R.id.image) );
            }else {
                ((ImageView)helper.b(R.id.image)).setImageDrawable(null);
            }

            helper.a(R.id.title1, item.getEnglish_name());
            helper.a(R.id.title2, item.getName());
            helper.a(R.id.sale_price, item.getSale_price());

            TextView tvnew_sale_price = (TextView) helper.b(R.id.new_sale_price);

            tvnew_sale_price.setText(item.getNew_sale_price());
            //中划线
            tvnew_sale_price.getPaint().setFlags(tvnew_sale_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            final ImageView is_remind = (ImageView) helper.b(R.id.is_remind);
            ImageView iv_has_video = (ImageView) helper.b(R.id.iv_has_video);

            // Status 2 flips both boolean flags relative to every other status, and the remind
            // icon's background is only chosen when status is not 2.
            if (item.getStatus() == 2) {
                helper.b(R.id.tv_showout , true );
                helper.b(R.id.is_remind, false);
            } else {
                helper.b(R.id.tv_showout , false );
                helper.b(R.id.is_remind, true);
                //区别状态显示
                if (item.getIs_favorite() != null) {
                    // 0 draws the gray icon and any other value draws the filled one. A null value
                    // draws the gray one.
                    if (item.getIs_favorite() == 0) {
                        is_remind.setBackgroundResource(R.drawable.no_zan_gray);
                    } else {
                        is_remind.setBackgroundResource(R.drawable.zan);
                    }
                } else {
                    is_remind.setBackgroundResource(R.drawable.no_zan_gray);
                }
            }


            if (item.getIs_new() == 1) {
                helper.b(R.id.is_new_product).setVisibility(View.VISIBLE);
            } else {
                helper.b(R.id.is_new_product).setVisibility(View.GONE);
            }

            if (item.getVideo_id() > 0) {
                iv_has_video.setVisibility(View.VISIBLE);
            } else {
                iv_has_video.setVisibility(View.GONE);
            }


            // Only the exact string "1" counts as live; null or any other value takes the else
            // branch.
            if ("1".equals(item.getIs_living())) {
                // The iv_hot background must be an AnimationDrawable or this cast throws; the
                // animation is started on every bind of a live item.
                AnimationDrawable background = (AnimationDrawable) helper.b(R.id.iv_hot).getBackground();
                background.start();
                helper.b(R.id.iv_hot, true);
            } else {
                helper.b(R.id.iv_hot, false);
            }


            // A new listener is made on each bind, seeded with the favorite flag (null becomes 0),
            // so a recycled icon never keeps the state of its previous item.
            is_remind.setOnClickListener(new ReserveClickListener(item.getId(), is_remind, item.getIs_favorite() == null ? 0 : item.getIs_favorite()));


            final RatioImageView iv = (RatioImageView) helper.b(R.id.image);

            helper.d().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads is_product again at click time instead of relying on the branch taken
                    // when the row was bound.
                    if ("0".equals(item.getIs_product())) {
                        de.greenrobot.event.EventBus.getDefault().post(new DataSynEvent( "0"));
                        return;
                    }

                    // The product id is appended as the id query parameter of the scheme URL.
                    WmbbUtils.openWmbbScheme( mContext, "feiyulive://www.scheme-host.example/native?name=callNativeShopDetail&id=" + item.getId() );


                }
            });

            // Sets an empty string when no quality level exists so a recycled row does not show
            // the previous item's level.
            if ( !Tools.isEmpty( item.getQuality_level() ) ){
                helper.a(R.id.quality_level, item.getQuality_level( ));
            } else {
                helper.a(R.id.quality_level, "");
            }

        }
    }


    /**
     * Holds one product's reminder state between clicks. reserved starts as the favorite value,
     * requesting blocks a second request while one is in flight, and response keeps the last
     * parsed FollowRes for onSuccess to read.
     */
    private class ReserveClickListener implements View.OnClickListener {
        private String productId;
        private int reserved = 0;
        private ImageView remindIcon;
        private FollowRes response;
        private boolean requesting = false;

        public ReserveClickListener(String id, ImageView is_remind, int is_favorite) {
            productId = id;
            remindIcon = is_remind;
            reserved = is_favorite;

        }

        @Override
        public void onClick(View v) {
            //预约提醒
            String isLogin = SharedPreferencesUtils.getInstance(mContext).getIsLogin();
            // Login is read from shared preferences as the string "true"; anything else, including
            // null, sends the user to LoginActivity with a toast.
            if ("true".equals(isLogin)) {
                requestFollow();
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                mContext.startActivity(intent);
            }
        }

        private void requestFollow() {

            // Taps while a request is pending are dropped; requesting is cleared again in both
            // onError and onSuccess.
            if (requesting) {
                return;
            }

            requesting = true;
            // The status sent is the opposite of the current state: reserved 1 sends 0 to cancel,
            // and reserved 0 sends 1 to reserve.
            final int status = reserved != 0 ? 0 : 1;

            // The callback is built with mContext cast to MainActivity, so this adapter must be
            // created with a MainActivity context or the cast throws.
            HttpUtils.getInstance(mContext).follow(productId, "1", status, new HomePageCallback(((MainActivity) mContext)) {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    // The parsed body is stored on the listener because onSuccess reads this
                    // field, not its response argument.
                    ReserveClickListener.this.response = gson.fromJson(json, FollowRes.class);
                    return ReserveClickListener.this.response;
                }

                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    requesting = false;
                    resultHandler.sendEmptyMessage(-1);
                }

                @Override
                public void onSuccess(Object response, int id) {
                    requesting = false;

                    // Only return code "0" changes state; other codes just clear requesting, with
                    // no toast or icon change. Example: reserved 1 and code "0" give reserved 0
                    // and message 0.
                    if (ReserveClickListener.this.response.getReturnCode().equals("0")) {
                        if (reserved == 1) {
                            reserved = 0;

                            resultHandler.sendEmptyMessage(0);
                        } else {
                            reserved = 1;
                            resultHandler.sendEmptyMessage(1);
                        }
                    }
                }
            });
        }

        /**
         * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
         * created the listener, the binding thread. Messages 0, 1 and -1 mean cancelled, reserved
         * and failed.
         */
        private Handler resultHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                // The default dispatch runs first, then the switch applies the result.
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 0:
                        reserved = 0;
                        remindIcon.setBackgroundResource(R.drawable.no_zan_gray);
                        ToastUtil.Infotoast(mContext, "取消预约");
                        break;
                    case 1:
                        reserved = 1;
                        remindIcon.setBackgroundResource(R.drawable.zan);

                        // goGongzhongUtil.getData runs only when the pop-follow preference is
                        // false and a helper was supplied.
                        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow() && goGongzhongUtil != null) {
                            goGongzhongUtil.getData();
                        }
                        ToastUtil.Infotoast(mContext, "您已成功预约\n开播前将短信提醒");
                        break;
                    case -1:
                        ToastUtil.Errortoast(mContext, "操作失败");
                        break;
                }
            }
        };
    }
}
