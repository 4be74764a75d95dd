/*
 * Runs the login screen: a phone-number entry with a verification-code button, plus third-party
 * login entries, all gated on a policy checkbox. A valid 11-digit phone goes to a
 * cancellation-status check, and on success NextLoginActivity opens with request code 2; this
 * screen finishes when that returns result 2. Third-party flows end in requests whose parsed
 * LoginGoRegister lands in a shared field and is read in onSuccess: return code "0" saves tokens
 * and profile, caches the response, posts refresh events and finishes, while "1" switches the
 * layout to a second state tracked by isLoginPage. Two Handlers bring worker-thread countdowns and
 * SDK results back to the UI thread.
 */
package live.feiyu.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Response;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.AliLoginBean;
import live.feiyu.app.bean.AuthResult;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.CodeBeanResponse;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.bean.LoginRes;
import live.feiyu.app.bean.LoginResponse;
import live.feiyu.app.bean.RegistIdRes;
import live.feiyu.app.bean.TaoBaoErrorRes;
import live.feiyu.app.bean.TaoBaoUserBean;
import live.feiyu.app.event.DataAvaterEvent;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.event.HomeToMainEvent;
import live.feiyu.app.event.WxRes;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.receiver.Util;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.TimeUtil;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.wxapi.WxUtil;

//登录
public class LoginActivity extends BaseActivity {
    /**
     * Keyboard service, assigned at the end of initWidget; the click listeners and lifecycle
     * methods that hide the keyboard use it later, so it must be set before any of them run.
     */
    private InputMethodManager imm;
    /**
     * userPhone's text drives button styling, the 11-character checks and the requests; both
     * inputs' window tokens are used whenever the keyboard is hidden.
     */
    private EditText certifyCode, userPhone;
    private ImageView imgLogin;
    private TextView tvObtainCode;
    /**
     * Written by certifyCode's parseNetworkResponse and read by its onSuccess; each request's
     * callbacks share state through fields like this rather than the passed response object.
     */
    private CodeBeanResponse codeBeanResponse;

    /**
     * Set from userPhone only after the login button passes its checks; mHandler passes it on as
     * the "phoneNum" extra, and unionLoginReq and TbaoErrorBack send it to the server.
     */
    private String phone;
    private ACache aCache;
    /**
     * Read from the launching intent's "page" extra, defaulting to 0 when absent.
     */
    private int page;
    /**
     * Filled by checkCancelStatus's parser and read by mHandler case 0, so the parse must finish
     * before that message is handled.
     */
    private BaseBean baseBean;
    @BindView(R.id.img_login_wx)
    ImageView img_login_wx;

    @BindView(R.id.iv_reset)
    ImageView iv_reset;
    private RegistIdRes reidRes;
    /**
     * Cached copy of the "firstResgist" preference loaded in upRegistId; false means the
     * registration id has not yet been accepted by the server.
     */
    private boolean firstRegistId;
    private LinearLayout llBack, llGoStart;

