/*
 * Lets the user change a stored Alipay account string. The screen can be opened with a "userpay"
 * extra, which prefills the input. The submit button sends the typed text through
 * HttpUtils.editInfoUrl under the field key "alipay_account_no". The reply body is parsed with
 * Gson into the shared edRes field, which the success handler then checks. A "0" return code hides
 * the keyboard, posts DataSynEvent("phone") on EventBus and closes the screen; any other code
 * shows the server message.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.EditRes;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;

public class UpdatePayActivity extends BaseActivity {

    private Button btn_change;
    private LinearLayout llBack;
    private EditText et_input;
    private InputMethodManager imm;
    private EditRes edRes;
    /**
     * Holds the incoming extra at first, then is overwritten with the typed text on each button
     * press.
     */
    private String userpay;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_update_pay);
        setImmerseLayout(this, findViewById(R.id.root));
        Intent intent = getIntent();
        userpay = intent.getStringExtra("userpay");

    }

    @Override
    public void initWidget() {
        super.initWidget();
        btn_change = findViewById(R.id.btn_change);
        btn_change.setOnClickListener(this);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imm is assigned only at the end of initWidget; this listener reads it when the
                // user taps, not when the listener is registered.
                imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0); //隐藏键盘
                finish();
            }
        });

        et_input = findViewById(R.id.user_pay);
        if (userpay!=null){
            // A null extra skips this, so the field keeps whatever the layout gives it.
            et_input.setText(""+userpay);
        }

        imm = (InputMethodManager)    getSystemService(this.INPUT_METHOD_SERVICE);  //弹出键盘
        imm.showSoftInput(et_input, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {

            case R.id.btn_change:

                userpay = et_input.getText().toString();
                // Only an exactly empty string is rejected; input made only of spaces is still
                // sent to the server.
                if (userpay == null||userpay.equals("")) {
                    ToastUtil.normalInfo(mContext, "请输入的支付宝账号");
                    return;
                }
                changePay("alipay_account_no",userpay);

                break;
        }
    }



    /**
     * 确认修改支付宝账号
     */
    private void changePay(String type,String value){
        // The third argument is empty because this field is sent without a verification code.
        HttpUtils.getInstance(mContext).editInfoUrl(type,value, "", new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                // Stored in a field because onSuccess below reads edRes instead of its own
                // argument.
                edRes = new Gson().fromJson(string, EditRes.class);
                return edRes;
            }

            @Override
            public void onSuccess(Object o, int i) {
                if(edRes.getReturnCode().equals("0")){
                    imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0); //隐藏键盘
                    EventBus.getDefault().post(new DataSynEvent("phone"));
                    finish();
                }else {
                    // The screen stays open with the input intact, so the user can correct it and
                    // press again.
                    ToastUtil.normalInfo(mContext,edRes.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Network or parsing failures show a fixed message instead of the exception text,
                // and the screen stays open.
                ToastUtil.normalInfo(mContext, "修改失败，请稍后重试");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();


        // Moves the shared token flag from state 2 to 3 on every resume and leaves every other
        // value untouched.
        if(SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
    }
}
