/*
 * Screen where the user enters a bargaining price for one item, identified by the "mp_id" intent
 * extra, and submits it. On start it fetches the item's apply info, and the Handler passes the
 * result to updateUI. updateUI fills the header, the fee rows and the history list, stores the low
 * and high price bounds, and pre-fills any earlier applied price with a locally computed
 * breakdown. When the soft keyboard hides, the typed value is clamped to those bounds and sent to
 * the server, whose reply redraws the second breakdown. Submitting posts inputStr; a "0" return
 * code broadcasts a bill list refresh event and closes the screen.
 */
package live.feiyu.app.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.BargainingRangeAdjustHistoryAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.FastRecoveryBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.ForsaleLookPriceBean.ServiceMoneyDetail;
import live.feiyu.app.decoration.SpacesItemDecoration;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SoftKeyBoardListener;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CustomAttachPopup;
import live.feiyu.app.view.LoadingDialog;

public class BargainingRangeAdjustActivity extends BaseActivity {

    @BindView(R.id.tv_cost)
    TextView tv_cost;

    @BindView(R.id.title_back)
    ImageView title_back;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.ll_history_container)
    LinearLayout ll_history_container;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BargainingRangeAdjustHistoryAdapter historyAdapter;
    private List<FastRecoveryBean.BargainingHistoryBean> historyBeans;

    @BindView(R.id.iv_process)
    ImageView iv_process;

    @BindView(R.id.tv_shop_title)
    TextView tv_shop_title;

    @BindView(R.id.tv_shop_time)
    TextView tv_shop_time;

    @BindView(R.id.tv_shop_num)
    TextView tv_shop_num;

    @BindView(R.id.iv_shop)
    ImageView iv_shop;


    @BindView(R.id.tv_fixed_price)
    TextView tv_fixed_price;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_commission_count_title)
    TextView tv_commission_count_title;

    @BindView(R.id.tv_commission_count)
    TextView tv_commission_count;

    @BindView(R.id.tv_commission_title)
    TextView tv_commission_title;

    @BindView(R.id.tv_commission)
    TextView tv_commission;

    @BindView(R.id.et_price)
    EditText et_price;

    @BindView(R.id.tv_input_tip)
    TextView tv_input_tip;

    @BindView(R.id.ll_count_container)
    LinearLayout ll_count_container;

    @BindView(R.id.tv_real_price_count)
    TextView tv_real_price_count;

    @BindView(R.id.tv_bargain_count)
    TextView tv_bargain_count;

    @BindView(R.id.tv_make_up2)
    TextView tv_make_up2;

    @BindView(R.id.ll_make_up2)
    LinearLayout ll_make_up2;

    @BindView(R.id.tv_btn_reduce)
    TextView tv_btn_reduce;

    @BindView(R.id.root_view)
    FrameLayout root_view;

    @BindView(R.id.tv_top_tip)
    TextView tv_top_tip;

    @BindView(R.id.tv_make_up)
    TextView tv_make_up;

    @BindView(R.id.ll_make_up)
    LinearLayout ll_make_up;

    @BindView(R.id.tv_cost_count)
    TextView tv_cost_count;

    @BindView(R.id.scroll_view)
    NestedScrollView nestedScrollView;

    @BindView(R.id.tv_real_price)
    TextView tv_real_price;

    @BindView(R.id.text_service_money)
    TextView text_service_money;

    @BindView(R.id.text_service_money2)
    TextView text_service_money2;

    @BindView(R.id.text_storage_price)
    TextView text_storage_price;

    @BindView(R.id.text_storage_price2)
    TextView text_storage_price2;

    @BindView(R.id.tv_desc_tip)
    TextView tv_desc_tip;

    /**
     * Set from the apply-info response in parseNetworkResponse and stays null until that request
     * returns data; the tip popups check it for null before reading it.
     */
    private FastRecoveryBean recoveryBean;
    private BaseBean baseBean, commitBaseBean;
    /**
     * Replaced by each count request; parseNetworkResponse fills both fields and onSuccess reads
     * them, so the pair always describes the most recent reply.
     */
    private BaseBean<FastRecoveryBean.ChildItemBean> countBaseBean;
    private FastRecoveryBean.ChildItemBean countBean;


    private String mp_id;
    private LoadingDialog loadingDialog;
    /**
     * Whole-number part of the item's sale price (for example "299.9" becomes 299), used only for
     * the price label.
     */
    private int salePrice;
    /**
     * Commission type parsed from the item in updateUI; 1 takes the proportional branch, and any
     * other value takes the fixed-amount branch in countInputCommission.
     */
    private int type;
    private double commission;
    /**
     * Service fee parsed in updateUI, with an empty value treated as 0; it is subtracted in the
     * local final-price calculation.
     */
    private double serviceMoney;

    /**
     * Looked up lazily on the first closeKeybord call, then reused.
     */
    private InputMethodManager imm = null;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_bargaining_layout);
        // getStringExtra returns null when the extra is absent, and that null is then passed to
        // every request.
        mp_id = getIntent().getStringExtra("mp_id");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText(getString(R.string.title_name_text_16));
        title_back.setVisibility(View.VISIBLE);

        historyBeans = new ArrayList<>();
        // The adapter holds the same historyBeans list, so updateUI refills that list in place and
        // notifies the adapter instead of creating a new one.
        historyAdapter = new BargainingRangeAdjustHistoryAdapter(this, R.layout.item_bargaining_layout, historyBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //decoration
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 10, 0, 10));
        recyclerView.setAdapter(historyAdapter);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling hides the keyboard, so the user stops editing the price when the page
                // moves.
                closeKeybord();
            }
        });

        //监听软键盘收起
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the field on every change, including the programmatic setText calls in
                // countPrice and countInputCommission. Because of that, inputStr already holds a
                // clamped or pre-filled value when it is submitted.
                inputStr = et_price.getText().toString();

            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // Starts the only request that fills recoveryBean and childItemBean; until it completes,
        // countPrice does nothing.
        getProductApplyInfo_V530();
    }


    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {

        }

        @Override
        public void keyBoardHide(int height) {
            // Validation and the server recalculation run when the keyboard hides, not on each
            // keystroke.
            adjustPrice();
        }
    };

    public void closeKeybord() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // Uses the decor view's window token, so the keyboard closes whichever view has focus.
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    private String inputStr;
    /**
     * Bounds are whole numbers truncated from the item's low_price and high_price in updateUI;
     * they stay 0 until that runs.
     */
    private int lowPrice;
    private int highPrice;

    /**
     * 调整预提价格
     * 1.小于最低下限
     * 2.大于最大上限
     */
    private void adjustPrice() {
        // An empty field skips both the clamp and the count request, so clearing the box leaves
        // the last breakdown on screen.
        if (TextUtils.isEmpty(inputStr))
            return;
        if (ll_count_container.getVisibility() == View.GONE) {
            ll_count_container.setVisibility(View.VISIBLE);
        }
        // Clamping comes first because the count request reads et_price, not inputStr. For
        // example, with bounds 100 to 500 an entry of 50 is rewritten to "100" and the server is
        // asked about 100.
        countPrice(Integer.parseInt(TextUtils.isEmpty(inputStr) ? "0" : inputStr));
        // Runs even when childItemBean is still null, so the request can be made before the bounds
        // are known.
        getBargainingInputCount_V557();
    }

    /**
     * Rules: below lowPrice, or above highPrice, the field is rewritten to that bound, shows the
     * bound's description from the item and uses the colorApp text color. Inside the range, the
     * tip is hidden and the text returns to colorBlackf3.
     */
    private void countPrice(int price) {
        if (childItemBean == null) {
            return;
        }
        if (price < lowPrice) {
            //提示最低价格
            inputColorIsBlack(false);
            tv_input_tip.setVisibility(View.VISIBLE);
            tv_input_tip.setText(childItemBean.getLow_desc());
            et_price.setText(lowPrice + "");
            // setText puts the cursor at the start, so it is moved back to the end of the replaced
            // number.
            et_price.setSelection(et_price.length());
        } else if (price > highPrice) {
            inputColorIsBlack(false);
            //提示最高价格
            tv_input_tip.setVisibility(View.VISIBLE);
            tv_input_tip.setText(childItemBean.getHigh_desc());
            et_price.setText(highPrice + "");
            et_price.setSelection(et_price.length());
        } else {
            inputColorIsBlack(true);
            tv_input_tip.setVisibility(View.GONE);
            tv_input_tip.setText("");
        }
    }

    /**
     * Colors the text and the hint together, so an empty field matches the state of the last
     * check.
     */
    private void inputColorIsBlack(boolean isBlack) {
        if (isBlack) {
            et_price.setTextColor(getResources().getColor(R.color.colorBlackf3));
            et_price.setHintTextColor(getResources().getColor(R.color.colorBlackf3));
        } else {
            et_price.setTextColor(getResources().getColor(R.color.colorApp));
            et_price.setHintTextColor(getResources().getColor(R.color.colorApp));
        }
    }

    /**
     * 根据输入价格计算佣金
     */
    private void getBargainingInputCount_V557() {
        // Sends the current field text rather than inputStr; the two match once the TextWatcher
        // has run.
        HttpUtils.getInstance(mContext).getBargainingInputCount_V557(mp_id,
                et_price.getText().toString(),
                new HomePageCallback((BargainingRangeAdjustActivity) mContext) {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body can be read as a string only once, and Gson parses that string
                        // into the typed BaseBean wrapper.
                        String result = response.body().string();
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseBean<FastRecoveryBean.ChildItemBean>>() {
                        }.getType();
                        countBaseBean = gson.fromJson(result, type);
                        countBean = countBaseBean.getData();
                        return countBaseBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // JSON parse failures are dropped without a toast; other failures show the
                        // network error text.
                        if (!(e instanceof JsonSyntaxException)) {
                            ToastUtil.normalInfo(mContext, "网络异常");
                        }
                    }

                    @Override
                    public void onSuccess(Object o, int id) {
                        // Return code "0" means the server's breakdown can be drawn; any other
                        // code shows the server's message and leaves the old figures in place.
                        if ("0".equals(countBaseBean.getReturnCode())) {
                            countInputCommissionByServer();
                        } else {
                            ToastUtil.normalInfo(mContext, countBaseBean.getMessage());
                        }
                    }
                }
        );
    }


    /**
     * 根据服务器数据计算
     */
    private void countInputCommissionByServer() {
        // Redraws the lower breakdown entirely from server figures (commission, settlement,
        // bargain, service, storage, make-up), with no local arithmetic.
        if (Integer.valueOf(countBean.getCommission_type()) == 1) {
            //按比例抽佣
            tv_commission_count_title.setText(getString(R.string.commission_left) + countBean.getCommission_val() + getString(R.string.commission_right));
        } else {
            //固定抽佣
            tv_commission_count_title.setText(getString(R.string.commission));
        }

        tv_commission_count.setText("-¥" + countBean.getProfit());
        tv_real_price_count.setText(("¥" + countBean.getSettlement_price()));

        tv_bargain_count.setText("-¥" + countBean.getBargain_price());
        //服务费
        String serviceMoney = countBean.getService_money();
        // A missing service or storage fee is shown as "-¥0" rather than as an empty amount.
        if (TextUtils.isEmpty(serviceMoney))
            serviceMoney = "0";
        text_service_money2.setText("-¥" + serviceMoney);
        //仓储费
        String storagePrice = countBean.getFinally_storage_price();
        if (TextUtils.isEmpty(storagePrice))
            storagePrice = "0";
        text_storage_price2.setText("-¥" + storagePrice);

        //补差价
        String makeUpPrice = countBean.getMake_up_price();
        // The make-up row is shown only for a non-empty value other than the literal "0", so a
        // value like "0.00" still shows it.
        if (!TextUtils.isEmpty(makeUpPrice) && !makeUpPrice.equals("0")) {
            ll_make_up2.setVisibility(View.VISIBLE);
            tv_make_up2.setText("+¥" + makeUpPrice);
        } else {
            ll_make_up2.setVisibility(View.GONE);
        }

    }

    @Override
    @OnClick({R.id.title_back_button, R.id.tv_btn_reduce, R.id.tv_pop_profit, R.id.tv_pop_channel, R.id.tv_pop_profit_edit, R.id.tv_pop_channel2, R.id.text_service_title, R.id.text_service_title2, R.id.text_storage_title, R.id.text_storage_title2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_button:
                finish();
                break;
            case R.id.tv_btn_reduce:
                //提交申请
                if (TextUtils.isEmpty(inputStr) || Integer.valueOf(inputStr) <= 0) {
                    ToastUtil.normalInfo(mContext, getString(R.string.title_name_text_16_1));
                    return;
                }
                commitApplyPrice_V530();
                break;

            case R.id.tv_pop_profit:
            case R.id.tv_pop_profit_edit:
                //利润
                if (recoveryBean != null && !TextUtils.isEmpty(recoveryBean.getProfit_price_tip())) {
                    popupTip(view, recoveryBean.getProfit_price_tip());
                }
                break;
            case R.id.tv_pop_channel:
            case R.id.tv_pop_channel2:
                //补差价
                if (recoveryBean != null && !TextUtils.isEmpty(recoveryBean.getMake_up_price_tip())) {
                    popupTip(view, recoveryBean.getMake_up_price_tip());
                }
                break;
            case R.id.text_service_title:
            case R.id.text_service_title2: {
                // Builds an HTML tooltip: the header string, then one "<br>" line per fee detail
                // with the original amount struck through, a non-breaking space, and the current
                // amount.
                if (serviceMoneyDetailList != null && serviceMoneyDetailList.size() > 0) {
                    String string = getString(R.string.title_name_text_16_0);
                    for (ServiceMoneyDetail serviceMoneyDetail : serviceMoneyDetailList) {
                        // A title that already contains an ASCII colon is used as it is; every
                        // other title gets a full-width colon appended.
                        if (!TextUtils.isEmpty(serviceMoneyDetail.getTitle()) && serviceMoneyDetail.getTitle().contains(":")) {
                            string += "<br>" + serviceMoneyDetail.getTitle()
                                    + "<span style=\"text-decoration: line-through\">" + serviceMoneyDetail.getOri_money() + "</span><span>&nbsp</span>" + serviceMoneyDetail.getMoney();

                        } else {
                            string += "<br>" + serviceMoneyDetail.getTitle() + "："
                                    + "<span style=\"text-decoration: line-through\">" + serviceMoneyDetail.getOri_money() + "</span><span>&nbsp</span>" + serviceMoneyDetail.getMoney();

                        }
                    }
                    // The three-argument overload passes isServiceMoney=true to CustomAttachPopup
                    // along with the HTML string.
                    popupTip(view, string, true);
                }
            }
            break;
            case R.id.text_storage_title:
            case R.id.text_storage_title2:
                //仓储费
                if (recoveryBean != null && !TextUtils.isEmpty(recoveryBean.getStorage_title())) {
                    popupTip(view, recoveryBean.getStorage_title());
                }
                break;
        }
    }

    /**
     * Opens a CustomAttachPopup with the plain tip text through an XPopup builder tied to the
     * tapped view.
     */
    private void popupTip(View view, String tip) {
        new XPopup.Builder(this)
                .d(Boolean.valueOf(false))
                .a(view)
                .a(new CustomAttachPopup(this, tip))
                .show();
    }

    /**
     * 形参是否服务费
     *
     * @param view
     * @param tip
     * @param isServiceMoney
     */
    private void popupTip(View view, String tip, boolean isServiceMoney) {
        new XPopup.Builder(this)
                .d(Boolean.valueOf(false))
                .a(view)
                .a(new CustomAttachPopup(this, tip, isServiceMoney))
                .show();
    }


    /**
     * 议价提交
     */
    private void commitApplyPrice_V530() {
        // The dialog is dismissed on both outcomes: in parseNetworkResponse on a reply, or in
        // onError on failure.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).commitBargainingPrice_V557(mp_id, inputStr,
                new HomePageCallback((BargainingRangeAdjustActivity) mContext) {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        loadingDialog.dismiss();
                        String result = response.body().string();
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        // The commit reply is parsed with the raw BaseBean type, because only the
                        // return code and the message are read.
                        commitBaseBean = gson.fromJson(result, type);
                        return commitBaseBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtil.normalInfo(mContext, "网络异常");
                    }

                    @Override
                    public void onSuccess(Object o, int id) {
                        if ("0".equals(commitBaseBean.getReturnCode())) {
                            ToastUtil.normalInfo(mContext, getString(R.string.title_name_text_9_2));
                            // The refresh event is posted before finish so that subscribers
                            // listening for BillListReFreshEvent can reload their list.
                            EventBus.getDefault().post(new BillListReFreshEvent());
                            finish();
                        } else {
                            ToastUtil.normalInfo(mContext, commitBaseBean.getMessage());
                        }
                    }
                });
    }


    /**
     * Runs through the Handler after the apply-info request succeeds; it returns early if the
     * response carried no data, leaving the screen empty.
     */
    private void updateUI() {
        if (recoveryBean == null)
            return;

        //服务费详情
        if (null != recoveryBean.getService_money_detail()) {
            // The list is refilled in place only when details are present, so the service tooltip
            // keeps its earlier entries if a later reply omits them.
            serviceMoneyDetailList.clear();
            serviceMoneyDetailList.addAll(recoveryBean.getService_money_detail());
        }

        // From here on childItemBean is non-null, which turns on clamping in countPrice.
        childItemBean = recoveryBean.getItem();

        List<FastRecoveryBean.BargainingHistoryBean> beans = recoveryBean.getRecord_list();
        if (null == beans || beans.size() == 0) {
            ll_history_container.setVisibility(View.GONE);
        } else {
            ll_history_container.setVisibility(View.VISIBLE);
            historyBeans.clear();
            historyBeans.addAll(beans);
            historyAdapter.notifyDataSetChanged();
        }

        // Both bounds are truncated toward zero: "99.9" gives 99, which is the value countPrice
        // compares against and writes back.
        lowPrice = Double.valueOf(childItemBean.getLow_price()).intValue();
        highPrice = Double.valueOf(childItemBean.getHigh_price()).intValue();
        //补差价
        String makeUpPrice = childItemBean.getMake_up_price();
        if (!TextUtils.isEmpty(makeUpPrice) && !makeUpPrice.equals("0")) {
            ll_make_up.setVisibility(View.VISIBLE);
            tv_make_up.setText("+¥" + makeUpPrice);
        } else {
            ll_make_up.setVisibility(View.GONE);
        }

        // The tip is only hidden or filled here, never made visible again, so it relies on its
        // layout default to appear.
        if (TextUtils.isEmpty(recoveryBean.getReason())) {
            tv_top_tip.setVisibility(View.GONE);
        } else {
            tv_top_tip.setText(recoveryBean.getReason());
        }

        GlideLoader.AdGlide(mContext, childItemBean.getProcess_image(), iv_process);
        GlideLoader.AdGlide(mContext, recoveryBean.getCover_image(), iv_shop);
        tv_shop_title.setText(recoveryBean.getTitle());
        tv_shop_time.setText(getString(R.string.title_name_text_16_2) + recoveryBean.getOn_the_shelf_time());
        tv_shop_num.setText(getString(R.string.title_name_text_16_3) + recoveryBean.getSchedule_count());

        tv_fixed_price.setText("¥" + childItemBean.getFix_price());
        salePrice = Double.valueOf(childItemBean.getSale_price()).intValue();
        tv_price.setText(getString(R.string.title_name_text_16_4) + salePrice);

        // Integer.parseInt is used here, so the commission type must be a plain integer string.
        type = Integer.parseInt(childItemBean.getCommission_type());
        if (type == 1) {
            // 按比例抽佣
            tv_commission_title.setText(getString(R.string.commission_left) + childItemBean.getCommission_val() + getString(R.string.commission_right));
            tv_commission_count_title.setText(getString(R.string.commission_left) + childItemBean.getCommission_val() + getString(R.string.commission_right));
        } else {
            tv_commission_title.setText(getString(R.string.commission));
            tv_commission_count_title.setText(getString(R.string.commission));
        }
        //服务费
        String serviceMoney = childItemBean.getService_money();
        if (TextUtils.isEmpty(serviceMoney))
            serviceMoney = "0";
        text_service_money.setText("-¥" + serviceMoney);
        // Stored as a number for countInputCommission, which is called just below.
        this.serviceMoney = Double.valueOf(serviceMoney);
        //仓储费
        String storagePrice = childItemBean.getFinally_storage_price();
        if (TextUtils.isEmpty(storagePrice))
            storagePrice = "0";
        text_storage_price.setText("-¥" + storagePrice);

        //结算价
        tv_real_price.setText(("¥" + childItemBean.getSettlement_price()));
        tv_commission.setText("-¥" + childItemBean.getProfit());

        // A previous applied price above 0 is written into the field and its breakdown is computed
        // locally; 0 or a negative value shows ¥0 rows, and the container stays as laid out.
        double applyPrice = Double.valueOf(childItemBean.getApply_price());
        countInputCommission(applyPrice);
        if (applyPrice > 0) {
            ll_count_container.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(childItemBean.getDesc())) {
            tv_desc_tip.setText(childItemBean.getDesc());
            tv_desc_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Local estimate for the pre-filled price. With type 1, commission_val "10", an applied price
     * of 1000 and a service fee of 20, commission is 10 / 100 × 1000 = 100.0, and the final price
     * shown is "¥880.0".
     */
    private void countInputCommission(double applyPrice) {
        if (applyPrice > 0) {
            // The field gets the whole-number part of the price; that setText also updates
            // inputStr through the TextWatcher.
            et_price.setText("" + (int) applyPrice);
            et_price.setSelection(et_price.length());
            if (type == 1) {
                //抽佣按比例
                commission = Double.valueOf(childItemBean.getCommission_val()) / 100 * applyPrice;
                tv_commission_count.setText(("-¥" + commission));
            } else {
                commission = Double.valueOf(childItemBean.getProfit());
                //抽佣固定金额
                tv_commission_count.setText(("-¥" + commission));
            }
            // Only commission and service fee are subtracted here; the storage fee and make-up
            // amount are not part of this figure.
            double finalPrice = applyPrice - commission - serviceMoney;
            tv_real_price_count.setText(("¥" + finalPrice));
        } else {
            // With no applied price, a proportional commission is shown as "¥0", while a fixed
            // commission still shows its fixed amount.
            if (type == 1) {
                //抽佣按比例
                tv_commission_count.setText(("¥0"));
            } else {
                //抽佣固定金额
                tv_commission_count.setText("-¥" + childItemBean.getProfit());
            }
            tv_real_price_count.setText(("¥0"));
        }
    }


    private void getProductApplyInfo_V530() {
        HttpUtils.getInstance(mContext).getProductApplyInfo_V557(mp_id,
                new HomePageCallback((BargainingRangeAdjustActivity) mContext) {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseBean<FastRecoveryBean>>() {
                        }.getType();
                        baseBean = gson.fromJson(result, type);
                        // Both fields are assigned on the network callback's thread; updateUI
                        // reads them only after the Handler message arrives.
                        recoveryBean = (FastRecoveryBean) baseBean.getData();
                        return baseBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures and successes are both passed to the Handler as message codes,
                        // so the UI work runs on the Handler's thread.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(Object o, int id) {
                        handler.sendEmptyMessage(0);
                    }
                });
    }

    /**
     * This Handler takes the looper of the thread that creates the activity, so updateUI runs
     * there and not on the network callback's thread. Message 0 means data loaded. Message 1
     * (failure) shows a network error toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                updateUI();
            } else if (msg.what == 1) {
                ToastUtil.normalInfo(mContext, "网络异常");
            }
        }
    };

    /**
     * 选中的bean
     */
    private FastRecoveryBean.ChildItemBean childItemBean = null;

    /**
     * Created at declaration so the service tooltip's null and size check is safe before any data
     * arrives; updateUI refills it.
     */
    private List<ServiceMoneyDetail> serviceMoneyDetailList = new ArrayList<>();

}
