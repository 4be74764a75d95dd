/*
 * Shows the introduction page for one live broadcast. It reads a live id from a deep-link query or
 * an intent extra, fetches the schedule through HttpUtils, and fills a two-column product list
 * plus a bottom bar that is a reservation button, an enter-live button or an ended notice. Network
 * callbacks only store the parsed response in fields and post what-codes to the handler: case 0
 * calls loadView, case 1 shows the error state, and loadView in turn posts code 3 to set up the
 * reservation button. Reservation toggling runs through RemindClickListener, which keeps its own
 * copy of the remind state and its own handler. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy, reacting to WeChat login codes and a go-home event.
 */
package live.feiyu.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.adapter.LivingScheduleAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallBackBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.FollowRes;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LivingScheduleRes;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.bean.TaoBaoUserBean;
import live.feiyu.app.event.WxRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ShareUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.TimeUtil;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.Tools;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.header.SinaRefreshView;
import live.feiyu.mylibrary.util.ObjectUtils;

public class LivingScheduleActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_living_left)
    ImageView iv_living_left;
    @BindView(R.id.iv_remind_left)
    ImageView iv_remind_left;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.is_remind)
    TextView isRemind;
    @BindView(R.id.ll_remind)
    LinearLayout ll_remind;
    @BindView(R.id.iv_living_right)
    TextView iv_living_right;
    @BindView(R.id.living_status)
    TextView livingStatus;
    @BindView(R.id.living_status2)
    TextView livingStatus2;
    @BindView(R.id.ll_living)
    LinearLayout ll_living;
    @BindView(R.id.net_error)
    ImageView netError;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;

    /**
     * Starts empty and is handed to the adapter when it is created; later data reaches the adapter
     * through replaceAll, not through this list.
     */
    private List<LivingScheduleRes.DataBean.ProductsBean> list;
    private LivingScheduleAdapter adapter;
    /**
     * Last parsed schedule response, overwritten by parseNetworkResponse on every fetch and read
     * by the handler. After a failed fetch it still holds the previous successful result.
     */
    private LivingScheduleRes livingScheduleRes;
    /**
     * Data part of the latest response whose return code was 0. The remind case, the enter-live
     * click and the share click all read it, so they depend on loadView having run.
     */
    private LivingScheduleRes.DataBean dataBean;
    private LoadingDialog loadingDialog;
    public BaseBean baseBean;
    BaseCallBackBean baseCallBackBean;
    private LoginGoRegister loginGoRegister;
    private TaoBaoUserBean userBean;

    /**
     * Live id sent with every schedule and stop request; initWidget turns a missing value into an
     * empty string.
     */
    private String live_id;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_living_schedule);
        // The dialog is created and shown before initWidget starts the first fetch. Handler cases
        // 0 and 1, or the finish path in getData's onSuccess, dismiss it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        loadingDialog.show();
    }

    /**
     * Created in initWidget only while the follow-popup flag in preferences is false, so every use
     * below checks it for null.
     */
    GoGongzhongUtil goGongzhongUtil;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // 注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The suggestion link opens the feedback page with function id 6 and the same title this
        // page shows.
        tv_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ProductAdviceActivity.class).
                        putExtra("functionId", "6").putExtra("functionName", "直播介绍"));

            }
        });
        titleBack.setVisibility(View.VISIBLE);
        titleName.setText("直播介绍");
        Intent intent = getIntent();
        // A VIEW intent carries the id in the livingId query parameter; any other launch passes it
        // as the live_id extra.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) { //判断是否是Action_View启动Activity
            Uri uri = intent.getData();
            if (uri != null) {
                //下面取得Uri指向的数值，每个pam对应host URI后的xxx=后的值，通过getQueryParameter 函数从uri里面取值
                live_id = uri.getQueryParameter("livingId");
            }
        } else {
            live_id = getIntent().getStringExtra("live_id");
        }
        // Turning null or empty into an empty string means every request gets a non-null id.
        if (Tools.isEmpty(live_id)) {
            live_id = "";
        }
        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
            goGongzhongUtil = new GoGongzhongUtil(mContext, "follow");
        }

        // Two columns laid out vertically, where each item keeps its own height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(staggeredGridLayoutManager);
        // Only pull-to-refresh is enabled; each pull refetches the whole schedule with the same
        // live id.
        refresh.setEnableLoadmore(false);
        SinaRefreshView sinaRefreshView = new SinaRefreshView(mContext);

        sinaRefreshView.setArrowResource(R.drawable.pulls);
        sinaRefreshView.setTextColor(0xff745d5c);
        refresh.setHeaderView(sinaRefreshView);
        refresh.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                super.onRefresh(layout);
                getData(live_id);
            }
        });
        list = new ArrayList<>();

        // The adapter gets the same follow helper instance as this page, which may be null.
        adapter = new LivingScheduleAdapter(mContext, list, goGongzhongUtil);
        rvList.setAdapter(adapter);
        getData(live_id);
    }

    /**
     * Runs on the main thread. It forwards the WeChat authorisation code only when preferences say
     * WeChat login has not happened yet and the follow helper exists, passing the helper's own
     * callback bean.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxLoginEvent(WxRes wxRes) {
        // 微信授权登录成功
        if (!SharedPreferencesUtils.getInstance(mContext).getIsWxLogin()) {
            // 未登录微信

            if (goGongzhongUtil != null) {
                // 去微信登录
                goGongzhongUtil.wxLogin(wxRes.getCode(), goGongzhongUtil.getBaseCallBackBean());
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // 加载数据
                case 0:
                    // An exception from any step is caught here and ends this case.
                    try {
                        content.setVisibility(View.VISIBLE);
                        netError.setVisibility(View.GONE);

                        refresh.finishRefreshing();
                        // Content is shown and the refresh is ended even when the return code is
                        // not 0; only code 0 copies the data and builds the view.
                        if (livingScheduleRes.getReturnCode() == 0) {
                            dataBean = livingScheduleRes.getData();
                            loadView();
                        }

                        loadingDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;
                case 1:
                    try {
                        if (refresh != null) {
                            refresh.finishRefreshing();
                        }
                        // 网络错误
                        ToastUtil.normalInfo(mContext, "当前无网络连接");
                        // If an earlier fetch parsed a response, its content stays on screen after
                        // the toast. On a first-load failure the error image replaces it, and
                        // tapping that image refetches.
                        if (livingScheduleRes != null) {
                            content.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                        } else {
                            content.setVisibility(View.GONE);
                            netError.setVisibility(View.VISIBLE);

                        }

                        loadingDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;

                case 3:
                    // is_remind 0 means no reservation yet, so the button offers to reserve; if
                    // the follow popup has not been shown, the follow helper is asked to load.
                    // Both branches keep the black background and only change the text and icon.
                    if (dataBean.getIs_remind() == 0) {
                        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow() && goGongzhongUtil != null) {
                            goGongzhongUtil.getData();
                        }


                        isRemind.setText("预约" + dataBean.getLive_status_str());
                        ll_remind.setBackgroundResource(R.color.black);
                        iv_remind_left.setImageResource(R.drawable.icon_white_xin);
                    } else {
                        isRemind.setText("已预约" + dataBean.getLive_status_str());
                        ll_remind.setBackgroundResource(R.color.black);
                        iv_remind_left.setImageResource(R.drawable.zan);
                    }

                    // A new listener is attached on each load, seeded with the server's id and
                    // is_remind, so a reload replaces any toggle state an earlier listener held.
                    ll_remind.setOnClickListener(new RemindClickListener(dataBean.getId(), dataBean.getIs_remind()));
                    break;
            }
        }
    };


    /**
     * The body is parsed into livingScheduleRes inside parseNetworkResponse, and the result
     * callbacks then read that field rather than their response argument.
     */
    private void getData(String live_id) {
        HttpUtils.getInstance(mContext).getLivingSchedule(live_id, new HomePageCallback(LivingScheduleActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                livingScheduleRes = new Gson().fromJson(result, LivingScheduleRes.class);

                return livingScheduleRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                // The page closes only when the return code is 0 and the product list is null. For
                // example, code 0 with a product list posts 0 and loads the view, while code 5
                // posts 0 whatever the products are, and the handler then leaves the list
                // untouched.
                if (livingScheduleRes.getReturnCode() != 0 || livingScheduleRes.getData().getProducts() != null) {
                    handler.sendEmptyMessage(0);
                } else {
                    loadingDialog.dismiss();
                    finish();
                }
            }
        });
    }

    /**
     * Asks the server to end this live. Here the return code is compared as the string "0", unlike
     * the integer code of the schedule. On success the schedule is fetched again so the bar shows
     * the new status; otherwise the server's message is shown.
     */
    private void stopLiving(String live_id) {
        HttpUtils.getInstance(mContext).stopLiving(live_id, new HomePageCallback(LivingScheduleActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                baseCallBackBean = new Gson().fromJson(result, BaseCallBackBean.class);

                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A request failure reuses handler case 1, so it shows the no-network toast and
                // keeps any existing content visible.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (baseCallBackBean.getReturnCode().equals("0")) {
                    ToastUtil.normalInfo(LivingScheduleActivity.this, "已关闭直播");

                    getData(live_id);
                } else {
                    ToastUtil.normalInfo(LivingScheduleActivity.this, baseCallBackBean.getMessage());
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑定
        EventBus.getDefault().unregister(this);

        // Queued messages are removed so no case runs against views after destruction.
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
        }
    }

    private void loadView() {
        // An empty ProductsBean is inserted at index 0 of the freshly parsed list, so the
        // adapter's list starts with one entry carrying no product data. Each fetch parses a new
        // list, so each list gets this entry once; the adapter also receives the whole data bean
        // first.
        dataBean.getProducts().add(0, new LivingScheduleRes.DataBean.ProductsBean());
        adapter.setDataBean(dataBean);
        adapter.replaceAll(dataBean.getProducts());


        int liveStatus = dataBean.getLive_status();
        // The share icon is made visible only here, when a share image is present; nothing in this
        // class hides it on a later load.
        if (ObjectUtils.isNotEmpty(dataBean.getShare_image())) {
            iv_share.setVisibility(View.VISIBLE);
        }
        // These two views are hidden before the switch, and only status 2 shows them again.
        iv_living_left.setVisibility(View.GONE);
        livingStatus2.setVisibility(View.GONE);
        // live_status picks the bottom bar: 1 shows the remind bar, 2 the enter-live bar, 3 an
        // ended notice on the dd_bg colour, and any other value hides both bars.
        switch (liveStatus) {
            case 1:
                // 1：未开播
                handler.sendEmptyMessage(3);

                ll_remind.setVisibility(View.VISIBLE);
                ll_living.setVisibility(View.GONE);

                break;
            case 2:
                // 2：直播中
                ll_remind.setVisibility(View.GONE);
                ll_living.setVisibility(View.VISIBLE);
                ll_living.setBackgroundResource(R.color.colorApp);

                iv_living_right.setVisibility(View.VISIBLE);
                iv_living_left.setVisibility(View.VISIBLE);
                livingStatus2.setVisibility(View.VISIBLE);
                livingStatus.setText("点此进入直播间");


                // Login is checked on every tap rather than once at load, since it can change
                // while the page is open.
                ll_living.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                            String taobo_app_url = dataBean.getTaobo_app_url();

                            // When the user may end the live, a popup asks first: confirming opens
                            // the room URL and cancelling calls stopLiving. Nothing happens if the
                            // URL is null.
                            if (dataBean.getIs_can_end_live() == 1) {
                                // 用户能关闭直播间
                                if (taobo_app_url != null) {
                                    new XPopup.Builder(mContext).a("", "是否进入直播间", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.M)
                                        @Override
                                        public void onConfirm() {

                                            WmbbUtils.openWmbbScheme(mContext, taobo_app_url);
                                        }
                                    }, new com.lxj.xpopup.c.a_2() {
                                        @Override
                                        public void onCancel() {
                                            // 关闭直播间
                                            stopLiving(live_id);
                                        }
                                    }).b("进入直播").a("关闭直播").show();
                                }
                            } else {
                                // 不能关闭直播间，直接打开
                                if (taobo_app_url == null) {
                                    // Only null ends the tap here; an empty string still reaches
                                    // openWmbbScheme.
                                    return;
                                }
                                Map<String, Object> map = new HashMap<>();
                                // The analytics type is chosen by substring in this order, so a
                                // URL containing both snssdk and taobao is logged as douyin. A URL
                                // with neither logs no event but is still opened.
                                if (taobo_app_url.contains("snssdk")) {
                                    map.put("type", "douyin");
                                    MobclickAgent.onEventObject(mContext, "switchToLiveRoom_liveDetails", map);
                                } else if (taobo_app_url.contains("taobao")) {
                                    map.put("type", "taobao");

                                    MobclickAgent.onEventObject(mContext, "switchToLiveRoom_liveDetails", map);
                                }
                                WmbbUtils.openWmbbScheme(mContext, taobo_app_url);
                            }
                        } else {
                            // A logged-out tap records an analytics event, shows the login toast
                            // and opens LoginActivity.
                            MobclickAgent.onEvent(mContext, "livePreview_live");
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                            mContext.startActivity(intent);

                        }
                    }
                });
                break;
            case 3:
                //3：已结束
                ll_remind.setVisibility(View.GONE);
                ll_living.setVisibility(View.VISIBLE);
                // Status 3 keeps ll_living visible but hides the right-hand view; iv_living_left
                // and livingStatus2 stay hidden from before the switch.
                ll_living.setBackgroundResource(R.color.dd_bg);

                iv_living_right.setVisibility(View.GONE);
                livingStatus.setText("直播已结束");
                break;
            default:
                ll_remind.setVisibility(View.GONE);
                ll_living.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Reports where a live view came from, using the live, product and fxUid ids. Failures only
     * show a toast: the exception message on a request error, or the server message when the
     * string return code is not "0".
     */
    public void logLiveFrom(String liveId, String productId, String fxUid) {
        HttpUtils.getInstance().logLiveFrom(liveId, productId, fxUid, new BaseCallback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        baseBean = new Gson().fromJson(string, BaseBean.class);
                        return baseBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.normalInfo(LivingScheduleActivity.this, e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(Object response, int id) {
                        if (!baseBean.getReturnCode().equals("0")) {
                            ToastUtil.normalInfo(mContext, baseBean.getMessage() + "");
                        }
                    }
                }
        );
    }

    /**
     * Toggles the reservation for one live. remindState starts as the server's is_remind and
     * changes only in resultHandler, and requesting blocks taps while a call is in flight.
     */
    private class RemindClickListener implements View.OnClickListener {
        private String dataId;
        private int remindState = 0;
        private boolean requesting = false;
        private FollowRes followRes;

        public RemindClickListener(String dataId, int state) {
            this.dataId = dataId;
            this.remindState = state;
        }

        @Override
        public void onClick(View view) {
            if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                requestFollow();
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);

                Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                mContext.startActivity(intent);
            }

        }

        private void requestFollow() {
            // A second tap before the response arrives is ignored; both callbacks clear the flag.
            if (requesting) return;

            requesting = true;
            // The opposite of the current state is sent: remindState 1 sends 0 to cancel, and
            // remindState 0 sends 1 to reserve. The type argument is the fixed string 4.
            HttpUtils.getInstance(mContext).follow(dataId, "4", remindState != 0 ? 0 : 1, new HomePageCallback(LivingScheduleActivity.this) {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String result = response.body().string();
                    followRes = new Gson().fromJson(result, FollowRes.class);
                    return followRes;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    requesting = false;
                    resultHandler.sendEmptyMessage(-1);
                }

                @Override
                public void onSuccess(Object response, int id) {
                    requesting = false;
                    // A non-zero return code only clears the flag and shows nothing. On code 0 the
                    // old remindState picks the message: 1 means a cancel just succeeded, so case
                    // 0 runs; otherwise case 1 runs.
                    if (followRes.getReturnCode().equals("0")) {
                        if (remindState == 1) {
                            resultHandler.sendEmptyMessage(0);
                        } else {
                            resultHandler.sendEmptyMessage(1);
                        }
                    }

                }
            });
        }

        /**
         * Runs on the thread that built the listener, which is the UI thread because handler case
         * 3 creates it.
         */
        private Handler resultHandler = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);

                switch (msg.what) {
                    case -1:
                        ToastUtil.Errortoast(mContext, "操作失败");
                        break;
                    case 0:
                        // Resetting remindState here makes the next tap send a reserve request.
                        remindState = 0;
                        isRemind.setText("预约" + dataBean.getLive_status_str());
                        ll_remind.setBackgroundResource(R.color.black);
                        iv_remind_left.setImageResource(R.drawable.icon_white_xin);

                        ToastUtil.Infotoast(mContext, "已取消预约");
                        break;
                    case 1:
                        MobclickAgent.onEvent(mContext, "subscribeLive_liveDetails");
                        remindState = 1;
                        isRemind.setText("已预约" + dataBean.getLive_status_str());
                        ll_remind.setBackgroundResource(R.color.black);
                        iv_remind_left.setImageResource(R.drawable.zan);

                        // After a successful reservation the follow helper is asked to load, under
                        // the same condition as handler case 3.
                        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow() && goGongzhongUtil != null) {

                            goGongzhongUtil.getData();
                        }
                        ToastUtil.Infotoast(mContext, "您已成功预约\n开播前将短信提醒");

                        break;
                }
            }
        };
    }

    /**
     * ButterKnife routes the back button, the error image and the share icon here.
     */
    @OnClick({R.id.title_back_button, R.id.net_error, R.id.iv_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_button:
                onBackPressed();
                break;
            case R.id.iv_share:
                // Share fields come from the last loaded data bean and are passed to ShareUtils
                // with type 1; both share results are ignored.
                Map<String, String> map = new HashMap<>();
                map.put("linkUrl", dataBean.getShare_url());
                map.put("title", dataBean.getShare_title());
                map.put("thumb", dataBean.getShare_image());
                map.put("description", dataBean.getShare_desc());

                new ShareUtils().shareThis(LivingScheduleActivity.this, 1, map, new ShareUtils.ShareListener() {
                    @Override
                    public void onShareSuccess(String msg) {

                    }

                    @Override
                    public void onShareFail(String msg) {
                    }
                });

                break;

            case R.id.net_error:
                // Retrying from the error image refetches without showing the loading dialog
                // again.
                getData(live_id);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }


    private void taobaoLogin(String taobo_app_url) {
        String avatar = null;
        try {
            avatar = URLEncoder.encode(userBean.getAva(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpUtils.getInstance(mContext).taobaoLoginReq(userBean.getNick(), avatar, userBean.getOpenId(), new HomePageCallback(LivingScheduleActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                loginGoRegister = new Gson().fromJson(result, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("1".equals(loginGoRegister.getData().getOpenid())) {
                    SharedPreferencesUtils.getInstance(mContext).setIsLoginTaobao(true);
                }
                SharedPreferencesUtils.getInstance(mContext).setLoginToken(loginGoRegister.getData().getToken());
                SharedPreferencesUtils.getInstance(mContext).setRefreshToken(loginGoRegister.getData().getRefresh_token());
                SharedPreferencesUtils.getInstance(mContext).setTokenDuration(loginGoRegister.getData().getExpire_duration());

                SharedPreferencesUtils.getInstance(mContext).setTokenOldTime(TimeUtil.getTime());

                SharedPreferencesUtils.getInstance(mContext).setIsAnchor(loginGoRegister.getData().getIsNetred());
                SharedPreferencesUtils.getInstance(mContext).setUserName(loginGoRegister.getData().getNick_name());
                SharedPreferencesUtils.getInstance(mContext).setUserPhone(loginGoRegister.getData().getMobile());


                //跳转到直播间
                WmbbUtils.openWmbbScheme(mContext, taobo_app_url);

            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A token-out flag of 2 triggers one refetch when the page comes back to the foreground.
        // It is set to 3 first, so later resumes do not fetch again.
        int isTokenOut = SharedPreferencesUtils.getInstance(LivingScheduleActivity.this).getIsTokenOut();
        if (isTokenOut == 2) {
            SharedPreferencesUtils.getInstance(LivingScheduleActivity.this).setIsTokenOut(3);
            getData(live_id);
        }
    }
}
