/*
 * Binds product rows of two kinds, chosen by is_product. For "0" the row shows only a "more"
 * image: tapping it posts DataSynEvent("1"), and the row's own click listener is cleared. For any
 * other value the row shows cover, names, prices with a struck-through new_sale_price, a sold-out
 * or reservation state, new/hot/video badges and quality level, and a row tap opens the
 * shop-detail scheme with the item id. The reservation icon gets a ProductRemindListener that
 * requires login, toggles the follow with type "1", and writes the result back to the item. On a
 * new reservation, goGongzhongUtil.getData runs when the pop-follow preference is unset.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Response;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.List;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.activity.GoGongzhongUtil;
import live.feiyu.app.bean.FollowRes;
import live.feiyu.app.bean.HomeItemData;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.Tools;

public class HomeItemProductAdapter extends CommonRecycleViewAdapter<HomeItemData> {
    /**
     * May be null; the reservation handler checks it before calling getData.
     */
    GoGongzhongUtil goGongzhongUtil;

    public HomeItemProductAdapter(Context context, int layoutId, List<HomeItemData> mDatas, GoGongzhongUtil goGongzhongUtil) {
        super(context, layoutId, mDatas);
        this.goGongzhongUtil = goGongzhongUtil;
    }

    @Override
    public void convert(ViewHolderHelper helper, final HomeItemData item) {
        // Only an is_product of exactly "0" takes this branch; null, empty or any other value
        // binds a full product row.
        if (!Tools.isEmpty(item.getIs_product()) && "0".equals(item.getIs_product())) {
            helper.a(R.id.image_more).setVisibility(View.VISIBLE);
            GlideLoader.AdGlide(mContext, item.getImg(), (ImageView) helper.a(R.id.image_more));
            helper.a(R.id.image_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new DataSynEvent("1"));
                }
            });
            // Drops the click listener the product branch sets on the same view, which a recycled
            // holder would otherwise keep.
            helper.a().setOnClickListener(null);
        } else {
            // Product rows hide the "more" image, which a recycled holder may have shown.
            helper.a(R.id.image_more).setVisibility(View.GONE);
            // The full cover image is preferred and the thumbnail is the fallback. With neither,
            // the image is cleared.
            if (!Tools.isEmpty(item.getCover_image())) {
                GlideLoader.AdGlide(mContext, item.getCover_image(), (ImageView) helper.a(R.id.image));
            } else {
                if (!Tools.isEmpty(item.getCover_image_thumb()))
                    GlideLoader.AdGlide(mContext, item.getCover_image_thumb(), (ImageView) helper.a(R.id.image));
                else
                    ((ImageView) helper.a(R.id.image)).setImageDrawable(null);
            }
            helper.a(R.id.title1, item.getEnglish_name());
            helper.a(R.id.title2, item.getName());
            helper.a(R.id.sale_price, item.getSale_price());
            TextView new_sale_price1 = helper.a(R.id.new_sale_price);
            new_sale_price1.setText(item.getNew_sale_price());
            // Strike-through is added to the paint's existing flags.
            new_sale_price1.getPaint().setFlags(new_sale_price1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //添加删除线

            ImageView is_remind = helper.a(R.id.is_remind);
            // Status 2 is sold out, so the reservation icon is hidden; for every other status the
            // icon shows gray when is_favorite is 0 and filled otherwise.
            if (item.getStatus() == 2) {//已完售
                helper.a(R.id.tv_showout, true);
                helper.a(R.id.is_remind, false);
            } else {
                helper.a(R.id.tv_showout, false);
                helper.a(R.id.is_remind, true);
                if (item.getIs_favorite() == 0) {//未预约
                    is_remind.setBackgroundResource(R.drawable.no_zan_gray);
                } else {
                    is_remind.setBackgroundResource(R.drawable.zan);
                }
            }
            //new
            if (item.getIs_new() == 1) {
                helper.a(R.id.is_new_product).setVisibility(View.VISIBLE);
            } else {
                helper.a(R.id.is_new_product).setVisibility(View.GONE);
            }

            //hot
            if ("1".equals(item.getIs_living())) {
                //动画效果
                ((AnimationDrawable) helper.a(R.id.iv_hot).getBackground()).start();
                // The iv_hot background must be an AnimationDrawable, or the cast above throws
                // ClassCastException; it is started again on every bind of a live row.
                helper.a(R.id.iv_hot, true);
            } else {
                helper.a(R.id.iv_hot, false);
            }
            //has video
            if (item.getVideo_id() > 0) {
                helper.a(R.id.iv_has_video).setVisibility(View.VISIBLE);
            } else {
                helper.a(R.id.iv_has_video).setVisibility(View.GONE);
            }
            // The listener starts from is_favorite as read at bind time and writes each toggle back
            // to the item, so a rebound row shows and sends the current state.
            is_remind.setOnClickListener(new ProductRemindListener(item.getId(), is_remind, item.getIs_favorite(), item));
            helper.a().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("0".equals(item.getIs_product())) {
                        EventBus.getDefault().post(new DataSynEvent("0"));
                    } else {
                        // The item id is appended as the id query parameter of the shop-detail
                        // scheme.
                        WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/native?name=callNativeShopDetail&id=" + item.getId());
                    }
                }
            });
            if (!Tools.isEmpty(item.getQuality_level())) {
                helper.a(R.id.quality_level, item.getQuality_level());
            } else {
                helper.a(R.id.quality_level, "");
            }
        }


    }


    /**
     * Handles taps on the reservation icon for one product. It keeps its own remindState and the
     * bound item, so each toggle updates both the icon and item.is_favorite.
     */
    private class ProductRemindListener implements View.OnClickListener {
        private boolean requesting = false;
        private ImageView icon;
        private int remindState = 0;//提醒状态，默认未提醒
        private String productId;
        private HomeItemData item;

        public ProductRemindListener(String productId, ImageView icon, int state, HomeItemData item) {
            this.icon = icon;
            this.productId = productId;
            this.remindState = state;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // As in the banner tap, only the exact string "true" counts as logged in; any other
            // value opens LoginActivity with a toast.
            if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                toggleReservation();
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                mContext.startActivity(intent);
            }
        }

        private void toggleReservation() {
            if (requesting) {
                return;
            }
            requesting = true;
            // remindState 0 sends 1 to reserve, and any other value sends 0 to cancel.
            int state = 1;
            if (remindState != 0)
                state = 0;
            // Type "1" is sent for products, while the live reminder listener sends "4".
            HttpUtils.getInstance(mContext).follow(productId, "1", state, new HomePageCallback((MainActivity) mContext) {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String result = response.body().string();
                    followRes = new Gson().fromJson(result, FollowRes.class);
                    return followRes;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    requesting = false;
                    handler.sendEmptyMessage(-1);
                }

                @Override
                public void onSuccess(Object response, int id) {
                    requesting = false;
                    if (followRes.getReturnCode().equals("0")) {
                        // remindState flips here as well as in the handler, so a tap right after
                        // success sends the new state even before the queued message runs.
                        if (remindState == 1) {
                            remindState = 0;
                            handler.sendEmptyMessage(0);
                        } else {
                            remindState = 1;
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            });
        }

        private FollowRes followRes;
        /**
         * Message -1 reports failure. Messages 0 and 1 set remindState, item.is_favorite and the
         * icon, so a rebound row shows the new state. Message 1 also calls goGongzhongUtil.getData
         * when the pop-follow preference is false.
         */
        private Handler handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case -1:
                        ToastUtil.Errortoast(mContext, "操作失败");
                        break;
                    case 0:
                        remindState = 0;
                        item.setIs_favorite(0);
                        icon.setBackgroundResource(R.drawable.no_zan_gray);
                        ToastUtil.Infotoast(mContext, mContext.getString(R.string.cancel_yuyue));
                        break;
                    case 1:
                        remindState = 1;
                        item.setIs_favorite(1);
                        icon.setBackgroundResource(R.drawable.zan);
                        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
                            if (goGongzhongUtil != null)
                                goGongzhongUtil.getData();
                        }
                        ToastUtil.Infotoast(mContext, "您已成功预约\n开播前将短信提醒");
                        break;
                }
            }
        };
    }
}
