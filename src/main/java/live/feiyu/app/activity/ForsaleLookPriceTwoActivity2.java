/*
 * Shows a price quote for one consigned item and walks the seller through confirming it. Each
 * onResume runs getData, and its success starts getMaintainYHList; that second request lays out
 * the care and price panels and also closes the loading dialog that getData opened. initWidget
 * loads the contact card and the PreCcicConfirmPopup data once per creation. Confirming goes
 * through startConsignment, which may first send the user to real-name verification, may offer
 * PreCcicConfirmPopup and submitPriceConfirm, and ends in PriceAgreementPopup; its accepting
 * button calls doConfirmRequest, which posts the quote, broadcasts BillListReFreshEvent and closes
 * the screen.
 */
package live.feiyu.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.ImagePictureMaintainAdapter;
import live.feiyu.app.adapter.NearProductGridAdapter;
import live.feiyu.app.adapter.PopMaintainAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.ForsaleLookPriceBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MaintainDataBean;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.NearProductBean;
import live.feiyu.app.bean.RecoveryZJPopBean;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CustomAttachPopup;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.ReceivingLinearLayout;
import live.feiyu.app.widget.MyScrollTouchListener;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * 寄卖
 */
public class ForsaleLookPriceTwoActivity2 extends BaseActivity {

