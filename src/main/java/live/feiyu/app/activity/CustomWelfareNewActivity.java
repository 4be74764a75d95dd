/*
 * Shows a welfare page. It fetches welfare data through HttpUtils, caches the parsed WelfareRes in
 * a field, and posts numbered messages to mHandler, which draws the header, growth progress,
 * cashback, prize, exchange and red-bag sections from that cache. When the countdown ends, a
 * separate red-bag request redraws only the red-bag block. Tapping the red-bag image sends a knock
 * request, and its result code picks one of three popups that share mPopupWindow; one of them can
 * submit a claim that refetches the page. Each successful welfare fetch is followed by a level-up
 * check that may show mActWindow, and the reminder state kept in the string field status is
 * flipped around the reminder request.
 */
package live.feiyu.app.activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Response;
import okhttp3.Call;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.DrawPrizeAdapter;
import live.feiyu.app.adapter.GalleryAdapter;
import live.feiyu.app.adapter.RedBagAdapter;
import live.feiyu.app.adapter.WelfareAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.KnockRedBagRes;
import live.feiyu.app.bean.RedBag;
import live.feiyu.app.bean.RedBagRes;
import live.feiyu.app.bean.RemindRes;
import live.feiyu.app.bean.RfleshTokenRes;
import live.feiyu.app.bean.UplevelPopBean;
import live.feiyu.app.bean.WelfareRes;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.event.MainToHomeEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.NetworkUtil;
import live.feiyu.app.utils.ScreenUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.TimeUtil;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.MyListView;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;

/**
 * Each network callback in this class stores its parsed object in a field inside
 * parseNetworkResponse, and onSuccess then reads that field rather than its response argument. A
 * field therefore holds the latest parsed body even when its return code was not "0".
 */
public class CustomWelfareNewActivity extends BaseActivity {

    /**
     * Butter Knife fills these from the layout ids. initWidget calls methods on titleBack,
     * titleName and titleBackButton, so binding has to be done before initWidget runs.
     */
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;


    private LinearLayout llRight;
    private ImageView igRemind;
    private ImageView igImag;
    private TextView tvRemind;
    private LinearLayout llRemind;
    private TextView tvName;
    private TextView tvRank;
    /**
     * Reminder flag kept as a string: "0" goes with the remind-me label, and any other value is
     * treated as reminded by the toggles. It is copied from the welfare response's my_reminder,
     * then flipped by the reminder click, by the httpRemind callbacks and by handler message 5.
     */
    private String status;
    private SharedPreferencesUtils mPreferencesUtils;
    /**
     * Sent as the refresh token by getLoginReflesh.
     */
    private String refleshToken;
    /**
     * Parsed token-refresh response, read by getLoginReflesh's onSuccess.
     */
    private RfleshTokenRes fleshToken;
    /**
     * Shared by the three red-bag popups. Each show method replaces it, so a dismiss in any
     * callback closes whichever popup was created last.
     */
    private PopupWindow mPopupWindow;
    private View popupWindow;

    /**
     * Red-bag button backgrounds picked by index: 0 when the bag status is "2", 2 when the status
     * is "0" or is_out is not "0", and 1 otherwise.
     */
    private List<Integer> hDatas = new ArrayList<Integer>(Arrays.asList(
            R.drawable.hongbao, R.drawable.qianghongbao, R.drawable.endhongbao));
    private TextView tvScores;
    private LinearLayout llBg;
    private RecyclerView mRecyclerView;
    private GalleryAdapter mAdapter;
    private TextView tvScore;
    private TextView tvCashBack;
    private TextView tvCash;
    private TextView tvCashTime;
    private TextView tvTitleTime;
    private ImageView igCash;
    /**
     * Latest HttpRedBag result, drawn by upRedpacketUI through message 2.
     */
    private RedBag redBagRes;
    /**
     * Next-round id sent with the reminder request. It is only overwritten when a response carries
     * a usable id (not "" in upDataAll, not "0" in upRedpacketUI), so otherwise the earlier value
     * stays.
     */
    private String nextId;
    /**
     * Parsed knock result whose data code selects the popup in HttpGetRedBag.
     */
    private KnockRedBagRes knockRes;
    private LinearLayout llPrize;
    private LinearLayout llConver;
    private LinearLayout ll_go_score;
    /**
     * Cache of the last parsed welfare response, read by handler messages 0 and 1 and by the
     * header, cashback and score click listeners. It is replaced as soon as a body is parsed,
     * before the return code is checked.
     */
    private WelfareRes welfareRes;
    private TextView tvPrize;
    private TextView tvConver;
    private ListView lvWelfare;
    private WelfareAdapter welfareAdapter;
    private DrawPrizeAdapter prizeAdapter;
    private ListView lvPrize;
    /**
     * Parsed claim response, checked by httpTakeRedBag's onSuccess.
     */
    private RedBagRes bagRes;
    /**
     * Countdown view for the current red-bag round; its end listener calls HttpRedBag.
     */
    private CountdownView tvDuration;
    private String durationTime;
    private TextView tvBottomTitle;
    private TextView tvVipMin;
    private TextView tvVipMax;
    private TextView tvYanMin;
    private TextView tvYanMax;
    private TextView tvBottomTtile;
    private CircleImageView vipIcon;
    private TextView tvRankRights;
    private LinearLayout llRedbag;
    private LinearLayout llCashBack;
    private TextView tvStatus;
    private String isLogin;
    private TextView tvCashTitle;
    private String oldTime;
    private String curTime;
    private TextView tvMyScore;
    private RemindRes remindRes;
    private ProgressBar progressBar;
    /**
     * Set by updataUI to the score span of the current level, face_score_max minus face_score_min.
     */
    private int max;
    /**
     * Set by updataUI to the user's progress into that span, current_face_score minus
     * face_score_min.
     */
    private int min;
    /**
     * Shown from the start of the knock request until its callback returns.
     */
    private LoadingDialog loadingDialog;
    /**
     * 活动弹窗
     **/
    private PopupWindow mActWindow;
    /**
     * 升级弹窗数据
     */
    private UplevelPopBean upLevelPop;

