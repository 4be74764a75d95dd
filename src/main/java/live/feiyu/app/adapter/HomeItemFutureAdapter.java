/*
 * Binds each upcoming live session into a list row: start time, platform icon, banner, avatar,
 * title, nickname, company, a star rating and two horizontal nested lists of brands and product
 * counts. Tapping the row opens LivingScheduleActivity for that session. Tapping the reminder
 * label goes through a RemindClickListener, which checks the stored login flag and then sends a
 * follow request of type "4". The listener turns the server's reply into a message on its own
 * Handler, which updates the label, shows a toast and posts HomeLivingRefreshEvent. A new listener
 * is created on every bind, so its reminder state and in-flight flag belong to that one binding.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Response;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.activity.GoGongzhongUtil;
import live.feiyu.app.activity.LivingScheduleActivity;
import live.feiyu.app.bean.FollowRes;
import live.feiyu.app.bean.FutureItemBase;
import live.feiyu.app.bean.HomeBrandBean;
import live.feiyu.app.bean.HomeBrandNumBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.HomeProductItemBean;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.widget.StarRatingView2;

public class HomeItemFutureAdapter extends CommonRecycleViewAdapter<FutureItemBase> {

    AnimationDrawable animationDrawable;
    /**
     * Passed in by the constructor and may be null. The reminder handler checks it before use and
     * calls getData only after a successful subscription.
     */
    GoGongzhongUtil goGongzhongUtil;
    ShowProductAdapter showProductAdapter;


    public HomeItemFutureAdapter(Context context, int layoutId, List<FutureItemBase> datas, GoGongzhongUtil goGongzhongUtil) {
        super(context, layoutId, datas);
        this.goGongzhongUtil = goGongzhongUtil;
    }

    @Override
    public void convert(ViewHolderHelper ViewHolderHelper, FutureItemBase futureItemBean) {

        ViewHolderHelper.a(R.id.time, futureItemBean.getStart_time());

        // live_type "6" picks the douyin icon and any other non-empty value picks the taobao icon.
        // An empty value clears the icon.
        String type = futureItemBean.getLive_type().trim();
        if (!TextUtils.isEmpty(type)) {
            if ("6".equals(type)) {
                ViewHolderHelper.a(R.id.iv_icon, R.drawable.douyin_icon);
            } else {
                ViewHolderHelper.a(R.id.iv_icon, R.drawable.taobao_icon);
            }
        } else {
            ((ImageView) ViewHolderHelper.a(R.id.iv_icon)).setImageDrawable(null);
        }

        GlideLoader.AdGlide(mContext, futureItemBean.getBig_banner_image_thumb(), (ImageView) ViewHolderHelper.a(R.id.small_banner_image));
        GlideLoader.displayRound(mContext, futureItemBean.getAvatar_image_thumb(),
                (ImageView) ViewHolderHelper.a(R.id.avatar));
        ViewHolderHelper.a(R.id.title, futureItemBean.getTitle());
        ViewHolderHelper.a(R.id.nickname, futureItemBean.getNick_name());
        ViewHolderHelper.a(R.id.location, futureItemBean.getCompany());
        //跳转至直播详情页
        ViewHolderHelper.a().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				// The analytics event is recorded before the activity starts, so it is logged even
				// if the launch then fails.
				MobclickAgent.onEvent(mContext, "switchToLiveDetails_previewList_liveTab");
                Intent intent = new Intent(mContext, LivingScheduleActivity.class);
                // The session id travels under the key "live_id".
                intent.putExtra("live_id", futureItemBean.getId());
                mContext.startActivity(intent);
            }
        });

        // The same TextView is handed to the listener, so a later server reply relabels this view
        // and no other.
        TextView remindText = (TextView) ViewHolderHelper.a(R.id.tv_is_remind);

        // The label comes from is_remind: 0 shows the reminder prompt and any other value shows
        // the cancel text.
        if (futureItemBean.getIs_remind() == 0) {
            remindText.setText("提醒我");
        } else {
            remindText.setText("取消关注");

        }
        //提醒我
        ViewHolderHelper.a(R.id.tv_is_remind,
                new RemindClickListener(futureItemBean.getId(), remindText, futureItemBean.getIs_remind()));

        StarRatingView2 starRatingView2 = (StarRatingView2) ViewHolderHelper.a(R.id.service_rating);
        RecyclerView rv_product_num = (RecyclerView) ViewHolderHelper.a(R.id.rv_product_num);
        // New horizontal layout managers are created on every bind because a RecyclerView can hold
        // only one at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_product_num.setLayoutManager(layoutManager);
        RecyclerView rv_brand = (RecyclerView) ViewHolderHelper.a(R.id.rv_brand);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_brand.setLayoutManager(layoutManager2);
        // The adapters are cleared first because rows are recycled. Without this, an item whose
        // lists are null would still show the brands and products of the item that last used the
        // row.
        rv_brand.setAdapter(null);
        rv_product_num.setAdapter(null);
        // When live_info is null, neither nested list gets an adapter and the rating is left as
        // the reused view had it.
        HomeProductItemBean homeProductItemBean = futureItemBean.getLive_info();
        if (homeProductItemBean != null){
            String all_star = homeProductItemBean.getLive_star();
            List<HomeBrandBean>brandBeanList = homeProductItemBean.getBrand_id();
            List<HomeBrandNumBean>productNumList = homeProductItemBean.getParent_type_id();
            // live_star must hold a numeric string. For example, "4" gives 4, and "4.5" is
            // rounded to the nearest integer.
            if (!TextUtils.isEmpty(all_star)){
                // Math.round rounds half up, so "4.5" gives 5 and "3.4" gives 3.
                starRatingView2.setRate(Math.round(Float.parseFloat(all_star)));
            }
            // When a list is null, the nested view is left without an adapter.
            if (brandBeanList!=null){
                HomeChildBrandListAdapter homeChildBrandListAdapter = new HomeChildBrandListAdapter(mContext,
                        R.layout.home_child_brand_item_layout,brandBeanList);
                rv_brand.setAdapter(homeChildBrandListAdapter);
            }
            if (productNumList!=null){
                HomeChildProductListAdapter homeChildProductListAdapter = new HomeChildProductListAdapter(mContext,
                        R.layout.home_child_product_item_layout,productNumList);
                rv_product_num.setAdapter(homeChildProductListAdapter);
            }
        }

    }

    /**
     * Holds one row's reminder state between taps. remind starts from the item's is_remind value
     * and changes only when the Handler handles a successful reply.
     */
    private class RemindClickListener implements View.OnClickListener {
        private String liveId;
        private FollowRes followRes;
        /**
         * Stops a second tap from sending another request while one is in flight. Both onError and
         * onSuccess clear it again.
         */
        private boolean isRequestFollow = false;
        private int remind;
        private TextView remindButton;
        /**
         * Message codes: 0 means the reminder was cancelled, 1 means it was set, and -1 means the
         * request failed. The no-argument Handler uses the Looper of the thread that builds the
         * listener, which is the bind thread. Its messages therefore reach the UI there.
         */
        private Handler mHandler = new Handler() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 0:
                        // remind is flipped here, not when the request is sent, so a failed
                        // request leaves the next tap asking for the same change.
                        remind = 0;
                        ToastUtil.Infotoast(mContext, "取消预约");
                        remindButton.setText("提醒我");
                        // The refresh event goes out only after a success, so listeners reload the
                        // list with the new reminder state.
                        EventBus.getDefault().post(new HomeLivingRefreshEvent());
                        break;
                    case 1:
						MobclickAgent.onEvent(mContext, "subscribeLive_previewList_liveTab");
                        remind = 1;
                        remindButton.setText("取消提醒");
                        ToastUtil.Infotoast(mContext, "您已成功预约\n开播前将短信提醒");
                        /*如果还没有弹出过关注提示，弹*/
                        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
                            if (goGongzhongUtil != null) {
                                goGongzhongUtil.getData();
                            }
                        }
                        EventBus.getDefault().post(new HomeLivingRefreshEvent());
                        break;
                    case -1:
                        ToastUtil.Errortoast(mContext, "操作失败");
                        break;

                }
            }
        };

        /**
         * Stores the row's id, label and starting state. No request is made until the label is
         * tapped.
         */
        public RemindClickListener(String id, TextView imageViewRemind, int remind) {
            this.remindButton = imageViewRemind;
            this.liveId = id;
            this.remind = remind;

        }

        @Override
        public void onClick(View view) {
            // The login flag is stored as a string and compared with "true". Otherwise the user
            // gets a toast, LoginActivity opens and no request is sent.
            if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                requestFollow();
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                mContext.startActivity(intent);
            }
        }

        //接口请求
        private void requestFollow() {
            if (isRequestFollow)
                return;
            isRequestFollow = true;
            // The third argument requests the opposite of the current state. remind 0 sends 1 to
            // subscribe, and remind 1 sends 0 to cancel.
            HttpUtils.getInstance(mContext).follow(liveId, "4", remind == 0 ? 1 : 0, new HomePageCallback((MainActivity) mContext) {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    // parseNetworkResponse stores the parsed reply in followRes, and onSuccess
                    // reads that field next.
                    String res = response.body().string();
                    followRes = new Gson().fromJson(res, FollowRes.class);
                    return followRes;
                }

                @Override
                public void onError(Call call, Exception e, int index) {
                    isRequestFollow = false;
                    mHandler.sendEmptyMessage(-1);
                }

                @Override
                public void onSuccess(Object response, int index) {
                    isRequestFollow = false;
                    // Only return code "0" sends a message. Any other code clears the guard and
                    // leaves the label and remind unchanged. Example: a row with is_remind 0 is
                    // tapped, the request is sent with 1, a "0" reply leads to message 1, and
                    // remind becomes 1.
                    if (followRes.getReturnCode().equals("0")) {
                        if (remind == 1) {
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                }

            });

        }

    }

}
