/*
 * Builds the home screen. First it reads a cached home response, then fetches the home layout and
 * a separate product section, and turns the result into an ordered list of section beans for
 * HomeDataAdapter. Loading runs as a chain: getNewHomeData fills dataBeanList, then calls
 * getNewHomeProductData, which starts httpUpdate and posts message 0 so the main-thread handler
 * hides the loading state and calls updateUI. Fields such as homeData, dataBeanList, updateRes and
 * homePopBean are written in parseNetworkResponse callbacks and read later by onSuccess, click
 * handlers and popups, so those paths depend on the matching request having finished. Each resume
 * reloads the floating assistant avatar; each time the fragment becomes visible it also requests
 * the home popup and refreshes the cart badge. EventBus events trigger a refresh, a scroll to the
 * top or a banner popup.
 */
package live.feiyu.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jaldavik.chaui.hyutil.MyBaseBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.activity.CartActivity;
import live.feiyu.app.activity.ConpousListActivity;
import live.feiyu.app.activity.GoGongzhongUtil;
import live.feiyu.app.activity.MyNeedActivity;
import live.feiyu.app.activity.NetErroractivity;
import live.feiyu.app.activity.ReservedActivity;
import live.feiyu.app.activity.SearchActivity;
import live.feiyu.app.adapter.HomeDataAdapter;
import live.feiyu.app.adapter.PopConpousAdapter;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallBackBean;
import live.feiyu.app.bean.HomeBaseResponse;
import live.feiyu.app.bean.HomeItemData;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.HomePopBean;
import live.feiyu.app.bean.HomeResponse;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.SystemUpdateRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.downloadapk.DownloadApkUtil;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.event.HomeBanner2Event;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.feiyulog.FYconfigure;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LifeUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ScreenUtils;
import live.feiyu.app.utils.ShareUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.UpdateUtils;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.header.SinaRefreshView;
import live.feiyu.mylibrary.bases.BaseLazyFragment;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * Extends BaseLazyFragment, which supplies mContext, mActivity and the initView and setLayoutId
 * hooks overridden below. Every request callback casts mContext to MainActivity, so the fragment
 * must be hosted by that activity or the cast throws.
 */