    /**
     * ll_title is shown only in the second state (isLoginPage false); ll_top_logo and
     * ll_bottom_all are shown only in the first, and every switch changes all three together.
     */
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_top_logo)
    LinearLayout ll_top_logo;
    @BindView(R.id.ll_bottom_all)
    LinearLayout ll_bottom_all;

    private LinearLayout llXie;
    /**
     * Shared by unionLoginReq, taobaoLogin, aliLoginReq, wxLogin and loginByPhone; each parser
     * overwrites it, so onSuccess reads whichever response was parsed most recently.
     */
    private LoginGoRegister loginGoRegister;
    private Button btnLogin;
    private LoginResponse loginResponse;
    /**
     * TIME is the code-resend countdown in seconds, reset to 59 by CODE_REPEAT; TIMEs is the popup
     * countdown, reset to 5 in onPause.
     */
    private int TIME = 59, TIMEs = 5;//倒计时
    /**
     * Created in popupWindow() and dismissed either by handler message 5 or by the popup's start
     * button.
     */
    private PopupWindow mPopupWindow;
    private TextView tv_content;
    private TaoBaoUserBean userBean;
    private LoadingDialog loadingDialog;
    private TaoBaoErrorRes taoBaoErrorRes;
    private SharedPreferencesUtils mPreferencesUtils;
    private LoginRes loginRes;
    /**
     * Message code for the authorization result; 7 keeps it apart from the codes 0 to 5 that
     * handler also handles.
     */
    private static final int SDK_AUTH_FLAG = 7;


    /**
     * Handler message codes. CODE_ING's value 1 is also sent to mHandler by checkCancelStatus,
     * where case 1 means the request failed.
     */
    private static final int CODE_ING = 1;
    private static final int CODE_REPEAT = 2;
    private static final int SMSDDK_PHONE = 3;
    private static final int SMSDDK_TAOBAO = 4;
    private AliLoginBean aliLoginBean;
    /**
     * aliBaseBean is the whole parsed response of getAlipayLoginPid and aliLoginBean its data
     * part; onSuccess reads only aliLoginBean.
     */
    private BaseBean<AliLoginBean> aliBaseBean;
    private WxUtil wxUtil;

    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_yinsi)
    TextView tv_yinsi;
    @BindView(R.id.cb_policy)
    CheckBox cb_policy;


    /**
     * Inflates the layout, applies the immersive layout to the root view and reads the page extra
     * before any widgets are looked up.
     */
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_login);
        setImmerseLayout(this, findViewById(R.id.root));
        // Only reads the extra when an intent exists; otherwise page stays 0.
        if (null != getIntent()) {
            page = getIntent().getIntExtra("page", 0);
        }

    }

    /**
     * Creates helpers, wires every click and text listener, then forces the keyboard open on both
     * inputs.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        mPreferencesUtils = SharedPreferencesUtils.getInstance(mContext);
        wxUtil = new WxUtil(this);
        // Creates the loading dialog through LoadingProgressBarUtils with an empty message.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        aCache = ACache.get(mContext);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llXie = (LinearLayout) findViewById(R.id.ll_xieyi);

        // Both policy links open an in-app H5 page through WmbbUtils with a scheme URL carrying
        // the page address as a query parameter.
        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/h5?url=http://m.site.example/h5/static/agreement");
            }
        });
        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/h5?nav=1&title=隐私权政策&url=https://rent.site.example/static/agreementHw");
            }
        });

        // Mirrors onBackPressed: in the first state it posts DataSynEvent("0") and closes; in the
        // second it only switches the three containers back.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);

                if (isLoginPage) {
                    EventBus.getDefault().post(new DataSynEvent("0"));
                    finish();
                } else {
                    isLoginPage = true;
                    ll_title.setVisibility(View.GONE);
                    ll_top_logo.setVisibility(View.VISIBLE);
                    ll_bottom_all.setVisibility(View.VISIBLE);
                }

            }
        });
        // These views are looked up after the policy and back listeners are set; the listeners
        // that read them run only on later clicks, so the order is safe for construction.
        userPhone = (EditText) findViewById(R.id.user_phone);
        certifyCode = (EditText) findViewById(R.id.certify_code);
        imgLogin = (ImageView) findViewById(R.id.img_login);
        // The activity itself is the click listener; clicks are dispatched by id in widgetClick.
        imgLogin.setOnClickListener(this);
        tvObtainCode = (TextView) findViewById(R.id.tv_obtain_code);
        tvObtainCode.setOnClickListener(this);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        //微信登陆
        img_login_wx.setOnClickListener(this);
        //清空
        iv_reset.setOnClickListener(this);


        //手机号满11位时切换按钮背景并显示清空按钮
        userPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any length other than exactly 11 keeps the button gray and hides the clear icon;
                // for example, ten digits stay gray and the eleventh turns it red.
                if (s.length() != 11) {
                    btnLogin.setBackgroundResource(R.drawable.btn_login_gray);
                    iv_reset.setVisibility(View.GONE);
                } else {
                    iv_reset.setVisibility(View.VISIBLE);
                    btnLogin.setBackgroundResource(R.drawable.btn_login_red);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });


        // Recolors the login button text only while the phone field holds 11 characters; with a
        // shorter phone the text color keeps whatever was last set.
        certifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //如果输入账号 手机为标准手机
                if (userPhone.getText().length() == 11) {
                    // Exactly 6 characters turns the text white; 5 or 7 turns it gray.
                    if (s.length() != 6) {
                        btnLogin.setTextColor(Color.parseColor("#c7c7c7"));
                    } else {
                        btnLogin.setTextColor(Color.parseColor("#ffffff"));
                    }

                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        //强制打开键盘
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even without a user touch; it is requested for both
        // fields in turn.
        imm.showSoftInput(userPhone, InputMethodManager.SHOW_FORCED);
        imm.showSoftInput(certifyCode, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * initData runs before super.onRestart, and here it only calls the superclass version.
     */
    @Override
    protected void onRestart() {

        initData();
        super.onRestart();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the popup countdown so the next popup label starts from 5 again.
        TIMEs = 5;

    }

    /**
     * Dispatches clicks registered with setOnClickListener(this) in initWidget.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            //微信登录
            case R.id.img_login_wx:
                // Third-party and phone logins return early without the checkbox; isCheckedPolicy
                // also shakes the agreement row and shows a toast.
                if (!isCheckedPolicy()) {
                    return;
                }
                // Marks the login as started through WxUtil before the request goes out; the
                // resulting code comes back later as a WxRes event.
                SharedPreferencesUtils.getInstance(mContext).setIsWxLogin(true);
                wxUtil.loginToWx();
                break;
            case R.id.btn_login:
                // The keyboard is hidden before the policy check, so even a rejected tap closes
                // it.
                imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
                if (!isCheckedPolicy()) {
                    return;
                }
                phone = userPhone.getText().toString();
                // Only length is checked here: empty text or any count other than 11 characters
                // shows the toast.
                if (phone == null || "".equals(phone) || phone.length() != 11) {
                    ToastUtil.Infotoast(mContext, "请输入正确的手机号码");
                    return;
                }
                //登录按钮
                checkCancelStatus(phone);

                break;
            case R.id.tv_obtain_code:
                String phoneNum = userPhone.getText().toString();
                if (phoneNum.length() == 11) {
                    // Disabled before the request so repeated taps cannot send several codes;
                    // certifyCode's callbacks re-enable it.
                    tvObtainCode.setClickable(false);
                    //取验证码(系统)
                    certifyCode(phoneNum);
                } else {
                    ToastUtil.Infotoast(mContext, "请输入正确手机号");
                }
                break;
            //支付宝登录
            case R.id.img_login:
                //不同意用户协议
                if (!isCheckedPolicy()) {
                    return;
                }
                // Fetches a server-supplied auth string first; the SDK authorization only starts
                // if that string is non-empty.
                getAlipayLoginPid();
                break;
            case R.id.iv_reset:
                // Clearing the text fires the phone watcher, which grays the button and hides this
                // reset icon again.
                userPhone.setText("");
                break;
            default:
                break;
        }

    }


    /**
     * Sends the phone number to the cancellation-status check; the parser keeps the result in
     * baseBean, onError posts 1 and onSuccess posts 0 to mHandler, which shows the toast or opens
     * the next screen.
     */
    private void checkCancelStatus(final String phoneNum) {
        HttpUtils.getInstance(mContext).checkCancelStatus_V554(phoneNum, new BaseCallback() {

            public Object parseNetworkResponse(Response response, int sid) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                // A raw BaseBean type token; only the return code and message are read from it
                // later.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                baseBean = gson.fromJson(string, type);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int sid) {

                mHandler.sendEmptyMessage(CODE_ING);

            }

            @Override
            public void onSuccess(Object response, int sid) {

                mHandler.sendEmptyMessage(0);


            }
        });


    }

    /**
     * Returns the checkbox state; when unchecked it plays the shake_x animation on the agreement
     * row and shows a toast before returning false.
     */
    private boolean isCheckedPolicy() {
        if (cb_policy.isChecked()) {
            return true;
        } else {
            //抖动
            Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);//加载动画资源文件
            llXie.startAnimation(shake); // 给组件播放动画效果
            ToastUtil.Infotoast(mContext, "请勾选并同意后进行登录");
            return false;
        }
    }


    //接受下一界面返回 直接finish
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair request 2 and result 2 closes this screen; request 2 is the one mHandler
        // uses to open NextLoginActivity, and other results leave this screen open.
        if (requestCode == 2 && resultCode == 2) {
            //隐藏键盘
            imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
            // 用户已登录  通知首页更新view
            //退出该页面
            EventBus.getDefault().post(new DataSynEvent("0"));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the WxRes subscriber stops receiving events.
        EventBus.getDefault().unregister(this);
        imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
    }

    /**
     * "0" sends unionLoginReq with the typed phone; any other value sends taobaoLogin. The
     * countdown end and the popup's start button both pass "0".
     */
    public void login(String type) {
        if (type.equals("0")) {
            unionLoginReq();
        } else {//未完善手机号之前直接登录
            taobaoLogin();
        }

    }

    /**
     * A null phone is replaced by "" before the request; the server's message is shown only when
     * its return code is not "0", and errors are ignored.
     */
    private void TbaoErrorBack(String content) {
        if (phone == null) {
            phone = "";
        }

        HttpUtils.getInstance(mContext).TaoBaoBackEerrorUrl(phone, content, new HomePageCallback(LoginActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string1 = response.body().string();
                taoBaoErrorRes = new Gson().fromJson(string1, TaoBaoErrorRes.class);
                return taoBaoErrorRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (!taoBaoErrorRes.getReturnCode().equals("0")) {
                    ToastUtil.normalInfo(mContext, taoBaoErrorRes.getMessage());
                }

            }
        });
    }

    /**
     * Sends the phone together with userBean's nick name, open id and avatar address, which is
     * URL-encoded as UTF-8 first; picurl stays null only if encoding throws.
     */
    private void unionLoginReq() {
        String picurl = null;
        try {
            picurl = URLEncoder.encode(userBean.getAva(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpUtils.getInstance(mContext).unionLoginReqURL(phone, userBean.getNick(), picurl, userBean.getOpenId(), new HomePageCallback(LoginActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string1 = response.body().string();
                loginGoRegister = new Gson().fromJson(string1, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Return code "0" is success; any other code only shows the server message, and
                // the screen stays open.
                if (loginGoRegister.getReturnCode().equals("0")) {
                    // The preference flag is set only when the returned openid field is the string
                    // "1"; other values leave the flag unchanged.
                    if("1".equals(loginGoRegister.getData().getOpenid())){
                        SharedPreferencesUtils.getInstance(mContext).setIsLoginTaobao(true);
                    }
                    SharedPreferencesUtils.getInstance(mContext).setLoginToken(loginGoRegister.getData().getToken());
                    SharedPreferencesUtils.getInstance(mContext).setIsLogin("true");
                    SharedPreferencesUtils.getInstance(mContext).setRefreshToken(loginGoRegister.getData().getRefresh_token());
                    SharedPreferencesUtils.getInstance(mContext).setTokenDuration(loginGoRegister.getData().getExpire_duration());
                    // The current time from TimeUtil is stored alongside the token duration saved
                    // just above.
                    SharedPreferencesUtils.getInstance(mContext).setTokenOldTime(TimeUtil.getTime());
                    SharedPreferencesUtils.getInstance(mContext).setIsAnchor(loginGoRegister.getData().getIsNetred());
                    SharedPreferencesUtils.getInstance(mContext).setUserName(loginGoRegister.getData().getNick_name());
                    SharedPreferencesUtils.getInstance(mContext).setUserPhone(loginGoRegister.getData().getMobile());
                    // The old cache entry is removed before the new response is stored; the
                    // lifetime argument is 86400 * 100 = 8,640,000.
                    aCache.remove("avater");
                    aCache.put("avater", loginGoRegister, 86400 * 100);
                    // These events are posted after the preferences are written, so subscribers
                    // reading the preferences see the new login.
                    EventBus.getDefault().post(new DataAvaterEvent("avater"));
                    EventBus.getDefault().post(new DataMyEvent("name"));
                    EventBus.getDefault().post(new FreshEvent());            //主页面刷新
                    //刷新直播页面
                    EventBus.getDefault().post(new HomeLivingRefreshEvent());

                    // Sends the device registration id only if it has not yet been accepted; see
                    // upRegistId.
                    upRegistId();
                    imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
                    // Same event the back path posts before leaving; it is sent just before
                    // finish.
                    EventBus.getDefault().post(new DataSynEvent("0"));
                    finish();
                } else {
                    ToastUtil.normalInfo(mContext, loginGoRegister.getMessage());
                }
            }
        });

    }

    /*
    向服务器发送唯一标识（DeviceToken）
     */
    private void upRegistId() {
        // getInstance is called first and its result discarded; the static get then reads the flag
        // with false as default.
        SharedPreferencesUtils.getInstance(mContext);
         firstRegistId = (Boolean)  SharedPreferencesUtils.get("firstResgist", false);
        // The upload runs while the flag is false; the flag turns true only after the server
        // answers "0", so a failed upload is retried on the next successful login.
        if (!firstRegistId) {
            String registId = Util.getRegistId(mContext);
            HttpUtils.getInstance(mContext).upRegistId(registId, new HomePageCallback(LoginActivity.this) {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string1 = response.body().string();
                    reidRes = new Gson().fromJson(string1, RegistIdRes.class);
                    return reidRes;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onSuccess(Object response, int id) {
                    // Any return code other than "0", or a network error, leaves the flag false.
                    if (reidRes.getReturnCode().equals("0")) {
                         SharedPreferencesUtils.getInstance(mContext);
                        SharedPreferencesUtils.put("firstResgist", true);
                    }

                }
            });
        }


    }

    /**
     * Like unionLoginReq but without the phone: return code "1" switches to the second layout
     * state, "0" completes the login, and anything else shows the server message.
     */
    private void taobaoLogin() {
        String picurl = null;
        try {
            picurl = URLEncoder.encode(userBean.getAva(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpUtils.getInstance(mContext).taobaoLoginReq(userBean.getNick(), picurl, userBean.getOpenId(), new HomePageCallback(LoginActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string1 = response.body().string();
                loginGoRegister = new Gson().fromJson(string1, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                // In state "1" isLoginPage becomes false, so the next back press or back tap
                // restores the first layout instead of closing.
                if (loginGoRegister.getReturnCode().equals("1")) {
                    isLoginPage = false;
                    ll_title.setVisibility(View.VISIBLE);
                    ll_top_logo.setVisibility(View.GONE);
                    ll_bottom_all.setVisibility(View.GONE);

                } else if (loginGoRegister.getReturnCode().equals("0")) {
                    if("1".equals(loginGoRegister.getData().getOpenid())){
                        SharedPreferencesUtils.getInstance(mContext).setIsLoginTaobao(true);
                    }
                    SharedPreferencesUtils.getInstance(mContext).setIsLogin("true");
                    SharedPreferencesUtils.getInstance(mContext).setLoginToken(loginGoRegister.getData().getToken());
                    SharedPreferencesUtils.getInstance(mContext).setRefreshToken(loginGoRegister.getData().getRefresh_token());
                    SharedPreferencesUtils.getInstance(mContext).setTokenDuration(loginGoRegister.getData().getExpire_duration());
                    SharedPreferencesUtils.getInstance(mContext).setTokenOldTime(TimeUtil.getTime());
                    SharedPreferencesUtils.getInstance(mContext).setIsAnchor(loginGoRegister.getData().getIsNetred());
                    SharedPreferencesUtils.getInstance(mContext).setUserName(loginGoRegister.getData().getNick_name());
                    SharedPreferencesUtils.getInstance(mContext).setUserPhone(loginGoRegister.getData().getMobile());
                    // A token-out state of 1 becomes 2 after a successful login; any other value
                    // is left as is.
                    if (SharedPreferencesUtils.getInstance(mContext).getIsTokenOut() == 1) {
                        SharedPreferencesUtils.getInstance(mContext).setIsTokenOut(2);
                    }
                    aCache.remove("avater");
                    aCache.put("avater", loginGoRegister, 86400 * 100);
                    EventBus.getDefault().post(new DataAvaterEvent("avater"));
                    EventBus.getDefault().post(new DataMyEvent("name"));
                    EventBus.getDefault().post(new FreshEvent());//主页面刷新
                    //刷新直播页面
                    EventBus.getDefault().post(new HomeLivingRefreshEvent());
                    LoginBack();
                    upRegistId();
                    imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
                    EventBus.getDefault().post(new DataSynEvent("0"));
                    finish();
                } else {
                    ToastUtil.Infotoast(mContext, loginGoRegister.getMessage());
                }
            }

        });

    }


    /**
     * Fetches a BaseBean wrapping AliLoginBean; the parser keeps its data in aliLoginBean, and
     * onSuccess starts the SDK authorization only when getStr() is non-empty.
     */
    private void getAlipayLoginPid() {

        HttpUtils.getInstance(mContext).getAlipayLoginPid(new HomePageCallback(LoginActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string1 = response.body().string();
                Gson gson = new Gson();
                // An anonymous TypeToken subclass keeps the generic argument, so Gson fills the
                // data field as AliLoginBean rather than a map.
                Type type = new TypeToken<BaseBean<AliLoginBean>>() {
                }.getType();
                aliBaseBean = gson.fromJson(string1, type);
                aliLoginBean = aliBaseBean.getData();
                return aliBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                // An empty or null string ends the flow with no message to the user.
                if (!TextUtils.isEmpty(aliLoginBean.getStr())) {
                    aliLogin(aliLoginBean.getStr());
                }

            }
        });


    }

    /**
     * AuthTask.authV2 blocks until the user finishes authorizing, so it runs on a new thread; the
     * result map is handed to the main thread through handler with code SDK_AUTH_FLAG.
     */
    private void aliLogin(final String authInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(LoginActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                // Marks the message so handler casts obj back to the result map in its
                // SDK_AUTH_FLAG case.
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    // 0：注销状态校验结果  1：请求失败
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Return code "0" opens the next screen; any other code shows the server's
                    // message.
                    if (baseBean.getReturnCode().equals("0")) {
                        // Request code 2 and the "phoneNum" extra are what onActivityResult and
                        // the next screen rely on.
                        startActivityForResult(new Intent(LoginActivity.this, NextLoginActivity.class).putExtra("phoneNum", phone), 2);
                    } else {
                        ToastUtil.Infotoast(mContext, baseBean.getMessage());
                    }
                    break;
                case 1:
                    ToastUtil.Infotoast(mContext, "服务器不稳定，请稍后再试");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Main-thread handler for worker threads: 0 and 5 drive the popup countdown, CODE_ING and
     * CODE_REPEAT the resend label, SMSDDK_PHONE and SMSDDK_TAOBAO start logins, and SDK_AUTH_FLAG
     * carries the authorization result.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // With TIMEs at 5 the worker loop sends four of these messages, one per
                    // second, showing 4s, 3s, 2s and 1s before message 5 arrives.
                    TIMEs--;
                    tv_content.setText(TIMEs + "s");
                    break;
                case CODE_ING:
                    // Disabled again on every tick, since certifyCode's onSuccess re-enables the
                    // button just before the countdown starts.
                    tvObtainCode.setClickable(false);
                    // With TIME at 59 the worker sends 59 ticks, so the label counts from 58s down
                    // to 0s before CODE_REPEAT arrives.
                    TIME--;
                    tvObtainCode.setText("重新发送" + "(" + TIME + "s)");
                    break;
                case CODE_REPEAT:
                    tvObtainCode.setText("重新发送");
                    tvObtainCode.setClickable(true);
                    // Restores the full count so the next countdown again starts from 59.
                    TIME = 59;
                    break;
                case SMSDDK_PHONE:
                    // Run here so the network requests start from the main thread.
                    unionLoginReq();
                    break;
                case SMSDDK_TAOBAO:
                    taobaoLogin();
                    break;
                case 5:
                    //倒计时结束，自动登录
                    login("0");

                    mPopupWindow.dismiss();

                    break;
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String authCode = authResult.getAuthCode();
                        aliLoginReq(authCode);
                    }


                    break;
                default:
                    break;

            }
        }
    };


    /**
     * True in the first layout state; set false when a third-party login returns "1", and set true
     * again by a back press or back tap.
     */
    private boolean isLoginPage = true;

    /**
     * Exchanges the SDK auth code for a login; it handles "1", "0" and other codes like wxLogin
     * and, on success, also posts HomeToMainEvent.
     */
    private void aliLoginReq(String authCode) {

        HttpUtils.getInstance(mContext).aliLoginReq(authCode, new HomePageCallback(LoginActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string1 = response.body().string();
                loginGoRegister = new Gson().fromJson(string1, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Return code "1" shows the second layout state instead of finishing, so the user
                // stays on this screen.
                if (loginGoRegister.getReturnCode().equals("1")) {
                    isLoginPage = false;
                    ll_title.setVisibility(View.VISIBLE);
                    ll_top_logo.setVisibility(View.GONE);
                    ll_bottom_all.setVisibility(View.GONE);

                } else if (loginGoRegister.getReturnCode().equals("0")) {
                    SharedPreferencesUtils.getInstance(mContext).setIsLogin("true");
                    if("1".equals(loginGoRegister.getData().getOpenid())){
                        SharedPreferencesUtils.getInstance(mContext).setIsLoginTaobao(true);
                    }
                    SharedPreferencesUtils.getInstance(mContext).setLoginToken(loginGoRegister.getData().getToken());
                    SharedPreferencesUtils.getInstance(mContext).setRefreshToken(loginGoRegister.getData().getRefresh_token());
                    SharedPreferencesUtils.getInstance(mContext).setTokenDuration(loginGoRegister.getData().getExpire_duration());
                    SharedPreferencesUtils.getInstance(mContext).setTokenOldTime(TimeUtil.getTime());
                    SharedPreferencesUtils.getInstance(mContext).setIsAnchor(loginGoRegister.getData().getIsNetred());
                    SharedPreferencesUtils.getInstance(mContext).setUserName(loginGoRegister.getData().getNick_name());
                    SharedPreferencesUtils.getInstance(mContext).setUserPhone(loginGoRegister.getData().getMobile());
                    if (SharedPreferencesUtils.getInstance(mContext).getIsTokenOut() == 1) {
                        SharedPreferencesUtils.getInstance(mContext).setIsTokenOut(2);
                    }
                    aCache.remove("avater");
                    aCache.put("avater", loginGoRegister, 86400 * 100);
                    EventBus.getDefault().post(new DataAvaterEvent("avater"));
                    EventBus.getDefault().post(new DataMyEvent("name"));
                    //用户登录成功刷新home页面
                    EventBus.getDefault().post(new HomeToMainEvent("FirEvent"));
                    EventBus.getDefault().post(new FreshEvent());
                    //刷新直播页面
                    EventBus.getDefault().post(new HomeLivingRefreshEvent());
                    LoginBack();
                    upRegistId();
                    imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
                    EventBus.getDefault().post(new DataSynEvent("0"));
                    finish();
                } else {
                    ToastUtil.Infotoast(mContext, loginGoRegister.getMessage());
                }

            }
        });
    }

    /**
     * Exchanges the code delivered by onWxLoginEvent for a login; success saves tokens and
     * profile, posts the refresh events and finishes, while "1" shows the second layout state.
     */
    private void wxLogin(String code) {
        HttpUtils.getInstance(mContext).wxLoginReq(code, new HomePageCallback(LoginActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string1 = response.body().string();
                loginGoRegister = new Gson().fromJson(string1, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (loginGoRegister.getReturnCode().equals("1")) {
                    isLoginPage = false;
                    ll_title.setVisibility(View.VISIBLE);
                    ll_top_logo.setVisibility(View.GONE);
                    ll_bottom_all.setVisibility(View.GONE);

                } else if (loginGoRegister.getReturnCode().equals("0")) {
                    SharedPreferencesUtils.getInstance(mContext).setIsLogin("true");
                    if("1".equals(loginGoRegister.getData().getOpenid())){
                        SharedPreferencesUtils.getInstance(mContext).setIsLoginTaobao(true);
                    }
                    SharedPreferencesUtils.getInstance(mContext).setLoginToken(loginGoRegister.getData().getToken());
                    SharedPreferencesUtils.getInstance(mContext).setRefreshToken(loginGoRegister.getData().getRefresh_token());
                    SharedPreferencesUtils.getInstance(mContext).setTokenDuration(loginGoRegister.getData().getExpire_duration());
                    SharedPreferencesUtils.getInstance(mContext).setTokenOldTime(TimeUtil.getTime());
                    SharedPreferencesUtils.getInstance(mContext).setIsAnchor(loginGoRegister.getData().getIsNetred());
                    SharedPreferencesUtils.getInstance(mContext).setUserName(loginGoRegister.getData().getNick_name());
                    SharedPreferencesUtils.getInstance(mContext).setUserPhone(loginGoRegister.getData().getMobile());
                    if (SharedPreferencesUtils.getInstance(mContext).getIsTokenOut() == 1) {
                        SharedPreferencesUtils.getInstance(mContext).setIsTokenOut(2);
                    }
                    aCache.remove("avater");
                    aCache.put("avater", loginGoRegister, 86400 * 100);
                    EventBus.getDefault().post(new DataAvaterEvent("avater"));
                    EventBus.getDefault().post(new DataMyEvent("name"));
                    //用户登录成功刷新home页面
                    EventBus.getDefault().post(new HomeToMainEvent("FirEvent"));
                    EventBus.getDefault().post(new FreshEvent());
                    //刷新直播页面
                    EventBus.getDefault().post(new HomeLivingRefreshEvent());
                    LoginBack();
                    upRegistId();
                    imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
                    EventBus.getDefault().post(new DataSynEvent("0"));
                    finish();
                } else {
                    ToastUtil.Infotoast(mContext, loginGoRegister.getMessage());
                }

            }
        });


    }

    /**
     * Requests a verification code for the given phone; on return code "0" a worker thread sends
     * one CODE_ING message per second and then CODE_REPEAT, and either way the server message is
     * shown.
     */
    private void certifyCode(String phone) {
        HttpUtils.getInstance(mContext).uploadPhones(phone, new HomePageCallback(LoginActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string1 = response.body().string();
                codeBeanResponse = new Gson().fromJson(string1, CodeBeanResponse.class);
                return codeBeanResponse;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Re-enables the button on failure so the user can try again; no countdown starts.
                tvObtainCode.setClickable(true);
                ToastUtil.normalInfo(mContext, "" + e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                tvObtainCode.setClickable(true);
                if (codeBeanResponse.getReturnCode().equals("0")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The start value is read from TIME once, so the handler's decrements
                            // of TIME do not shorten the loop.
                            for (int i = TIME; i > 0; i--) {
                                handler.sendEmptyMessage(LoginActivity.CODE_ING);

                                if (i <= 0) {
                                    break;
                                }
                                try {
                                    Thread.sleep(1000);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Sent after the last tick, restoring the label, clickability and
                            // TIME.
                            handler.sendEmptyMessage(LoginActivity.CODE_REPEAT);

                        }
                    }).start();
                    ToastUtil.Infotoast(mContext, codeBeanResponse.getMessage() + "");
                } else {
                    ToastUtil.Infotoast(mContext, codeBeanResponse.getMessage() + "");
                }

            }
        });

    }

    /**
     * Logs in with phone and code; return code "1" opens the popup and starts a countdown that
     * ends in login("0"), "0" saves the session and finishes, and any other code shows the server
     * message.
     */
    private void loginByPhone(String phone, String code) {
        HttpUtils.getInstance(mContext).loginByPhone(phone, code, new HomePageCallback(LoginActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string1 = response.body().string();
                loginGoRegister = new Gson().fromJson(string1, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, "" + e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (loginGoRegister.getReturnCode().equals("1")) {

                    // The popup must exist before the worker thread starts, since messages 0 and 5
                    // use tv_content and mPopupWindow.
                    popupWindow();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads TIMEs once at start; with 5 the loop runs for i = 5, 4, 3, 2,
                            // sending four ticks about a second apart, then message 5.
                            for (int i = TIMEs; i > 1; i--) {
                                handler.sendEmptyMessage(0);

                                if (i <= 0) {
                                    break;
                                }
                                try {
                                    Thread.sleep(1000);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            handler.sendEmptyMessage(5);

                        }
                    }).start();

                } else if (loginGoRegister.getReturnCode().equals("0")) {
                    SharedPreferencesUtils.getInstance(mContext).setRefreshToken(loginGoRegister.getData().getRefresh_token());
                    SharedPreferencesUtils.getInstance(mContext).setTokenDuration(loginGoRegister.getData().getExpire_duration());
                    SharedPreferencesUtils.getInstance(mContext).setTokenOldTime(TimeUtil.getTime());
                    SharedPreferencesUtils.getInstance(mContext).setIsAnchor(loginGoRegister.getData().getIsNetred());
                    SharedPreferencesUtils.getInstance(mContext).setUserPhone(loginGoRegister.getData().getMobile());
                    SharedPreferencesUtils.getInstance(mContext).setUserName(loginGoRegister.getData().getNick_name());
                    SharedPreferencesUtils.getInstance(mContext).setIsLogin("true");
                    aCache.remove("avater");
                    aCache.put("avater", loginGoRegister, 86400 * 100);
                    EventBus.getDefault().post(new DataAvaterEvent("avater"));
                    EventBus.getDefault().post(new DataMyEvent("name"));
                    //用户登录成功刷新home页面
                    EventBus.getDefault().post(new HomeToMainEvent("FirEvent"));
                    EventBus.getDefault().post(new FreshEvent());
                    //刷新直播页面
                    EventBus.getDefault().post(new HomeLivingRefreshEvent());
                    LoginBack();
                    upRegistId();
                    imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
                    EventBus.getDefault().post(new DataSynEvent("0"));
                    finish();
                } else {
                    ToastUtil.Infotoast(mContext, loginGoRegister.getMessage());
                }
            }
        });

    }


    private void LoginBack() {
    }

    //软键盘隐藏
    @Override
    public void onBackPressed() {
        //隐藏键盘
        imm.hideSoftInputFromWindow(userPhone.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(certifyCode.getWindowToken(), 0);
        // In the first state it posts DataSynEvent("0") and lets the default back action close the
        // screen; in the second it only switches the containers back and stays.
        if (isLoginPage) {
            EventBus.getDefault().post(new DataSynEvent("0"));
            super.onBackPressed();
        } else {
            isLoginPage = true;
            ll_title.setVisibility(View.GONE);
            ll_top_logo.setVisibility(View.VISIBLE);
            ll_bottom_all.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a full-screen, focusable popup from the login_bg_toast layout anchored to the decor
     * view, and keeps references to its countdown label and start button.
     */
    private void popupWindow() {
        View conentView = getLayoutInflater().inflate(R.layout.login_bg_toast, null);
        mPopupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //展示位置 ：父view
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        llGoStart = (LinearLayout) conentView.findViewById(R.id.ll_go_start);
        // tv_content must be set here before handler message 0 updates it.
        tv_content = (TextView) conentView.findViewById(R.id.tv_time);
        llGoStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting manually logs in with "0" at once and closes the popup.
                login("0");
                mPopupWindow.dismiss();
            }
        });

    }


    /**
     * Delivered on the main thread, so wxLogin and its view updates run there; it fires only while
     * registered between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxLoginEvent(WxRes res) {
        wxLogin(res.getCode());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate so this activity receives WxRes events until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }
}
