/*
 * Lets the user add a payout account, either a bank card or an Alipay account, chosen by the
 * "bind_type" intent extra (bank card when the extra is absent). initWidget sets the title, input
 * type, tip and OCR link for that mode, wires the buttons, and then calls getRealName, whose reply
 * decides the input hint. The bind button checks for non-empty input, strips spaces and sends one
 * of three requests: bindBackCard for a new card, changeBackCard when a "bank_id" extra is
 * present, or addMemberAlipayAccount_V540 for Alipay. All three show the shared loadingDialog and
 * store the parsed reply in baseCallBackBean for onSuccess to read; return code "0" closes the
 * screen and any other code shows the server message.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.RealNameBean;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.AddSpaceTextWatcher;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.wxapi.TxAiUtil;
import live.feiyu.app.wxapi.TxyAiInitBean;
import live.feiyu.mylibrary.util.ApiCallback;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * <b>功能描述：<b/>添加支付宝、银行卡账户
 * <p>
 * <b>@packageName：<b/> live.feiyu.app.activity
 */
public class AddCardActivity extends BaseActivity {
    /**
     * Injected by AddCardActivity_ViewBinding from activity_add_card; they are null until binding
     * runs and again after unbind.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.et_card)
    EditText et_card;
    @BindView(R.id.tv_ocr)
    TextView tv_ocr ;
    @BindView(R.id.btn_band)
    Button btn_band;
    @BindView(R.id.tv_bind_tip)
    TextView tv_bind_tip;
    /**
     * Created in initWidget and shared by every request, so it must exist before any request
     * starts.
     */
    private LoadingDialog loadingDialog;
    /**
     * Written by parseNetworkResponse and read by onSuccess in the bind, change and Alipay
     * requests; the two callbacks share the reply through this field instead of through the
     * returned object.
     */
    private BaseBean baseCallBackBean;
    /**
     * Holds the real-name reply in the same way, parsed in one callback and read in the next.
     */
    private BaseBean<RealNameBean> realNameBean;
    /**
     * Card id from the "bank_id" extra, or null; a non-empty value sends the bank-card path to
     * changeBackCard instead of bindBackCard.
     */
    private String bank_id;
    private AddSpaceTextWatcher asEditTexts ;
    /**
     * Mode values compared against bindType; the ALIPAY initial value lasts only until initWidget
     * reads the intent.
     */
    private final int ALIPAY = 1;
    private final int BANKCARD = 2;
    private int bindType = ALIPAY;
    /**
     * Inflates activity_add_card, whose view ids the generated binding looks up.
     */
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_add_card);
    }

    /**
     * Fetches the user's real-name status; the result only changes the hint of the input field.
     */
    private void getRealName() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getRealName(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response,int id) throws Exception {
                // The spinner is dismissed as soon as a body arrives, before parsing, so a bad
                // body does not leave it showing.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the generic type, so Gson builds a RealNameBean
                // for the data field.
                Type type = new TypeToken<BaseBean<RealNameBean>>() {
                }.getType();
                realNameBean = gson.fromJson(string, type);
                return realNameBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext,"网络异常");
            }

            @Override
            public void onSuccess(Object o,int i) {
                // Return code "0" means success; any other code shows the server message and
                // leaves the layout's default hint.
                if ("0".equals(realNameBean.getReturnCode())) {
                    // When is_real_name is 1 the hint includes the real name in #FF4713 through
                    // Html.fromHtml, e.g. "点击输入 <name> 银行卡号码"; any other value gives a hint with
                    // no name.
                    if (realNameBean.getData().getIs_real_name() == 1) {
                        if (bindType==BANKCARD){
                            et_card.setHint(Html.fromHtml("点击输入 <font color=\"#FF4713\">" + realNameBean.getData().getReal_name() + "</font> 银行卡号码"));
                        }else {
                            et_card.setHint(Html.fromHtml("点击输入 <font color=\"#FF4713\">" + realNameBean.getData().getReal_name() + "</font> 支付宝账号"));
                        }
                    } else {
                        if (bindType==BANKCARD){
                            et_card.setHint("点击输入本人银行卡号码");
                        }else {
                            et_card.setHint("点击输入本人支付宝账号");
                        }
                    }
                } else {
                    ToastUtil.normalInfo(mContext,realNameBean.getMessage());
                }
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing extra yields BANKCARD, so bank-card mode is the default when the activity is
        // opened.
        bindType = getIntent().getIntExtra("bind_type",BANKCARD);
        if (bindType==BANKCARD){
           titleName.setText(getString(R.string.title_name_text_6));
           // Bank-card mode accepts digits and shows the OCR link; Alipay mode accepts free text
           // and hides it.
           et_card.setInputType(InputType.TYPE_CLASS_NUMBER);
           tv_bind_tip.setText(getString(R.string.title_name_text_6_0));
           tv_ocr.setVisibility(View.VISIBLE);
        }else {
            titleName.setText(getString(R.string.title_name_text_6_1));
            et_card.setInputType(InputType.TYPE_CLASS_TEXT);
            tv_bind_tip.setText(getString(R.string.title_name_text_6_2));
            tv_ocr.setVisibility(View.GONE);
        }
        bank_id = getIntent().getStringExtra("bank_id");
        // Must be created before getRealName runs at the end of this method, which shows it
        // straight away.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext,"");
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_band.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindType==BANKCARD){
                    // Empty or whitespace-only input only shows a prompt and sends nothing.
                    if (!ObjectUtils.isNotEmpty(et_card.getText().toString().trim())){
                        ToastUtil.Infotoast(mContext, getString(R.string.title_name_text_6_3));
                        return;
                    }
                    // A card request is sent only when ApiCallback.isValid() returns false;
                    // otherwise the tap does nothing.
                    if (!ApiCallback.isValid()){
                        // an existing card id means the card is being replaced
                        if (ObjectUtils.isNotEmpty(bank_id)){
                            changeBackCard();
                        }else {
                            conmmitData();
                        }
                    }
                }else{
                    if (!ObjectUtils.isNotEmpty(et_card.getText().toString().trim())){
                        ToastUtil.Infotoast(mContext, getString(R.string.title_name_text_6_4));
                        return;
                    }
                    // The Alipay path checks neither ApiCallback.isValid() nor bank_id.
                    addMemberAlipayAccount();
                }

            }
        });
        // The watcher inserts spaces in bank-card grouping as the user types, in both modes, which
        // is why every request strips spaces before sending.
        asEditTexts = new AddSpaceTextWatcher(et_card, 48);
        asEditTexts.setSpaceType(AddSpaceTextWatcher.SpaceType.bankCardNumberType);
        tv_ocr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TxyAiInitBean txyAiInitBean = new TxyAiInitBean();
                // Set up for bank-card OCR; a recognised string replaces the field text, which
                // then passes through the space watcher, and a failure changes nothing.
                TxAiUtil txAiUtil = new TxAiUtil(mContext, "bankOcr", new TxAiUtil.OnOcrResult() {
                    @Override
                    public void onOcrSuccess(String s) {
                        et_card.setText(s);
                    }
                    @Override
                    public void onOcrFail() {

                    }
                });
            }
        });
        // Called last so the hint it sets matches the mode configured above.
        getRealName();
    }

    /**
     * Binds a new card with the field text minus all spaces, e.g. "6222 0000 1111" is sent as
     * "622200001111"; on success the screen closes with no message.
     */
    private void conmmitData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).bindBackCard(et_card.getText().toString().replaceAll(" ", ""), new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response,int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                baseCallBackBean = gson.fromJson(string, type);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext,"网络异常");
            }

            @Override
            public void onSuccess(Object o,int i) {
                if ("0".equals(baseCallBackBean.getReturnCode())) {
                    finish();
                }else{
                    ToastUtil.normalInfo(mContext,baseCallBackBean.getMessage());
                }
            }
        });
    }
    /**
     * Adds the Alipay account with spaces removed; unlike the card requests, success shows the
     * server message before finishing.
     */
    private void addMemberAlipayAccount() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).addMemberAlipayAccount_V540(et_card.getText().toString().replaceAll(" ", ""), new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response,int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                baseCallBackBean = gson.fromJson(string, type);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext,"网络异常");
            }

            @Override
            public void onSuccess(Object o,int i) {
                if ("0".equals(baseCallBackBean.getReturnCode())) {
                    ToastUtil.normalInfo(mContext,baseCallBackBean.getMessage());
                    finish();
                }else{
                    ToastUtil.normalInfo(mContext,baseCallBackBean.getMessage());
                }
            }
        });
    }


    /**
     * Replaces the card identified by bank_id with the space-stripped number; reply handling
     * matches conmmitData.
     */
    private void changeBackCard() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).changeBackCard(et_card.getText().toString().replaceAll(" ", ""),bank_id, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response,int id) throws Exception {
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                baseCallBackBean = gson.fromJson(string, type);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(mContext,"网络异常");
            }

            @Override
            public void onSuccess(Object o,int i) {
                if ("0".equals(baseCallBackBean.getReturnCode())) {
                    finish();
                }else{
                    ToastUtil.normalInfo(mContext,baseCallBackBean.getMessage());
                }
            }
        });
    }

    /**
     * Only forwards to the superclass; this screen handles no result of its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
