/*
 * Shows the cancellation result passed as the "msg" extra and logs the user out as soon as the
 * screen is set up. logout sends the stored imitate token to the logout endpoint. On error it
 * clears the login and imitate tokens and the login flag, then calls logOutTb. On success with
 * return code "0", it saves the returned token and either clears the imitate token and posts
 * refresh events, or clears the login flag and calls logOutTb. logOutTb resets the token timing
 * and anchor preferences, drops the cached avatar, posts refresh and GoHomeEvent events, and sets
 * result 1.
 */
package live.feiyu.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.example.baselib.AllBaseApplication;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import live.feiyu.app.R;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.event.DataAvaterEvent;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.event.FreshEvent;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.event.HomeToMainEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;

/**
 * 账号注销结果页
 */
public class CancelAccountResultActivity extends BaseActivity {

    @BindView(R.id.text_tip)
    TextView text_tip;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;

    private String msg;

    /**
     * Assigned in initWidget before logout is called, because both the success path and logOutTb
     * use it.
     */
    private ACache aCache;
    private LoginGoRegister loginGoRegister;

    /**
     * Also assigned before logout, since logOutTb uses it.
     */
    private SharedPreferencesUtils mPreferencesUtils;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_cancel_account_result_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        aCache = ACache.get(mContext);
        mPreferencesUtils = SharedPreferencesUtils.getInstance(mContext);
        titleName.setText(getString(R.string.title_name_text_0));
        title_back.setVisibility(View.VISIBLE);

        msg = getIntent().getStringExtra("msg");
        text_tip.setText(msg);

        // The logout starts every time initWidget runs, without waiting for any button press.
        logout();
    }


    /**
     * 交互
     */
    @OnClick({R.id.btn_next, R.id.title_back_button})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two cases fall through, so the back button and Next both close the screen.
            case R.id.title_back_button:
            case R.id.btn_next:
                finish();
                break;
        }
    }

    /**
     * 退出登录  清除缓存
     */
    public void logout() {
        HttpUtils.getInstance(this).loginOut(SharedPreferencesUtils.getInstance(this).getImitateToken(), new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                // Kept in a field so that onSuccess can read the parsed return code, token and
                // message.
                loginGoRegister = new Gson().fromJson(string, LoginGoRegister.class);
                return loginGoRegister;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Local login state is cleared even when the request fails, so the device ends up
                // logged out either way.
                AllBaseApplication.getInstance.setImDisconnect();
                SharedPreferencesUtils.getInstance(mContext).setLoginToken("");
                SharedPreferencesUtils.getInstance(mContext).setImitateToken("");
                SharedPreferencesUtils.getInstance(mContext).setIsLogin(null);
                // A toast is shown only when the exception has a message.
                if (e != null && e.getMessage() != null) {
                    ToastUtil.Infotoast(CancelAccountResultActivity.this, e.getMessage());
                }
                logOutTb();
            }

            @Override
            public void onSuccess(Object response, int id) {
                // The return code is compared as the string "0"; any other value only shows the
                // server message, and local state is left as it was.
                if (loginGoRegister.getReturnCode().equals("0")) {
                    AllBaseApplication.getInstance.setImDisconnect();

                    SharedPreferencesUtils.getInstance(mContext).setLoginToken(loginGoRegister.getData().getToken());
                    // A non-empty imitate token selects the branch that clears it and broadcasts
                    // refreshes; an empty one clears the login flag and runs logOutTb.
                    if (!"".equals(SharedPreferencesUtils.getInstance(mContext).getImitateToken())) {
                        SharedPreferencesUtils.getInstance(mContext).setImitateToken("");
                        aCache.remove("avater");
                        EventBus.getDefault().post(new DataAvaterEvent("avater"));
                        EventBus.getDefault().post(new DataMyEvent("name"));
                        EventBus.getDefault().post(new DataSynEvent("0"));
                        EventBus.getDefault().post(new FreshEvent());
                        EventBus.getDefault().post(new HomeLivingRefreshEvent());
                        // CancelAccountNoticeActivity finishes when it receives this event, so the
                        // notice screen leaves the back stack.
                        EventBus.getDefault().post(new GoHomeEvent());
                    } else {
                        SharedPreferencesUtils.getInstance(mContext).setIsLogin(null);
                        logOutTb();
                    }
                } else {
                    ToastUtil.Infotoast(CancelAccountResultActivity.this, loginGoRegister.getMessage());
                }
            }
        });
    }

    public void logOutTb() {
        // Null is written to reset each stored preference.
        mPreferencesUtils.setTokenOldTime(null);
        mPreferencesUtils.setTokenDuration(null);
        mPreferencesUtils.setIsAnchor(null);
        aCache.remove("avater");
        EventBus.getDefault().post(new DataAvaterEvent("avater"));
        EventBus.getDefault().post(new DataSynEvent("0"));
        EventBus.getDefault().post(new HomeToMainEvent("FirEvent"));
        EventBus.getDefault().post(new FreshEvent());
        EventBus.getDefault().post(new HomeLivingRefreshEvent());
        EventBus.getDefault().post(new GoHomeEvent());
        // Result code 1 is set for whichever activity started this one for a result.
        setResult(1);

        overridePendingTransition(R.anim.activity_open, 0);
    }

}
