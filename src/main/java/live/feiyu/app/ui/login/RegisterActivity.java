/*
 * Binds a mobile number to an account whose name, avatar URL and openid arrive as intent extras,
 * by SMS code. Confirming the send dialog requests a code and starts a background thread, which
 * drives a countdown on the get-code label through the main-thread handler. Submitting the phone
 * and a 6-character code sends all five values in one login request. On success it stores the
 * tokens and profile in shared preferences, caches the response, posts EventBus updates, uploads
 * the registration id once, and finishes. Leaving by back instead posts DataSynEvent("0") first.
 */
package live.feiyu.app.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.CodeBeanResponse;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.bean.RegistIdRes;
import live.feiyu.app.bean.RegistRes;
import live.feiyu.app.bean.TaoBaoUserBean;
import live.feiyu.app.event.DataAvaterEvent;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.receiver.Util;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.TimeUtil;
import live.feiyu.app.utils.ToastUtil;

//进行注册
public class RegisterActivity extends BaseActivity {


    private LinearLayout llBack;
    private InputMethodManager imm;
    private EditText userPhone, certifyCode;
    private TextView tvObtainCode;
    private Button btnLogin;
    private TaoBaoUserBean userBean;
    private String name;//昵称
    private String urls;//头像
    private String openid;
    private String phone;
    /**
     * Each of these response fields is written by a callback's parseNetworkResponse, and the
     * matching onSuccess reads the field rather than its response argument.
     */
    private CodeBeanResponse codeBeanResponse;
    private LoginGoRegister loginGoRegister;
    private RegistRes registRes;
    private ACache aCache;
    private RegistIdRes reidRes;
    /**
     * Mirrors the "firstResgist" preference flag. It is reread on every upRegistId call, so its
     * stored value here does not matter between calls.
     */
    private boolean firstRegistId;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_bind_phone);
        setImmerseLayout(this, findViewById(R.id.root));
        // Any missing extra is null here and is sent as null in the login request.
        name = getIntent().getStringExtra("name");
        urls = getIntent().getStringExtra("url");
        openid = getIntent().getStringExtra("openid");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        aCache = ACache.get(mContext);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        // Hides the keyboard for both fields and posts DataSynEvent("0") before finishing, the
        // same as onBackPressed.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
                EventBus.getDefault().post(new DataSynEvent("0"));
                RegisterActivity.this.finish();
            }
        });
        userPhone = (EditText) findViewById(R.id.user_phone);
        certifyCode = (EditText) findViewById(R.id.certify_code);
        tvObtainCode = (TextView) findViewById(R.id.tv_obtain_code);
        // Both views pass this activity as their listener, and widgetClick tells their clicks
        // apart by view id.
        tvObtainCode.setOnClickListener(this);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Requests the keyboard for both fields as soon as the screen is built. imm is assigned
        // just above, so later clicks and onDestroy can use it.
        imm.showSoftInput(userPhone, InputMethodManager.SHOW_FORCED);
        imm.showSoftInput(certifyCode, InputMethodManager.SHOW_FORCED);
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_obtain_code:
                // Final so the dialog's click listener can capture the number exactly as it was
                // when the dialog opened.
                final String mobile = userPhone.getText().toString();
                //进行正则比较
                if (AppUtils.isMobile(mobile)) {
                    //准备进行发送验证码
                    android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle("发送短信")
                            .setMessage("我们将把验证码发送到以下号码:\n+86:" + mobile)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Disables the label at once so a second countdown cannot
                                    // start before this one ends.
                                    tvObtainCode.setClickable(false);
                                    ToastUtil.normalInfo(mContext, "验证码已发送");
                                    //真正发送了验证码
                                    certifyCode(mobile);
                                    // Each tick is a message to handler, so every view change
                                    // happens on the main thread even though this loop sleeps on
                                    // its own thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs off the main thread and only posts messages. It
                                            // sends 59 CODE_ING ticks about a second apart, then
                                            // one CODE_REPEAT, and stops once the screen is destroyed.
                                            for (int i = TIME; i > 0; i--) {
                                                if (destroyed) {
                                                    return;
                                                }
                                                handler.sendEmptyMessage(CODE_ING);
                                                if (i <= 0) {
                                                    break;
                                                }
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (!destroyed) {
                                                handler.sendEmptyMessage(CODE_REPEAT);
                                            }
                                        }
                                    }).start();
                                }
                            })
                            .setNegativeButton("取消", null);
                    android.app.AlertDialog ad = builder.create();
                    ad.show();
                    // getButton is called only after show(), because the dialog's buttons exist
                    // only once it is shown.
                    Button positiveButton = ad.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setTextColor(getResources().getColor(R.color.colorApp));
                    Button negativeButton = ad.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(Color.BLACK);
                } else {
                    //这里是手机号不合法！
                    ToastUtil.normalInfo(mContext, "手机号不合法");
                }
                break;

            case R.id.btn_login:
                //这里是进行登录绑定手机号的操作

                phone = userPhone.getText().toString();
                String code = certifyCode.getText().toString();
                if (!AppUtils.isMobile(phone)) {
                    //这里是手机号不合法！
                    ToastUtil.normalInfo(mContext, "手机号不合法");
                    return;
                }
                // The code must be exactly 6 characters of any kind. For example, "12345" and ""
                // are rejected, while "123456" passes.
                if (code.equals("") || code.length() != 6) {
                    ToastUtil.normalInfo(mContext, "验证码不合法");
                    return;
                }
                //进行登录
                loginByPhone(phone,code);
                break;
        }
    }
    //请求验证码
    private void certifyCode(String phone) {
        // The label is already disabled before this request goes out. A failed request or a
        // non-zero return code does not re-enable it, so the countdown still has to run out.
        HttpUtils.getInstance(mContext).uploadPhone(phone, new HomePageCallback<Object>(RegisterActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                codeBeanResponse = new Gson().fromJson(string, CodeBeanResponse.class);
                return codeBeanResponse;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage() + "");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // The button stays disabled until the countdown sends CODE_REPEAT.
                tvObtainCode.setClickable(false);
                // Success is the string "0". Any other code shows the server message, and a null
                // message is shown as "null" because of the appended "".
                if (!"0".equals(codeBeanResponse.getReturnCode())) {
                    ToastUtil.normalInfo(mContext, codeBeanResponse.getMessage() + "");

                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown thread checks this flag before each tick and before CODE_REPEAT, so it
        // stops within about a second of destruction.
        destroyed = true;
        // Drops ticks that are already queued, so handleMessage never touches the label after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
    }
    // 短信登陆
    private void loginByPhone(String phone,String code) {

        // Sends the typed phone and code together with the name, avatar URL and openid taken from
        // the intent in setRootView.
        HttpUtils.getInstance(mContext).afterTaobaoMobileLoginReqURL(phone, code,name,urls,openid,new HomePageCallback<Object>(RegisterActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                loginGoRegister = new Gson().fromJson(string, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage() + "");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Compares with equals on the returned value, so a response without a return code
                // fails here instead of reaching the else branch.
                if (loginGoRegister.getReturnCode().equals("0")) {
                    // The token age is kept as the current time plus the server's expire duration,
                    // so the refresh token can be used later.
                    SharedPreferencesUtils.getInstance(mContext).setIsLogin("true");
                    SharedPreferencesUtils.getInstance(mContext).setLoginToken(loginGoRegister.getData().getToken());
                    SharedPreferencesUtils.getInstance(mContext).setRefreshToken(loginGoRegister.getData().getRefresh_token());
                    SharedPreferencesUtils.getInstance(mContext).setTokenDuration(loginGoRegister.getData().getExpire_duration());
                    SharedPreferencesUtils.getInstance(mContext).setTokenOldTime(TimeUtil.getTime());
                    SharedPreferencesUtils.getInstance(mContext).setIsAnchor(loginGoRegister.getData().getIsNetred());
                    SharedPreferencesUtils.getInstance(mContext).setUserName(loginGoRegister.getData().getNick_name());
                    SharedPreferencesUtils.getInstance(mContext).setUserPhone(loginGoRegister.getData().getMobile());

                    // Removes the old "avater" entry before putting the whole login response under
                    // that key with expiry argument 8640000.
                    aCache.remove("avater");
                    aCache.put("avater", loginGoRegister,  8640000);
                    // Listeners keyed on "avater", "name" and "wealfare" can now refresh from the
                    // cache and preferences written above.
                    EventBus.getDefault().post(new DataAvaterEvent("avater"));
                    EventBus.getDefault().post(new DataMyEvent("name"));
                    EventBus.getDefault().post(new DataSynEvent("wealfare"));
                    // Started just before finish(). Its callback still holds this activity, and it
                    // only writes a preference.
                    upRegistId();
                    imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(certifyCode.getWindowToken(),0);
                    RegisterActivity.this.finish();
                } else {
                    ToastUtil.normalInfo(mContext, loginGoRegister.getMessage() + "");
                }
            }
        });

    }

    private static final int CODE_ING = 1;
    private static final int CODE_REPEAT = 2;

    /**
     * The handler decrements this before displaying it, so a countdown shows 58s on the first tick
     * and 0s on the 59th. CODE_REPEAT then restores 59 for the next countdown.
     */
    private int TIME = 59;//倒计时时间

    /**
     * Volatile because the countdown thread reads it while onDestroy writes it on the main thread.
     */
    private volatile boolean destroyed;

    /**
     * Built during field initialisation on the thread that creates the activity, which ties it to
     * that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ING:
                    tvObtainCode.setClickable(false);
                    // Pre-decrement: with TIME at 59 the first tick shows "重新发送(58s)".
                    tvObtainCode.setText("重新发送(" + --TIME + "s)");
                    break;
                case CODE_REPEAT:
                    tvObtainCode.setText("获取验证码");
                    tvObtainCode.setClickable(true);
                    // Resets the counter only when the countdown finishes. The thread reads TIME
                    // once at start, so the next countdown again runs 59 ticks.
                    TIME = 59;
                    break;
            }
        }
    };

    /**
     * Uploads the id from Util.getRegistId at most until one upload returns code "0". After that
     * the stored "firstResgist" flag skips the request on later logins.
     */
    private void upRegistId() {
        SharedPreferencesUtils.getInstance(mContext);
        // getInstance is called before each static get or put, and its return value is not used.
        // If the flag was never stored, the default false triggers an upload.
        firstRegistId = (Boolean) SharedPreferencesUtils.get("firstResgist", false);
        //尚未上传过registId时才上传
        if (!firstRegistId) {
            //进行登录客户端注册的参数
            String registerid = Util.getRegistId(mContext);

            //网络请求进行上传registerId
            HttpUtils.getInstance(mContext).upRegistId(registerid, new HomePageCallback<Object>(RegisterActivity.this) {

                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    reidRes = new Gson().fromJson(string, RegistIdRes.class);
                    return reidRes;
                }

                @Override
                public void onSuccess(Object response, int id) {
                    // The flag is set only on return code "0". Other codes and errors leave it
                    // false, so the next successful login tries again.
                    if (reidRes.getReturnCode().equals("0")) {
                        SharedPreferencesUtils.getInstance(mContext);
                        SharedPreferencesUtils.put("firstResgist", true);
                    }
                }

                // Errors are ignored on purpose; the unset flag makes the next login retry.
                @Override
                public void onError(Call call, Exception e, int id) {
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() and still hides the keyboard for both fields and posts
        // DataSynEvent("0"), the same as the on-screen back control.
        imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
        EventBus.getDefault().post(new DataSynEvent("0"));
        RegisterActivity.this.finish();
    }
}
