/*
 * Collects a real name and an ID card number, submits them through HttpUtils, and on a successful
 * return code routes the user onward according to the fromTip extra read at startup. initWidget
 * wires the title bar, the help popup and the submit button. The button checks both fields and
 * drops repeat taps before conmmitData starts the request. The request callback parses the body
 * into baseCallBackBean in parseNetworkResponse, and onSuccess then reads that shared field, so
 * the parse must run first for the return code to be seen.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.lang.reflect.Type;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ApiCallback;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * 实名认证
 */

public class RealNameActivity extends BaseActivity {
    @BindView(R.id.et_card)
    EditText et_card;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_no_card)
    TextView tv_no_card;
    @BindView(R.id.btn_band)
    Button btn_band;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    private BaseBean baseCallBackBean;
    private LoadingDialog loadingDialog;
    /**
     * Origin marker from the launching intent; initWidget turns a missing value into an empty
     * string so the equals checks in onSuccess never see null, and any unmatched value just closes
     * the screen.
     */
    private String fromTip;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_real_name);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        fromTip = getIntent().getStringExtra("fromTip");
        if (TextUtils.isEmpty(fromTip)) {
            fromTip = "";
        }

        // Created once here and reused for every submission; conmmitData shows it and both the
        // parse and error paths dismiss it.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText(getString(R.string.activity_edit_text_6));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_no_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm listener is empty, so confirming only closes the popup and changes
                // no state.
                new XPopup.Builder(mContext).b(false)
                        .a(getString(R.string.popup_interval_price_text_0),
                                getString(R.string.title_name_text_27), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                })
                        .b(getString(R.string.pop_bind_process_text_3))
                        .a(R.layout.pop_commen_notice)
                        .show();
            }
        });

        btn_band.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name is checked before card, so with both empty only the name prompt appears;
                // neither value is validated beyond being non-empty.
                if (ObjectUtils.isNotEmpty((Object)et_name.getText().toString())){
                    if (ObjectUtils.isNotEmpty(et_card.getText().toString())){
                        // A tap that isFastClick flags is silently dropped, so a double tap does
                        // not send two requests.
                        if (!ApiCallback.isFastClick()) {
                            conmmitData();
                        }
                    } else {
                        ToastUtil.Infotoast(mContext, "请输入身份证号码");
                    }
                } else {
                    ToastUtil.Infotoast(mContext, "请输入真实姓名");
                }

            }
        });
    }

    private void conmmitData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).conmmitRealName(et_name.getText().toString(), et_card.getText().toString(), new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissed before the body is read, so the dialog closes even if reading or
                // parsing throws.
                loadingDialog.dismiss();
                String jsonStr = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                // Kept in the field rather than only returned, because onSuccess reads
                // baseCallBackBean instead of its response argument.
                baseCallBackBean = gson.fromJson(jsonStr, type);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.Infotoast(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Return code "0" means success; for example fromTip "bindAlipay" opens
                // AddCardActivity with bind_type 1 and closes this screen, while any other code
                // shows the server's message and leaves the screen open.
                if ("0".equals(baseCallBackBean.getReturnCode())) {
                    if ("bindBankCard".equals(fromTip)) {
                        //绑卡
                        startActivity(new Intent(mContext, AddCardActivity.class).putExtra("bind_type", 2));
                        finish();
                    } else if ("bindAlipay".equals(fromTip)) {
                        //绑支付宝
                        startActivity(new Intent(mContext, AddCardActivity.class).putExtra("bind_type", 1));
                        finish();
                    } else if ("onShelf".equals(fromTip)) {
                        // -1 is Activity.RESULT_OK, telling a caller that started this screen for
                        // a result that verification succeeded.
                        setResult(-1);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    ToastUtil.Infotoast(mContext, baseCallBackBean.getMessage());
                }


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
