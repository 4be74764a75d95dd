/*
 * Shows the user's bound bank card, or an empty state with an add button, by fetching card data
 * from the server each time the screen resumes. Each request shows the shared loading dialog. Its
 * parse step reads the JSON body with Gson into a field, and its success callback then reads that
 * same field and branches on a return code of "0". Adding a card first checks real-name status and
 * then opens AddCardActivity or RealNameActivity. Unbinding calls the server and then fetches the
 * card again, and changing a card passes the current card id to AddCardActivity.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BankCardBean;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.RealNameBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.mylibrary.util.ApiCallback;
import live.feiyu.mylibrary.util.ObjectUtils;

public class BindCardActivity extends BaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.iv_bank)
    ImageView iv_bank;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.bt_change_card)
    LinearLayout bt_change_card;
    @BindView(R.id.bt_relieve_card)
    LinearLayout bt_relieve_card;
    @BindView(R.id.bt_add_card)
    LinearLayout bt_add_card;
    @BindView(R.id.ll_bank_card)
    FrameLayout ll_bank_card;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_bank_num)
    TextView tv_bank_num;
    @BindView(R.id.rv_card)
    RelativeLayout rv_card;
    @BindView(R.id.tv_empty_bank)
    TextView tv_empty_bank;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_type)
    TextView tv_bank_type;
    /**
     * Latest card response, set in getData's parse step; the change and unbind handlers read its
     * data id, so they depend on a fetch having filled it.
     */
    private BaseBean<BankCardBean> bankCardBean;
    /**
     * Real-name response, written in getRealName's parse step and read in its success callback.
     */
    private BaseBean<RealNameBean> realNameBean;
    /**
     * Raw response of the unbind request; only its return code and message are read.
     */
    private BaseBean baseCallBackBean;
    /**
     * One dialog shared by all three requests; each request shows it and dismisses it on a
     * response or an error.
     */
    private LoadingDialog loadingDialog;
    private String fromTip;
    /**
     * True while tv_notice is hidden. Tracing from the start value of true: the first tap on
     * tv_tip shows the notice and sets false, and the second tap hides it and sets true again.
     */
    private boolean chageTip = true;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_bind_card);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        fromTip = getIntent().getStringExtra("fromTip");
        // Created here, before onResume runs getData, so the dialog exists when the first request
        // calls show.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText("绑定银行卡");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_change_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id of the card currently loaded into bankCardBean, so AddCardActivity
                // knows which card is being replaced.
                startActivity(new Intent(mContext, AddCardActivity.class).putExtra("bank_id", bankCardBean.getData().getId()));
            }
        });
        bt_add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters out rapid repeat taps, so a double tap starts only one
                // real-name request.
                if (!ApiCallback.isFastClick()) {
                    getRealName();
                }
            }
        });
        bt_relieve_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ApiCallback.isFastClick()) {
                    // Guarded the same way, so one tap sends only one unbind request for the
                    // loaded card id.
                    relieveBackCard();
                }
            }
        });
        tv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chageTip) {
                    tv_notice.setVisibility(View.VISIBLE);
                    chageTip = false;
                } else {
                    chageTip = true;
                    tv_notice.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not once in initWidget, refreshes the card after the user
        // returns from AddCardActivity or RealNameActivity.
        getData();
    }

    /**
     * Sends an unbind request for the loaded card's id and, on success, fetches again so the
     * screen redraws in its empty state.
     */
    private void relieveBackCard() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).relieveBackCard(bankCardBean.getData().getId(), new HomePageCallback(BindCardActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The dialog is dismissed as soon as a response arrives, before the body is
                // parsed.
                loadingDialog.dismiss();
                String parseStr = response.body().string();
                Gson gson = new Gson();
                // A raw BaseBean is enough here because the callback reads only the return code
                // and message.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                baseCallBackBean = gson.fromJson(parseStr, type);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(BindCardActivity.this.mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // The success callback reads the field stored by the parse step above rather than
                // its response argument. Code "0" is treated as success; any other code shows the
                // server's message and leaves the card displayed.
                if ("0".equals(baseCallBackBean.getReturnCode())) {
                    getData();
                } else {
                    ToastUtil.normalInfo(BindCardActivity.this.mContext, baseCallBackBean.getMessage());
                }
            }
        });
    }

    /**
     * Asks the server whether the user has completed real-name verification, then routes the
     * add-card tap based on the answer.
     */
    private void getRealName() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getRealName(new HomePageCallback(BindCardActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String parseStr = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<RealNameBean>>() {
                }.getType();
                realNameBean = gson.fromJson(parseStr, type);
                return realNameBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(BindCardActivity.this.mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(realNameBean.getReturnCode())) {
                    // Only a value of 1 opens AddCardActivity. Any other value shows a toast and
                    // opens RealNameActivity instead.
                    if (realNameBean.getData().getIs_real_name() == 1) {
                        startActivity(new Intent(mContext, AddCardActivity.class));
                    } else {
                        ToastUtil.Infotoast(BindCardActivity.this.mContext, "您还未实名，请先实名认证");
                        startActivity(new Intent(mContext, RealNameActivity.class));
                    }
                } else {
                    // A non-"0" code stops the flow here, and neither add screen is opened.
                    ToastUtil.normalInfo(BindCardActivity.this.mContext, realNameBean.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the user's card and switches the screen between its bound and empty layouts.
     */
    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getBackCard(new HomePageCallback(BindCardActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                loadingDialog.dismiss();
                String parseStr = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<BankCardBean>>() {
                }.getType();
                bankCardBean = gson.fromJson(parseStr, type);
                return bankCardBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(BindCardActivity.this.mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(bankCardBean.getReturnCode())) {
                    ll_card.setVisibility(View.VISIBLE);
                    // The server memo is rendered as HTML into the notice text, which tv_tip shows
                    // or hides.
                    tv_notice.setText(Html.fromHtml(bankCardBean.getData().getMemo()));
                    // A non-empty bank_code selects the bound layout. The two branches set the
                    // same buttons, background and card views to opposite visibilities, so either
                    // state fully replaces the other.
                    if (ObjectUtils.isNotEmpty(bankCardBean.getData().getBank_code())) {
                        bt_change_card.setVisibility(View.VISIBLE);
                        bt_relieve_card.setVisibility(View.VISIBLE);
                        bt_add_card.setVisibility(View.GONE);
                        ll_bank_card.setBackgroundResource(R.drawable.shape_shop_red);
                        tv_empty_bank.setVisibility(View.GONE);
                        rv_card.setVisibility(View.VISIBLE);
                        // The bank logo is loaded from the image URL in the response into iv_bank.
                        GlideLoader.GlideOptions(mContext, bankCardBean.getData().getBank_img(), iv_bank);
                        tv_bank_num.setText(bankCardBean.getData().getBank_code());
                        tv_bank_name.setText(bankCardBean.getData().getBank_name());
                        tv_bank_type.setText(bankCardBean.getData().getBank_type());
                    } else {
                        ll_bank_card.setBackgroundResource(R.drawable.shape_gray_10);
                        bt_add_card.setVisibility(View.VISIBLE);
                        bt_change_card.setVisibility(View.GONE);
                        bt_relieve_card.setVisibility(View.GONE);
                        tv_empty_bank.setVisibility(View.VISIBLE);
                        rv_card.setVisibility(View.GONE);
                    }
                } else {
                    // On a non-"0" code every view keeps its previous state and only the server
                    // message is shown.
                    ToastUtil.normalInfo(BindCardActivity.this.mContext, bankCardBean.getMessage());
                }
            }
        });
    }

    /**
     * Only delegates to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