    /**
     * Runs the base setup, then inflates fragment_welfare; every view looked up in initWidget
     * comes from this layout.
     */
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.fragment_welfare);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A token-out flag of 2 is set to 3 before fetching. Later resumes therefore skip the
        // refetch until the flag is set back to 2.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            HttpWelfare();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册event bus事件接受
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销event bus事件接受
        EventBus.getDefault().unregister(this);
    }

    /************************************************
     * Event bus 回调处理开始
     *************************************************/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(DataSynEvent event) {
        // Only a content of exactly "wealfare" triggers a refetch. equals is called on the content
        // itself, so the event must carry a non-null content.
        if (event.getContent().equals("wealfare")) {
            HttpWelfare();
        }
    }
    /************************************************
     * Event bus 回调处理结束
     *************************************************/


    @Override
    public void initWidget() {
        super.initWidget();
        /**
         * title初始化
         */
        titleBack.setVisibility(View.VISIBLE);
        // The views below are looked up by id after the title is set. Their click listeners read
        // fields that are filled only once a welfare response has arrived.
        titleName.setText("福利社");

        igRemind = (ImageView) findViewById(R.id.ig_remind);
        tvRemind = (TextView) findViewById(R.id.tv_remind);
        llRemind = (LinearLayout) findViewById(R.id.ll_remind);
        // Flips status before the request, so httpRemind sends the wanted new state. For example,
        // status "0" sends "1" to ask for a reminder; the httpRemind callbacks then revert or
        // confirm the flip.
        llRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status.equals("0")) {
                    status = "1";
                } else {
                    status = "0";
                }
                httpRemind();
            }
        });
        ll_go_score = (LinearLayout) findViewById(R.id.ll_go_score);
        ll_go_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a welfare response with data has been parsed; after that the
                // cashback link is opened through WmbbUtils.
                if (welfareRes == null || welfareRes.getData() == null) {
                    return;
                }
                WmbbUtils.openWmbbScheme(mContext, welfareRes.getData().getCashback().getApp_url());
            }
        });
        tvMyScore = (TextView) findViewById(R.id.tv_my_score);
        tvScores = (TextView) findViewById(R.id.tv_scores);
        tvVipMin = (TextView) findViewById(R.id.tv_vip_start);
        tvVipMax = (TextView) findViewById(R.id.tv_vip_end);
        tvYanMin = (TextView) findViewById(R.id.tv_yanzhi_min);
        tvYanMax = (TextView) findViewById(R.id.tv_yanzhi_max);
        progressBar = (ProgressBar) findViewById(R.id.progressBars);
        igImag = (ImageView) findViewById(R.id.ig_imag);
        igImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the cashback link; a tap on the avatar opens the header link.
                if (welfareRes == null || welfareRes.getData() == null) {
                    return;
                }
                WmbbUtils.openWmbbScheme(mContext, welfareRes.getData().getHeader().getApp_url());
            }
        });
        lvWelfare = (ListView) findViewById(R.id.lv_welfare);
        // Stops the embedded list from taking focus in the page.
        lvWelfare.setFocusable(false);
        llRight = (LinearLayout) findViewById(R.id.com_right);
        llRedbag = (LinearLayout) findViewById(R.id.ll_redbag);
        llBg = (LinearLayout) findViewById(R.id.ll_bg);
        lvPrize = (ListView) findViewById(R.id.lv_draw_prize);
        lvPrize.setFocusable(false);
        vipIcon = (CircleImageView) findViewById(R.id.vip_avatar);
        tvName = (TextView) findViewById(R.id.nick_name);
        tvRank = (TextView) findViewById(R.id.tv_rank);
        tvRankRights = (TextView) findViewById(R.id.tv_rank_rights);
        tvScore = (TextView) findViewById(R.id.tv_score);
        llCashBack = (LinearLayout) findViewById(R.id.ll_cash_back);
        tvCashTitle = (TextView) findViewById(R.id.tv_cash_back);
        tvCashBack = (TextView) findViewById(R.id.tv_cash_back);
        tvCash = (TextView) findViewById(R.id.tv_cash);
        tvBottomTtile = (TextView) findViewById(R.id.tv_bottom_title);
        tvCashTime = (TextView) findViewById(R.id.tv_cash_time);
        tvTitleTime = (TextView) findViewById(R.id.tv_time_title);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvDuration = (CountdownView) findViewById(R.id.tv_druation);
        igCash = (ImageView) findViewById(R.id.ig_cash);
        // ig_cash and the back button share the activity's onClick, which switches on the view id.
        igCash.setOnClickListener(this);
        titleBackButton.setOnClickListener(this);
        tvBottomTitle = (TextView) findViewById(R.id.tv_cash_botton);
        // 倒计时结束后重新获取红包信息
        tvDuration.setOnCountdownEndListener(new CountdownView.a_2() {
            @Override
            public void a(CountdownView cv) {
                HttpRedBag();
            }
        });

        llPrize = (LinearLayout) findViewById(R.id.ll_prize);
        llConver = (LinearLayout) findViewById(R.id.ll_convert);
        tvPrize = (TextView) findViewById(R.id.tv_prize);
        tvConver = (TextView) findViewById(R.id.tv_convert);
        // A horizontal linear layout is set here; the cashback GalleryAdapter is attached later in
        // updataUI.
        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        llRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the same header link as the avatar, but only checks that the response
                // object exists.
                if (welfareRes != null) {
                    WmbbUtils.openWmbbScheme(mContext, welfareRes.getData().getHeader().getApp_url());
                }

            }
        });
        // Draws any cached data at once. Message 0 is posted before 1, and the main looper handles
        // them in order, so updataUI runs before upDataAll.
        if (welfareRes != null) {
            mHandler.sendEmptyMessage(0);
            mHandler.sendEmptyMessage(1);
        }
        // With a connection, a fresh fetch redraws through the same two messages on success;
        // offline, the cached data is drawn again if present.
        if (NetworkUtil.isNetworkConnected(mContext)) {
            HttpWelfare();
        } else {
            if (welfareRes != null) {
                mHandler.sendEmptyMessage(0);
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMainToHomeEvent(MainToHomeEvent event) {
        // Only code "3" reacts, using the same online-fetch or offline-redraw choice as
        // initWidget.
        if (event.getCode().equals("3")) {
            if (NetworkUtil.isNetworkConnected(mContext)) {
                HttpWelfare();
            } else {
                if (welfareRes != null) {
                    mHandler.sendEmptyMessage(0);
                    mHandler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * Sends nextId and the already flipped status. Trace from "0": the click sets "1" and sends
     * it; on return code "0", onSuccess flips back to "0" and posts message 5, whose "0" branch
     * shows the reminded label and sets "1". Net result: "1", with the label changed once.
     */
    private void httpRemind() {
        HttpUtils.getInstance(mContext).remindRedBagUrl(nextId, status, new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                remindRes = new Gson().fromJson(string, RemindRes.class);
                return remindRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request undoes the click's flip, so status again matches the label on
                // screen.
                if (status.equals("0")) {
                    status = "1";
                } else {
                    status = "0";
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                // The flip back here is needed because message 5 decides the label from the old
                // value and then sets the new one itself.
                if (remindRes.getReturnCode().equals("0")) {
                    if (status.equals("0")) {
                        status = "1";
                    } else {
                        status = "0";
                    }
                    mHandler.sendEmptyMessage(5);
                } else {
                    if (status.equals("0")) {
                        status = "1";
                    } else {
                        status = "0";
                    }
                }
            }
        });
    }

    /**
     * Exchanges the refresh token for a new login token; errors are ignored.
     */
    private void getLoginReflesh() {
        HttpUtils.getInstance(mContext).getNewTokenReqURL(refleshToken, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                ToastUtil.normalInfo(mContext, "");
                fleshToken = new Gson().fromJson(string, RfleshTokenRes.class);
                return fleshToken;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(Object response, int id) {

                // Only a "0" return code stores the new token, refresh token and expire duration.
                // The current time from TimeUtil is saved next to them as the token's old time.
                if (fleshToken.getReturnCode().equals("0")) {
                    SharedPreferencesUtils.getInstance(mContext).setLoginToken(fleshToken.getData().getToken());
                    SharedPreferencesUtils.getInstance(mContext).setRefreshToken(fleshToken.getData().getRefresh_token());
                    SharedPreferencesUtils.getInstance(mContext).setTokenDuration(fleshToken.getData().getExpire_duration());
                    SharedPreferencesUtils.getInstance(mContext).setTokenOldTime(TimeUtil.getTime());
                }

            }
        });
    }

    /**
     * Animates the bar's progress from 0 to the given value over 5000 ms, setting each animated
     * integer on the bar.
     */
    private void setAnimation(final ProgressBar bar, int max) {
        ValueAnimator va = ValueAnimator.ofInt(0, max).setDuration(5000);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        va.start();
    }

    /**
     * 成为VIP弹窗
     */
    private void goVippopupWindow(final KnockRedBagRes.DataBean bean, String code) {
        // Sizes the popup to the full screen and replaces both popupWindow and mPopupWindow; it is
        // used for knock codes "2", "4" and "5".
        int width = ScreenUtils.getScreenWidth(mContext);
        int height = ScreenUtils.getScreenHeight(mContext);
        popupWindow = getLayoutInflater().inflate(R.layout.no_vip_red_bag_layout, null);
        mPopupWindow = new PopupWindow(popupWindow, width, height, true);
        // 需要设置一下此参数，点击外边可消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // 设置此参数获得焦点，否则无法点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // This ARGB color with alpha 3 replaces the BitmapDrawable set before showing.
        ColorDrawable dw = new ColorDrawable(0x03000000);
        mPopupWindow.setBackgroundDrawable(dw);
        setContentViewClickListener(popupWindow, bean);
    }

    /**
     * Fills the not-available popup from the knock data. The title and buttons depend on the code,
     * while the close button, the my-red-bag link, the status title and the detail list are set
     * for every code.
     */
    private void setContentViewClickListener(View popupWindow, final KnockRedBagRes.DataBean bean) {
        ImageView igDelete = (ImageView) popupWindow.findViewById(R.id.ig_delete);
        ImageView igTishi = (ImageView) popupWindow.findViewById(R.id.ig_tishi);
        TextView tvRedbagTitle = (TextView) popupWindow.findViewById(R.id.tv_redbag_title);
        TextView tvAlert = (TextView) popupWindow.findViewById(R.id.tv_alert);

        LinearLayout llGoVip = (LinearLayout) popupWindow.findViewById(R.id.ll_go_vip);
        LinearLayout llGo = (LinearLayout) popupWindow.findViewById(R.id.ll_go);
        LinearLayout llLook = (LinearLayout) popupWindow.findViewById(R.id.ll_look);

        TextView tvRedbagStatus = (TextView) popupWindow.findViewById(R.id.tv_redbag_status);

        igDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // Code "4" shows the become-VIP button, which opens vip_app_url. Code "5" and any other
        // code (in practice "2") hide it, hide the hint image and show next_tip, each with its own
        // title.
        if (bean.getCode().equals("4")) {
            llGoVip.setVisibility(View.VISIBLE);
            llGo.setVisibility(View.GONE);
            tvRedbagTitle.setText("该活动仅限VIP用户");
            llGoVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmbbUtils.openWmbbScheme(mContext, bean.getVip_app_url());
                }
            });
        } else if (bean.getCode().equals("5")) {
            llGoVip.setVisibility(View.GONE);
            llGo.setVisibility(View.VISIBLE);
            igTishi.setVisibility(View.GONE);
            tvRedbagTitle.setText("本期活动已结束");
            tvAlert.setText(bean.getNext_tip());
        } else {
            llGoVip.setVisibility(View.GONE);
            llGo.setVisibility(View.VISIBLE);
            igTishi.setVisibility(View.GONE);
            tvRedbagTitle.setText("手速慢了,红包已被抢完了");
            tvAlert.setText(bean.getNext_tip());
        }

        llLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmbbUtils.openWmbbScheme(mContext, bean.getMyredbag_app_url());
            }
        });
        tvRedbagStatus.setText(bean.getStatus_title());
        MyListView lvRedbagList = (MyListView) popupWindow.findViewById(R.id.lv_redbag_list);
        lvRedbagList.setFocusable(false);
        // The detail list is built fresh from this knock's details on every popup.
        lvRedbagList.setAdapter(new RedBagAdapter(mContext, bean.getDetails()));

    }

    /**
     * VIP弹窗
     */
    private void vipPopupWindow(final KnockRedBagRes.DataBean bean) {
        // Claim popup shown for knock code "3". It replaces mPopupWindow the same way and uses an
        // ARGB background with alpha 6.
        int width = ScreenUtils.getScreenWidth(mContext);
        int height = ScreenUtils.getScreenHeight(mContext);
        popupWindow = getLayoutInflater().inflate(R.layout.red_bag_layout, null);
        mPopupWindow = new PopupWindow(popupWindow, width, height, true);
        // 需要设置一下此参数，点击外边可消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // 设置此参数获得焦点，否则无法点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x06000000);
        mPopupWindow.setBackgroundDrawable(dw);
        setContentClickListener(popupWindow, bean);
    }

    /**
     * Fills the claim popup: status title, avatar via GlideLoader, close, claim and my-red-bag
     * actions, and the detail list.
     */
    private void setContentClickListener(View popupWindow, final KnockRedBagRes.DataBean bean) {
        CircleImageView avatar = (CircleImageView) popupWindow.findViewById(R.id.avatar);
        ImageView igDelete = (ImageView) popupWindow.findViewById(R.id.ig_delete);
        Button btnGet = (Button) popupWindow.findViewById(R.id.btn_get);
        final EditText etMoney = (EditText) popupWindow.findViewById(R.id.et_money);
        LinearLayout llLook = (LinearLayout) popupWindow.findViewById(R.id.ll_look);
        TextView tvRedbagStatus = (TextView) popupWindow.findViewById(R.id.tv_redbag_status);
        tvRedbagStatus.setText(bean.getStatus_title());
        GlideLoader.GlideOptions(mContext, bean.getAvater(), avatar);
        igDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the amount from the field at tap time, as typed, and sends it with this
                // round's redbag_detail_id.
                httpTakeRedBag(bean.getRedbag_detail_id(), etMoney.getText().toString());
            }
        });
        llLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmbbUtils.openWmbbScheme(mContext, bean.getMyredbag_app_url());
            }
        });
        MyListView lvRedbagList = (MyListView) popupWindow.findViewById(R.id.lv_redbag_list);
        lvRedbagList.setFocusable(false);
        lvRedbagList.setAdapter(new RedBagAdapter(mContext, bean.getDetails()));
    }

    /**
     * Submits a claim. A failed request closes the popup. Return code "0" closes it and refetches
     * the whole page so the red-bag block is redrawn; any other code leaves the popup open.
     */
    private void httpTakeRedBag(String id, String money) {
        HttpUtils.getInstance(mContext).getRedBagUrl(id, money, new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                ToastUtil.normalInfo(mContext, "");
                bagRes = new Gson().fromJson(string, RedBagRes.class);
                return bagRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (bagRes.getReturnCode().equals("0")) {
                    mPopupWindow.dismiss();
                    HttpWelfare();
                }
            }
        });
    }

    /**
     * Already-taken popup for knock code "1". No BitmapDrawable is set before showing, and
     * 0x80000000 is ARGB black at about half opacity.
     */
    private void takedPopupWindow(KnockRedBagRes.DataBean bean) {
        int width = ScreenUtils.getScreenWidth(mContext);
        int height = ScreenUtils.getScreenHeight(mContext);
        popupWindow = getLayoutInflater().inflate(R.layout.taked_red_bag_layout, null);
        mPopupWindow = new PopupWindow(popupWindow, width, height, true);

        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // 设置此参数获得焦点，否则无法点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        mPopupWindow.setBackgroundDrawable(dw);
        setContent(popupWindow, bean);
    }

    /**
     * Shows the claimed money and the payout account from the knock data, plus the same close,
     * my-red-bag link and detail list as the other popups.
     */
    private void setContent(View popupWindow, final KnockRedBagRes.DataBean bean) {
        CircleImageView avatar = (CircleImageView) popupWindow.findViewById(R.id.avatar);
        ImageView igDelete = (ImageView) popupWindow.findViewById(R.id.ig_delete);
        TextView getMoney = (TextView) popupWindow.findViewById(R.id.get_money);
        TextView tvPhone = (TextView) popupWindow.findViewById(R.id.tv_phone);
        LinearLayout llLook = (LinearLayout) popupWindow.findViewById(R.id.ll_look);
        TextView tvRedbagStatus = (TextView) popupWindow.findViewById(R.id.tv_redbag_status);
        tvRedbagStatus.setText(bean.getStatus_title());
        tvPhone.setText(bean.getAlipay_account_no());
        getMoney.setText(bean.getMoney());
        GlideLoader.GlideOptions(mContext, bean.getAvater(), avatar);
        igDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        llLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmbbUtils.openWmbbScheme(mContext, bean.getMyredbag_app_url());
            }
        });
        MyListView lvRedbagList = (MyListView) popupWindow.findViewById(R.id.lv_redbag_list);
        lvRedbagList.setFocusable(false);
        lvRedbagList.setAdapter(new RedBagAdapter(mContext, bean.getDetails()));
    }

    /**
     * Sets up the TwinklingRefreshLayout found in the given view: a SinaRefreshView header with
     * the pulls arrow and the given text color, and a LoadingView footer.
     */
    private void setupGridView(View view) {
        final TwinklingRefreshLayout refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        final SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(mContext);
        refreshLayout.setBottomView(footerView);
    }

    /**
     * Main page fetch. Its success drives all section rendering, the reminder flag and the
     * level-up check.
     */
    private void HttpWelfare() {
        HttpUtils.getInstance(mContext).getWelfareInfo(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String str = response.body().string();
                welfareRes = new Gson().fromJson(str, WelfareRes.class);
                return welfareRes;
            }

            @Override
            public void onSuccess(Object response, int id) {
                // A non-"0" return code leaves the screen as it was, even though welfareRes
                // already holds the new body.
                if (welfareRes.getReturnCode().equals("0")) {
                    mHandler.sendEmptyMessage(0);
                    mHandler.sendEmptyMessage(1);
                    // status is only taken from the response when both the red bag and its
                    // my_reminder are present; otherwise the previous value stays.
                    if (welfareRes.getData().getRedbag() != null) {
                        if (welfareRes.getData().getRedbag().getMy_reminder() != null) {
                            status = welfareRes.getData().getRedbag().getMy_reminder();
                        }
                    }
                    // Chained here, so every successful welfare fetch also asks whether to show
                    // the upgrade popup.
                    upLevelPopWindow();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Shows the exception message as a toast.
                ToastUtil.normalInfo(mContext, e.getMessage());
            }
        });
    }

    //判断是否弹窗
    private void upLevelPopWindow() {
        // Shows the upgrade popup only when the return code is "0" and need_level_up is "1";
        // errors are ignored.
        HttpUtils.getInstance(mContext).upLevelrUrl(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String str = response.body().string();
                upLevelPop = new Gson().fromJson(str, UplevelPopBean.class);
                return upLevelPop;
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (upLevelPop.getReturnCode().equals("0") && upLevelPop.getData().getNeed_level_up().equals("1")) {
                    upPopWindow();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    //弹窗升级消息
    private void upPopWindow() {
        // Width and height of -1 are MATCH_PARENT, so the upgrade popup covers the window.
        View layout = LayoutInflater.from(this).inflate(R.layout.popuplayout_uplevel, null);
        mActWindow = new PopupWindow(layout, -1, -1, true);
        mActWindow.setContentView(layout);
        mActWindow.setOutsideTouchable(true);
        mActWindow.setFocusable(true);
        ImageView igDelete = (ImageView) layout.findViewById(R.id.ig_delete);
        ImageView actClick = (ImageView) layout.findViewById(R.id.act_click);
        TextView tvLevel = (TextView) layout.findViewById(R.id.tv_level);
        Button btnLook = (Button) layout.findViewById(R.id.btn_look);
        // Concatenating with "" turns vip_mes into text, including a null value.
        tvLevel.setText("" + upLevelPop.getData().getVip_mes());
        GlideLoader.AdGlide(mContext, upLevelPop.getData().getLevel_image_url(), actClick);
        igDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActWindow.dismiss();
            }
        });
        btnLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the link first, then closes the popup.
                WmbbUtils.openWmbbScheme(mContext, upLevelPop.getData().getLink_url());
                mActWindow.dismiss();
            }
        });
        View view = getWindow().getDecorView();
        // The animation style is set before showAtLocation, so it applies to this show.
        mActWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mActWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Refreshes only the red-bag block, called when the countdown ends.
     */
    private void HttpRedBag() {
        HttpUtils.getInstance(mContext).getRedInfo(new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String str = response.body().string();
                redBagRes = new Gson().fromJson(str, RedBag.class);
                return redBagRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (redBagRes.getReturnCode().equals("0")) {
                    //刷新红包界面
                    mHandler.sendEmptyMessage(2);
                } else if (redBagRes.getReturnCode().equals("-2")) {
                    // Return code "-2" redraws the red-bag block from the cached welfare response
                    // instead of the new body.
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The shared handler for ig_cash and the title back button.
        switch (v.getId()) {
            case R.id.ig_cash:
                HttpGetRedBag();
                break;
            case R.id.title_back_button:
                onBackPressed();
                break;
        }
    }

    private void HttpGetRedBag() {
        // Records an analytics event, then shows a loading dialog that the callback closes.
        MobclickAgent.onEvent(mContext, "Click_rob_redbag");
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        loadingDialog.show();
        // Reads the round id and next id straight from the cached response, so a welfare response
        // with red-bag data must have been parsed before the image is tapped.
        HttpUtils.getInstance(mContext).knockUrl(welfareRes.getData().getRedbag().getId(), welfareRes.getData().getRedbag().getNext_id(), new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String str = response.body().string();
                knockRes = new Gson().fromJson(str, KnockRedBagRes.class);
                return knockRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Dispatches on the data code: "1" taken, "3" claim, and "2", "4", "5"
                // not-available. Any other code toasts the server message. A non-"0" return code
                // shows nothing.
                if (knockRes != null && knockRes.getReturnCode().equals("0")) {
                    if (knockRes.getData().getCode().equals("4")) {
                        goVippopupWindow(knockRes.getData(), knockRes.getData().getCode());
                    } else if (knockRes.getData().getCode().equals("1")) {
                        takedPopupWindow(knockRes.getData());
                    } else if (knockRes.getData().getCode().equals("2")) {
                        goVippopupWindow(knockRes.getData(), knockRes.getData().getCode());
                    } else if (knockRes.getData().getCode().equals("3")) {
                        vipPopupWindow(knockRes.getData());
                    } else if (knockRes.getData().getCode().equals("5")) {
                        goVippopupWindow(knockRes.getData(), knockRes.getData().getCode());
                    } else {
                        ToastUtil.normalInfo(mContext, knockRes.getMessage());
                    }
                }

                // Closes the dialog after any success; onError closes it as well.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Created with the no-argument constructor during activity construction, so it uses the looper
     * of that thread and runs its work there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 0 draws the header and lists, 1 draws the red bag from the welfare
            // cache, 2 draws the red bag from HttpRedBag, 3 knocks, 4 hides the red-bag block, and
            // 5 updates the reminder label.
            switch (msg.what) {
                case 0:
                    updataUI();
                    break;
                case 1:
                    upDataAll();
                    break;
                case 2:
                    upRedpacketUI();
                    break;
                case 3:
                    HttpGetRedBag();
                    break;
                case 4:
                    llRedbag.setVisibility(View.GONE);
                    break;
                case 5:
                    // Decides the label from status as left by httpRemind's onSuccess, then sets
                    // status to the new state.
                    if (status.equals("0")) {
                        tvRemind.setText("已提醒");
                        igRemind.setVisibility(View.GONE);
                        ToastUtil.Infotoast(mContext, "提醒抢红包成功");
                        status = "1";
                    } else {
                        igRemind.setVisibility(View.VISIBLE);
                        tvRemind.setText("提醒我");
                        ToastUtil.Infotoast(mContext, "取消提醒成功");
                        status = "0";
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Draws everything except the red-bag block from welfareRes. It assumes the data and header
     * are present, and the three face-score strings must parse as integers.
     */
    private void updataUI() {
        GlideLoader.GlideHeadOptions(mContext, welfareRes.getData().getHeader().getAvatar(), igImag);
        tvName.setText(welfareRes.getData().getHeader().getTitle());
        tvRank.setText(welfareRes.getData().getHeader().getSub_title_1());
        tvRankRights.setText(welfareRes.getData().getHeader().getSub_title_2());
        tvScore.setText(welfareRes.getData().getHeader().getScore_title());
        tvScores.setText(welfareRes.getData().getHeader().getCurrent_face_score());
        // The header background loads asynchronously and is applied to llBg when Glide delivers
        // it.
        Glide.with(mContext).load(welfareRes.getData().getHeader().getHeader_bg()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable bg, @Nullable Transition<? super Drawable> transition) {
                // View.setBackground exists only from API 16, so on older devices the background
                // is not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    llBg.setBackground(bg);
                }
            }
        });
        tvVipMin.setText(welfareRes.getData().getHeader().getVip_name());
        tvVipMax.setText(welfareRes.getData().getHeader().getNext_vip_name());
        tvYanMin.setText("成长值" + welfareRes.getData().getHeader().getFace_score_min());
        tvYanMax.setText("    成长值" + welfareRes.getData().getHeader().getFace_score_max());
        // Worked example: min score 100, max 500, current 300 gives max = 400 and min = 200, so
        // the bar animates to (200 / 400) × 100 = 50.
        max = Integer.valueOf(welfareRes.getData().getHeader().getFace_score_max()) - Integer.valueOf(welfareRes.getData().getHeader().getFace_score_min());
        min = Integer.valueOf(welfareRes.getData().getHeader().getCurrent_face_score()) - Integer.valueOf(welfareRes.getData().getHeader().getFace_score_min());
        setAnimation(progressBar, (int) ((min * 1.0f / max) * 100));
        // The cashback section is shown only when cashback data exists, and the horizontal gallery
        // gets a new adapter each time.
        if (welfareRes.getData().getCashback() != null) {
            llCashBack.setVisibility(View.VISIBLE);
            tvCashTitle.setText(welfareRes.getData().getCashback().getTitle());
            tvCashBack.setText(welfareRes.getData().getCashback().getSub_title());
            tvCash.setText(welfareRes.getData().getCashback().getCashback());
            tvBottomTtile.setText(welfareRes.getData().getCashback().getBottom_title());
            mAdapter = new GalleryAdapter(mContext, welfareRes.getData().getCashback().getImages());
            mRecyclerView.setAdapter(mAdapter);
        } else {
            llCashBack.setVisibility(View.GONE);
        }
        // Only the first activity in the act list is shown.
        if (welfareRes.getData().getAct() != null && welfareRes.getData().getAct().size() > 0) {
            llPrize.setVisibility(View.VISIBLE);
            prizeAdapter = new DrawPrizeAdapter(mContext, welfareRes.getData().getAct().get(0).getImages());
            lvPrize.setAdapter(prizeAdapter);
            tvPrize.setText(welfareRes.getData().getAct().get(0).getTitle());

        } else {
            llPrize.setVisibility(View.GONE);
        }
        // The exchange section is shown only when its product list is non-empty; the user's score
        // goes in tvMyScore.
        if (welfareRes.getData().getExchange().getProduct() != null && welfareRes.getData().getExchange().getProduct().size() > 0) {
            llConver.setVisibility(View.VISIBLE);
            welfareAdapter = new WelfareAdapter(mContext, welfareRes.getData().getExchange().getProduct());
            lvWelfare.setAdapter(welfareAdapter);
            tvConver.setText(welfareRes.getData().getExchange().getTitle());
            tvMyScore.setText(welfareRes.getData().getExchange().getMy_score());
        } else {
            llConver.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the red-bag block from the welfare cache. The block is shown when druation is present
     * and at least 0, and hidden otherwise.
     */
    private void upDataAll() {
        if (welfareRes == null) {
            return;
        }
        if (welfareRes.getData().getRedbag() != null) {
            // druation must parse as an integer when present. Zero still shows the block here,
            // unlike upRedpacketUI, which needs more than zero.
            if (welfareRes.getData().getRedbag().getDruation() != null && Integer.parseInt(welfareRes.getData().getRedbag().getDruation()) >= 0) {
                llRedbag.setVisibility(View.VISIBLE);
                tvDuration.setVisibility(View.VISIBLE);
                llRemind.setVisibility(View.VISIBLE);
                // Status "2" gives background index 0; "0" gives index 2 and hides the countdown.
                // Any other status hides the reminder row and picks index 1 or 2 from is_out.
                if (welfareRes.getData().getRedbag().getStatus().equals("2")) {
                    igCash.setBackgroundResource(hDatas.get(0));
                } else if (welfareRes.getData().getRedbag().getStatus().equals("0")) {
                    igCash.setBackgroundResource(hDatas.get(2));
                    tvDuration.setVisibility(View.GONE);
                } else {
                    llRemind.setVisibility(View.INVISIBLE);
                    igCash.setBackgroundResource(hDatas.get(1));
                    if (welfareRes.getData().getRedbag().getIs_out().equals("0")) {
                        igCash.setBackgroundResource(hDatas.get(1));
                    } else {
                        igCash.setBackgroundResource(hDatas.get(2));
                    }
                }
                // An empty next id hides the reminder row and keeps the earlier nextId.
                if (welfareRes.getData().getRedbag().getNext_id().equals("")) {
                    llRemind.setVisibility(View.GONE);
                } else {
                    nextId = welfareRes.getData().getRedbag().getNext_id();
                }
                tvCashTime.setText(welfareRes.getData().getRedbag().getTitle());
                tvTitleTime.setText(welfareRes.getData().getRedbag().getSub_title());
                tvStatus.setText(welfareRes.getData().getRedbag().getStatus_str());
                // my_reminder "0" shows the remind-me label. Any other non-null value shows the
                // reminded label, and null leaves the label as it was.
                if ("0".equals(welfareRes.getData().getRedbag().getMy_reminder())) {
                    tvRemind.setText("提醒我");
                    igRemind.setVisibility(View.VISIBLE);
                } else if (welfareRes.getData().getRedbag().getMy_reminder() != null) {
                    tvRemind.setText("已提醒");
                    igRemind.setVisibility(View.GONE);
                }
                // druation is taken as seconds and passed to tvDuration.a multiplied by 1000, so
                // "90" becomes 90000.
                long v = Long.valueOf(welfareRes.getData().getRedbag().getDruation());
                tvDuration.a(v * 1000);
                tvBottomTitle.setText(welfareRes.getData().getRedbag().getPre_title());
            } else {
                llRedbag.setVisibility(View.GONE);
            }
        } else {
            llRedbag.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the red-bag block from the HttpRedBag result. A druation of zero or less triggers a
     * full welfare refetch instead.
     */
    private void upRedpacketUI() {
        if (redBagRes == null) {
            return;
        }
        if (Integer.parseInt(redBagRes.getData().getDruation()) > 0) {
            llRedbag.setVisibility(View.VISIBLE);
            if (redBagRes.getData().getStatus().equals("2")) {
                igCash.setBackgroundResource(hDatas.get(0));
            } else if (redBagRes.getData().getStatus().equals("0")) {
                igCash.setBackgroundResource(hDatas.get(2));
            } else {
                // In any status other than "2" or "0", the reminder row is hidden and a full
                // welfare refetch is started.
                llRemind.setVisibility(View.INVISIBLE);
                igCash.setBackgroundResource(hDatas.get(1));
                HttpWelfare();
                if (redBagRes.getData().getIs_out().equals("0")) {
                    igCash.setBackgroundResource(hDatas.get(1));
                } else {
                    igCash.setBackgroundResource(hDatas.get(2));
                    // When is_out is not "0", the block is also drawn again at once from the
                    // cached welfare response through message 1.
                    mHandler.sendEmptyMessage(1);
                }
            }
            tvCashTime.setText(redBagRes.getData().getTitle());
            tvTitleTime.setText(redBagRes.getData().getSub_title());
            tvStatus.setText(redBagRes.getData().getStatus_str());
            // Unlike upDataAll, my_reminder must be non-null here, and any value other than "0"
            // shows the reminded label.
            if (redBagRes.getData().getMy_reminder().equals("0")) {
                tvRemind.setText("提醒我");
                igRemind.setVisibility(View.VISIBLE);
            } else {
                tvRemind.setText("已提醒");
                igRemind.setVisibility(View.GONE);
            }
            // A next id of "0" keeps the earlier nextId.
            if (!redBagRes.getData().getNext_id().equals("0")) {
                nextId = redBagRes.getData().getNext_id();
            }
            // Same seconds-to-value scaling as in upDataAll.
            long v = Long.valueOf(redBagRes.getData().getDruation());
            tvDuration.a(v * 1000);
            tvBottomTitle.setText(redBagRes.getData().getPre_title());
        } else {
            HttpWelfare();
        }
    }
}
