/*
 * Shows the withdrawal detail for one item, whose id arrives in the "mp_id" extra, and submits the
 * cash-out. Each resume fetches the detail with the current coupon id, and updateUI fills the
 * views from the parsed bean. Cash-out first requires the chosen payout method to be bound, then
 * runs an optional face check (getRealName, then TxAiUtil, then getFaceResult) before doConfirm
 * posts the request. Shared fields carry state between steps: billDetailBean, conponsId,
 * currentPayType and the one reused loadingDialog.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.lang.reflect.Type;

import de.greenrobot.event.EventBus;
import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MyIncomeDetailBean;
import live.feiyu.app.bean.RealNameBean;
import live.feiyu.app.event.OversoldFindRefreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CustomAttachPopup;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.wxapi.TxAiUtil;
import live.feiyu.mylibrary.util.ApiCallback;
import live.feiyu.mylibrary.util.ObjectUtils;

public class MyIncomeDetailActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Created once in setRootView and reused by every request below; each request shows it and
     * then dismisses it in parseNetworkResponse or onError.
     */
    private LoadingDialog loadingDialog;
    /**
     * Item id from the "mp_id" extra; getData runs only when it is non-empty, and doConfirm sends
     * it with the cash-out.
     */
    String entity_id;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_fixed_price)
    TextView tv_fixed_price;
    @BindView(R.id.tv_cangchu_money)
    TextView tv_cangchu_money;
    @BindView(R.id.tv_cangchu_money2)
    TextView tv_cangchu_money2;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_yongjin)
    TextView tv_yongjin;
    @BindView(R.id.ll_cangchu_container)
    LinearLayout ll_cangchu_container;
    @BindView(R.id.ll_qz_container)
    LinearLayout ll_qz_container;
    @BindView(R.id.ll_choose_coupons)
    LinearLayout ll_choose_coupons;
    @BindView(R.id.tv_conpous)
    TextView tv_conpous;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_money_total)
    TextView tv_money_total;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_qz_money)
    TextView tv_qz_money;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;
    @BindView(R.id.rb_bankcard)
    RadioButton rb_bankcard;
    @BindView(R.id.rg_pay)
    RadioGroup rg_pay;
    @BindView(R.id.tv_cash_out)
    TextView tv_cash_out;
    @BindView(R.id.tv_cash_out_time)
    TextView tv_cash_out_time;
    @BindView(R.id.ll_cash_out)
    LinearLayout ll_cash_out;
    @BindView(R.id.ll_make_up)
    LinearLayout ll_make_up;
    @BindView(R.id.tv_make_up)
    TextView tv_make_up;
    @BindView(R.id.fl_more_method)
    FrameLayout fl_more_method;
    @BindView(R.id.fl_all)
    LinearLayout fl_all;
    /**
     * Null until the first detail response with return code "0"; updateUI, doCashOut and the click
     * handlers all read it.
     */
    BaseBean<MyIncomeDetailBean> billDetailBean;
    /**
     * Passed as the pay type to confirmCashOut_V540 and as the "bind_type" extra to
     * AddCardActivity.
     */
    public static final int ALIPAY = 1; //支付宝
    public static final int BANKCARD = 2; //银行卡
    /**
     * Kept in step with the radio group by the listener in initWidget.
     */
    private int currentPayType = ALIPAY;

    /**
     * Coupon id sent with both the detail fetch and the cash-out, with "0" meaning none. updateUI
     * and onActivityResult overwrite it, and updateUI parses it as an integer to choose which
     * total to show.
     */
    private String conponsId = "0";
    private boolean isFromConpons = false;
    private String money;
    /**
     * Set in parseNetworkResponse and read back from the field in onSuccess of the same request.
     */
    private BaseBean<RealNameBean> realNameBean;
    /**
     * Shared by getFaceResult and doConfirm; each onSuccess reads the value its own parse step
     * just stored.
     */
    BaseBean baseBean;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_my_income_detail);
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        entity_id = getIntent().getStringExtra("mp_id");

    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("提现明细");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //支付方式切换
        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_alipay:
                        // 支付宝
                        currentPayType = ALIPAY;
                        break;

                    case R.id.rb_bankcard:
                        // 银行卡
                        currentPayType = BANKCARD;
                        break;

                }
            }
        });
        // Checking the button fires the listener above, so currentPayType is set to ALIPAY through
        // the same path as a user tap.
        rg_pay.check(rb_alipay.getId());//默认支付宝

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Changes a stored value of 2 to 3 on each resume; any other value is left as it is.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }

        // onActivityResult runs before onResume, so returning from the coupon picker refetches
        // with the new conponsId. Any other resume also refetches.
        if (ObjectUtils.isNotEmptyString(entity_id)) {
            getData();
        }
    }

    /**
     * Needs billDetailBean and its data to be non-null; getData calls it only after a successful
     * response. It reveals fl_all, then fills each view.
     */
    private void updateUI() {
        fl_all.setVisibility(View.VISIBLE);
        tv_num.setText("商品编码：" + billDetailBean.getData().getProduct_code());
        GlideLoader.GlideOptions(mContext, billDetailBean.getData().getImage(), iv_logo);
        tv_title.setText(billDetailBean.getData().getName());
        tv_time.setText(billDetailBean.getData().getAdd_time());
        tv_fixed_price.setText(billDetailBean.getData().getFix_price());

        // Example: "+199" becomes "¥199" and "¥50" is kept as is; an empty value becomes a bare
        // "0" with no sign.
        String sale_price = billDetailBean.getData().getSale_price();
        if (TextUtils.isEmpty(sale_price)) {
            sale_price = "0";
        } else {
            if (sale_price.contains("+")) {
                sale_price = sale_price.replace("+", "");
            }
            if (!sale_price.contains("¥")) {
                sale_price = "¥" + sale_price;
            }
        }

        String cc = billDetailBean.getData().getPre_wash_price();
        String rp = billDetailBean.getData().getStorage_price();
        String vat = billDetailBean.getData().getFinally_storage_price();
        if (TextUtils.isEmpty(rp)) {
            rp = "0";
        }
        // The empty check runs first, so parseDouble never gets an empty string. "0.00" parses to
        // zero and shows as "¥ 0", but rp and vat keep values such as "0.00" unchanged.
        if (TextUtils.isEmpty(cc) || Double.parseDouble(cc) == 0) {
            cc = "0";
        }
        if (TextUtils.isEmpty(vat)) {
            vat = "0";
        }

        tv_qz_money.setText("¥ " + cc);
        tv_cangchu_money.setText("¥ " + rp);
        // The strike-through is ORed into the existing paint flags so the other flags stay set;
        // the final price goes in tv_cangchu_money2.
        tv_cangchu_money.getPaint().setFlags(tv_cangchu_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加横线
        tv_cangchu_money2.setText("¥ " + vat);
        tv_price.setText("商品售价：" + sale_price);

        tv_yongjin.setText(resetHeaderSign(billDetailBean.getData().getServant_price()));
        tv_service.setText(resetHeaderSign(billDetailBean.getData().getService_money()));


        String make_up_price = billDetailBean.getData().getMake_up_price();//补差价
        // Only an exact "0" hides the row; "0.00" would still show "+¥0.00".
        if (!TextUtils.isEmpty(make_up_price)&&!make_up_price.equals("0")) {
            ll_make_up.setVisibility(View.VISIBLE);
            tv_make_up.setText("+¥" + make_up_price);
        } else {
            ll_make_up.setVisibility(View.GONE);
        }


        String cc_id = billDetailBean.getData().getCc_id();  //优惠卷 ID
        // A server cc_id replaces the local id only when it is set and not "0", so a coupon picked
        // locally stays when the server returns "0".
        if (!TextUtils.isEmpty(cc_id) && !cc_id.equals("0")) {
            conponsId = cc_id;
        }
        tv_money.setText(billDetailBean.getData().getTotal_old_take_money());
        tv_money_total.setText(billDetailBean.getData().getTotal_old_take_money());
        // Example: with conponsId "12" the coupon total is shown, and with "0" the old total is
        // shown; either gets a "¥" prefix when it lacks one, so "350" becomes "¥350".
        if (Integer.parseInt(conponsId) > 0) {
            if (billDetailBean.getData().getTotal_can_take_money().contains("¥")) {
                tv_all_money.setText(billDetailBean.getData().getTotal_can_take_money() + "");
            } else {
                tv_all_money.setText("¥" + billDetailBean.getData().getTotal_can_take_money());
            }

        } else {  //旧价格
            if (billDetailBean.getData().getTotal_old_take_money().contains("¥")) {
                tv_all_money.setText(billDetailBean.getData().getTotal_old_take_money() + "");
            } else {
                tv_all_money.setText("¥" + billDetailBean.getData().getTotal_old_take_money());
            }
        }

        String cc_price = billDetailBean.getData().getCc_price();
        // Priority: the coupon amount first, then the count of usable coupons, then the empty
        // text. Example: cc_price "0" and cc_num 3 give "3张佣金券可用 >".
        if (!TextUtils.isEmpty(cc_price) && !cc_price.equals("0")) {   //有可用抵用卷
            tv_conpous.setText(cc_price + "  >");
            tv_conpous.setTextColor(getResources().getColor(R.color.colorApp));
        } else if (billDetailBean.getData().getCc_num() > 0) {
            tv_conpous.setText(billDetailBean.getData().getCc_num() + "张佣金券可用 >");
            tv_conpous.setTextColor(getResources().getColor(R.color.colorApp));
        } else {  //无可用 佣金券
            tv_conpous.setText("当前无可用佣金券 >");
            tv_conpous.setTextColor(getResources().getColor(R.color.color66));
        }

        // Only shown here, never hidden again, so a later response without a finish time leaves
        // the earlier one visible.
        if (ObjectUtils.isNotEmpty(billDetailBean.getData().getMember_info().getFinish_time())) {
            tv_cash_out_time.setText(billDetailBean.getData().getMember_info().getFinish_time());
            tv_cash_out_time.setVisibility(View.VISIBLE);
        }


        //银行卡
        if (ObjectUtils.isNotEmpty(billDetailBean.getData().getMember_info().getData().getBank_code())) {
            // The label shows the bound card code when one exists; doCashOut uses the same
            // emptiness test to decide whether binding is needed.
            rb_bankcard.setText("提现到银行卡（" + billDetailBean.getData().getMember_info().getData().getBank_code() + "）");

        } else {
            rb_bankcard.setText("提现到银行卡");
        }
        //支付宝
        if (ObjectUtils.isNotEmpty(billDetailBean.getData().getMember_info().getAlipay_account())) {
            rb_alipay.setText("提现到支付宝余额（" + billDetailBean.getData().getMember_info().getAlipay_account() + "）");
        } else {
            rb_alipay.setText("提现到支付宝余额");
        }

    }

    /**
     * Adds the currency sign after a leading sign or in front of the number. Examples: "-12.5"
     * becomes "-¥12.5", "+3" becomes "+¥3", "8" becomes "¥ 8", empty becomes "¥ 0", and "¥5" is
     * returned unchanged.
     */
    private String resetHeaderSign(String money) {  //重置金额符号

        if (TextUtils.isEmpty(money))
            money = "0";
        if (!money.contains("¥")) {
            if (money.contains("-")) {
                money = money.replace("-", "-¥");
            } else if (money.contains("+")) {
                money = money.replace("+", "+¥");
            } else {
                money = "¥ " + money;
            }
        }
        return money;
    }

    /**
     * Fetches the detail for entity_id with the current conponsId; updateUI redraws from the
     * result.
     */
    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getMyIncomeInfo(entity_id, conponsId, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The dialog is dismissed before the body is read, so it closes even if parsing
                // throws. The parsed bean is returned, and onSuccess keeps it in the field only
                // when its code is success.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type1 = new TypeToken<BaseBean<MyIncomeDetailBean>>() {
                }.getType();
                BaseBean<MyIncomeDetailBean> bean = gson.fromJson(string, type1);
                return bean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.Infotoast(MyIncomeDetailActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int id) {
                BaseBean<MyIncomeDetailBean> bean = (BaseBean<MyIncomeDetailBean>) o;
                // On any other code the message is toasted and billDetailBean keeps its earlier
                // value.
                if ("0".equals(bean.getReturnCode())) {
                    billDetailBean = bean;
                    updateUI();

                } else {
                    ToastUtil.Infotoast(mContext, bean.getMessage());
                }

            }
        });

    }

    @Override
    @OnClick({R.id.ll_choose_coupons, R.id.ll_cash_out, R.id.tv_copy, R.id.fl_more_method, R.id.tv_pop_channel, R.id.tv_pop_profit, R.id.tv_cash_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_more_method:
                // Reveals the bank card option and hides the button that revealed it; nothing here
                // hides the option again.
                rb_bankcard.setVisibility(View.VISIBLE);
                fl_more_method.setVisibility(View.GONE);
                break;
            case R.id.tv_pop_channel:
                // These cases read billDetailBean, so they do nothing until a detail response has
                // arrived.
                if (billDetailBean != null && billDetailBean.getData() != null && !TextUtils.isEmpty(billDetailBean.getData().getMake_up_price_tip())) {
                    popupTip(view, billDetailBean.getData().getMake_up_price_tip());
                }

                break;
            case R.id.tv_pop_profit:
                if (billDetailBean != null && billDetailBean.getData() != null && !TextUtils.isEmpty(billDetailBean.getData().getProfit_price_tip())) {
                    popupTip(view, billDetailBean.getData().getProfit_price_tip());
                }

                break;
            case R.id.ll_cash_out:
                // Ignores rapid repeated taps so a second cash-out flow is not started.
                if (ApiCallback.isFastClick()) {
                    return;
                }
                doCashOut();

                break;
            case R.id.ll_choose_coupons:   //选择佣金卷
                // Request code 88; onActivityResult accepts the result only when the result code
                // is also 88.
                startActivityForResult(new Intent(mContext, ConpousActivity.class), 88);
                break;
            case R.id.tv_copy:   //复制
                // Copies the product code through OpenUtils.
                OpenUtils.isCopy(MyIncomeDetailActivity.this, billDetailBean.getData().getProduct_code());
                break;
        }
    }

    private void popupTip(View view, String tip) {
        // Shows the tip text in a custom popup anchored to the tapped view.
        new XPopup.Builder(this).d(false).atView(view).asCustom(new CustomAttachPopup(this, tip)).show();
    }

    /**
     * Needs billDetailBean to be loaded. A bank payout needs a bank code; an Alipay payout needs
     * both an Alipay account and a real name. If the check fails, a binding dialog is shown and
     * the method returns; if it passes, the method goes on to the face check or straight to
     * doConfirm.
     */
    public void doCashOut() {
        if (currentPayType == BANKCARD) {
            if (!ObjectUtils.isNotEmpty(billDetailBean.getData().getMember_info().getData().getBank_code())) {  //没有绑定银行卡
                // On confirm, the user goes to real-name entry first if no real name is stored,
                // otherwise to AddCardActivity with the current pay type.
                new XPopup.Builder(mContext).b(false).asConfirm("绑定流程", "", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (!ObjectUtils.isNotEmpty(billDetailBean.getData().getMember_info().getData().getReal_name())) {
                            startActivity(new Intent(mContext, RealNameActivity.class).putExtra("fromTip", "bindBankCard"));
                        } else {
                            startActivity(new Intent(mContext, AddCardActivity.class).putExtra("bind_type", currentPayType));
                        }


                    }
                }).b("知道了").a(R.layout.pop_bind_process).show();
                // Returning here means no cash-out request is sent until binding is done; the
                // refetch on resume picks up the new binding.
                return;
            }
        } else {
            if (!ObjectUtils.isNotEmpty(billDetailBean.getData().getMember_info().getAlipay_account()) || !ObjectUtils.isNotEmpty(billDetailBean.getData().getMember_info().getData().getReal_name())) { //没有绑定支付宝或没有实名

                new XPopup.Builder(mContext).b(false).asConfirm("绑定流程", "", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Missing real name: RealNameActivity with "onShelf" if an Alipay account
                        // exists, or "bindAlipay" if not. Otherwise only the account is missing,
                        // so AddCardActivity opens with bind_type ALIPAY.
                        if (!ObjectUtils.isNotEmpty(billDetailBean.getData().getMember_info().getData().getReal_name())) {
                            if(ObjectUtils.isNotEmpty(billDetailBean.getData().getMember_info().getAlipay_account())){
                                //有支付宝无身份证
                                startActivity(new Intent(mContext, RealNameActivity.class).putExtra("fromTip", "onShelf"));
                            }else{
                                //无支付宝无身份证
                                startActivity(new Intent(mContext, RealNameActivity.class).putExtra("fromTip", "bindAlipay"));
                            }

                        } else {
                            startActivity(new Intent(mContext, AddCardActivity.class).putExtra("bind_type", currentPayType));
                        }
                    }
                }).b("知道了").a(R.layout.pop_bind_process).show();
                return;
            }
        }

        // Only "1" starts the face check chain; any other value, null included, goes straight to
        // doConfirm.
        if ("1".equals(billDetailBean.getData().getMember_info().getIsShowFace())) {
            new XPopup.Builder(mContext).b(false).asConfirm("安全提现告知", "", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    getRealName();
                }
            }).b("开始").a(R.layout.pop_bind_process_face).show();
        } else {
            doConfirm();
        }

    }

    /**
     * Loads the stored real name and id card and passes them to TxAiUtil for face liveness. A
     * success yields an order number for getFaceResult; onOcrFail is empty, so a failed check ends
     * the flow without a message.
     */
    private void getRealName() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getRealName(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<RealNameBean>>() {
                }.getType();
                realNameBean = gson.fromJson(string, type);

                return realNameBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int id) {
                if ("0".equals(realNameBean.getReturnCode())) {
                    new TxAiUtil(mContext, "faceLive", realNameBean.getData().getReal_name(), realNameBean.getData().getId_card(), new TxAiUtil.OnOcrResult() {
                        @Override
                        public void onOcrSuccess(String orderNo) {
                            getFaceResult(orderNo);//请求刷脸结果
                        }

                        @Override
                        public void onOcrFail() {

                        }
                    });

                } else {
                    ToastUtil.normalInfo(mContext, realNameBean.getMessage());
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 88. The coupon id is applied here, and onResume then refetches the
        // detail using it.
        if (requestCode == 88 && resultCode == 88) {
            conponsId = data.getStringExtra("cid");
            money = data.getStringExtra("money");
            isFromConpons = true;
        }
    }

    /**
     * Checks the face result for the order number on the server and calls doConfirm only when the
     * return code is "0".
     */
    private void getFaceResult(String order_no) { //获取刷脸结果


        loadingDialog.show();
        HttpUtils.getInstance(mContext).getFaceResult(order_no, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                // Parsed as a raw BaseBean because only the return code and message are read.
                baseBean = gson.fromJson(string, BaseBean.class);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                // A JSON parse error closes the dialog without a toast; other failures show the
                // network error toast.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.Infotoast(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                if ("0".equals(baseBean.getReturnCode())) {
                    doConfirm();
                } else {
                    ToastUtil.Infotoast(mContext, baseBean.getMessage());
                }
            }
        });

    }

    /**
     * Final submit with entity_id, conponsId and currentPayType; the shared loading dialog covers
     * the request.
     */
    private void doConfirm() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).confirmCashOut_V540(entity_id, conponsId, currentPayType, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                baseBean = gson.fromJson(string, BaseBean.class);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.Infotoast(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                if ("0".equals(baseBean.getReturnCode())) {
                    ToastUtil.Infotoast(mContext, "提现成功");
                    // The activity finishes and a refresh event is posted so subscribers elsewhere
                    // can reload.
                    finish();
                    EventBus.getDefault().post(new OversoldFindRefreshEvent());
                } else {
                    ToastUtil.Infotoast(mContext, baseBean.getMessage());
                }
            }
        });
    }
}
