/*
 * Builds the recycle and consignment tab. On view setup it shows a loading dialog and requests the
 * consignment page data, and it also requests the service-contact card when a login value is
 * stored. From the page response it fills the banners, brand grid, live-room list, appraiser team
 * row and order marquee. Network callbacks parse into shared fields (cmsData, dataBean,
 * cwmServiceWechat), and page results are handed to a Handler: message 0 for success, 1 for error.
 * The Handler hides the skeleton and dialog and then calls updateUI, which runs setCarouselData2
 * and then loadView. Tab, banner and button clicks read dataBean and the stored login flag, and
 * send guests to LoginActivity. The EventBus subscription from onCreate to onDestroy reloads the
 * service card on FreshEvent and toggles the unread dot on ChatRefreshEvent.
 */
package live.feiyu.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;

import com.example.baselib.ChatRefreshEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xmarqueeview.XMarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.activity.ChooseForsaleConfirmActivity;
import live.feiyu.app.activity.ConpousListActivity;
import live.feiyu.app.activity.ForsaleConfirmActivity;
import live.feiyu.app.activity.NetErroractivity;
import live.feiyu.app.activity.ProductAdviceActivity;
import live.feiyu.app.adapter.ForsaleAdapter;
import live.feiyu.app.adapter.ForsaleBrandAdapter;
import live.feiyu.app.adapter.ForsaleTeamAdapter;
import live.feiyu.app.adapter.MarqueeViewAdapter;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.ConsignForSaleRes;
import live.feiyu.app.bean.HomeItemData;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ScreenUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.widget.MyScrollTouchListener;
import live.feiyu.freshlayout.Footer.NoLoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;
import live.feiyu.mylibrary.bases.BaseLazyFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 寄卖模块
 */
