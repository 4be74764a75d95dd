/*
 * Binds each live-show row of a RecyclerView from a HomeItemData: the live badge gif, banner,
 * avatar, title, nickname, company, label, star rating, and two horizontal child lists built from
 * live_info's brand and product-type lists. A row tap opens LivingScheduleActivity with the item
 * id. A banner tap with the stored login flag set logs an analytics event and opens the item's app
 * URL through WmbbUtils; without it, the URL is stored in MainActivity.intentUrl and LoginActivity
 * starts. The login, reminder and source-logging requests each parse their response with Gson into
 * a field that their success callback then reads. The login and reminder callbacks cast mContext
 * to MainActivity, so those paths need that activity as the context.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Response;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.activity.LivingScheduleActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.FollowRes;
import live.feiyu.app.bean.HomeBrandBean;
import live.feiyu.app.bean.HomeBrandNumBean;
import live.feiyu.app.bean.HomeItemData;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.HomeProductItemBean;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.bean.TaoBaoUserBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.TimeUtil;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.widget.StarRatingView2;
import live.feiyu.mylibrary.util.ObjectUtils;

public class HomeItemLivingAdapter extends CommonRecycleViewAdapter<HomeItemData> {

    /**
     * The base adapter inflates layoutId for each row and hands every item in mDatas to convert.
     */
    public HomeItemLivingAdapter(Context context, int layoutId, List<HomeItemData> mDatas) {
        super(context, layoutId, mDatas);
    }

    /**
     * Runs on every bind, including rows recycled from another item, so each branch below sets or
     * clears what it touches; otherwise a recycled row would keep the previous item's badge,
     * rating or child lists.
     */
    @Override
    public void convert(ViewHolderHelper helper, final HomeItemData item) {
        /*
         * 处理正在直播标签的动画
         */
        if (ObjectUtils.isNotEmpty(item.getLive_icon())) {
            // The else branch clears the drawable so a recycled row does not keep an earlier
            // item's live badge.
            GlideLoader.GlideGif(mContext, item.getLive_icon(), 0, (ImageView) helper.a(R.id.ig_view));
        } else {
            ((ImageView) helper.a(R.id.ig_view)).setImageDrawable(null);
        }
        ImageView iv_img = (ImageView) helper.a(R.id.small_banner_image);
        GlideLoader.AdGlide(mContext, item.getBig_banner_image_thumb(), iv_img);
        ImageView iv_avatar = (ImageView) helper.a(R.id.avatar);
        GlideLoader.displayRound(mContext, item.getAvatar_image_thumb(), iv_avatar);
        helper.a(R.id.title, item.getTitle());
        helper.a(R.id.nickname, item.getNick_name());
        helper.a(R.id.location, item.getCompany());
        // TextUtils.isEmpty treats null and "" alike, so both take the first branch.
        if (TextUtils.isEmpty(item.getLabels())) {
            helper.a(R.id.tv_label, false);
        } else {
            helper.a(R.id.tv_label, true);
            helper.a(R.id.tv_label, item.getLabels());
        }
        StarRatingView2 service_rating = helper.a(R.id.service_rating);
        RecyclerView rv_product_num = helper.a(R.id.rv_product_num);
        // A fresh horizontal layout manager is made on each bind and replaces the one a recycled
        // row already had; the brand list below gets its own, since one manager cannot serve two
        // RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_product_num.setLayoutManager(linearLayoutManager);

        RecyclerView rv_brand = helper.a(R.id.rv_brand);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_brand.setLayoutManager(linearLayoutManager1);

        // When live_info is null, the rating and both child lists are cleared in this bind.
        HomeProductItemBean live_info = item.getLive_info();
        if (live_info != null) {
            String live_star = live_info.getLive_star();
            List<HomeBrandBean> brand_id = live_info.getBrand_id();
            List<HomeBrandNumBean> parent_type_id = live_info.getParent_type_id();
            // The rating is set from live_star only when it is non-empty, rounded to the nearest
            // integer (e.g. "4.5" gives 5); otherwise it is cleared.
            if (!TextUtils.isEmpty(live_star)) {
                // A live_star that is not a number makes Float.parseFloat throw
                // NumberFormatException out of convert.
                service_rating.setRate(Math.round(Float.parseFloat(live_star)));
            } else {
                service_rating.setRate(0);
            }
            // A new child adapter is built on every bind from the current list; a null list sets
            // no adapter, so the child list shows nothing instead of the previous item's entries.
            if (brand_id != null)
                rv_brand.setAdapter(new HomeChildBrandListAdapter(mContext, R.layout.home_child_brand_item_layout, brand_id));
            else
                rv_brand.setAdapter(null);
            if (parent_type_id != null)
                rv_product_num.setAdapter(new HomeChildProductListAdapter(mContext, R.layout.home_child_product_item_layout, parent_type_id));
            else
                rv_product_num.setAdapter(null);
        } else {
            service_rating.setRate(0);
            rv_brand.setAdapter(null);
            rv_product_num.setAdapter(null);
        }

        //listview的点击事件
        helper.a(R.id.ll_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent before the activity starts, so it is counted even if
                // navigation fails.
                MobclickAgent.onEvent(mContext, "switchToLiveDetails_liveList_liveTab");//友盟统计
                Intent intent = new Intent(mContext, LivingScheduleActivity.class);
                // LivingScheduleActivity receives the item id under the "live_id" extra.
                intent.putExtra("live_id", item.getId());
                mContext.startActivity(intent);
            }
        });

        //图片的点击事件
        helper.a(R.id.small_banner_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is stored as a string; only the exact value "true" counts, and
                // null or any other value takes the login branch.
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    String taobo_app_url = item.getTaobo_app_url();
                    // "snssdk" is tested first, so a URL containing both substrings is tagged
                    // "douyin"; a URL with neither still opens but logs no event.
                    if (taobo_app_url.contains("snssdk")) {
                        map.put("type", "douyin");
                        MobclickAgent.onEventObject(mContext, "switchToLiveRoom_liveList_liveTab", map);//友盟统计
                    } else if (taobo_app_url.contains("taobao")) {
                        map.put("type", "taobao");
                        MobclickAgent.onEventObject(mContext, "switchToLiveRoom_liveList_liveTab", map);//友盟统计
                    }
                    WmbbUtils.openWmbbScheme(mContext, taobo_app_url);

                } else {
                    // intentUrl is a static field, so a later tap on another row overwrites the
                    // URL stored by an earlier one.
                    MainActivity.intentUrl = item.getTaobo_app_url();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Supplies the nick, avatar and openId that taobaoLogin sends; it must be non-null before that
     * method runs.
     */
    private TaoBaoUserBean userBean;
    /**
     * Written by parseNetworkResponse and read back by onSuccess in taobaoLogin.
     */
    private LoginGoRegister loginGoRegister;

    /**
     * Sends the nick, URL-encoded avatar and openId; on success it saves the returned tokens and
     * profile to SharedPreferences and only then opens the given scheme.
     */
    private void taobaoLogin(final String scheme) {

        String encodeAva = null;
        try {
            // Every Java platform must support UTF-8, so the catch does not run in practice; if it
            // did, encodeAva would stay null and be sent as null.
            encodeAva = URLEncoder.encode(userBean.getAva(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils.getInstance(mContext).taobaoLoginReq(userBean.getNick(), encodeAva, userBean.getOpenId(), new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                // Kept in the field because onSuccess reads loginGoRegister rather than its
                // response argument.
                loginGoRegister = new Gson().fromJson(result, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Only an openid of "1" sets the login flag; any other value leaves the stored
                // flag as it was.
                if ("1".equals(loginGoRegister.getData().getOpenid())) {
                    SharedPreferencesUtils.getInstance(mContext).setIsLoginTaobao(true);
                }
                SharedPreferencesUtils.getInstance(mContext).setRefreshToken(loginGoRegister.getData().getRefresh_token());
                SharedPreferencesUtils.getInstance(mContext).setTokenDuration(loginGoRegister.getData().getExpire_duration());
                // The current time is saved next to the token duration, recording when this token
                // was stored.
                SharedPreferencesUtils.getInstance(mContext).setTokenOldTime(TimeUtil.getTime());
                SharedPreferencesUtils.getInstance(mContext).setIsAnchor(loginGoRegister.getData().getIsNetred());
                SharedPreferencesUtils.getInstance(mContext).setUserName(loginGoRegister.getData().getNick_name());
                SharedPreferencesUtils.getInstance(mContext).setUserPhone(loginGoRegister.getData().getMobile());
                // The scheme opens after every preference is written, so the target sees the new
                // login state.
                WmbbUtils.openWmbbScheme(mContext, scheme);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows are inserted or removed above it.
        return position;
    }

    /**
     * Toggles a reminder for one live id with follow type "4". The requesting flag drops taps
     * while a request is in flight, and the result reaches the button through the handler.
     */
    private class LivingRemindListener implements View.OnClickListener {
        private boolean requesting = false;
        private Button button;
        private int remindState = 0;//提醒状态，默认未提醒
        private String liveId;

        public LivingRemindListener(String id, Button button, int state) {
            this.button = button;
            this.liveId = id;
            this.remindState = state;
        }

        @Override
        public void onClick(View v) {
            toggleFollow();
        }

        private void toggleFollow() {
            if (requesting) {
                return;
            }
            requesting = true;
            // The sent state is the opposite of the current one: remindState 0 sends 1 to set a
            // reminder, and any other value sends 0 to cancel it.
            int state = 1;
            if (remindState != 0)
                state = 0;
            HttpUtils.getInstance(mContext).follow(liveId, "4", state, new HomePageCallback((MainActivity) mContext) {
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
                    // A return code other than "0" leaves remindState and the button unchanged and
                    // shows nothing.
                    if (followRes.getReturnCode().equals("0")) {
                        if (remindState == 1) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            });
        }

        private FollowRes followRes;
        /**
         * The Handler binds to the looper of the thread that builds the listener, and all button
         * updates go through it. Message -1 reports failure; 0 and 1 set remindState and the
         * button to the matching state, which decides what the next tap sends.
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
                        button.setBackgroundResource(R.drawable.unremind_radius_bg);
                        button.setText("开播提醒");
                        break;
                    case 1:
                        remindState = 1;
                        button.setBackgroundResource(R.drawable.remind_radius_bg);
                        button.setText("已提醒");
                        break;
                }
            }
        };
    }

    //联网请求数据
    public BaseBean baseBean;

    public void logLiveFrom(String liveId, String liveType, String sourceId) {
        // Uses the no-argument getInstance and a plain BaseCallback, so unlike the other requests
        // here it needs no MainActivity context.
        HttpUtils.getInstance().logLiveFrom(liveId, liveType, sourceId, new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String responseString = response.body().string();
                baseBean = new Gson().fromJson(responseString, BaseBean.class);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Prefixing "" turns a null exception message into the text "null" instead of
                // passing null.
                ToastUtil.normalInfo(mContext, "" + e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Errors are shown only when the server's return code is not "0"; a success shows
                // nothing.
                if (!baseBean.getReturnCode().equals("0")) {
                    ToastUtil.normalInfo(mContext, "" + baseBean.getMessage());
                }

            }
        });
    }

    //动画效果
    AnimationDrawable animationDrawable;

    ShowProductAdapter showProductAdapter;
}
