/*
 * Changes the bound mobile number in two steps. Tapping the code link with an 11-character number
 * opens a confirm dialog. Confirming requests an SMS code and starts a background thread that
 * posts a message each second to the main-thread handler, which counts the TIME field down on the
 * link and then resets it. The submit button sends the number and a 6-character code through
 * editInfoUrl under the key "mobile". A "0" reply hides the keyboard, posts DataSynEvent("phone")
 * and closes the screen. The text watchers only restyle the link and button; they never enable or
 * disable them.
 */
package live.feiyu.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import live.feiyu.app.bean.EditRes;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;

public class UpdatePhoneActivity extends BaseActivity {

    private Button btnLogin;
    private LinearLayout llBack;
    private TextView tvObtainCode;
    private EditText userPhone,certifyCode;
    private InputMethodManager imm;
    private String phone;
    private EditRes edRes;
    private String userphone;

    /**
     * Written by the parse step of sendPhoneCode and read in its onSuccess.
     */
    private CodeBeanResponse codeBeanResponse;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_update_phone);
        setImmerseLayout(this, findViewById(R.id.root));
        Intent intent = getIntent();
        userphone = intent.getStringExtra("userphone");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are hidden because either one may hold focus when the user leaves.
                imm.hideSoftInputFromWindow(userPhone.getWindowToken(),0); //隐藏键盘
                imm.hideSoftInputFromWindow(certifyCode.getWindowToken(),0); //隐藏键盘
                finish();
            }
        });

        userPhone = (EditText)findViewById(R.id.user_phone);
        certifyCode = (EditText)findViewById(R.id.et_code);
        tvObtainCode = (TextView)findViewById(R.id.tv_obtain_code);
        tvObtainCode.setOnClickListener(this);
        btnLogin = (Button)findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);

        userPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any length other than 11 shows the link in the same red with a 0x90 alpha
                // prefix; exactly 11 shows it fully opaque.
                if (s.length() != 11){
                    tvObtainCode.setTextColor(Color.parseColor("#90c21c37"));
                }else {
                    tvObtainCode.setTextColor(Color.parseColor("#c21c37"));
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        certifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button background changes only while the number has 11 characters. For
                // example, code "12345" gives btn_bind and "123456" gives btn_binds. If the number
                // is edited afterwards, the button keeps its last background.
                if (userPhone.getText().length() == 11 ) {
                    if ( s.length()>=6 ){
                        btnLogin.setBackgroundResource(R.drawable.btn_binds);
                    }else {
                        btnLogin.setBackgroundResource(R.drawable.btn_bind);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imm = (InputMethodManager)    getSystemService(this.INPUT_METHOD_SERVICE);  //弹出键盘
        imm.showSoftInput(userPhone, InputMethodManager.SHOW_FORCED);
        // A second request targets the code field, so the keyboard is asked for on both inputs.
        imm.showSoftInput(certifyCode, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Serves as both the countdown start and the seconds left; the handler decrements it, resets
     * it to 59, and sendPhoneCode compares it with 59.
     */
    private int TIME = 59;
    /**
     * These constants match the literal 1 and 2 cases in the handler below.
     */
    private static final int CODE_ING = 1;
    private static final int CODE_REPEAT = 2;
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {

            case R.id.btn_login:

                phone = userPhone.getText().toString();

                String phoneCode = certifyCode.getText().toString();


                // No length check here, unlike the code link; the server decides whether the
                // number is valid.
                if (phone == null || phone.equals("")) {
                    ToastUtil.normalInfo(mContext, "请输入的手机号");
                    return;
                }

                // The code must be exactly 6 characters, so "12345" or "1234567" is rejected
                // before any request is made.
                if (phoneCode.equals("") || phoneCode.length() != 6) {
                    ToastUtil.normalInfo(mContext, "请输入正确的验证码");
                    return;
                }

                changePhone("mobile",phone,phoneCode);

                break;
            case R.id.tv_obtain_code:
                final String phoneNumber = userPhone.getText().toString();
                AppUtils.isMobile(phoneNumber);

                // Only the length is checked here, so any 11 characters open the dialog.
                if (phoneNumber.length() == 11){
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("发送短信")
                            .setMessage("我们将把验证码发送到以下号码:\n"+"+86:"+phoneNumber)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Disabled before the request goes out, so a second tap cannot
                                    // start a parallel countdown.
                                    tvObtainCode.setClickable(false);
                                    ToastUtil.normalInfo(mContext,"验证码已发送");
                                    sendPhoneCode(phoneNumber);
                                    // 倒计时，每秒刷新一次按钮文字
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The bound is read once from TIME = 59, so there are
                                            // 59 ticks. The handler pre-decrements, so the labels
                                            // run from "58s" down to "0s", followed by a single
                                            // CODE_REPEAT.
                                            for (int i = TIME; i > 0; i--) {
                                                handler.sendEmptyMessage(CODE_ING);
                                                if (i <= 0) {
                                                    break;
                                                }
                                                try {
                                                    // Sleeping after each post spaces the label updates
                                                    // about a second apart, about 59 seconds in total.
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException e) {
                                                    // An interrupt only logs the exception and goes on
                                                    // with the next tick, so the countdown still
                                                    // finishes.
                                                    e.printStackTrace();
                                                }
                                            }
                                            handler.sendEmptyMessage(CODE_REPEAT);
                                        }
                                    }).start();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create();

                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorApp));
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                }else {
                    ToastUtil.normalInfo(mContext,"请输入正确的手机号");
                }


                break;
        }
    }


    /**
     * Created on the main thread with no Looper argument, so messages from the countdown thread
     * run on the UI thread, where views can be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // Disabled again on every tick, so the link stays off until the countdown
                    // ends.
                    tvObtainCode.setClickable(false);
                    tvObtainCode.setText("重新发送(" + (--TIME) + "s)");

                    break;
                case 2:
                    tvObtainCode.setText("重新发送");
                    tvObtainCode.setClickable(true);
                    // Resetting lets the next countdown start from 59 again, and lets the TIME ==
                    // 59 check in sendPhoneCode treat the countdown as finished.
                    TIME = 59;
                    break;
                default:
                    break;
            }
        }
    };


    private void changePhone(String type,String value,String phoneCode){
        // The SMS code goes as the third argument, where the Alipay screen passes an empty string.
        HttpUtils.getInstance(mContext).editInfoUrl(type,value, phoneCode, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                edRes = new Gson().fromJson(string, EditRes.class);
                return edRes;
            }

            @Override
            public void onSuccess(Object o, int i) {
                if(edRes.getReturnCode().equals("0")){
                    imm.hideSoftInputFromWindow(userPhone.getWindowToken(),0); //隐藏键盘
                    imm.hideSoftInputFromWindow(certifyCode.getWindowToken(),0); //隐藏键盘
                    EventBus.getDefault().post(new DataSynEvent("phone"));
                    finish();
                }else {
                    ToastUtil.normalInfo(mContext,edRes.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // String concatenation turns a null exception message into the text "null", so a
                // toast is still shown.
                ToastUtil.normalInfo(mContext,""+e.getMessage());
            }
        });
    }


    private void sendPhoneCode(final String phone){
        HttpUtils.getInstance(mContext).sendPhoneCode(phone,new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                String string = response.body().string();
                // The parse step stores the reply here, and onSuccess reads this field.
                codeBeanResponse = new Gson().fromJson(string, CodeBeanResponse.class);
                return codeBeanResponse;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.normalInfo(mContext,""+e.getMessage());
            }

            @Override
            public void onSuccess(Object o, int i) {
                // Re-enabled on any server reply, even a non-zero code, only when no countdown
                // is running.
                tvObtainCode.setClickable(TIME == 59);
                // Putting the constant first means a reply with no return code counts as a failure
                // without throwing. On success nothing is shown, because the "sent" toast already
                // appeared on confirm.
                if (!"0".equals(codeBeanResponse.getReturnCode())){
                    ToastUtil.normalInfo(mContext,""+codeBeanResponse.getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same token-flag step as the Alipay screen: state 2 becomes 3 on each resume.
        if(SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
    }
}
