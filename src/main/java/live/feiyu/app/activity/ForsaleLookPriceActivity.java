/*
 * Shows the valuation of a consigned item and drives the seller's confirmation to start
 * consignment. On every resume it fetches the price detail for the id passed in the intent and
 * stores the parsed response in billDetailBean. It then posts to a main-thread handler that fills
 * the views and records zjCode, needRealName and the service fee breakdown. Depending on those
 * fields and on the is_pre_ccic, isPop and isJumpZJ flags, the commit button leads through a
 * real-name dialog, the ZjConfirmPopup choice, the submitPriceConfirm request, or straight to the
 * interval-price agreement popup, whose ticked checkbox sends doConfirmRequest. A separate request
 * fills a butler card that opens a WeChat dialog.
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
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.CenterPopupView;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.ForsaleLookPriceBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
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
import live.feiyu.app.widget.MyScrollTouchListener;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * 回收-查看估价的界面：包括商品价格，服务费，渠道利益，调整金额（补贴）。
 */
public class ForsaleLookPriceActivity extends BaseActivity {

    /**
     * Read from the "mp_ids" extra. getData runs only when it is non-empty, and it is sent with
     * the price, confirm and submit requests.
     */
    String entity_id;
    /**
     * Sent with the price request; nothing in this class assigns it, so it keeps its initial
     * value.
     */
    String pre_wash_id = "";
    /**
     * Starts from the intent extra, is overwritten by either ZjConfirmPopup button, picks between
     * submitPriceConfirm and doConfirm, and is sent as a string by doConfirmRequest.
     */
    private int is_pre_ccic = 0; //折旧险：1. 选中 0：未选中
    /**
     * When the item has pop data, the choice popup is shown if isPop is false or isJumpZJ is true.
     * With the defaults (isPop true, isJumpZJ false), the stored is_pre_ccic decides the route
     * without asking.
     */
    private boolean isJumpZJ = false;
    private boolean isPop = true;

    /**
     * Created in setRootView. It is shown before getData and doConfirmRequest and dismissed in
     * their parse or error callbacks.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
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
    @BindView(R.id.tv_benifit)
    TextView tv_benifit;
    @BindView(R.id.tv_make_up)
    TextView tv_make_up;
    @BindView(R.id.ll_make_up)
    LinearLayout ll_make_up;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_effective_time)
    TextView tv_effective_time;

    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.tv_cash_benifit)
    TextView tv_cash_benifit;
    @BindView(R.id.tv_jd_money)
    TextView tv_jd_money;
    @BindView(R.id.tv_jd_all_money)
    TextView tv_jd_all_money;
    @BindView(R.id.tv_xh_money)
    TextView tv_xh_money;
    @BindView(R.id.tv_xh_all_money)
    TextView tv_xh_all_money;
    @BindView(R.id.ll_jd)
    LinearLayout ll_jd;
    @BindView(R.id.ll_xh)
    LinearLayout ll_xh;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    /**
     * Result of doConfirmRequest, parsed as a raw BaseBean with no data type.
     */
    BaseBean baseBean;
    /**
     * Price detail from getData, replaced on each reload. It is null until the first response is
     * parsed, and updateData, the commit routing, the tip popups and ZjConfirmPopup all read it.
     */
    BaseBean<ForsaleLookPriceBean> billDetailBean;

    /**
     * Set in the parse step of getPopCwmService. Its data is copied into cwmServiceWechat, which
     * the commit and butler clicks pass to the WeChat dialog.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseCwmBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * Response of submitPriceConfirm; a return code of "0" leads on to doConfirm.
     */
    private BaseBean zjSubmitBean;
    @BindView(R.id.civ_butler_header)
    CircleImageView civ_butler_header;
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    @BindView(R.id.tv_butler_name)
    TextView tv_butler_name;
    @BindView(R.id.tv_butler_desc)
    TextView tv_butler_desc;

