/*
 * Shows a paged two-column grid of products from the market endpoint, filtered by a category tab,
 * a brand, a price range and two yes/no flags (can buy, has video). Every tab change or filter
 * change calls getProductMarketPage for page 1. The HTTP callback parses the reply into a ShopBean
 * and posts it, with its page and tag, to the main-thread handler, which stores it in
 * productMarketRes and calls updateUI. On page 1, updateUI replaces the list and the tab data; on
 * a later page it appends items and advances currentPage. The filter values live in string fields
 * that go out with every request, so they persist across refresh and load-more until a tab change
 * or a label tap clears them.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ProductMarketAdapter;
import live.feiyu.app.adapter.brand.BrandListAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.Categorys;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.Product;
import live.feiyu.app.bean.ShopBean;
import live.feiyu.app.decoration.GridSectionAverageGapItemDecoration;
import live.feiyu.app.event.WxRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.stickyheader.StickyHeaderDecoration;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ShareUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.MiscUtil;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;
import live.feiyu.mylibrary.util.ObjectUtils;
import live.feiyu.mylibrary.widget.ColorBar;
import live.feiyu.mylibrary.widget.ColorTransitionFactory;
import live.feiyu.mylibrary.widget.ScrollBar;
import live.feiyu.mylibrary.widget.ScrollIndicatorView;
import live.feiyu.mylibrary.widget.ScrollIndicatorViewCallbacks;

public class MarketActivity extends BaseActivity {
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;
    /**
     * Not bound by ButterKnife: initWidget finds it inside the inflated banner_market layout held
     * in top.
     */
    Banner convenientBanners;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.ll_go_net)
    LinearLayout llGoNet;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.net_error)
    ImageView netError;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;//空视图
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.fa_top)
    FloatingActionButton fa_top;
    @BindView(R.id.fa_top_find)
    FloatingActionButton fa_top_find;//发布需求
    @BindView(R.id.ll_four)
    LinearLayout ll_four;
    @BindView(R.id.scroll_indicatorview)
    ScrollIndicatorView scrollIndicatorview;
    @BindView(R.id.cb_brand)
    CheckBox cb_brand;//品牌选择button
    @BindView(R.id.cb_price)
    CheckBox cb_price;//价格选择
    @BindView(R.id.cb_can_buy)
    CheckBox cb_can_buy;//是否可购买
    @BindView(R.id.cb_can_vidio)
    CheckBox cb_can_vidio;//是否可看视频

    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.ll_brand)
    LinearLayout ll_brand;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_can_buy)
    LinearLayout ll_can_buy;
    @BindView(R.id.ll_can_video)
    LinearLayout ll_can_video;

    @BindView(R.id.iv_can_buy)
    ImageView iv_can_buy;
    @BindView(R.id.iv_can_video)
    ImageView iv_can_video;


    @BindView(R.id.tv_index)
    TextView tv_index;

    @BindView(R.id.ll_bran_all)
    LinearLayout ll_bran_all;
    @BindView(R.id.cv_brand)
    CharIndexView cv_brand;
    @BindView(R.id.rv_brand)
    RecyclerView rv_brand;
    @BindView(R.id.gv_brand_top)
    GridViewInScrollView gv_brand_top;

    @BindView(R.id.tv_chose_confirm)
    TextView tv_chose_confirm;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.tv_chose_brand)
    TextView tv_chose_brand;
    @BindView(R.id.tv_chose_price)
    TextView tv_chose_price;
    @BindView(R.id.et_price_max)
    EditText et_price_max;
    @BindView(R.id.et_price_min)
    EditText et_price_min;

    @BindView(R.id.ll_pop_price)
    LinearLayout ll_pop_price;

    @BindView(R.id.tv_2000)
    TextView tv_2000;
    @BindView(R.id.tv_5000)
    TextView tv_5000;
    @BindView(R.id.tv_10000)
    TextView tv_10000;
    @BindView(R.id.tv_20000)
    TextView tv_20000;
    @BindView(R.id.tv_40000)
    TextView tv_40000;
    @BindView(R.id.tv_beyond_40000)
    TextView tv_beyond_40000;

    /**
     * Inflated in initWidget from banner_market, using rvList's parent only for layout params and
     * without attaching it; convenientBanners is looked up inside it.
     */
    View top;

    private List<Product.ItemData> productList;
    private ProductMarketAdapter productMarketAdapter;
    private LoadingDialog loadingDialog;

    /**
     * Category tabs shown by the scroll indicator. Each successful page-1 response replaces the
     * whole list, and the indicator adapter reads it by position.
     */
    private List<Categorys.ItemData> tagBeans = new ArrayList<>();
    /**
     * Highest page loaded so far. Load-more asks for currentPage + 1, but the counter moves only
     * in updateUI once that page returns items, so a failed or empty load-more asks for the same
     * number next time.
     */
    private int currentPage = 1;
    /**
     * Filter values sent as strings with every request; "" means the filter is not applied.
     * is_can_buy and has_video use three states: "1" when checked, "0" after a tap that unchecks
     * the box, and "" after a tab change.
     */
    private String brand_ids = "", sale_price_min = "", sale_price_max = "", is_can_buy = "", has_video = "";
    /**
     * Last parsed response. The handler writes it before calling updateUI, and the error branch
     * checks it for null to tell whether anything has been shown yet.
     */
    private ShopBean productMarketRes;
    /**
     * Taken from the "live_code" extra, falling back to "0" when that is empty, and sent with
     * every request; when it equals "2" the share icon is not shown.
     */
    private String liveCode = "0";

    /**
     * Values that liveCode can hold; updateUI compares liveCode with the literal "2".
     */
    public static final String CODE_PROMOTION = "2", CODE_LIVE = "0", CODE_LIVE_NOTICE = "1";

    // APP右上角分享
    private ShopBean.ShopData dataBean;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_market);
    }

    RecyclerView.ItemDecoration gridItemDecoration;
    /**
     * Created only while the follow prompt has not yet been shown; otherwise it stays null, and
     * both the adapter and onWxLoginEvent receive that value.
     */
    GoGongzhongUtil goGongzhongUtil;
    private int currentItemHight = 0;
    private String titleIntent;
    /**
     * True until the first successful page-1 load. That load refreshes the tab indicator, and
     * later page-1 loads scroll the grid back to the top instead.
     */
    private boolean isFirst = true;
    private boolean isShowErro = true;//是否显示无网络    只显示一次

    /**
     * Built on the main thread as an activity field, so the network callbacks hand their results
     * to UI code through it. what 0 carries the response in obj with page in arg1 and tag in arg2;
     * what 1 signals an error.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    productMarketRes = (ShopBean) msg.obj;
                    updateUI(msg.arg1, msg.arg2);
                    break;
                case 1:
                    ToastUtil.normalInfo(mContext, "当前无网络连接");
                    try {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }

                        // If a response has already been shown, keep the content visible and show
                        // only the toast.
                        if (productMarketRes != null) {
                            content.setVisibility(View.VISIBLE);
                            llNoNet.setVisibility(View.GONE);
                            netError.setVisibility(View.GONE);
                        } else {
                            // With no data yet, the no-network view replaces the content once;
                            // isShowErro then drops to false, so later failures leave the views as
                            // they are.
                            if (isShowErro) {
                                content.setVisibility(View.GONE);
                                llNoNet.setVisibility(View.VISIBLE);
                                netError.setVisibility(View.VISIBLE);
                                isShowErro = false;
                            }
                        }

                        // Ends both refresh animations, so a failed pull or load-more does not
                        // keep spinning.
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * Reads the intent extras, sets up the title, the refresh layout, the grid, the banner and the
     * floating buttons, then sends the first request. loadingDialog and productMarketAdapter are
     * created before getProductMarketPage runs, because that call shows the dialog and the
     * response fills the adapter.
     */
    @Override
    public void initWidget() {
        liveCode = getIntent().getStringExtra("live_code");
        titleIntent = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(liveCode)) {
            liveCode = "0";
        }
        titleBack.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(titleIntent)) {
            titleName.setText("直播中商品");
        } else {
            titleName.setText(titleIntent);
        }
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The follow helper exists only while the stored flag is false, so every later use has to
        // cope with null.
        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
            goGongzhongUtil = new GoGongzhongUtil(mContext, "follow");
        }
        divider = MiscUtil.dipToPx(mContext, 15);
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");

        initScrollIndicatorView();
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setBottomHeight(0);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 of the current tag, and load-more asks for
                // the page after the last one that returned items.
                currentPage = 1;
                getProductMarketPage(1, currentTagId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getProductMarketPage(currentPage + 1, currentTagId);
            }
        });

        productList = new ArrayList<>();
        //有多少列（每列数据数量）
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvList.addItemDecoration(new GridSectionAverageGapItemDecoration(50, 50, 50, 50));
        productMarketAdapter = new ProductMarketAdapter(R.layout.home_page_product_item, productList, goGongzhongUtil);
        top = getLayoutInflater().inflate(R.layout.banner_market, (ViewGroup) rvList.getParent(), false);
        convenientBanners = (Banner) top.findViewById(R.id.convenientBanners);
        convenientBanners
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .setDelayTime(3000);
        rvList.setAdapter(productMarketAdapter);
        // The first request uses page 1 and tag 0 while tagBeans is still empty; that page-1
        // response then fills the tab list.
        getProductMarketPage(currentPage, currentTagId);

        setChoseListener();
        initBrand();
        fa_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the grid back to its first item.
                rvList.smoothScrollToPosition(0);
            }
        });

        fa_top_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyNeedActivity.class));
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This cast works because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition =
                        linearLayoutManager.findFirstVisibleItemPosition();
                View item = recyclerView.getLayoutManager().findViewByPosition(firstCompletelyVisibleItemPosition);
                if (item != null) {
                    int currentPosition = firstCompletelyVisibleItemPosition;
                    int itemHeight = item.getHeight();
                    currentItemHight = itemHeight;
                    int top = item.getTop();
                    // Estimates the scroll offset as position times item height minus the item's
                    // top. Example: item 4 at 300 px tall with top -50 gives 1250, which is at
                    // least 300, so the buttons show; item 0 with top -100 gives 100, so they
                    // hide.
                    int position1 = currentPosition * itemHeight - top;
                    if (position1 >= itemHeight) {
                        fa_top.show();
                        fa_top_find.show();
                    } else {
                        fa_top.hide();
                        fa_top_find.hide();
                    }
                }
            }
        });
    }

    /**
     * EventBus delivers WxRes on the main thread. The code is forwarded only when the follow
     * helper was created.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxLoginEvent(WxRes event) {
        if (goGongzhongUtil != null) {
            goGongzhongUtil.wxLogin(event.getCode(), goGongzhongUtil.getBaseCallBackBean());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the activity only while
        // it exists.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires the four filter checkboxes. Brand and price each open their own panel and exclude each
     * other: checking one unchecks the other, whose listener then hides its panel and greys its
     * tab.
     */
    private void setChoseListener() {
        cb_brand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_bran_all.setVisibility(View.VISIBLE);
                    // Unchecking price here runs its listener, which closes the price panel before
                    // the brand panel is shown.
                    cb_price.setChecked(false);
                    ll_brand.setBackgroundResource(R.drawable.shape_shop_red_line);
                } else {
                    ll_bran_all.setVisibility(View.GONE);
                    ll_brand.setBackgroundResource(R.drawable.shape_shop_gray);
                }
            }
        });
        cb_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_brand.setChecked(false);
                    ll_pop_price.setVisibility(View.VISIBLE);
                    ll_price.setBackgroundResource(R.drawable.shape_shop_red_line);
                } else {
                    ll_pop_price.setVisibility(View.GONE);
                    ll_price.setBackgroundResource(R.drawable.shape_shop_gray);
                }
            }
        });
