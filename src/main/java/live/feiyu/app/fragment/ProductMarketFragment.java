/*
 * Runs a product market screen: a paged two-column product grid under a header of carousels, tiles
 * and category tabs, with panels that filter by quality level, brand and price and toggles for
 * buyable, video, newest and price order. Each filter change writes into string fields and calls
 * getProductMarketPage, which sends all of them with the page and tag. Network callbacks hand
 * results to the main-thread handler, which either stores the response and renders it through
 * updateUI or shows the no-network state. Tab 1 also requests a separate market header, drawn by
 * updateHeaderData and rotated every four seconds by HeaderCarouselHandler, and its first
 * unfiltered page is cached in ACache so a cold start can draw it before the network answers.
 * lsodChose and lsLabels track the chosen filters, with id "-1" marking the price label and "-2"
 * the brand label.
 */
package live.feiyu.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.zxing.CaptureActivity;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.activity.ButlerPickForSvipActivity;
import live.feiyu.app.activity.CartActivity;
import live.feiyu.app.activity.ConpousListActivity;
import live.feiyu.app.activity.GoGongzhongUtil;
import live.feiyu.app.activity.MarketActivity;
import live.feiyu.app.activity.MarketFourActivity;
import live.feiyu.app.activity.MyNeedActivity;
import live.feiyu.app.activity.ReservedActivity;
import live.feiyu.app.activity.SearchActivity;
import live.feiyu.app.activity.SearchResultActivity;
import live.feiyu.app.adapter.ConditionPopAdapter;
import live.feiyu.app.adapter.MarketBrandAdapter;
import live.feiyu.app.adapter.MarketFourGridAdapter;
import live.feiyu.app.adapter.ProductSVIPShopsAdapter;
import live.feiyu.app.adapter.ProductShopsAdapter;
import live.feiyu.app.adapter.ShopBrandAdapter;
import live.feiyu.app.adapter.brand.BrandListAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.Categorys;
import live.feiyu.app.bean.CouponsBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.HomeResponse;
import live.feiyu.app.bean.Levels;
import live.feiyu.app.bean.MarketHeaderBean;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.Product;
import live.feiyu.app.bean.ScanCodeBean;
import live.feiyu.app.bean.ShopBean;
import live.feiyu.app.decoration.SpacesItemDecoration;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.event.WxRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.stickyheader.StickyHeaderDecoration;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.AutoRollRecyclerView;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.MiscUtil;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.header.SinaRefreshView;
import live.feiyu.mylibrary.bases.BaseLazyFragment;
import live.feiyu.mylibrary.util.ObjectUtils;
import live.feiyu.mylibrary.widget.ColorBar;
import live.feiyu.mylibrary.widget.ColorTransitionFactory;
import live.feiyu.mylibrary.widget.ScrollBar;
import live.feiyu.mylibrary.widget.ScrollIndicatorView;
import live.feiyu.mylibrary.widget.ScrollIndicatorViewCallbacks;

import org.jetbrains.annotations.Nullable;

public class ProductMarketFragment extends BaseLazyFragment {

    @BindView(R.id.rv_brand)
    RecyclerView rv_brand;

    @BindView(R.id.tv_index)
    TextView tv_index;

    @BindView(R.id.gv_brand_top)
    GridViewInScrollView gv_brand_top;

    @BindView(R.id.cv_brand)
    CharIndexView cv_brand;

    /**
     * The adapter is built with this list, but later renders go through the adapter's replaceAll
     * and addAll, so the field is not where the current rows are read from.
     */
    private ProductShopsAdapter productMarketAdapter;
    private List<Product.ItemData> productList;

    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Holds the response last handed to updateUI, or the cached page set in initView; the
     * handler's no-network branch checks it for null to choose between keeping old content and the
     * full error page.
     */
    private ShopBean productMarketRes;
    private ACache aCache;
    /**
     * Quality levels from the latest page-one response, given to the condition popup each time it
     * is rebuilt.
     */
    private List<Levels> lsod = new ArrayList<>();
    /**
     * Pending choices from the condition popup plus the price ("-1") and brand ("-2") entries; it
     * becomes the shown label list only when the condition panel is confirmed.
     */
    private List<Levels> lsodChose = new ArrayList<>();
    /**
     * Labels shown in vlabels; the quality_level parameter is built from its ids, skipping "-1"
     * and "-2".
     */
    private List<Levels> lsLabels = new ArrayList<>();
    private ConditionPopAdapter conditionPopAdapter;

    @BindView(R.id.labels)
    LabelsView vlabels;

    /**
     * Tab list from the latest page-one response; the indicator adapter reads count and titles
     * from it by position.
     */
    private List<Categorys.ItemData> tagBeans = new ArrayList<>();

    @BindView(R.id.scroll_indicatorview)
    ScrollIndicatorView scrollIndicatorview;

    @BindView(R.id.fl_cart)
    FrameLayout fl_cart;

