/*
 * Builds the account tab: profile, VIP card, balances, coupons, notice bar, service grids, two
 * order marquees and consultant contact entries. initView first draws any copy of MineNewRes
 * cached under "api/appMember/me" by posting message 0 to mHandler, then, when online, calls
 * httpInfo and httpUpdate. A successful httpInfo caches the response, posts message 0 again and
 * then calls getBillAction, which fills the marquees. The fields mRes, billNoticeBean and the
 * three consultant contacts hold this state; click handlers, lifecycle callbacks and EventBus
 * events all read or refresh it. Every network callback casts mContext to MainActivity, so the
 * fragment must be hosted by that activity.
 */
package live.feiyu.app.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import okhttp3.Call;
import okhttp3.Response;

import com.example.baselib.ChatRefreshEvent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jaldavik.chaui.hyutil.MyBaseBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.stx.xmarqueeview.XMarqueeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.activity.ConpousListActivity;
import live.feiyu.app.activity.MemberVipActivity;
import live.feiyu.app.activity.MyIncomeActivity;
import live.feiyu.app.activity.OversoldFindActivity;
import live.feiyu.app.adapter.MarqForsaleAdapter;
import live.feiyu.app.adapter.MarqOrderAdapter;
import live.feiyu.app.adapter.MyServiceSaleAdapter;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BillNoticeBean;
import live.feiyu.app.bean.CallFeiyuBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.SystemUpdateRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.downloadapk.DownloadApkUtil;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.event.DataMyMessageEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.ui.my.EditAcitivty;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.NetworkUtil;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.Tools;
import live.feiyu.app.utils.UpdateUtils;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.freshlayout.Footer.NoLoadingView;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.header.SinaRefreshView;
import live.feiyu.mylibrary.util.ObjectUtils;
import live.feiyu.mylibrary.bases.BaseNoImmersionFragment;

public class MyNewFragment extends BaseNoImmersionFragment {