//可购买
        cb_can_buy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Can-buy and video close both filter panels, then a tap reloads page 1 of the
                // current tag.
                cb_brand.setChecked(false);
                cb_price.setChecked(false);
                // Checking stores "1" and reloads page 1 of the current tag; the other filters
                // stay as they are.
                if (isChecked) {
                    is_can_buy = "1";
                    ll_can_buy.setBackgroundResource(R.drawable.shape_shop_red_line);
                    iv_can_buy.setVisibility(View.VISIBLE);
                    getProductMarketPage(1, currentTagId);
                } else {
                    ll_can_buy.setBackgroundResource(R.drawable.shape_shop_gray);
                    iv_can_buy.setVisibility(View.GONE);
                    // After a tab change the flag is already "" and the tab requests its own page
                    // 1, so only a tap that unchecks the box stores "0" and reloads.
                    if (!"".equals(is_can_buy)) {
                        is_can_buy = "0";
                        getProductMarketPage(1, currentTagId);
                    }
                }
            }
        });
        //可视频
        cb_can_vidio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_brand.setChecked(false);
                cb_price.setChecked(false);
                // Mirrors the can-buy listener, using has_video and the video tab views.
                if (isChecked) {
                    has_video = "1";
                    ll_can_video.setBackgroundResource(R.drawable.shape_shop_red_line);
                    iv_can_video.setVisibility(View.VISIBLE);
                    getProductMarketPage(1, currentTagId);
                } else {
                    ll_can_video.setBackgroundResource(R.drawable.shape_shop_gray);
                    iv_can_video.setVisibility(View.GONE);
                    // After a tab change the flag is already "" and the tab requests its own page
                    // 1, so only a tap that unchecks the box stores "0" and reloads.
                    if (!"".equals(has_video)) {
                        has_video = "0";
                        getProductMarketPage(1, currentTagId);
                    }
                }
            }
        });
    }

    List<ShopBean.ShopData.Carousel.ItemData> lsBanner = new ArrayList<>();
    /**
     * Tag of the list now shown. updateUI sets it only after a page-1 success, so refresh,
     * load-more, the filters and the reselect check in onItemSelected all use the last tag that
     * loaded.
     */
    private int currentTagId = 0;

    /**
     * Sets up the category tab strip: a bottom bar in the app colour, a colour change between
     * selected and other tabs, an adapter over tagBeans and a selection listener that resets the
     * filters.
     */
    private void initScrollIndicatorView() {
        ColorBar scrollBar = new ColorBar(mContext, getResources().getColor(R.color.colorApp), MiscUtil.dipToPx(mContext, 2), ScrollBar.Gravity.BOTTOM_FLOAT);
        scrollBar.d((int) getResources().getDimension(R.dimen.dp_18));
        if (scrollBar != null) {
            scrollIndicatorview.setScrollBar(scrollBar);
        }
        scrollIndicatorview.setOnTransitionListener(new ColorTransitionFactory().setColorId(this, R.color.colorBlack33, R.color.clr_666));
        scrollIndicatorview.setAdapter(new ScrollIndicatorViewCallbacks.IndicatorAdapter() {

            @Override
            public int getCount() {
                // Reads tagBeans directly, so a list replaced in updateUI shows only after
                // notifyDataSetChanged.
                return tagBeans.size();
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // Reuses convertView when given; the tab layout's root must be a TextView because
                // of the cast below.
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.tab_main_text_living, null);
                }
                Categorys.ItemData itemBean = tagBeans.get(position);
                TextView textView = (TextView) convertView;
                textView.setText(itemBean.getName());
                textView.setTextSize(14);
                return convertView;
            }
        });
        scrollIndicatorview.setOnItemSelectListener(new ScrollIndicatorViewCallbacks.OnItemSelectListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Selecting the tab whose list is already shown does nothing.
                if (currentTagId == tagBeans.get(select).getId()) {
                    return;
                }
                // A new tag starts with no filters: every filter value, both price inputs and both
                // filter labels are cleared before the checkboxes are reset.
                brand_ids = "";
                sale_price_min = "";
                sale_price_max = "";
                is_can_buy = "";
                has_video = "";
                et_price_max.setText("");
                et_price_min.setText("");
                tv_chose_brand.setVisibility(View.GONE);
                tv_chose_price.setVisibility(View.GONE);

                // Unchecking a box that was checked runs its listener. For can-buy and video, that
                // listener finds the "" assigned above and only resets the box's look.
                cb_brand.setChecked(false);
                cb_can_buy.setChecked(false);
                cb_can_vidio.setChecked(false);
                cb_price.setChecked(false);

                // Asks for page 1 of the new tag; currentTagId changes only when that response
                // reaches updateUI.
                getProductMarketPage(1, tagBeans.get(select).getId());
            }
        });
    }

    /**
     * 获取商品列表
     *
     * @param page  页码
     * @param tagId 分类id
     */
    private void getProductMarketPage(final int page, final int tagId) {
        // The loading dialog is shown for every request and dismissed in both onError and
        // onSuccess.
        loadingDialog.show();
        // The filter fields are read when the call is made, so callers must set them first. The
        // page and tag ids are sent as strings.
        HttpUtils.getInstance(mContext).getMarket("" + tagId, liveCode, "" + page, brand_ids, sale_price_min, sale_price_max, is_can_buy, has_video, new HomePageCallback((MarketActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Reads the body as a string once; it is logged and then parsed with Gson.
                String string = response.body().string();
                Log.d("TAG", "" + string);

                // The parsed response travels to the handler in the message, with its page and
                // tag, and the handler stores it in productMarketRes before updateUI reads it.
                return new Gson().fromJson(string, ShopBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                // Every error, a JSON parse failure included, posts message 1 to show the
                // no-network state and end the refresh.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                loadingDialog.dismiss();
                // page and tagId are the final parameters of this request, so the handler and
                // updateUI know which page and tag the response belongs to.
                Message message = new Message();
                message.what = 0;
                message.arg1 = page;
                message.arg2 = tagId;
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Applies a response on the main thread. It returns early once the activity is finishing;
     * otherwise it ends the refresh animations whatever the return code, but changes the list only
     * when the code is 0.
     */
    private void updateUI(int page, int tagId) {
        if (isFinishing()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        // A non-zero return code leaves the list, the tabs and the error views untouched.
        if (productMarketRes.getReturnCode() == 0) {
            // Page 1 resets paging to 1, adopts the tag, stores the data for share and hot brands,
            // and replaces the tab list.
            if (page == 1) {
                currentPage = 1;
                currentTagId = tagId;
                dataBean = productMarketRes.getData();
                tagBeans = productMarketRes.getData().getCategorys().getItem_data();
                // The share icon appears once there is a share image and liveCode is not "2";
                // nothing here hides it again.
                if (ObjectUtils.isNotEmpty(dataBean.getShare().getShare_image()) && !liveCode.equals("2")) {
                    iv_share.setVisibility(View.VISIBLE);
                }

                // This local list shadows the field. When the response has no items it stays
                // empty, so replaceAll clears the grid and the empty view is shown.
                List<Product.ItemData> productList = new ArrayList<>();
                if (dataBean.getProduct() != null && dataBean.getProduct().getItem_data() != null && dataBean.getProduct().getItem_data().size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                    productList = dataBean.getProduct().getItem_data();
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
                productMarketAdapter.replaceAll(productList);
                // The first load refreshes the tab strip with the new tagBeans; later page-1 loads
                // scroll the grid back to the top instead.
                if (isFirst) {
                    scrollIndicatorview.getAdapter().notifyDataSetChanged();
                    isFirst = false;
                } else {
                    rvList.smoothScrollToPosition(0);
                }
            } else {
                // Later pages append only when they have items, and only then does currentPage
                // move on.
                if (productMarketRes.getData().getProduct() != null && productMarketRes.getData().getProduct().getItem_data() != null && productMarketRes.getData().getProduct().getItem_data().size() > 0) {
                    productMarketAdapter.addAll(productMarketRes.getData().getProduct().getItem_data());
                    currentPage++;
                }


            }
            // Any successful response hides the no-network views and shows the content.
            content.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            netError.setVisibility(View.GONE);
        }
    }


    /**
     * ButterKnife routes the listed view ids here, and the switch picks the action by id.
     */
    @Override
    @OnClick({R.id.net_error, R.id.tv_clear, R.id.tv_chose_confirm, R.id.tv_chose_brand, R.id.iv_share, R.id.tv_chose_price,
            R.id.tv_10000, R.id.tv_2000, R.id.tv_20000, R.id.tv_40000, R.id.tv_5000, R.id.tv_beyond_40000, R.id.iv_search,
            2131297185})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // Builds the share payload from the share block of the last page-1 response.
                Map<String, String> objectMap = new HashMap<>();
                objectMap.put("linkUrl", dataBean.getShare().getShare_url());
                objectMap.put("title", dataBean.getShare().getShare_title());
                objectMap.put("thumb", dataBean.getShare().getShare_image());
                objectMap.put("description", dataBean.getShare().getShare_desc());
                ShareUtils shareUtils = new ShareUtils();
                // The share result callbacks do nothing.
                shareUtils.shareThis(MarketActivity.this, 1, objectMap, new ShareUtils.ShareListener() {
                    @Override
                    public void onShareSuccess(String hint) {
                    }

                    @Override
                    public void onShareFail(String hint) {
                    }
                });
                break;
            // The retry icon reloads page 1 of the current tag.
            case R.id.net_error:
                currentPage = 1;
                getProductMarketPage(1, currentTagId);
                break;
            // Clears only the two inputs; the price filter in use stays until a new range is
            // confirmed, the price label is tapped or the tab changes.
            case R.id.tv_clear:
                et_price_min.setText("");
                et_price_max.setText("");
                break;
            case R.id.tv_chose_confirm:
                // Both bounds are required, and max must be strictly greater than min. Equal or
                // reversed bounds are ignored without a message. Example: min 100, max 500 gives
                // the label "100—500". A price that is not a plain int is refused with a toast.
                try {
                if ("".equals(et_price_max.getText().toString()) || "".equals(et_price_min.getText().toString())) {
                    ToastUtil.normalInfo(mContext, "请填写完整最低价和最高价");
                } else if (Integer.parseInt(et_price_max.getText().toString()) > Integer.parseInt(et_price_min.getText().toString())) {
                    // Keeps the text as typed; the parse above only checks it.
                    sale_price_max = et_price_max.getText().toString();
                    sale_price_min = et_price_min.getText().toString();
                    cb_price.setChecked(false);
                    closeKeybord();
                    getProductMarketPage(1, currentTagId);
                    tv_chose_price.setVisibility(View.VISIBLE);
                    tv_chose_price.setText(sale_price_min + "—" + sale_price_max);
                }
                } catch (NumberFormatException e) {
                    ToastUtil.Infotoast(mContext, "数据异常");
                }
                break;
            // Tapping the price label removes the price filter and reloads.
            case R.id.tv_chose_price:
                sale_price_min = "";
                sale_price_max = "";
                tv_chose_price.setVisibility(View.GONE);
                getProductMarketPage(1, currentTagId);
                break;
            // Tapping the brand label removes the brand filter and reloads.
            case R.id.tv_chose_brand:
                brand_ids = "";
                tv_chose_brand.setVisibility(View.GONE);
                getProductMarketPage(1, currentTagId);
                break;
            // Each preset stores its bounds and lets chosePrice close the panel, reload and show
            // the label.
            case R.id.tv_2000:
                sale_price_min = "0";
                sale_price_max = "2000";
                chosePrice();
                break;
            case R.id.tv_5000:
                sale_price_min = "2000";
                sale_price_max = "5000";
                chosePrice();
                break;
            case R.id.tv_10000:
                sale_price_min = "5000";
                sale_price_max = "10000";
                chosePrice();
                break;
            case R.id.tv_20000:
                sale_price_min = "10000";
                sale_price_max = "20000";
                chosePrice();
                break;
            case R.id.tv_40000:
                sale_price_min = "20000";
                sale_price_max = "40000";
                chosePrice();
                break;
            case R.id.tv_beyond_40000:
                // An empty max means no upper bound; chosePrice then shows the label as the
                // minimum followed by "以上".
                sale_price_min = "40000";
                sale_price_max = "";
                chosePrice();
                break;
            case R.id.iv_search:
                Intent toSearch = new Intent(mContext, SearchActivity.class);
                startActivity(toSearch);
                break;

        }

    }

    /**
     * 价格选择
     */
    private void chosePrice() {
        // Expects sale_price_min and sale_price_max to be set already. Unchecking cb_price makes
        // its listener hide the panel, then page 1 is requested and the label is filled. Example:
        // the 5000 preset gives "2000—5000".
        cb_price.setChecked(false);
        closeKeybord();
        getProductMarketPage(1, currentTagId);
        tv_chose_price.setVisibility(View.VISIBLE);
        if ("".equals(sale_price_max)) {
            tv_chose_price.setText(sale_price_min + "以上");
        } else {
            tv_chose_price.setText(sale_price_min + "—" + sale_price_max);
        }
    }

    /**
     * 关闭软键盘
     */
    public void closeKeybord() {
        // Hides the keyboard using the decor view's window token, so it closes whichever input has
        // focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private int divider = 0;

    private void initDecortion() {
        divider = MiscUtil.dipToPx(mContext, 1);
        gridItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
//                获取位置
                int viewAdapterPosition = parent.getChildAdapterPosition(view);
                if (productMarketAdapter.getItemViewType(viewAdapterPosition) != 0) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view
                            .getLayoutParams();
                    int spanIndex = layoutParams.getSpanIndex();
                    outRect.bottom = divider * 6;
                    if (spanIndex == 0) {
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

    private BrandListAdapter adapter;
    /**
     * Backing list of the brand adapter; the letter index and brand clicks both find entries in it
     * by position.
     */
    List<ShopBean.ShopData.Condition.Brands.ItemData.Sort.BrandList> labl;

    private void initBrand() {
        labl = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_brand.setLayoutManager(layoutManager);
        //全部品牌首字母
        cv_brand.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char c) {
                // Scans for the first brand whose first_char begins with the touched letter and
                // scrolls it to the top of the list; if none matches, the list does not move.
                for (int i = 0; i < labl.size(); i++) {
                    if (labl.get(i).getFirst_char().charAt(0) == c) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(final String indexChar) {
            }
        });
        // The sticky header decoration is built on the same adapter, so headers follow the same
        // list.
        adapter = new BrandListAdapter(labl);
        rv_brand.setAdapter(adapter);
        rv_brand.addItemDecoration(new StickyHeaderDecoration(adapter));
        adapter.setOnItemClickListener(new BrandListAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Choosing a brand closes the brand panel, shows its name in the label, stores its
                // id as the filter and reloads page 1.
                cb_brand.setChecked(false);
                tv_chose_brand.setVisibility(View.VISIBLE);
                tv_chose_brand.setText(labl.get(position).getName());
                brand_ids = labl.get(position).getBrand_id() + "";
                getProductMarketPage(1, currentTagId);
            }
        });
        //热门品牌
        gv_brand_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hot brands are read from the last page-1 data by grid position, and then handled
                // the same way as a pick from the full list.
                cb_brand.setChecked(false);
                tv_chose_brand.setVisibility(View.VISIBLE);
                tv_chose_brand.setText(dataBean.getCondition().getBrands().getItem_data().getHot().get(position).getName());
                brand_ids = dataBean.getCondition().getBrands().getItem_data().getHot().get(position).getBrand_id() + "";
                getProductMarketPage(1, currentTagId);
            }
        });
    }
}