    @BindView(R.id.iv_cart)
    ImageView iv_cart;

    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.iv_home_header)
    ImageView iv_home_header;

    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;

    /**
     * Data of the latest page-one response; the hot brand grid click reads brand names and ids
     * from it, so it must match the list that built that grid.
     */
    private ShopBean.ShopData dataBean;

    @BindView(R.id.ll_go_net)
    LinearLayout llGoNet;

    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;

    @BindView(R.id.net_error)
    ImageView netError;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.ll_pop_condition)
    LinearLayout ll_pop_condition;

    @BindView(R.id.ll_pop_price)
    LinearLayout ll_pop_price;

    @BindView(R.id.cb_price)
    CheckBox cb_price;

    @BindView(R.id.cb_brand)
    CheckBox cb_brand;

    @BindView(R.id.cb_condition)
    CheckBox cb_condition;

    @BindView(R.id.gv_condition)
    GridView gv_condition;

    @BindView(R.id.tv_5000)
    TextView tv_5000;

    @BindView(R.id.tv_10000)
    TextView tv_10000;

    @BindView(R.id.tv_2000)
    TextView tv_2000;

    @BindView(R.id.tv_20000)
    TextView tv_20000;

    @BindView(R.id.tv_40000)
    TextView tv_40000;

    @BindView(R.id.tv_beyond_40000)
    TextView tv_beyond_40000;

    @BindView(R.id.et_price_min)
    EditText et_price_min;

    @BindView(R.id.et_price_max)
    EditText et_price_max;

    @BindView(R.id.tv_clear)
    TextView tv_clear;

    @BindView(R.id.tv_chose_confirm)
    TextView tv_chose_confirm;

    @BindView(R.id.cb_can_buy)
    CheckBox cb_can_buy;

    @BindView(R.id.cb_can_vidio)
    CheckBox cb_can_vidio;

    @BindView(R.id.cb_can_up)
    CheckBox cb_can_up;

    @BindView(R.id.cb_down)
    CheckBox cb_down;

    @BindView(R.id.iv_can_buy)
    ImageView iv_can_buy;
    @BindView(R.id.iv_can_video)
    ImageView iv_can_video;
    @BindView(R.id.ll_brand)
    LinearLayout ll_brand;
    @BindView(R.id.ll_bran_all)
    LinearLayout ll_bran_all;
    @BindView(R.id.ll_condition)
    LinearLayout ll_condition;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_can_buy)
    LinearLayout ll_can_buy;
    @BindView(R.id.ll_can_video)
    LinearLayout ll_can_video;

    @BindView(R.id.cb_new_online)
    CheckBox cb_new_online;

    @BindView(R.id.ll_new_online)
    LinearLayout ll_new_online;
    @BindView(R.id.iv_new_online)
    ImageView iv_new_online;
    @BindView(R.id.fa_top)
    FloatingActionButton fa_top;

    @BindView(R.id.fa_top_reserved)
    FloatingActionButton fa_top_reserved;

    @BindView(R.id.fa_top_butler)
    CircleImageView fa_top_butler;
    @BindView(R.id.fa_top_find)
    FloatingActionButton fa_top_find;

    @BindView(R.id.fl_top_butler)
    FrameLayout fl_top_butler;

    @BindView(R.id.skeleton_container)
    LinearLayout skeleton_container;

    @BindView(R.id.ll_four)
    LinearLayout ll_four;
    /**
     * Found inside the inflated header view in initView, not bound by ButterKnife, since the
     * header is not part of the fragment layout.
     */
    GridView gv_four;

    MarketBrandAdapter marketBrandAdapter;
    private MarketFourGridAdapter marketFourGridAdapter;
    //请求网络得到的数据
    private BaseBean<MarketHeaderBean> marketHeaderList;
    /**
     * Header view inflated in initView and added to the product adapter; HeaderCarouselHandler
     * looks up its own views inside it.
     */
    View top;
    LinearLayout ll_coupons;
    LinearLayout ll_today_new;
    LinearLayout ll_99_new;
    LinearLayout ll_special_pro;
    LinearLayout ll_everyday;
    LinearLayout ll_three;
    GoGongzhongUtil goGongzhongUtil;

    RecyclerView.ItemDecoration gridItemDecoration;

    /**
     * Last page loaded; load more asks for currentPage + 1, and updateUI resets it to 1 on page
     * one and advances it only when an appended page had items.
     */
    private int currentPage = 1;
    /**
     * Tag 1 is the default tab that shows the market header and whose first unfiltered page is
     * cached; it changes only when updateUI handles a successful page-one response.
     */
    private int currentTagId = 1;
    /**
     * Filter values sent with every list request; an empty string means no filter. The buy and
     * video flags become "0" once their toggle is unchecked, and isDefaultList treats both "" and
     * "0" as unfiltered.
     */
    private String brand_ids = "";
    private String sale_price_min = "";
    private String sale_price_max = "";
    private String is_can_buy = "";
    private String has_video = "";
    /**
     * Sort flags sent as "0" or "1"; the price pair is kept exclusive by the cb_down and cb_can_up
     * listeners.
     */
    private String on_the_shelf_time = "0";
    private String high_to_low = "0";
    private String low_to_high = "0";
    private TextView tv_svip_title;
    private TextView tv_hot;
    private AnimationDrawable animationDrawable = null;
    private LinearLayout ll_svip_container;
    private AutoRollRecyclerView autoRollRecyclerView;
    private List<Product.ItemData> privateLiveList = new ArrayList<>();
    private TextView tv_svip_title2;
    private ProductSVIPShopsAdapter svipShopsAdapter;
    private HomeResponse homeData;
    private String choseBrand;
    /**
     * Comma-joined quality level ids sent with each request; rebuilt from lsLabels on confirm and
     * when a label is removed.
     */
    private StringBuilder quality_level = new StringBuilder();

    private int currentItemHight = 0;
    /**
     * True until the first page-one render, which shows ll_four and fills the tabs instead of
     * scrolling the list.
     */
    private boolean isFirst = true;
    /**
     * Set by each list request; false only for pull-to-refresh, which tells updateUI not to scroll
     * after rendering page one.
     */
    private boolean isScrollFirst = true;
    /**
     * Lets the full no-network page appear once; after it is cleared, later failures with no data
     * only show the toast.
     */
    private boolean isShowErro = true;

    /**
     * Any non-null stored login value counts here, while several click handlers below require the
     * exact string "true".
     */
    private boolean isLogin() {
        return SharedPreferencesUtils.getInstance(mContext).getIsLogin() != null;
    }

    /**
     * Runs on the main thread for every FreshEvent posted while the fragment is registered and
     * reloads page one of the current tab along with the butler service info.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFreshEvent(FreshEvent event) {
        getProductMarketPage(1, currentTagId);
        getPopCwmService();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bounds event delivery to the fragment's
        // created lifetime, so the subscriber methods stop receiving events after destroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the header rotation while paused; onResume and onHiddenChanged send a new tick to
        // start it again.
        timeHardler.removeCallbacksAndMessages(null);
    }

    /**
     * Message codes: 0 carries a list response with page in arg1 and tag in arg2, 1 reports a
     * failed list request, 1001 draws the home header image and 1002 draws the market header.
     * Overriding dispatchMessage instead of handleMessage makes the dismiss and skeleton hiding
     * below run for every code, including 1001 and 1002, so loadingDialog must be set before any
     * request starts.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            skeleton_container.setVisibility(View.GONE);
            switch (msg.what) {
                case 0:
                    // The response is stored first because updateUI reads productMarketRes rather
                    // than taking it as an argument.
                    productMarketRes = (ShopBean) msg.obj;
                    updateUI(msg.arg1, msg.arg2);
                    break;
                case 1:
                    ToastUtil.normalInfo(mContext, "当前无网络连接");
                    try {
                        // Both finish calls stop any pull or load-more spinner that started the
                        // failed request.
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        // With earlier data on screen it stays visible and the error views are
                        // hidden; tab 1 content is made visible only by updateHeaderData, so it is
                        // not shown here.
                        if (productMarketRes != null) {
                            if (currentTagId != 1) {
                                content.setVisibility(View.VISIBLE);
                            }
                            llNoNet.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                        } else {
                            if (isShowErro) {
                                content.setVisibility(View.GONE);
                                llNoNet.setVisibility(View.VISIBLE);
                                netError.setVisibility(View.VISIBLE);
                                isShowErro = false;
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 1001:
                    // homeData is written by getHeaderData's parser before this message is sent,
                    // and is only sent when its code is 0.
                    if (homeData != null && homeData.getData() != null) {
                        GlideLoader.AdGlide(mContext, homeData.getData().getHome_img(), iv_home_header);
                    }
                    break;
                case 1002:
                    updateHeaderData();
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        // Stores 15dp converted to pixels.
        divider = MiscUtil.dipToPx(mContext, 15);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //扫码
        iv_scan.setVisibility(View.VISIBLE);
        // Raised above its siblings so the butler avatar draws over the list and the other
        // floating buttons.
        fl_top_butler.bringToFront();
        // Created before the first request so that the handler, which dismisses it on every
        // message, never finds it unset.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        initScrollIndicatorView();
        aCache = ACache.get(mContext);
        long time = System.currentTimeMillis();
        // The key matches the one written in the list request's parser; on first launch or after
        // the cache expires this is null.
        productMarketRes = (ShopBean) aCache.getAsObject("api/appHome/indexProductMarket");
        boolean isFollow = SharedPreferencesUtils.getInstance(mContext).getIsPopFollow();
        // goGongzhongUtil stays null unless the pop-follow preference is false; it is passed to
        // the product adapter as is.
        if (!isFollow) {
            goGongzhongUtil = new GoGongzhongUtil(mContext, "follow");
        }
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        // ARGB colour 0xff745D5C: fully opaque, red 0x74, green 0x5D, blue 0x5C.
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setEnableRefresh(true);
        LoadingView loadingView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadingView);
        // The footer gets zero height while auto load more stays on, so paging is triggered
        // without a visible footer area.
        refreshLayout.setBottomHeight(0f);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListener() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh passes false so updateUI keeps the list where it is after the
                // new first page arrives.
                getProductMarketPage(1, currentTagId, false);
                getHeaderData();
                if (isLogin()) {
                    getPopCwmService();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // currentPage advances only when a page returns items, so after an empty page the
                // next load more asks for the same page number again.
                getProductMarketPage(currentPage + 1, currentTagId);
            }
        });
        productList = new ArrayList<>();
        //商品适配器
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        productMarketAdapter = new ProductShopsAdapter(R.layout.home_page_product_item, productList, goGongzhongUtil);
        // 配置自定义头部的布局
        top = getLayoutInflater().inflate(R.layout.banner_market_all, (ViewGroup) rvList.getParent(), false);
        ll_svip_container = top.findViewById(R.id.ll_svip_container);
        tv_hot = top.findViewById(R.id.tv_hot);
        tv_svip_title = top.findViewById(R.id.tv_svip_title);
        tv_svip_title2 = top.findViewById(R.id.tv_svip_title2);
        autoRollRecyclerView = top.findViewById(R.id.recycler_view_roll);
        // Horizontal strip for the private live products, filled by updateHeaderData and started
        // from onResume.
        autoRollRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        svipShopsAdapter = new ProductSVIPShopsAdapter(mContext, privateLiveList);
        autoRollRecyclerView.setAdapter(svipShopsAdapter);
        autoRollRecyclerView.addItemDecoration(new SpacesItemDecoration(15, 0, 15, 0));
        ll_svip_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in: a toast and the login screen instead of the butler screen.
                if (!isLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                    return;
                }
                startActivity(new Intent(mContext, ButlerPickForSvipActivity.class));
            }
        });
        convenientBanners = top.findViewById(R.id.convenientBanners);
        // Hidden until a header or tab response brings carousel items.
        convenientBanners.setVisibility(View.GONE);
        gv_four = top.findViewById(R.id.gv_four);
        gv_brand = top.findViewById(R.id.gv_brand);
        ll_today_new = top.findViewById(R.id.ll_today_new);
        ll_99_new = top.findViewById(R.id.ll_99_new);
        ll_special_pro = top.findViewById(R.id.ll_special_pro);
        ll_coupons = top.findViewById(R.id.ll_coupons);
        ll_three = top.findViewById(R.id.ll_three);
        ll_everyday = top.findViewById(R.id.ll_everyday);
        convenientBanners.setBannerStyle(1)
               .setIndicatorGravity(6)
                .setDelayTime(3000);

        // The header becomes adapter position 0, so the first product is at position 1, which
        // updateUI scrolls to.
        productMarketAdapter.addHeaderView(top);
        rvList.setAdapter(productMarketAdapter);
        // Must be created after the header is inflated, since the handler finds its views and sets
        // its click listeners inside it, and before onPause, onHiddenChanged, onResume or
        // updateHeaderData use it.
        timeHardler = new HeaderCarouselHandler(this, top);
        // initBrand must run before any page-one render because updateUI refills labl and notifies
        // the adapter created there.
        initBrand();
        //判断本地是否有数据
        if (productMarketRes != null) {
            // Cached data is drawn at once with page 1 and currentTagId, which is still 1 here,
            // the only tab that is ever cached.
            content.setVisibility(View.VISIBLE);
            updateUI(1, currentTagId);
        }
        //从网络获取数据
        getProductMarketPage(currentPage, currentTagId);
        getHeaderData();
        setChoseListener();
        // Butler service info is fetched only for a logged-in user; otherwise cwmServiceWechat
        // stays null and the butler button never shows.
        if (isLogin()) {
            getPopCwmService();
        }
        fa_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the header row, so this returns to the very top.
                rvList.smoothScrollToPosition(0);
            }
        });
        fa_top_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires the stored login value to be exactly "true".
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    startActivity(new Intent(mContext, MyNeedActivity.class));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
            }
        });
        fa_top_reserved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    startActivity(new Intent(mContext, ReservedActivity.class));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
            }
        });
        fl_top_butler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until getPopCwmService has stored service info.
                if (cwmServiceWechat != null) {
                    DialogControl.openWechatDialog(mContext, cwmServiceWechat, "1");
                }
            }
        });
        //滚动监听
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //拿到当前屏幕可见的第一个的position(位置)
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                View view = recyclerView.getLayoutManager().findViewByPosition(firstVisibleItem);
                if (view != null) {
                    int itemHeight = view.getHeight();//获取某个item的Height
                    currentItemHight = itemHeight;
                    int h = firstVisibleItem * itemHeight - view.getTop();
                    if (h >= itemHeight) {
                        fa_top.show();
                        fa_top_reserved.show();
                        // The butler button needs both a parsed response and a non-empty avatar
                        // image; otherwise it stays hidden even past the header.
                        if (baseBean != null && cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getAvater_image())) {
                            fl_top_butler.setVisibility(View.VISIBLE);
                        } else {
                            fl_top_butler.setVisibility(View.GONE);
                        }
                    } else {
                        // Near the top all three buttons are hidden again.
                        fa_top.hide();
                        fa_top_reserved.hide();
                        fl_top_butler.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Selecting a label in vlabels is handled as removing it; unselecting does nothing.
        vlabels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    try {
                        // Removing the price label clears the range sent to the server, but the
                        // price boxes keep any typed text.
                        if (lsLabels.get(position).getId().equals("-1")) {
                            sale_price_max = "";
                            sale_price_min = "";
                        }
                        // Removing the brand label clears the brand filter; choseBrand is kept
                        // only for the label text.
                        if (lsLabels.get(position).getId().equals("-2")) {
                            brand_ids = "";
                        }
                        // The tapped label leaves lsodChose by its id: an unchecked condition has
                        // already left lsodChose while lsLabels still shows it until confirm.
                        for (int i = 0; i < lsodChose.size(); i++) {
                            if (lsodChose.get(i).getId().equals(lsLabels.get(position).getId())) {
                                lsodChose.remove(i);
                                break;
                            }
                        }
                        // lsLabels is changed after lsodChose is searched because the search reads
                        // the tapped label's id from it.
                        lsLabels.remove(position);
                        // Rebuilt from what remains, as on confirm: remaining ids "4" and "-2"
                        // give "4".
                        quality_level = new StringBuilder();
                        for (int i = 0; i < lsLabels.size(); i++) {
                            if (!lsLabels.get(i).getId().equals("-1") && !lsLabels.get(i).getId().equals("-2")) {
                                quality_level.append("," + lsLabels.get(i).getId());
                            }
                        }
                        if (quality_level.length() > 0) {
                            quality_level.deleteCharAt(0);
                        }
                        vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, Levels data) {
                                return lsLabels.get(position).getName();
                            }
                        });
                        // Removing a label restarts from page one of the current tab.
                        currentPage = 1;
                        getProductMarketPage(1, currentTagId);
                    } catch (Exception e) {
                        ToastUtil.Infotoast(mContext, "数据异常");
                    }
                }
            }
        });
    }

    private void setChoseListener() {

        // The condition, brand and price checkboxes act as exclusive panel tabs: checking one
        // unchecks the other two, whose own listeners then hide their panels and reset their
        // backgrounds.
        cb_condition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cb_brand.setChecked(false);
                    cb_price.setChecked(false);
                    ll_pop_condition.setVisibility(View.VISIBLE);
                    ll_condition.setBackgroundResource(R.drawable.shape_shop_red_line);
                } else {
                    ll_pop_condition.setVisibility(View.GONE);
                    ll_condition.setBackgroundResource(R.drawable.shape_shop_gray);
                }
            }
        });
        cb_brand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    ll_bran_all.setVisibility(View.VISIBLE);
                    cb_price.setChecked(false);
                    cb_condition.setChecked(false);
                    ll_brand.setBackgroundResource(R.drawable.shape_shop_red_line);
                } else {
                    ll_bran_all.setVisibility(View.GONE);
                    ll_brand.setBackgroundResource(R.drawable.shape_shop_gray);
                }
            }
        });
        cb_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cb_brand.setChecked(false);
                    cb_condition.setChecked(false);
                    ll_pop_price.setVisibility(View.VISIBLE);
                    ll_price.setBackgroundResource(R.drawable.shape_shop_red_line);
                } else {
                    ll_pop_price.setVisibility(View.GONE);
                    ll_price.setBackgroundResource(R.drawable.shape_shop_gray);
                }
            }
        });
        cb_can_buy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle first closes all three panels, and each change, on or off, reloads
                // page one of the current tab.
                cb_brand.setChecked(false);
                cb_price.setChecked(false);
                cb_condition.setChecked(false);
                if (isChecked) {
                    is_can_buy = "1";
                    ll_can_buy.setBackgroundResource(R.drawable.shape_shop_red_line);
                    iv_can_buy.setVisibility(View.VISIBLE);
                    getProductMarketPage(1, currentTagId);
                } else {
                    // Unchecking sends "0" rather than the initial "", and isDefaultList counts
                    // both as no filter.
                    is_can_buy = "0";
                    ll_can_buy.setBackgroundResource(R.drawable.shape_shop_gray);
                    iv_can_buy.setVisibility(View.GONE);
                    getProductMarketPage(1, currentTagId);
                }
            }
        });
        //有视频
        cb_can_vidio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                cb_brand.setChecked(false);
                cb_price.setChecked(false);
                cb_condition.setChecked(false);
                if (isChecked) {
                    has_video = "1";
                    ll_can_video.setBackgroundResource(R.drawable.shape_shop_red_line);
                    iv_can_video.setVisibility(View.VISIBLE);
                    getProductMarketPage(1, currentTagId);
                } else {
                    has_video = "0";
                    ll_can_video.setBackgroundResource(R.drawable.shape_shop_gray);
                    iv_can_video.setVisibility(View.GONE);
                    getProductMarketPage(1, currentTagId);
                }
            }
        });
        //在售天数排序
        cb_new_online.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                cb_brand.setChecked(false);
                cb_price.setChecked(false);
                cb_condition.setChecked(false);
                if (isChecked) {
                    on_the_shelf_time = "1";
                    ll_new_online.setBackgroundResource(R.drawable.shape_shop_red_line);
                    iv_new_online.setVisibility(View.VISIBLE);
                } else {
                    on_the_shelf_time = "0";
                    ll_new_online.setBackgroundResource(R.drawable.shape_shop_gray);
                    iv_new_online.setVisibility(View.GONE);
                }
                // One request serves both states, with the flag already updated above.
                getProductMarketPage(1, currentTagId);
            }
        });
        //价格降低排序
        cb_down.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Changing the sort direction makes no request; the flags travel with the next one,
            // such as a price confirm or preset.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // If cb_can_up was checked, unchecking it runs its listener, which in turn
                // unchecks cb_down. The setChecked(true) below turns cb_down back on, and that
                // nested call leaves high_to_low "1" and low_to_high "0" before this call sets the
                // same values.
                cb_can_up.setChecked(false);
                if (checked) {
                    cb_down.setChecked(true);
                    high_to_low = "1";
                    low_to_high = "0";
                } else {
                    high_to_low = "0";
                }
            }
        });
        //价格升高排序
        cb_can_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Mirror of the cb_down listener: the nested uncheck of cb_down clears this box,
                // and setChecked(true) restores it before the flags are set.
                cb_down.setChecked(false);
                if (checked) {
                    cb_can_up.setChecked(true);
                    high_to_low = "0";
                    low_to_high = "1";
                } else {
                    low_to_high = "0";
                }
            }
        });
    }

    Banner convenientBanners;
    List<ShopBean.ShopData.Carousel.ItemData> lsBanner = new ArrayList<>();
    GridView gv_brand;

    private void initScrollIndicatorView() {
        // The colour bar is built only while the fragment is attached, because it reads colours
        // and dimensions from getResources(); otherwise the indicator keeps its default bar.
        ColorBar colorBar = null;
        //设置滚动条
        if (isAdded()) {
            colorBar = new ColorBar(mContext, getResources().getColor(R.color.colorApp), MiscUtil.dipToPx(mContext, 2), ScrollBar.Gravity.BOTTOM);
            colorBar.d((int) getResources().getDimension(R.dimen.dp_18));
        }
        if (colorBar != null)
            scrollIndicatorview.setScrollBar(colorBar);
        //设置滚动监听
        scrollIndicatorview.setOnTransitionListener(new ColorTransitionFactory().setColorId(getContext(), R.color.colorBlack33, R.color.clr_666));
        //设置适配器
        scrollIndicatorview.setAdapter(new ScrollIndicatorViewCallbacks.IndicatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from tagBeans, so the tabs appear only once updateUI notifies
                // this adapter on the first page-one render.
                return tagBeans.size();
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                if (convertView == null) {
                    // Reuses the given view when there is one; tab_main_text must have a TextView
                    // as its root because the view is cast directly.
                    convertView = View.inflate(mContext, R.layout.tab_main_text, null);
                }
                Categorys.ItemData itemData = tagBeans.get(position);
                TextView textView = (TextView) convertView;
                textView.setText(itemData.getName());
                textView.setTextSize(14);
                return convertView;
            }
        });
        //tab点击事件
        scrollIndicatorview.setOnItemSelectListener(new ScrollIndicatorViewCallbacks.OnItemSelectListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {

                // Reselecting the tab already shown does nothing.
                if (currentTagId == (tagBeans.get(select).getId())) {

                } else {
                    String title = tagBeans.get(select).getName();
                    // Titles containing any of the three listed words open another screen instead
                    // of filtering: the screen opens after 500 ms and the indicator returns to
                    // preSelect after 2000 ms, so the list keeps the previous tab.
                    if (title.contains("大促") || title.contains("直播中") || title.contains("管家甄选")) {
                        MobclickAgent.onEvent(mContext, "Click_productsList_live_mallNavigationBar");
                        scrollIndicatorview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (title.contains("直播中")) {
                                    startActivity(new Intent(mContext, MarketActivity.class).putExtra("live_code", "0"));
                                } else if (title.contains("大促")) {
                                    startActivity(new Intent(mContext, MarketActivity.class).putExtra("live_code", "2").putExtra("title", "大促商品"));
                                } else if (title.contains("管家甄选")) {
                                    if (!isLogin()) {
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                                        mContext.startActivity(intent);
                                        return;
                                    }
                                    startActivity(new Intent(mContext, ButlerPickForSvipActivity.class));
                                }
                            }
                        }, 500);
                        scrollIndicatorview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollIndicatorview.setCurrentItem(preSelect);
                            }
                        }, 2000);
                    } else {
                        // Other tabs reset the brand, price, buy and video filters but keep
                        // quality_level and the sort flags. If a toggle was checked, unchecking it
                        // runs its listener, which sets its flag to "0" and requests page one of
                        // the still-current tab before the new tab's request below.
                        loadingDialog.show();
                        brand_ids = "";
                        sale_price_min = "";
                        sale_price_max = "";
                        is_can_buy = "";
                        has_video = "";
                        et_price_max.setText("");
                        et_price_min.setText("");
                        cb_brand.setChecked(false);
                        cb_can_buy.setChecked(false);
                        cb_can_vidio.setChecked(false);
                        cb_price.setChecked(false);

                        // currentTagId is not changed here; updateUI sets it when the page-one
                        // response for this tag succeeds.
                        getProductMarketPage(1, tagBeans.get(select).getId());
                    }
                }
            }
        });
    }

    private void getProductMarketPage(int page, int tagId, boolean isScrollFirst) {
        // Stored in the field and read when updateUI renders page one, so the latest request
        // decides whether that render scrolls.
        this.isScrollFirst = isScrollFirst;
        getProductMarketPageData(page, tagId);
    }

    private void getProductMarketPage(int page, int tagId) {
        this.isScrollFirst = true;
        getProductMarketPageData(page, tagId);
    }

    private void getProductMarketPageData(final int page, final int tagId) {
        // Tab 1 re-shows the header sections only once a header has been drawn, and requests a
        // fresh header each time; other tabs hide them, coupons included.
        if (tagId == 1) {
            if(isGetMarketHeader){
                ll_svip_container.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.VISIBLE);
                gv_brand.setVisibility(View.VISIBLE);
                gv_four.setVisibility(View.VISIBLE);
            }
            getMarketHeader();
        } else {
            ll_three.setVisibility(View.GONE);
            ll_svip_container.setVisibility(View.GONE);
            gv_brand.setVisibility(View.GONE);
            gv_four.setVisibility(View.GONE);
            ll_coupons.setVisibility(View.GONE);
        }
        // Worked out at call time and captured by the callback, so later filter changes cannot
        // decide whether this response gets cached.
        final boolean isDefaultList = tagId == 1 && quality_level.length() == 0 && TextUtils.isEmpty(brand_ids)
                && TextUtils.isEmpty(sale_price_min) && TextUtils.isEmpty(sale_price_max) && !"1".equals(is_can_buy) && !"1".equals(has_video);
        // mContext must be a MainActivity here and in the other HomePageCallback uses below, or
        // the cast throws ClassCastException.
        HttpUtils.getInstance(mContext).getNewShop(tagId + "", quality_level.toString(), brand_ids, sale_price_min, sale_price_max, is_can_buy,
                has_video, page + "", on_the_shelf_time, high_to_low, low_to_high, new HomePageCallback((MainActivity) mContext) {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Parsing runs before onSuccess. onSuccess passes the result with page and
                        // tag to the main handler, which stores it in productMarketRes and renders.
                        String res = response.body().string();
                        ShopBean productMarketRes = new Gson().fromJson(res, ShopBean.class);
                        // Only a successful first page of the unfiltered default tab is cached, so
                        // a cold start can show that page before the network answers.
                        // 60*60*24*100 = 8,640,000, which is 100 days counted in seconds.
                        if (productMarketRes.getCode() == 0 && page == 1 && isDefaultList) {
                            // The old entry is removed before the new one is stored under the same
                            // key.
                            aCache.remove("api/appHome/indexProductMarket");
                            aCache.put("api/appHome/indexProductMarket", productMarketRes, 60 * 60 * 24 * 100);
                        }
                        return productMarketRes;
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // A failed request carries no page or tag; the handler only stops the
                        // spinners and picks between old content and the error page.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(Object o, int id) {
                        Message message = new Message();
                        message.what = 0;
                        // Page and tag travel with the response so updateUI handles it as the
                        // request it answers, even if the current tab changed meanwhile.
                        message.arg1 = page;
                        message.arg2 = tagId;
                        message.obj = o;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * Runs only when the header's return code is "0"; it fills the private live strip, carousel,
     * entry grid, brands, coupons and four tiles, then starts the rotation and lets tab 1 show its
     * header sections.
     */
    private void updateHeaderData() {
        if (marketHeaderList.getReturnCode().equals("0")) {
            MarketHeaderBean.PrivateLiveBean markr_private_live = marketHeaderList.getData().getPrivate_live();
            String m_title1 = markr_private_live.getTitle1();
            String m_title2 = markr_private_live.getTitle2();
            if (!TextUtils.isEmpty(m_title1)) {
                tv_svip_title.setText(m_title1);
            }
            if (!TextUtils.isEmpty(m_title2)) {
                tv_svip_title2.setText(m_title2);
            }
            privateLiveList.clear();
            // Cleared and refilled in place because svipShopsAdapter was built around this same
            // list object.
            privateLiveList.addAll(markr_private_live.getProduct_array());
            svipShopsAdapter.notifyDataSetChanged();

            if (markr_private_live.getIs_show() == 1) {
                tv_hot.setVisibility(View.VISIBLE);
                if (animationDrawable == null) {
                    // The left compound drawable of tv_hot must be an AnimationDrawable; it is
                    // looked up once and reused afterwards.
                    animationDrawable = (AnimationDrawable) tv_hot.getCompoundDrawables()[0];
                }
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            } else {
                tv_hot.setVisibility(View.GONE);
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
            //轮播图
            if (marketHeaderList.getData().getCarousel() != null && marketHeaderList.getData().getCarousel().size() > 0) {
                convenientBanners.setVisibility(View.VISIBLE);
                lsBanner = marketHeaderList.getData().getCarousel();
                if (lsBanner.size() > 0) {
                    // Sized before the images are set so the banner height follows the first
                    // image's ratio.
                    measureBanner();
                    // Slides are the carousel items themselves; the loader below casts each one
                    // back to read its image address.
                    convenientBanners.setImages(lsBanner)
                            .setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, View imageView) {
                                    loadImage(context, path, (ImageView) imageView);
                                }
                                public void loadImage(Context context, Object path, ImageView imageView) {
                                    GlideLoader.AdGlide(context, ((ShopBean.ShopData.Carousel.ItemData) path).getImage(), imageView);
                                }
                            }).setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Banner clicks need the exact "true" login value before the item's
                            // scheme link is opened.
                            if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                                MobclickAgent.onEvent(mContext, "click_Mall_Banner");
                                String url = lsBanner.get(position).getApp_url();
                                WmbbUtils.openWmbbScheme(mContext, url);
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                                mContext.startActivity(intent);
                            }
                        }
                    }).start();
                } else {
                    convenientBanners.setVisibility(View.GONE);
                }
            } else {
                convenientBanners.setVisibility(View.GONE);
            }
            //四个子分类
            if(marketHeaderList.getData().getActivity_enter()!=null){
                if (marketHeaderList.getData().getActivity_enter().getItem_data().size() > 0) {
                    marketFourGridAdapter = new MarketFourGridAdapter(mContext, marketHeaderList.getData().getActivity_enter().getItem_data());
                    gv_four.setAdapter(marketFourGridAdapter);
                    gv_four.setVisibility(View.VISIBLE);
                } else {
                    gv_four.setVisibility(View.GONE);
                }
            }

            //品牌
            if(marketHeaderList.getData().getBrands()!=null){
                if (marketHeaderList.getData().getBrands().size() > 0) {
                    marketBrandAdapter = new MarketBrandAdapter(mContext, marketHeaderList.getData().getBrands());
                    gv_brand.setAdapter(marketBrandAdapter);
                    gv_brand.setVisibility(View.VISIBLE);
                } else {
                    gv_brand.setVisibility(View.GONE);
                }
            }

            //优惠卷
            if (marketHeaderList.getData().getMy_coupons().size() > 0) {
                ll_coupons.setVisibility(View.VISIBLE);
            } else {
                ll_coupons.setVisibility(View.GONE);
            }
            //4个小商品
            Glide.with(mContext).asBitmap().load(marketHeaderList.getData().getNew_data1().getData_img()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                    ll_today_new.setBackground(drawable);
                }
            });
            Glide.with(mContext).asBitmap().load(marketHeaderList.getData().getNew_data2().getData_img()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                    ll_99_new.setBackground(drawable);
                }
            });
            Glide.with(mContext).asBitmap().load(marketHeaderList.getData().getNew_data3().getData_img()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                    ll_special_pro.setBackground(drawable);
                }
            });
            Glide.with(mContext).asBitmap().load(marketHeaderList.getData().getNew_data4().getData_img()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                    ll_everyday.setBackground(drawable);
                }
            });
            // The rotation lists must be bound before the first tick, since handleMessage reads
            // them.
            timeHardler.bindHeaderData(marketHeaderList);
            // Without this check a second loop would start next to the running one and advance the
            // tiles twice per period; the position resets to 0 only when no tick is pending.
            if (!timeHardler.hasMessages(0)) {
                timeHardler.setPosition(0);
                timeHardler.sendEmptyMessage(0);
            }
            // From now on tab-1 list requests re-show the header sections, and onResume resumes
            // the rotation.
            isGetMarketHeader = true;
            content.setVisibility(View.VISIBLE);
        }
    }

    //头部处理
    private class HeaderCarouselHandler extends Handler {

        WeakReference<ProductMarketFragment> fragmentRef;
        View headerView;
        TextView couponMoneyText, specialPriceText, specialOldPriceText, subTitleText, titleText, everydayOldPriceText, everydayPriceText;
        ImageView todayNewImage, ninetyNineImage, specialImage, everydayImage;
        LinearLayout couponsLayout, todayNewLayout, ninetyNineLayout, specialLayout, everydayLayout;
        GridView fourGrid, brandGrid;
        /**
         * Latest header passed to bindHeaderData; the click listeners read it at click time, so
         * clicks act on the newest header and need bindHeaderData to have run first.
         */
        private BaseBean<MarketHeaderBean> marketHeader;

        List<CouponsBean> coupons;
        List<Product.ItemData> todayNewItems, ninetyNineItems, specialItems, everydayItems;
        /**
         * One index shared by all four product lists and the coupons, advanced once per tick.
         */
        int position = 0;

        /**
         * Replaces all five lists from one header; the position is left as it is, and
         * updateHeaderData resets it only when no tick is pending.
         */
        public void bindHeaderData(BaseBean<MarketHeaderBean> marketHeaderList) {
            marketHeader = marketHeaderList;
            todayNewItems = marketHeaderList.getData().getNew_data1().getData();
            ninetyNineItems = marketHeaderList.getData().getNew_data2().getData();
            specialItems = marketHeaderList.getData().getNew_data3().getData();
            everydayItems = marketHeaderList.getData().getNew_data4().getData();
            coupons = marketHeaderList.getData().getMy_coupons();
        }

        /**
         * All views come from the header view passed in, so it must be the same view that
         * updateHeaderData works on.
         */
        public HeaderCarouselHandler(ProductMarketFragment fragment, View headerView) {
            fragmentRef = new WeakReference<>(fragment);
            this.headerView = headerView;

            couponMoneyText = this.headerView.findViewById(R.id.tv_conpous_money);
            fourGrid = this.headerView.findViewById(R.id.gv_four);
            brandGrid = this.headerView.findViewById(R.id.gv_brand);
            todayNewImage = this.headerView.findViewById(R.id.iv_today_new);
            ninetyNineImage = this.headerView.findViewById(R.id.iv_99_new);
            specialImage = this.headerView.findViewById(R.id.iv_special_pro1);
            specialPriceText = this.headerView.findViewById(R.id.tv_special_price1);
            specialOldPriceText = this.headerView.findViewById(R.id.tv_special_price1_old);
            subTitleText = this.headerView.findViewById(R.id.tv_sub_title);
            titleText = this.headerView.findViewById(R.id.tv_title);
            couponsLayout = this.headerView.findViewById(R.id.ll_coupons);
            todayNewLayout = this.headerView.findViewById(R.id.ll_today_new);
            ninetyNineLayout = this.headerView.findViewById(R.id.ll_99_new);
            specialLayout = this.headerView.findViewById(R.id.ll_special_pro);
            everydayLayout = this.headerView.findViewById(R.id.ll_everyday);
            everydayImage = this.headerView.findViewById(R.id.iv_everyday);
            everydayOldPriceText = this.headerView.findViewById(R.id.tv_everyday_old);
            everydayPriceText = this.headerView.findViewById(R.id.tv_everyday);

            // The four tile clicks open the search result screen with that tile's status and title
            // and empty brand, type, series and keyword filters.
            todayNewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(fragmentRef.get().mContext, "click_Mall_newArrival");
                    fragmentRef.get().mContext.startActivity(new Intent(fragmentRef.get().mContext, SearchResultActivity.class)
                            .putExtra("status", marketHeader.getData().getNew_data1().getStatus()).putExtra("title", marketHeader.getData().getNew_data1().getTitle())
                            .putExtra("brand_ids", "").putExtra("type_ids", "").putExtra("series_ids", "").putExtra("keyword", ""));
                }
            });

            ninetyNineLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(fragmentRef.get().mContext, "click_Mall_99Quality");
                    fragmentRef.get().mContext.startActivity(new Intent(fragmentRef.get().mContext, SearchResultActivity.class)
                            .putExtra("status", marketHeader.getData().getNew_data2().getStatus()).putExtra("title", marketHeader.getData().getNew_data2().getTitle())
                            .putExtra("brand_ids", "").putExtra("type_ids", "").putExtra("series_ids", "").putExtra("keyword", ""));
                }
            });

            specialLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(fragmentRef.get().mContext, "click_Mall_cutPrice");
                    fragmentRef.get().mContext.startActivity(new Intent(fragmentRef.get().mContext, SearchResultActivity.class)
                            .putExtra("status", marketHeader.getData().getNew_data3().getStatus()).putExtra("title", marketHeader.getData().getNew_data3().getTitle())
                            .putExtra("brand_ids", "").putExtra("type_ids", "").putExtra("series_ids", "").putExtra("keyword", ""));
                }
            });

            everydayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mContext, "click_EveryDaySee");
                    fragmentRef.get().mContext.startActivity(new Intent(fragmentRef.get().mContext, SearchResultActivity.class)
                            .putExtra("status", marketHeader.getData().getNew_data4().getStatus()).putExtra("title", marketHeader.getData().getNew_data4().getTitle())
                            .putExtra("brand_ids", "").putExtra("type_ids", "").putExtra("series_ids", "").putExtra("keyword", ""));

                }
            });

            // Brand grid clicks use the position to read the brand's id and name from the bound
            // header, which must be the list that fills the grid.
            brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    fragmentRef.get().mContext.startActivity(new Intent(fragmentRef.get().mContext, SearchResultActivity.class).
                            putExtra("brand_ids", marketHeader.getData().getBrands().get(position).getId()).putExtra("title", marketHeader.getData().getBrands().get(position).getName()).
                            putExtra("type_ids", "").putExtra("series_ids", "").putExtra("keyword", ""));

                }
            });

            couponsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentRef.get().mContext.startActivity(new Intent(fragmentRef.get().mContext, ConpousListActivity.class));
                }
            });
            //四个子分类的点击
            fourGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //先判断url是不是空得
                    if (ObjectUtils.isNotEmpty(marketHeader.getData().getActivity_enter().getItem_data().get(position).getUrl())) {
                        if ("true".equals(SharedPreferencesUtils.getInstance(fragmentRef.get().mContext).getIsLogin())) {
                            WmbbUtils.openWmbbScheme(fragmentRef.get().mContext, marketHeader.getData().getActivity_enter().getItem_data().get(position).getUrl());
                        } else {
                            Intent intent = new Intent(fragmentRef.get().mContext, LoginActivity.class);
                            Toast.makeText(fragmentRef.get().mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                            fragmentRef.get().mContext.startActivity(intent);
                        }
                    } else {
                        fragmentRef.get().mContext.startActivity(new Intent(fragmentRef.get().mContext, MarketFourActivity.class).putExtra("title",
                                marketHeader.getData().getActivity_enter().getItem_data().get(position).getName()).putExtra("category",
                                marketHeader.getData().getActivity_enter().getItem_data().get(position).getCategory()));
                    }
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Each tick shows item position of each product list while it is in range; once position
         * passes a list's size that tile keeps its last item, while the coupons wrap around. With
         * 3 new items and 2 coupons, tick 3 leaves the new tile unchanged and shows coupon 3 % 2 =
         * 1.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Before bindHeaderData the lists are null; returning without rescheduling means a
                // tick from onHiddenChanged cannot start a loop with no data.
                if (todayNewItems == null) return;
                if (todayNewItems.size() > 0 && position < todayNewItems.size()) {
                    GlideLoader.GlideOptions(fragmentRef.get().mContext, todayNewItems.get(position).getCover_image_thumb(), todayNewImage);
                }
                if (ninetyNineItems.size() > 0 && position < ninetyNineItems.size()) {
                    GlideLoader.GlideOptions(fragmentRef.get().mContext, ninetyNineItems.get(position).getCover_image_thumb(), ninetyNineImage);
                }
                if (specialItems.size() > 0 && position < specialItems.size()) {
                    specialPriceText.setText(specialItems.get(position).getSale_price());
                    specialOldPriceText.setText(specialItems.get(position).getNew_sale_price());
                    // Adding the strike-through flag with OR leaves the other paint flags alone
                    // and makes repeating it each tick harmless.
                    specialOldPriceText.getPaint().setFlags(specialOldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    GlideLoader.GlideOptions(fragmentRef.get().mContext, specialItems.get(position).getCover_image_thumb(), specialImage);
                }
                if (everydayItems.size() > 0 && position < everydayItems.size()) {
                    everydayPriceText.setText(everydayItems.get(position).getSale_price());
                    everydayOldPriceText.setText(everydayItems.get(position).getNew_sale_price());
                    everydayOldPriceText.getPaint().setFlags(everydayOldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    GlideLoader.GlideOptions(fragmentRef.get().mContext, everydayItems.get(position).getCover_image_thumb(), everydayImage);
                }
                if (coupons.size() > 0) {
                    couponMoneyText.setText(coupons.get(position % coupons.size()).getMoney());
                    titleText.setText(coupons.get(position % coupons.size()).getTitle());
                    subTitleText.setText(coupons.get(position % coupons.size()).getSub_title());
                }
                // The tick reschedules itself every 4000 ms; only removeCallbacksAndMessages,
                // called in onPause and on hide, stops it.
                position += 1;
                sendEmptyMessageDelayed(0, 4000);
            }
        }
    }


    private HeaderCarouselHandler timeHardler;
    private LoadingDialog loadingDialog;


    /**
     * Receives check changes from the condition popup. Unchecking removes that id from lsodChose
     * and redraws vlabels from lsLabels, which changes only on confirm; checking adds a new level
     * with that id and name unless one is already there.
     */
    private ConditionPopAdapter.OnItemClick onItemClick = new ConditionPopAdapter.OnItemClick() {
        @Override
        public void clickItem(boolean check, String id, String name) {
            if (!check) {
                for (int i = 0; i < lsodChose.size(); i++) {
                    if (lsodChose.get(i).getId().equals(id)) {
                        lsodChose.remove(i);
                        break;
                    }
                }
                vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, Levels data) {
                        return lsLabels.get(position).getName();
                    }
                });
            } else {
                // The add sits on the last index so it runs only after every entry failed to
                // match: ids "-1" and "3" with "5" checked reach i = 1 without a match and add it,
                // while "3" breaks at i = 1. After the add the loop reaches the new entry, matches
                // and breaks.
                if (lsodChose.size() > 0) {
                    // add only when no chosen level has this id yet
                    for (int i = 0; i < lsodChose.size(); i++) {
                        if (lsodChose.get(i).getId().equals(id)) {
                            break;
                        }
                        if (i == lsodChose.size() - 1) {
                            Levels levels = new Levels(id, name, null, 1);
                            lsodChose.add(levels);
                        }
                    }
                } else {
                    Levels levels = new Levels(id, name, null, 1);
                    lsodChose.add(levels);
                }
            }
        }
    };

    /**
     * Storage and camera permissions must both be granted before the scanner opens; refusing shows
     * a toast and opens the permission settings.
     */
    private void openScan(final int code) {
        com.qw.soul.permission.SoulPermission
                .getInstance()
                .checkAndRequestPermissions(com.qw.soul.permission.bean.Permissions.build(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA), new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(com.qw.soul.permission.bean.Permission[] grantedPermissions) {
                        // The request code comes back in onActivityResult and must equal SCAN_CODE
                        // there.
                        startActivityForResult(new Intent(mContext, CaptureActivity.class), code);
                    }

                    @Override
                    public void onPermissionDenied(com.qw.soul.permission.bean.Permission[] refusedPermissions) {
                        ToastUtil.Infotoast(mContext, "扫描选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\"");
                        com.qw.soul.permission.SoulPermission.getInstance().goPermissionSettings();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on the result code, so only an OK result is handled and cancelled scans
        // are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null && requestCode == SCAN_CODE) {
                    // The scanner returns its text in the "SCAN_RESULT" extra; an empty result
                    // asks for another scan.
                    String content = data.getExtras().getString("SCAN_RESULT");
                    if (!TextUtils.isEmpty(content)) {
                        getProductMarketPage(content);
                    } else {
                        ToastUtil.Infotoast(mContext, "编码有误请重新扫描");
                    }
                }
                break;
        }
    }

    private BaseBean<ScanCodeBean> scanBean;

    /**
     * Looks up a product by scanned code and opens its detail screen through a scheme link, or
     * shows the server's message when the return code is not "0".
     */
    private void getProductMarketPage(String scan) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getProductByCode(
                scan, new HomePageCallback((BaseActivity) mContext) {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The dialog is dismissed here and in onError, so it closes whether
                        // parsing succeeds or the request fails.
                        loadingDialog.dismiss();
                        String res = response.body().string();
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseBean<ScanCodeBean>>() {
                        }.getType();
                        scanBean = gson.fromJson(res, type);
                        return scanBean;
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Object o, int id) {
                        // Reads the field set by the parser; the object passed in is that same
                        // parsed result.
                        if ("0".equals(scanBean.getReturnCode())) {
                            WmbbUtils.openWmbbScheme(mContext, WmbbUtils.BASE + "callNativeShopDetail&id=" + scanBean.getData().getId());
                        } else {
                            ToastUtil.Infotoast(mContext, scanBean.getMessage() + "");
                        }
                    }
                });
    }

    @Override
    @OnClick({R.id.fl_cart, R.id.tv_5000, R.id.tv_10000, R.id.tv_2000, R.id.tv_20000, R.id.tv_40000,
            R.id.tv_beyond_40000, R.id.tv_clear, R.id.tv_chose_confirm, R.id.tv_chose_confirm_condition
            , R.id.iv_search, R.id.iv_scan, R.id.net_error, R.id.tv_clear_condition, 2131297185})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_error:
                // Retry from the error image reloads page one of the current tab; the handler
                // dismisses the dialog when the answer arrives.
                loadingDialog.show();
                currentPage = 1;
                getProductMarketPage(1, currentTagId);
                break;
            case R.id.iv_scan:
                openScan(SCAN_CODE);
                break;
            case R.id.iv_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.fl_cart:
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    startActivity(new Intent(mContext, CartActivity.class));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
                break;
            // Clears the typed range and both sort toggles but makes no request and leaves any
            // "-1" price label in place; the unchecks run the sort listeners, which already reset
            // the flags.
            case R.id.tv_clear:
                et_price_min.setText("");
                et_price_max.setText("");
                sale_price_max = "";
                sale_price_min = "";
                if (cb_down.isChecked()) {
                    cb_down.setChecked(false);
                    high_to_low = "0";
                }
                if (cb_can_up.isChecked()) {
                    cb_can_up.setChecked(false);
                    low_to_high = "0";
                }
                break;
            case R.id.tv_clear_condition:
                // Keeps the price label and drops every quality level and the brand label from
                // both lists. brand_ids is cleared with its label, the price fields are not
                // touched, and no request is made until confirm.
                brand_ids = "";
                // Keeps the last "-1" label found.
                Levels levels = null;
                for (int i = 0; i < lsLabels.size(); i++) {
                    if (lsLabels.get(i).getId().equals("-1")) {
                        levels = lsLabels.get(i);
                    }
                }
                lsodChose.clear();
                lsLabels.clear();
                if (levels != null) {
                    lsLabels.add(levels);
                    lsodChose.add(levels);
                }
                // A new adapter takes the cleared lists so the popup's checks restart from them.
                conditionPopAdapter = new ConditionPopAdapter(mContext, onItemClick, lsod, lsLabels);
                gv_condition.setAdapter(conditionPopAdapter);
                break;
            case R.id.tv_chose_confirm:
                // Either box empty clears the range sent and reloads. A preset also leaves both
                // boxes empty, so confirming after a preset takes this branch and drops that range
                // from the request, though its "-1" label stays.
                if (TextUtils.isEmpty(et_price_max.getText().toString()) || TextUtils.isEmpty(et_price_min.getText().toString())) {
                    sale_price_max = "";
                    sale_price_min = "";
                    cb_price.setChecked(false);
                    closeKeybord();
                    getProductMarketPage(1, currentTagId);
                } else {
                    try {
                    // Max must be strictly greater than min: 3000 and 3000 only shows a toast.
                    // Text that is not an int, or is out of int range, throws
                    // NumberFormatException and shows a data-error toast. A typed range adds no
                    // "-1" label.
                    if (Integer.parseInt(et_price_max.getText().toString()) > Integer.parseInt(et_price_min.getText().toString())) {
                        sale_price_max = et_price_max.getText().toString();
                        sale_price_min = et_price_min.getText().toString();
                        cb_price.setChecked(false);
                        closeKeybord();
                        getProductMarketPage(1, currentTagId);
                    } else {
                        ToastUtil.normalInfo(mContext, "最高价不能低于最低价");
                    }
                    } catch (NumberFormatException e) {
                        ToastUtil.Infotoast(mContext, "数据异常");
                    }
                }
                break;
            case R.id.tv_chose_confirm_condition:
                // quality_level is rebuilt from the chosen list, joining every id except the price
                // label "-1" and the brand label "-2". For example, ids "3", "-1" and "7" give
                // "3,7".
                quality_level = new StringBuilder();
                // Unchecking the condition box already hides the panel through its listener; the
                // explicit hide covers the case where the box was not checked.
                cb_condition.setChecked(false);
                ll_pop_condition.setVisibility(View.GONE);
                // Confirm makes the pending choices the shown labels, price and brand entries
                // included.
                lsLabels.clear();
                lsLabels.addAll(lsodChose);
                vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, Levels data) {
                        return lsLabels.get(position).getName();
                    }
                });
                for (int i = 0; i < lsLabels.size(); i++) {
                    if (!lsLabels.get(i).getId().equals("-1") && !lsLabels.get(i).getId().equals("-2")) {
                        quality_level.append("," + lsLabels.get(i).getId());
                    }
                }
                if (quality_level.length() > 0) {
                    quality_level.deleteCharAt(0);
                }
                // Confirm restarts from page one of the current tab.
                currentPage = 1;
                getProductMarketPage(1, currentTagId);
                break;
            case R.id.tv_2000:
                // Preset ranges set both bounds before chosePrice2 builds the label and reloads.
                sale_price_min = "0";
                sale_price_max = "2000";
                chosePrice2();
                break;
            case R.id.tv_5000:
                sale_price_min = "2000";
                sale_price_max = "5000";
                chosePrice2();
                break;
            case R.id.tv_10000:
                sale_price_min = "5000";
                sale_price_max = "10000";
                chosePrice2();
                break;
            case R.id.tv_20000:
                sale_price_min = "10000";
                sale_price_max = "20000";
                chosePrice2();
                break;
            case R.id.tv_40000:
                sale_price_min = "20000";
                sale_price_max = "40000";
                chosePrice2();
                break;
            case R.id.tv_beyond_40000:
                sale_price_min = "40000";
                // The top preset has no upper bound, so its label reads "40000-" followed by the
                // close mark.
                sale_price_max = "";
                chosePrice2();
                break;
        }
    }

    /**
     * Clears the typed boxes, replaces any "-1" entry in both lists with a new label such as
     * "2000-5000  ×" for tv_5000, closes the price panel and keyboard, then reloads page one. Both
     * branches add the label; the else one covers an empty label list.
     */
    private void chosePrice2() {
        et_price_min.setText("");
        et_price_max.setText("");
        if (lsLabels.size() > 0) {
            for (int i = 0; i < lsLabels.size(); i++) {
                if (lsLabels.get(i).getId().equals("-1")) {
                    lsLabels.remove(i);
                    break;
                }
            }
            for (int i = 0; i < lsodChose.size(); i++) {
                if (lsodChose.get(i).getId().equals("-1")) {
                    lsodChose.remove(i);
                    break;
                }
            }
            Levels levels = new Levels("-1", sale_price_min + "-" + sale_price_max + "  ×", null, 1);
            lsLabels.add(levels);
            lsodChose.add(levels);
        } else {
            Levels levels = new Levels("-1", sale_price_min + "-" + sale_price_max + "  ×", null, 1);
            lsLabels.add(levels);
            lsodChose.add(levels);
        }
        vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, Levels data) {
                return lsLabels.get(position).getName();
            }
        });
        cb_price.setChecked(false);
        closeKeybord();
        getProductMarketPage(1, currentTagId);
    }

    /**
     * Needs the fragment attached, since getActivity() is used for both the service and the window
     * token.
     */
    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_product_market;
    }

    /**
     * Holds a pixel length: 15dp from initData, or 1dp after initDecortion runs.
     */
    private int divider = 0;

    private void initDecortion() {
        divider = MiscUtil.dipToPx(mContext, 1);
        gridItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //注意是否是瀑布流
                int positon = parent.getChildAdapterPosition(view);
                int layoutPostion = -1;
                if (productMarketAdapter.getItemViewType(positon) != 0) {
                    layoutPostion = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    outRect.bottom = divider * 6;
                    if (layoutPostion == 0) {
                        outRect.left = divider * 15;
                        outRect.right = divider * 5;
                    } else {
                        outRect.right = divider * 15;
                        outRect.left = divider * 5;
                    }
                }
            }
        };
        rvList.addItemDecoration(gridItemDecoration);
    }

    /**
     * All brands of every letter group flattened in received order, so an index here is the row
     * position in rv_brand.
     */
    List<ShopBean.ShopData.Condition.Brands.ItemData.Sort.BrandList> labl = new ArrayList<>();
    private BrandListAdapter adapter;

    private void initBrand() {
        // A new list is made once, before the adapter is built on it; updateUI only clears and
        // refills it, so the adapter keeps seeing the same object.
        labl = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_brand.setLayoutManager(layoutManager);
        cv_brand.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char c) {
                for (int i = 0; i < labl.size(); i++) {
                    if ((labl.get(i).getFirst_char().charAt(0)) == c) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String s) {

            }
        });
        adapter = new BrandListAdapter(labl);
        rv_brand.setAdapter(adapter);
        rv_brand.addItemDecoration(new StickyHeaderDecoration(adapter));
        adapter.setOnItemClickListener(new BrandListAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int pos) {
                cb_brand.setChecked(false);
                // Picking a brand closes the panel and sets a single brand id; choseBrand then
                // swaps in its label and reloads.
                choseBrand = labl.get(pos).getName();
                brand_ids = labl.get(pos).getBrand_id() + "";
                choseBrand();
            }
        });
        gv_brand_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cb_brand.setChecked(false);
                // Reads from the latest page-one data, which must be the one that built the hot
                // grid's adapter in updateUI.
                choseBrand = dataBean.getCondition().getBrands().getItem_data().getHot().get(position).getName();
                brand_ids = dataBean.getCondition().getBrands().getItem_data().getHot().get(position).getBrand_id() + "";
                choseBrand();
            }
        });
    }

    /**
     * Works like chosePrice2 for the brand: any "-2" entry in both lists is replaced by one
     * labelled with the brand name and close mark, then page one of the current tab reloads.
     */
    private void choseBrand() {
        if (lsLabels.size() > 0) {
            for (int i = 0; i < lsLabels.size(); i++) {
                if (lsLabels.get(i).getId().equals("-2")) {
                    lsLabels.remove(i);
                    break;
                }
            }
            for (int i = 0; i < lsodChose.size(); i++) {
                if (lsodChose.get(i).getId().equals("-2")) {
                    lsodChose.remove(i);
                    break;
                }
            }
            Levels levels = new Levels("-2", choseBrand + "  ×", null, 1);
            lsLabels.add(levels);
            lsodChose.add(levels);
        } else {
            Levels levels = new Levels("-2", choseBrand + "  ×", null, 1);
            lsLabels.add(levels);
            lsodChose.add(levels);
        }
        vlabels.setLabels(lsLabels, new LabelsView.LabelTextProvider<Levels>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, Levels data) {
                return lsLabels.get(position).getName();
            }
        });
        cb_brand.setChecked(false);
        closeKeybord();
        getProductMarketPage(1, currentTagId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The badge is hidden when the stored count is "0" and otherwise shows the stored
            // string as is.
            if ("0".equals(SharedPreferencesUtils.getInstance(mContext).getCartNum())) {
                fl_cart.setVisibility(View.GONE);
            } else {
                fl_cart.setVisibility(View.VISIBLE);
                tv_cart_num.setText(SharedPreferencesUtils.getInstance(mContext).getCartNum());
            }
            // Showing again sends a tick only if none is pending; before bindHeaderData that tick
            // returns at once without starting a loop.
            if (!timeHardler.hasMessages(0)) {
                timeHardler.sendEmptyMessage(0);
            }
        } else {
            // Hiding removes every pending tick, so the rotation stops until shown again or
            // resumed.
            timeHardler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 处理请求到的共有数据
     */
    private void updateUI(int page, int tagId) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        // productMarketRes holds the response that the handler's message carried with this page
        // and tag.
        if (productMarketRes.getReturnCode() == 0) {
            if (page == 1) {
                currentPage = 1;
                // The only place the current page and tag are set from a response.
                currentTagId = tagId;
                dataBean = productMarketRes.getData();
                // The indicator is told to redraw only on the first page-one render, at isFirst
                // below.
                tagBeans = productMarketRes.getData().getCategorys().getItem_data();
                List<Product.ItemData> cardItemData = new ArrayList<>();
                if (dataBean.getProduct() != null) {
                    cardItemData = dataBean.getProduct().getItem_data();
                } else {
                    //提示当前没有符合条件的商品
                    ToastUtil.Errortoast(mContext, "当前没有符合条件的商品");
                }
                // Rebuilt on each page-one render with the new levels and the current label list.
                lsod = productMarketRes.getData().getCondition().getQuality_level();
                conditionPopAdapter = new ConditionPopAdapter(mContext, onItemClick, lsod, lsLabels);
                gv_condition.setAdapter(conditionPopAdapter);
                // Tag 1 takes its carousel from the header response in updateHeaderData; other
                // tags take it from this page response.
                if (tagId != 1) {
                    if (dataBean.getCarousel() != null) {
                        convenientBanners.setVisibility(View.VISIBLE);
                        lsBanner = dataBean.getCarousel().getItem_data();
                        //测量
                        measureBanner();
                        convenientBanners.setImages(lsBanner)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, View imageView) {
                                        loadImage(context, path, (ImageView) imageView);
                                    }

                                    public void loadImage(Context context, Object path, ImageView imageView) {
                                        GlideLoader.AdGlide(context, ((ShopBean.ShopData.Carousel.ItemData) path).getImage(), imageView);
                                    }
                                }).setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                                    String url = lsBanner.get(position).getApp_url();
                                    WmbbUtils.openWmbbScheme(mContext, url);
                                } else {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                                    mContext.startActivity(intent);
                                }
                            }
                        }).start();
                    } else {
                        convenientBanners.setVisibility(View.GONE);
                    }
                }

                // Replaces every row below the header; the header added in initView stays.
                productMarketAdapter.replaceAll(cardItemData);
                if (isFirst) {
                    ll_four.setVisibility(View.VISIBLE);
                    scrollIndicatorview.getAdapter().notifyDataSetChanged();
                    isFirst = false;
                } else {
                    // A pull-to-refresh returns here, which also skips the brand panels and the
                    // visibility updates below, so they keep what the previous render set.
                    if (!isScrollFirst) {
                        return;
                    }
                    // With the header at the top the list moves to position 5 and one second later
                    // to 1, the first product; otherwise it goes straight to position 1.
                    boolean isNeedSmooth = ((LinearLayoutManager) rvList.getLayoutManager()).findFirstVisibleItemPosition() == 0;
                    if (isNeedSmooth) {
                        if (rvList != null) {
                            rvList.smoothScrollToPosition(5);
                            rvList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rvList.smoothScrollToPosition(1);
                                }
                            }, 1000);
                        }
                    } else {
                        if (rvList != null)
                            rvList.smoothScrollToPosition(1);
                    }
                }
                //品牌分类
                //热门
                gv_brand_top.setAdapter(new ShopBrandAdapter(mContext, R.layout.product_market_brand_item, dataBean.getCondition().getBrands().getItem_data().getHot()));
                //所有品牌
                List<ShopBean.ShopData.Condition.Brands.ItemData.Sort> sort = dataBean.getCondition().getBrands().getItem_data().getSort();
                // One letter per group, taken from the first character of its first_char, in the
                // same order as the groups added to labl, so the letter index and the brand rows
                // line up.
                char[] team = new char[sort.size()];
                labl.clear();
                for (int i = 0; i < sort.size(); i++) {
                    team[i] = dataBean.getCondition().getBrands().getItem_data().getSort().get(i).getFirst_char().charAt(0);
                    labl.addAll(dataBean.getCondition().getBrands().getItem_data().getSort().get(i).getBrand_list());
                }
                cv_brand.setChars(mContext, team);
                adapter.notifyDataSetChanged();
            } else {
                // An empty or missing item list leaves the rows and currentPage unchanged.
                if (productMarketRes.getData().getProduct() != null && productMarketRes.getData().getProduct().getItem_data() != null && productMarketRes.getData().getProduct().getItem_data().size() > 0) {
                    productMarketAdapter.addAll(productMarketRes.getData().getProduct().getItem_data());
                    currentPage++;
                }
            }
            // Non-default tabs become visible here; tab 1 waits for updateHeaderData.
            if (currentTagId != 1) {
                content.setVisibility(View.VISIBLE);
            }
            llNoNet.setVisibility(View.GONE);
            netError.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the banner height from the first item's width and height at full screen width: 750 by
     * 300 gives a ratio of 2.5, and a 1080 px screen gets a 432 px banner. A missing size leaves
     * the layout as it was; a height of "0" gives an infinite ratio and a banner height of 0.
     */
    private void measureBanner() {
        if (lsBanner != null && lsBanner.size() > 0) {
            String w = lsBanner.get(0).getWidth();
            String h = lsBanner.get(0).getHeight();
            if (TextUtils.isEmpty(w) || TextUtils.isEmpty(h)) return;
            float whr = Integer.parseInt(w) * 1.0f / Integer.parseInt(h);
            final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            int h2 = (int) (screenWidth / whr);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, h2);
            convenientBanners.setLayoutParams(params);
        }
    }

    /**
     * 获取头部数据
     */
    private void getHeaderData() {
        // Fetches home data only for the header image; errors are ignored and message 1001 is sent
        // only when the code is 0.
        HttpUtils.getInstance(mContext).getNewHomeData(new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String res = response.body().string();
                Gson gson = new Gson();
                homeData = gson.fromJson(res, HomeResponse.class);
                return homeData;
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(Object o, int id) {
                if (homeData.getCode() == 0) {
                    handler.sendEmptyMessage(1001);
                }
            }
        });
    }

    private BaseBean<MineNewRes.CwmServiceWechat> baseBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;

    private void getPopCwmService() {
        // Both fields are cleared first so the butler button stays hidden until the new answer has
        // been parsed.
        baseBean = null;
        cwmServiceWechat = null;
        HttpUtils.getInstance(mContext).getPopCwmService_V555("2", "2", new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String res = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseBean = gson.fromJson(res, type);
                if (baseBean != null) {
                    cwmServiceWechat = baseBean.getData();
                }
                return cwmServiceWechat;
            }

            @Override
            public void onSuccess(Object o, int id) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Without an avatar the button is hidden; with one the avatar is loaded,
                        // and the scroll listener decides when it becomes visible.
                        if (cwmServiceWechat == null || TextUtils.isEmpty(cwmServiceWechat.getAvater_image())) {
                            fl_top_butler.setVisibility(View.GONE);
                        } else {
                            GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), fa_top_butler);
                        }
                    }
                });
            }
        });
    }

    /**
     * Set after the first header render; lets tab-1 requests re-show the header sections and lets
     * onResume resume the rotation.
     */
    private boolean isGetMarketHeader = false;
    /**
     * Request code for the scanner activity, matched in onActivityResult.
     */
    private final int SCAN_CODE = 101;

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxLoginEvent(WxRes res) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoRollRecyclerView != null) {
            try {
                // Starts the auto-rolling strip 5000 ms after resume only while no page-one render
                // has happened yet; any exception here is ignored.
                if (isFirst && !autoRollRecyclerView.isRunning()) {
                    autoRollRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoRollRecyclerView.start();
                        }
                    }, 5000);
                }
            } catch (Exception e) {

            }
        }
        // The cart badge is refreshed only while the fragment is shown; onHiddenChanged refreshes
        // it when it becomes visible.
        if (!isHidden()) {
            if ("0".equals(SharedPreferencesUtils.getInstance(mContext).getCartNum())) {
                fl_cart.setVisibility(View.GONE);
            } else {
                fl_cart.setVisibility(View.VISIBLE);
                tv_cart_num.setText(SharedPreferencesUtils.getInstance(mContext).getCartNum());
            }
        }
        // Resumes the rotation only after a header was drawn and no tick is pending.
        if (isGetMarketHeader) {
            if (!timeHardler.hasMessages(0)) {
                timeHardler.sendEmptyMessage(0);
            }
        }
    }

    private void getMarketHeader() {
        // The parsed header goes into marketHeaderList before message 1002 is sent, and
        // updateHeaderData reads that field rather than the callback argument.
        HttpUtils.getInstance(mContext).getMarketHeader(new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String res = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MarketHeaderBean>>() {
                }.getType();
                marketHeaderList = gson.fromJson(res, type);
                return marketHeaderList;
            }

            @Override
            public void onSuccess(Object o, int id) {
                handler.sendEmptyMessage(1002);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
            }
        });
    }
}
