/*
 * Shows one product's detail page. The product id from the launching intent is fetched over HTTP
 * and parsed with Gson inside the callback, and the outcome is handed to a Handler that either
 * renders the page through loadView or switches between the content and the error image. loadView
 * fills the price, membership, banner, brand, image-list and buy-button areas, and can start
 * follow-up requests for bargaining status and a chat-service card, whose callbacks update their
 * own views. Each parseNetworkResponse stores its result in an activity or listener field that the
 * matching onSuccess then reads, so each callback pair shares that state. Click handlers put
 * buying, cart, chat and live-room actions behind the stored login flag, while EventBus events and
 * activity results trigger reloads or close the screen.
 */
package live.feiyu.app.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.example.baselib.ChatRefreshEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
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

import live.feiyu.app.R;
import live.feiyu.app.adapter.BannerAdapter;
import live.feiyu.app.adapter.ShopDetailImagsAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallBackBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.FollowRes;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.ProductBargainingStatusBean;
import live.feiyu.app.bean.ShopDetailRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.dialog.GoOfficialAccountUtil;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.event.WxRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ScreenUtils;
import live.feiyu.app.utils.ShareUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.Tools;
import live.feiyu.app.view.ItemViewPagerLayout;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.ProductAttributeLayout;
import live.feiyu.app.view.RatioImageView;
import live.feiyu.app.widget.MyScrollTouchListener;
import live.feiyu.mylibrary.util.ObjectUtils;

