/*
 * Lets the user propose a lower price for the fast-recovery listing named by the mp_id intent
 * extra, and shows what the seller would receive at that price. At start, getProductApplyInfo_V530
 * loads the item, and its success posts message 0 to the handler, which runs updateUI to fill the
 * current-price views and seed the price input. Each time the soft keyboard hides, adjustPrice
 * checks the typed price against the item's bounds locally, then asks the server to recompute
 * commission and settlement; countInputCommissionByServer writes that result into the second set
 * of views. Tapping tv_btn_reduce submits the input text, and on success a BillListReFreshEvent is
 * posted and the screen closes.
 */
package live.feiyu.app.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.FastRecoveryBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.ForsaleLookPriceBean.ServiceMoneyDetail;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SoftKeyBoardListener;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CustomAttachPopup;
import live.feiyu.app.view.LoadingDialog;

/**
 * 快速回收降价
 */
public class FastReduceActivity extends BaseActivity {
    @BindView(R.id.tv_btn_reduce)
    TextView tv_btn_reduce;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;


    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.iv_process)
    ImageView iv_process;

    @BindView(R.id.root_view)
    FrameLayout root_view;

    @BindView(R.id.tv_shop_title)
    TextView tv_shop_title;
    @BindView(R.id.tv_shop_time)
    TextView tv_shop_time;
    @BindView(R.id.tv_shop_num)
    TextView tv_shop_num;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_fixed_price)
    TextView tv_fixed_price;
    /**
     * Views without a 2 suffix show the values loaded by updateUI; views ending in 2, and the
     * count views inside ll_count_container, show the figures for the price the user entered.
     */
    @BindView(R.id.tv_make_up)
    TextView tv_make_up;
    @BindView(R.id.ll_make_up)
    LinearLayout ll_make_up;
    @BindView(R.id.ll_make_up2)
    LinearLayout ll_make_up2;
    @BindView(R.id.tv_make_up2)
    TextView tv_make_up2;
    @BindView(R.id.text_service_money)
    TextView text_service_money;
    @BindView(R.id.text_service_money2)
    TextView text_service_money2;
    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.tv_desc_tip)
    TextView tv_desc_tip;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_cost_count)
    TextView tv_cost_count;
    @BindView(R.id.text_storage_price)
    TextView text_storage_price;
    @BindView(R.id.text_storage_price2)
    TextView text_storage_price2;
    @BindView(R.id.tv_commission_count)
    TextView tv_commission_count;
    @BindView(R.id.tv_real_price_count)
    TextView tv_real_price_count;
    /**
     * Starts hidden, is shown by updateUI when the stored apply price is above zero or by
     * adjustPrice, and no code here hides it again.
     */
    @BindView(R.id.ll_count_container)
    LinearLayout ll_count_container;
    /**
     * Shows the item's high_desc or low_desc text when the entered price is outside the bounds,
     * and is hidden otherwise.
     */
    @BindView(R.id.tv_input_tip)
    TextView tv_input_tip;
    @BindView(R.id.tv_commission_title)
    TextView tv_commission_title;
    @BindView(R.id.tv_commission_count_title)
    TextView tv_commission_count_title;

    /**
     * Integer bounds truncated from the server's decimal strings in updateUI; countPrice compares
     * the input against them.
     */
    private int lowPrice, highPrice;
    /**
     * Commission from the last local calculation in countInputCommission, either a percentage of
     * the price or the server's fixed profit value.
     */
    private double commission;
    /**
     * Parsed from service_money in updateUI, with an empty string read as 0, and subtracted in the
     * local net price calculation.
     */
    private double serviceMoney;

    private LoadingDialog loadingDialog;

    /**
     * inputStr mirrors the current text of et_price through the text watcher; mp_id identifies the
     * item in all three requests.
     */
    private String inputStr, mp_id;
    /**
     * When this extra is "3", updateUI runs adjustPrice straight after loading so the server
     * figures for the stored price show without any keyboard interaction.
     */
    private String page_type;
    /**
     * Current sale price truncated to an int; half of it, by integer division, is the floor that
     * countPrice forces into the input.
     */
    private int salePrice;

    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int i) {

        }

        @Override
        public void keyBoardHide(int i) {
            // Hiding the keyboard is the only user-driven trigger for validation and the server
            // recalculation; typing alone only updates inputStr.
            adjustPrice();
        }
    };

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_fast_reduce_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Used only around the submit request: shown in commitApplyPrice_V530 and dismissed in its
        // parse or error callback.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        mp_id = getIntent().getStringExtra("mp_id");
        page_type = getIntent().getStringExtra("page_type");
        titleName.setText("我要降价");
        title_back.setVisibility(View.VISIBLE);

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs when code calls et_price.setText, so values written by
                // countInputCommission or countPrice reach inputStr too.
                inputStr = et_price.getText().toString();

            }
        });


        // Registers the listener above so that adjustPrice runs whenever the soft keyboard closes.
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);

    }


    /**
     * Local check first, server request second: countPrice may rewrite et_price before the request
     * reads it, so the server always gets the clamped value.
     */
    private void adjustPrice() {
        if (ll_count_container.getVisibility() == View.GONE) {
            ll_count_container.setVisibility(View.VISIBLE);
        }
        // An empty input counts as 0, which is below any positive lowPrice and therefore gets
        // clamped by countPrice.
        int intPrice = Integer.parseInt(TextUtils.isEmpty(inputStr) ? "0" : inputStr);
        countPrice(intPrice);

        getProductPriceByUserInput_V530();
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the item data; nothing on screen is filled until that response succeeds and
        // updateUI runs.
        getProductApplyInfo_V530();

    }

    /**
     * Runs updateUI through a Handler created with the activity rather than inside the network
     * callback; only what equals 0 has an action.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:

                    updateUI();

                    break;
            }

        }
    };
    /**
     * Stays null until updateUI runs; countPrice skips all validation while it is null.
     */
    private FastRecoveryBean.ChildItemBean childItemBean = null;
    private FastRecoveryBean recoveryBean;
    private BaseBean baseBean;

    /**
     * Must run after recoveryBean has been filled by the info request. Order matters inside: type
     * and serviceMoney are set before countInputCommission reads them.
     */
    private void updateUI() {

        // Clearing before addAll keeps a repeated load from duplicating the service fee lines
        // shown in the popup.
        serviceMoneyDetailList.clear();
        serviceMoneyDetailList.addAll(recoveryBean.getService_money_detail());

        childItemBean = recoveryBean.getItem();

        // Decimal strings are truncated, not rounded: a low_price of "599.9" gives a lowPrice of
        // 599.
        lowPrice = (int) Double.valueOf(childItemBean.getLow_price()).doubleValue();
        highPrice = (int) Double.valueOf(childItemBean.getHigh_price()).doubleValue();

        String make_up_price = childItemBean.getMake_up_price();

        // The make-up row is shown only for a non-empty value other than "0"; "0.00" would still
        // show as +¥0.00.
        if (!TextUtils.isEmpty(make_up_price) && !make_up_price.equals("0")) {
            ll_make_up.setVisibility(View.VISIBLE);
            tv_make_up.setText("+¥" + make_up_price);
        } else {
            ll_make_up.setVisibility(View.GONE);
        }


        GlideLoader.AdGlide(mContext, childItemBean.getProcess_image(), iv_process);


        GlideLoader.AdGlide(mContext, recoveryBean.getCover_image(), iv_shop);

        tv_shop_title.setText(recoveryBean.getTitle());

        tv_shop_time.setText("上架时间：" + recoveryBean.getOn_the_shelf_time());
        tv_shop_num.setText("排期次数 " + recoveryBean.getSchedule_count());

        tv_fixed_price.setText("¥" + childItemBean.getFix_price());

        salePrice = (int) Double.valueOf(childItemBean.getSale_price()).doubleValue();

        tv_price.setText("商品售价：¥" + salePrice);

        // Commission type 1 means a percentage: the title shows commission_val with a % sign, and
        // countInputCommission multiplies by it. Any other value uses the fixed profit figure.
        type = Integer.parseInt(childItemBean.getCommission_type());
        if (type == 1) {
            tv_commission_title.setText("佣金（" + childItemBean.getCommission_val() + "%）");

            tv_commission_count_title.setText("佣金（" + childItemBean.getCommission_val() + "%）");

        } else {
            tv_commission_title.setText("佣金");
            tv_commission_count_title.setText("佣金");
        }

        String service_money = childItemBean.getService_money();

        // An empty fee is shown as -¥0 and parsed as 0 instead of failing in Double.valueOf.
        service_money = TextUtils.isEmpty(service_money) ? "0" : service_money;

        text_service_money.setText("-¥" + service_money);
        serviceMoney = Double.valueOf(service_money);

        String finally_storage_price = childItemBean.getFinally_storage_price();

        finally_storage_price = TextUtils.isEmpty(finally_storage_price) ? "0" : finally_storage_price;

        text_storage_price.setText("-¥" + finally_storage_price);


        tv_real_price.setText("¥" + childItemBean.getSettlement_price());

        tv_commission.setText("-¥" + childItemBean.getProfit());

        // The price already applied for; when above zero it is written into the input and the
        // count container is shown.
        double initPrice = Double.valueOf(childItemBean.getApply_price());

        countInputCommission(initPrice);

        if (!TextUtils.isEmpty(childItemBean.getDesc())) {
            tv_desc_tip.setText(childItemBean.getDesc());
            tv_desc_tip.setVisibility(View.VISIBLE);
        }

        if (initPrice > 0) {
            ll_count_container.setVisibility(View.VISIBLE);
        }

        // For page_type "3", runs validation and the server recalculation on the seeded price at
        // once.
        if (page_type.equals("3")) {
            adjustPrice();
        }

    }

    /**
     * @param initPrice 初始化
     */
    private void countInputCommission(double initPrice) {
        // Only positive prices fill the input and compute figures; zero or below shows ¥0 as the
        // net price and, for a percentage commission, ¥0 as the commission.
        if (initPrice > 0) {
            // The integer part goes into the input (500.8 becomes "500"), and setText also updates
            // inputStr through the watcher.
            et_price.setText("" + (int) initPrice);
            et_price.setSelection(et_price.length());

            if (type == 1) {
                // Example: commission_val "10" and price 500 give 10 / 100 * 500 = 50.0, shown as
                // -¥50.0.
                commission = Double.valueOf(childItemBean.getCommission_val()) / 100 * initPrice;
                tv_commission_count.setText("-¥" + commission);
            } else {
                commission = Double.valueOf(childItemBean.getProfit());
                tv_commission_count.setText("-¥" + commission);
            }

            // Storage price is not part of this local figure: price 500, commission 50.0 and
            // service fee 20 give ¥430.0. The server result later replaces this text.
            double realPrice = initPrice - commission - serviceMoney;

            tv_real_price_count.setText("¥" + realPrice);
        } else {
            if (type == 1) {
                tv_commission_count.setText("¥0");
            } else {
                tv_commission_count.setText("-¥" + childItemBean.getProfit());
            }

            tv_real_price_count.setText("¥0");
        }


    }

    private int type;

    /**
     * Outside the bounds, the input turns to colorApp and the tip shows; inside the bounds, it
     * turns to colorBlackf3 and the tip hides.
     */
    private void countPrice(int intPrice) {
        if (childItemBean != null) {
            // Example with lowPrice 600, highPrice 900 and salePrice 1000: an input of 300 is
            // below 600 and below 500, so it becomes 500; 950 gets the over-range tip, and 700
            // passes.
            if (intPrice < lowPrice) {
                inputColorIsBlack(false);
                tv_input_tip.setVisibility(View.VISIBLE);
                tv_input_tip.setText(childItemBean.getHigh_desc());

                // Integer division rounds down: a salePrice of 999 forces 499. The clamped value
                // can still be below lowPrice, so the tip stays visible.
                if (intPrice < salePrice / 2) {
                    et_price.setText(salePrice / 2 + "");
                    et_price.setSelection(et_price.length());
                }
            } else if (intPrice > highPrice) {
                inputColorIsBlack(false);
                tv_input_tip.setVisibility(View.VISIBLE);
                tv_input_tip.setText(childItemBean.getLow_desc());
            } else {
                inputColorIsBlack(true);
                tv_input_tip.setVisibility(View.GONE);
                tv_input_tip.setText("");
            }
        }


    }

    /**
     * true gives colorBlackf3 for an in-range price and false gives colorApp for an out-of-range
     * one; both the text and hint colors change.
     */
    private void inputColorIsBlack(boolean result) {
        if (result) {
            et_price.setTextColor(getResources().getColor(R.color.colorBlackf3));
            et_price.setHintTextColor(getResources().getColor(R.color.colorBlackf3));
        } else {
            et_price.setTextColor(getResources().getColor(R.color.colorApp));
            et_price.setHintTextColor(getResources().getColor(R.color.colorApp));
        }
    }

    @Override
    @OnClick({R.id.tv_btn_reduce, R.id.title_back_button, R.id.tv_pop_profit, R.id.tv_pop_profit_edit,
            R.id.tv_pop_channel, R.id.tv_pop_channel2,
            R.id.text_service_title, R.id.text_service_title2,
            R.id.text_storage_title, R.id.text_storage_title2})
    public void onClick(View view) {
        // Each pair of ids opens the same tip. The tip popups do nothing until the item data has
        // loaded and the matching tip text is non-empty.
        switch (view.getId()) {
            case R.id.tv_pop_channel:
            case R.id.tv_pop_channel2:
                if (recoveryBean != null && !TextUtils.isEmpty(recoveryBean.getMake_up_price_tip())) {
                    popupTip(view, recoveryBean.getMake_up_price_tip());
                }

                break;
            case R.id.tv_pop_profit:
            case R.id.tv_pop_profit_edit:
                if (recoveryBean != null && !TextUtils.isEmpty(recoveryBean.getProfit_price_tip())) {
                    popupTip(view, recoveryBean.getProfit_price_tip());
                }

                break;
            case R.id.text_service_title:
            case R.id.text_service_title2:
                // Builds an HTML string with one <br> line for each fee: title, struck-through
                // original amount, a non-breaking space, then the current amount.
                if (serviceMoneyDetailList != null && serviceMoneyDetailList.size() > 0) {

                    String tip = "综合服务费包含以下服务费用";
                    for (ServiceMoneyDetail data : serviceMoneyDetailList) {
                        // A full-width colon is added only when the title has no ASCII ':' of its
                        // own, so titles never end up with two separators.
                        if (!TextUtils.isEmpty(data.getTitle()) && data.getTitle().contains(":")) {
                            tip += ("<br>" + data.getTitle() + "<span style=\"text-decoration: line-through\">"
                                    + data.getOri_money()
                                    + "</span><span>&nbsp</span>" + data.getMoney());
                        } else {
                            tip += ("<br>" + data.getTitle() + "：<span style=\"text-decoration: line-through\">"
                                    + data.getOri_money()
                                    + "</span><span>&nbsp</span>" + data.getMoney());
                        }

                    }

                    // The three-argument overload passes true as priceDetail to CustomAttachPopup,
                    // unlike the plain tip popups.
                    popupTip(view, tip, true);
                }

                break;

            case R.id.text_storage_title:
            case R.id.text_storage_title2:
                if (recoveryBean != null && !TextUtils.isEmpty(recoveryBean.getStorage_title())) {
                    popupTip(view, recoveryBean.getStorage_title());
                }

                break;

            case R.id.title_back_button:
                finish();
                break;
            case R.id.tv_btn_reduce:
                // Submits whatever text is in et_price; this path runs no local range check or
                // clamp.
                commitApplyPrice_V530();

                break;

        }
    }

    /**
     * Shows a CustomAttachPopup with the given text, built by XPopup with the clicked view.
     */
    private void popupTip(View view, String content) {
        new XPopup.Builder(this)
                .d(false)
                .a(view)
                .asCustom(new CustomAttachPopup(this, content))
                .show();
    }

    private void popupTip(View view, String content, boolean priceDetail) {
        new XPopup.Builder(this)
                .d(false)
                .a(view)
                .asCustom(new CustomAttachPopup(this, content, priceDetail))
                .show();
    }

    /**
     * Filled in parseNetworkResponse and read in onSuccess, so onSuccess depends on the parse
     * having completed.
     */
    private BaseBean commitBaseBean;

    private void commitApplyPrice_V530() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).commitApplyPrice_V530(mp_id, et_price.getText().toString(), new HomePageCallback((FastReduceActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                // The dialog is dismissed as soon as a response arrives, even before parsing, so
                // it does not stay up if parsing throws.
                loadingDialog.dismiss();
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                commitBaseBean = gson.fromJson(string, type);
                return commitBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                // parse errors are not reported to the user
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int i) {
                // A returnCode of "0" is success; any other code shows the server's message and
                // keeps the screen open for another try.
                if ("0".equals(commitBaseBean.getReturnCode())) {
                    ToastUtil.normalInfo(mContext, "已提交改价");
                    // Tells subscribers to reload their bill lists before this screen closes.
                    EventBus.getDefault().post(new BillListReFreshEvent());
                    finish();
                } else {
                    ToastUtil.normalInfo(mContext, commitBaseBean.getMessage());
                }
            }
        });

    }


    /**
     * Response of the price recalculation; countBean holds its data for
     * countInputCommissionByServer.
     */
    private BaseBean<FastRecoveryBean.ChildItemBean> countBaseBean;
    private FastRecoveryBean.ChildItemBean countBean;

    /**
     * Runs with no loading dialog, and its result overwrites the locally computed commission and
     * net price texts.
     */
    private void getProductPriceByUserInput_V530() {
        HttpUtils.getInstance(mContext).getProductPriceByUserInput_V530(mp_id, et_price.getText().toString(), new HomePageCallback((FastReduceActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {

                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<FastRecoveryBean.ChildItemBean>>() {
                }.getType();
                countBaseBean = gson.fromJson(string, type);
                // The data is kept aside here so the success path can fill the count views without
                // parsing again.
                countBean = countBaseBean.getData();
                return countBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object o, int i) {
                if ("0".equals(countBaseBean.getReturnCode())) {
                    // Only a returnCode of "0" updates the views; otherwise the earlier local
                    // figures stay and the server message is shown.
                    countInputCommissionByServer();
                } else {
                    ToastUtil.normalInfo(mContext, countBaseBean.getMessage());
                }
            }
        });
    }


    /**
     * Fills the count views entirely from server values, using the same empty-to-0 and make-up
     * visibility rules as updateUI but on the views with the 2 suffix.
     */
    private void countInputCommissionByServer() {

        if (Integer.valueOf(countBean.getCommission_type()) == 1) {
            tv_commission_count_title.setText("佣金（" + countBean.getCommission_val() + "%）");
        } else {
            tv_commission_count_title.setText("佣金");
        }

        // The server's profit and settlement replace what countInputCommission computed, including
        // the storage price that the local figure left out.
        tv_commission_count.setText("-¥" + countBean.getProfit());
        tv_real_price_count.setText("¥" + countBean.getSettlement_price());

        String service_money = countBean.getService_money();
        service_money = TextUtils.isEmpty(service_money) ? "0" : service_money;
        text_service_money2.setText("-¥" + service_money);

        String finally_storage_price = countBean.getFinally_storage_price();

        finally_storage_price = TextUtils.isEmpty(finally_storage_price) ? "0" : finally_storage_price;
        text_storage_price2.setText("-¥" + finally_storage_price);

        String make_up_price = countBean.getMake_up_price();
        if (!TextUtils.isEmpty(make_up_price) && !make_up_price.equals("0")) {
            ll_make_up2.setVisibility(View.VISIBLE);
            tv_make_up2.setText("+¥" + make_up_price);
        } else {
            ll_make_up2.setVisibility(View.GONE);
        }
    }


    /**
     * Backs the service fee popup; it is empty until updateUI copies the loaded details in.
     */
    private List<ServiceMoneyDetail> serviceMoneyDetailList = new ArrayList<>();

    private void getProductApplyInfo_V530() {
        HttpUtils.getInstance(mContext).getProductApplyInfo_V530(mp_id, "2", new HomePageCallback((FastReduceActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {

                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<FastRecoveryBean>>() {
                }.getType();
                baseBean = gson.fromJson(string, type);
                // The fields are set during parsing so that onSuccess can check the return code
                // and updateUI can read the data.
                recoveryBean = (FastRecoveryBean) baseBean.getData();
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onSuccess(Object o, int i) {
                if ("0".equals(baseBean.getReturnCode())) {
                    // Message 0 makes the handler run updateUI; with any other return code the
                    // views stay empty and only a toast is shown.
                    handler.sendEmptyMessage(0);
                } else {
                    ToastUtil.normalInfo(mContext, baseBean.getMessage());
                }
            }
        });
    }
}
