/*
 * Takes payment for one order. initWidget reads order_no, order_money and order_type from the
 * intent and wires the back button, a debounced pay button and two checkboxes that set
 * pay_channel. toPay asks the server for payment parameters and hands them to the WeChat or Alipay
 * path of PayUtil. Alipay reports back through mHandler. WeChat completion arrives either as a
 * PayFinishEvent on the EventBus or through getPayResultData, which onResume runs while
 * isGetWXResult is set. getPayResultData polls the bill status and retries after 3 and then 5
 * seconds.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.alipay.PayResult;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BillDetailBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.PayResultBean;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.event.PayFinishEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.PayUtil;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class PayActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.cb_wx)
    CheckBox cb_wx;
    @BindView(R.id.cb_ali)
    CheckBox cb_ali;
    /**
     * Set only when the launching intent carries order_no. They are sent unchanged to the pay and
     * bill-detail requests.
     */
    private String order_no, order_money, order_type;
    private boolean isFromBillList = false;
    private PayResultBean payResultBean;
    private LoadingDialog loadingDialog;
    /**
     * Time of the last accepted pay-button tap in milliseconds. It is updated only when a tap is
     * accepted.
     */
    Long lastClick = 0L;
    private BillDetailBean billDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's lifetime so onPayMessageEvent can receive a
        // PayFinishEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can start an activity directly. It moves to
     * PayEndActivity with the same order number and type and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPayMessageEvent(PayFinishEvent payFinishEvent) {
        startActivity(new Intent(PayActivity.this, PayEndActivity.class)
                .putExtra("order_no", order_no)
                .putExtra("order_type", order_type));
        PayActivity.this.finish();
    }

    /**
     * "3" selects the WeChat branch in toPay and "1" the Alipay branch. The default matches the
     * cb_wx box.
     */
    private String pay_channel = "3";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_pay);
        // Created together with the layout; toPay and getPayResultData show it later.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(
                PayActivity.this.mContext, "");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("订单支付");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving without having come from the bill list first opens PayBillListActivity
                // with id "0", so the user lands on that list.
                if (!getIntent().getBooleanExtra("isFromBillList", false)) {
                    Intent intent = new Intent(mContext, PayBillListActivity.class);
                    intent.putExtra("id", "0");
                    mContext.startActivity(intent);
                }
                finish();
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a tap at 5000 ms is accepted. One at 5800 ms is ignored because 800 ≤
                // 1000. One at 6100 ms goes through because 1100 > 1000.
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                toPay();
            }
        });
        cb_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking either box clears the other and records its channel. Unchecking does
                // not change pay_channel, so the last checked channel stays in effect.
                cb_ali.setChecked(false);
                if (b) {
                    pay_channel = "3";
                    cb_wx.setChecked(true);
                } else
                    cb_wx.setChecked(false);
            }
        });
        cb_ali.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                cb_wx.setChecked(false);

                if (b) {
                    pay_channel = "1";
                    cb_ali.setChecked(true);
                } else
                    cb_ali.setChecked(false);
            }
        });
        // 交易号
        if (getIntent().getStringExtra("order_no") != null) {
            order_no = getIntent().getStringExtra("order_no");
            order_money = getIntent().getStringExtra("order_money");
            order_type = getIntent().getStringExtra("order_type");
            // Example: "12.50" is shown as "¥12.50", while "¥12.50" is shown unchanged.
            if (order_money.contains("¥")) {
                tv_money.setText(order_money);
            } else {
                tv_money.setText("¥" + order_money);
            }
        }
    }

    private void toPay() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).payOrder(order_type, order_no, pay_channel, new HomePageCallback(PayActivity.this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissed before parsing, so the dialog closes whatever the outcome.
                loadingDialog.dismiss();
                String jsonString = response.body().string();
                Gson gson = new Gson();
                payResultBean = gson.fromJson(jsonString, PayResultBean.class);
                return payResultBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(PayActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int id) {
                // payResultBean is the value stored by parseNetworkResponse for this request.
                // Return code 0 means payment parameters are available.
                if (payResultBean.getReturnCode() == 0) {
                    if (pay_channel.equals("3")) {
                        //微信支付
                        PayUtil.getInstance().wxPay(payResultBean, PayActivity.this);
                        // Tells onResume to check the bill status when the user comes back from
                        // the WeChat flow.
                        isGetWXResult = true;
                    } else {
                        //支付宝支付
                        isGetWXResult = false;
                        PayUtil.getInstance().aliPay(PayActivity.this, payResultBean.getData().getPay_params(), mHandler);
                    }
                } else {
                    // Return code -1 shows no toast here; every other failure code shows the
                    // server's message.
                    if (payResultBean.getReturnCode() != -1)
                        ToastUtil.normalInfo(PayActivity.this, payResultBean.getMessage());
                }
            }
        });

    }

    /**
     * Receives the Alipay result that PayUtil.aliPay posts. Only what == 1 is handled, with
     * msg.obj as the result map.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResult();
                    // resultCode holds getResultStatus(), and that value decides the branch below.
                    String resultCode = payResult.getResultStatus();
                    // Only status "9000" proceeds. Any other status shows the failure toast and
                    // keeps this screen open for another attempt.
                    if (TextUtils.equals(resultCode, "9000")) {

                        // 模拟异步
                        new android.os.Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Order type "7" is confirmed with the server before leaving.
                                // Every other type goes straight to PayEndActivity after the 500
                                // ms delay.
                                if (!TextUtils.isEmpty(order_type) && order_type.equals("7")) {
                                    //先验证是否支付成功
                                    getPayResultData();
                                } else {
                                    startActivity(new Intent(PayActivity.this, PayEndActivity.class)
                                            .putExtra("order_no", order_no)
                                            .putExtra("order_type", order_type));
                                    PayActivity.this.finish();
                                }
                            }
                        }, 500);
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Delay in milliseconds before the next status poll. It starts at 0, becomes 3000, then 5000,
     * and finally -1 once polling stops; it is never reset.
     */
    private int requstTimes = 0;

    /**
     * 查询支付结果
     */

    private void getPayResultData() {
        // A delayed retry can fire after the activity is destroyed, so the dialog is shown only
        // while the activity is alive.
        if (!isDestroyed()) {
            loadingDialog.show();
        }

        HttpUtils.getInstance(mContext).getPayDetail(order_no, order_type, new HomePageCallback(PayActivity.this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String jsonString = response.body().string();
                Gson gson = new Gson();
                billDetailBean = gson.fromJson(jsonString, BillDetailBean.class);
                return billDetailBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(PayActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int id) {
                loadingDialog.dismiss();
                // Trace: the first reply sets 3000 and, if still unpaid, retries after 3 s. The
                // second sets 5000 and retries after 5 s. The third sets -1 and stops, so one
                // chain makes at most three queries. Because -1 matches no branch, later calls
                // from onResume never schedule retries.
                if (requstTimes == 0) {
                    requstTimes = 3000;
                } else if (requstTimes == 3000) {
                    requstTimes = 5000;
                } else if (requstTimes == 5000) {
                    requstTimes = -1;
                }

                // Cleared on any reply so later resumes do not query again. onError leaves it set,
                // so the next resume tries again.
                isGetWXResult = false;
                if ("0".equals(billDetailBean.getReturnCode())) {
                    int status = billDetailBean.getData().getPay_status();
                    // A pay status of 1 or higher counts as paid. The bill list is told to refresh
                    // through BillListReFreshEvent, and this screen closes.
                    if (status >= 1) {
                        ToastUtil.normalInfo(PayActivity.this, "支付成功");
                        EventBus.getDefault().post(new BillListReFreshEvent());
                        PayActivity.this.finish();
                    } else {
                        ToastUtil.normalInfo(PayActivity.this, "支付失败");
                        if (requstTimes != -1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getPayResultData();
                                }
                            }, requstTimes);
                        }
                    }
                } else {
                    // Return code "-1" shows no message; other non-zero codes show the server's
                    // text.
                    if (!"-1".equals(billDetailBean.getReturnCode()))
                        ToastUtil.normalInfo(PayActivity.this, billDetailBean.getMessage());
                }
            }
        });
    }

    /**
     * Set when a WeChat payment starts; cleared when Alipay is chosen or when any status reply
     * arrives.
     */
    private boolean isGetWXResult = false;

    @Override
    protected void onResume() {
        super.onResume();
        // A stored token-out value of 2 becomes 3 on each resume; other values are left as they
        // are.
        if (SharedPreferencesUtils.getInstance(PayActivity.this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(PayActivity.this).setIsTokenOut(3);
        }
        if (isGetWXResult) {
            //微信支付在onresume中获取支付结果
            getPayResultData();
        }

    }
}