    /**
     * Sets the layout, builds the loading dialog and reads the four intent extras. When an extra
     * is absent, is_pre_ccic defaults to 0, isJumpZJ to false and isPop to true.
     */
    @Override
    public void setRootView() {//设置View
        super.setRootView();
        setContentView(R.layout.act_forsale_look_price);
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");

        entity_id = getIntent().getStringExtra("mp_ids");
        is_pre_ccic = getIntent().getIntExtra("is_pre_ccic", 0);
        isJumpZJ = getIntent().getBooleanExtra("isJumpZJ", false);
        isPop = getIntent().getBooleanExtra("isPop", true);
    }

    /**
     * Brings network results back to the main thread. What 0 fills the views from billDetailBean,
     * and what 1 shows a network-error toast. A no-argument Handler binds to the looper of the
     * thread that creates it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    updateData();
                    break;
                case 1:
                    ToastUtil.normalInfo(ForsaleLookPriceActivity.this, "网络异常");
                    break;
            }
        }
    };

    /**
     * Sets up the title bar, the info tip link and the butler card, then starts the butler request
     * once per screen creation.
     */
    @Override
    public void initWidget() {//界面View初始化
        super.initWidget();

        titleName.setText("查看估价");
        title_back.setVisibility(View.VISIBLE);
        //退出
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip link opens only after the price detail has loaded; before that, a tap
                // does nothing.
                if (billDetailBean != null && billDetailBean.getData() != null) {
                    WmbbUtils.openWmbbScheme(mContext,billDetailBean.getData().getInfo_tip());
                }
            }
        });
        // The butler card starts translated along X by the value returned for 150.
        // MyScrollTouchListener is given the card and receives the scroll view's touch events.
        ll_butler_container.setTranslationX(BGABaseAdapterUtil.a(150.0F));
        scroll_view.setOnTouchListener(new MyScrollTouchListener(mContext,ll_butler_container, false));
        getPopCwmService();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so goHome can close this screen only
        // while it exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Finishes this screen when a GoHomeEvent is posted, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event){
        finish();
    }
    /**
     * Copied from the price detail in updateData. Any value other than 0 makes the commit button
     * show the real-name dialog instead of confirming.
     */
    private int needRealName = 0;
    @Override
    protected void onResume() {
        super.onResume();
        // A token-out flag of 2 is moved to 3; other values are left as they are.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }

        // The price detail is reloaded on every resume, including the return from
        // RealNameActivity, so the screen shows fresh figures.
        if (ObjectUtils.isNotEmpty(entity_id))
            getData();

    }


    /**
     * Runs on the main thread from the handler. It expects the data, its image and its service fee
     * detail list to be present in billDetailBean.
     */
    private void updateData() {
        ForsaleLookPriceBean.ValidityReminderBean noConfirmPrice = billDetailBean.getData().getNo_confirm_price();
        if (noConfirmPrice != null) {
            // The expiry text is set only while the quote is not expired and the text is
            // non-empty; otherwise the view keeps whatever it showed before.
            if (!noConfirmPrice.isIs_expire() && !TextUtils.isEmpty(noConfirmPrice.getExpire_text())) {
                tv_effective_time.setText(noConfirmPrice.getExpire_text());
            }
        }
        // A zj_result of 2 relabels the button. On commit it opens the WeChat dialog instead of
        // confirming, but only when the pop image or pop title is empty.
        zjCode =  billDetailBean.getData().getZj_result();
        if(zjCode == 2){
            commit.setText("您的物品已走完终检流程，详情请联系管家");
        }else{
            commit.setText("开始寄售");
        }
        needRealName = billDetailBean.getData().getNeed_real_name();

        // The content frame becomes visible only once data has arrived.
        fl_all.setVisibility(View.VISIBLE);
        GlideLoader.GlideOptions(mContext, billDetailBean.getData().getImage().getFull_path_thumbnail(), iv_pic);
        tv_title.setText("成色 | " + billDetailBean.getData().getQuality_level());
        tv_price.setText("¥" + billDetailBean.getData().getFix_price());
        tv_price_yj.setText(billDetailBean.getData().getCommission_val());
        tv_maintain.setText("¥" + billDetailBean.getData().getService_money_str());
        tv_benifit.setText("¥" + billDetailBean.getData().getProfit_price());
        String makePrice = billDetailBean.getData().getMake_up_price();
        // The subsidy row is shown for any non-empty value except the exact string "0". For
        // example, "0" hides the row, while "0.00" still shows "+ ¥0.00".
        if (!TextUtils.isEmpty(makePrice) && !makePrice.equals("0")) {
            ll_make_up.setVisibility(View.VISIBLE);
            tv_make_up.setText("+ ¥" + makePrice);
        } else {
            ll_make_up.setVisibility(View.GONE);
        }
        tv_time.setText(billDetailBean.getData().getBuy_time_tip());
        tv_cash_benifit.setText(billDetailBean.getData().getHow_many_take_money());
        // A non-empty original service fee shows the charged fee beside the original amount struck
        // through. The strike flag is ORed in, so the view's other paint flags are kept.
        if (!TextUtils.isEmpty(billDetailBean.getData().getOri_service_money())) {
            ll_jd.setVisibility(View.VISIBLE);
            tv_jd_money.setText("¥" + billDetailBean.getData().getService_money());
            tv_jd_all_money.setText("" + billDetailBean.getData().getOri_service_money());
            tv_jd_all_money.setPaintFlags(tv_jd_all_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            ll_jd.setVisibility(View.GONE);
        }
        // The storage row is shown only when storage_money is non-empty, and the text is shown as
        // it arrives, without a currency sign.
        if (!TextUtils.isEmpty(billDetailBean.getData().getStorage_money())) {
            ll_xh.setVisibility(View.VISIBLE);
            tv_xh_money.setText("" + billDetailBean.getData().getStorage_money());

        } else {
            ll_xh.setVisibility(View.GONE);

        }
        // The list is cleared before refilling, so reloading on resume does not duplicate lines in
        // the service fee tip.
        serviceMoneyDetailList.clear();
        serviceMoneyDetailList.addAll(billDetailBean.getData().getService_money_detail());
    }

    //一口价商品详情
    private void getData() {
        // The dialog is closed in the parse step or in onError. The parsed bean is stored in the
        // field before onSuccess reads it. A return code of "0" posts what 0; any other code shows
        // the server message as a toast.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getForsalePrice(entity_id,pre_wash_id, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ForsaleLookPriceBean>>() {
                }.getType();
                billDetailBean = gson.fromJson(string, type);
                return billDetailBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(billDetailBean.getReturnCode())) {
                    handler.sendEmptyMessage(0);
                } else {
                    ToastUtil.normalInfo(ForsaleLookPriceActivity.this, billDetailBean.getMessage());
                }
            }
        });

    }

    @OnClick({R.id.commit, R.id.text_service_money, R.id.text_storage_price, R.id.tv_pop_profit, R.id.tv_pop_channel, R.id.ll_butler_container})
    @Override
    public void onClick(View view) {
        // Handles the commit button, the service fee, storage, profit and channel tips, and the
        // butler card.
        switch (view.getId()){
            case R.id.commit:
                // Routing order with needRealName 0: if the pop image or title is empty, zjCode 2
                // opens WeChat, and otherwise is_pre_ccic 1 calls submitPriceConfirm and 0 calls
                // doConfirm. With pop data, isPop false or isJumpZJ true asks through
                // ZjConfirmPopup, and otherwise is_pre_ccic decides directly.
                if(needRealName == 0) {
                    if(TextUtils.isEmpty(billDetailBean.getData().getJm_pre_ccic().getPre_ccic_url()) || TextUtils.isEmpty(billDetailBean.getData().getJm_pre_ccic().getTitle())){
                        if(zjCode == 2) {
                            DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                        } else {
                            if(is_pre_ccic == 1){
                                submitPriceConfirm();
                            }else{
                                doConfirm();
                            }
                        }
                        return;
                    }
                    if(!isPop || isJumpZJ){
                        //弹窗询问是否放心购
                        new com.lxj.xpopup.XPopup.Builder(mContext)
                                .b(false)
                                .a(false)
                                .c(false)
                                .a(new ZjConfirmPopup(mContext))
                                .show();
                        return;
                    }
                    if(is_pre_ccic == 1){
                        //预审,放心购确认接口
                        submitPriceConfirm();
                    }else{
                        doConfirm();
                    }
                } else {
                    // Real-name verification comes first. The start button opens RealNameActivity
                    // with request code 101, and onActivityResult repeats the commit routing when
                    // that screen returns RESULT_OK.
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("即将开始实名认证")
                            .setMessage("根据相关监管要求，商品上架售卖前需要进行卖家实名认证，需要您填写真实姓名和身份证号码，预计耗时1分钟。")
                            .setPositiveButton("开始", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivityForResult(new Intent(mContext, RealNameActivity.class).putExtra("fromTip","onShelf"), 101);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("关闭", null)
                            .create();
                    dialog.show();

                    // Colours are applied after show, since getButton only returns the buttons
                    // once the dialog has been shown.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorApp));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                }
                break;
            case R.id.text_service_money:
                // Builds an HTML string: a heading, then one <br> line per fee item, with the
                // original amount struck through, a non-breaking space and the charged amount.
                // With an empty list, nothing is shown.
                if(serviceMoneyDetailList!=null&&serviceMoneyDetailList.size()>0){
                    String context = "综合服务费包含以下服务费用";
                    for (ForsaleLookPriceBean.ServiceMoneyDetail item : serviceMoneyDetailList) {
                        // A title that already contains ":" gets no extra full-width colon. For
                        // example, "Check:" gives "Check:<struck ori>&nbsp;money", while "Check"
                        // gives "Check：<struck ori>&nbsp;money". The string is shown as HTML.
                        if(!TextUtils.isEmpty(item.getTitle())&&item.getTitle().contains(":")){
                            context = context+ "<br>"+item.getTitle()+"<span style=\"text-decoration: line-through\">" + item.getOri_money() + "</span><span>&nbsp</span>" + item.getMoney();
                        }else{
                            context = context+ "<br>"+item.getTitle()+"："+"<span style=\"text-decoration: line-through\">" + item.getOri_money() + "</span><span>&nbsp</span>" + item.getMoney();

                        }
                    }
                    // Passes true so CustomAttachPopup treats the text as HTML.
                    popupTip(view,context,true);
                }
                break;
            case R.id.text_storage_price:
                // Each of the three text tips opens only when the detail is loaded and its text is
                // non-empty; otherwise the tap does nothing.
                if (billDetailBean != null && billDetailBean.getData() != null && !TextUtils.isEmpty(billDetailBean.getData().getStorage_title())) {
                    popupTip(view, billDetailBean.getData().getStorage_title());
                }
                break;
            case R.id.tv_pop_profit://利益百科
                if (billDetailBean != null && billDetailBean.getData() != null && !TextUtils.isEmpty(billDetailBean.getData().getProfit_price_tip())) {
                    popupTip(view, billDetailBean.getData().getProfit_price_tip());
                }
                break;
            case R.id.tv_pop_channel://渠道补贴
                if (billDetailBean != null && billDetailBean.getData() != null && !TextUtils.isEmpty(billDetailBean.getData().getMake_up_price_tip())) {
                    popupTip(view, billDetailBean.getData().getMake_up_price_tip());
                }
                break;
            case R.id.ll_butler_container:
                // Opens the WeChat dialog with whatever butler data getPopCwmService has stored so
                // far.
                DialogControl.openWechatDialog(mContext,cwmServiceWechat);
                break;
        }
    }
    /**
     * Filled by updateData and read by the service fee tip. It stays empty until the first detail
     * loads, so tapping the fee text before then shows nothing.
     */
    private List<ForsaleLookPriceBean.ServiceMoneyDetail> serviceMoneyDetailList = new ArrayList<>();

    /**
     * Opens a CustomAttachPopup with the plain text for the tapped view.
     */
    private void popupTip(View v, String string) {
        new com.lxj.xpopup.XPopup.Builder(this)
                .d(false)
                .a(v)
                .a(new CustomAttachPopup(this, string))
                .show();
    }

    /**
     * Same as the two-argument version, but passes formatHtml through to CustomAttachPopup.
     */
    private void popupTip(View v, String string, boolean formatHtml) {
        new com.lxj.xpopup.XPopup.Builder(this)
                .d(false)
                .a(v)
                .a(new CustomAttachPopup(this, string, formatHtml))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with RESULT_OK continues. It repeats the commit routing without the
        // needRealName check, using the price detail already held in billDetailBean.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if(TextUtils.isEmpty(billDetailBean.getData().getJm_pre_ccic().getPre_ccic_url()) || TextUtils.isEmpty(billDetailBean.getData().getJm_pre_ccic().getTitle())){
                if(zjCode == 2) {
                    DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                } else {
                    if(is_pre_ccic == 1){
                        submitPriceConfirm();
                    }else{
                        doConfirm();
                    }
                }
                return;
            }
            if(!isPop||isJumpZJ){
                //弹窗询问是否放心购
                new com.lxj.xpopup.XPopup.Builder(mContext)
                        .b(false)
                        .a(false)
                        .c(false)
                        .a(new ZjConfirmPopup(mContext))
                        .show();
                return;
            }
            if(is_pre_ccic == 1){
                //预审,放心购确认接口
                submitPriceConfirm();
            }else{
                doConfirm();
            }
        }
    }

    /**
     * Shows the pop image and title from the price detail with cancel and confirm buttons. The
     * button pressed sets is_pre_ccic before routing, so the choice is also what doConfirmRequest
     * later sends.
     */
    private class ZjConfirmPopup extends CenterPopupView implements View.OnClickListener {
        public ZjConfirmPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Views and data are read in onCreate because the popup's layout from getImplLayoutId
            // has been inflated by then.
            RecoveryZJPopBean.PopBean bean = billDetailBean.getData().getJm_pre_ccic();
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
            TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
            ImageView imageView = (ImageView) findViewById(R.id.image);
            tv_cancel.setOnClickListener(this);
            tv_confirm.setOnClickListener(this);
            GlideLoader.GlideOptions(mContext, bean.getPre_ccic_url(), imageView);
            tv_title.setText(bean.getTitle());
        }

        @Override
        public void onClick(View v) {
            // Reset first, so cancel, or any other view using this listener, counts as 0 and only
            // confirm yields 1.
            is_pre_ccic = 0;
            if(v.getId() == R.id.tv_confirm){
                is_pre_ccic = 1;
            }
            dismiss();
            // Confirm (1) sends the pre-check confirmation before the agreement popup, while
            // cancel (0) goes straight to the agreement popup.
            if(is_pre_ccic == 1){
                submitPriceConfirm();
            }else{
                doConfirm();
            }
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_zj_layout;
        }
    }


    //区间浮动协议
    class IntervalPriceAgreementPopup extends CenterPopupView {
        /**
         * Stores the passed context in mContext for the agreement link and the checkbox toast.
         */
        public IntervalPriceAgreementPopup(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void onCreate() {
            // Wires the agreement link, the close icon and two buttons. Close and pop_sure only
            // dismiss the popup. Only pop_cancel with the checkbox ticked dismisses it and sends
            // doConfirmRequest.
            super.onCreate();
            final TextView tv_sale_agree = (TextView) findViewById(R.id.tv_sale_agree);
            final CheckBox cb_agree = (CheckBox) findViewById(R.id.cb_agree);
            final ImageView image_close = (ImageView) findViewById(R.id.image_close);
            final TextView pop_sure = findViewById(R.id.pop_sure);
            final TextView pop_cancel = findViewById(R.id.pop_cancel);
            tv_sale_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the interval-price agreement page through the app's scheme handler.
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/h5?nav=1&title=区间价协议&url=https://agreement.example/h5/static/scope_price_agreement");
                }
            });
            image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            pop_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            pop_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the tick, the popup stays open and a toast asks the user to agree
                    // first.
                    if (cb_agree.isChecked()) {
                        dismiss();
                        doConfirmRequest();
                    } else {
                        ToastUtil.Infotoast(mContext, "请先勾选并同意");
                        return;
                    }
                }
            });

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_interval_price;
        }
    }


    /**************************************一口价订单详情确认寄售相关************************/

    /**
     * 弹出区间价协议确认弹窗
     */
    private void doConfirm() {
        // Every confirmation route in this class ends here. The confirm request is sent only from
        // this popup's ticked-checkbox button.
        new com.lxj.xpopup.XPopup.Builder(mContext)
                .b(false)
                .a(false)
                .c(false)
                .a(new IntervalPriceAgreementPopup(mContext))
                .show();
    }

    /**
     * 确认一口价寄售，请求接口
     */
    private void doConfirmRequest() {
        // Sends entity_id, a fixed "1", is_pre_ccic as a string and an empty value. On return code
        // "0" it posts BillListReFreshEvent, returns result code 11 to the caller and finishes;
        // any other code shows the server message.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).commitForsalePrice(entity_id, "1",String.valueOf(is_pre_ccic),"",new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                baseBean = new Gson().fromJson(string, BaseBean.class);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                // A JsonSyntaxException closes the dialog without a toast; any other error shows
                // the network message.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(baseBean.getReturnCode())) {
                    de.greenrobot.event.EventBus.getDefault().post(new BillListReFreshEvent());
                    setResult(11);
                    finish();
                } else {
                    ToastUtil.normalInfo(mContext, baseBean.getMessage());
                }
            }
        });

    }

    //放心购确认接口
    private void submitPriceConfirm() {
        // Unlike getData, no loading dialog is shown here. Only a return code of "0" moves on to
        // the agreement popup; otherwise the server message is shown and the flow stops.
        HttpUtils.getInstance(mContext).submitPriceConfirm(entity_id, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                zjSubmitBean = gson.fromJson(string, type);
                return zjSubmitBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(ForsaleLookPriceActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(zjSubmitBean.getReturnCode())) {
                    doConfirm();
                } else {
                    ToastUtil.normalInfo(mContext, zjSubmitBean.getMessage());
                }
            }
        });
    }
    /**
     * Stays 0 until updateData copies zj_result; the value 2 changes the commit flow.
     */
    private int zjCode  = 0;
    private  void  getPopCwmService(){
        // Requests butler data with the arguments "4" and "1". The parse step stores both the bean
        // and its data before onSuccess reads baseCwmBean. On code 0 the card is hidden when there
        // is no data or the name is empty; otherwise it shows the avatar, name and description.
        HttpUtils.getInstance(mContext).getPopCwmService_V555("4","1",new HomePageCallback((ForsaleLookPriceActivity) mContext){
            @Override
            public void onSuccess(Object response, int id) {
                if (Integer.parseInt(baseCwmBean.getCode()) == 0) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if(cwmServiceWechat == null || TextUtils.isEmpty(cwmServiceWechat.getName())){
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Permission results go first to the static a call, then to the superclass. An exception
        // from either is caught and printed; if the first call throws, the superclass is not
        // called.
        try {
            cn.udesk.f.b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
