/*
 * Shows the details of one order, identified by the "entity_id" intent extra, and lets the user
 * act on it by status. getData fetches the order on every resume, stores it in billDetailBean and
 * redraws the whole screen from it. The click handlers, the ReasonList popup and addview all read
 * that same field. Delete, cancel and confirm each send a request, keep the reply in the shared
 * baseBean, then post BillListReFreshEvent and either reload or finish. A separate request made
 * once in initWidget fills the floating butler card. The activity registers with EventBus from
 * onCreate to onDestroy so that a GoHomeEvent can close it.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.lxj.xpopup.interfaces.OnConfirmListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.BillDetailDesAdapter;
import live.feiyu.app.adapter.BillInfoAdapter;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.BillInfoBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.PayDesBean;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.MyListView;
import live.feiyu.app.widget.MyScrollTouchListener;
import live.feiyu.freshlayout.util.DensityUtil;
import live.feiyu.mylibrary.util.ObjectUtils;

public class BillInfoActivity extends BaseActivity {

    /**
     * The last parsed order response, replaced by each getData call. The click handlers and the
     * cancel popup read their ids, order number and items from it.
     */
    BaseBean<BillInfoBean> billDetailBean;
    /**
     * Read from the intent in setRootView. getData and the pay button both run only when it has
     * text.
     */
    String entity_id;
    private LoadingDialog loadingDialog;
    private BottomPopupView bottomPopupView;
    private BillInfoAdapter adapter;
    private BillDetailDesAdapter desAdapter;
    /**
     * entityTypeVar and cwmTypeVar below start as these same strings and are the two arguments
     * sent by getPopCwmService.
     */
    private String entityType = "5";
    private String cwmType = "2";
    private String entityTypeVar = entityType;
    private String cwmTypeVar = cwmType;
    /**
     * The whole butler reply, kept so that onSuccess can check its code after parseNetworkResponse
     * has stored it.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;
    /**
     * The butler card data, passed unchanged to the dialog when the card is tapped. It stays null
     * until the butler request has been parsed.
     */
    private MineNewRes.CwmServiceWechat cwmServiceWechat;

    /**
     * Cancel reasons from the last order load. Index i here matches the RadioButton id and the
     * click listener built in setRaidBtnAttribute.
     */
    private List<BillInfoBean.Reasons> lsbr;
    /**
     * The chosen cancel reason. It is cleared each time the cancel popup opens and set only when a
     * radio button is tapped, so confirming without a tap shows a toast instead of cancelling.
     */
    private String reasonId;
    /**
     * Parsed reply shared by doDel, doCancal and doConfirm. Each parseNetworkResponse writes it
     * and the matching onSuccess reads it back.
     */
    BaseBean baseBean;

    @BindView(R.id.lv_bill_detail)
    MyListView lv_bill_detail;
    @BindView(R.id.lv_bill_detail_des)
    MyListView lv_bill_detail_des;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.fl_all)
    LinearLayout fl_all;

    @BindView(R.id.tv_tel)
    ImageView tv_tel;
    @BindView(R.id.tv_go_pay)
    TextView tv_go_pay;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.tv_tousu)
    TextView tv_tousu;
    @BindView(R.id.tv_cancal)
    TextView tv_cancal;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.iv_status_pic)
    ImageView iv_status_pic;
    @BindView(R.id.tv_result_title)
    TextView tv_result_title;
    @BindView(R.id.ll_address_info)
    LinearLayout ll_address_info;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_market_name)
    TextView tv_market_name;
    @BindView(R.id.tv_money_total)
    TextView tv_money_total;
    @BindView(R.id.tv_chose_address)
    TextView tv_chose_address;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_fix)
    TextView tv_fix;
    @BindView(R.id.tv_trave)
    TextView tv_trave;
    @BindView(R.id.tv_open_vip)
    TextView tv_open_vip;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.tv_vip2)
    TextView tv_vip2;
    @BindView(R.id.tv_vip3)
    TextView tv_vip3;
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;
    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;
    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;

    @BindView(R.id.llPickingCode)
    LinearLayout llPickingCode;//自提码区域处理
    @BindView(R.id.tvSelfTakeStatus)
    TextView tvSelfTakeStatus;//自提状态
    @BindView(R.id.tvAddressTitle)
    TextView tvAddressTitle;//自提标题
    @BindView(R.id.llQRCode)
    LinearLayout llQRCode;//二维码展示区域
    @BindView(R.id.imagePickingCode)
    ImageView imagePickingCode;//二维码图片


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_bill_info);
        // The loading dialog is built once per activity. getData shows it and dismisses it again
        // on a response or on an error.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        // This can be null when the extra is absent. onResume then skips loading entirely.
        entity_id = getIntent().getStringExtra("entity_id");

    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_20));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The butler card is offset on the X axis before the scroll touch listener, which is given
        // the same view, is attached.
        ll_butler_container.setTranslationX(BGABaseAdapterUtil.a(150.0F));
        scroll_view.setOnTouchListener(new MyScrollTouchListener(mContext, ll_butler_container, false));

        // Runs once per activity instance. getData, by contrast, runs again on every resume.
        getPopCwmService();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps goHome subscribed for exactly the
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Any GoHomeEvent posted while this activity is registered closes it. Delivery happens on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //登录失效标记为2时改为3
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
        // Runs on every resume, including the return from pay, repair or complaint screens started
        // below. So the status and buttons are always fetched again rather than kept.
        if (ObjectUtils.hasText(entity_id)) getData();
    }

    private void getPopCwmService() {

        // The cast requires mContext to be this activity instance; any other context would throw
        // ClassCastException here.
        HttpUtils.getInstance(mContext).getPopCwmService_V555(entityTypeVar, cwmTypeVar, new HomePageCallback((BillInfoActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                // parseNetworkResponse fills baseCwmBean and cwmServiceWechat before onSuccess
                // runs, which is why onSuccess can read both fields instead of its argument.
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseCwmBean = gson.fromJson(string, type);
                cwmServiceWechat = baseCwmBean.getData();
                return cwmServiceWechat;
            }

            @Override
            public void onSuccess(Object response, int id) {
                // The code is compared as an integer, so "0" and "00" both pass, while a
                // non-numeric code throws NumberFormatException. For any non-zero code the card
                // keeps its layout visibility.
                if (Integer.parseInt(baseCwmBean.getCode()) == 0) {
                    // A Handler created without a looper argument uses the current thread's
                    // looper. The view update therefore runs as a later message on that looper
                    // rather than inline.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The card is shown only when there is data with a non-empty name, for
                            // example name "Li" with an avatar URL. An empty or missing name hides
                            // it.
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

    private void getData() {
        // Shown for each load. It is dismissed either at the start of parseNetworkResponse or in
        // onError.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getBillInfo(entity_id, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissing before parsing means the dialog goes away even if the body cannot be
                // read or Gson throws further down.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<BillInfoBean>>() {
                }.getType();
                billDetailBean = gson.fromJson(string, type);
                return billDetailBean;
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Unlike the butler request, this reply is checked with getReturnCode as a string.
                // Any value other than "0" only shows the server message.
                if ("0".equals(billDetailBean.getReturnCode())) {
                    if(billDetailBean==null || billDetailBean.getData()==null){
                        return;
                    }
                    //自提商品
                    if (billDetailBean.getData().isIs_self_take() && !TextUtils.isEmpty(billDetailBean.getData().getSelf_take_qrcode())) {
                        tvAddressTitle.setText(getString(R.string.title_name_text_12_3));
                        llPickingCode.setVisibility(View.VISIBLE);
                        /**
                         * 判断是否已自提
                         */
                        if(billDetailBean.getData().isIs_already_self_take()){
                            llQRCode.setVisibility(View.GONE);
                            tvSelfTakeStatus.setText(getString(R.string.title_name_text_20_0));
                        }else{
                            // The QR image is loaded only while the pickup has not happened; once
                            // taken, the area hides and a status text shows instead.
                            llQRCode.setVisibility(View.VISIBLE) ;
                            //加载二维码
                            GlideLoader.AdGlide(mContext,billDetailBean.getData().getSelf_take_qrcode(),imagePickingCode);
                        }
                    } else {
                        tvAddressTitle.setText(getString(R.string.title_name_text_20_1));
                        llPickingCode.setVisibility(View.GONE);
                    }

                    // The main content becomes visible only after a successful return code, so a
                    // failed first load leaves it at its layout visibility.
                    fl_all.setVisibility(View.VISIBLE);

                    if(billDetailBean==null || billDetailBean.getData()==null){
                        return;
                    }
                    // Refreshed on each load so the cancel popup, which is built later on tap,
                    // lists the reasons from the latest response.
                    lsbr = billDetailBean.getData().getCancel_reasons();
                    List<BillInfoBean.Orders> lsbi = billDetailBean.getData().getOrder_items();
                    List<PayDesBean> lspd = billDetailBean.getData().getPay_list();
                    // A fresh adapter is built on every load. A null list leaves whatever adapter
                    // the previous load set.
                    if (lsbi != null) {
                        adapter = new BillInfoAdapter(BillInfoActivity.this, lsbi);
                        lv_bill_detail.setAdapter(adapter);
                    }
                    if (lspd != null) {
                        desAdapter = new BillDetailDesAdapter(BillInfoActivity.this, lspd);
                        lv_bill_detail_des.setAdapter(desAdapter);
                    }
                    tv_result_title.setText(billDetailBean.getData().getStatus_desc());
                    // The same all_total value is shown twice, here and in tv_money_total, each
                    // prefixed with the yuan sign.
                    tv_pay_money.setText("¥" + billDetailBean.getData().getAll_total());
                    tv_order_no.setText(getString(R.string.activity_graphic_service_detail_layout_text_5) + billDetailBean.getData().getOrder_no());
                    tv_time.setText(getString(R.string.activity_graphic_service_detail_layout_text_6) + billDetailBean.getData().getAdd_time());

                    tv_market_name.setText(billDetailBean.getData().getTitle());
                    tv_money_total.setText("¥" + billDetailBean.getData().getAll_total());
                    if (ObjectUtils.isNotEmpty(billDetailBean.getData().getStep_img())) {
                        GlideLoader.GlideOptions(mContext, billDetailBean.getData().getStep_img(), iv_status_pic);
                    }else{
                        iv_status_pic.setVisibility(View.GONE);
                    }
                    // Reattached on each load. The list position indexes order_items directly, and
                    // any exception, such as an index out of range, is swallowed so the tap does
                    // nothing.
                    lv_bill_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                startActivity(new Intent(BillInfoActivity.this, ShopDetailActivity.class).putExtra("id", billDetailBean.getData().getOrder_items().get(position).getSpu_id()));
                            } catch (Exception e) {
                            }
                        }
                    });


                    // The platform line appears only when from_platform is non-empty; otherwise
                    // the view is hidden.
                    if (ObjectUtils.isNotEmpty(billDetailBean.getData().getFrom_platform())) {
                        tv_from.setText(getString(R.string.activity_graphic_service_detail_layout_text_12) + billDetailBean.getData().getFrom_platform());
                    } else {
                        tv_from.setVisibility(View.GONE);
                    }
                    // Only the first item's remark is used. With three items whose first remark is
                    // "gift wrap", the tips line reads the label followed by "gift wrap"; an empty
                    // list or an empty remark shows the fallback text.
                    if (billDetailBean.getData().getOrder_items() != null && billDetailBean.getData().getOrder_items().size()>0 && ObjectUtils.isNotEmpty(billDetailBean.getData().getOrder_items().get(0).getMember_remark()))
                        tv_tips.setText(getString(R.string.activity_graphic_service_detail_layout_text_13) + billDetailBean.getData().getOrder_items().get(0).getMember_remark());
                    else {
                        tv_tips.setText(getString(R.string.activity_graphic_service_detail_layout_text_14));
                    }
                    // The address block is switched on only when address_id is non-empty.
                    // Otherwise it keeps its current visibility.
                    if(ObjectUtils.isNotEmpty(billDetailBean.getData().getAddress_id())) {
                        ll_address_info.setVisibility(View.VISIBLE);
                        tv_chose_address.setVisibility(View.VISIBLE);
                        tv_chose_address.setText(billDetailBean.getData().getSend_to() + "  " + billDetailBean.getData().getSend_to_mobile() + "\n" + billDetailBean.getData().getAddress());
                    }
                    // All five action buttons are hidden first, so a reload after a status change
                    // never leaves a button from the previous status on screen.
                    tv_go_pay.setVisibility(View.GONE);
                    tv_cancal.setVisibility(View.GONE);
                    tv_del.setVisibility(View.GONE);
                    tv_trave.setVisibility(View.GONE);
                    tv_yes.setVisibility(View.GONE);
                    // Any non-zero maintain flag shows the repair button. The click handler then
                    // tells 1 and 2 apart and does nothing for other values.
                    if (billDetailBean.getData().getIs_used_maintain() != 0) {
                        tv_fix.setVisibility(View.VISIBLE);
                    } else {
                        tv_fix.setVisibility(View.GONE);
                    }
                    // Status strings map to buttons as follows: "-1" shows pay and cancel; "1"
                    // shows cancel plus tracking; "2" shows confirm plus tracking; "3" shows
                    // delete plus tracking; "-2" and "0" show delete only. Tracking is skipped for
                    // self-pickup, and any other value leaves all five hidden.
                    if ("-1".equals(billDetailBean.getData().getStatus())) {
                        tv_go_pay.setVisibility(View.VISIBLE);
                        tv_cancal.setVisibility(View.VISIBLE);
                    } else if ("1".equals(billDetailBean.getData().getStatus())) {
                        if (!billDetailBean.getData().isIs_self_take()) {
                            tv_trave.setVisibility(View.VISIBLE);
                        }
                        tv_cancal.setVisibility(View.VISIBLE);
                    } else if ("2".equals(billDetailBean.getData().getStatus())) {

                        tv_yes.setVisibility(View.VISIBLE);
                        if (!billDetailBean.getData().isIs_self_take()) {
                            tv_trave.setVisibility(View.VISIBLE);
                        }
                    } else if ("3".equals(billDetailBean.getData().getStatus())) {
                        tv_del.setVisibility(View.VISIBLE);
                        if (!billDetailBean.getData().isIs_self_take()) {
                            tv_trave.setVisibility(View.VISIBLE);
                        }
                    } else if ("-2".equals(billDetailBean.getData().getStatus())) {
                        tv_del.setVisibility(View.VISIBLE);

                    } else if ("0".equals(billDetailBean.getData().getStatus())) {
                        tv_del.setVisibility(View.VISIBLE);
                    }


                    // getMemberVip() is dereferenced without a null check. The VIP block depends
                    // only on is_vip_card being non-empty.
                    if (ObjectUtils.isNotEmpty(billDetailBean.getData().getMemberVip().getIs_vip_card())) {

                        ll_vip.setVisibility(View.VISIBLE);
                        // The open-VIP link appears only for "0", the same value the click handler
                        // checks before opening the VIP purchase screen.
                        if ("0".equals(billDetailBean.getData().getMemberVip().getIs_vip_card())) {
                            tv_open_vip.setVisibility(View.VISIBLE);
                            tv_open_vip.setText(getString(R.string.more));
                        } else tv_open_vip.setVisibility(View.GONE);

                        // The cash-back and coupon lines are shown or hidden independently, each
                        // by whether its own string is non-empty.
                        if (ObjectUtils.isNotEmpty(billDetailBean.getData().getMemberVip().getVip_cash_back())) {
                            tv_vip2.setVisibility(View.VISIBLE);
                            tv_vip2.setText(billDetailBean.getData().getMemberVip().getVip_cash_back());
                        } else tv_vip2.setVisibility(View.GONE);

                        if (ObjectUtils.isNotEmpty(billDetailBean.getData().getMemberVip().getCoupon_val())) {
                            tv_vip3.setVisibility(View.VISIBLE);
                            tv_vip3.setText(billDetailBean.getData().getMemberVip().getCoupon_val());
                        } else tv_vip3.setVisibility(View.GONE);


                    } else {
                        ll_vip.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.normalInfo(BillInfoActivity.this, billDetailBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Dismissed here too, because parseNetworkResponse, which normally dismisses it,
                // does not run when the request fails.
                loadingDialog.dismiss();
                ToastUtil.normalInfo(BillInfoActivity.this, "网络异常");
            }
        });
    }


    /**
     * One handler serves every id in the annotation. Most branches read billDetailBean, so their
     * values come from the most recent getData response.
     */
    @Override
    @OnClick({R.id.tv_del, R.id.tv_tel, R.id.tv_cancal, R.id.tv_yes, R.id.tv_tousu, R.id.tv_copy, R.id.tv_fix, R.id.tv_go_pay, R.id.iv_status_pic, R.id.tv_trave, R.id.tv_open_vip, R.id.ll_butler_container,R.id.imagePickingCode})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_tel:
                // With the stored IM flag "1", a customer-service scheme URL is built from the
                // order number and the first item. Only the title and quality level go through
                // Uri.encode; the image, price and scene are appended as they are. Otherwise the
                // first button navigator's URL is opened.
                if ("1".equals(SharedPreferencesUtils.getInstance(mContext).getImOpen())) {
                    //直接进入IM
                    WmbbUtils.openWmbbScheme(mContext, WmbbUtils.SCHEME + "://" + WmbbUtils.HOST + "/customerService?pid=0&pNo=" + billDetailBean.getData().getOrder_no() + "&pImage=" + billDetailBean.getData().getOrder_items().get(0).getProduct_image() + "&pName=" + Uri.encode(String.valueOf(billDetailBean.getData().getOrder_items().get(0).getTitle())) + "&pDes=" + Uri.encode(String.valueOf(billDetailBean.getData().getOrder_items().get(0).getQuality_level())) + "&pPrice=" + billDetailBean.getData().getOrder_items().get(0).getSale_price() + "&chatFrom=" + billDetailBean.getData().getScene());
                } else {
                    WmbbUtils.openWmbbScheme(mContext, billDetailBean.getData().getButton_navigators().get(0).getGo_url());
                }
                break;
            case R.id.ll_butler_container:
                // Passes cwmServiceWechat exactly as the butler request stored it, together with
                // the fixed argument "1".
                DialogControl.openWechatDialog(mContext, cwmServiceWechat, "1");
                break;
            // The status image falls through to the tracking button, so both open the same
            // product-process page.
            case R.id.iv_status_pic:
            case R.id.tv_trave:
                //产品生产过程
                WmbbUtils.openWmbbScheme(mContext, billDetailBean.getData().getH5_product_process_app());
                break;
            // The pay screen receives the order number, total, order type "1" and a flag saying it
            // was opened from the bill screen.
            case R.id.tv_go_pay:
                if (ObjectUtils.hasText(entity_id))
                    startActivity(new Intent(this, PayActivity.class).putExtra("order_no", billDetailBean.getData().getOrder_no()).putExtra("order_money", billDetailBean.getData().getAll_total()).putExtra("order_type", "1").putExtra("isFromBillList", true));
                break;
            case R.id.tv_copy:
                OpenUtils.isCopy(this, billDetailBean.getData().getOrder_no());
                break;
            case R.id.tv_cancal:
                // Clearing reasonId first stops a choice from an earlier popup carrying over. The
                // popup is stored so that doCancal can dismiss it after the request returns.
                reasonId = "";
                bottomPopupView = (BottomPopupView) new XPopup.Builder(mContext).asCustom(new ReasonList(this)).show();
                break;
            case R.id.tv_del:
                // Deletion happens only after the user confirms in the dialog, and it uses the
                // order id from the latest load.
                new XPopup.Builder(mContext).asConfirm("", getString(R.string.xpopup_delete), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        doDel(billDetailBean.getData().getId());
                    }
                }).show();
                break;
            case R.id.tv_yes:
                // Confirming receipt is likewise guarded by a confirm dialog before doConfirm
                // sends the request.
                new XPopup.Builder(mContext).asConfirm("", getString(R.string.xpopup_sure), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        doConfirm(billDetailBean.getData().getId());
                    }
                }).show();

                break;
            case R.id.tv_tousu:
                // Opens the complaint screen with entity type "1", the order id and the order
                // number.
                startActivity(new Intent(this, MyAdviceActivity.class).putExtra("entity_id", billDetailBean.getData().getId()).putExtra("entity_type", "1").putExtra("order_no", billDetailBean.getData().getOrder_no()));
                break;
            case R.id.tv_fix:
                // Only the first order item is passed on. For quality "A" and buy_num 2, proDes
                // becomes "A     数量  x2". Flag 1 opens the repair form, flag 2 opens the repair
                // status, and any other value does nothing.
                BillInfoBean.Orders orders = billDetailBean.getData().getOrder_items().get(0);
                if (billDetailBean.getData().getIs_used_maintain() == 1)
                    startActivity(new Intent(this, RepairActivity.class).putExtra("bid", billDetailBean.getData().getId()).putExtra("proImage", orders.getProduct_image()).putExtra("proName", orders.getTitle()).putExtra("proDes", orders.getQuality_level() + "     数量  x" + orders.getBuy_num()));
                else if (billDetailBean.getData().getIs_used_maintain() == 2)
                    startActivity(new Intent(this, RepairStatusActivity.class).putExtra("bid", billDetailBean.getData().getId()).putExtra("proImage", orders.getProduct_image()).putExtra("proName", orders.getTitle()).putExtra("proDes", orders.getQuality_level() + "     数量  x" + orders.getBuy_num()));
                break;
            case R.id.tv_open_vip:
                // This repeats the "0" check made when the link was shown, so a non-zero value
                // opens nothing.
                if ("0".equals(billDetailBean.getData().getMemberVip().getIs_vip_card())) {
                    mContext.startActivity(new Intent(mContext, MemberVipPayActivity.class));
                }

                break;
            /**
             * 自提码查看
             */
            case R.id.imagePickingCode: {
                //查看图片
                ImageScanUtil.getInstance().LookPic(mContext, imagePickingCode, billDetailBean.getData().getSelf_take_qrcode());
            }
            break;
        }
    }

    /**
     * An inner class, so it reads and writes the activity's reasonId, lsbr and billDetailBean
     * directly. Its content comes from pop_cancel_reason.
     */
    public class ReasonList extends BottomPopupView {
        private final WeakReference<BillInfoActivity> mActivity;

        /**
         * The popup is built with the activity as its context and also keeps a weak reference to
         * it.
         */
        public ReasonList(@NonNull BillInfoActivity context) {
            super(context);
            mActivity = new WeakReference<>(context);
        }

        /**
         * The cancel text and the close icon both just dismiss the popup. Confirm sends the cancel
         * only when AppUtils.isValue accepts reasonId, and otherwise shows a toast while the popup
         * stays open.
         */
        @Override
        protected void onCreate() {
            super.onCreate();
            ImageView iv_close = findViewById(R.id.iv_close);
            RadioGroup radioGroup = findViewById(R.id.rg_reason);
            TextView tv_confirm = findViewById(R.id.tv_confirm);

            ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            iv_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            tv_confirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppUtils.isValue(reasonId))
                        doCancal(billDetailBean.getData().getId(), reasonId);
                    else ToastUtil.normalInfo(BillInfoActivity.this, getString(R.string.toast_0));
                }
            });
            // Radio buttons are added only when reasons were loaded. An empty list adds none, so
            // confirm can only show the toast.
            if (lsbr != null)
                addview(radioGroup);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_cancel_reason;
        }
    }


    /**
     * Adds one RadioButton per cancel reason, with ids 0 to size minus 1. Each button gets margin
     * params with a 20 dp bottom gap, which replace the plain params set in setRaidBtnAttribute.
     */
    public void addview(RadioGroup radioGroup) {
        for (int i = 0; i < lsbr.size(); i++) {
            RadioButton childView = new RadioButton(this);
            setRaidBtnAttribute(childView, lsbr.get(i).getVal(), i);
            radioGroup.addView(childView);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The gap is given in dp and converted to pixels so the spacing matches across screen
            // densities.
            int padding = DensityUtil.dp2px(this, 20.0F);
            param.setMargins(0, 0, 0, padding);
            childView.setLayoutParams(param);
        }
    }

    /**
     * Styles one reason button and sets its id to its index. The listener captures that index, so
     * with three reasons a tap on the third sets reasonId to lsbr.get(2).getId(). The two leading
     * spaces in the text separate it from the check drawable.
     */
    private void setRaidBtnAttribute(RadioButton radioBtn, String temp, int i) {
        if (radioBtn == null)
            return;
        radioBtn.setButtonDrawable(R.drawable.checked_address);
        radioBtn.setTextColor(getResources().getColor(R.color.clr_666));
        radioBtn.setTextSize(14);
        radioBtn.setId(i);
        radioBtn.setText("  " + temp);
        radioBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        radioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // lsbr is read at tap time, so the id comes from whatever list the latest order
                // load stored there.
                reasonId = lsbr.get(i).getId();

            }
        });
        radioBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Deletes the order. On return code "0" it posts BillListReFreshEvent, shows a toast and
     * closes the screen; any other code shows the server message.
     */
    private void doDel(String id) {
        HttpUtils.getInstance(mContext).billDelete(id, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                String string = response.body().string();
                Gson gson = new Gson();
                baseBean = gson.fromJson(string, BaseBean.class);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A JSON parse failure is not toasted; every other error shows the network-error
                // text.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(baseBean.getReturnCode())) {
                    EventBus.getDefault().post(new BillListReFreshEvent());
                    ToastUtil.normalInfo(mContext, getString(R.string.toast_1));
                    finish();
                } else {
                    ToastUtil.normalInfo(mContext, baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Cancels with the chosen reason. The order is reloaded before the code is checked, so the
     * screen refreshes whether or not the cancel succeeded, and the popup is then dismissed in
     * both cases.
     */
    private void doCancal(String id, String reason) {
        HttpUtils.getInstance(mContext).billCancel(id, reason, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                String string = response.body().string();
                Gson gson = new Gson();
                baseBean = gson.fromJson(string, BaseBean.class);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // As in doDel, a JSON parse failure stays silent. On any error onSuccess does not
                // run, so the reason popup remains open.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                getData();
                if ("0".equals(baseBean.getReturnCode())) {
                    EventBus.getDefault().post(new BillListReFreshEvent());
                } else {
                    ToastUtil.normalInfo(mContext, baseBean.getMessage());
                }
                bottomPopupView.dismiss();
            }
        });
    }

    /**
     * Confirms receipt using a BaseCallback rather than a HomePageCallback. A "0" code posts the
     * refresh event and reloads the order; any other code shows the server message.
     */
    private void doConfirm(String id) {
        HttpUtils.getInstance(mContext).confirmGoods(id, new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                String string = response.body().string();
                Gson gson = new Gson();
                baseBean = gson.fromJson(string, BaseBean.class);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(baseBean.getReturnCode())) {
                    EventBus.getDefault().post(new BillListReFreshEvent());
                    getData();
                } else {
                    ToastUtil.normalInfo(mContext, baseBean.getMessage());
                }
            }
        });
    }

    /**
     * The permission result goes first to the call below and then to super. An exception from
     * either is printed and swallowed, and if the first one throws, super is skipped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            cn.udesk.f.b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
