/*
 * Shows a cancellation notice fetched from the server as HTML, collects a phone number, and
 * submits the cancellation request. initWidget reads cancel_type and cancel_reason from the
 * launching Intent, starts getData, and attaches a watcher that keeps return_mobile in step with
 * the input. Each network callback stores its parsed bean in a field and then posts a code to
 * mHandler. The handler dismisses the loading dialog and then acts on the code: 0 renders the
 * notice, 1 shows an error toast, and 2 opens the result screen with the server message. A
 * GoHomeEvent received through EventBus closes the activity.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;

import live.feiyu.app.R;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ApiCallback;

public class CancelAccountNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.edit_phone_num)
    EditText edit_phone_num;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;

    /**
     * These empty defaults are replaced in initWidget, and getStringExtra returns null when an
     * extra is absent, so cancel_type and cancel_reason can be null when the request is sent.
     */
    private String cancel_type = "";
    private String cancel_reason = "";
    private String return_mobile = "";

    /**
     * Written in parseNetworkResponse before onSuccess posts code 0, so handleMessage reads it
     * only after parsing has finished.
     */
    private BaseBean<String> baseBean;
    private LoadingDialog loadingDialog;
    /**
     * Deserialized as a raw BaseBean; only its message is read, for the result screen.
     */
    private BaseBean resultBaseBean;

    /**
     * Built without an explicit Looper, so it uses the looper of the thread that constructs the
     * activity, and the view updates in handleMessage run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any code ends a request, so the dialog is dismissed before the branch runs.
            loadingDialog.dismiss();
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String data = baseBean.getData();
                    // The two-argument Html.fromHtml exists only from API 24, and older devices
                    // fall back to the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tv_notice.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        tv_notice.setText(Html.fromHtml(data));
                    }
                    break;
                case 1:
                    ToastUtil.Infotoast(mContext, "服务器不稳定，请稍后再试");
                    break;
                case 2:
                    // The server message travels as the "msg" extra, which
                    // CancelAccountResultActivity shows in its tip text.
                    startActivity(new Intent(mContext, CancelAccountResultActivity.class).putExtra("msg", resultBaseBean.getMessage()));
                    break;
            }
        }
    };


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_cancel_account_notice_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The dialog is created once here, reused by getResultData, and dismissed by mHandler.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText("示例账号注销须知");
        title_back.setVisibility(View.VISIBLE);

        cancel_type = getIntent().getStringExtra("cancel_type");
        cancel_reason = getIntent().getStringExtra("cancel_reason");

        edit_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is re-read after every edit, so Next sends the field's current
                // value; for example "  abc " is stored as "abc".
                return_mobile = edit_phone_num.getText().toString().trim();

            }
        });


        // Runs after loadingDialog exists, because the handler dismisses it whichever way the
        // request ends.
        getData();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy, so the bus drops its
        // reference to this activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goHome(GoHomeEvent event) {
        finish();
    }


    /**
     * 数据
     */

    private void getData() {
        HttpUtils.getInstance(mContext).getCancelNotice_V554(new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();

                Type listType = new TypeToken<BaseBean<String>>() {
                }.getType();


                // The TypeToken keeps the generic argument, so the JSON data field is read as a
                // String for the HTML notice.
                baseBean = gson.fromJson(string, listType);
                return baseBean;
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(1);
            }
            @Override
            public void onSuccess(Object response, int id) {
                mHandler.sendEmptyMessage(0);
            }
        });
    }


    /**
     * 交互
     */
    @OnClick({R.id.btn_next, R.id.title_back_button})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_button:
                finish();
                break;
            case R.id.btn_next:
                // A second tap within the fast-click window is ignored, so one tap sends one
                // cancellation request.
                if (ApiCallback.isFastClick()) {
                    return;
                }
                getResultData();
                break;
        }
    }

    private void getResultData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).setCancelMember_V554(cancel_type, cancel_reason, return_mobile, new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();

                Type listType = new TypeToken<BaseBean>() {
                }.getType();
                resultBaseBean = gson.fromJson(string, listType);
                return resultBaseBean;
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                mHandler.sendEmptyMessage(2);

            }
        });
    }
}