public class ConsignForSaleFragment extends BaseLazyFragment {
    /**
     * Receives plain image URL strings from static_data's scheme_img in loadView; its click
     * listener does nothing.
     */
    @BindView(R.id.banner_forsale)
    Banner banner_forsale;
    @BindView(R.id.gv_brand)
    GridView gv_brand;
    @BindView(R.id.rv_forsale)
    RecyclerView rv_forsale;
    @BindView(R.id.rv_forsale_team)
    RecyclerView rv_forsale_team;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.tv_sale_agree)
    TextView tv_sale_agree;
    @BindView(R.id.net_error)
    ImageView netError;
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;
    @BindView(R.id.tv_forsale_num)
    TextView tv_forsale_num;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.fl_im)
    FrameLayout fl_im;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    /**
     * Pull-to-refresh wrapper whose refresh callback hides the error views and re-sends the page
     * request; load-more is disabled in initView.
     */
    @BindView(R.id.my_reflesh)
    TwinklingRefreshLayout my_reflesh;
    /**
     * Despite its name, this is the scroll view bound to R.id.refresh; the whole page is shown or
     * hidden through it, and it also receives the butler card's touch listener.
     */
    @BindView(R.id.refresh)
    NestedScrollView content;
    /**
     * Bound to R.id.content; it anchors the activity popup and hosts the delayed jump to the
     * coupon list.
     */
    @BindView(R.id.content)
    LinearLayout content_container;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.bt_free_gu)
    Button bt_free_gu;
    @BindView(R.id.bt_free_gu_go)
    Button bt_free_gu_go;
    @BindView(R.id.simpleMarqueeView)
    XMarqueeView marqueeView;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.banner_title)
    Banner banner_title;
    /**
     * Placeholder layout hidden by the Handler on the first message of either kind.
     */
    @BindView(R.id.skeleton_container)
    LinearLayout skeleton_container;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    /**
     * Novice banner whose height is computed from the first item's image size by measureBanner.
     */
    @BindView(R.id.convenientBanners)
    XBanner convenientBanners;
    @BindView(R.id.banner_container)
    LinearLayout banner_container;
    /**
     * Butler card, shown only when the service-contact response has a non-empty name.
     */
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;
    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;
    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;
    /**
     * The two indicator titles; tab 0 and tab 1 load default_brand_list entries 0 and 1.
     */
    private String[] tagBeanss = {"包包", "手表"};
    private List<String> tagBeans = Arrays.asList(tagBeanss);
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Created in initView; the Handler calls isShowing on it, so it must exist before any page
     * response is handled.
     */
    private LoadingDialog loadingDialog;
    private ForsaleAdapter adapter;
    private ForsaleTeamAdapter adapterTeam;
    private ForsaleBrandAdapter adapterBrand;
    /**
     * Written in parseNetworkResponse and read in onSuccess; cwmServiceWechat is also what the
     * butler-card click hands to DialogControl, so that dialog gets whatever the last response
     * held.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;

    /**
     * Stays null until the first page response is parsed. The Handler's no-network branch uses
     * this null check to choose between keeping old content and showing the error views.
     */
    private ConsignForSaleRes cmsData;
    /**
     * Set only in updateUI after a response with return code 0; the tab clicks and loadView read
     * their lists from it.
     */
    private ConsignForSaleRes.DataBean dataBean;
    /**
     * Joins both outcomes of the page request into one path. Every message first hides the
     * skeleton and dismisses the loading dialog. Message 0 then rebuilds the page from cmsData,
     * and message 1 shows a toast and decides what stays visible.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            skeleton_container.setVisibility(View.GONE);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            switch (msg.what) {
                case 0://有网络
                    updateUI();
                    break;
                case 1://没网络连接
                    ToastUtil.normalInfo(mContext, "当前无网络连接");
                    try {
                        // If an earlier load produced data, the old content stays on screen. Only
                        // when nothing has ever loaded does the page swap to the error image and
                        // the no-network bar.
                        if (cmsData != null) {
                            content.setVisibility(View.VISIBLE);
                            netError.setVisibility(View.GONE);
                            llNoNet.setVisibility(View.GONE);
                        } else {
                            content.setVisibility(View.GONE);
                            netError.setVisibility(View.VISIBLE);
                            llNoNet.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Brand list behind gv_brand; loadView and each tab click replace it and build a new
     * ForsaleBrandAdapter around it.
     */
    private List<ConsignForSaleRes.DataBean.Brand> lsod = new ArrayList<>();
    private List<String> lsBanner = new ArrayList<>();
    private List<ConsignForSaleRes.DataBean.AddBanner> lsBanner2 = new ArrayList<>();
    private PopupWindow mActWindow;
    /**
     * One list instance shared with MarqueeViewAdapter; loadView refills it in place so the
     * adapter keeps seeing the same list.
     */
    private List<ConsignForSaleRes.DataBean.MpOrderList> orderLists = new ArrayList<>();
    /**
     * Null until the first loadView; later loads only notify it instead of building a new one.
     */
    private MarqueeViewAdapter marqueeViewAdapter = null;

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay and flipping stop while the fragment is paused and resume in onResume.
        banner_forsale.stopAutoPlay();
        banner_title.stopAutoPlay();
        marqueeView.stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner_forsale.startAutoPlay();
        banner_title.startAutoPlay();
        // Flipping resumes only when orders exist, so an empty marquee stays still.
        if (orderLists.size() > 0) {
            marqueeView.startFlipping();
        }
    }

    /**
     * Order matters here. The dialog and listeners are set up first. If this fragment instance
     * already holds data from an earlier view, the page is drawn from it at once. Then a fresh
     * request is sent.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(View view) {
        super.initView(view);
        // Must be assigned before getConsignForSaleta runs, since both Handler branches call
        // isShowing on it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        tv_suggest.setOnClickListener(v -> startActivity(new Intent(mContext, ProductAdviceActivity.class).putExtra("functionId", "4").putExtra("functionName", "回收·寄售")));
        titleName.setText("回收•寄售");
        banner_container.setVisibility(View.GONE);
        // Custom pull header with its own arrow drawable and text color; the footer is a
        // NoLoadingView because load-more is off.
        SinaRefreshView refreshViews = new SinaRefreshView(mContext);
        refreshViews.setArrowResource(R.drawable.pulls);
        refreshViews.setTextColor(0xff745d5c);
        my_reflesh.setHeaderView(refreshViews);
        my_reflesh.setEnableLoadmore(false);
        NoLoadingView footerView = new NoLoadingView(mContext);
        my_reflesh.setBottomView(footerView);
        my_reflesh.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                netError.setVisibility(View.GONE);
                llNoNet.setVisibility(View.GONE);
                getConsignForSaleta();
                // finishRefreshing runs as soon as the request is sent, so the pull header closes
                // without waiting for the response.
                refreshLayout.finishRefreshing();
            }
        });
        if (cmsData != null) {
            content.setVisibility(View.VISIBLE);
            updateUI();
        } else {
            content.setVisibility(View.GONE);
        }
        // The butler card starts translated along X and is passed to MyScrollTouchListener, which
        // is attached to the scroll view's touch events.
        ll_butler_container.setTranslationX(BGABaseAdapterUtil.a(150f));
        content.setOnTouchListener(new MyScrollTouchListener(mContext, ll_butler_container, false));
        // Tab clicks set up by initMagicIndicator read dataBean, which exists only after a
        // response with return code 0 reaches updateUI.
        getConsignForSaleta();
        initMagicIndicator();
        // Uses the non-null login check; a later FreshEvent refetches the card without any login
        // check.
        if (isLogin()) {
            getPopCwmService();
        }
    }

    /**
     * Every FreshEvent refetches the service card on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFreshEvent(FreshEvent freshEvent) {
        getPopCwmService();
    }

    /**
     * Treats any stored login value as logged in, whereas the click handlers require the value to
     * equal "true".
     */
    private boolean isLogin() {
        return SharedPreferencesUtils.getInstance(mContext).getIsLogin() != null;
    }

    private void getPopCwmService() {
        // The TypeToken keeps the generic argument, so Gson builds the nested data as
        // CwmServiceWechat rather than a generic map.
        HttpUtils.getInstance(mContext).getPopCwmService_V555("2", "1", new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String str = response.body().string();
                final Gson gson = new Gson();
                final Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseBean = gson
                        .fromJson(str, type);
                cwmServiceWechat = baseBean.getData();
                return cwmServiceWechat;
            }

            @Override
            public void onSuccess(final Object data, int id) {
                // Only code 0 changes the card; any other code leaves it as it was.
                if (Integer.parseInt(baseBean.getCode()) == 0) {
                    // The view changes are posted to a Handler on the current thread's Looper, so
                    // they run after this callback returns.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A contact with a null or empty name hides the card. For example,
                            // name "" gives GONE even when an avatar URL is present.
                            if (cwmServiceWechat != null && !TextUtils.isEmpty(cwmServiceWechat.getName())) {
                                ll_butler_container.setVisibility(View.VISIBLE);
                                GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), civ_butler_header);
                                tv_butler_name.setText(cwmServiceWechat.getName());
                                tv_butler_desc.setText(cwmServiceWechat.getDescription());
                            } else {
                                ll_butler_container.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a two-title indicator over tagBeans. Switching tabs swaps the brand grid's data
     * instead of paging fragments.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.a(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.b(300);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tagBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colors are equal, so only the line indicator marks the
                // chosen tab.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setText(tagBeans.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tab index maps straight to the brand-list index: tapping "手表" (index 1)
                        // loads default_brand_list.get(1).getBrand() into a new adapter for
                        // gv_brand.
                        fragmentContainerHelper.a(index);
                        switch (index) {
                            case 0:
                                lsod = dataBean.getDefault_brand_list().get(0).getBrand();
                                adapterBrand = new ForsaleBrandAdapter(mContext, lsod);
                                gv_brand.setAdapter(adapterBrand);
                                adapterBrand.notifyDataSetChanged();
                                break;
                            case 1:
                                lsod = dataBean.getDefault_brand_list().get(1).getBrand();
                                adapterBrand = new ForsaleBrandAdapter(mContext, lsod);
                                gv_brand.setAdapter(adapterBrand);
                                adapterBrand.notifyDataSetChanged();
                                break;
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line uses the width set next rather than following the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.a(context, 20.0));
                indicator.setColors(getResources().getColor(R.color.colorApp));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        final LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // An empty ColorDrawable draws nothing, so overriding only its intrinsic width turns the
        // middle divider into a fixed blank gap between the two titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return net.lucode.hackware.magicindicator.buildins.UIUtil.a(mContext, 90.0);
            }
        });
    }

    /**
     * Fetches the page data. Both outcomes are only signalled to the Handler, so all view work
     * happens in its dispatchMessage.
     */
    private void getConsignForSaleta() {
        HttpUtils.getInstance(mContext).getConsignForSaleta(new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String str = response.body().string();
                Gson gson = new Gson();
                // Overwrites cmsData only when parsing succeeds; on error the last good value
                // remains, which the Handler's no-network branch relies on.
                cmsData = gson.fromJson(str, ConsignForSaleRes.class);
                return cmsData;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object data, int id) {
                handler.sendEmptyMessage(0);
            }
        });
    }

    private void updateUI() {
        // Any return code other than 0 leaves every view as it was; the Handler has already hidden
        // the skeleton and dialog.
        if (cmsData.getReturnCode() == 0) {
            dataBean = cmsData.getData();
            // The novice banner is handled before loadView fills the other sections.
            setCarouselData2(dataBean.getConsignment_novice_banner());
            loadView(dataBean);
            llNoNet.setVisibility(View.GONE);
            netError.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            //寄售直播间
            LinearLayoutManager mlayoutManager = new LinearLayoutManager(mContext);
            mlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_forsale.setLayoutManager(mlayoutManager);
            adapter = new ForsaleAdapter(mContext, R.layout.item_forsale,
                    dataBean.getAccept());
            rv_forsale.setAdapter(adapter);
            //鉴定团队
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_forsale_team.setLayoutManager(manager);
            adapterTeam = new ForsaleTeamAdapter(mContext,
                    R.layout.item_forsale_team,
                    dataBean.getStatic_data().getAnchor_imgs());
            rv_forsale_team.setAdapter(adapterTeam);
            // The count is wrapped in an orange font tag for Html.fromHtml. For example,
            // member_num 128 displays "今天已有128人使用了回收估价" with 128 highlighted.
            String str = "今天已有<font color='#FF4713'>" + dataBean.getMember_num() + "</font>人使用了回收估价";
            tv_forsale_num.setText(Html.fromHtml(str));
        }
    }

    /**
     * Sizes the banner to full screen width, keeping the image's aspect ratio; an empty width or
     * height leaves the layout untouched.
     */
    private void measureBanner(XBanner banner, String width, String height) {
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
            return;
        }
        float w = Integer.parseInt(width) * 1.0f;
        float h = Integer.parseInt(height) * 1.0f;
        // Example: width "750" and height "300" give rate 2.5; on a 1080 px wide screen the banner
        // becomes 1080 × 432.
        float rate = w / h;
        // Uses the system display metrics, so the width is the full screen width rather than the
        // parent's width.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / rate));
        banner.setLayoutParams(layoutParams);
    }

    private void setCarouselData2(ConsignForSaleRes.DataBean.ConsignmentNoviceBanner noviceBanner) {
        // The whole container is hidden when the banner is missing, has an empty template id, or
        // has no items; the return skips all binding.
        if (null == noviceBanner || TextUtils.isEmpty(noviceBanner.getTemplate_id())
                || noviceBanner.getItem_data() == null || noviceBanner.getItem_data().size() == 0) {
            banner_container.setVisibility(View.GONE);
            return;
        } else {
            banner_container.setVisibility(View.VISIBLE);
        }
        final List<HomeItemData> itemData = noviceBanner.getItem_data();
        // Only the first item's dimensions set the height for every page of the banner.
        measureBanner(convenientBanners, itemData.get(0).getImage_width(), itemData.get(0).getImage_height());
        convenientBanners.setBannerData(itemData);
        convenientBanners.a(new XBanner.e_2() {
            @Override
            public void a(XBanner banner, Object model, View view, int position) {
                GlideLoader.AdGlide(mContext, ((HomeItemData) model).getImage(), (ImageView) view);
            }
        });

        // Logged-in users get a popup whose image depends on the item's event. Guests get the
        // item's app_url stored in MainActivity.intentUrl and are sent to login instead.
        convenientBanners.setOnItemClickListener(new XBanner.d_2() {
            @Override
            public void a(XBanner banner, final Object model, View view, final int position) {
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    String event = noviceBanner.getItem_data().get(position).getEvent();
                    if (!TextUtils.isEmpty(event)) {
                        HomeItemData homeItemData = noviceBanner.getItem_data().get(position);
                        if (homeItemData != null) {
                            String action = "";
                            // Event "2" shows request_image, and tapping it later calls
                            // getSideBannerData with request_url. Event "1" shows jump_image, and
                            // tapping it opens jump_url as a scheme. An empty image means no popup
                            // at all.
                            if (event.equals("2")) {
                                action = homeItemData.getRequest_image();
                            } else {
                                action = homeItemData.getJump_image();
                            }
                            if (!TextUtils.isEmpty(action)) {
                                showPopupWindow2(homeItemData.getJump_url(),
                                        homeItemData.getRequest_url(), event, action);
                            }
                        }
                    }
                } else {
                    MainActivity.intentUrl = noviceBanner.getItem_data().get(position).getApp_url();
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent1);
                }
            }
        });
    }

    /**
     * 新手/活动 弹窗
     */
    private void showPopupWindow2(final String jumpUrl,
                                  final String requestUrl, final String event, final String action) {
        // The layout is inflated without a parent, so the popup's size comes only from the
        // PopupWindow constructor below.
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.popuplayout_act, null);
        // Sized from ScreenUtils' screen width and getStatusHeight; the trailing true makes the
        // window focusable, which setFocusable repeats.
        mActWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(mContext),
                ScreenUtils.getStatusHeight(mContext), true);
        mActWindow.setContentView(view);
        mActWindow.setOutsideTouchable(true);
        mActWindow.setFocusable(true);
        LinearLayout ll_delete_container = view.findViewById(R.id.ll_delete_container);
        // The delete row is hidden and the separate close and click areas are shown, so this
        // layout behaves as a one-action popup.
        ll_delete_container.setVisibility(View.GONE);
        View view_close = view.findViewById(R.id.view_close);
        View view_click = view.findViewById(R.id.view_click);
        view_close.setVisibility(View.VISIBLE);
        view_click.setVisibility(View.VISIBLE);
        ImageView imageCover = (ImageView) view.findViewById(R.id.act_click);
        GlideLoader.GlideHeadOptions(mContext, action, imageCover);
        view_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActWindow.dismiss();
            }
        });
        view_click.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Only event "1" opens jumpUrl; every other value requests requestUrl. The window
                // is dismissed in both cases.
                if (event.trim().equals("1")) {
                    WmbbUtils.openWmbbScheme(mContext, jumpUrl);
                } else {
                    getSideBannerData(requestUrl, jumpUrl);
                }
                mActWindow.dismiss();
            }
        });
        // Disabling clipping lets the popup extend beyond the screen bounds instead of being
        // pushed inside them.
        mActWindow.setClippingEnabled(false);
        if (!mActWindow.isShowing()) {
            mActWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            mActWindow.showAtLocation(content_container, Gravity.CENTER, 0, 0);
            mActWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    //侧边Banner接口(领取卡券)
    private BaseBean sideBannerBaseBean;

    /**
     * Calls the given URL. On a parsed response it toasts success or the server message and, 1500
     * ms later, opens the coupon list with status "1" either way; on error it only toasts the
     * exception message.
     */
    private void getSideBannerData(final String url, final String jumpUrl) {
        HttpUtils.getInstance(mContext).getSideBannerData(url, new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String str = response.body().string();
                Gson gson = new Gson();
                // Raw BaseBean: only the return code and message are read from it, so the data
                // payload's type is never used.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                sideBannerBaseBean = gson
                        .fromJson(str, type);

                return sideBannerBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object data, int id) {

                // Return code is compared as the string "0", unlike the service-card call, which
                // parses getCode to an int.
                if (sideBannerBaseBean.getReturnCode().equals("0")) {
                    //领取成功
                    ToastUtil.Infotoast(mContext, "领取成功");
                } else {
                    ToastUtil.Infotoast(mContext, sideBannerBaseBean.getMessage());
                }
                // The runnable is queued on content_container and runs only while it is attached.
                content_container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, ConpousListActivity.class).putExtra("status", "1"));
                    }
                }, 1500);
            }
        });
    }

    /**
     * 刷新加载数据
     */
    private void loadView(ConsignForSaleRes.DataBean dataBean) {
        //品牌列表
        lsod = new ArrayList<>();
        // The grid always starts on default_brand_list entry 0, the same list tab 0 loads.
        lsod = dataBean.getDefault_brand_list().get(0).getBrand();
        adapterBrand = new ForsaleBrandAdapter(mContext, lsod);
        gv_brand.setAdapter(adapterBrand);
        //banner轮播
        lsBanner2 = dataBean.getBanner_list();
        // Pages switch every 4000 ms; the same style settings are applied to banner_forsale below.
        banner_title.setBannerStyle(1)
                .setIndicatorGravity(6)
                .setDelayTime(4000);
        // The title banner is shown only when banner_list has entries; otherwise it is hidden and
        // no loader or listener is set.
        if (null != lsBanner2 && !lsBanner2.isEmpty()) {
            banner_title.setVisibility(View.VISIBLE);
            banner_title.setImages(lsBanner2).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, View imageView) {
                    loadAdImage(context, path, (ImageView) imageView);
                }

                public void loadAdImage(Context context, Object path, ImageView imageView) {
                    // FIT_XY stretches each image to fill the banner item.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    GlideLoader.AdGlide(context, ((ConsignForSaleRes.DataBean.AddBanner) path).getImage(), imageView);
                }
            }).setOnBannerListener(new OnBannerListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void OnBannerClick(int position) {
                    //广告链接
                    if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                        // position indexes lsBanner2, which each loadView replaces, so clicks
                        // always use the latest list.
                        String appUrl = lsBanner2.get(position).getApp_url();
                        WmbbUtils.openWmbbScheme(mContext, appUrl);
                    } else {
                        Intent intent1 = new Intent(mContext, LoginActivity.class);
                        Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                        mContext.startActivity(intent1);
                    }
                }
            }).start();
        } else {
            banner_title.setVisibility(View.GONE);
        }
        banner_forsale.setBannerStyle(1)
                .setIndicatorGravity(6)
                .setDelayTime(4000);
        // scheme_img holds plain URL strings, which is why this loader casts path to String.
        lsBanner = dataBean.getStatic_data().getScheme_img();
        banner_forsale.setImages(lsBanner).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                loadAdImage(context, path, (ImageView) imageView);
            }

            public void loadAdImage(Context context, Object path, ImageView imageView) {
                String url = (String) path;
                GlideLoader.AdGlide(context, url, imageView);
            }
        }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        }).start();
        //比价计算
        GlideLoader.GlideOptions(mContext, dataBean.getStatic_data().getPrice_comparison_imgs()
                .get(0), iv_left);
        // Price-comparison images: entry 0 goes to the left view and entry 1 to the right, so the
        // list is expected to hold at least two entries.
        GlideLoader.GlideOptions(mContext, dataBean.getStatic_data().getPrice_comparison_imgs()
                .get(1), iv_right);
        // Refilled in place rather than reassigned, so the existing MarqueeViewAdapter sees the
        // new orders after notifyDataChanged.
        orderLists.clear();
        orderLists.addAll(dataBean.getMp_order_list());
        // The first load creates the adapter and starts flipping; later loads reuse it.
        if (marqueeViewAdapter == null) {
            marqueeViewAdapter = new MarqueeViewAdapter(orderLists, mContext);
            marqueeView.setAdapter(marqueeViewAdapter);
            marqueeView.startFlipping();
        } else {
            marqueeViewAdapter.notifyDataChanged();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.bt_free_gu, R.id.net_error, R.id.ll_no_net, R.id.fl_im, R.id.bt_free_gu_go, R.id.commit, R.id.ll_butler_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_im:
                //跳IM
                if ("1".equals(SharedPreferencesUtils.getInstance(mContext).getImOpen())) {
                    WmbbUtils.openWmbbScheme(mContext, WmbbUtils.SCHEME + "://" + WmbbUtils.HOST + "/customerService");
                }
                break;
            // Retry path: the dialog shown here is dismissed by the Handler when the new request
            // finishes either way.
            case R.id.net_error:
                loadingDialog.show();
                llNoNet.setVisibility(View.GONE);
                netError.setVisibility(View.GONE);
                getConsignForSaleta();
                break;
            case R.id.ll_no_net:
                startActivity(new Intent(mContext, NetErroractivity.class));
                break;
            // Both buttons share one path: logged-in users go to ChooseForsaleConfirmActivity,
            // others get a toast and LoginActivity.
            case R.id.bt_free_gu:
            case R.id.commit:
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    startActivity(new Intent(mContext, ChooseForsaleConfirmActivity.class));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
                break;
            case R.id.bt_free_gu_go:
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    // Same login gate, but this skips the chooser and opens ForsaleConfirmActivity
                    // with typeId "500" and flag "direct".
                    startActivity(new Intent(mContext, ForsaleConfirmActivity.class)
                            .putExtra("typeId", "500")
                            .putExtra("flag", "direct"));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_butler_container:
                // Passes the last parsed contact, which may still be null if the card request
                // never succeeded.
                DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_consign_forsale;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the view, which is why the
        // unread-event runnable checks iv_message for null.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Being sticky, the last posted ChatRefreshEvent is delivered right at registration in
     * onCreate, possibly before the view is bound. The 1000 ms delay and the null check let it
     * apply once views exist, or drop it if they still do not.
     */
    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void onImUnReadEvent(final ChatRefreshEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (iv_message == null) {
                    return;
                }

                if (event.isFlag()) {
                    iv_message.setVisibility(View.VISIBLE);
                } else {
                    iv_message.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }
}
