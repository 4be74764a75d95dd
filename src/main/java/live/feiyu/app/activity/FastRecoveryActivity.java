/*
 * Shows one product's quick-recovery state and drives the apply, confirm and cancel requests for
 * it. initWidget reads mp_id, mp_apply_id, page_type and an optional recovery price from the
 * intent. initData then fetches the product info; its parse step stores the result in
 * recoveryBean, and its success step posts to handler, which runs updateUI. page_type decides both
 * how updateUI draws the buttons and which request the main button sends. "5" confirms a priced
 * recovery; any other value submits an application, after which page_type becomes "4" and the info
 * is fetched again.
 */
package live.feiyu.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jaldavik.chaui.hyutil.MyBaseBean;
import com.lxj.xpopup.core.CenterPopupView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.CallFeiyuBean;
import live.feiyu.app.bean.FastRecoveryBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

/**
 * 一键回收
 */
public class FastRecoveryActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_process)
    ImageView iv_process;
    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.tv_shop_title)
    TextView tv_shop_title;
    @BindView(R.id.tv_shop_time)
    TextView tv_shop_time;
    @BindView(R.id.tv_shop_num)
    TextView tv_shop_num;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_btn_recovery)
    TextView tv_btn_recovery;
    @BindView(R.id.tv_btn_cancel)
    TextView tv_btn_cancel;
    @BindView(R.id.ll_recovery)
    LinearLayout ll_recovery;
    @BindView(R.id.text_recovery_price)
    TextView text_recovery_price;
    @BindView(R.id.ll_butler_container)
    LinearLayout ll_butler_container;
    @BindView(R.id.civ_only)
    ImageView civ_only;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;



    /**
     * The product id, sent when loading the info and when applying for recovery.
     */
    private String mp_id;
    private String page_type;
    /**
     * The application id, sent by the confirm and refuse requests. It is only ever read from the
     * intent.
     */
    private String mp_apply_id;
    /**
     * Created once in initWidget and reused. Each request shows it and dismisses it in
     * parseNetworkResponse or onError.
     */
    private LoadingDialog loadingDialog;
    /**
     * Written by the info request's parse step. onSuccess reads this field, not its own callback
     * argument, to check the return code.
     */
    private BaseBean baseBean;
    /**
     * Shared by the apply, confirm and refuse requests. Each parse step writes it and the matching
     * onSuccess reads it back.
     */
    private BaseBean commitBaseBean;
    /**
     * Replaced with the response data on each info parse. updateUI dereferences it directly; the
     * recovery button checks it and its item for null first.
     */
    private FastRecoveryBean recoveryBean;
    /**
     * Set only on the "5" path of updateUI. The iv_wx click opens the WeChat dialog only when this
     * is non-null.
     */
    private MineNewRes.CwmServiceWechat wechatBean;
    private boolean isNeedRefresh=false;
    /**
     * Written by callFeiyu's parse step and read later by CallFeiyuPopup while it builds its text
     * and the phone link.
     */
    private MyBaseBean<CallFeiyuBean> callFeiyuBean;
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_fast_recovery_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The dialog is created up front so any request can show it. The empty string is the
        // message passed.
        loadingDialog= LoadingProgressBarUtils.showLoadingToast(mContext,"");
        mp_id=getIntent().getStringExtra("mp_id");
        mp_apply_id=getIntent().getStringExtra("mp_apply_id");
        page_type=getIntent().getStringExtra("page_type");
        // Page type "5" (priced) shows the price row and hides the tip. The price text keeps its
        // layout default when the intent has no recovery_price.
        if (!TextUtils.isEmpty(page_type)&&page_type.equals("5")){
            ll_recovery.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.GONE);
            String recoveryPrice=getIntent().getStringExtra("recovery_price");
            if (!TextUtils.isEmpty(recoveryPrice)){
                text_recovery_price.setText(recoveryPrice);
            }
        }
        titleName.setText(getString(R.string.title_name_text_33));
        title_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();

        getProductApplyInfo_V530();
    }

    @Override
    @OnClick({R.id.tv_btn_recovery, R.id.title_back_button, R.id.tv_btn_cancel, R.id.iv_wx, R.id.iv_call})
    public void onClick(View view) {
        // The views are distinguished by id, because a single listener method serves all five ids
        // in the @OnClick list.
        switch (view.getId()) {
            case R.id.iv_wx:
                if (wechatBean!=null){
                    DialogControl.openWechatDialog(mContext,wechatBean);
                }
                break;
            case R.id.iv_call:
                callFeiyu();
                break;
            case R.id.title_back_button:
                finish();
                break;
            case R.id.tv_btn_cancel: //取消回收申请
                DialogControl.openBasicPop(mContext,"回收申请取消","确认取消本次回收申请", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refuseRecovery_V543();
                    }
                },null);
                break;
            case R.id.tv_btn_recovery:
                // With page type "5", the button opens a dialog with the server's pop text and
                // confirms on OK. Before the info has loaded, the click does nothing. Any other
                // page type, including null, submits a new application directly.
                if (!TextUtils.isEmpty(page_type)&&"5".equals(page_type)){
                    if (recoveryBean==null||recoveryBean.getItem()==null){
                        break;
                    }
                    DialogControl.openBasicPop(mContext,"回收交易确认",recoveryBean.getItem().getPop_text(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmRecovery_V543();
                        }
                    },null);
                }else {
                    commitRecoverProduct_V530();
                }
                break;

        }

    }

    @SuppressLint("SetTextI18n")
    private void updateUI(){
        // item is dereferenced on every path below, so updateUI must run only after a response
        // whose data carries an item.
        FastRecoveryBean.ChildItemBean item = recoveryBean.getItem();
        // A null or empty page_type skips all button styling and leaves the layout defaults. The
        // product details below are still filled in.
        if (!TextUtils.isEmpty(page_type)){
            if ("4".equals(page_type)){//已申请
                tv_btn_recovery.setText(getString(R.string.title_name_text_34));
                // This runs after ButterKnife has attached the click listener, so setting
                // clickable to false here stops further taps reaching onClick. Together with the
                // grey background, the button is disabled.
                tv_btn_recovery.setClickable(false);
                tv_btn_recovery.setBackgroundResource(R.drawable.shape_shop_gray_round);
            }else if ("5".equals(page_type)){//已定价
                tv_btn_cancel.setVisibility(View.VISIBLE);
                tv_btn_recovery.setText(getString(R.string.title_name_text_34_0));
                wechatBean= item.getCwmServiceWechat();
                if (wechatBean!=null){
                    // The butler row shows only when a WeChat contact came back with a non-empty
                    // name. The avatar is loaded with rounded corners.
                    if (TextUtils.isEmpty(wechatBean.getName())){
                        ll_butler_container.setVisibility(View.GONE);
                    }else {
                        ll_butler_container.setVisibility(View.VISIBLE);
                        GlideLoader.loadRoundImage(mContext,wechatBean.getAvater_image(),civ_only);
                        tv_nickname.setText(wechatBean.getName());
                    }
                }else {
                    ll_butler_container.setVisibility(View.GONE);
                }
            }else {
                tv_btn_recovery.setText(getString(R.string.activity_fast_recovery_layout_text_3));
                tv_btn_recovery.setBackgroundResource(R.drawable.shape_shop_red_round);
                ll_butler_container.setVisibility(View.GONE);
            }
        }

        GlideLoader.AdGlide(mContext,item.getProcess_image(),iv_process);

        GlideLoader.AdGlide(mContext,recoveryBean.getCover_image(),iv_shop);
        tv_shop_title.setText(recoveryBean.getTitle());
        // Each line is a localized label followed by the raw server value, joined by string
        // concatenation.
        tv_shop_time.setText(getString(R.string.title_name_text_16_2)+recoveryBean.getOn_the_shelf_time());
        tv_shop_num.setText(getString(R.string.title_name_text_16_3)+recoveryBean.getSchedule_count());

        tv_tip.setText(item.getDesc());
    }

    /**
     * updateUI is deferred to this Handler, which is bound to the looper of the thread that
     * created the activity.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 is handled; getProductApplyInfo_V530 is the only sender here.
            if (msg.what==0){
                updateUI();
            }
        }
    };

    private void getProductApplyInfo_V530(){
        HttpUtils.getInstance(mContext).getProductApplyInfo_V530(mp_id,"1",
                new HomePageCallback<BaseBean<FastRecoveryBean>>((FastRecoveryActivity) mContext) {
                    @Override
                    public BaseBean<FastRecoveryBean> parseNetworkResponse(Response response, int id) throws Exception {
                        // Parsing happens here, storing both the envelope and its data in fields
                        // before onSuccess runs.
                        String string = response.body().string();
                        Gson gson=new Gson();
                        Type type=new TypeToken<BaseBean<FastRecoveryBean>>(){}.getType();
                        baseBean=gson.fromJson(string,type);
                        recoveryBean = (FastRecoveryBean) baseBean.getData();
                        return baseBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Parse failures produce no toast; any other error shows a network-error
                        // message.
                        if (!(e instanceof JsonSyntaxException)){
                            ToastUtil.normalInfo(mContext,"网络异常");
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean<FastRecoveryBean> fastRecoveryBeanBaseBean, int id) {
                        // Return code "0" is treated as success in every request of this class.
                        // Any other code shows the server's message instead.
                        if ("0".equals(baseBean.getReturnCode())){
                            handler.sendEmptyMessage(0);
                        }else {
                            ToastUtil.normalInfo(mContext,baseBean.getMessage());
                        }
                    }
                });
    }

    //申请回收
    private void commitRecoverProduct_V530(){
        loadingDialog.show();
        HttpUtils.getInstance(mContext).commitRecoverProduct_V530(mp_id, new HomePageCallback<BaseBean>((FastRecoveryActivity) mContext) {
            @Override
            public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                // The dialog is dismissed as soon as a response arrives, before parsing. onError
                // dismisses it when the call itself fails.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson=new Gson();
                Type type=new TypeToken<BaseBean>(){}.getType();
                commitBaseBean=gson.fromJson(string,type);
                return commitBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                if (!(e instanceof JsonSyntaxException)){
                    ToastUtil.normalInfo(mContext,"网络异常");
                }
            }

            @Override
            public void onSuccess(BaseBean baseBean, int id) {
                if ("0".equals(commitBaseBean.getReturnCode())){
                    // On success, the page moves to the applied state "4", list screens are told
                    // to refresh over EventBus, and the info is fetched again. That fetch makes
                    // updateUI redraw the button as applied.
                    isNeedRefresh=true;
                    ToastUtil.normalInfo(mContext,"申请成功，请等待定价");
                    page_type="4";
                    EventBus.getDefault().post(new BillListReFreshEvent());
                    getProductApplyInfo_V530();
                }else {
                    ToastUtil.normalInfo(mContext,commitBaseBean.getMessage());
                }
            }
        });
    }
//回收交易确认
    private void confirmRecovery_V543(){
        loadingDialog.show();
        // The confirm call is keyed by mp_apply_id rather than mp_id.
        HttpUtils.getInstance(mContext).confirmRecovery_V543(mp_apply_id, new HomePageCallback<BaseBean>((FastRecoveryActivity) mContext) {
            @Override
            public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson=new Gson();
                Type type=new TypeToken<BaseBean>(){}.getType();
                commitBaseBean=gson.fromJson(string,type);
                return commitBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                if (!(e instanceof JsonSyntaxException)){
                    ToastUtil.normalInfo(mContext,"网络异常");
                }
            }

            @Override
            public void onSuccess(BaseBean baseBean, int id) {
                if ("0".equals(commitBaseBean.getReturnCode())){
                    isNeedRefresh=true;
                    ToastUtil.normalInfo(mContext,"提交成功");
                    // This event is built with 5, unlike the argument-free event that apply and
                    // cancel post. The screen then closes instead of reloading.
                    EventBus.getDefault().post(new BillListReFreshEvent(5));
                    finish();
                }else {
                    ToastUtil.normalInfo(mContext,commitBaseBean.getMessage());
                }
            }
        });
    }
    //拒绝回收交易确认
    private void refuseRecovery_V543(){
        loadingDialog.show();
        // Reached only through the cancel dialog's OK button. Like confirm, it sends mp_apply_id.
        HttpUtils.getInstance(mContext).refuseRecovery_V543(mp_apply_id, new HomePageCallback<BaseBean>((FastRecoveryActivity) mContext) {
            @Override
            public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson=new Gson();
                Type type=new TypeToken<BaseBean>(){}.getType();
                commitBaseBean=gson.fromJson(string,type);
                return commitBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                if (!(e instanceof JsonSyntaxException)){
                    ToastUtil.normalInfo(mContext,"网络异常");
                }
            }

            @Override
            public void onSuccess(BaseBean baseBean, int id) {
                if ("0".equals(commitBaseBean.getReturnCode())){
                    isNeedRefresh=true;
                    ToastUtil.normalInfo(mContext,"取消成功");
                    // After a successful cancel, list screens are told to refresh and the activity
                    // finishes.
                    EventBus.getDefault().post(new BillListReFreshEvent());
                    finish();
                }else {
                    ToastUtil.normalInfo(mContext,commitBaseBean.getMessage());
                }
            }
        });
    }

    private void callFeiyu() {
        loadingDialog.show();
        // Fetches contact details before the call popup is shown. Unlike the other requests,
        // errors here show the exception message itself, parse failures included.
        HttpUtils.getInstance(mContext).callFeiyu(new HomePageCallback<MyBaseBean<CallFeiyuBean>>((FastRecoveryActivity) mContext) {
            @Override
            public MyBaseBean<CallFeiyuBean> parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<MyBaseBean<CallFeiyuBean>>() {
                }.getType();
                callFeiyuBean = gson.fromJson(string, type);
                return callFeiyuBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(MyBaseBean<CallFeiyuBean> myBaseBean, int id) {
                // The popup is built only for code "0", after callFeiyuBean has been set by the
                // parse step, which CallFeiyuPopup depends on.
                if (callFeiyuBean.getReturnCode().equals("0")) {

                    new com.lxj.xpopup.XPopup.Builder(mContext).
                            b(Boolean.valueOf(false))
                            .a(Boolean.valueOf(false))
                            .c(Boolean.valueOf(false))
                            .a(new CallFeiyuPopup(mContext)).show();

                } else {
                    ToastUtil.normalInfo(mContext, callFeiyuBean.getMessage());
                }

            }
        });
    }

    /**
     * A non-static inner class, so it can read the activity's callFeiyuBean and mContext. Its
     * confirm button opens an app-scheme tel link, and both buttons close it.
     */
    class CallFeiyuPopup extends CenterPopupView {

        public CallFeiyuPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tv_title = findViewById(R.id.tv_title);
            TextView tv_content = findViewById(R.id.tv_content);
            TextView tv_cancel = findViewById(R.id.tv_cancel);
            TextView tv_confirm = findViewById(R.id.tv_confirm);
            tv_title.setText(getString(R.string.title_name_text_9_3));
            tv_confirm.setText(getString(R.string.title_name_text_9_4));
            // The tips come from the server as HTML and are rendered through Html.fromHtml.
            tv_content.setText(Html.fromHtml(callFeiyuBean.getData().getTips()));
            tv_confirm.setOnClickListener(new OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View view) {
                    // The returned phone number is appended as the phone parameter of the scheme
                    // URI handed to WmbbUtils. The popup closes right after.
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/tel?phone=" + callFeiyuBean.getData().getSmall_phone());

                    dismiss();
                }
            });
            tv_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            // Supplies the popup's content layout, which must contain the four ids that onCreate
            // looks up.
            return R.layout.pop_call_feiyu;
        }

    }


}