    /**
     * Views bound by ButterKnife from act_forsale_look_price_two2. The *_two views form a second
     * price column filled with settlement values and hidden when consign is 1. The *_only views
     * repeat those values in the ll_all_type_only block.
     */
    @BindView(R.id.rc_imgs)
    RecyclerView rcImgs;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_bm)
    TextView tv_bm;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_delete)
    TextView tv_price_delete;
    @BindView(R.id.tv_price_yj)
    TextView tv_price_yj;
    @BindView(R.id.tv_maintain)
    TextView tv_maintain;
    @BindView(R.id.tv_benifit)
    TextView tv_benifit;
    @BindView(R.id.tv_benifit_delete)
    TextView tv_benifit_delete;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_cash_benifit)
    TextView tv_cash_benifit;
    @BindView(R.id.tv_price_two)
    TextView tv_price_two;
    @BindView(R.id.tv_price_yj_two)
    TextView tv_price_yj_two;
    @BindView(R.id.tv_benifit_two)
    TextView tv_benifit_two;
    @BindView(R.id.tv_time_two)
    TextView tv_time_two;
    @BindView(R.id.tv_cash_benifit_two)
    TextView tv_cash_benifit_two;
    @BindView(R.id.gv_product)
    GridView gv_product;
    @BindView(R.id.tv_grid_text)
    TextView tv_grid_text;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.commit_left)
    TextView commit_left;
    @BindView(R.id.tv_price_two_only)
    TextView tv_price_two_only;
    @BindView(R.id.tv_price_yj_two_only)
    TextView tv_price_yj_two_only;
    @BindView(R.id.tv_benifit_two_only)
    TextView tv_benifit_two_only;
    @BindView(R.id.tv_time_two_only)
    TextView tv_time_two_only;
    @BindView(R.id.tv_cash_benifit_two_only)
    TextView tv_cash_benifit_two_only;
    @BindView(R.id.partDescImg)
    ImageView partDescImg;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.viewScheduleShow)
    LinearLayout viewScheduleShow;
    @BindView(R.id.viewLineShow)
    View viewLineShow;
    @BindView(R.id.text_service_money)
    TextView text_service_money;
    @BindView(R.id.text_service_money2)
    TextView text_service_money2;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;
    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;
    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;
    @BindView(R.id.ll_all_type)
    ReceivingLinearLayout receivingLinearLayout;
    @BindView(R.id.ll_all_type_only)
    LinearLayout ll_all_type_only;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.tvMarketWashPrice)
    TextView tvMarketWashPrice;
    @BindView(R.id.tvWashPrice)
    TextView tvWashPrice;
    @BindView(R.id.ll_xh)
    LinearLayout ll_xh;
    @BindView(R.id.ll_jd)
    LinearLayout ll_jd;
    @BindView(R.id.ll_make_up)
    LinearLayout ll_make_up;
    @BindView(R.id.tv_view_name)
    TextView tv_view_name;
    @BindView(R.id.tv_part_name)
    TextView tv_part_name;
    @BindView(R.id.priceTvShow)
    TextView priceTvShow;
    @BindView(R.id.submitViewShow)
    LinearLayout submitViewShow;
    @BindView(R.id.maintainView)
    LinearLayout maintainView;
    @BindView(R.id.tv_maintain_only)
    TextView tv_maintain_only;
    @BindView(R.id.tv_maintain2)
    TextView tv_maintain2;
    @BindView(R.id.commitViewShow)
    TextView commitViewShow;
    @BindView(R.id.tv_sale)
    TextView tv_sale;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.huishouView)
    TextView huishouView;
    @BindView(R.id.cb_policy)
    CheckBox cb_policy;
    @BindView(R.id.img_yh)
    ImageView img_yh;
    @BindView(R.id.tv_yh_show)
    TextView tv_yh_show;
    @BindView(R.id.tv_sale_right)
    TextView tv_sale_right;
    @BindView(R.id.tv_effective_time)
    TextView tv_effective_time;
    @BindView(R.id.tv_jd_money_only)
    TextView tv_jd_money_only;
    @BindView(R.id.tv_xh_money_only)
    TextView tv_xh_money_only;
    @BindView(R.id.tv_jd_js_money)
    TextView tv_jd_js_money;
    @BindView(R.id.tv_jd_js_real_money)
    TextView tv_jd_js_real_money;
    @BindView(R.id.tv_xh_js_money)
    TextView tv_xh_js_money;
    @BindView(R.id.tv_xh_js_real_money)
    TextView tv_xh_js_real_money;
    @BindView(R.id.tv_jd_hs_money)
    TextView tv_jd_hs_money;
    @BindView(R.id.tv_xh_hs_money)
    TextView tv_xh_hs_money;
    @BindView(R.id.tv_make_up)
    TextView tv_make_up;
    @BindView(R.id.tv_make_up2)
    TextView tv_make_up2;
    @BindView(R.id.cb_policyImg)
    ImageView cb_policyImg;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;

    /**
     * Parsed by doConfirmRequest's parseNetworkResponse and read by its onSuccess. It is a raw
     * type because only the code and message are used.
     */
    BaseBean baseBean;
    /**
     * Filled by getMaintainYHList's parser; its onSuccess reads this field rather than the
     * response argument.
     */
    BaseBean<MaintainDataBean> maintainDataBean;
    /**
     * The last loaded quote, filled by getData's parser. It is read by getData's onSuccess, the
     * tip popups, startConsignment and onActivityResult. It stays null until the first response,
     * and the tip click handlers check for that before using it.
     */
    BaseBean<ForsaleLookPriceBean> billDetailBean;
    /**
     * Rows for MaintainShowList, set by maintainVIewUI from the care data, so the list popup shows
     * what the latest getMaintainYHList response held.
     */
    List<MaintainDataBean.DescArrayBean> descArrayBeanList;
    NearProductGridAdapter mAdapter;
    /**
     * entity_id comes from the "mp_ids" intent extra and keys the quote, recovery, confirm and
     * commit requests; spu_id keys only getMaintainData.
     */
    String entity_id, spu_id;//mp_ids, spu_id
    /**
     * Shown by getData and doConfirmRequest, and dismissed in their error or parse callbacks or by
     * getMaintainYHList.
     */
    private LoadingDialog loadingDialog;
    /**
     * Assigned each time a MaintainShowList is created, so it refers to the latest opened list.
     */
    private PopMaintainAdapter popMaintainAdapter;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_forsale_look_price_two2);
        // Only created here; the first onResume calls getData, which shows it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");//开启进度条
        // getStringExtra returns null for an absent extra, so pre_wash_id can become null here
        // despite its "" initializer; TextUtils.isEmpty treats both alike in doConfirmRequest.
        entity_id = getIntent().getStringExtra("mp_ids");
        spu_id = getIntent().getStringExtra("spu_id");
        pre_wash_id = getIntent().getStringExtra("pre_wash_id");
        isJumpZJ = getIntent().getBooleanExtra("isJumpZJ", false);
        // Arriving with isJumpZJ fixes consign at 1 for the screen's life. That hides the second
        // price column in getMaintainYHList and maintainVIewUI. It also makes startConsignment
        // show PreCcicConfirmPopup whenever jm_pre_ccic has both a URL and a title.
        if (isJumpZJ) {
            consign = 1;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Starts blank; maintainVIewUI later sets a title for care items.
        titleName.setText("");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The tip link opens only after a quote has loaded; before that the tap does nothing.
        iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (billDetailBean != null && billDetailBean.getData() != null) {
                    WmbbUtils.openWmbbScheme(mContext,billDetailBean.getData().getInfo_tip());
                }
            }
        });

        // The contact card starts translated along the X axis, and the scroll view's touch
        // listener is handed the card view.
        ll_butler_container.setTranslationX(BGABaseAdapterUtil.a(150.0F));
        scroll_view.setOnTouchListener(new MyScrollTouchListener(mContext, ll_butler_container, false));

        // These run once per creation, unlike getData, which reruns on every resume.
        // getPopCwmService fills the contact card, and getZJPopData only stores zjPopBean for
        // later popups.
        getPopCwmService();
        getZJPopData();


        receivingLinearLayout.bindExpandButton((ImageView) findViewById(R.id.iv_expand_icon),//绑定组件
                (TextView) findViewById(R.id.tv_expand_icon),//绑定组件
                R.drawable.brand_des_arrow_down,//ExpandView收起时展开小图标
                R.drawable.brand_des_arrow_up);//ExpandView展开时收起小图标
        // The expand icon and label bound above are the controls for receivingLinearLayout, and
        // its height limit is set to 500 here.
        receivingLinearLayout.setLimitHeight(500);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so goHome can close this screen for as long as
        // it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //跳回首页
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        // Any GoHomeEvent closes this screen, delivered on the main thread.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Moves the stored token flag from 2 to 3; any other value is left untouched.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }

        // The quote is refetched on every resume, so returning from another screen shows fresh
        // numbers. Without an mp_ids extra nothing loads and the loading dialog is never shown.
        if (ObjectUtils.isNotEmpty(entity_id)) {
            getData();
        }

    }

    private void setNearProductList(List<NearProductBean> list) {
        // A new adapter is built on each load instead of updating the old one.
        mAdapter = new NearProductGridAdapter(this, list);
        gv_product.setAdapter(mAdapter);
    }

    /**
     * 请求网络，获取数据
     */
    private void getData() {
        loadingDialog.show();//显示加载界面
        HttpUtils.getInstance(mContext).getForsalePrice(entity_id, pre_wash_id, new HomePageCallback(this) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed quote request only dismisses the dialog and shows a toast; any quote
                // already on screen stays.
                loadingDialog.dismiss();
                ToastUtil.normalInfo(ForsaleLookPriceTwoActivity2.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Success is returnCode "0"; anything else shows the server message. The bean
                // comes from the field set in parseNetworkResponse, not from the response
                // argument.
                if ("0".equals(billDetailBean.getReturnCode())) {
                    // Started before the views are filled. Its parser dismisses the loading
                    // dialog, which is why this branch never dismisses it.
                    getMaintainYHList();

                    // Zero lets startConsignment go straight to confirming; any other value makes
                    // it show the real-name dialog first.
                    needRealName = billDetailBean.getData().getNeed_real_name();

                    ForsaleLookPriceBean priceBean = billDetailBean.getData();
                    // A zj_result of 0 shows the left sell button, and 2 replaces both buttons
                    // with a fixed message. Other values leave the buttons as the layout or
                    // getMaintainYHList set them.
                    if (priceBean.getZj_result() == 0) {
                        commit_left.setVisibility(View.VISIBLE);
                        tv_sale_right.setVisibility(View.GONE);
                    } else if (priceBean.getZj_result() == 2) {
                        commitViewShow.setVisibility(View.VISIBLE);
                        tv_sale_right.setVisibility(View.GONE);
                        commit_left.setVisibility(View.GONE);
                        commitViewShow.setText("您的物品已走完终检流程，详情请联系管家");
                    }

                    ForsaleLookPriceBean.ValidityReminderBean no_confirm_price = billDetailBean.getData().getNo_confirm_price();
                    // The expiry text replaces the layout text only when the price is not expired
                    // and the text is non-empty; otherwise the old text stays.
                    if (no_confirm_price != null) {
                        if (!no_confirm_price.isIs_expire()) {
                            if (!TextUtils.isEmpty(no_confirm_price.getExpire_text())) {
                                tv_effective_time.setText(no_confirm_price.getExpire_text());
                            }
                        }
                    }

                    // The first column is filled from the quote, with prices prefixed by ¥.
                    fl_all.setVisibility(View.VISIBLE);
                    GlideLoader.GlideOptions(mContext, billDetailBean.getData().getImage().getFull_path_thumbnail(), iv_pic);
                    tv_name.setText(billDetailBean.getData().getProduct_name());
                    tv_title.setText("成色 【 " + billDetailBean.getData().getQuality_level() + "】");
                    tv_bm.setText("商品编码：" + billDetailBean.getData().getCode());
                    tv_price.setText("¥" + billDetailBean.getData().getFix_price());
                    // A struck original price appears only when ori_fix_price is non-empty;
                    // otherwise the view keeps whatever text it had.
                    if (!TextUtils.isEmpty(billDetailBean.getData().getOri_fix_price())) {
                        tv_price_delete.setText("¥" + billDetailBean.getData().getOri_fix_price());
                        // setFlags keeps the existing paint flags and adds strike-through.
                        tv_price_delete.getPaint().setFlags(tv_price_delete.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    tv_price_yj.setText(billDetailBean.getData().getCommission_val());
                    tv_maintain.setText(billDetailBean.getData().getService_money_str());
                    tv_benifit.setText("¥" + billDetailBean.getData().getProfit_price());
                    if (!TextUtils.isEmpty(billDetailBean.getData().getOri_profit_price())) {
                        tv_benifit_delete.setText("¥" + billDetailBean.getData().getOri_profit_price());
                        tv_benifit_delete.getPaint().setFlags(tv_benifit_delete.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    tv_time.setText(billDetailBean.getData().getBuy_time_tip());
                    tv_cash_benifit.setText(billDetailBean.getData().getHow_many_take_money());

                    // The settlement column uses fixed texts for fees and timing, and
                    // settlement_price fills both the price and the profit. For example,
                    // settlement_price "800" shows "¥800" in tv_price_two and tv_benifit_two.
                    tv_price_two.setText("¥" + billDetailBean.getData().getSettlement_price());
                    tv_make_up2.setText("免收");
                    tv_price_yj_two.setText("免佣金");
                    tv_benifit_two.setText("¥" + billDetailBean.getData().getSettlement_price());
                    tv_time_two.setText("即时");
                    tv_cash_benifit_two.setText(billDetailBean.getData().getTake_time());

                    // The fee rows of the settlement options start as "免收" before the optional
                    // rows below decide their visibility.
                    tv_jd_money_only.setText("免收");
                    tv_xh_money_only.setText("免收");
                    tv_jd_hs_money.setText("免收");
                    tv_xh_hs_money.setText("免收");
                    // The fee row appears only when an original service money exists. It shows
                    // service_money after ¥ next to the struck original; for example,
                    // service_money 0 and ori_service_money 50 give "¥0" beside a struck "50".
                    if (!TextUtils.isEmpty(billDetailBean.getData().getOri_service_money())) {
                        ll_jd.setVisibility(View.VISIBLE);
                        tv_jd_js_money.setText("¥" + billDetailBean.getData().getService_money());
                        tv_jd_js_real_money.setText(billDetailBean.getData().getOri_service_money() + "");
                        tv_jd_js_real_money.getPaint().setFlags(tv_jd_js_real_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        ll_jd.setVisibility(View.GONE);
                    }
                    // The storage row shows only when storage_money is non-empty, and it is
                    // printed as sent, without a ¥ prefix.
                    if (!TextUtils.isEmpty(billDetailBean.getData().getStorage_money())) {
                        ll_xh.setVisibility(View.VISIBLE);
                        tv_xh_js_money.setText("" + billDetailBean.getData().getStorage_money());
                    } else {
                        ll_xh.setVisibility(View.GONE);
                    }

                    String make_up_price = billDetailBean.getData().getMake_up_price();
                    // The row is hidden for an empty value or exactly "0". A value of "0.00" would
                    // still show, as "¥0.00", and "30" shows "¥30".
                    if (TextUtils.isEmpty(make_up_price) || make_up_price.equals("0")) {
                        ll_make_up.setVisibility(View.GONE);
                    } else {
                        ll_make_up.setVisibility(View.VISIBLE);
                        tv_make_up.setText("¥" + make_up_price);
                    }

                    // The *_only views repeat the settlement values for the single-option block.
                    tv_price_two_only.setText("¥" + billDetailBean.getData().getSettlement_price());
                    tv_price_yj_two_only.setText("免佣金");
                    tv_benifit_two_only.setText("¥" + billDetailBean.getData().getSettlement_price());
                    tv_time_two_only.setText("即时");
                    tv_cash_benifit_two_only.setText(billDetailBean.getData().getTake_time());
                    tv_maintain_only.setText(billDetailBean.getData().getRecycle_service_money_str());
                    tv_maintain2.setText(billDetailBean.getData().getRecycle_service_money_str());
                    // The list is replaced rather than appended to, so the service-fee popup lists
                    // only the latest quote's rows.
                    serviceMoneyDetailList.clear();
                    serviceMoneyDetailList.addAll(billDetailBean.getData().getService_money_detail());
                    List<NearProductBean> product_list = billDetailBean.getData().getNear_product_list();
                    // The nearby-product grid and its caption appear together, and only when the
                    // list has items.
                    if (product_list != null && product_list.size() > 0) {
                        gv_product.setVisibility(View.VISIBLE);
                        tv_grid_text.setVisibility(View.VISIBLE);
                        setNearProductList(billDetailBean.getData().getNear_product_list());
                    } else {
                        gv_product.setVisibility(View.GONE);
                        tv_grid_text.setVisibility(View.GONE);
                    }
                } else {
                    // Dismissed here because getMaintainYHList, which normally closes the dialog,
                    // is not started when the request fails.
                    loadingDialog.dismiss();
                    ToastUtil.normalInfo(ForsaleLookPriceTwoActivity2.this, billDetailBean.getMessage());
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Runs before onSuccess and stores the bean in billDetailBean; onSuccess relies on
                // that field being set.
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ForsaleLookPriceBean>>() {
                }.getType();
                billDetailBean = gson.fromJson(string, type);

                return billDetailBean;

            }
        });
    }

    /**
     * Sent with the quote and commit requests. It starts from the intent, takes the care item's
     * pre_wash_id when cb_policy is checked, and is cleared to "" when it is unchecked.
     */
    String pre_wash_id = "";//预质检返回标识

    /**
     * Raw response of getRecoveryPrice; only its data part, zjPopBean, is used.
     */
    private BaseBean<RecoveryZJPopBean> popBeanZJ;
    /**
     * Parsed response of the contact request; its code decides whether the card is updated.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;// 获取回收管家微信参数

    private void getZJPopData() {
        // Both result callbacks are empty, so a failed request leaves zjPopBean null and the
        // screen is not told.
        HttpUtils.getInstance(mContext).getRecoveryPrice(entity_id, new HomePageCallback(this) {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSuccess(Object response, int id) {
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<RecoveryZJPopBean>>() {
                }.getType();
                popBeanZJ = gson.fromJson(string, type);
                // Stored during parsing rather than in onSuccess; this is the value that
                // PreCcicConfirmPopup and the commit_left case read.
                zjPopBean = popBeanZJ.getData();

                return popBeanZJ;
            }
        });
    }

    /**
     * Data for PreCcicConfirmPopup; its jm_pre_ccic supplies the image URL and the title that the
     * popup shows.
     */
    private RecoveryZJPopBean zjPopBean;
    /**
     * Parsed result of submitPriceConfirm, read by its onSuccess.
     */
    private BaseBean zjSubmitBean;
    /**
     * Copied from each loaded quote and checked by startConsignment.
     */
    private int needRealName = 0;
    /**
     * Checked in startConsignment and onActivityResult; the value 2 opens the contact dialog
     * instead of confirming.
     */
    private int zjCode = 0;

    /**
     * Comes from the "isJumpZJ" extra and also forces consign to 1.
     */
    private boolean isJumpZJ = false;
    /**
     * Together with isJumpZJ it decides whether confirming skips PreCcicConfirmPopup: only isPop
     * true with isJumpZJ false skips it.
     */
    private boolean isPop = false;

    @Override
    @OnClick({2131296474, 2131296476, 2131297898, 2131297903, 2131297848, 2131297850, 2131297849, 2131297851,
            2131296976, 2131297480, 2131297481, 2131297489, 2131297490})
    public void onClick(View v) {
        // The clicks are bound through the annotation, and this switch dispatches on R.id values.
        // An id without a case does nothing.
        switch (v.getId()) {
            case R.id.ll_butler_container:
                // Opens the contact dialog with whatever getPopCwmService stored, which is still
                // null if that request has not answered.
                DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                break;
            // This reads zjPopBean before starting when getZJPopData has filled it.
            case R.id.commit_left://卖出去
                String preCCICH5 = zjPopBean != null && zjPopBean.getJm_pre_ccic() != null ? zjPopBean.getJm_pre_ccic().getPre_ccic_url() : null;
                // Reads billDetailBean inside, so a quote must have loaded before commit_left is
                // tapped.
                startConsignment();
                break;
            case R.id.text_service_money://综合服务费
            case R.id.text_service_money2:
                // No popup appears until service-fee rows have loaded.
                if (serviceMoneyDetailList == null || serviceMoneyDetailList.size() <= 0) {
                    return;
                }

                // This builds HTML for the popup. Titles that already contain ":" get no extra
                // colon; all others get "：". For example, title 鉴定费, ori_money ¥50 and money ¥0
                // append "<br>鉴定费：<span style=...line-through>¥50</span><span>&nbsp</span>¥0".
                String text = "综合服务费包含以下服务费用";
                for (ForsaleLookPriceBean.ServiceMoneyDetail serviceMoneyDetail : serviceMoneyDetailList) {
                    if (!TextUtils.isEmpty(serviceMoneyDetail.getTitle()) && serviceMoneyDetail.getTitle().contains(":")) {
                        text += "<br>" +
                                serviceMoneyDetail.getTitle() +
                                "<span style=\"text-decoration: line-through\">" + serviceMoneyDetail.getOri_money() + "</span>" +
                                "<span>&nbsp</span>" +
                                serviceMoneyDetail.getMoney();
                        continue;
                    }
                    text += "<br>" +
                            serviceMoneyDetail.getTitle() + "：" +
                            "<span style=\"text-decoration: line-through\">" + serviceMoneyDetail.getOri_money() + "</span>" +
                            "<span>&nbsp</span>" +
                            serviceMoneyDetail.getMoney();
                }
                // The three-argument overload passes isSingle to CustomAttachPopup for the
                // composed HTML; the other tips use the plain overload.
                popupTip(v, text, true);
                break;
            case R.id.text_storage_price://仓储费
            case R.id.text_storage_price2:
                // Each tip case returns quietly until a quote has loaded and its tip text is
                // non-empty.
                if (billDetailBean == null || billDetailBean.getData() == null || TextUtils.isEmpty(billDetailBean.getData().getStorage_title())) {
                    return;
                }

                popupTip(v, billDetailBean.getData().getStorage_title());
                break;
            case R.id.tv_pop_channel://渠道服务费
            case R.id.tv_pop_channel2:
                if (billDetailBean == null || billDetailBean.getData() == null || TextUtils.isEmpty(billDetailBean.getData().getMake_up_price_tip())) {
                    return;
                }

                popupTip(v, billDetailBean.getData().getMake_up_price_tip());
                break;
            case R.id.tv_pop_profit://收益
            case R.id.tv_pop_profit2:
                if (billDetailBean == null || billDetailBean.getData() == null || TextUtils.isEmpty(billDetailBean.getData().getProfit_price_tip())) {
                    return;
                }

                popupTip(v, billDetailBean.getData().getProfit_price_tip());
                break;
            case R.id.tv_sale_right://卖出去
                // The request code matters only because onActivityResult finishes this screen on
                // any result other than 101 with RESULT_OK.
                startActivityForResult(new Intent(this, ForsaleLookPriceCashActivity.class).putExtra("mp_ids", entity_id), 22);
                break;
        }
    }

    /**
     * Attaches a CustomAttachPopup carrying the text to the tapped view.
     */
    private void popupTip(View v, String text) {
        new XPopup.Builder(this)
                .d(false)
                .a(v)
                .a(new CustomAttachPopup(this, text))
                .show();
    }

    /**
     * Same as the two-argument version, but passes isSingle on to the popup.
     */
    private void popupTip(View v, String text, boolean isSingle) {
        new XPopup.Builder(this)
                .d(false)
                .a(v)
                .a(new CustomAttachPopup(this, text, isSingle))
                .show();
    }

    /**
     * Any other returning result ends this screen. That includes request 22 from the cash screen and a
     * cancelled real-name check. Request 101 with RESULT_OK carries the consignment on and keeps the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Repeats startConsignment's verified branch. startConsignment itself is not called
            // because onActivityResult runs before onResume reloads the quote, so needRealName
            // still holds the earlier non-zero value and the real-name dialog would appear again.
            if (TextUtils.isEmpty(billDetailBean.getData().getJm_pre_ccic().getPre_ccic_url()) ||
                    TextUtils.isEmpty(billDetailBean.getData().getJm_pre_ccic().getTitle())) {
                if (zjCode == 2) {
                    DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                    return;
                }

                if (is_pre_ccic == 1) {
                    submitPriceConfirm();
                } else {
                    doConfirm();
                }
            } else {
                if (isPop && !isJumpZJ) {
                    if (is_pre_ccic == 1) {
                        submitPriceConfirm();
                    } else {
                        doConfirm();
                    }
                } else {
                    // PreCcicConfirmPopup appears when jm_pre_ccic has both a URL and a title,
                    // unless isPop is true and isJumpZJ is false.
                    new XPopup.Builder(mContext).b(false).a(false).c(false).a(new PreCcicConfirmPopup(mContext)).show();
                }
            }
            return;
        }
        finish();
    }

    /**
     * Contact details from getPopCwmService. They are null until it responds and are passed as
     * they are to the contact dialog.
     */
    private MineNewRes.CwmServiceWechat cwmServiceWechat;

    private void getPopCwmService() {
        // mContext is cast to this activity for the callback, so mContext must be this screen when
        // the method is called.
        HttpUtils.getInstance(mContext).getPopCwmService_V555("4", "1", new HomePageCallback((ForsaleLookPriceTwoActivity2) mContext) {
            @Override
            public void onSuccess(Object response, int id) {
                // The code is parsed as an integer, and only 0 updates the card; any other code
                // leaves the card as it was.
                if (Integer.parseInt(baseCwmBean.getCode()) == 0) {
                    // The card update runs in a posted Runnable. The card shows only when the
                    // contact has a non-empty name and is hidden otherwise.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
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

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Both the response bean and its data are stored in fields before onSuccess runs,
                // and onSuccess reads those fields.
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseCwmBean = gson.fromJson(string, type);
                cwmServiceWechat = baseCwmBean.getData();
                return cwmServiceWechat;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any exception from the delegated call or from super is caught and printed, so it does
        // not propagate out of this callback.
        try {
            cn.udesk.f.b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void getMaintainYHList() {
        // Chained from getData's success and keyed by spu_id rather than entity_id.
        HttpUtils.getInstance(mContext).getMaintainData(spu_id, new HomePageCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Also closes the dialog that getData left open.
                loadingDialog.dismiss();
                ToastUtil.normalInfo(ForsaleLookPriceTwoActivity2.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // is_wash_part chooses between the care panel, through maintainVIewUI, and the
                // plain layout. In the plain layout, consign 0 shows both sell buttons, and
                // consign 1 shows only commit_left and hides the second column.
                if ("0".equals(maintainDataBean.getReturnCode())) {
                    boolean isWashPart = maintainDataBean.getData().isIs_wash_part();
                    if (isWashPart) {
                        tv_view_name.setText(getString(R.string.activity_maintain_yhfw1));
                        priceTvShow.setText(getString(R.string.act_forsale_look_price_two_text_0));
                        maintainView.setVisibility(View.VISIBLE);
                        MaintainDataBean body = maintainDataBean.getData();
                        maintainVIewUI(body);
                    } else {
                        maintainView.setVisibility(View.GONE);
                        if (consign == 0) {
                            submitViewShow.setVisibility(View.VISIBLE);
                            commit_left.setVisibility(View.VISIBLE);
                            tv_sale_right.setVisibility(View.VISIBLE);
                        } else if (consign == 1) {
                            submitViewShow.setVisibility(View.VISIBLE);
                            commit_left.setVisibility(View.VISIBLE);
                            maintainVIewUINot();
                        }
                    }
                } else {
                    ToastUtil.normalInfo(ForsaleLookPriceTwoActivity2.this, maintainDataBean.getMessage());
                }

            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissed as soon as the body arrives, which ends the dialog getData opened
                // whatever code the response carries.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MaintainDataBean>>() {
                }.getType();
                maintainDataBean = gson.fromJson(string, type);
                return maintainDataBean;
            }
        });
    }

    /**
     * Hides every view of the second price column; used for consign 1 when the item has no care
     * option.
     */
    private void maintainVIewUINot() {
        textView2.setVisibility(View.GONE);
        huishouView.setVisibility(View.GONE);
        tv_price_two.setVisibility(View.GONE);
        tv_benifit_two.setVisibility(View.GONE);
        tv_cash_benifit_two.setVisibility(View.GONE);
        tv_price_yj_two.setVisibility(View.GONE);
        tv_maintain2.setVisibility(View.GONE);
        tv_jd_hs_money.setVisibility(View.GONE);
        tv_xh_hs_money.setVisibility(View.GONE);
        tv_time_two.setVisibility(View.GONE);
        tv_make_up2.setVisibility(View.GONE);
    }

    /**
     * 0 by default and 1 when opened with isJumpZJ; this class sets no other value. It decides
     * whether the second price column and tv_sale_right are offered.
     */
    private int consign = 0;

    private void maintainVIewUI(MaintainDataBean body) {
        String title = body.getPart_desc().getTitle();
        // Prices are formatted with a full-width ¥ and a space; for example, wash_price "99" gives
        // "￥ 99".
        String washPrice = "￥ " + body.getWash_price();
        String marketWashPrice = "￥ " + body.getMarket_wash_price();
        String image = body.getPart_desc_image();
        // Kept in a field because MaintainShowList builds its list from it when opened.
        descArrayBeanList = body.getPart_desc().getDesc_array();
        boolean isPreWash = body.isIs_pre_wash();
        // A pre-wash item shows the progress view, hides cb_policy and highlights the current
        // prices next to their struck originals. Otherwise the screen becomes a price confirmation
        // with cb_policy shown.
        if (isPreWash) {
            titleName.setText("养护进度");
            viewScheduleShow.setVisibility(View.VISIBLE);
            viewLineShow.setVisibility(View.GONE);
            cb_policy.setVisibility(View.GONE);
            String wash_flaw_image = body.getWash_flaw_image();
            GlideLoader.GlideOptions(mContext, wash_flaw_image, partDescImg);
            tv_view_name.setText(getString(R.string.activity_maintain_yhfw));
            priceTvShow.setText(getString(R.string.activity_maintain_dqdj));

            tv_price.setTextColor(getResources().getColor(R.color.colorApp));
            tv_price_delete.setVisibility(View.VISIBLE);

            tv_benifit.setTextColor(getResources().getColor(R.color.colorApp));
            tv_benifit_delete.setVisibility(View.VISIBLE);
        } else {
            titleName.setText("确认价格");
            viewScheduleShow.setVisibility(View.GONE);
            viewLineShow.setVisibility(View.VISIBLE);
            cb_policy.setVisibility(View.VISIBLE);
        }

        tv_yh_show.setText(title);
        tvWashPrice.setText(washPrice);
        tvMarketWashPrice.setText(marketWashPrice);
        // Only the market price is struck through, so the wash price reads as the current one.
        tvMarketWashPrice.getPaint().setFlags(tvMarketWashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideLoader.GlideOptions(mContext, image, img_yh);

        // Each tap opens a new MaintainShowList and keeps the latest one in maintainShowPop.
        tv_yh_show.setOnClickListener(v -> {
            maintainShowPop = (MaintainShowList) new XPopup.Builder(this)
                    .a(true).b(false)
                    .a(new MaintainShowList(this))
                    .show();
        });

        // Registered again on every care load; setting a listener replaces the previous one, so
        // only one is active.
        cb_policy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checkedId) {
                // Checking selects the care item's pre_wash_id and disables tv_sale_right;
                // unchecking clears the id and enables the button again. Either way getData
                // reloads, so the prices match the choice.
                if (cb_policy.isChecked()) {
                    pre_wash_id = body.getPre_wash_id();

                    tv_sale_right.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_d8));
                    tv_sale_right.setClickable(false);

                    tv_price.setTextColor(getResources().getColor(R.color.colorApp));
                    tv_price_delete.setVisibility(View.VISIBLE);

                    tv_benifit.setTextColor(getResources().getColor(R.color.colorApp));
                    tv_benifit_delete.setVisibility(View.VISIBLE);
                } else {
                    pre_wash_id = "";

                    tv_sale_right.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red));
                    tv_sale_right.setClickable(true);

                    tv_price.setTextColor(getResources().getColor(R.color.colorBlack33));
                    tv_price_delete.setVisibility(View.GONE);

                    tv_benifit.setTextColor(getResources().getColor(R.color.colorBlack33));
                    tv_benifit_delete.setVisibility(View.GONE);
                }

                // The reload runs the whole chain again, including this method, which applies the
                // visibilities again for the new pre_wash_id.
                getData();
            }
        });

        // The image strip is rebuilt only when the list is non-empty; otherwise the previous
        // adapter stays.
        descImagesList = body.getImages_list();
        String partName = body.getPart_name();
        if (!TextUtils.isEmpty(partName)) {
            tv_part_name.setText("（" + partName + "）");
        }
        if (descImagesList != null && descImagesList.size() > 0) {
            setMaintainImgList(body.getImages_list());
        }
        // With consign 0, a pre-wash item hides the submit bar and the second column, and any
        // other item shows both sell buttons. With consign 1 the second column is always hidden,
        // and commit_left shows only for items that are not pre-wash.
        if (consign == 0) {
            if (isPreWash) {
                submitViewShow.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                huishouView.setVisibility(View.GONE);
                tv_price_two.setVisibility(View.GONE);
                tv_benifit_two.setVisibility(View.GONE);
                tv_cash_benifit_two.setVisibility(View.GONE);
                tv_price_yj_two.setVisibility(View.GONE);
                tv_maintain2.setVisibility(View.GONE);
                tv_jd_hs_money.setVisibility(View.GONE);
                tv_xh_hs_money.setVisibility(View.GONE);
                tv_time_two.setVisibility(View.GONE);
                tv_make_up2.setVisibility(View.GONE);
            } else {
                textView2.setVisibility(View.VISIBLE);
                submitViewShow.setVisibility(View.VISIBLE);
                commit_left.setVisibility(View.VISIBLE);
                tv_sale_right.setVisibility(View.VISIBLE);
            }
        } else if (consign == 1) {
            if (isPreWash) {
                submitViewShow.setVisibility(View.GONE);
            } else {
                submitViewShow.setVisibility(View.VISIBLE);
                commit_left.setVisibility(View.VISIBLE);
                tv_sale_right.setVisibility(View.GONE);
            }
            textView2.setVisibility(View.GONE);
            huishouView.setVisibility(View.GONE);
            tv_price_two.setVisibility(View.GONE);
            tv_benifit_two.setVisibility(View.GONE);
            tv_cash_benifit_two.setVisibility(View.GONE);
            tv_price_yj_two.setVisibility(View.GONE);
            tv_maintain2.setVisibility(View.GONE);
            tv_jd_hs_money.setVisibility(View.GONE);
            tv_xh_hs_money.setVisibility(View.GONE);
            tv_time_two.setVisibility(View.GONE);
            tv_make_up2.setVisibility(View.GONE);
        }
    }

    private ImagePictureMaintainAdapter maintainBlemishImagsAdapter;
    /**
     * Images of the care item, replaced on each care load.
     */
    private List<MaintainDataBean.MaintainBean> descImagesList = new ArrayList<>();
    /**
     * Service-fee rows from the latest quote. The list starts empty, so the fee tip has nothing to
     * show before loading.
     */
    private List<ForsaleLookPriceBean.ServiceMoneyDetail> serviceMoneyDetailList = new ArrayList<>();

    //瑕疵图片列表
    private void setMaintainImgList(List<MaintainDataBean.MaintainBean> descImgList) {
        // A horizontal list; a new layout manager and adapter are set on each call.
        LinearLayoutManager imgLayoutManager = new LinearLayoutManager(mContext);
        imgLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcImgs.setLayoutManager(imgLayoutManager);
        maintainBlemishImagsAdapter = new ImagePictureMaintainAdapter(mContext, R.layout.imags_view_big, descImgList);

        // The list is handed over both in the constructor and through setList.
        maintainBlemishImagsAdapter.setList(descImgList);
        rcImgs.setAdapter(maintainBlemishImagsAdapter);
    }


    /**
     * A bottom sheet listing descArrayBeanList. As an inner class, it reads the activity's current
     * list when created and assigns the activity's popMaintainAdapter.
     */
    public class MaintainShowList extends BottomPopupView {

        ListView lvData;
        private final WeakReference<ForsaleLookPriceTwoActivity2> mActivity;
        private PopMaintainAdapter adapter;

        public MaintainShowList(@NonNull ForsaleLookPriceTwoActivity2 activity) {
            super(activity);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_maintain_tv;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ImageView pop_close = findViewById(R.id.iv_close);
            lvData = findViewById(R.id.lv_data);

            pop_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Reads descArrayBeanList at creation, so it reflects the care data loaded before the
            // popup opened.
            popMaintainAdapter = new PopMaintainAdapter(ForsaleLookPriceTwoActivity2.this, descArrayBeanList);
            lvData.setAdapter(popMaintainAdapter);
        }
    }

    /**
     * Set to 1 when the user confirms in PreCcicConfirmPopup and to 0 after any other button
     * there. It selects submitPriceConfirm before the agreement popup and is sent with the commit
     * request.
     */
    private int is_pre_ccic = 0;

    private void startConsignment() {
        // Reads billDetailBean's jm_pre_ccic, so a quote must have loaded first.
        if (needRealName == 0) {
            // When jm_pre_ccic lacks a URL or a title, PreCcicConfirmPopup is skipped. An earlier
            // confirm then goes through submitPriceConfirm; otherwise the flow goes straight to
            // the agreement popup.
            if (TextUtils.isEmpty(billDetailBean.getData().getJm_pre_ccic().getPre_ccic_url()) || TextUtils.isEmpty(billDetailBean.getData().getJm_pre_ccic().getTitle())) {
                if (zjCode == 2) {
                    DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                    return;
                }

                if (is_pre_ccic == 1) {
                    submitPriceConfirm();
                    return;
                }

                doConfirm();
            } else {
                if (isPop && !isJumpZJ) {
                    if (is_pre_ccic == 1) {
                        submitPriceConfirm();
                    } else {
                        doConfirm();
                    }
                } else {
                    new XPopup.Builder(mContext).b(false).a(false).c(false).a(new PreCcicConfirmPopup(mContext)).show();
                }
            }
        } else {
            // The real-name path: the positive button starts RealNameActivity for request 101, and
            // onActivityResult continues from there. The negative button only closes the dialog.
            AlertDialog realNameAlertDialog = new AlertDialog.Builder(this)
                    .setTitle("即将开始实名认证")
                    .setMessage("根据相关监管要求，商品上架售卖前需要进行卖家实名认证，需要您填写真实姓名和身份证号码，预计耗时1分钟。")
                    .setPositiveButton("开始", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 确认
                            startActivityForResult(new Intent(mContext, RealNameActivity.class).putExtra("fromTip", "onShelf"), 101);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("关闭", null)
                    .create();
            realNameAlertDialog.show();
            //更改按钮文字颜色
            Button positiveButton = realNameAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(getResources().getColor(R.color.colorApp));
            Button negativeButton = realNameAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(Color.BLACK);
        }
    }

    private void submitPriceConfirm() {
        // Posts entity_id. Return code "0" moves on to the agreement popup; anything else shows
        // the server message. A network error only shows a toast.
        HttpUtils.getInstance(mContext).submitPriceConfirm(entity_id, new HomePageCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(ForsaleLookPriceTwoActivity2.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(zjSubmitBean.getReturnCode())) {
                    doConfirm();
                } else {
                    ToastUtil.normalInfo(mContext, zjSubmitBean.getMessage());
                }

            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                // Parsed as a raw BaseBean because only the code and message are read.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                zjSubmitBean = gson.fromJson(string, type);

                return zjSubmitBean;
            }
        });
    }

    /**
     * Holds the most recently opened MaintainShowList.
     */
    private MaintainShowList maintainShowPop;

    private void doConfirm() {
        // Reached from startConsignment, onActivityResult, PreCcicConfirmPopup and
        // submitPriceConfirm's success.
        new XPopup.Builder(mContext).b(false).a(false).c(false).a(new PriceAgreementPopup(mContext)).show();
    }

    /**
     * A centered agreement dialog. Only the pop_cancel view submits, and only when cb_agree is
     * checked.
     */
    class PriceAgreementPopup extends CenterPopupView {
        public PriceAgreementPopup(Context context) {
            super(context);
            // Overwrites the activity's mContext with the given context; the callers pass mContext
            // itself.
            ForsaleLookPriceTwoActivity2.this.mContext = context;

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_interval_price;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tvAgree = findViewById(R.id.tv_sale_agree);
            CheckBox cb_agree = findViewById(R.id.cb_agree);
            ImageView image_close = findViewById(R.id.image_close);
            TextView pop_sure = findViewById(R.id.pop_sure);
            TextView pop_cancel = findViewById(R.id.pop_cancel);

            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the agreement page through the app's scheme handler.
                    WmbbUtils.openWmbbScheme(ForsaleLookPriceTwoActivity2.this.mContext, "feiyulive://www.scheme-host.example/h5?nav=1&title=区间价协议&url=https://h5.app.example/h5/static/scope_price_agreement");
                }
            });

            image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // pop_sure only closes the dialog and submits nothing.
            pop_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            pop_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With the agreement unchecked, the dialog stays open and shows a toast; when
                    // checked, it closes and sends the commit.
                    if (!cb_agree.isChecked()) {
                        ToastUtil.Infotoast(ForsaleLookPriceTwoActivity2.this.mContext, "请先勾选并同意");
                        return;
                    }

                    dismiss();
                    doConfirmRequest();
                }
            });
        }
    }

    private void doConfirmRequest() {
        loadingDialog.show();
        // Sends entity_id, the fixed "1", is_pre_ccic as text ("0" or "1") and pre_wash_id.
        HttpUtils.getInstance(mContext).commitForsalePrice(entity_id, "1", String.valueOf(is_pre_ccic), pre_wash_id, new HomePageCallback(this) {

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();//关闭进度条
                // A JsonSyntaxException closes the dialog without a toast; other errors show the
                // network message.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                // The success toast depends on pre_wash_id: a non-empty id gives the care message,
                // otherwise the consignment message. Then the list screens are told to refresh,
                // and this screen closes.
                if ("0".equals(baseBean.getReturnCode())) {
                    if (!TextUtils.isEmpty(pre_wash_id)) {
                        ToastUtil.Infotoast(ForsaleLookPriceTwoActivity2.this, "养护完成后将呈现养护前后对比图，系统将自动上架！");
                    } else {
                        ToastUtil.Infotoast(ForsaleLookPriceTwoActivity2.this, "寄售成功！");
                    }
                    EventBus.getDefault().post(new BillListReFreshEvent());//刷新列表
                    finish();
                } else {
                    ToastUtil.normalInfo(mContext, baseBean.getMessage());
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissed before parsing, so the dialog closes even when parsing throws.
                loadingDialog.dismiss();//关闭进度条
                String string = response.body().string();

                Gson gson = new Gson();
                baseBean = gson.fromJson(string, BaseBean.class);

                return baseBean;
            }
        });
    }

    /**
     * Shows the image and title from zjPopBean's jm_pre_ccic. Either button closes it and
     * continues toward confirmation.
     */
    private class PreCcicConfirmPopup extends CenterPopupView implements View.OnClickListener {

        public PreCcicConfirmPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_zj_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // zjPopBean must already have been filled by getZJPopData's response when this popup
            // is shown.
            RecoveryZJPopBean.PopBean data = zjPopBean.getJm_pre_ccic();
            TextView tv_title = findViewById(R.id.tv_title);
            TextView tv_cancel = findViewById(R.id.tv_cancel);
            TextView tv_confirm = findViewById(R.id.tv_confirm);
            ImageView image = findViewById(R.id.image);
            tv_cancel.setOnClickListener(this);
            tv_confirm.setOnClickListener(this);

            GlideLoader.GlideOptions(ForsaleLookPriceTwoActivity2.this.mContext, data.getPre_ccic_url(), image);
            tv_title.setText(data.getTitle());
        }

        @Override
        public void onClick(View view) {
            // Reset first, so any button other than tv_confirm records 0. The choice persists for
            // later attempts and for the commit request.
            is_pre_ccic = 0;
            if (view.getId() == R.id.tv_confirm) {
                is_pre_ccic = 1;
            }
            dismiss();

            // Confirm goes through submitPriceConfirm, whose success opens the agreement popup;
            // the other button opens it directly.
            if (is_pre_ccic == 1) {
                submitPriceConfirm();
            } else {
                doConfirm();
            }
        }
    }
}
