/*
 * Shows a campaign's product grid with an optional banner header, loading pages from the server
 * through HttpUtils.getSpecialSubject. initWidget sets up the pull-to-refresh layout, the grid and
 * the banner, then requests page 1. Every request goes through getProductMarketPage, whose
 * callback posts a message to handler; the handler stores the response in productMarketRes and
 * then calls updateUI or shows the no-network state. currentPage, productMarketRes and dataBean
 * are shared between these steps: page 1 replaces the list and dataBean, and later pages append.
 * Event bus subscriptions, registered in onCreate and dropped in onDestroy, finish the screen or
 * pass a WxRes code to a helper.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ProductMarketAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.Product;
import live.feiyu.app.bean.ShopBean;
import live.feiyu.app.decoration.GridSectionAverageGapItemDecoration;
import live.feiyu.app.event.WxRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ShareUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.header.SinaRefreshView;

public class SpecialSubjectActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.fa_top)
    FloatingActionButton fa_top;
    @BindView(R.id.fa_top_find)
    FloatingActionButton fa_top_find;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;
    @BindView(R.id.net_error)
    ImageView netError;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.content)
    LinearLayout content;
    /**
     * Last page shown in the grid. A page-1 response resets it to 1, and a later page increments
     * it only when that page brings items, so load-more asks for currentPage + 1.
     */
    private int currentPage = 1;
    /**
     * Backing list handed to the adapter at construction; later content changes go through the
     * adapter's replaceAll and addAll.
     */
    private List<Product.ItemData> productList;

    private ProductMarketAdapter productMarketAdapter;
    /**
     * The last response handled. The handler stores each message's response here before updateUI
     * reads it; the error branch reads it too.
     */
    private ShopBean productMarketRes;
    private LoadingDialog loadingDialog;
    /**
     * Payload of the last successful page-1 response, holding the title, carousel and share data;
     * null until one arrives.
     */
    private ShopBean.ShopData dataBean;
    /**
     * Campaign to load, taken from the intent's campaign_id extra, with a fixed fallback when the
     * extra is absent.
     */
    private String campaign_id = "";
    /**
     * Set to false by the first page-1 update, so only later page-1 results scroll the grid back
     * to the top.
     */
    private boolean isFirst = true;
    /**
     * Lets the full-screen error view appear at most once while no response has been handled.
     */
    private boolean isShowErro = true;
    /**
     * what 0 carries the response in obj and the requested page in arg1; what 1 signals an error.
     * Built with the no-argument constructor, it runs on the looper of the thread that creates the
     * activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    productMarketRes = (ShopBean) msg.obj;
                    updateUI(msg.arg1);
                    break;
                case 1:
                    ToastUtil.normalInfo(mContext, "当前无网络连接");
                    loadingDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    // With an earlier response the old content stays visible; otherwise the error
                    // view is shown, but only once.
                    if (productMarketRes != null) {
                        content.setVisibility(View.VISIBLE);
                        llNoNet.setVisibility(View.GONE);
                        netError.setVisibility(View.GONE);
                    } else if (isShowErro) {
                        content.setVisibility(View.GONE);
                        llNoNet.setVisibility(View.VISIBLE);
                        netError.setVisibility(View.VISIBLE);
                        isShowErro = false;
                    }
                    // Both indicators end here too, or the pull header and the load-more footer
                    // would keep spinning after a failure.
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    break;
            }
        }
    };
    /**
     * Banner header layout, inflated once and re-added to the adapter whenever a page-1 response
     * has a carousel.
     */
    View top;
    Banner convenientBanners;
    /**
     * Carousel items of the last page-1 response; the banner click listener indexes into this list
     * by position.
     */
    List<MineNewRes.DataBean.BannerMyBean> lsBanner = new ArrayList<>();
    /**
     * Stays null when the stored follow-pop flag is already set; the adapter and onWxLoginEvent
     * both receive it in that state.
     */
    GoGongzhongUtil goGongzhongUtil;

    @Override
    public void setRootView() {
        super.setRootView();
        this.setContentView(R.layout.act_special_subject);
    }

    @Override
    public void initWidget() {
        titleBack.setVisibility(View.VISIBLE);
        titleName.setText("专题");
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
            goGongzhongUtil = new GoGongzhongUtil(mContext, "follow");
        }
        // Shown before the first request and dismissed by either handler branch.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        final SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setBottomHeight(0);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setAutoLoadMore(true);
        // Refresh resets the page to 1. Load-more asks for the page after the last one that
        // returned items; for example, currentPage 2 requests page 3.
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                currentPage = 1;
                getProductMarketPage(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getProductMarketPage(currentPage + 1);
            }
        });
        productList = new ArrayList<>();
        // Two-column grid; the scroll listener below casts it to LinearLayoutManager, which
        // GridLayoutManager extends.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvList.addItemDecoration(new GridSectionAverageGapItemDecoration(50, 50, 50, 50));
        productMarketAdapter = new ProductMarketAdapter(R.layout.home_page_product_item, productList, goGongzhongUtil);
        // Inflated against the list's parent with attachToRoot false, so it gets matching layout
        // params but is attached only as an adapter header.
        top = getLayoutInflater().inflate(R.layout.banner_market, (ViewGroup) rvList.getParent(), false);
        convenientBanners = top.findViewById(R.id.convenientBanners);
        convenientBanners.setBannerStyle(1);
        convenientBanners.setIndicatorGravity(6)
                .setDelayTime(3000);
        rvList.setAdapter(productMarketAdapter);
        // Read before the first request, because getProductMarketPage sends campaign_id with every
        // call.
        campaign_id = getIntent().getStringExtra("campaign_id");
        if (campaign_id == null) {
            campaign_id="10041";
        }
        getProductMarketPage(currentPage);

        fa_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int currentPositon = manager.findFirstVisibleItemPosition();
                View firstItemView = recyclerView.getLayoutManager().findViewByPosition(currentPositon);
                if (firstItemView != null) {
                    int firstItemHeight = firstItemView.getHeight();
                    // The scroll offset is estimated by assuming every row has the first visible
                    // item's height. Example: position 3, height 200 and top -50 give 600 + 50 =
                    // 650, at least 200, so the buttons show. At position 0 the offset is just
                    // -top, which stays below one height while that item is visible, so they hide.
                    int topLevelPositon = currentPositon * firstItemHeight;
                    int firstItemBottom = firstItemView.getTop();
                    if (topLevelPositon - firstItemBottom >= firstItemHeight) {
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
     * Passes the event's code to the helper together with the helper's stored callback bean;
     * ignored when the helper was never created.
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
        // Pairs with the unregister in onDestroy; both subscriber methods run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests one page for campaign_id. The page travels in the success message, so updateUI can
     * tell a first page from an appended one.
     */
    private void getProductMarketPage(final int page) {
        HttpUtils.getInstance(mContext).getSpecialSubject(campaign_id, page + "", new HomePageCallback(SpecialSubjectActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read as a string, logged, and mapped onto ShopBean with Gson.
                String json = response.body().string();
                Log.d("TAG", json + "");
                Gson gson = new Gson();
                return gson.fromJson(json, ShopBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Every error, a parse failure included, shows the no-network state.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Results reach the UI only through handler, so productMarketRes and the views are
                // touched on the handler's thread.
                Message message = new Message();
                message.what = 0;
                message.arg1 = page;
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * The parameter shadows the field, which is reached as this.currentPage. When the return code
     * is not 0 the list is left alone, but the dialog, the progress bar and the refresh indicators
     * are still closed.
     */
    private void updateUI(int currentPage) {
        // A response that arrives after finish() is dropped before any view is touched.
        if (isFinishing()) {
            return;
        }
        loadingDialog.dismiss();
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        if (productMarketRes.getReturnCode() == 0) {
            if (currentPage == 1) {
                // A page-1 result resets paging even when it comes from onResume or the retry
                // button rather than a pull to refresh.
                this.currentPage = 1;
                dataBean = productMarketRes.getData();
                // An empty title keeps the current text, which starts as the heading set in
                // initWidget.
                if (!"".equals(dataBean.getData_info().getTitle())) {
                    titleName.setText(dataBean.getData_info().getTitle());
                }
                // This local list shadows the field. Without product data it stays empty, so
                // replaceAll clears the grid and a toast explains why.
                List<Product.ItemData> productList = new ArrayList<>();
                if (dataBean.getProduct() != null) {
                    productList = dataBean.getProduct().getItem_data();
                } else {
                    ToastUtil.Errortoast(mContext, "当前没有符合条件的商品");
                }

                // The header is removed before it is added, so repeated refreshes never stack two
                // copies of the banner.
                if (dataBean.getData_info().getCarousel() != null) {
                    productMarketAdapter.removeAllHeaderView();
                    productMarketAdapter.addHeaderView(top);
                    lsBanner = dataBean.getData_info().getCarousel();
                    convenientBanners.setImages(lsBanner).setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, View imageView) {
                            loadAdImage(context, path, (ImageView) imageView);
                        }

                        public void loadAdImage(Context context, Object path, ImageView imageView) {
                            GlideLoader.AdGlide(context, ((MineNewRes.DataBean.BannerMyBean) path).getImage(), imageView);
                        }
                    }).setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The position indexes lsBanner, the list given to the banner, and
                            // that item's app_url is opened as an in-app scheme.
                            String wm = lsBanner.get(position).getApp_url();
                            WmbbUtils.openWmbbScheme(mContext, wm);
                        }
                    }).start();
                } else {
                    productMarketAdapter.removeHeaderView(top);
                }
                productMarketAdapter.replaceAll(productList);
                // The first load leaves the scroll position alone; any later page-1 result jumps
                // back to the top.
                if (isFirst) {
                    isFirst = false;
                } else {
                    rvList.smoothScrollToPosition(0);
                }
            } else {
                // A missing or empty later page appends nothing and leaves currentPage unchanged,
                // so the next load-more asks for the same page again. For example, if page 3 comes
                // back empty, currentPage stays 2.
                if (productMarketRes.getData().getProduct() != null &&
                        productMarketRes.getData().getProduct().getItem_data() != null &&
                        productMarketRes.getData().getProduct().getItem_data().size() > 0) {
                    productMarketAdapter.addAll(productMarketRes.getData().getProduct().getItem_data());
                    this.currentPage++;
                }
            }
            // The content is restored and the error views hidden only for a response with return
            // code 0.
            content.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            netError.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.ll_go_net, R.id.net_error, R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // dataBean is set only by a successful first-page response; until then there is
                // nothing to share.
                if (dataBean == null) {
                    break;
                }
                Map<String, String> params = new HashMap<>();
                // Share values come from the share block of the last page-1 payload.
                params.put("linkUrl", dataBean.getShare().getShare_url());
                params.put("title", dataBean.getShare().getShare_title());
                params.put("thumb", dataBean.getShare().getShare_image());
                params.put("description", dataBean.getShare().getShare_desc());
                ShareUtils shareUtils = new ShareUtils();
                shareUtils.shareThis(SpecialSubjectActivity.this, 1, params, new ShareUtils.ShareListener() {
                    @Override
                    public void onShareSuccess(String s) {

                    }

                    @Override
                    public void onShareFail(String s) {

                    }
                });
                break;
            case R.id.ll_go_net:
                break;
            case R.id.net_error:
                // Paging is reset before the reload, so a later load-more continues from page 2.
                currentPage = 1;
                getProductMarketPage(currentPage);
                break;
        }
    }
    /**
     * 关闭键盘
     */
    public void closeKeybord() {
        // Hides the keyboard using the decor view's window token, so it works whichever view holds
        // focus; nothing happens when the input method service is unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Any GoHomeEvent finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is moved from 2 to 3 before the reload, so page 1 is fetched once per change of
        // the flag rather than on every resume.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            getProductMarketPage(1);
        }
    }
}
