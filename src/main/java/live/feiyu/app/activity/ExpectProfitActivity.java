/*
 * Shows the estimated-income screen for one item, whose mp_id arrives as an Intent extra.
 * initWidget starts two requests. getData parses the income detail into billDetailBean, and on
 * return code "0" updateUI fills the views from it. getPopCwmService only caches a contact record
 * that the tv_look tap uses later. Each response is parsed in parseNetworkResponse, which stores
 * the bean in a field that onSuccess then reads. onClick routes taps to tip popups, copying,
 * closing, or getPopFastSale, whose page_type picks either an activity to start or a dialog.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.MyIncomeDetailBean;
import live.feiyu.app.bean.PopFastSaleBean;
import live.feiyu.app.bean.ForsaleLookPriceBean.ServiceMoneyDetail;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.CustomAttachPopup;
import live.feiyu.app.view.LoadingDialog;

/**
 * 预估收益
 */
public class ExpectProfitActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_cangchu_money2)
    TextView tv_cangchu_money2;

    @BindView(R.id.tv_money_total)
    TextView tv_money_total;
    @BindView(R.id.tv_make_up)
    TextView tv_make_up;
    @BindView(R.id.tv_yongjin)
    TextView tv_yongjin;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.ll_cangchu_container)
    LinearLayout ll_cangchu_container;
    @BindView(R.id.ll_make_up)
    LinearLayout ll_make_up;

    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_fixed_price)
    TextView tv_fixed_price;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_go_on)
    TextView tv_go_on;
    @BindView(R.id.img_process)
    ImageView img_process;
    /**
     * These hold the last fast-sale response. They are set in getPopFastSale's
     * parseNetworkResponse and read in its onSuccess, so they are null until that request has been
     * parsed.
     */
    private BaseBean popBaseBean;
    private PopFastSaleBean popFastSaleBean;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_expect_profit_layout);
        // getData calls show() on this dialog, so the dialog must already exist before getData
        // runs.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");

    }
    /**
     * Holds the latest income-detail response. It stays null until a getData response is parsed,
     * which is why the tip and copy taps check it first.
     */
    private BaseBean<MyIncomeDetailBean> billDetailBean;
    private LoadingDialog loadingDialog;

    /**
     * getStringExtra gives null when the extra is absent, and that null is then passed unchanged
     * to both requests that use mp_id.
     */
    private String mp_id = "";

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("预估收益");
        title_back.setVisibility(View.VISIBLE);
        mp_id = getIntent().getStringExtra("mp_id");
        getData();
        getPopCwmService();
    }
    private BaseBean<MineNewRes.CwmServiceWechat> baseBean;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;

    private void getPopCwmService() {
        // Both fields are cleared first, so a failed or still-pending request leaves
        // cwmServiceWechat null and the tv_look tap does nothing.
        baseBean = null;
        cwmServiceWechat = null;
        HttpUtils.getInstance(mContext).getPopCwmService_V555("2", "1",new HomePageCallback(this) {
            @Override
            public void onSuccess(Object response, int id) {
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();

                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();
                baseBean = gson.fromJson(string, type);
                // Gson.fromJson returns null for an empty body; this guard keeps cwmServiceWechat
                // null in that case instead of throwing.
                if (baseBean != null) {
                    cwmServiceWechat = baseBean.getData();
                }
                return cwmServiceWechat;
            }
        });
    }

    private void getData() {

        // The dialog is dismissed in both onSuccess and onError, so every finished request hides
        // it again.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getExpectProfit(mp_id, new HomePageCallback(this) {
            @Override
            public void onSuccess(Object response, int id) {
                loadingDialog.dismiss();
                // Return code "0" counts as success. Any other code shows the server's message and
                // leaves the views unfilled.
                if ("0".equals(billDetailBean.getReturnCode())) {
                    updateUI();
                } else {
                    ToastUtil.Infotoast(ExpectProfitActivity.this, billDetailBean.getMessage());
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();

                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<MyIncomeDetailBean>>() {
                }.getType();


                // The bean is stored in a field rather than read from the response argument, so
                // onSuccess depends on this assignment having run first.
                billDetailBean = gson.fromJson(string, type);
                return billDetailBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.Infotoast(ExpectProfitActivity.this, "网络异常");

            }
        });

    }
    /**
     * Holds a copy of the service-fee breakdown for the text_service_money tip. It stays empty
     * until updateUI fills it, and while it is empty that tip shows nothing.
     */
    private List<ServiceMoneyDetail> serviceMoneyDetailList = new ArrayList<>();

    private void updateUI() {

        // tv_go_on is shown only when is_show equals 1; any other value hides it.
        if (billDetailBean.getData().getIs_show() == 1){
            tv_go_on.setVisibility(View.VISIBLE);
        }else {
            tv_go_on.setVisibility(View.GONE);
        }
        // The list is cleared before addAll, so a repeated update replaces the old entries instead
        // of appending to them.
        serviceMoneyDetailList.clear();
        serviceMoneyDetailList.addAll(billDetailBean.getData().getService_money_detail());
        GlideLoader.GlideOptions(mContext, billDetailBean.getData().getSell_faster_url(), img_process);


        tv_num.setText("商品编码：" + billDetailBean.getData().getProduct_code());
        GlideLoader.GlideOptions(mContext, billDetailBean.getData().getImage(), iv_logo);
        tv_title.setText(billDetailBean.getData().getName());
        tv_time.setText("上架时间：" + billDetailBean.getData().getAdd_time());
        tv_fixed_price.setText(billDetailBean.getData().getFix_price());
        String sale_price = billDetailBean.getData().getSale_price();
        // Normalises the sale price text. An empty value becomes "0" with no symbol. Every "+" is
        // stripped, so "+120" becomes "120". A missing "¥" is then prefixed, giving "¥120". A lone
        // "+" becomes "0" and then "¥0".
        if (TextUtils.isEmpty(sale_price)){
            sale_price = "0";
        }else{
            if (sale_price.contains("+")){
                sale_price = sale_price.replace("+","");
                if (TextUtils.isEmpty(sale_price)){
                    sale_price = "0";
                }

            }
            if (!sale_price.contains("¥")){
                sale_price = "¥" + sale_price;
            }
        }

        tv_price.setText("商品售价：" + sale_price);

        TextUtils.isEmpty(billDetailBean.getData().getStorage_price());
        String finally_storage_price = billDetailBean.getData().getFinally_storage_price();
        // A missing final storage price falls back to "0", so the row shows "-0".
        if (TextUtils.isEmpty(finally_storage_price)){
            finally_storage_price = "0";
        }


        // The storage fee is always shown as a deduction: "15" displays as "-15".
        tv_cangchu_money2.setText("-"+ finally_storage_price);

        tv_yongjin.setText("" + billDetailBean.getData().getServant_price());
        tv_service.setText(""+billDetailBean.getData().getService_money());
        String make_up_price = billDetailBean.getData().getMake_up_price();
        // This text, with a space after "¥", remains only when the row is hidden; the visible
        // branch below sets it again without the space.
        tv_make_up.setText("+¥ " + make_up_price);

        // The make-up row is hidden only for an empty value or the exact string "0". A value such
        // as "0.00" is not equal to "0", so its row still shows.
        if (TextUtils.isEmpty(make_up_price) || make_up_price.equals("0")) {
            ll_make_up.setVisibility(View.GONE);
        } else {
            ll_make_up.setVisibility(View.VISIBLE);
            tv_make_up.setText("+¥"+make_up_price);
        }
        tv_money.setText("排期次数 " + billDetailBean.getData().getSchedule_count());

        tv_money_total.setText("" + billDetailBean.getData().getCan_take_money());
    }


    /**
     * 金额中没有“¥”时，在正负号后或开头补上“¥”
     */
    private String resetHeaderSign(String s) {
        if (TextUtils.isEmpty(s)) {
            s = "0";
        }
        // Every "-" or "+" in the string is replaced, not only a leading one. For example, "-5"
        // becomes "-¥5" and "+3" becomes "+¥3". A plain "8" becomes "¥ 8" with a space, and empty
        // input becomes "¥ 0".
        if (!s.contains("¥")) {
            if (s.contains("-")) {
                s = s.replace("-", "-¥");
            } else if (s.contains("+")) {
                s = s.replace("+", "+¥");
            } else {
                s = "¥ " + s;
            }
        }
        return s;
    }


    @OnClick({R.id.tv_go_on,R.id.tv_copy,R.id.tv_pop_channel,R.id.tv_pop_profit,R.id.tv_look,R.id.title_back_button,
            R.id.text_service_money,R.id.text_storage_price})
    @Override
    public void onClick(View view) {
        // All cases except tv_go_on and title_back_button depend on a parsed response and quietly
        // do nothing without one. tv_go_on sends its request with whatever mp_id holds.
        switch (view.getId()) {
            case R.id.text_service_money:
                // Builds an HTML tip with one line per entry: title, original price struck
                // through, a non-breaking space, then the current price. A full-width colon is
                // added only when the title has no ASCII ":". Example: "Check", "¥20", "¥10" gives
                // "<br>Check：<span …>¥20</span><span>&nbsp</span>¥10".
                if (serviceMoneyDetailList!=null&&serviceMoneyDetailList.size()>0){
                    String tip = "综合服务费包含以下服务费用";
                    for (ServiceMoneyDetail serviceMoneyDetail:serviceMoneyDetailList) {
                        if (!TextUtils.isEmpty(serviceMoneyDetail.getTitle())&&serviceMoneyDetail.getTitle().contains(":")){

                            tip += "<br>" + serviceMoneyDetail.getTitle() + "<span style=\"text-decoration: line-through\">" + serviceMoneyDetail.getOri_money() + "</span>" + "<span>&nbsp</span>" + serviceMoneyDetail.getMoney();
                        }else {
                            tip += "<br>" + serviceMoneyDetail.getTitle() + "：<span style=\"text-decoration: line-through\">" + serviceMoneyDetail.getOri_money() + "</span>" + "<span>&nbsp</span>" + serviceMoneyDetail.getMoney();
                        }
                    }

                    // This tip uses the three-argument popupTip with true, unlike the single-text
                    // tips below.
                    popupTip(view, tip, true);
                }

                break;
            case R.id.tv_pop_profit:
                // This case and the ones below read billDetailBean.getData(), so they do nothing
                // until getData has stored a response with data.
                if (billDetailBean != null && billDetailBean.getData() != null
                        && !TextUtils.isEmpty(billDetailBean.getData().getProfit_price_tip())) {
                    popupTip(view, billDetailBean.getData().getProfit_price_tip());
                }
                break;
            case R.id.tv_pop_channel:
                if (billDetailBean != null && billDetailBean.getData() != null
                        && !TextUtils.isEmpty(billDetailBean.getData().getMake_up_price_tip())) {
                    popupTip(view, billDetailBean.getData().getMake_up_price_tip());
                }
                break;
            case R.id.text_storage_price:
                if (billDetailBean != null && billDetailBean.getData() != null
                        && !TextUtils.isEmpty(billDetailBean.getData().getStorage_title())){
                    popupTip(view,billDetailBean.getData().getStorage_title());
                }
                break;
            case R.id.tv_copy:
                if (billDetailBean != null && billDetailBean.getData() != null) {
                    OpenUtils.isCopy(this, billDetailBean.getData().getProduct_code());
                }
                break;
            case R.id.title_back_button:
                finish();
                break;
            case R.id.tv_look:
                // cwmServiceWechat is set only by getPopCwmService's parser, so a tap before that
                // response arrives, or after it fails, opens nothing.
                if (cwmServiceWechat != null) {
                    DialogControl.openWechatDialog(mContext, cwmServiceWechat);
                }
                break;
            case R.id.tv_go_on:
                getPopFastSale(mp_id);
                break;
        }
    }

    /**
     * Anchors a CustomAttachPopup that shows content to the tapped view, using an XPopup builder.
     */
    private void popupTip(View view, String content) {
        new XPopup.Builder(this)
                .d(false)
                .a(view)
                .a(new CustomAttachPopup(this, content))
                .show();
    }
    /**
     * Works like the two-argument form but forwards isWaybill to CustomAttachPopup; only the
     * service-fee tip calls it.
     */
    private void popupTip(View view, String content,boolean isWaybill) {
        new XPopup.Builder(this)
                .d(false)
                .a(view)
                .a(new CustomAttachPopup(this, content,isWaybill))
                .show();
    }

    /**
     * 请求快速出售信息，按page_type打开对应页面或弹窗
     *
     * @param mp_id
     */
    private void getPopFastSale(final String mp_id) {
        // The mp_id parameter shadows the field and is captured for the callback. It is both sent
        // with the request and put into the Intents or the dialog bean.
        HttpUtils.getInstance(mContext).getPopFastSale_V530(mp_id, new HomePageCallback(this) {
            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(popBaseBean.getReturnCode())) {
                    int page_type = popFastSaleBean.getPage_type();
                    // Routing by page_type: 3 opens FastReduceActivity, and 4 opens
                    // FastRecoveryActivity. 5 also opens FastRecoveryActivity, and adds the apply
                    // id and buyout price. 6, or any value below 3, opens the fast-sale dialog. 7
                    // or more matches no branch and does nothing.
                    if (page_type >= 3 && page_type != 6) {
                        if (page_type == 3) {
                            Intent intent = new Intent(mContext, FastReduceActivity.class);
                            intent.putExtra("mp_id", mp_id);
                            intent.putExtra("page_type", "3");
                            mContext.startActivity(intent);
                        } else if (page_type == 4) {
                            Intent intent = new Intent(mContext, FastRecoveryActivity.class);
                            intent.putExtra("mp_id", mp_id);
                            intent.putExtra("page_type", "4");
                            mContext.startActivity(intent);
                        } else if (page_type == 5) {
                            Intent intent = new Intent(mContext, FastRecoveryActivity.class);
                            intent.putExtra("mp_id", mp_id);
                            intent.putExtra("mp_apply_id", popFastSaleBean.getMp_apply_id());
                            intent.putExtra("page_type", "5");
                            intent.putExtra("recovery_price", popFastSaleBean.getBuyout_price());

                            mContext.startActivity(intent);
                        }
                    }else {
                        // The dialog gets mp_id through the bean itself, because that bean is all
                        // openFastSale receives.
                        popFastSaleBean.setMp_id(mp_id);
                        DialogControl.openFastSale(mContext, popFastSaleBean);
                    }

                } else {
                    ToastUtil.normalInfo(mContext, popBaseBean.getMessage());
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<PopFastSaleBean>>() {
                }.getType();
                popBaseBean = gson.fromJson(string, type);
                popFastSaleBean = (PopFastSaleBean) popBaseBean.getData();
                return popFastSaleBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A JsonSyntaxException that reaches onError shows no toast; any other exception
                // shows the network message.
                if (!(e instanceof JsonSyntaxException)){
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }
        });
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Passes the result to this call first and then to the base class. An exception from
            // either is printed rather than thrown, and if the first call throws, the base class
            // is never reached.
            cn.udesk.f.b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