    @BindView(R.id.my_avatar)
    CircleImageView myAvatar;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.member_income)
    TextView member_income;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.my_score)
    TextView myScore;
    @BindView(R.id.member_coupons)
    TextView memberCoupons;
    @BindView(R.id.gridview_service_sale)
    GridView gridviewServiceSale;
    @BindView(R.id.gridview_service_app)
    GridViewInScrollView gridviewServiceApp;
    @BindView(R.id.gridview_service_buy)
    GridViewInScrollView gridview_service_buy;
    @BindView(R.id.service_app)
    CardView serviceApp;
    @BindView(R.id.fl_im)
    FrameLayout fl_im;
    @BindView(R.id.ig_message)
    ImageView ig_message;
    @BindView(R.id.root_view)
    FrameLayout root_view;
    @BindView(R.id.ll_service_sale)
    LinearLayout llServiceSale;
    @BindView(R.id.ll_buy)
    LinearLayout ll_buy;
    @BindView(R.id.my_reflesh)
    TwinklingRefreshLayout myReflesh;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.mv_order)
    XMarqueeView mv_order;
    @BindView(R.id.mv_forsale)
    XMarqueeView mv_forsale;
    @BindView(R.id.civ_only)
    CircleImageView civ_only;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name_lable)
    TextView tv_name_lable;
    @BindView(R.id.tv_vip_card)
    TextView tv_vip_card;
    @BindView(R.id.iv_vip_card)
    ImageView iv_vip_card;
    @BindView(R.id.tv_svip_shopping)
    TextView tv_svip_shopping;
    @BindView(R.id.tv_svip_consignment)
    TextView tv_svip_consignment;
    /**
     * Filled by the parse step of httpUpdate and read in its onSuccess; it holds only the latest
     * update-check response.
     */
    private SystemUpdateRes updateRes;
    @BindView(R.id.tv_only_des)
    TextView tv_only_des;
    //存储数据的工具类
    private ACache aCache;
    /**
     * Latest account data, from the cache in initView or from the httpInfo parse step; null until
     * one of them succeeds, so each reader guards against null before use.
     */
    private MineNewRes mRes;
    @BindView(R.id.ll_oversold)
    LinearLayout ll_oversold;

    Unbinder unbinder;

    @BindView(R.id.ll_total_money)
    LinearLayout ll_total_money;
    @BindView(R.id.ll_my_score)
    LinearLayout ll_my_score;
    @BindView(R.id.ll_member_coupons)
    LinearLayout ll_member_coupons;
    @BindView(R.id.iv_close_notice)
    ImageView iv_close_notice;
    @BindView(R.id.ll_handle_vip)
    LinearLayout ll_handle_vip;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_only)
    LinearLayout ll_only;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.iv_wx)
    ImageView iv_wx;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;
    @BindView(R.id.ll_member_income)
    LinearLayout ll_member_income;

    public MyNewFragment() {
        // Required empty public constructor
    }

    /**
     * Dispatches every bound clickable id. The banner, total-money and score cases take their
     * links from mRes, so they do nothing until account data has loaded.
     */
    @Override
    @OnClick({R.id.fl_im, R.id.ll_member_coupons, R.id.iv_vip,
            R.id.img_banner, R.id.ll_total_money, R.id.my_name,
            R.id.iv_close_notice, R.id.ll_my_score, R.id.ll_handle_vip, R.id.iv_wx, R.id.iv_call, R.id.ll_oversold, R.id.ll_member_income,
            R.id.ll_call_phone, R.id.tv_svip_consignment, R.id.tv_svip_shopping})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fl_im:
                // The customer-service entry works only when the stored IM switch is the string
                // "1"; any other value, null included, ignores the tap.
                if ("1".equals(SharedPreferencesUtils.getInstance(mContext).getImOpen())) {
                    //友盟渠道统计埋点
                    MobclickAgent.onEvent(mContext, "contactCS_mineTab");
                    // The in-app scheme URL is SCHEME, "://", HOST and then the route path; the
                    // same pattern is used for the "/tel" routes below.
                    String url = WmbbUtils.SCHEME + "://" + WmbbUtils.HOST + "/customerService";
                    WmbbUtils.openWmbbScheme(mContext, url);
                }
                break;
            case R.id.ll_handle_vip:
            // The VIP row and the VIP icon fall through to the same screen.
            case R.id.iv_vip:
                startActivity(new Intent(mContext,MemberVipActivity.class));
                break;
            case R.id.ll_member_coupons:
                startActivity(new Intent(mContext, ConpousListActivity.class));
                break;
            case R.id.my_name:
                startActivity(new Intent(mContext, EditAcitivty.class));
                break;
            case R.id.img_banner:
                if (mRes != null && mRes.getData() != null && mRes.getData().getBanner_my() != null) {
                    WmbbUtils.openWmbbScheme(mContext, mRes.getData().getBanner_my().getApp_url());
                }
                break;
            case R.id.ll_total_money:
                if (mRes != null && mRes.getData() != null) {
                    WmbbUtils.openWmbbScheme(mContext, mRes.getData().getReturn_money_url());
                }
                break;
            case R.id.iv_close_notice:
                // Hides the notice only until the next render, because message 0 shows it again
                // whenever new_info_text is not empty.
                ll_notice.setVisibility(View.GONE);
                break;
            case R.id.ll_my_score:
                if (mRes != null && mRes.getData() != null) {
                    WmbbUtils.openWmbbScheme(mContext, mRes.getData().getMy_score_url());
                }

                break;
            case R.id.iv_wx://微信顾问
                MobclickAgent.onEvent(mContext, "click_consultantWechat");
                // cwmServiceWechat is set only during a render of mRes, so before the first render
                // this tap opens no dialog.
                if (cwmServiceWechat != null) {
                    DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                }
                break;
            case R.id.iv_call:
                MobclickAgent.onEvent(mContext, "click_consultantCall");
                callFeiyu();
                break;
            case R.id.ll_oversold:
                startActivity(new Intent(mContext, OversoldFindActivity.class));
                break;
            case R.id.ll_member_income:
                startActivity(new Intent(mContext, MyIncomeActivity.class));
                break;
            case R.id.ll_call_phone:
                // Dials a fixed number through the scheme "/tel" route, not through the account
                // data.
                String url = WmbbUtils.SCHEME + "://" + WmbbUtils.HOST + "/tel?phone=" + "4000000000";
                WmbbUtils.openWmbbScheme(mContext, url);
                break;
            case R.id.tv_svip_consignment:
                // This contact is cleared at the start of every getPopCwmServiceForShopping("1")
                // call, so taps made while that request is in flight open nothing.
                if (cwmServiceWechatForConsignment != null) {
                    DialogControl.openWechatDialog(mContext, cwmServiceWechatForConsignment);
                }
                break;
            case R.id.tv_svip_shopping:
                if (cwmServiceWechatForShopping != null) {
                    // Same dialog as the consignment contact, but with the extra "1" argument for
                    // the shopping contact.
                    DialogControl.openWechatDialog(mContext, cwmServiceWechatForShopping, "1");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created in initView and shown or dismissed by callFeiyu; it is only used after the view
     * exists.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by the parse step of callFeiyu; both its onSuccess and CallFeiyuPopup read the data from
     * here.
     */
    private MyBaseBean<CallFeiyuBean> callFeiyuBean;

    /**
     * Shows the loading dialog, then requests the call details. The parse step dismisses the
     * dialog and deserializes the body; onSuccess shows CallFeiyuPopup when the return code is the
     * string "0", and otherwise shows the server message as a toast.
     */
    private void callFeiyu() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).callFeiyu(new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The dialog is dismissed before the body is read, so it also closes when parsing
                // later throws.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type
                // MyBaseBean<CallFeiyuBean>, which a plain class literal would lose to erasure.
                Type type = new TypeToken<MyBaseBean<CallFeiyuBean>>() {
                }.getType();
                callFeiyuBean = gson.fromJson(string, type);
                return callFeiyuBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object o, int id) {
                // Here the return code is a String compared with "0", while httpInfo compares an
                // int with 0.
                if (callFeiyuBean.getReturnCode().equals("0")) {
                    XPopup.Builder builder = new XPopup.Builder(mContext);
                    builder
                            .b(false)
                            .a(false)
                            .c(false)
                            .asCustom(new CallFeiyuPopup(mContext))
                            .show();
                } else {
                    ToastUtil.normalInfo(mContext, callFeiyuBean.getMessage());
                }
            }
        });

    }

    /**
     * handler更新界面
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Renders mRes onto the views. Every network callback and initView posts here rather than
        // touching the views itself.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 draws anything; message 1, posted by httpInfo on some errors, passes
            // through without changing the screen.
            if (msg.what == 0) {
                //更新界面
                if (mRes == null || mRes.getData() == null) {
                    // Nothing is drawn without data, so the views keep whatever they showed
                    // before.
                    return;
                }

                //超卖
                MineNewRes.DataBean.ProductClue product_clue = mRes.getData().getProduct_clue();
                // With no product_clue at all, the oversold row keeps its previous visibility.
                if (product_clue != null) {
                    if (product_clue.isIs_find_product()) {
                        ll_oversold.setVisibility(View.VISIBLE);
                        // The badge is capped: a count of 150 shows "99+", 7 shows "7", and 0 or
                        // below hides the badge.
                        if (product_clue.getTotal_count() > 0) {
                            tv_cart_num.setVisibility(View.VISIBLE);
                            int total_count = product_clue.getTotal_count();
                            if (total_count > 99) {
                                tv_cart_num.setText("99+");
                            } else {
                                tv_cart_num.setText(total_count + "");
                            }
                        } else {
                            tv_cart_num.setVisibility(View.GONE);
                        }
                    } else {
                        ll_oversold.setVisibility(View.GONE);
                    }
                }
                tv_vip_card.setText(mRes.getData().getVip_data().getDesc());
                if ("1".equals(mRes.getData().getVip_data().getIs_vip_card())) {//vip卡 1是 0 不是
                    iv_vip_card.setImageResource(R.drawable.icon_my_vip);
                } else {
                    iv_vip_card.setImageResource(R.drawable.icon_my_vip_gray);
                }

                // The notice bar appears only when there is text, so an empty value hides a bar
                // shown by an earlier render.
                if (ObjectUtils.isNotEmpty(mRes.getData().getNew_info_text())) {
                    ll_notice.setVisibility(View.VISIBLE);
                    tv_notice.setText(mRes.getData().getNew_info_text());
                } else {
                    ll_notice.setVisibility(View.GONE);
                }

                GlideLoader.GlideHeadOptions(mContext, mRes.getData().getVip_img(), iv_vip);
                GlideLoader.GlideHeadOptionsDefault(mContext, mRes.getData().getAvater(), myAvatar);
                // The listener reads mRes when tapped, not when set, so it always previews the
                // most recently loaded avatar.
                myAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageScanUtil.getInstance().LookPic(mContext, myAvatar, mRes.getData().getAvater());
                    }
                });
                MineNewRes.DataBean.BannerMyBean banner_my = mRes.getData().getBanner_my();
                // The banner is hidden both when it is missing and when its image is empty.
                if (banner_my == null || Tools.isEmpty(banner_my.getImage())) {
                    imgBanner.setVisibility(View.GONE);
                } else {
                    imgBanner.setVisibility(View.VISIBLE);
                    GlideLoader.displayRit(mContext, banner_my.getImage(), imgBanner);
                }
                member_income.setText("¥" + mRes.getData().getCantake_total_money());
                myName.setText(mRes.getData().getNick_name());
                // Stored for the iv_wx click handler, which opens the WeChat dialog only when this
                // is not null.
                cwmServiceWechat = mRes.getData().getCwmServiceWechat();
                totalMoney.setText(mRes.getData().getReturn_money() + "");

                myScore.setText(mRes.getData().getMy_score() + "");//设置积分

                // A give_coupons_num that is null or not numeric makes parseInt throw; the value
                // then stays 0 and the plain coupon count is shown. For example "3" shows "3张可领",
                // while "0" or "abc" shows getCoupons_num().
                int give_coupons_num = 0;
                try {
                    give_coupons_num = Integer.parseInt(mRes.getData().getGive_coupons_num());
                } catch (Exception ignored) {
                }
                if (give_coupons_num < 1) {
                    memberCoupons.setText(mRes.getData().getCoupons_num() + "");//设置优惠卷
                } else {
                    memberCoupons.setText(mRes.getData().getGive_coupons_num() + "张可领");//设置优惠卷
                }

                // Each of the three service grids gets a new adapter on every render and shares
                // the same item layout; a null or empty list hides the whole section.
                serviceSaleBeans = mRes.getData().getService_sale();
                if (serviceSaleBeans != null && serviceSaleBeans.size() > 0) {
                    llServiceSale.setVisibility(View.VISIBLE);
                    myServiceSaleAdapter = new MyServiceSaleAdapter(mContext, R.layout.my_service_sale_item, serviceSaleBeans);
                    gridviewServiceSale.setAdapter(myServiceSaleAdapter);
                } else {
                    llServiceSale.setVisibility(View.GONE);
                }
                serviceBuyBeans = mRes.getData().getService_buy();
                if (serviceBuyBeans != null && serviceBuyBeans.size() > 0) {
                    ll_buy.setVisibility(View.VISIBLE);
                    myServiceBuyAdapter = new MyServiceSaleAdapter(mContext, R.layout.my_service_sale_item, serviceBuyBeans);
                    gridview_service_buy.setAdapter(myServiceBuyAdapter);
                } else {
                    ll_buy.setVisibility(View.GONE);
                }
                serviceAppBeans = mRes.getData().getService_app();
                if (serviceAppBeans != null && serviceAppBeans.size() > 0) {
                    serviceApp.setVisibility(View.VISIBLE);
                    myServiceAppAdapter = new MyServiceSaleAdapter(mContext, R.layout.my_service_sale_item, serviceAppBeans);
                    gridviewServiceApp.setAdapter(myServiceAppAdapter);
                } else {
                    serviceApp.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Starts as an empty list from initData and is replaced on each render.
     */
    private List<MineNewRes.DataBean.ServiceSaleBean> serviceSaleBeans;
    /**
     * Holds the last parsed contact response from getPopCwmServiceForShopping and is reset to null
     * at the start of each call.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseBean;
    /**
     * Package-visible contact for the iv_wx dialog, copied from mRes on each render.
     */
    MineNewRes.CwmServiceWechat cwmServiceWechat;
    private List<MineNewRes.DataBean.ServiceSaleBean> serviceAppBeans;
    private List<MineNewRes.DataBean.ServiceSaleBean> serviceBuyBeans;


    /**
     * The marquee adapters are created on the first successful bill load and reused after that
     * through setData.
     */
    MarqOrderAdapter marqOrderAdapter;
    MarqForsaleAdapter marqForsaleAdapter;
    MyServiceSaleAdapter myServiceSaleAdapter;
    MyServiceSaleAdapter myServiceAppAdapter;
    MyServiceSaleAdapter myServiceBuyAdapter;
    /**
     * Latest marquee data; onResume and onHiddenChanged use it to decide whether to restart
     * flipping.
     */
    private BillNoticeBean billNoticeBean;
    /**
     * True until the first successful bill load for the for-sale and order marquees; it selects
     * whether an adapter is created or refreshed.
     */
    private boolean isFirst1 = true;
    private boolean isFirst2 = true;

    /**
     * Registering in onCreate and unregistering in onDestroy keeps the subscribers live for the
     * whole fragment lifetime, including while its view is hidden.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only an event whose getMy() equals "name" reloads the account data and both consultant
     * contacts.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(DataMyEvent event) {
        if(event.getMy().equals("name")){
            httpInfo();
            getPopCwmServiceForShopping("1");
        }
    }

    /**
     * Every message event reloads the account data, but not the contacts.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataMyMessageEvent(DataMyMessageEvent event) {
        httpInfo();
    }

    /**
     * As a sticky subscriber, this also receives the last ChatRefreshEvent posted before
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void onImUnReadEvent(ChatRefreshEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);

    }


    /**
     * Consultant contacts for the shopping and consignment entries; each is reset to null before
     * its own request and set again by the parse step.
     */
    private MineNewRes.CwmServiceWechat cwmServiceWechatForShopping;
    private MineNewRes.CwmServiceWechat cwmServiceWechatForConsignment;

    /**
     * Gives the sale and app lists non-null starting values before any render replaces them.
     */
    @Override
    protected void initData() {
        super.initData();
        serviceSaleBeans = new ArrayList<>();
        serviceAppBeans = new ArrayList<>();

    }

    /**
     * Order matters here: aCache must exist before the cached read, and loadingDialog must exist
     * before any click can reach callFeiyu. Cached data is drawn first, so the page shows content
     * before the network answers.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        aCache = ACache.get(mContext);
        mv_order.setFlippingLessCount(false);
        mv_forsale.setFlippingLessCount(false);

        setupGridView(view);

        // A marquee ellipsis scrolls only on a single-line TextView that is selected, hence the
        // settings that follow.
        tv_notice.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv_notice.setSingleLine(true);
        tv_notice.setSelected(true);
        tv_notice.setFocusable(true);
        tv_notice.setFocusableInTouchMode(true);

        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        // Reads the same key that httpInfo writes on success; it returns null when nothing is
        // cached or the entry has expired.
        mRes = (MineNewRes) aCache.getAsObject("api/appMember/me");
        if (mRes != null) {
            mHandler.sendEmptyMessage(0);
        }
        // Offline, the page relies on the cached data alone, and the update check is skipped.
        if (NetworkUtil.isNetworkConnected(mContext)) {
            httpInfo();
            httpUpdate();
        } else {
            if (mRes != null) {
                mHandler.sendEmptyMessage(0);
            }
        }

    }

    /**
     * Sets up pull-to-refresh only: a custom header, no load-more and an empty footer. A pull
     * waits 1000 ms, starts httpInfo and the contact reload, and closes the header right away
     * without waiting for the responses.
     */
    private void setupGridView(View view) {
        //设置下拉刷新
        TwinklingRefreshLayout refreshLayout = view.findViewById(R.id.my_reflesh);
        SinaRefreshView sinaRefreshView = new SinaRefreshView(mContext);
        sinaRefreshView.setArrowResource(R.drawable.pulls);
        // An opaque ARGB color for the header text.
        sinaRefreshView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(sinaRefreshView);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setBottomView(new NoLoadingView(mContext));
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpInfo();
                        getPopCwmServiceForShopping("1");
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }
        });

    }

    /**
     * Reloads both consultant contacts on every resume. The marquees restart only when their list
     * has more than one item, because one item has nothing to flip to.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPopCwmServiceForShopping("1");
        if (billNoticeBean != null && billNoticeBean.getData() != null) {
            if (billNoticeBean.getData().getOrders_data() != null && billNoticeBean.getData().getOrders_data().size() > 1) {
                mv_order.startFlipping();
            } else {
                mv_order.stopFlipping();
            }
            if (billNoticeBean.getData().getMp_data() != null && billNoticeBean.getData().getMp_data().size() > 1) {
                mv_forsale.startFlipping();
            } else {
                mv_forsale.stopFlipping();
            }

        }
    }

    /**
     * Animates the bar from 0 to realProgress over 600 ms; for realProgress 80, the bar steps
     * through the values 0 to 80 on each frame.
     */
    private void setAnimation(final ProgressBar progressBar, int realProgress) {

        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, realProgress).setDuration(600);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progressBar.setProgress((Integer) valueAnimator.getAnimatedValue());
            }
        });
        progressAnimator.start();
    }


    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops both marquees while the fragment is paused; onResume restarts them. The null checks
     * cover the case where the views are not bound.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mv_forsale != null)
            mv_forsale.stopFlipping();
        if (mv_order != null)
            mv_order.stopFlipping();
    }

    /**
     * On being shown again, the marquees restart by the same more-than-one-item rule as onResume.
     * Hiding the fragment does not stop them here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (billNoticeBean != null && billNoticeBean.getData() != null) {
            if (!hidden) {
                if (billNoticeBean.getData().getOrders_data() != null && billNoticeBean.getData().getOrders_data().size() > 1) {
                    mv_order.startFlipping();
                } else {
                    mv_order.stopFlipping();
                }
                if (billNoticeBean.getData().getMp_data() != null && billNoticeBean.getData().getMp_data().size() > 1) {
                    mv_forsale.startFlipping();
                } else {
                    mv_forsale.stopFlipping();
                }
            }

        }
    }

    /**
     * Checks for an app update. Action is taken only when the return code is "0", the URL is
     * non-empty and force is "1". isDiff selects a diff update through UpdateUtils; otherwise a
     * full download is saved as "app.apk". Errors are ignored.
     */
    private void httpUpdate() {
        HttpUtils.getInstance(mContext).getSystemReqURL(new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                updateRes = new Gson().fromJson(string, SystemUpdateRes.class);
                return updateRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (updateRes.getReturnCode().equals("0")) {
                    if (!updateRes.getData().getUpdate().getUrl().equals("")) {
                        if ("1".equals(updateRes.getData().getUpdate().getForce())) {
                            String url = updateRes.getData().getUpdate().getUrl();
                            if (updateRes.getData().getUpdate().getIsDiff()) {
                                String force = updateRes.getData().getUpdate().getForce();
                                UpdateUtils.progressVersion(mContext, force, url, updateRes.getData().getUpdate().getTitle(), updateRes.getData().getUpdate().getText());
                            } else {
                                // The force flag passed here is always true, because this branch
                                // runs only when force is "1".
                                DownloadApkUtil downloadApkUtil = new DownloadApkUtil(mContext, "1".equals(updateRes.getData().getUpdate().getForce()));
                                downloadApkUtil.conmmenUpdate("app.apk", url, updateRes.getData().getUpdate().getTitle(), updateRes.getData().getUpdate().getText());
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Runs only after a successful httpInfo. For each list, an empty or null list hides its
     * marquee; the first load creates the adapter and later loads refresh it. Flipping runs only
     * with two or more items.
     */
    private void getBillAction() {
        HttpUtils.getInstance(mContext).getBillAction(new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                billNoticeBean = new Gson().fromJson(string, BillNoticeBean.class);
                return billNoticeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (billNoticeBean.getReturnCode().equals("0")) {
                    if (billNoticeBean.getData().getMp_data() != null && billNoticeBean.getData().getMp_data().size() > 0) {
                        mv_forsale.setVisibility(View.VISIBLE);

                        if (!isFirst1) {
                            marqForsaleAdapter.setData(billNoticeBean.getData().getMp_data());
                            mv_forsale.setFlippingLessCount(false);
                        } else {
                            isFirst1 = false;
                            marqForsaleAdapter = new MarqForsaleAdapter(billNoticeBean.getData().getMp_data(), mContext);
                            mv_forsale.setAdapter(marqForsaleAdapter);
                        }

                        if (billNoticeBean.getData().getMp_data().size() > 1) {
                            mv_forsale.startFlipping();
                        } else {
                            mv_forsale.stopFlipping();
                        }

                    } else {
                        mv_forsale.setVisibility(View.GONE);
                    }

                    if (billNoticeBean.getData().getOrders_data() != null && billNoticeBean.getData().getOrders_data().size() > 0) {
                        mv_order.setVisibility(View.VISIBLE);
                        if (!isFirst2) {
                            marqOrderAdapter.setData(billNoticeBean.getData().getOrders_data());
                            mv_order.setFlippingLessCount(false);
                        } else {
                            isFirst2 = false;
                            marqOrderAdapter = new MarqOrderAdapter(billNoticeBean.getData().getOrders_data(), mContext);
                            mv_order.setAdapter(marqOrderAdapter);
                        }

                        if (billNoticeBean.getData().getOrders_data().size() > 1) {
                            mv_order.startFlipping();
                        } else {
                            mv_order.stopFlipping();
                        }
                    } else {
                        mv_order.setVisibility(View.GONE);
                    }

                }

            }
        });
    }

    /**
     * Fetches account data. The parse step replaces mRes as soon as a body parses, whatever its
     * return code. Only a return code of 0 refreshes the cache, redraws the page and triggers
     * getBillAction.
     */
    private void httpInfo() {
        HttpUtils.getInstance(mContext).getNewMyInfo(new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                Gson gson = new Gson();
                mRes = gson.fromJson(result, MineNewRes.class);
                return mRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // JSON syntax errors post nothing; other errors post message 1.
                if (!(e instanceof JsonSyntaxException)) {
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (mRes.getReturnCode() == 0) {
                    // Removes and rewrites the cache entry, with a lifetime of a hundred
                    // ACache.TIME_DAY units, so initView's next cached read sees this response.
                    aCache.remove("api/appMember/me");
                    aCache.put("api/appMember/me", mRes, ACache.TIME_DAY * 100);
                    mHandler.sendEmptyMessage(0);
                    getBillAction();
                }
            }
        });
    }

    /**
     * Loads one consultant contact: type "1" fills the consignment field, and any other value
     * fills the shopping field. The field is cleared first. A type "1" call always chains into a
     * type "2" call after success or error, so one call with "1" refreshes both entries in turn.
     */
    private void getPopCwmServiceForShopping(final String type) {
        this.baseBean = null;
        if ("1".equals(type)) {
            cwmServiceWechatForConsignment = null;
        } else {
            cwmServiceWechatForShopping = null;
        }

        HttpUtils.getInstance(mContext).getPopCwmService_V555("2", type, new HomePageCallback((MainActivity) mContext) {
            @Override
            public void onSuccess(Object o, int i) {
                // Updates visibility from the field that the parse step has just filled; an entry
                // shows only for a contact that has a non-empty name.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(type)) {
                            if (cwmServiceWechatForConsignment != null && !TextUtils.isEmpty(cwmServiceWechatForConsignment.getName())) {
                                tv_svip_consignment.setVisibility(View.VISIBLE);
                            } else {
                                tv_svip_consignment.setVisibility(View.GONE);
                            }
                        } else {
                            // For type "2" the shopping entry is shown only when a contact with a
                            // name is present, and hidden otherwise.
                            if (cwmServiceWechatForShopping == null || TextUtils.isEmpty(cwmServiceWechatForShopping.getName())) {
                                tv_svip_shopping.setVisibility(View.GONE);
                            } else {
                                tv_svip_shopping.setVisibility(View.VISIBLE);
                            }
                        }
                        // Chaining only from type "1" stops the sequence after the type "2"
                        // request.
                        if ("1".equals(type)) {
                            getPopCwmServiceForShopping("2");
                        }
                    }
                });

            }

            // A failed request hides its entry and still continues the chain from type "1" to type
            // "2".
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if ("1".equals(type)) {
                    tv_svip_consignment.setVisibility(View.GONE);
                    getPopCwmServiceForShopping("2");
                } else {
                    tv_svip_shopping.setVisibility(View.GONE);
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String s = response.body().string();
                Gson gson = new Gson();
                Type type2 = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseBean = gson.fromJson(s, type2);
                // If the body parses to null, the field stays null from the reset, and onSuccess
                // hides the entry.
                if (baseBean != null) {
                    if ("1".equals(type)) {
                        cwmServiceWechatForConsignment = baseBean.getData();
                    } else {
                        cwmServiceWechatForShopping = baseBean.getData();
                    }
                }

                return "1".equals(type) ? cwmServiceWechatForConsignment : cwmServiceWechatForShopping;
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_new;
    }


    /**
     * Popup for the call feature, shown only after callFeiyu succeeds with return code "0"; it
     * reads the outer callFeiyuBean field for its text and number.
     */
    class CallFeiyuPopup extends CenterPopupView {

        public CallFeiyuPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView mTitle = (TextView) findViewById(R.id.tv_title);
            TextView mContent = (TextView) findViewById(R.id.tv_content);
            final TextView mCancel = (TextView) findViewById(R.id.tv_cancel);
            final TextView mConfirm = (TextView) findViewById(R.id.tv_confirm);
            mTitle.setText("手机号码保护");
            mConfirm.setText("立即拨打");
            // The tips string is rendered as HTML, so markup from the server shows as formatted
            // text.
            mContent.setText(Html.fromHtml(callFeiyuBean.getData().getTips()));

            mConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials the number from the call response through the scheme "/tel" route,
                    // then closes the popup.
                    String url = WmbbUtils.SCHEME + "://" + WmbbUtils.HOST + "/tel?phone=" + callFeiyuBean.getData().getSmall_phone();
                    WmbbUtils.openWmbbScheme(mContext, url);
                    dismiss();
                }
            });
            mCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_call_feiyu;
        }

    }
}