public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.vp_main)
    ViewPager banner;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_cart)
    TextView tv_cart;
    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;
    @BindView(R.id.ll_main_dot)
    LinearLayout group;
    @BindView(R.id.iv_add_shop)
    ImageView iv_add_shop;
    @BindView(R.id.sale_price)
    TextView salePrice;
    @BindView(R.id.salesprice_title)
    TextView salespriceTitle;
    @BindView(R.id.show_sale_price)
    TextView showSalePrice;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.quality_level)
    TextView qualityLevel;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rc_imgs)
    RecyclerView rcImgs;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.brand_img)
    ImageView brandImg;
    @BindView(R.id.ll_brand_name)
    LinearLayout ll_brand_name;
    @BindView(R.id.brand_name)
    TextView brandName;
    @BindView(R.id.brand_cum)
    TextView brandCum;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.credit_img)
    ImageView creditImg;
    @BindView(R.id.brand_desc)
    TextView brandDesc;
    @BindView(R.id.buynow)
    TextView buynow;
    @BindView(R.id.buynow_top)
    TextView buynow_top;
    @BindView(R.id.is_remind)
    TextView isRemind;
    @BindView(R.id.is_remind_time)
    TextView is_remind_time;
    @BindView(R.id.is_new_product)
    TextView isNewProduct;
    @BindView(R.id.is_reduce_price)
    TextView isReducePrice;
    @BindView(R.id.content)
    LinearLayout contentContainer;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.rl_buy_now)
    LinearLayout rl_buy_now;
    @BindView(R.id.ll_remind)
    LinearLayout ll_remind;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_arrow)
    LinearLayout llArrow;
    @BindView(R.id.ig_message)
    ImageView ig_message;
    @BindView(R.id.fl_im)
    FrameLayout fl_im;
    @BindView(R.id.tv_arrow)
    TextView tvArrow;
    @BindView(R.id.net_error)
    ImageView netError;
    @BindView(R.id.iv_search_same)
    ImageView iv_search_same;

    @BindView(R.id.item_viewapger_layout)
    ItemViewPagerLayout viewPagerLayout;

    @BindView(R.id.image_zj)
    RatioImageView image_zj;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.rl_cart)
    RelativeLayout rl_cart;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    @BindView(R.id.iv_notice_icon)
    ImageView iv_notice_icon;
    @BindView(R.id.iv_notice_close)
    ImageView iv_notice_close;
    @BindView(R.id.tv_notice_name)
    TextView tv_notice_name;
    @BindView(R.id.tv_notice_content)
    TextView tv_notice_content;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.iv_remind_left)
    ImageView iv_remind_left;
    @BindView(R.id.text_go_radio)
    TextView text_go_radio;
    @BindView(R.id.text_go_radio2)
    TextView text_go_radio2;
    @BindView(R.id.text_go_container)
    LinearLayout text_go_container;
    @BindView(R.id.carview_is_reduce_price)
    CardView carviewIsReducePrice;
    @BindView(R.id.carview_is_new_product)
    CardView carviewIsNewProduct;
    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;
    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;
    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;
    @BindView(R.id.ll_zj_container)
    LinearLayout ll_zj_container;
    @BindView(R.id.ll_bargaining_container)
    LinearLayout ll_bargaining_container;

    @BindView(R.id.product_attribut_layout)
    ProductAttributeLayout productAttributeLayout;
    /**
     * Created and shown in setRootView, then dismissed by the handler after either load outcome.
     * The error-image click shows it again before a retry.
     */
    private LoadingDialog loadingDialog;

    /**
     * The loading dialog goes up before any data exists. It stays visible until getData's callback
     * posts message 0 or 1 to the handler.
     */
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_shopdetail);
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        loadingDialog.show();
    }

    @BindView(R.id.iv_gantan)
    ImageView iv_gantan;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_open_vip)
    TextView tv_open_vip;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.rv_activity_price)
    RelativeLayout rv_activity_price;
    @BindView(R.id.tv_activity_price)
    TextView tv_activity_price;
    @BindView(R.id.tv_activity_new_price)
    TextView tv_activity_new_price;
    @BindView(R.id.tv_activity_sale_price)
    TextView tv_activity_sale_price;
    @BindView(R.id.ll_vip1)
    LinearLayout ll_vip1;
    @BindView(R.id.ll_cashback)
    LinearLayout ll_cashback;
    @BindView(R.id.iv_vip_left)
    ImageView iv_vip_left;
    @BindView(R.id.tv_vip1)
    TextView tv_vip1;
    @BindView(R.id.tv_vip2)
    TextView tv_vip2;
    @BindView(R.id.tv_vip3)
    TextView tv_vip3;
    @BindView(R.id.tv_vip_title)
    TextView tv_vip_title;
    @BindView(R.id.ll_old_price)
    LinearLayout ll_old_price;
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;

    /**
     * The product id taken from the intent extra "id". It is reused for every reload, for the bill
     * screen's entity_id and for the bargaining dialog.
     */
    private String id;
    /**
     * Filled by getPopCwmService's response parsing and passed to the WeChat dialog when the
     * butler card is tapped. It stays null if that request never ran or returned no data.
     */
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * Raw envelope of the chat-service response. onSuccess reads its code to decide whether to
     * show the butler card.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;
    /**
     * Stays null until a load returns code 0. Almost every click case dereferences it, so those
     * actions assume at least one successful load.
     */
    private ShopDetailRes.DataBeanX dataBean;
    private BannerAdapter bannerAdapter;

    /**
     * Written by logLiveFrom's parser and read back in its onSuccess. Any non-"0" return code
     * there becomes a toast.
     */
    public BaseBean baseBean;
    BaseCallBackBean baseCallBackBean;

    private ObjectAnimator animator;
    /**
     * One indicator dot per banner entry, built in initBanner. setImageBackground walks this
     * array, so its length matches the banner count at build time.
     */
    private ImageView[] tips;
    private int screenWidth;
    private int mIndicatorSelectedResId = R.drawable.line_select;
    private int mIndicatorUnselectedResId = R.drawable.line_unselect;

    private ShopDetailImagsAdapter shopDetailImagsAdapter;
    /**
     * Holds Objects so that each entry can be either an image source or a video source. It is
     * filled only during the first-load block of loadView.
     */
    private List<Object> bannerList = new ArrayList<>();
    /**
     * Starts as the list handed to the image adapter. loadView later points it at the product's
     * main-image list, strips videos and appends the description images.
     */
    private List<ShopDetailRes.DataBeanX.ImageBean.MainImagesBean> descImagesBeans = new ArrayList<>();
    private List<ShopDetailRes.DataBeanX.ImageBean.MainImagesBean> mainImagesBeans = new ArrayList<>();

    GoOfficialAccountUtil goOfficialAccountUtil;

    /**
     * Written during response parsing before the handler runs. On a failed reload, a non-null
     * value means an earlier load succeeded, so the old content stays visible instead of the error
     * image.
     */
    private ShopDetailRes shopDetailRes;
    private BaseBean<ProductBargainingStatusBean> bargainingStatusBaseBean;
    /**
     * Filled by getBargainingStatusData's parser and passed to the bargaining popup. It is null
     * until that request has parsed a response.
     */
    private ProductBargainingStatusBean bargainingStatusBean = null;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    contentContainer.setVisibility(View.VISIBLE);
                    netError.setVisibility(View.GONE);
                    // loadView runs only for return code 0. Any other code still shows the content
                    // container and hides the error image, but leaves the views as they were bound
                    // before.
                    if (shopDetailRes.getReturnCode() == 0) {
                        dataBean = shopDetailRes.getData();
                        loadView();
                    }
                    // Both branches close the loading dialog, so a retry can show it again
                    // cleanly.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case 1:
                    ToastUtil.normalInfo(mContext, "当前无网络连接");

                    // Dismisses the dialog and returns early if the activity is already
                    // finishing. Any exception while toggling views is swallowed so a late failure
                    // cannot crash the screen.
                    try {
                        if (ShopDetailActivity.this.isFinishing()) {
                            loadingDialog.dismiss();
                            return;
                        }

                        // Chooses between keeping old content (a previous response exists) and
                        // showing the error image, which is itself wired in onClick to retry the
                        // load.
                        if (shopDetailRes != null) {
                            if (contentContainer != null && contentContainer.getVisibility() == View.GONE) {
                                contentContainer.setVisibility(View.VISIBLE);
                            }
                            if (netError != null && netError.getVisibility() == View.VISIBLE) {
                                netError.setVisibility(View.GONE);
                            }
                        } else {
                            if (contentContainer != null && contentContainer.getVisibility() == View.VISIBLE) {
                                contentContainer.setVisibility(View.GONE);
                            }
                            if (netError != null && netError.getVisibility() == View.GONE) {
                                netError.setVisibility(View.VISIBLE);
                            }
                        }
                        loadingDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;
            }

        }
    };
    /**
     * Request arguments for the chat-service lookup. Only the Var copies are sent, and they start
     * equal to these defaults.
     */
    private String entityType = "1";
    private String cwmType = "2";
    private String entityTypeVar = entityType;
    private String cwmTypeVar = cwmType;


    /**
     * Runs the setup that needs bound views, then starts the first load. id must be read from the
     * intent before getData is called at the end.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initWidget() {
        super.initWidget();
        tv_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ProductAdviceActivity.class)
                        .putExtra("functionId", "1")
                        .putExtra("functionName", "商品详情"));
            }
        });
        // A missing extra leaves id null, and that null is what gets sent to getShopDetail and
        // later to the bill screen.
        id = getIntent().getStringExtra("id");

        titleBackButton.setOnClickListener(this);
        titleName.setText(getString(R.string.title_name_text_3));
        titleBack.setVisibility(View.VISIBLE);
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        // The vertical image list is backed by descImagesBeans. loadView later clears the adapter
        // and refills it.
        rcImgs.setLayoutManager(new LinearLayoutManager(mContext));
        shopDetailImagsAdapter = new ShopDetailImagsAdapter(mContext, R.layout.shop_detail_imags_view, descImagesBeans);
        rcImgs.setAdapter(shopDetailImagsAdapter);
        // Waits until the brand description has been laid out so that getLineCount is meaningful.
        // Fewer than 3 lines hides the expand arrow. The listener removes itself after one run,
        // and returning false cancels that one frame's draw.
        brandDesc.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // 获取品牌描述文本的行数
                        int line = brandDesc.getLineCount();
                        if (line < 3) {
                            llArrow.setVisibility(View.GONE);
                        }
                        brandDesc.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
        iv_add_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Created only once and shared with every FollowClickListener, which calls showDialog on
        // it.
        if (goOfficialAccountUtil == null) {
            goOfficialAccountUtil = new GoOfficialAccountUtil(mContext);
        }
        // The butler card starts translated horizontally by the value computed from 150.
        // MyScrollTouchListener is given the same container as its target view.
        ll_butler_container.setTranslationX(cn.bingoogolapple.baseadapter.BGABaseAdapterUtil.a(150.0F));
        scroll_view.setOnTouchListener(new MyScrollTouchListener(mContext, ll_butler_container, false));
        // First load; the handler renders it or shows the error state.
        getData(id);

    }

    /**
     * Opens MyNeedActivity after a login check. The brand and parent type extras are added only
     * when brand_id is non-empty, otherwise the screen opens without them. dataBean must already
     * be loaded.
     */
    public void searchSameClick(View view) {
        if (!"true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
            mContext.startActivity(intent);
            return;
        }
        MobclickAgent.onEvent(mContext, "click_ShopDetailShinee");
        Intent intent = new Intent(this, MyNeedActivity.class);
        String brand_id = dataBean.getBrand_id();
        if (ObjectUtils.isNotEmpty(brand_id)) {
            intent.putExtra("flag", "searchSame");
            intent.putExtra("brandId", brand_id);
            intent.putExtra("parentTypeId", dataBean.getParent_type_id());
        }
        startActivity(intent);

    }

    /**
     * Single dispatcher for all bound clickable views. Most cases read dataBean or shopDetailRes,
     * so they rely on a completed load.
     */
    @Override
    @OnClick({R.id.ll_bargaining_container, R.id.ll_notice, R.id.title_back_button, R.id.iv_share, R.id.rl_buy_now, R.id.ll_arrow, R.id.net_error, R.id.iv_gantan, R.id.tv_open_vip, R.id.tv_login, R.id.iv_notice_close, R.id.text_go_container, R.id.tv_cart, R.id.tv_home, R.id.rv_activity_price,R.id.ll_butler_container})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_activity_price:
                // This price row is made visible only when the h5 activity link is non-empty, so
                // the link opened here comes from the same data.
                WmbbUtils.openWmbbScheme(mContext, shopDetailRes.getData().getActivity().getH5_activity());
                break;
            case R.id.iv_notice_close:
                ll_notice.setVisibility(View.GONE);
                break;
            case R.id.text_go_container:
            case R.id.ll_notice:
                // Acts only while the product's is_living flag is 1. Otherwise the tap does
                // nothing.
                if (dataBean.getIs_living() == 1) {
                    if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                        String taobo_app_url = dataBean.getTaobo_app_url();
                        Map<String, Object> obj = new HashMap<>();
                        // The analytics event is tagged with a type chosen by a substring of the
                        // URL. When neither substring matches, no event is sent but the URL is
                        // still opened.
                        if (taobo_app_url.contains("snssdk")) {
                            obj.put("type", "douyin");
                            MobclickAgent.onEventObject(mContext, "switchToLiveRoom_productDetails", obj);
                        } else if (taobo_app_url.contains("taobao")) {
                            obj.put("type", "taobao");
                            MobclickAgent.onEventObject(mContext, "switchToLiveRoom_productDetails", obj);
                        }
                        WmbbUtils.openWmbbScheme(mContext, dataBean.getTaobo_app_url());
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                        mContext.startActivity(intent);
                    }
                }
                break;
            case R.id.tv_open_vip:
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    // Only a card value of "0" opens the membership purchase screen. Logged-out
                    // users get nothing here, because tv_login covers that state.
                    if ("0".equals(shopDetailRes.getData().getMemberVip().getIs_vip_card())) {
                        mContext.startActivity(new Intent(mContext, MemberVipPayActivity.class));
                    }
                }
                break;
            case R.id.ll_butler_container:
                DialogControl.openWechatDialog(mContext, cwmServiceWechat, "1");
                break;
            case R.id.tv_login:
                if (!"true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.net_error:
                // Retry from the error image: shows the dialog again and repeats the same request.
                loadingDialog.show();
                getData(id);
                break;
            case R.id.title_back_button:
                onBackPressed();
                break;
            case R.id.iv_share:
                // Every share field comes straight from the product data. Both share callbacks are
                // empty, so the result of sharing is not reported.
                Map<String, String> params = new HashMap<>();
                params.put("linkUrl", dataBean.getShare_url());
                params.put("title", dataBean.getShare_title());
                params.put("thumb", dataBean.getShare_image());
                params.put("description", dataBean.getShare_desc());
                params.put("shareType", dataBean.getShareType());
                params.put("sharePath", dataBean.getSharePath());
                new ShareUtils().shareThis(ShopDetailActivity.this, 1, params, new ShareUtils.ShareListener() {
                    @Override
                    public void onShareSuccess(String resultInfo) {
                    }

                    @Override
                    public void onShareFail(String errorInfo) {
                    }
                });
                break;
            case R.id.ll_arrow:
                //设置最大行数限制
                if (isMaxLines) {
                    if (dataBean.getBrand_info() != null) {
                        isMaxLines = !isMaxLines;
                        setMaxEcplise(brandDesc, 2, dataBean.getBrand_info().getDesc());
                    }
                } else {
                    if (dataBean.getBrand_info() != null) {
                        isMaxLines = !isMaxLines;
                        setMaxEcplise(brandDesc, Integer.MAX_VALUE, dataBean.getBrand_info().getDesc());
                    }
                }
                break;
            case R.id.tv_home:
                MobclickAgent.onEvent(mContext, "contactCS_productDetails");
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    // Needs at least one main image for pImage. The brand name and product name
                    // are URL-encoded; other values are appended exactly as returned.
                    StringBuilder st = new StringBuilder();
                    // Example: pid=0&pNo=<code>&pImage=<first main image src>&pName=<encoded
                    // brand>&pDes=<encoded name>&pPrice=<sale price>&chatFrom=<scene>. pid is
                    // always the literal 0.
                    st.append(WmbbUtils.SCHEME + "://" + WmbbUtils.HOST + "/customerService?");
                    st.append("pid=");
                    st.append(0);
                    st.append("&pNo=");
                    st.append(dataBean.getCode());
                    st.append("&pImage=");
                    st.append(dataBean.getImage().getMain_images().get(0).getSrc());
                    st.append("&pName=");
                    st.append(Uri.encode(String.valueOf(dataBean.getBrand_name())));
                    st.append("&pDes=");
                    st.append(Uri.encode(String.valueOf(dataBean.getName())));
                    st.append("&pPrice=");
                    st.append(dataBean.getSale_price());
                    st.append("&chatFrom=");
                    st.append(dataBean.getScene());
                    WmbbUtils.openWmbbScheme(mContext, st.toString());
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
                break;

            case R.id.rl_buy_now:
                // is_can_buy 1 goes straight to the bill screen. Otherwise only a VIP card value
                // of "1" with a priority_buy_count above 0 does, and every other case does
                // nothing, matching the disabled styling set in loadView. Request code 2 is
                // handled in onActivityResult.
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    if (dataBean.getIs_can_buy() == 1) {
                        startActivityForResult(new Intent(this, BillDetailActivity.class)
                                .putExtra("entity_id", id)
                                .putExtra("entity_type", "1"), 2);
                    } else {
                        if ("1".equals(dataBean.getMemberVip().getIs_vip_card())) {
                            if (dataBean.getMemberVip().getPriority_buy_count() > 0) {
                                startActivityForResult(new Intent(this, BillDetailActivity.class)
                                        .putExtra("entity_id", id)
                                        .putExtra("entity_type", "1"), 2);
                            }
                        }
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tv_cart:
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    // is_add_cart 0 means the product is not in the cart yet, so the tap adds it.
                    // addCart then sets the flag to 1, so later taps open the cart screen instead.
                    if (dataBean.getIs_add_cart() == 0) {
                        addCart(dataBean.getId() + "");
                    } else {
                        startActivityForResult(new Intent(this, CartActivity.class), 2);
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
                break;
            case R.id.iv_gantan:
                // Reached only when iv_gantan is visible, which loadView sets for users without a
                // member card.
                showPop();
                break;
            case R.id.ll_bargaining_container:
                // Passes both the intent id and the loaded product id, plus the last parsed
                // bargaining status (possibly null).
                DialogControl.showBargainingPayPop(mContext, id, dataBean.getId(), bargainingStatusBean);
                break;
        }
    }

    /**
     * @param source  来源
     * @param touch   触点
     */
    public void logLiveFrom(String liveId, String source, String touch) {
        // Reports a live-room source and touch point. onError shows the exception message, and
        // onSuccess shows the server message for any return code other than "0".
        HttpUtils.getInstance()
                .logLiveFrom(liveId, source, touch, new BaseCallback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        baseBean = new Gson().fromJson(string, BaseBean.class);
                        return baseBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.normalInfo(ShopDetailActivity.this, e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(Object response, int id) {
                        if (!baseBean.getReturnCode().equals("0")) {
                            ToastUtil.normalInfo(mContext, baseBean.getMessage() + "");
                        }
                    }
                });
    }

    /**
     * Builds one 20x20 dot with a 20 right margin per banner entry, with only the first dot
     * selected. The dots are added to the group container without clearing it first.
     */
    private void initBanner() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
        params.rightMargin = 20;
        tips = new ImageView[bannerList.size()];
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            tips[i] = imageView;
            group.addView(imageView);
        }
        bannerAdapter = new BannerAdapter(this);

        bannerAdapter.update(bannerList);
        banner.setAdapter(bannerAdapter);
        // Keeps every page except the current one alive offscreen. For example, 4 banner entries
        // give a limit of 3, so no page is rebuilt while swiping.
        banner.setOffscreenPageLimit(bannerList.size() - 1);
        banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Moving to any page other than index 0 pauses the adapter's video.
                setImageBackground(i);
                if (i != 0) {
                    bannerAdapter.pauseVideo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Marks only the selected index. Indexes past the end of tips simply leave every dot
     * unselected.
     */
    private void setImageBackground(int selectImg) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectImg) {
                tips[i].setImageResource(mIndicatorSelectedResId);
            } else {
                tips[i].setImageResource(mIndicatorUnselectedResId);
            }
        }
    }

    /**
     * Guards the first-load block in loadView. Later reloads refresh only the VIP, activity price,
     * buy-button and cart areas.
     */
    private boolean isFirstLoad = true;

    /**
     * The parser stores shopDetailRes before onSuccess fires, so the handler sees the new
     * response. Both outcomes go through the handler rather than touching views here.
     */
    private void getData(String data) {
        HttpUtils.getInstance(mContext).getShopDetail(data, new HomePageCallback(ShopDetailActivity.this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String respBody = response.body().string();
                shopDetailRes = new Gson().fromJson(respBody, ShopDetailRes.class);
                return shopDetailRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Set only to true, by the loadView branches that offer direct or priority buying. Once set,
     * every later loadView also queries the bargaining status.
     */
    private boolean isCheckBargain = false;

    /**
     * A data code of "200" shows the bargaining entry and any other code hides it. Network errors
     * are ignored, so the entry keeps its previous visibility.
     */
    private void getBargainingStatusData(String productId) {
        HttpUtils.getInstance(mContext).checkProductBargainingStatus_V557(productId,
                new HomePageCallback(ShopDetailActivity.this) {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String respBody = response.body().string();
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseBean<ProductBargainingStatusBean>>() {
                        }.getType();
                        bargainingStatusBaseBean = gson.fromJson(respBody, type);
                        bargainingStatusBean = bargainingStatusBaseBean.getData();
                        return bargainingStatusBaseBean;
                    }

                    @Override
                    public void onSuccess(Object response, int id) {
                        if (!TextUtils.isEmpty(bargainingStatusBean.getCode()) && "200".equals(bargainingStatusBean.getCode())) {
                            ll_bargaining_container.setVisibility(View.VISIBLE);
                        } else {
                            ll_bargaining_container.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * Unlike the click handlers, which compare the stored flag with the string "true", this only
     * checks that the stored value is non-null.
     */
    private boolean isLogin() {
        return SharedPreferencesUtils.getInstance(mContext).getIsLogin()==null?false:true;
    }

    /**
     * Runs after every load with return code 0. The parts that depend on isFirstLoad are bound
     * once; the membership, activity price, buy button and cart badge are recomputed each time.
     */
    private void loadView() {
        fl_all.setVisibility(View.VISIBLE);
        ShopDetailRes.DataBeanX.ImageBean.MainImagesBean promiseImage = dataBean.getPromise_images();
        if (promiseImage != null && !TextUtils.isEmpty(promiseImage.getSrc())) {
            ll_zj_container.setVisibility(View.VISIBLE);
            // The ratio is width divided by height, both parsed as ints. For example, "750" and
            // "500" give 1.5. When either value is missing, the image keeps its previous ratio.
            if (promiseImage.getWidth() != null && promiseImage.getHeight() != null)
                image_zj.setRatio(Integer.parseInt(promiseImage.getWidth()) * 1.0f / Integer.parseInt(promiseImage.getHeight()));
            GlideLoader.AdGlide(mContext, promiseImage.getSrc(), image_zj);
            image_zj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the guarantee image opens it in the image viewer, anchored on the
                    // same view.
                    ImageScanUtil.getInstance().LookPic(mContext, image_zj, promiseImage.getSrc());
                }
            });
        } else {
            ll_zj_container.setVisibility(View.GONE);
        }

        shopDetailRes.getData().getMemberVip();
        // The membership block appears only when is_vip_card is non-empty. Otherwise the whole VIP
        // row is hidden.
        if (ObjectUtils.isNotEmpty(shopDetailRes.getData().getMemberVip().getIs_vip_card())) {
            if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                tv_login.setVisibility(View.GONE);
                if ("0".equals(shopDetailRes.getData().getMemberVip().getIs_vip_card())) {
                    tv_open_vip.setVisibility(View.VISIBLE);
                    tv_open_vip.setText("了解更多 >");
                } else {
                    tv_open_vip.setVisibility(View.GONE);
                }
            } else {
                tv_login.setVisibility(View.VISIBLE);
                tv_login.setText("登录后可查看具体优惠 >");
                // Logged-out users see the login prompt and the open-VIP text is emptied. Its
                // visibility is left as it was.
                tv_open_vip.setText("");
            }
            if (ObjectUtils.isNotEmpty(shopDetailRes.getData().getMemberVip().getCash_back())) {
                ll_vip1.setVisibility(View.VISIBLE);
                ll_cashback.setVisibility(View.VISIBLE);
                tv_vip1.setText(shopDetailRes.getData().getMemberVip().getCash_back());
            } else {
                ll_cashback.setVisibility(View.GONE);
                ll_vip1.setVisibility(View.GONE);
            }
            // The two labels are toggled one by one, but only when at least one of them is
            // non-empty. If both are empty, they keep whatever visibility they had before.
            if (ObjectUtils.isNotEmpty(shopDetailRes.getData().getMemberVip().getVip_cash_back()) || ObjectUtils.isNotEmpty(shopDetailRes.getData().getMemberVip().getCoupon_val())) {
                if (ObjectUtils.isNotEmpty(shopDetailRes.getData().getMemberVip().getVip_cash_back())) {
                    tv_vip2.setVisibility(View.VISIBLE);
                    tv_vip2.setText(shopDetailRes.getData().getMemberVip().getVip_cash_back());
                } else {
                    tv_vip2.setVisibility(View.GONE);
                }
                if (ObjectUtils.isNotEmpty(shopDetailRes.getData().getMemberVip().getCoupon_val())) {
                    tv_vip3.setVisibility(View.VISIBLE);
                    tv_vip3.setText(shopDetailRes.getData().getMemberVip().getCoupon_val());
                } else {
                    tv_vip3.setVisibility(View.GONE);
                }
            }
        } else {
            ll_vip.setVisibility(View.GONE);
        }

        // A non-empty activity link replaces the normal price row with the activity price. The
        // public price and the sale price are struck through by OR-ing the strike flag into their
        // paint.
        if (ObjectUtils.isNotEmpty(shopDetailRes.getData().getActivity().getH5_activity())) {
            ll_price.setVisibility(View.GONE);
            rv_activity_price.setVisibility(View.VISIBLE);
            tv_activity_price.setText("¥" + shopDetailRes.getData().getActivity().getPrice());
            tv_activity_new_price.setText("公价:" + shopDetailRes.getData().getNew_sale_price());
            tv_activity_sale_price.setText(shopDetailRes.getData().getSale_price());
            tv_activity_new_price.getPaint().setFlags(tv_activity_new_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_activity_sale_price.getPaint().setFlags(tv_activity_sale_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }

        // Shows the pop_pro popup once, tracked by a stored flag that is set before the popup
        // appears.
        if (!SharedPreferencesUtils.getInstance(this).getPopProDismiss()) {
            SharedPreferencesUtils.getInstance(this).setPopProDismiss(true);
            new XPopup.Builder(this).a("", "", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                @Override
                public void onConfirm() {

                }
            }).a(R.layout.pop_pro).show();
        }
        if (isFirstLoad) {
            isFirstLoad = false;

            salePrice.setText(dataBean.getSale_price());
            qualityLevel.setText(dataBean.getQuality_level());
            // A non-empty new_sale_price is shown struck through as the old price. Otherwise the
            // separator and the old-price row are hidden.
            if (ObjectUtils.isNotEmpty(dataBean.getNew_sale_price())) {
                showSalePrice.setText(dataBean.getNew_sale_price());
                showSalePrice.getPaint().setFlags(showSalePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                view_line.setVisibility(View.GONE);
                ll_old_price.setVisibility(View.GONE);
            }
            if (ObjectUtils.isNotEmpty(dataBean.getShare_image())) {
                iv_share.setVisibility(View.VISIBLE);
            }
            // When the live host has a nickname, the notice card is filled in and shown 600 ms
            // later, and only if the product is still live. Without a nickname, logged-in users
            // get the chat-service card instead.
            if (ObjectUtils.isNotEmpty(dataBean.getLiveMaster().getNick_name())) {
                tv_notice_name.setText(dataBean.getLiveMaster().getNick_name());
                tv_notice_content.setText(dataBean.getLiveMaster().getLive_desc());
                GlideLoader.loadRoundImage(mContext, dataBean.getLiveMaster().getAvatar_full_path_ori(), iv_notice_icon);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ll_notice != null && dataBean.getIs_living() == 1) {
                            ll_notice.setVisibility(View.VISIBLE);
                        }
                    }
                }, 600);
            } else {
                if (isLogin()) {
                    getPopCwmService();// 获取快速沟通图标
                }

            }


            // Each tag card is shown only when its text is non-empty. A colour string is applied
            // through Color.parseColor, so it must use a format that method accepts, such as
            // #RRGGBB.
            if (!Tools.isEmpty(dataBean.getIs_new_product().getText())) {
                carviewIsNewProduct.setVisibility(View.VISIBLE);
                isNewProduct.setText(dataBean.getIs_new_product().getText());
                if (!Tools.isEmpty(dataBean.getIs_new_product().getColor())) {
                    carviewIsNewProduct.setCardBackgroundColor(Color.parseColor(dataBean.getIs_new_product()
                            .getColor()));
                }
            } else {
                carviewIsNewProduct.setVisibility(View.GONE);
            }
            if (!Tools.isEmpty(dataBean.getIs_reduce_price().getText())) {
                carviewIsReducePrice.setVisibility(View.VISIBLE);
                isReducePrice.setText(dataBean.getIs_reduce_price().getText());
                if (!Tools.isEmpty(dataBean.getIs_reduce_price().getColor())) {
                    carviewIsReducePrice.setCardBackgroundColor(Color.parseColor(dataBean.getIs_reduce_price()
                            .getColor()));
                }
            } else {
                carviewIsReducePrice.setVisibility(View.GONE);
            }

            name.setText(dataBean.getBrand_name() + "  " + dataBean.getName());
            text1.setText(dataBean.getText_1());
            text2.setText(dataBean.getText_2());
            GlideLoader.AdGlide(mContext, dataBean.getCredit_img(), creditImg);
            dataBean.getImage().getMain_images();


            //品牌信息

            loadBrandInfo(dataBean.getBrand_info());
            productAttributeLayout.setData(dataBean.getProduct_attributes());
            shopDetailImagsAdapter.clear();
            // The description images are read before descImagesBeans is pointed at the main-image
            // list, because both come from the same image bean.
            List<ShopDetailRes.DataBeanX.ImageBean.MainImagesBean> desc_images = dataBean.getImage().getDesc_images();
            descImagesBeans = dataBean.getImage().getMain_images();
            // 主图全部进轮播，视频项不进图片列表
            for (int i = 0; i < descImagesBeans.size(); i++) {
                // Example: main images [A, video V, B] give bannerList [A src, V video src, B src]
                // and leave descImagesBeans as [A, B]. The removal edits the list held inside
                // dataBean.
                bannerList.add(descImagesBeans.get(i).getVideo_src() == null ? descImagesBeans.get(i).getSrc() : descImagesBeans.get(i).getVideo_src());
                if (descImagesBeans.get(i).getVideo_src() != null) {
                    // Decrementing i after the removal keeps the loop from skipping the item that
                    // shifts into index i.
                    descImagesBeans.remove(i);
                    i--;
                }
            }
            // Video entries are dropped from the description images the same way. The image list
            // then shows the main images first, followed by the description images.
            for (int i = 0; i < desc_images.size(); i++) {
                if (desc_images.get(i).getVideo_src() != null) {
                    desc_images.remove(i);
                    i--;
                }
            }
            descImagesBeans.addAll(desc_images);
            shopDetailImagsAdapter.addAll(descImagesBeans);
            // Both item callbacks are empty, so taps and long presses on the image list do
            // nothing.
            shopDetailImagsAdapter.setOnItemClickListener(new cn.udesk.baseadapter.recyclerview.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {

                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                    return false;
                }
            });
            // Runs after bannerList is complete, so the dots and the offscreen limit match the
            // final number of entries.
            initBanner();
        }
        rl_buy_now.setVisibility(View.VISIBLE);
        // Status 2 gives a grey sold-out button. A buyable picture product gets the app colour,
        // and a buyable regular product gets black. Anything else falls through to the VIP
        // priority-buy logic.
        if (dataBean.getStatus() == 2) {
            buynow.setText("已售出");
            buynow_top.setVisibility(View.GONE);
            iv_vip_left.setVisibility(View.GONE);
            rl_buy_now.setBackgroundResource(R.color.bg_gray);
        } else if (dataBean.getIs_can_buy() == 1 && dataBean.getIs_picture_product() == 1) {
            buynow_top.setVisibility(View.GONE);
            iv_vip_left.setVisibility(View.GONE);
            buynow.setText("直接买");
            buynow.setTextColor(getResources().getColor(R.color.white));
            rl_buy_now.setBackgroundResource(R.color.colorApp);
            isCheckBargain = true;
        } else {
            if (dataBean.getIs_can_buy() == 1) {
                buynow_top.setVisibility(View.GONE);
                iv_vip_left.setVisibility(View.GONE);
                buynow.setText("直接买");
                buynow.setTextColor(getResources().getColor(R.color.white));
                rl_buy_now.setBackgroundResource(R.color.colorBlack33);
                isCheckBargain = true;
            } else {
                buynow_top.setVisibility(View.VISIBLE);
                iv_vip_left.setVisibility(View.VISIBLE);
                // A card value of "1" with remaining priority count enables buying. The same card
                // with a count of 0 shows the used-up state. Without a card, the member-only
                // prompt appears together with the info icon that calls showPop.
                if ("1".equals(dataBean.getMemberVip().getIs_vip_card())) {
                    if (dataBean.getMemberVip().getPriority_buy_count() > 0) {
                        buynow_top.setText("优先购特权");
                        buynow.setText("直接买");
                        rl_buy_now.setBackgroundResource(R.color.colorBlack33);
                        buynow.setTextColor(getResources().getColor(R.color.white));
                        buynow_top.setTextColor(getResources().getColor(R.color.white));
                        iv_vip_left.setImageResource(R.drawable.icon_shop_detail_vip);
                        isCheckBargain = true;
                    } else {
                        buynow_top.setText("本月优先购");
                        buynow.setText("特权已用完");
                        rl_buy_now.setBackgroundResource(R.color.bg_d8);
                        buynow.setTextColor(getResources().getColor(R.color.color33));
                        buynow_top.setTextColor(getResources().getColor(R.color.color33));
                        iv_vip_left.setImageResource(R.drawable.icon_shop_detail_vip_gray);


                    }
                } else {
                    rl_buy_now.setBackgroundResource(R.color.bg_d8);
                    buynow.setTextColor(getResources().getColor(R.color.white));
                    buynow_top.setTextColor(getResources().getColor(R.color.white));
                    iv_vip_left.setImageResource(R.drawable.icon_shop_detail_vip_gray);
                    buynow_top.setText("仅限尊享会员");
                    buynow.setText("可优先购买");
                    iv_gantan.setVisibility(View.VISIBLE);
                }
            }
            // Reached only in the last branch, so sold-out and buyable picture products never show
            // the live or appointment row. A live product shows the go-to-live container instead
            // of the appointment row.
            if (dataBean.getIs_living() == 1) {
                text_go_container.setVisibility(View.VISIBLE);
            } else {
                ll_remind.setVisibility(View.VISIBLE);
                // With the buy button shown, the favourite time sits in its own label or is hidden
                // when empty. With the buy button hidden, the time is built into the main label.
                if (dataBean.getIs_show_buy_button() != 0) {
                    if (ObjectUtils.isNotEmpty(dataBean.getFavorite_time())) {
                        is_remind_time.setText(dataBean.getFavorite_time());
                    } else {
                        is_remind_time.setVisibility(View.GONE);
                    }
                    isRemind.setText("预约看货");
                } else {
                    is_remind_time.setVisibility(View.GONE);
                    isRemind.setText("预约" + dataBean.getFavorite_time() + "看货");
                }

                ll_remind.setBackgroundResource(R.color.colorApp);
                iv_remind_left.setVisibility(View.VISIBLE);
                // A new listener is attached on each reload, so its state starts again from the
                // server's is_favorite value.
                ll_remind.setOnClickListener(new FollowClickListener(dataBean.getId(), dataBean.getIs_favorite()));
            }
        }


        // The badge shows add_cart_num when it is non-zero, but the is_add_cart check below hides
        // it again whenever the product is not in the cart. For example, a count of 3 with
        // is_add_cart 0 ends up hidden.
        if (dataBean.getAdd_cart_num() == 0) {
            tv_cart_num.setVisibility(View.GONE);
        } else {
            tv_cart_num.setVisibility(View.VISIBLE);
            tv_cart_num.setText(dataBean.getAdd_cart_num() + "");
        }
        if (dataBean.getIs_add_cart() == 0) {
            tv_cart_num.setVisibility(View.GONE);
            Drawable drawableTop = getResources().getDrawable(R.drawable.icon_cart_add);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            tv_cart.setCompoundDrawables(null, drawableTop, null, null);
        } else {
            Drawable drawableTop = getResources().getDrawable(R.drawable.icon_cart);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            tv_cart.setCompoundDrawables(null, drawableTop, null, null);
        }
        // Queries bargaining status once the buy-button branches have decided whether this product
        // can be bought.
        if (isCheckBargain) {
            getBargainingStatusData(dataBean.getId());
        }
        // The final visibility of the buy row comes from is_show_buy_button, overriding the
        // setVisibility calls made earlier in this method.
        if (shopDetailRes.getData().getIs_show_buy_button() == 0) {
            rl_buy_now.setVisibility(View.GONE);
            buynow.setVisibility(View.GONE);
        }else {
            rl_buy_now.setVisibility(View.VISIBLE);
            buynow.setVisibility(View.VISIBLE);
        }
    }

    // 获取快速沟通图标
    private void getPopCwmService() {
        HttpUtils
                .getInstance(mContext)
                .getPopCwmService_V555(entityTypeVar, cwmTypeVar,
                        new HomePageCallback((ShopDetailActivity) mContext) {
                            @Override
                            public void onSuccess(Object response, int id) {
                                if (Integer.parseInt(baseCwmBean.getCode()) == 0) {
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (cwmServiceWechat == null || TextUtils.isEmpty(cwmServiceWechat.getName())) {
                                                ll_butler_container.setVisibility(View.GONE);
                                                return;
                                            }
                                            ll_butler_container.setVisibility(View.VISIBLE);
                                            GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), civ_butler_header);
                                            tv_butler_name.setText(cwmServiceWechat.getName());
                                            tv_butler_desc.setText(cwmServiceWechat.getDescription());
                                        }
                                    });
                                }
                            }

                            @Override
                            public Object parseNetworkResponse(Response response, int id) throws Exception {
                                String respBody = response.body().string();
                                Gson gson = new Gson();
                                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                                }.getType();
                                baseCwmBean = gson.fromJson(respBody, type);
                                cwmServiceWechat = baseCwmBean.getData();
                                return cwmServiceWechat;
                            }
                        });
    }


    /**
     * 品牌信息
     */
    private void loadBrandInfo(ShopDetailRes.DataBeanX.BrandInfoBean brandBean) {
        if (brandBean == null) {
            llBrand.setVisibility(View.GONE);
            return;
        }

        if (ObjectUtils.isNotEmpty(brandBean.getLogo())) {
            ll_brand_name.setVisibility(View.VISIBLE);
        } else {
            ll_brand_name.setVisibility(View.GONE);
        }
        brandName.setText(brandBean.getName());
        GlideLoader.AdGlide(this, brandBean.getLogo(), brandImg);
        // Starts collapsed to 2 lines, matching the initial false value of isMaxLines that the
        // arrow click toggles.
        setMaxEcplise(brandDesc, 2, brandBean.getDesc());
        if (brandBean.getProduct() == null || brandBean.getProduct().getData() == null || brandBean.getProduct().getData().size() == 0) {
            llBrand.setVisibility(View.GONE);
        } else {
            brandCum.setText(brandBean.getProduct().getTotal_num() + "件商品在售");
            viewPagerLayout.setData(brandBean.getProduct().getData());
        }
    }

    /**
     * Shared between the arrow click and setMaxEcplise's callers. false means the next tap expands
     * the text.
     */
    private boolean isMaxLines = false;


    public void setMaxEcplise(TextView textView, int lineNum, String content) {

        textView.setText(content);
        if (textView.getLineCount() > lineNum) {
            // 在目标行末尾留出"..."的位置
            int lineEndIndex = textView.getLayout().getLineEnd(lineNum - 1);
            String text = content.subSequence(0, lineEndIndex - "...".length()) + "...";
            textView.setText(text);
            tvArrow.setText("展开");
            ivArrow.setImageResource(R.drawable.brand_des_arrow_down);
        } else {
            // With Integer.MAX_VALUE as lineNum the line count can never exceed it, so expanded
            // text always lands here and shows the collapse label.
            tvArrow.setText("收起");
            ivArrow.setImageResource(R.drawable.brand_des_arrow_up);
        }
        ivArrow.invalidate();
    }

    /**
     * On return code "0", the badge shows dataBean's count plus one and the same number is stored
     * in preferences. is_add_cart is then set to 1, so the next cart tap opens the cart instead of
     * adding again.
     */
    private void addCart(String ids) {
        HttpUtils.getInstance(mContext).addCart(ids, new HomePageCallback(ShopDetailActivity.this) {

            @Override
            public void onSuccess(Object response, int id) {
                // baseCallBackBean is the field written by this request's parser just before this
                // callback runs.
                if (baseCallBackBean.getReturnCode().equals("0")) {
                    tv_cart_num.setVisibility(View.VISIBLE);
                    tv_cart_num.setText((dataBean.getAdd_cart_num() + 1) + "");
                    SharedPreferencesUtils.getInstance(mContext).setCartNum((dataBean.getAdd_cart_num() + 1) + "");
                    dataBean.setIs_add_cart(1);
                    Drawable drawableTop = getResources().getDrawable(R.drawable.icon_cart);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                    tv_cart.setCompoundDrawables(null, drawableTop, null, null);
                } else {
                    ToastUtil.normalInfo(ShopDetailActivity.this, baseCallBackBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(ShopDetailActivity.this, e.getMessage() + "");
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String respBody = response.body().string();
                baseCallBackBean = new Gson().fromJson(respBody, BaseCallBackBean.class);
                return baseCallBackBean;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy. The sticky unread-message
        // event is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shown from the info icon that loadView makes visible for users without a member card.
     */
    public void showPop() {
        new XPopup.Builder(this).a("", "本商品仅限直播间购买", new com.lxj.xpopup.interfaces.OnConfirmListener() {
            @Override
            public void onConfirm() {

            }
        }).a(R.layout.dialog_only).show();
    }

    /**
     * Drives the appointment button for one product. remindState starts from the server's
     * is_favorite value, and requesting blocks a second follow request while one is pending.
     */
    private class FollowClickListener implements View.OnClickListener {
        private String entityId;
        private boolean requesting;
        private FollowRes followRes;
        private int remindState = 0;

        FollowClickListener(String entityId, int remindState) {
            this.entityId = entityId;
            this.requesting = false;
            this.remindState = remindState;
        }

        @Override
        public void onClick(View v) {
            if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                // State 1 shows the official-account dialog. Any other state sends a follow
                // request unless one is pending, and a successful response moves the state to 1.
                if (remindState == 1) {
                    if (goOfficialAccountUtil != null)
                        goOfficialAccountUtil.showDialog(entityId, dataBean.getCode());
                } else if (!requesting) {
                    requesting = true;
                    requestFollow();
                }
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                mContext.startActivity(intent);
            }
        }

        /**
         * Message 1 marks the product as reserved, updates the labels and shows the
         * official-account dialog. Message -1 reports a failure. Message 0 resets the labels to
         * their unreserved form.
         */
        @SuppressLint("HandlerLeak")
        private Handler resultHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 0:
                        remindState = 0;
                        // The choice of label follows the current visibility of the buy row,
                        // mirroring the layout that loadView picked for the same case.
                        if (rl_buy_now.getVisibility() == View.VISIBLE) {
                            if (ObjectUtils.isNotEmpty(dataBean.getFavorite_time())) {
                                is_remind_time.setText(dataBean.getFavorite_time());
                            } else {
                                is_remind_time.setVisibility(View.GONE);
                            }
                            isRemind.setText("预约看货");
                        } else {
                            is_remind_time.setVisibility(View.GONE);
                            isRemind.setText("预约" + dataBean.getFavorite_time() + "看货");
                        }
                        ToastUtil.Infotoast(mContext, "已取消预约");
                        ll_remind.setBackgroundResource(R.color.colorApp);
                        isRemind.setTextColor(Color.parseColor("#ffffff"));
                        is_remind_time.setTextColor(Color.parseColor("#ffffff"));
                        iv_remind_left.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        MobclickAgent.onEvent(mContext, "subscribeLive_productDetails");
                        remindState = 1;
                        if (rl_buy_now.getVisibility() == View.VISIBLE) {
                            if (ObjectUtils.isNotEmpty(dataBean.getFavorite_time())) {
                                is_remind_time.setText(dataBean.getFavorite_time());
                            } else {
                                is_remind_time.setVisibility(View.GONE);
                            }
                        } else {
                            is_remind_time.setVisibility(View.GONE);
                            isRemind.setText("已预约" + dataBean.getFavorite_time() + "看货");
                        }
                        if (goOfficialAccountUtil != null)
                            goOfficialAccountUtil.showDialog(entityId, dataBean.getCode());
                        break;
                    case -1:
                        ToastUtil.Errortoast(mContext, "操作失败");
                        break;
                }
            }
        };

        /**
         * Sends the follow request for this entity. requesting is cleared on both outcomes, but
         * only return code "0" moves the state forward. Other codes end silently.
         */
        private void requestFollow() {
            HttpUtils.getInstance(mContext)
                    .follow(entityId, "1", 1, new HomePageCallback(ShopDetailActivity.this) {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            String respBody = response.body().string();
                            followRes = new Gson().fromJson(respBody, FollowRes.class);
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
                            if (followRes.getReturnCode().equals("0")) {
                                resultHandler.sendEmptyMessage(1);
                            }
                        }
                    });
        }
    }

    /**
     * Any GoHomeEvent closes this detail screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxLoginEvent(WxRes wxRes) {
    }

    /**
     * Refreshes both the product and the chat-service card. The card request here runs without the
     * login check that loadView applies.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFreshEvent(FreshEvent freshEvent) {
        getData(id);
        getPopCwmService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null until initBanner has run, which happens only after the first successful load.
        if (bannerAdapter != null)
            bannerAdapter.pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored token-out state of 2 triggers a single reload: the state moves to 3 first, so
        // later resumes do not reload again.
        if (2 == SharedPreferencesUtils.getInstance(this).getIsTokenOut()) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            getData(id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is used for both the bill and cart screens. Result 3 closes this screen
        // and result 5 reloads it. The reload is skipped when the token state is 2, because
        // onResume, which runs after this on return, already reloads in that state.
        if (requestCode == 2 && resultCode == 3) {
            finish();
        } else if (requestCode == 2 && resultCode == 5) {
            if (2 != SharedPreferencesUtils.getInstance(this).getIsTokenOut()) {
                getData(id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void onImUnReadEvent(ChatRefreshEvent event) {
        // Because the subscription is sticky, the last posted unread state shows up even if it was
        // posted before this screen opened.
        if (event.isFlag()) {
            ig_message.setVisibility(View.VISIBLE);
        } else {
            ig_message.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Exceptions from either call are printed and swallowed, so a failure here does not close
        // the screen.
        try {
            cn.udesk.f.b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
