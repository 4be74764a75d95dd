/*
 * Logs in by mobile number alone: a non-empty number is sent to the server. On success, the
 * returned token replaces the stored login token, and the previous token is kept under a separate
 * key. Other screens are notified through EventBus before this screen closes. parseNetworkResponse
 * fills loginBean, which onSuccess then reads, so the two callbacks share that field.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.event.DataAvaterEvent;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;

/**
 * 模拟登录
 */

public class ImitateLoginActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.btn_login)
    Button btn_login;
    private InputMethodManager imm;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_imitate_login);
        setImmerseLayout(this, findViewById(R.id.root));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        btn_login.setOnClickListener(this);
        llBack.setOnClickListener(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_login: {
                // Only an exactly empty field is skipped; spaces are not trimmed and are sent as
                // typed.
                if(!"".equals(et_mobile.getText().toString())){
                    toLogin(et_mobile.getText().toString());
                }
                break;
            }
            case R.id.ll_back: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored token-out flag is 2 on resume, it is moved to 3; other values are left
        // alone.
        if(SharedPreferencesUtils.getInstance(this).getIsTokenOut()==2){
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
    }


    /**
     * Written by parseNetworkResponse and read by onSuccess of the same request.
     */
    private LoginGoRegister loginBean;

    private void toLogin(final String mobile) {
        HttpUtils.getInstance(mContext).imitateLogin(mobile,new HomePageCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures show the exception's message.
                ToastUtil.normalInfo(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object response, int id) {
            //登录成功
                if(loginBean.getReturnCode().equals("0")){
                    // The current login token is copied to the imitate slot before it is
                    // overwritten, so it is still available afterwards; swapping these two lines
                    // would store the new token in both places.
                    SharedPreferencesUtils.getInstance(mContext).setImitateToken(SharedPreferencesUtils.getInstance(mContext).getLoginToken());
                    SharedPreferencesUtils.getInstance(mContext).setLoginToken(loginBean.getData().getToken());
                    // The events go to the default EventBus and reach whichever subscribers have
                    // registered for each event type.
                    EventBus.getDefault().post(new DataAvaterEvent("avater"));
                    EventBus.getDefault().post(new DataMyEvent("name"));
                    EventBus.getDefault().post(new DataSynEvent("wealfare"));
                    EventBus.getDefault().post(new FreshEvent());
                    EventBus.getDefault().post(new HomeLivingRefreshEvent());
                    finish();
                }else{
                    // Any return code other than "0" keeps the screen open and shows the server's
                    // message.
                    ToastUtil.normalInfo(ImitateLoginActivity.this,loginBean.getMessage());
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                //登录接口返回
                String json = response.body().string();
                Gson gson = new Gson();
                loginBean = gson.fromJson(json, LoginGoRegister.class);
                return loginBean;
            }
        });
    }
}
