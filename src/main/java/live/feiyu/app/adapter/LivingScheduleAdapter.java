/*
 * Drives a live-schedule list in which position 0 is a header fed from a separately set DataBean
 * and every other position is a product card. Cards show an image, names and prices, open the
 * product detail on tap, and carry a reminder icon whose taps go through FollowClickListener. That
 * listener checks login and sends a follow or unfollow request. On server return code "0" it flips
 * its state and posts to a Handler, which updates the icon, shows a toast and records the result
 * in remindStates.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.MultiItemRecycleViewAdapter;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.activity.GoGongzhongUtil;
import live.feiyu.app.activity.LivingScheduleActivity;
import live.feiyu.app.bean.FollowRes;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LivingScheduleRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LivingScheduleHeadView;

public class LivingScheduleAdapter extends MultiItemRecycleViewAdapter<LivingScheduleRes.DataBean.ProductsBean> {
    /**
     * Read each time position 0 binds; while it is null the header bind skips setData, and a later
     * setDataBean shows up only after the header is rebound.
     */
    private LivingScheduleRes.DataBean dataBean;

    /**
     * Reminder state confirmed by the server for each product id, applied on later binds.
     */
    private final Map<String, Integer> remindStates = new HashMap<>();

    /**
     * 关注工具类
     */
    GoGongzhongUtil goGongzhongUtil;

    public LivingScheduleAdapter(Context context, List<LivingScheduleRes.DataBean.ProductsBean> datas, GoGongzhongUtil u) {

        // Layout and type both come from the position: position 0 gets the head layout and every
        // other position the item layout. The view type equals the position, so only the header
        // has type 0 and holders are never shared between two positions.
        super(context, datas, new cn.udesk.baseadapter.recyclerview.MultiItemTypeSupport<LivingScheduleRes.DataBean.ProductsBean>() {
            @Override
            public int getLayoutId(int position) {
                if (position == 0)
                    return R.layout.living_schedule_item_head;
                return R.layout.living_schedule_item;
            }

            @Override
            public int getItemViewType(int position, LivingScheduleRes.DataBean.ProductsBean data) {
                return position;
            }
        });
        goGongzhongUtil = u;
    }

    @Override
    public void convert(ViewHolderHelper helper, final LivingScheduleRes.DataBean.ProductsBean data) {
        if (helper.getItemViewType() == 0) {//头部数据
            // The cast requires helper.a() to yield a LivingScheduleHeadView for the head layout,
            // or it throws ClassCastException.
            LivingScheduleHeadView livingScheduleHeadView = (LivingScheduleHeadView) helper.a();
            if (dataBean != null)
                livingScheduleHeadView.setData(dataBean, goGongzhongUtil);
        } else {//列表数据
            // A null product returns before any view is touched.
            if (data == null)
                return;

            GlideLoader.AdGlide(mContext, data.getCover_image_thumb(), (ImageView) helper.a(R.id.img));
            helper.a(R.id.brand_name, data.getEnglish_name());
            helper.a(R.id.title, data.getName());
            helper.a(R.id.sale_price, data.getSale_price());
            TextView newSalePrice = helper.a(R.id.new_sale_price);
            newSalePrice.setText(data.getNew_sale_price());
            newSalePrice.getPaint().setFlags(newSalePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ImageView isRemind = helper.a(R.id.is_remind);
            Integer toggled = remindStates.get(data.getId());
            // Example: product A arrives with is_favorite 0, but an earlier confirmed follow
            // stored {A=1} in remindStates, so favorite is 1 and the zan drawable is shown.
            int favorite = toggled != null ? toggled : data.getIs_favorite();
            if (favorite==1) {
                isRemind.setBackgroundResource(R.drawable.zan);
            } else {
                isRemind.setBackgroundResource(R.drawable.no_zan_gray);
            }
            // A new listener is made on every bind and seeded from the last confirmed toggle for
            // this product, or else the item's is_favorite. Confirmed toggles are kept in
            // remindStates, so a rebind shows them.
            isRemind.setOnClickListener(new FollowClickListener(data.getId(), isRemind, favorite));

            helper.a().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/native?name=callNativeShopDetail&id=" + data.getId());
                }
            });
        }
    }

    @Override
    public void createView(final ViewHolderHelper holder, int viewType) {
        // 头部占满整行
        if (viewType == 0) {
            // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager; any other
            // layout manager makes it throw ClassCastException.
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.a().getLayoutParams();
            p.setFullSpan(true);
            holder.a().setLayoutParams(p);
        }
    }

    public void setDataBean(LivingScheduleRes.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * A new instance is made on each bind. Its requesting and followState live only while the icon
     * keeps this listener, whereas confirmed results outlive it in remindStates.
     */
    private class FollowClickListener implements View.OnClickListener {
        private boolean requesting = false;
        private String productId;
        /**
         * 0 means no reminder and 1 means reminded; a request always asks for the opposite value.
         */
        private int followState = 0;
        /**
         * Written by parseNetworkResponse and then read by onSuccess for the same request.
         */
        private FollowRes followRes;
        private ImageView remindIcon;

        public FollowClickListener(String productId, ImageView isRemind, int state) {
            this.productId = productId;
            remindIcon = isRemind;
            followState = state;
        }

        /**
         * Built during convert with the no-argument constructor, so messages are dispatched on the
         * thread that bound the row, which lets the cases touch views. what -1 means the request
         * failed, 1 a confirmed follow and 0 a confirmed unfollow.
         */
        private Handler handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case -1:
                        ToastUtil.Errortoast(mContext, "操作失败");
                        break;
                    case 1:
                        // onSuccess already set followState; recording 1 in remindStates is what
                        // makes later binds of this product show the reminder icon.
                        followState = 1;
                        remindStates.put(productId, 1);

                        // goGongzhongUtil.getData is called only while getIsPopFollow() returns
                        // false and a util was supplied to the constructor.
                        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
                            if (goGongzhongUtil != null) {
                                goGongzhongUtil.getData();
                            }
                        }

                        ToastUtil.Infotoast(mContext, "您已成功预约\n开播前将短信提醒");
                        remindIcon.setBackgroundResource(R.drawable.zan);

                        break;
                    case 0:
                        followState = 0;
                        remindStates.put(productId, 0);
                        remindIcon.setBackgroundResource(R.drawable.no_zan_gray);
                        ToastUtil.Infotoast(mContext, "取消预约");
                        break;
                }

            }
        };

        @Override
        public void onClick(View v) {
            // The stored login value is compared with the string "true"; any other value, null
            // included, opens LoginActivity with a toast instead of sending a request.
            if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                requestFollow();
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                mContext.startActivity(intent);
            }
        }

        private void requestFollow() {
            // Ignores taps while a request from this listener is in flight; both onError and
            // onSuccess clear the flag.
            if (requesting) {
                return;
            }
            requesting = true;
            // The third argument is the target state: followState 0 sends 1 to follow, and
            // followState 1 sends 0 to unfollow. HomePageCallback is given mContext cast to
            // LivingScheduleActivity, so the adapter must be built with that activity as its
            // context.
            HttpUtils.getInstance(mContext)
                    .follow(productId, "1", (followState == 0 ? 1 : 0),
                            new HomePageCallback((LivingScheduleActivity) mContext) {
                                @Override
                                public Object parseNetworkResponse(Response response, int id) throws Exception {
                                    String responseString = response.body().string();
                                    followRes = new Gson().fromJson(responseString, FollowRes.class);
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
                                    // Only return code "0" changes state; any other code clears
                                    // requesting with no toast and no icon change. Example:
                                    // followState 0 and code "0" gives followState 1 and message
                                    // 1, which shows zan and stores 1 for the product.
                                    if (followRes.getReturnCode().equals("0")) {
                                        if (followState == 1) {
                                            followState = 0;
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            followState = 1;
                                            handler.sendEmptyMessage(1);
                                        }

                                    }
                                }
                            });

        }

    }
}
