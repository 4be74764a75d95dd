/*
 * Runs the second step of phone login. It sends an SMS code to the number given in the "phoneNum"
 * extra, counts down before the code can be resent, and logs in once six characters are typed.
 * Each network call goes through HttpUtils with a HomePageCallback subclass: its
 * parseNetworkResponse stores the parsed JSON in a shared field, and its onSuccess then reads that
 * field. A background thread drives the countdown by posting messages to the main-thread handler.
 * A successful login stores tokens and profile data through SharedPreferencesUtils, posts refresh
 * events on EventBus, uploads the registration id once, and finishes with result code 2.
 */
package live.feiyu.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.jkb.vcedittext.b_2;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.CodeBeanResponse;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.bean.RegistIdRes;
import live.feiyu.app.bean.TaoBaoErrorRes;
import live.feiyu.app.bean.TaoBaoUserBean;
import live.feiyu.app.event.DataAvaterEvent;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.event.HomeToMainEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.receiver.Util;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.TimeUtil;
import live.feiyu.app.utils.ToastUtil;

/**
 * 验证码界面
 */

public class NextLoginActivity extends BaseActivity {

    @BindView(R.id.vet_code)
    VerificationCodeEditText certifyCode;
    @BindView(R.id.tv_obtain_code)
    TextView tvObtainCode;
    /**
     * Message codes for handler. CODE_ING advances the countdown, CODE_REPEAT restores the resend
     * button, and the other two start unionLoginReq and taobaoLogin on the main thread.
     */
    private static final int CODE_ING = 1;
    private static final int CODE_REPEAT = 2;
    private static final int SMSDDK_PHONE = 3;
    private static final int SMSDDK_TAOBAO = 4;

    /**
     * Seconds left in the resend countdown. Each CODE_ING tick decrements it before showing it,
     * CODE_REPEAT resets it to 59, and a new countdown thread reads it as its loop start.
     */
    private int TIME = 59;
    private int TIMEs = 5;
    /**
     * Filled by parseNetworkResponse in certifyCode and read back by that call's onSuccess instead
     * of using the parsed argument.
     */
    private CodeBeanResponse codeBeanResponse;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    private InputMethodManager imm;
    private String phoneNum;
    /**
     * Shared result holder for unionLoginReq, taobaoLogin, getToken and loginByPhone. Each
     * onSuccess reads the value that its own parseNetworkResponse stored here.
     */
    private LoginGoRegister loginGoRegister;
    private TaoBaoErrorRes taoBaoErrorRes;
    /**
     * Source of the nick, avatar URL and open id sent by unionLoginReq and taobaoLogin.
     */
    private TaoBaoUserBean userBean;
    /**
     * Copy of the "firstResgist" preference, which becomes true once a registration id upload
     * returns code "0".
     */
    private boolean firstRegistId;
    private RegistIdRes reidRes;
    private ACache aCache;
    /**
     * Latest countdown thread, kept so onDestroy can interrupt it. Each successful code request
     * replaces it with a new thread.
     */
    private Thread countdownThread;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * This is why the countdown thread posts messages instead of touching tvObtainCode itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ING:
                    if (tvObtainCode == null) {
                        return;
                    }
                    //按钮不可以点击
                    tvObtainCode.setClickable(false);
                    // Worked example: with TIME at 59, the first tick shows 58s, and the 59th tick
                    // shows 0s just before CODE_REPEAT arrives.
                    tvObtainCode.setText((--TIME) + "s后 重新发送");
                    break;

                case CODE_REPEAT:
                    if (tvObtainCode == null) {
                        return;
                    }
                    tvObtainCode.setText("重新发送");
                    tvObtainCode.setClickable(true);
                    // Restores the start value so the next countdown thread again runs 59 ticks.
                    TIME = 59;
                    break;
                case SMSDDK_PHONE:
                    unionLoginReq();
                    break;
                case SMSDDK_TAOBAO:
                    taobaoLogin();