public class CMSFragment extends BaseLazyFragment {
    @BindView(R.id.iv_home_header)
    ImageView iv_home_header;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.skeleton_container)
    LinearLayout skeleton_container;
    @BindView(R.id.fl_top_butler)
    FrameLayout fl_top_butler;
    @BindView(R.id.fa_top_butler)
    CircleImageView fa_top_butler;
    @BindView(R.id.fa_top)
    FloatingActionButton fa_top;
    @BindView(R.id.fa_top_find)
    FloatingActionButton fa_top_find;
    @BindView(R.id.fa_top_reserved)
    FloatingActionButton fa_top_reserved;
    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;
    @BindView(R.id.fl_cart)
    FrameLayout fl_cart;
    @BindView(R.id.iv_share_home)
    ImageView iv_share_home;
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;
    @BindView(R.id.net_error)
    ImageView netError;
    @BindView(R.id.ll_go_net)
    LinearLayout llGoNet;
    @BindView(R.id.tv_bottom_new)
    TextView tv_bottom_new;
    @BindView(R.id.iv_coupons)
    ImageView iv_coupons;
    @BindView(R.id.ll_home_all)
    LinearLayout ll_home_all;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    Unbinder unbinder;

    private HomeResponse homeData;
    private HomeDataAdapter homeCMSAdapter;
    private ACache aCache;
    private int currentPage = 1;
    /**
     * Set to the height of the first visible row on every scroll callback.
     */
    private int currentItemHight = 0;
    /**
     * Holds the most recently created popup from showPopupWindow or showPopupWindow2. The click
     * listeners read this field when tapped, so they dismiss whichever window was created last.
     */
    private PopupWindow mActWindow;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. It
     * receives the avatar update and the delayed opening of the coupon list.
     */
    Handler handler2 = new Handler();
    /**
     * Starts at "-1" so the first response whose living_sort differs stores its schedule. For
     * example, a first response with "3" is stored; a later response that still carries "3" leaves
     * the stored schedule alone.
     */
    private String living_sort = "-1"; //直播列表的排序值

    private HomeResponse.DataBean.LivingScheduleBean livingScheduleBean; // 直播列表, 用來缓存

    private HomeResponse.DataBean dataBean;
    /**
     * Sections in display order. It is cleared at the start of each successful home response and
     * handed to the adapter when message 0 arrives.
     */
    private List<HomeBaseResponse> dataBeanList;
    /**
     * Null until httpUpdate has parsed a response. The coupon click handlers and the coupon claim
     * callbacks read its take_coupon and take_coupon_activity entries.
     */
    private SystemUpdateRes updateRes;
    BaseCallBackBean baseCallBackBean;
    GoGongzhongUtil goGongzhongUtil;
    /**
     * Static, so it can be read without a fragment instance. It is set only when a response
     * carries a non-empty banner, so an empty banner keeps the previous value.
     */
    public static HomeResponse.DataBean.ConsignmentNoviceBanner consignmentNoviceBanner;

    private LoadingDialog loadingDialog;
    private HomeResponse productHomeResponse = null;
    /**
     * Main-thread dispatcher for load results. Message 0 renders with msg.obj as the refresh flag,
     * 1 shows the no-network state, and 2 only replaces the adapter rows. dispatchMessage is
     * overridden, so the dialog dismissal, skeleton hiding and ad check below run for every
     * message, including codes that match no case, such as 3.
     */
    private Handler handler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // loadingDialog is created in initView before the first request, so it exists by the
            // time any message arrives.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            skeleton_container.setVisibility(View.GONE);
            switch (msg.what) {
                case 0:
                    updateUI((Boolean) msg.obj);
                    break;
                case 1:
                    ToastUtil.normalInfo(mContext, "当前无网络连接");
                    try {
                        // A message can arrive after the activity has started finishing; returning
                        // here skips touching its views.
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        // homeData is non-null when a cached or earlier response exists. The list
                        // then stays visible under the no-network banner; otherwise the list is
                        // hidden and the error image is shown, and tapping it retries the load.
                        if (homeData != null) {
                            llNoNet.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                            updateUI((Boolean) msg.obj);
                        } else {
                            llNoNet.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            netError.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    // Replaces the adapter rows with dataBeanList without touching the header
                    // image or the share icon.
                    updateProduct();
                    break;
            }
            // Runs after every message while MainActivity.adUrl is set. The first open 3000 ms
            // later clears it, so the ad link opens once.
            if (!TextUtils.isEmpty(MainActivity.adUrl)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(MainActivity.adUrl)) {
                            WmbbUtils.openWmbbScheme(mContext, MainActivity.adUrl);
                            MainActivity.adUrl = "";
                        }
                    }
                }, 3000);
            }
        }
    };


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

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {
        super.initView(view);
        fl_top_butler.bringToFront();
        // Created before getNewHomeData runs, because that method and the handler both use it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        aCache = ACache.get(mContext);
        long i = System.currentTimeMillis();
        // Uses the same key that the refresh paths write to. The value is null when nothing is
        // cached, and the network-error case chooses its layout based on that.
        homeData = (HomeResponse) aCache.getAsObject("api/appHome/index1");
        // The follow helper is built only while the follow prompt has not yet been recorded as
        // shown; otherwise the adapter receives null.
        if (!SharedPreferencesUtils.getInstance(mContext).getIsPopFollow()) {
            goGongzhongUtil = new GoGongzhongUtil(mContext, "follow");
        }

        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollBottomShow(false);
        // Only pull-to-refresh is active; onLoadMore is left empty because the page is loaded in a
        // single pass.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pulled refresh replaces the adapter rows and rewrites the cache.
                getNewHomeData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        dataBeanList = new ArrayList<>();
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty, which is why the first load can append rows with addAll
        // instead of replacing them.
        homeCMSAdapter = new HomeDataAdapter(mContext, new ArrayList<>(), goGongzhongUtil);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(homeCMSAdapter);
        // The initial load runs in non-refresh mode. It appends rows and never writes the cache.
        getNewHomeData(false);
        fa_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvList.smoothScrollToPosition(0);
            }
        });
        fl_top_butler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is shown only while cwmServiceWechat holds an avatar (see the scroll
                // listener), so the dialog receives the parsed assistant data.
                DialogControl.openWechatDialog(mContext, cwmServiceWechat, "1");
            }
        });
        fa_top_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is stored as the string "true", not as a boolean.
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
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Estimates the distance scrolled as position times the first row's height minus
                // its top offset, which assumes equal row heights. Example: position 0, top -150,
                // height 400 gives 150, which is below 400, so the buttons hide. Position 2, top
                // -50, height 400 gives 850, so they show.
                int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                View firstVisiableChildView = recyclerView.getLayoutManager().findViewByPosition(firstVisiblePosition);
                if (firstVisiableChildView == null) return;
                int itemHeight = firstVisiableChildView.getHeight();
                currentItemHight = itemHeight;
                if ((firstVisiblePosition) * itemHeight - firstVisiableChildView.getTop() < itemHeight) {
                    fa_top.hide();
                    fa_top_reserved.hide();
                    fl_top_butler.setVisibility(View.GONE);
                } else {
                    fa_top.show();
                    fa_top_reserved.show();
                    // The assistant shortcut appears only when the latest getPopCwmService
                    // response carried a non-empty avatar.
                    if (baseBean != null && cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getAvater_image())) {
                        fl_top_butler.setVisibility(View.VISIBLE);
                    } else {
                        fl_top_butler.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private BaseBean<MineNewRes.CwmServiceWechat> baseBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;

    /**
     * Clears the previous result before requesting, so a stale avatar cannot be shown while the
     * request is in flight. The response is parsed into baseBean and cwmServiceWechat, and
     * onSuccess then updates the view through handler2.
     */
    private void getPopCwmService() {
        baseBean = null;
        cwmServiceWechat = null;
        HttpUtils.getInstance(mContext).getPopCwmService_V555("2", "2", new HomePageCallback((MainActivity) mContext) {
            @Override
            public void onSuccess(Object response, int id) {
                handler2.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getAvater_image())) {
                            // Skips the image load once the hosting activity is destroyed.
                            if (!LifeUtils.isDestroy(mActivity)) {
                                GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), fa_top_butler);
                            } else {
                                return;
                            }
                        } else {
                            fl_top_butler.setVisibility(View.GONE);
                        }
                    }
                });
            }


            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String responseBody = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseBean = gson.fromJson(responseBody, type);
                if (baseBean != null) {
                    cwmServiceWechat = baseBean.getData();
                }
                return cwmServiceWechat;
            }
        });
    }

    /**
     * Shows the loading dialog only while the skeleton is still visible, that is, until the first
     * result has been handled. Later loads rely on the pull-to-refresh header instead.
     */
    private void getNewHomeData(boolean isReFresh) {
        if (skeleton_container.getVisibility() == View.VISIBLE) {
            loadingDialog.show();
        }
        HttpUtils.getInstance(mContext).getNewHomeData(new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String resultBodyStr = response.body().string();
                homeData = new Gson().fromJson(resultBodyStr, HomeResponse.class);
                // homeData is replaced even when the code is not 0. Only a refresh that returns
                // code 0 is written to the cache.
                if (homeData.getCode() == 0 && isReFresh) {
                    aCache.remove("api/appHome/index1");
                    aCache.put("api/appHome/index1", homeData, 8640000);
                }
                return homeData;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any failure of the home request goes to the no-network state.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Sections are added in a fixed order: carousel, ensure ad, leek (only when
                // is_show is 1), three ads, live master, living schedule, future schedule,
                // product. The novice banner is not added as a row; it is kept in the static field
                // and read from homeData when banner events arrive.
                if (homeData.getCode() == 0) {
                    dataBeanList.clear();
                    if (homeData.getData().getCarousel() != null && homeData.getData().getCarousel().getItem_data() != null && homeData.getData().getCarousel().getItem_data().size() > 0) {
                        dataBeanList.add(homeData.getData().getCarousel());//首页轮播图
                    }
                    if (homeData.getData().getEnsure_ad() != null) {
                        dataBeanList.add(homeData.getData().getEnsure_ad());
                    }
                    if (homeData.getData().getConsignment_novice_banner() != null && homeData.getData().getConsignment_novice_banner().getItem_data() != null && homeData.getData().getConsignment_novice_banner().getItem_data().size() > 0) {
                        consignmentNoviceBanner = homeData.getData().getConsignment_novice_banner();
                    }
                    if (homeData.getData().getLeek() != null && homeData.getData().getLeek().getIs_show() == 1) {
                        dataBeanList.add(homeData.getData().getLeek());
                    }
                    if (homeData.getData().getThree_ads() != null) {
                        dataBeanList.add(homeData.getData().getThree_ads());
                    }
                    if (homeData.getData().getLive_master() != null) {
                        dataBeanList.add(homeData.getData().getLive_master());
                    }
                    // living_sort 变化时, 缓存新的直播列表
                    if (!living_sort.equals(homeData.getData().getLiving_sort())) {
                        living_sort = homeData.getData().getLiving_sort();
                        livingScheduleBean = homeData.getData().getLiving_schedule();
                    }
                    HomeResponse.DataBean.LivingScheduleBean living_schedule = homeData.getData().getLiving_schedule();// 直播列表
                    if (living_schedule != null && living_schedule.getItem_data() != null && living_schedule.getItem_data().size() > 0) {
                        dataBeanList.add(living_schedule);
                    }
                    HomeResponse.DataBean.FutureScheduleBean future_schedule = homeData.getData().getFuture_schedule();
                    // Both the today and tomorrow lists must be non-null, and at least one must be
                    // non-empty. For example, today empty and tomorrow with one item adds the
                    // section; today null skips it.
                    if (future_schedule != null && future_schedule.getItem_data().getToday() != null && future_schedule.getItem_data().getTomorrow() != null) {
                        if (future_schedule.getItem_data().getToday().size() > 0 || future_schedule.getItem_data().getTomorrow().size() > 0) {
                            dataBeanList.add(homeData.getData().getFuture_schedule());
                        }
                    }
                    HomeResponse.DataBean.ProductBean product = homeData.getData().getProduct();
                    if (product != null && product.getItem_data() != null && product.getItem_data().size() > 0) {
                        dataBeanList.add(homeData.getData().getProduct());// 商品列表
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefreshing();
                    }
                }
                // Always chains to the product request, even when the code is not 0. The render
                // message is sent only from that request's success path.
                getNewHomeProductData(isReFresh);
            }
        });
    }

    /**
     * Second stage of loading. The returned product section replaces the one in homeData, is
     * appended to dataBeanList after the sections from the first stage, and on refresh the cache
     * is rewritten so it includes that section.
     */
    private void getNewHomeProductData(boolean isReFresh) {
        HttpUtils.getInstance(mContext).getNewHomeProductData(new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String resultBodyStr = response.body().string();
                productHomeResponse = new Gson().fromJson(resultBodyStr, HomeResponse.class);
                return productHomeResponse;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A JSON parse error sends message 3, which only dismisses the dialog, hides the
                // skeleton and runs the ad check. Any other error shows the no-network state.
                if (!(e instanceof JsonSyntaxException)) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (productHomeResponse.getCode() == 0) {
                    if (productHomeResponse.getData().getProduct() != null) {
                        homeData.getData().setProduct(productHomeResponse.getData().getProduct());
                        if (isReFresh) {
                            aCache.remove("api/appHome/index1");
                            aCache.put("api/appHome/index1", homeData, 8640000);
                        }
                        dataBeanList.add(productHomeResponse.getData().getProduct());
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefreshing();
                    }
                }
                // On every product success the system config is requested again, then message 0 is
                // posted with the refresh flag boxed into msg.obj.
                httpUpdate();
                Message message = new Message();
                message.what = 0;
                message.obj = isReFresh;
                handler.sendMessage(message);
            }
        });
        // Runs as soon as the request is queued, not in its callback. The coupon icon's background
        // must be an AnimationDrawable, or this cast throws.
        AnimationDrawable drawable = (AnimationDrawable) iv_coupons.getBackground();
        drawable.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void updateProduct() {
        homeCMSAdapter.replaceAll(dataBeanList);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void updateUI(boolean isReFresh) {
        GlideLoader.AdGlide(mContext, homeData.getData().getHome_img(), iv_home_header);
        if (ObjectUtils.isNotEmpty(homeData.getData().getShare())) {
            if (ObjectUtils.isNotEmpty(homeData.getData().getShare().getShare_image())) {
                iv_share_home.setVisibility(View.VISIBLE);
            } else {
                iv_share_home.setVisibility(View.GONE);
            }
        }
        if (homeData == null) return;
        if (homeData.getReturnCode() == 0) {
            // addAll is reached only through the first load from initView, while the adapter is
            // still empty, so rows are not appended twice.
            if (isReFresh) {
                homeCMSAdapter.replaceAll(dataBeanList);
            } else {
                homeCMSAdapter.addAll(dataBeanList);
            }
            refreshLayout.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            netError.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.net_error, R.id.ll_no_net, R.id.iv_coupons, R.id.iv_share_home, R.id.tv_bottom_new, R.id.fl_cart, R.id.iv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.net_error:
                // Retrying always runs in refresh mode, so a successful result replaces the rows
                // and is cached.
                loadingDialog.show();
                currentPage = 1;
                getNewHomeData(true);
                break;
            case R.id.ll_no_net:
                startActivity(new Intent(mContext, NetErroractivity.class));
                break;
            case R.id.iv_share_home:
                // The share payload is built from homeData's share object, so tapping requires a
                // loaded response with share data.
                Map<String, String> map = new HashMap<>();
                map.put("linkUrl", homeData.getData().getShare().getShare_url());
                map.put("title", homeData.getData().getShare().getShare_title());
                map.put("thumb", homeData.getData().getShare().getShare_image());
                map.put("description", homeData.getData().getShare().getShare_desc());
                ShareUtils shareUtils = new ShareUtils();
                shareUtils.shareThis(getActivity(), 1, map, new ShareUtils.ShareListener() {
                    @Override
                    public void onShareSuccess(String data) {

                    }

                    @Override
                    public void onShareFail(String data) {

                    }
                });
                break;
            case R.id.tv_bottom_new:
                // Popup type "1" means a tap claims the new-user coupon through getNewCoupons. It
                // needs updateRes from httpUpdate.
                if (ObjectUtils.isNotEmpty(updateRes.getData().getTake_coupon().getImage())) {
                    showPopupWindow(updateRes.getData().getTake_coupon().getImage(), "1");
                }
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
            case R.id.iv_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.iv_coupons:
                // Popup type "2" means a tap claims the activity coupon whose activity_no comes
                // from updateRes.
                if (ObjectUtils.isNotEmpty(updateRes.getData().getTake_coupon_activity().getImage())) {
                    showPopupWindow(updateRes.getData().getTake_coupon_activity().getImage(), "2");
                }
                break;
        }
    }

    /**
     * 开播后会有信息传递过来
     *
     * @param messageEvent 自定义事件类
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(HomeLivingRefreshEvent messageEvent) {
        // Sent when a broadcast starts; a full refresh picks up the new living schedule.
        getNewHomeData(true);
    }

    /**
     * 轮播图2的点击事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onBanner2ClickEvent(HomeBanner2Event event) {
        // The click position indexes the novice banner items of the current homeData. Event "2"
        // shows the request image and any other event shows the jump image. No popup appears when
        // the chosen image is empty.
        HomeItemData data = homeData.getData().getConsignment_novice_banner().getItem_data().get(event.getClickPosition());
        String event_type = data.getEvent();
        if (data != null) {
            String imgurl = "";
            if (event_type.equals("2")) {
                imgurl = data.getRequest_image();
            } else {
                imgurl = data.getJump_image();
            }
            if (!TextUtils.isEmpty(imgurl)) {
                showPopupWindow2(data.getJump_url(), data.getRequest_url(), event_type, imgurl);
            }
        }

    }

    /**
     * 接收返回顶部按钮的传递过来的收据
     *
     * @param messageEvent 自定义事件类
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFreshEvent(FreshEvent messageEvent) {
        // Scrolls back to the top when another component asks for it.
        rvList.smoothScrollToPosition(0);
    }

    // 显示弹窗

    public void showPopAll() {
        // Chooses the popup by popwin_type. Type 1 prompts for an app update: the isDiff path goes
        // through UpdateUtils with the force string, otherwise DownloadApkUtil is forced when
        // force is "1". Type 11 shows an image popup whose tap target is the URL. Types 3 and 5
        // show CouponPopupView. Any other type shows nothing.
        HomePopBean.HomePopData popwin_data = homePopBean.getData().getPopwin_data();
        if (homePopBean.getData().getPopwin_type() == 1) {
            String fileName = "feiyu.apk";
            String apkUrl = popwin_data.getUrl();
            if (homePopBean.getData().isDiff()) {
                String isForce = popwin_data.getForce();
                String title = popwin_data.getTitle();
                String text = popwin_data.getText();
                UpdateUtils.progressVersion(mContext, isForce, apkUrl, title, text);
            } else {
                new DownloadApkUtil(mContext, "1".equals(popwin_data.getForce())).conmmenUpdate(fileName, apkUrl, popwin_data.getTitle(), popwin_data.getText());
            }
        } else if (homePopBean.getData().getPopwin_type() == 11) {
            // The URL is passed as the popup type. Because it is neither "1" nor "2", a tap opens
            // it as a scheme link, or stores it for after login.
            showPopupWindow(popwin_data.getImage(), popwin_data.getUrl());
        } else if (homePopBean.getData().getPopwin_type() == 3 || homePopBean.getData().getPopwin_type() == 5) {
            new XPopup.Builder(mContext)
                    .b(false).a(false).c(false).d(false)
                    .a(new CouponPopupView(mContext))
                    .show();
        }
    }


    /**
     * Once isShow has been cleared, this method shows nothing more for this fragment instance,
     * since nothing here sets it back.
     */
    private void showPopupWindow(String url, String type) {
        if (!isShow) return;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popuplayout_act, null);
        mActWindow = new PopupWindow(view,
                ScreenUtils.getScreenWidth(mContext), ScreenUtils.getStatusHeight(mContext), true);
        mActWindow.setContentView(view);
        mActWindow.setOutsideTouchable(true);
        mActWindow.setFocusable(true);
        ImageView ig_delete = (ImageView) view.findViewById(R.id.ig_delete);
        ImageView act_click = (ImageView) view.findViewById(R.id.act_click);
        GlideLoader.GlideHeadOptions(mContext, url, act_click);
        ig_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActWindow.dismiss();
            }
        });

        act_click.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Type "1" claims the new-user coupon, "2" claims the activity coupon, and
                // anything else is opened as a scheme link. A logged-out tap on a link stores it
                // in MainActivity.intentUrl, stops further image popups and opens login.
                if (ObjectUtils.isNotEmpty(type)) {
                    if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                        MobclickAgent.onEvent(mContext, "Click_active_popups");
                        if ("1".equals(type)) {
                            getNewCoupons();
                        } else if ("2".equals(type)) {
                            getCommenCoupons(updateRes.getData().getTake_coupon_activity().getActivity_no());
                        } else {
                            WmbbUtils.openWmbbScheme(mContext, type);
                        }
                    } else {
                        if (!"2".equals(type) && !"1".equals(type)) {
                            MainActivity.intentUrl = type;
                            isShow = false;
                        }
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                        mContext.startActivity(intent);// 启动
                    }
                }
                mActWindow.dismiss();
            }
        });

        // Disabling clipping lets the popup window extend past the screen bounds.
        mActWindow.setClippingEnabled(false);
        if (!mActWindow.isShowing()) {
            mActWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            mActWindow.showAtLocation(ll_home_all, Gravity.CENTER, 0, 0);
            mActWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    /**
     * Uses the same layout as showPopupWindow but hides the delete row and shows two overlay
     * views, one to close and one to act. A trimmed type of "1" opens jump_url; any other type
     * claims through getSideBannerData, with request_url as the activity number.
     */
    private void showPopupWindow2(String jump_url, String requse_url, String type, String url) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popuplayout_act, null);
        mActWindow = new PopupWindow(view,
                ScreenUtils.getScreenWidth(mContext), ScreenUtils.getStatusHeight(mContext), true);
        mActWindow.setContentView(view);
        mActWindow.setOutsideTouchable(true);
        mActWindow.setFocusable(true);
        ((LinearLayout) view.findViewById(R.id.ll_delete_container)).setVisibility(View.GONE);
        View view1 = view.findViewById(R.id.view_close);
        View view2 = view.findViewById(R.id.view_click);
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        ImageView act_click = (ImageView) view.findViewById(R.id.act_click);
        GlideLoader.GlideHeadOptions(mContext, url, act_click);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActWindow.dismiss();
            }
        });

        view2.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                if (type.trim().equals("1")) {
                    WmbbUtils.openWmbbScheme(mContext, jump_url);
                } else {
                    getSideBannerData(requse_url, jump_url);
                }
                mActWindow.dismiss();
            }
        });
        mActWindow.setClippingEnabled(false);
        if (!mActWindow.isShowing()) {
            mActWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            mActWindow.showAtLocation(ll_home_all, Gravity.CENTER, 0, 0);
            mActWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    private BaseBean sideBannerBaseBean;

    /**
     * Claims a banner reward for activity_no. A returnCode of "0" shows the success toast; any
     * other value shows the server message.
     */
    private void getSideBannerData(String activity_no, String url) {
        HttpUtils.getInstance(mContext).getSideBannerData(activity_no, new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String responseBody = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                sideBannerBaseBean = gson.fromJson(responseBody, type);
                return sideBannerBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (sideBannerBaseBean.getReturnCode().equals("0")) {
                    ToastUtil.Infotoast(mContext, "领取成功");
                } else {
                    ToastUtil.Infotoast(mContext, sideBannerBaseBean.getMessage());
                }
                // The coupon list opens 1500 ms after the toast, whether or not the claim succeeded,
                // unless the fragment has left its activity by then.
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            startActivity(new Intent(mContext, ConpousListActivity.class).putExtra("status", "1"));
                        }
                    }
                }, 1500);
            }
        });
    }

    MyBaseBean<HomePopBean> homePopBean;

    /**
     * Runs on each resume or unhide while the fragment is visible. A returnCode of "0" hands the
     * parsed popup to showPopAll; any other value shows the server message.
     */
    private void getHomePop() {
        HttpUtils.getInstance(mContext).getHomePop(new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String responseBody = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<MyBaseBean<HomePopBean>>() {
                }.getType();
                homePopBean = gson.fromJson(responseBody, type);
                return homePopBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (homePopBean.getReturnCode().equals("0")) {
                    showPopAll();
                } else {
                    ToastUtil.normalInfo(mContext, homePopBean.getMessage());
                }
            }
        });
    }

    /**
     * The dialog is dismissed inside parseNetworkResponse, before onSuccess runs. On success the
     * entry is hidden and its image is cleared, so the isNotEmpty check in onClick blocks another
     * popup until httpUpdate loads fresh config.
     */
    private void getNewCoupons() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getNewCuopons(new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String resultBodyStr = response.body().string();
                baseCallBackBean = new Gson().fromJson(resultBodyStr, BaseCallBackBean.class);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (baseCallBackBean.getReturnCode().equals("0")) {
                    ToastUtil.normalInfo(mContext, "领取成功");
                    startActivity(new Intent(mContext, ConpousListActivity.class));
                    tv_bottom_new.setVisibility(View.GONE);
                    updateRes.getData().getTake_coupon().setImage("");
                } else {
                    ToastUtil.normalInfo(mContext, baseCallBackBean.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as getNewCoupons, for the activity coupon. On success iv_coupons is hidden and its
     * image cleared in updateRes.
     */
    private void getCommenCoupons(String id) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getCommenCoupons(id, new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String resultBodyStr = response.body().string();
                baseCallBackBean = new Gson().fromJson(resultBodyStr, BaseCallBackBean.class);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (baseCallBackBean.getReturnCode().equals("0")) {
                    ToastUtil.normalInfo(mContext, "领取成功");
                    updateRes.getData().getTake_coupon_activity().setImage("");
                    iv_coupons.setVisibility(View.GONE);
                    startActivity(new Intent(mContext, ConpousListActivity.class));
                } else {
                    ToastUtil.normalInfo(mContext, baseCallBackBean.getMessage());
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getHomePop();
            if ("0".equals(SharedPreferencesUtils.getInstance(mContext).getCartNum())) {
                fl_cart.setVisibility(View.GONE);
            } else {
                fl_cart.setVisibility(View.VISIBLE);
                tv_cart_num.setText(SharedPreferencesUtils.getInstance(mContext).getCartNum());
            }
        }

    }

    private boolean isFromHome = false;

    @Override
    public void onResume() {
        super.onResume();
        getPopCwmService();
        if (!isHidden()) {
            if (!isFromHome) {
                getHomePop();
                if ("0".equals(SharedPreferencesUtils.getInstance(mContext).getCartNum())) {
                    fl_cart.setVisibility(View.GONE);
                } else {
                    fl_cart.setVisibility(View.VISIBLE);
                    tv_cart_num.setText(SharedPreferencesUtils.getInstance(mContext).getCartNum());
                }
            }
        }
        isFromHome = false;
    }

    /**
     * Gate read by showPopupWindow, cleared when a logged-out user taps a link popup.
     */
    private boolean isShow = true;
    private String pop = "1";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_cms;
    }

    // 返现与优惠券到账的弹窗
    class CouponPopupView extends CenterPopupView {
        PopConpousAdapter adapter;

        public CouponPopupView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            TextView tv_yang = (TextView) findViewById(R.id.tv_yang);
            TextView tv_name = (TextView) findViewById(R.id.tv_name);
            TextView tv_name_lable = (TextView) findViewById(R.id.tv_name_lable);
            TextView tv_only_des = (TextView) findViewById(R.id.tv_only_des);
            TextView tv_money = (TextView) findViewById(R.id.tv_money);
            TextView tv_use = (TextView) findViewById(R.id.tv_use);
            TextView tv_deadline = (TextView) findViewById(R.id.tv_deadline);
            LinearLayout ll_cash = (LinearLayout) findViewById(R.id.ll_cash);
            LinearLayout ll_kefu = (LinearLayout) findViewById(R.id.ll_kefu);
            RecyclerView rv_history = (RecyclerView) findViewById(R.id.rv_history);
            ImageView iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
            Button bt_tosee = (Button) findViewById(R.id.bt_tosee);
            CircleImageView iv_my = (CircleImageView) findViewById(R.id.iv_my);
            HomePopBean.HomePopData popData = homePopBean.getData().getPopwin_data();
            // With an avatar the assistant row is filled; without one the row and the tip are
            // hidden.
            if (ObjectUtils.isNotEmpty(popData.getWechat_avater())) {
                GlideLoader.loadRoundImage(CMSFragment.this.mContext, popData.getWechat_avater(), iv_my);
                tv_name.setText(popData.getWechat_name());
                tv_name_lable.setText("您的专属管家");
                tv_only_des.setText(popData.getWechat_tip());
            } else {
                ll_kefu.setVisibility(View.GONE);
                tv_only_des.setVisibility(View.GONE);
            }

            int popwin_type = homePopBean.getData().getPopwin_type();
            // The cash block is hidden by default and shown again only for type 3.
            ll_cash.setVisibility(View.GONE);
            if (popwin_type == 3) {
                tv_title.setText("返现到账");
                ll_cash.setVisibility(View.VISIBLE);
                // A single-character amount is padded on both sides. For example, "5" gives "
                // ¥" and "5    ". A value such as "50" is shown unchanged.
                if (popData.getReturn_money().length() == 1) {
                    tv_yang.setText("    ¥");
                    tv_money.setText(popData.getReturn_money() + "    ");
                } else {
                    tv_money.setText(popData.getReturn_money());
                }
                tv_use.setText(popData.getReturn_desc());
                tv_deadline.setText("返现时间：" + popData.getReturn_date());
            } else if (popwin_type == 5) {
                tv_title.setText("优惠券到账");
                List<HomePopBean.HomePopCoupons> coupons = popData.getCoupons();
                adapter = new PopConpousAdapter(CMSFragment.this.mContext, R.layout.item_pop_conpous, coupons);
                rv_history.setLayoutManager(new LinearLayoutManager(CMSFragment.this.mContext));
                rv_history.setAdapter(adapter);
            }
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            bt_tosee.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    // The target link is optional; the popup is dismissed either way.
                    if (ObjectUtils.isNotEmpty(popData.getTarget_url())) {
                        WmbbUtils.openWmbbScheme(CMSFragment.this.mContext, popData.getTarget_url());
                    }
                    dismiss();
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_conpons;
        }
    }

    // 获取系统配置, 刷新领券入口、购物车数量与日志配置
    private void httpUpdate() {
        HttpUtils.getInstance(mContext).getSystemReqURL(new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                updateRes = new SystemUpdateRes();
                String resultBodyStr = response.body().string();
                updateRes = new Gson().fromJson(resultBodyStr, SystemUpdateRes.class);
                return updateRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Gson returns null for an empty body, so this check skips every update in that
                // case.
                if (updateRes == null) return;
                if (updateRes.getReturnCode().equals("0")) {
                    SharedPreferencesUtils.getInstance(mContext).setGrayStatus(updateRes.getData().getTurn_gray());
                    if (ObjectUtils.isNotEmpty(updateRes.getData().getTake_coupon().getImage())) {
                        tv_bottom_new.setVisibility(View.VISIBLE);
                        tv_bottom_new.setText(updateRes.getData().getTake_coupon().getText());
                    } else {
                        tv_bottom_new.setVisibility(View.GONE);
                    }
                    if (ObjectUtils.isNotEmpty(updateRes.getData().getTake_coupon_activity().getImage())) {
                        iv_coupons.setVisibility(View.VISIBLE);
                    } else {
                        iv_coupons.setVisibility(View.GONE);
                    }
                    if ("0".equals(SharedPreferencesUtils.getInstance(mContext).getCartNum())) {
                        fl_cart.setVisibility(View.GONE);
                    } else {
                        fl_cart.setVisibility(View.VISIBLE);
                        tv_cart_num.setText(SharedPreferencesUtils.getInstance(mContext).getCartNum());
                    }
                    FYconfigure.getInstance().initFeiyuLogConfig(updateRes.getData().getLog_max_count(), updateRes.getData().getSession_duration());
                    // The log session is started with the stored login token only while no events
                    // are counted.
                    if (FYconfigure.getInstance().getEventAllSize() == 0) {
                        String token = SharedPreferencesUtils.getInstance(mContext).getLoginToken();
                        FYconfigure.getInstance().onStart(token);
                    }
                }
            }
        });
    }
}
