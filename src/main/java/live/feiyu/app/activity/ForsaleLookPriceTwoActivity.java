/*
 * Shows a price confirmation screen for the item whose id arrives in the "mp_ids" intent extra.
 * The quote is fetched again on every resume and fills three views of the same item: a priced
 * panel with commission, service money and profit, and two settlement panels whose fees read as
 * free. Widget setup also fires two one-off requests: one fills a side contact card, and the other
 * decides whether the commit button shows a popup before moving on. The three responses are kept
 * in fields that the click handler reads later, so a tap made before a response lands either falls
 * back or does nothing. Screens launched with request codes 11 and 22 close this one when they
 * return the same code, and so does any GoHomeEvent posted on EventBus.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.CenterPopupView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.NearProductGridAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.ForsaleLookPriceBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.NearProductBean;
import live.feiyu.app.bean.RecoveryZJPopBean;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CustomAttachPopup;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.widget.MyScrollTouchListener;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * Fields filled by network callbacks run off the click handler's timeline, so each handler checks
 * for null before use or has a defined fallback when data is absent.
 */
public class ForsaleLookPriceTwoActivity extends BaseActivity {
    @BindView(R.id.text_service_money)
    TextView text_service_money;
    @BindView(R.id.text_service_money2)
    TextView text_service_money2;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_yj)
    TextView tv_price_yj;
    @BindView(R.id.tv_maintain)
    TextView tv_maintain;
    @BindView(R.id.tv_make_up)
    TextView tv_make_up;
    @BindView(R.id.tv_benifit)
    TextView tv_benifit;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_cash_benifit)
    TextView tv_cash_benifit;
    @BindView(R.id.tv_price_two)
    TextView tv_price_two;
    @BindView(R.id.tv_benifit_two)
    TextView tv_benifit_two;
    @BindView(R.id.tv_time_two)
    TextView tv_time_two;
    @BindView(R.id.tv_cash_benifit_two)
    TextView tv_cash_benifit_two;
    @BindView(R.id.tv_price_two_only)
    TextView tv_price_two_only;
    @BindView(R.id.tv_benifit_two_only)
    TextView tv_benifit_two_only;
    @BindView(R.id.tv_time_two_only)
    TextView tv_time_two_only;
    @BindView(R.id.tv_cash_benifit_two_only)
    TextView tv_cash_benifit_two_only;
    @BindView(R.id.tv_price_yj_two)
    TextView tv_price_yj_two;
    @BindView(R.id.tv_price_yj_two_only)
    TextView tv_price_yj_two_only;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.tv_maintain2)
    TextView tv_maintain2;
    @BindView(R.id.tv_make_up2)
    TextView tv_make_up2;
    @BindView(R.id.ll_all_type)
    LinearLayout ll_all_type;
    @BindView(R.id.ll_make_up)
    LinearLayout ll_make_up;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.gv_product)
    GridView gv_product;

    @BindView(R.id.tv_jd_money_only)
    TextView tv_jd_money_only;
    @BindView(R.id.tv_xh_money_only)
    TextView tv_xh_money_only;
    @BindView(R.id.tv_jd_hs_money)
    TextView tv_jd_hs_money;
    @BindView(R.id.tv_xh_hs_money)
    TextView tv_xh_hs_money;
    @BindView(R.id.ll_all_type_only)
    LinearLayout ll_all_type_only;
    @BindView(R.id.commit_left)
    TextView commit_left;
    @BindView(R.id.tv_sale_right)
    TextView tv_sale_right;
    @BindView(R.id.tv_sale)
    TextView tv_sale;
    @BindView(R.id.tv_effective_time)
    TextView tv_effective_time;
    @BindView(R.id.tv_maintain_only)
    TextView tv_maintain_only;
    @BindView(R.id.tv_jd_js_money)
    TextView tv_jd_js_money;
    @BindView(R.id.ll_jd)
    LinearLayout ll_jd;
    @BindView(R.id.tv_jd_js_real_money)
    TextView tv_jd_js_real_money;
    @BindView(R.id.tv_xh_js_money)
    TextView tv_xh_js_money;
    @BindView(R.id.ll_xh)
    LinearLayout ll_xh;
    @BindView(R.id.tv_xh_js_real_money)
    TextView tv_xh_js_real_money;
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;
    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;
    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    String pre_wash_id = "";
    /**
     * Set inside parseNetworkResponse of getPopCwmService; the unwrapped contact data is what the
     * card and the contact dialog read.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * Set inside parseNetworkResponse of getZJPopData; zjPopBean stays null if that request fails,
     * which sends commit straight to the next screen.
     */
    private BaseBean<RecoveryZJPopBean> popBeanZJ;
    private RecoveryZJPopBean zjPopBean;

    /**
     * Read from the "mp_ids" extra and forwarded to every request and every launched screen; when
     * it is empty, onResume skips loading the quote.
     */
    String entity_id;
    NearProductGridAdapter mAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Refilled on each successful quote and turned into the HTML breakdown shown by the service
     * money tips.
     */
    private List<ForsaleLookPriceBean.ServiceMoneyDetail> serviceMoneyDetailList = new ArrayList<>();

    /**
     * Builds a fresh adapter on each call, replacing the one from the previous load; callers only
     * reach it with a non-empty list.
     */
    private void setNearProductList(List<NearProductBean> data) {
        mAdapter = new NearProductGridAdapter(this, data);
        gv_product.setAdapter(mAdapter);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_forsale_look_price_two);
        // Created here so it already exists when onResume first calls getData, which shows it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        entity_id = getIntent().getStringExtra("mp_ids");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("确认价格");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tip icon before a quote has loaded does nothing; after that it opens
                // the scheme held in info_tip.
                if (billDetailBean != null && billDetailBean.getData() != null) {
                    WmbbUtils.openWmbbScheme(mContext, billDetailBean.getData().getInfo_tip());
                }
            }
        });

        /*监听scroll scrollToEnd*/
        ll_butler_container.setTranslationX(BGABaseAdapterUtil.a(150.0F));
        scroll_view.setOnTouchListener(new MyScrollTouchListener(mContext,ll_butler_container,false));
        // These two requests run once per widget setup, unlike getData, which reruns on every
        // resume.
        getPopCwmService();
        getZJPopData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; goHome only receives events between these two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any GoHomeEvent closes this screen, delivered on the main thread so finish runs there.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the flag value 2 is moved to 3; every other value is left as it is.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
        // Reloading on each resume refreshes the quote after a launched screen returns without
        // closing this one.
        if (ObjectUtils.isNotEmpty(entity_id))
            getData();

    }

    /**
     * The last parsed quote response, written during parsing and read by onSuccess and by the tip
     * handlers.
     */
    BaseBean<ForsaleLookPriceBean> billDetailBean;

    private void getData() {
        // Shown on every call; the error path and the parse step each dismiss it.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getForsalePrice(entity_id, pre_wash_id, new HomePageCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(ForsaleLookPriceTwoActivity.this, "网络异常");
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissed before the body is read, so the dialog is already hidden even if
                // parsing throws.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseBean<ForsaleLookPriceBean>>() {
                }.getType();
                // Stored in the field rather than only returned, because onSuccess and the click
                // handler read the field, not their response argument.
                billDetailBean = gson.fromJson(string, jsonType);
                return billDetailBean;
            }

            @Override
            public void onSuccess(Object response, int id) {
                // A return code of "0" fills the screen; any other code only shows the server
                // message as a toast.
                if ("0".equals(billDetailBean.getReturnCode())) {
                    // A zj_result of 0 hides the left commit and right sale pair. Otherwise the
                    // pair is shown only while commit is GONE, so once commit_left has switched
                    // the screen over to commit, a reload keeps the pair hidden.
                    if (billDetailBean.getData().getZj_result()==0){
                        commit_left.setVisibility(View.GONE);
                        tv_sale_right.setVisibility(View.GONE);
                    }else {
                        if (commit.getVisibility()==View.GONE){
                            commit_left.setVisibility(View.VISIBLE);
                            tv_sale_right.setVisibility(View.VISIBLE);
                        }else {
                            commit_left.setVisibility(View.GONE);
                            tv_sale_right.setVisibility(View.GONE);
                        }
                    }
                    ForsaleLookPriceBean.ValidityReminderBean validityBean = billDetailBean.getData().getNo_confirm_price();
                    // The expiry text is shown only when present and not yet expired; otherwise
                    // tv_effective_time keeps whatever it showed before.
                    if (validityBean != null && !validityBean.isIs_expire()&&!TextUtils.isEmpty(validityBean.getExpire_text())) {
                        tv_effective_time.setText(validityBean.getExpire_text());
                    }
                    // The main content becomes visible only after a successful quote, so a failed
                    // load leaves it as the layout set it.
                    fl_all.setVisibility(View.VISIBLE);
                    GlideLoader.GlideOptions(mContext, billDetailBean.getData().getImage().getFull_path_thumbnail(), iv_pic);
                    tv_title.setText("成色 | " + billDetailBean.getData().getQuality_level());
                    tv_price.setText("¥" + billDetailBean.getData().getFix_price());

                    tv_price_yj.setText(billDetailBean.getData().getCommission_val());
                    tv_maintain.setText(billDetailBean.getData().getService_money_str());
                    tv_benifit.setText("¥" + billDetailBean.getData().getProfit_price());
                    tv_time.setText(billDetailBean.getData().getBuy_time_tip());
                    tv_cash_benifit.setText(billDetailBean.getData().getHow_many_take_money());

                    // The settlement panel uses settlement_price as both price and benefit, with
                    // fixed free and instant labels. For example, a settlement_price of 800 shows
                    // "¥800" twice.
                    tv_price_two.setText("¥" + billDetailBean.getData().getSettlement_price());
                    tv_make_up2.setText("免收");
                    tv_price_yj_two.setText("免佣金");
                    tv_benifit_two.setText("¥" + billDetailBean.getData().getSettlement_price());
                    tv_time_two.setText("即时");
                    tv_cash_benifit_two.setText(billDetailBean.getData().getTake_time());

                    tv_jd_money_only.setText("免收");
                    tv_xh_money_only.setText("免收");
                    tv_jd_hs_money.setText("免收");
                    tv_xh_hs_money.setText("免收");
                    // The row appears only when ori_service_money is non-empty. The charged amount
                    // gets a ¥ prefix and the original is struck through: a service_money of 10
                    // and an ori of "20" show "¥10" beside a struck "20".
                    if (!TextUtils.isEmpty(billDetailBean.getData().getOri_service_money())) {
                        ll_jd.setVisibility(View.VISIBLE);
                        tv_jd_js_money.setText("¥" + billDetailBean.getData().getService_money());
                        tv_jd_js_real_money.setText("" + billDetailBean.getData().getOri_service_money());
                        tv_jd_js_real_money.setPaintFlags(tv_jd_js_real_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        ll_jd.setVisibility(View.GONE);
                    }
                    // The row appears only when storage_money is non-empty, and its amount is
                    // shown with no ¥ prefix.
                    if (!TextUtils.isEmpty(billDetailBean.getData().getStorage_money())) {
                        ll_xh.setVisibility(View.VISIBLE);
                        tv_xh_js_money.setText("" + billDetailBean.getData().getStorage_money());
                    } else {
                        ll_xh.setVisibility(View.GONE);
                    }

                    String make_up_price = billDetailBean.getData().getMake_up_price();
                    // The make-up row is hidden when the price is empty or exactly "0", so "0.00"
                    // would still show. A price of "15" shows "¥15".
                    if (!TextUtils.isEmpty(make_up_price) && !make_up_price.equals("0")) {
                        ll_make_up.setVisibility(View.VISIBLE);
                        tv_make_up.setText("¥" + make_up_price);
                    } else {
                        ll_make_up.setVisibility(View.GONE);
                    }
                    // The "only" panel repeats the settlement figures so it reads the same as the
                    // second panel while commit_left has not yet swapped the panels.
                    tv_price_two_only.setText("¥" + billDetailBean.getData().getSettlement_price());
                    tv_price_yj_two_only.setText("免佣金");
                    tv_benifit_two_only.setText("¥" + billDetailBean.getData().getSettlement_price());
                    tv_time_two_only.setText("即时");
                    tv_cash_benifit_two_only.setText(billDetailBean.getData().getTake_time());
                    tv_maintain_only.setText(billDetailBean.getData().getRecycle_service_money_str());
                    tv_maintain2.setText(billDetailBean.getData().getRecycle_service_money_str());
                    // Cleared before the refill so that repeated resumes replace the breakdown
                    // entries instead of appending duplicates.
                    serviceMoneyDetailList.clear();
                    serviceMoneyDetailList.addAll(billDetailBean.getData().getService_money_detail());

                    /**
                     * 推荐回收区域
                     */
                    List<NearProductBean> tempList = billDetailBean.getData().getNear_product_list();
                    // The grid is hidden when the nearby list is null or empty, and the adapter is
                    // left untouched in that case.
                    if (tempList != null && tempList.size() > 0) {
                        gv_product.setVisibility(View.VISIBLE);
                        setNearProductList(billDetailBean.getData().getNear_product_list());
                    } else {
                        gv_product.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtil.normalInfo(ForsaleLookPriceTwoActivity.this, billDetailBean.getMessage());
                }
            }
        });

    }

