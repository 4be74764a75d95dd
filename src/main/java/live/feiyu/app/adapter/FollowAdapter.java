/*
 * Renders followed items in one of three layouts (live schedule, live master or product), picked
 * by an itemType that matches a HomeCMSType ordinal. The constructor fixes the layout and view
 * type, while convert() picks the binder from myItemType, which stays 0 until setItemType() is
 * called. Product rows get a FollowClickListener that sends follow/unfollow requests through
 * HttpUtils and applies the result on the UI through a Handler. Master rows check the login flag
 * and then call goUrl(), which resolves a target URL from the server and opens it as a scheme
 * link.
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
import cn.udesk.baseadapter.recyclerview.MultiItemRecycleViewAdapter;
import cn.udesk.baseadapter.recyclerview.MultiItemTypeSupport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.activity.LivingScheduleActivity;
import live.feiyu.app.activity.ReservedActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.FollowRes;
import live.feiyu.app.bean.FollowsRes;
import live.feiyu.app.bean.GoWhereBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.type.HomeCMSType;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.Tools;
import live.feiyu.app.view.FollowButton;
import live.feiyu.mylibrary.util.ObjectUtils;

public class FollowAdapter extends MultiItemRecycleViewAdapter<FollowsRes.ItemData> {
    /**
     * Selects the binder in convert(). It must be set to the same ordinal that was given to the
     * constructor, or rows are filled by a binder that doesn't match their inflated layout.
     */
    private int myItemType = 0;//区分元素类型
    AnimationDrawable animationDrawable;

    public FollowAdapter(final Context context, final int itemType,
                         List<FollowsRes.ItemData> datas) {
        // The layout and view type both come from the constructor's itemType, so every row in one
        // adapter shares a single layout.
        super(context, datas, new MultiItemTypeSupport<FollowsRes.ItemData>() {
            @Override
            public int getLayoutId(int position) {
                if (itemType == HomeCMSType.living_schedule.ordinal()) {
                    return R.layout.item_follow_living;
                } else if (itemType == HomeCMSType.live_master.ordinal()) {
                    return R.layout.item_master_follow;
                } else if (itemType == HomeCMSType.product.ordinal()) {
                    return R.layout.home_page_product_item;
                }
                return position;
            }

            @Override
            public int getItemViewType(int postion, FollowsRes.ItemData o) {
                return itemType;
            }
        });
    }

    public void setItemType(int itemType) {
        myItemType = itemType;
    }

    @Override
    public void createView(ViewHolderHelper helper, int view_type) {
        if (view_type == HomeCMSType.live_master.ordinal()) {
        } else if (view_type == HomeCMSType.living_schedule.ordinal()) {

        } else if (view_type == HomeCMSType.product.ordinal()) {
        }
    }

    @Override
    public void convert(final ViewHolderHelper helper, final FollowsRes.ItemData data) {
        // The branches are exclusive. A myItemType that matches none of the three ordinals leaves
        // the row unbound.
        if (myItemType == HomeCMSType.live_master.ordinal()) {
            setLiveMasterData(helper, data);
        } else if (myItemType == HomeCMSType.living_schedule.ordinal()) {
            setLivingScheduleData(helper, data);
        } else if (myItemType == HomeCMSType.product.ordinal()) {
            setProductData(helper, data);
        }
    }

    private void setProductData(ViewHolderHelper helper, final FollowsRes.ItemData data) {

        // The full cover is preferred and the thumbnail is the fallback. With neither, the image
        // is cleared.
        if (!Tools.isEmpty(data.getCover_image())) {
            GlideLoader.AdGlide(mContext, data.getCover_image(), (ImageView) helper.getView(R.id.image));
        } else if (!Tools.isEmpty(data.getCover_image_thumb())) {
            GlideLoader.AdGlide(mContext, data.getCover_image_thumb(), (ImageView) helper.getView(R.id.image));
        } else {
            ((ImageView) helper.getView(R.id.image)).setImageDrawable(null);
        }

        helper.setText(R.id.title1, data.getEnglish_name());
        helper.setText(R.id.title2, data.getName());
        helper.setText(R.id.sale_price, data.getSale_price());
        TextView tv_new_sale_price = helper.getView(R.id.new_sale_price);
        tv_new_sale_price.setText(data.getNew_sale_price());
        // Strike-through is added to the paint's existing flags.
        tv_new_sale_price.getPaint().setFlags(tv_new_sale_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ImageView iv_is_remind = helper.getView(R.id.is_remind);

        // Status 2 swaps the favourite icon for the tv_showout label. Any other status shows the
        // icon, gray when is_favorite is 0 and highlighted otherwise.
        if (data.getStatus() == 2) {
            helper.setVisible(R.id.tv_showout, true);
            helper.setVisible(R.id.is_remind, false);
        } else {
            helper.setVisible(R.id.tv_showout, false);
            helper.setVisible(R.id.is_remind, true);
            if (data.getIs_favorite() == 0) {
                iv_is_remind.setBackgroundResource(R.drawable.no_zan_gray);
            } else {
                iv_is_remind.setBackgroundResource(R.drawable.zan);
            }
        }


        //new 图标
        if (data.getIs_new() == 1) {
            helper.getView(R.id.is_new_product).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.is_new_product).setVisibility(View.GONE);
        }

        //视频图标
        if (data.getVideo_id() > 0) {
            helper.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_has_video).setVisibility(View.GONE);
        }

        // A new listener is made on each bind and seeded with the current favourite state. After
        // that, its own followStatus tracks the toggles for this row.
        iv_is_remind.setOnClickListener(new FollowClickListener(data.getId(), iv_is_remind, data.getIs_favorite()));

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id is appended to a scheme URL, and WmbbUtils turns that URL into
                // the in-app detail screen.
                WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/native?name=callNativeShopDetail&id=" + data.getId());
            }
        });
        // An empty level clears the text view.
        if (!Tools.isEmpty(data.getQuality_level())) {
            helper.setText(R.id.quality_level, data.getQuality_level());
        } else {
            helper.setText(R.id.quality_level, "");
        }
    }

    private void setLivingScheduleData(ViewHolderHelper helper, final FollowsRes.ItemData data) {
        GlideLoader.AdGlide(mContext, data.getBig_banner_image_thumb(), (ImageView) helper.getView(R.id.small_banner_image));
        GlideLoader.displayRound(mContext, data.getAvatar_image_thumb(), (ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.title, data.getTitle());
        helper.setText(R.id.nickname, data.getNick_name());
        helper.setText(R.id.location, data.getCompany());
        // Status 3 shows the finished block only. Status 2 shows the animated icon and hides the
        // time. Any other value hides the icon and shows start_time.
        if (data.getLive_status() == 3) {
            helper.setVisible(R.id.iv_hot, false);
            helper.setVisible(R.id.time, false);
            helper.setVisible(R.id.ll_finish, true);
        } else {
            helper.setVisible(R.id.ll_finish, false);
            if (data.getLive_status() == 2) {
                helper.setVisible(R.id.time, false);
                helper.setVisible(R.id.iv_hot, true);
                // The GIF is loaded only when an icon URL exists, so the iv_hot view stays visible
                // but may keep an older image.
                if (ObjectUtils.isNotEmpty(data.getLive_icon())) {
                    GlideLoader.GlideGif(mContext, data.getLive_icon(), 0, (ImageView) helper.getView(R.id.iv_hot));
                }
            } else {
                helper.setVisible(R.id.iv_hot, false);
                helper.setVisible(R.id.time, true);
                helper.setText(R.id.time, data.getStart_time());
            }
        }
        helper.setOnClickListener(R.id.small_banner_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The schedule screen receives the item id under the key "live_id".
                Intent intent = new Intent(mContext, LivingScheduleActivity.class);
                intent.putExtra("live_id", data.getId());
                mContext.startActivity(intent);
            }
        });
    }

    private void setLiveMasterData(ViewHolderHelper helper, final FollowsRes.ItemData data) {
        GlideLoader.GlideHeadOptions(mContext, data.getAvatar_image_thumb(), (CircleImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, data.getNick_name());
        FollowButton iv_like = (FollowButton) helper.getView(R.id.is_like);
        // FollowButton gets the master id, the literal "3" and the current favourite state. It
        // handles its own click from there.
        iv_like.setData(data.getId(), "3", data.getIs_favorite());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The login state is stored as a string, so only the exact text "true" counts as
                // logged in.
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    goUrl(data.getId());
                } else {
                    // When not logged in, the user is sent to the login screen and goUrl() is not
                    // called.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Per-row toggle handler. It keeps its own copy of the follow state so that repeated clicks
     * alternate between following and unfollowing without a rebind.
     */
    private class FollowClickListener implements View.OnClickListener {
        private String id;
        private ImageView statusView;
        private FollowRes followRes;
        /**
         * Blocks overlapping requests. It is set before the call and cleared in both onError and
         * onSuccess.
         */
        private boolean requesting = false;
        /**
         * 0 means not followed and 1 means followed, as the constructor's comment notes.
         */
        private int followStatus = 0;

        public FollowClickListener(String id, ImageView v, int followStatus) {
            this.id = id;
            this.statusView = v;
            this.followStatus = followStatus;//0未关注，1已关注
        }

        @Override
        public void onClick(View v) {
            if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                requestFollow();
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                mContext.startActivity(intent);
            }
        }

        private void requestFollow() {
            // A click during an in-flight request is dropped rather than queued.
            if (requesting) {
                return;
            }
            requesting = true;
            // The requested state is the opposite of the current one: with followStatus 0 it sends
            // 1, and with 1 it sends 0. HomePageCallback is built from mContext cast to
            // ReservedActivity, so the adapter's context must be that activity or the cast throws
            // here.
            HttpUtils.getInstance(mContext).follow(id, "1", followStatus == 0 ? 1 : 0, new HomePageCallback((ReservedActivity) mContext) {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    // The parsed result is kept in the followRes field because onSuccess reads it
                    // from there, not from its response argument.
                    followRes = gson.fromJson(string, FollowRes.class);
                    return followRes;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Clearing the flag lets the user retry after a failure. The error toast is
                    // routed through the handler.
                    requesting = false;
                    handler.sendEmptyMessage(-1);
                }

                @Override
                public void onSuccess(Object response, int id) {
                    requesting = false;
                    // Only return code "0" flips the state. Any other code clears the busy flag
                    // but leaves the icon unchanged and shows no message.
                    if (followRes.getReturnCode().equals("0")) {

                        if (followStatus == 1) {
                            followStatus = 0;
                            handler.sendEmptyMessage(0);
                        } else {
                            followStatus = 1;
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            });
        }

        /**
         * The Handler is built when the listener is created during binding, so its messages run on
         * that thread's looper. What -1 means is failure, 0 means now unfollowed and 1 means now
         * followed.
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
                        followStatus = 0;
                        statusView.setBackgroundResource(R.drawable.no_zan_gray);
                        ToastUtil.Infotoast(mContext, "取消预约");
                        break;
                    case 1:
                        followStatus = 1;
                        statusView.setBackgroundResource(R.drawable.zan);
                        ToastUtil.Infotoast(mContext, "已预约");
                        break;
                }

                // The refresh event is posted only after a successful toggle, not after a failure.
                if (msg.what == 0 || msg.what == 1) {
                    EventBus.getDefault().post(new HomeLivingRefreshEvent());
                }

            }
        };
    }

    /**
     * Filled by parseNetworkResponse and read in onSuccess. It is public, so it holds the most
     * recent goUrl() result between calls.
     */
    public BaseBean<GoWhereBean> baseBean;

    /**
     * Asks the server where the given id should lead, then opens the returned app_url as a scheme
     * link when the return code is "0".
     */
    public void goUrl(String shop_id) {
        HttpUtils.getInstance().goWhere(shop_id, new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<GoWhereBean>>() {
                }.getType();
                baseBean = gson.fromJson(string, type);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                ToastUtil.normalInfo(mContext, "" + e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {

                if (baseBean.getReturnCode().equals("0")) {

                    String url = baseBean.getData().getApp_url();

                    // The URL is only inspected for analytics: "masterDetail" logs one event, and
                    // "outApp" logs another tagged with a type taken from the URL's host keyword.
                    if (baseBean.getData().getApp_url().contains("masterDetail")) {
                        MobclickAgent.onEvent(mContext, "switchToLiveDetails_anchorList_liveTab");
                    } else if (baseBean.getData().getApp_url().contains("outApp")) {
                        Map<String, Object> map = new HashMap<String, Object>();

                        if (url.contains("snssdk")) {
                            map.put("type", "douyin");
                            MobclickAgent.onEventObject(mContext, "switchToLiveRoom_anchorList_liveTab", map);

                        } else if (url.contains("taobao")) {
                            map.put("type", "taobao");
                            MobclickAgent.onEventObject(mContext, "switchToLiveRoom_anchorList_liveTab", map);
                        }
                    }

                    // The URL is opened on every success, whichever analytics branch ran,
                    // including none.
                    WmbbUtils.openWmbbScheme(mContext, baseBean.getData().getApp_url());
                } else {
                    // A non-zero return code shows the server's message and opens nothing.
                    ToastUtil.normalInfo(mContext, "" + baseBean.getMessage());
                }
            }
        });
    }
}