                    break;
            }
        }

    };

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_login_next);

        // Must come after setContentView, because findViewById(R.id.root) needs the inflated
        // layout.
        setImmerseLayout(this, findViewById(R.id.root));
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_obtain_code:
                //发送短信，传入电话号码即可
                tvObtainCode.setClickable(false);
                // Disabling the button first blocks repeat taps while the request is in flight.
                // Both callbacks of certifyCode make it clickable again.
                certifyCode(phoneNum);

                break;
            default:
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getIntent() != null) {
            // A missing extra leaves phoneNum null, and that null is still passed to the first
            // code request below.
            phoneNum = getIntent().getStringExtra("phoneNum");
            // The first code is requested automatically on entry, with the button disabled until
            // the response arrives.
            tvObtainCode.setClickable(false);
            certifyCode(phoneNum);
        }

        //默认获取焦点并弹出输入法，用户友好
        certifyCode.setFocusable(true);
        certifyCode.setFocusableInTouchMode(true);
        certifyCode.requestFocus();
        //获取焦点后弹出输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        //设置点击事件
        ll_back.setOnClickListener(this);
        tvObtainCode.setOnClickListener(this);

        //验证码监听
        certifyCode.setOnVerificationCodeChangedListener(new b_2.a_2() {
            // Reads the whole field text rather than the argument. Anything other than exactly six
            // characters only shows a toast, while six characters submit loginByPhone at once with
            // phoneNum.
            @Override
            public void a(CharSequence s) {
                //自动跳转
                String code = certifyCode.getText().toString();
                if (code.equals("") || code.length() != 6) {
                    ToastUtil.normalInfo(mContext, "请输入正确的验证码");
                } else {
                    loginByPhone(phoneNum, code);
                }
            }

            @Override
            public void a(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Sends values together with the phone number, replacing a null phoneNum with an empty string.
     * A return code other than "0" is shown as a toast, and network errors are ignored.
     */
    private void TbaoErrorBack(String values) {
        if (phoneNum == null) {
            phoneNum = "";
        }

        HttpUtils.getInstance(mContext).TaoBaoBackEerrorUrl(phoneNum, values, new HomePageCallback(this) {


            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                String string = response.body().string();

                taoBaoErrorRes = new Gson().fromJson(string, TaoBaoErrorRes.class);
                return taoBaoErrorRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (taoBaoErrorRes.getReturnCode().equals("0")) {
                } else {
                    ToastUtil.normalInfo(mContext, taoBaoErrorRes.getMessage());
                }
            }
        });


    }

    /**
     * Sends phoneNum with userBean's nick, its UTF-8 URL-encoded avatar and its open id. On return
     * code "0" it stores the session the same way loginByPhone does, except that it stores no
     * login token and no Taobao flag.
     */
    private void unionLoginReq() {

        String encodeAva = null;
        try {
            encodeAva = URLEncoder.encode(userBean.getAva(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils.getInstance(mContext).unionLoginReqURL(phoneNum, userBean.getNick(), encodeAva, userBean.getOpenId(), new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                loginGoRegister = new Gson().fromJson(string, LoginGoRegister.class);

                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                ToastUtil.normalInfo(mContext, e.getMessage());

            }

            @Override
            public void onSuccess(Object response, int id) {
                // Only return code "0" counts as success. Any other code shows the server message
                // and leaves the screen open.
                if (loginGoRegister.getReturnCode().equals("0")) {
                    SharedPreferencesUtils.getInstance(mContext).setIsLogin("true");
                    SharedPreferencesUtils.getInstance(mContext).setRefreshToken(loginGoRegister.getData().getRefresh_token());
                    SharedPreferencesUtils.getInstance(mContext).setTokenDuration(loginGoRegister.getData().getExpire_duration());
                    SharedPreferencesUtils.getInstance(mContext).setTokenOldTime(TimeUtil.getTime());
                    SharedPreferencesUtils.getInstance(mContext).setIsAnchor(loginGoRegister.getData().getIsNetred());
                    SharedPreferencesUtils.getInstance(mContext).setUserName(loginGoRegister.getData().getNick_name());
                    SharedPreferencesUtils.getInstance(mContext).setUserPhone(loginGoRegister.getData().getMobile());
                    // Each of these six events tells subscribers about the new login state. The
                    // same six are posted by every successful login path in this class.
                    EventBus.getDefault().post(new DataAvaterEvent("avater"));
                    EventBus.getDefault().post(new DataMyEvent("name"));
                    EventBus.getDefault().post(new DataSynEvent("0"));
                    EventBus.getDefault().post(new HomeToMainEvent("FirEvent"));
                    EventBus.getDefault().post(new FreshEvent());
                    EventBus.getDefault().post(new HomeLivingRefreshEvent());

                    upRegistId();
                    // Hides the keyboard through the code field's window token before the activity
                    // finishes.
                    imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
                    // Result code 2 is set by every path that closes this screen after a login or
                    // after redirecting to RegisterActivity; onBackPressed sets none.
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.normalInfo(mContext, loginGoRegister.getMessage());
                }
            }

        });

    }

    /**
     * Uploads the id from Util.getRegistId only while the "firstResgist" flag is false. The flag
     * is set only on return code "0", so a failed upload is tried again at the next login, and
     * after one success no upload happens.
     */
    private void upRegistId() {
        SharedPreferencesUtils.getInstance(mContext);
        firstRegistId = (boolean) SharedPreferencesUtils.get("firstResgist", false);
        if (!firstRegistId) {
            String eRegistId = Util.getRegistId(mContext);
            HttpUtils.getInstance(mContext).upRegistId(eRegistId, new HomePageCallback(this) {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    reidRes = new Gson().fromJson(string, RegistIdRes.class);
                    return reidRes;
                }

                @Override
                public void onSuccess(Object response, int id) {
                    if (reidRes.getReturnCode().equals("0")) {
                        SharedPreferencesUtils.getInstance(mContext);
                        SharedPreferencesUtils.put("firstResgist", true);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        }

    }

    /**
     * Logs in with userBean alone, without a phone number. Return code "1" opens RegisterActivity
     * with the nick, the raw unencoded avatar URL and the open id, then closes this screen. Code
     * "0" stores the session as unionLoginReq does, and any other code shows the server message.
     */
    private void taobaoLogin() {
        String encodeAva = null;
        try {
            encodeAva = URLEncoder.encode(userBean.getAva(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils.getInstance(mContext).taobaoLoginReq(userBean.getNick(), encodeAva, userBean.getOpenId(), new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                loginGoRegister = new Gson().fromJson(string, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (loginGoRegister.getReturnCode().equals("1")) {
                    Intent intent = new Intent(mContext, RegisterActivity.class);
                    intent.putExtra("name", userBean.getNick());
                    intent.putExtra("url", userBean.getAva());
                    intent.putExtra("openid", userBean.getOpenId());

                    mContext.startActivity(intent);
                    setResult(2);
                    finish();
                } else if (loginGoRegister.getReturnCode().equals("0")) {
                    SharedPreferencesUtils.getInstance(mContext).setIsLogin("true");
                    SharedPreferencesUtils.getInstance(mContext).setRefreshToken(loginGoRegister.getData().getRefresh_token());
                    SharedPreferencesUtils.getInstance(mContext).setTokenDuration(loginGoRegister.getData().getExpire_duration());
                    SharedPreferencesUtils.getInstance(mContext).setTokenOldTime(TimeUtil.getTime());
                    SharedPreferencesUtils.getInstance(mContext).setIsAnchor(loginGoRegister.getData().getIsNetred());
                    SharedPreferencesUtils.getInstance(mContext).setUserName(loginGoRegister.getData().getNick_name());
                    SharedPreferencesUtils.getInstance(mContext).setUserPhone(loginGoRegister.getData().getMobile());

                    EventBus.getDefault().post(new DataAvaterEvent("avater"));
                    EventBus.getDefault().post(new DataMyEvent("name"));
                    EventBus.getDefault().post(new DataSynEvent("0"));
                    EventBus.getDefault().post(new HomeToMainEvent("FirEvent"));
                    EventBus.getDefault().post(new FreshEvent());
                    EventBus.getDefault().post(new HomeLivingRefreshEvent());
                    upRegistId();
                    imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.Infotoast(mContext, loginGoRegister.getMessage());
                }
            }

        });

    }

    /**
     * 获取验证码
     */
    private void certifyCode(String toString) {

        // Requests an SMS code for toString. Code "0" starts a new countdown thread and shows the
        // server message. Code "-2" goes through getToken, which calls this method again, and any
        // other code only shows the message.
        HttpUtils.getInstance(mContext).uploadPhones(toString, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                codeBeanResponse = new Gson().fromJson(string, CodeBeanResponse.class);
                return codeBeanResponse;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                tvObtainCode.setClickable(true);
                ToastUtil.normalInfo(mContext, "" + e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {

                // The button becomes clickable on every response, and on code "0" the countdown's
                // first tick disables it again.
                tvObtainCode.setClickable(true);

                if (codeBeanResponse.getReturnCode().equals("0")) {

                    countdownThread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // Sends one tick, then sleeps one second, starting from the current
                            // TIME, and ends with CODE_REPEAT. With TIME at 59, that is 59 ticks
                            // over about 59 seconds.
                            for (int i = TIME; i > 0; i--) {
                                handler.sendEmptyMessage(CODE_ING);
                                if (i <= 0) {
                                    break;
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    // An interrupt from onDestroy ends the thread here without
                                    // sending CODE_REPEAT.
                                    return;
                                }
                            }
                            handler.sendEmptyMessage(CODE_REPEAT);
                        }
                    });
                    countdownThread.start();

                    ToastUtil.Infotoast(mContext, "" + codeBeanResponse.getMessage());

                } else if ("-2".equals(codeBeanResponse.getReturnCode())) {

                    // Fetches a fresh token and retries the request. If the retry also returns
                    // "-2", the same refresh-and-retry cycle runs again.
                    getToken();
                } else {
                    ToastUtil.Infotoast(mContext, "" + codeBeanResponse.getMessage());

                }
            }
        });

    }


    //重新获取Token后再次请求验证码
    private void getToken() {
        // Stores the new login token, then repeats the code request for phoneNum. On a network
        // error it only shows a toast, so no code is sent.
        HttpUtils.getInstance(this).getToken(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                loginGoRegister = new Gson().fromJson(string, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onSuccess(Object response, int id) {
                SharedPreferencesUtils.getInstance(mContext).setLoginToken(loginGoRegister.getData().getToken());
                certifyCode(phoneNum);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, "" + e.getMessage());
            }
        });

    }


    /**
     * 验证码登录
     */

    private void loginByPhone(String phone, String value) {

        // Submits the phone number and the typed code. On "0" with data present, it stores the
        // tokens, duration, current time, anchor flag, phone and name, then posts events and
        // closes. "0" with null data does nothing, and any other code shows the server message.
        HttpUtils.getInstance(mContext).loginByPhone(phone, value, new HomePageCallback(this) {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                loginGoRegister = new Gson().fromJson(string, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                ToastUtil.normalInfo(mContext, "" + e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {

                if (loginGoRegister.getReturnCode().equals("0")) {
                    if (loginGoRegister.getData() != null) {

                        // The Taobao login flag is only ever set to true here, when the openid
                        // field equals "1"; it is never cleared.
                        if ("1".equals(loginGoRegister.getData().getOpenid())) {
                            SharedPreferencesUtils.getInstance(mContext).setIsLoginTaobao(true);
                        }

                        SharedPreferencesUtils.getInstance(mContext).setIsLogin("true");
                        SharedPreferencesUtils.getInstance(mContext).setLoginToken(loginGoRegister.getData().getToken());
                        SharedPreferencesUtils.getInstance(mContext).setRefreshToken(loginGoRegister.getData().getRefresh_token());
                        SharedPreferencesUtils.getInstance(mContext).setTokenDuration(loginGoRegister.getData().getExpire_duration());
                        SharedPreferencesUtils.getInstance(mContext).setTokenOldTime(TimeUtil.getTime());
                        SharedPreferencesUtils.getInstance(mContext).setIsAnchor(loginGoRegister.getData().getIsNetred());
                        SharedPreferencesUtils.getInstance(mContext).setUserPhone(loginGoRegister.getData().getMobile());
                        SharedPreferencesUtils.getInstance(mContext).setUserName(loginGoRegister.getData().getNick_name());

                        // A token-out value of 1 becomes 2 after this login; any other value is
                        // left unchanged.
                        if (SharedPreferencesUtils.getInstance(mContext).getIsTokenOut() == 1) {
                            SharedPreferencesUtils.getInstance(mContext).setIsTokenOut(2);
                        }
                        EventBus.getDefault().post(new DataAvaterEvent("avater"));
                        EventBus.getDefault().post(new DataMyEvent("name"));
                        EventBus.getDefault().post(new DataSynEvent("0"));
                        EventBus.getDefault().post(new HomeToMainEvent("FirEvent"));

                        EventBus.getDefault().post(new FreshEvent());
                        EventBus.getDefault().post(new HomeLivingRefreshEvent());

                        upRegistId();

                        imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
                        setResult(2);
                        finish();
                    }
                } else {
                    ToastUtil.Infotoast(mContext, loginGoRegister.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown thread, then drops queued ticks and login messages. A tick
        // posted in the meantime is absorbed by the null checks in handleMessage.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard that initWidget forced visible with SOFT_INPUT_STATE_ALWAYS_VISIBLE.
        imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
        finish();
    }
}