/*
* 获取暂缴相关数据
* */
    private void getZJPopData() {
        // Errors are ignored here and onSuccess is empty; the only effect is the zjPopBean field
        // assigned during parsing.
        HttpUtils.getInstance(mContext).getRecoveryPrice(entity_id, new HomePageCallback(ForsaleLookPriceTwoActivity.this) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseBean<RecoveryZJPopBean>>() {
                }.getType();
                popBeanZJ = gson.fromJson(string, jsonType);
                // Assigned before returning, so the commit handler sees the data as soon as
                // parsing finishes.
                zjPopBean = popBeanZJ.getData();
                return popBeanZJ;
            }

            @Override
            public void onSuccess(Object response, int id) {
            }
        });
    }

    /**
     * Shows plain text attached to the tapped view.
     */
    private void popupTip(View view, String text){
        new com.lxj.xpopup.XPopup.Builder(this)
                .d(false)
                .a(view)
                .a(new CustomAttachPopup(this,text))
                .show();
    }
    /**
     * Same as the two-argument form, but forwards isHtml so the text can carry markup such as the
     * service money breakdown.
     */
    private void popupTip(View view, String text,boolean isHtml){
        new com.lxj.xpopup.XPopup.Builder(this)
                .d(false)
                .a(view)
                .a(new CustomAttachPopup(this,text,isHtml))
                .show();
    }

    /**
     * The tip taps need a loaded quote and non-empty text. Both sale buttons open the cash screen
     * with code 22, commit may show the popup before using code 11, and commit_left only swaps
     * which panels and buttons are visible.
     */
    @Override
    @OnClick({R.id.tv_pop_channel, R.id.tv_pop_channel2, R.id.tv_pop_profit, R.id.tv_pop_profit2, R.id.text_storage_price, R.id.text_storage_price2, R.id.tv_sale, R.id.tv_sale_right, R.id.ll_butler_container,R.id.text_service_money,R.id.text_service_money2, R.id.commit, R.id.commit_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_service_money:
            case R.id.text_service_money2:
                // The popup appears only when the last quote carried at least one breakdown entry;
                // each entry is appended after a "<br>" line break.
                if (serviceMoneyDetailList!=null&&serviceMoneyDetailList.size()>0){
                    String serviceTips = "综合服务费包含以下服务费用";
                    for (ForsaleLookPriceBean.ServiceMoneyDetail serviceMoneyExtra:serviceMoneyDetailList){
                        // Titles already containing ":" carry their own separator; others get a
                        // full-width colon appended. The original amount is struck through and
                        // followed by a non-breaking space and the charged amount. For example,
                        // title "A:", ori 20, money 10 gives "A:<s>20</s>&nbsp10".
                        if (!TextUtils.isEmpty(serviceMoneyExtra.getTitle())&&serviceMoneyExtra.getTitle().contains(":")){
                            serviceTips = serviceTips+"<br>"+serviceMoneyExtra.getTitle()+ "<span style=\"text-decoration: line-through\">"+serviceMoneyExtra.getOri_money()+"</span><span>&nbsp</span>" +serviceMoneyExtra.getMoney();
                        }else serviceTips = serviceTips+"<br>"+serviceMoneyExtra.getTitle()+ "："+"<span style=\"text-decoration: line-through\">"+serviceMoneyExtra.getOri_money()+"</span><span>&nbsp</span>"  + serviceMoneyExtra.getMoney();
                    }
                    // Passed with isHtml true because the string holds br and span markup.
                    popupTip(view,serviceTips,true);
                }
                break;
            case R.id.text_storage_price:
            case R.id.text_storage_price2:
                // As with the profit and make-up tips below, nothing happens until a quote has
                // loaded and the matching tip text is non-empty.
                if (billDetailBean != null && billDetailBean.getData() != null && !TextUtils.isEmpty(billDetailBean.getData().getStorage_title())){
                    popupTip(view,billDetailBean.getData().getStorage_title());
                }
                break;
            case R.id.tv_pop_profit:
            case R.id.tv_pop_profit2:
                if (billDetailBean != null && billDetailBean.getData() != null && !TextUtils.isEmpty(billDetailBean.getData().getProfit_price_tip())){
                    popupTip(view,billDetailBean.getData().getProfit_price_tip());
                }
                break;
            case R.id.tv_pop_channel:
            case R.id.tv_pop_channel2:
                if (billDetailBean != null && billDetailBean.getData() != null && !TextUtils.isEmpty(billDetailBean.getData().getMake_up_price_tip())){
                    popupTip(view,billDetailBean.getData().getMake_up_price_tip());
                }
                break;
            case R.id.tv_sale:
                // Request code 22 pairs with the check in onActivityResult that closes this screen
                // when the cash screen replies with 22.
                startActivityForResult(new Intent(this, ForsaleLookPriceCashActivity.class).putExtra("mp_ids", entity_id), 22);
                break;
            case R.id.commit:
                // The popup is used only when the data holds a pre_ccic entry with both a url and
                // a title. Otherwise, including when that request has not answered yet, the next
                // screen opens directly with isPop false and code 11.
                if (zjPopBean==null||
                        zjPopBean.getJm_pre_ccic()==null||
                        TextUtils.isEmpty(zjPopBean.getJm_pre_ccic().getPre_ccic_url())||
                        TextUtils.isEmpty(zjPopBean.getJm_pre_ccic().getTitle())
                ) {
                    startActivityForResult(new Intent(this, ForsaleLookPriceActivity.class).putExtra("mp_ids", entity_id).putExtra("isPop",false), 11);
                } else {
                    // The builder flags are set before the popup is attached, and the popup itself
                    // launches the next screen from its buttons.
                    new com.lxj.xpopup.XPopup.Builder(mContext)
                            .b(false)
                            .a(false)
                            .c(false)
                            .a(new PreCcicPopup(mContext))
                            .show();
                }
                break;
            case R.id.tv_sale_right:
                startActivityForResult(new Intent(this, ForsaleLookPriceCashActivity.class).putExtra("mp_ids", entity_id), 22);
                break;
            case R.id.commit_left:
                // Switches to the full panel with commit and tv_sale, hiding the "only" panel.
                // Because commit becomes visible, a later reload keeps commit_left and
                // tv_sale_right hidden.
                commit.setVisibility(View.VISIBLE);
                commit_left.setVisibility(View.GONE);
                tv_sale.setVisibility(View.VISIBLE);
                tv_sale_right.setVisibility(View.GONE);
                ll_all_type_only.setVisibility(View.GONE);
                ll_all_type.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_butler_container:
                // cwmServiceWechat may still be null here if the contact request has not answered,
                // although the card itself is only made visible once data arrived.
                DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A launched screen closes this one only when its result code equals the request code; any
        // other result leaves the screen open, and the next onResume reloads the quote.
        if (requestCode == 11 && resultCode == 11) {
            finish();
        } else if (requestCode == 22 && resultCode == 22) {
            finish();
        }
    }
    private void getPopCwmService() {
        // mContext is cast to this activity for the callback. onSuccess ignores its argument and
        // reads the fields filled during parsing.
        HttpUtils.getInstance(mContext).getPopCwmService_V555("4", "1", new HomePageCallback((ForsaleLookPriceTwoActivity) mContext) {
            @Override
            public void onSuccess(Object response, int id) {
                // Only a code that parses to 0 updates the card; the posted runnable applies the
                // view changes on a later pass of the current thread's looper.
                if (Integer.parseInt(baseCwmBean.getCode())==0){
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The card is shown only when a name is present; otherwise it is
                            // hidden, even if an image or description exists.
                            if (cwmServiceWechat!= null && !TextUtils.isEmpty(cwmServiceWechat.getName())) {
                                ll_butler_container.setVisibility(View.VISIBLE);
                                GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(),civ_butler_header);
                                tv_butler_name.setText(cwmServiceWechat.getName());
                                tv_butler_desc.setText(cwmServiceWechat.getDescription());
                            }else {
                                ll_butler_container.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseCwmBean = gson.fromJson(string, jsonType);
                // The unwrapped data is returned, but onSuccess works from the stored fields, so
                // this return value is not what it reads.
                cwmServiceWechat = baseCwmBean.getData();
                return cwmServiceWechat;
            }

        });
    }


    /**
     * Reads zjPopBean in onCreate, which is safe only because the commit handler shows this popup
     * after confirming the pre_ccic entry, its url and its title are present.
     */
    private class PreCcicPopup extends CenterPopupView implements View.OnClickListener {

        public PreCcicPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RecoveryZJPopBean.PopBean preCcicBean = zjPopBean.getJm_pre_ccic();
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
            TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
            ImageView image = (ImageView) findViewById(R.id.image);
            tv_cancel.setOnClickListener(this);
            tv_confirm.setOnClickListener(this);
            GlideLoader.GlideOptions(ForsaleLookPriceTwoActivity.this.mContext,preCcicBean.getPre_ccic_url(),image);
            tv_title.setText(preCcicBean.getTitle());
        }

        @Override
        public void onClick(View view) {
            // Confirm sends is_pre_ccic 1 and cancel sends 0. Both dismiss the popup and open the
            // next screen with code 11, so either choice moves forward.
            int isPreCcic = view.getId()==R.id.tv_confirm?1:0;
            dismiss();
            ForsaleLookPriceTwoActivity.this.startActivityForResult(new Intent(ForsaleLookPriceTwoActivity.this, ForsaleLookPriceActivity.class).putExtra("mp_ids", entity_id).putExtra("is_pre_ccic",isPreCcic), 11);
        }

        @Override
        protected int getImplLayoutId() {
            // The layout must contain tv_title, tv_cancel, tv_confirm and image, since onCreate
            // looks each one up and uses it without a null check.
            return R.layout.pop_zj_layout;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the first call throws, the super call is skipped. Any exception is printed rather
        // than propagated, so a permission result never ends this activity.
        try {
            cn.udesk.f.b_2.a(ForsaleLookPriceTwoActivity.this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
