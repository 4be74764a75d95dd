/*
 * Shows one warehouse out-stock order: its header (title, courier number, delivery address, order
 * number and time), a breakdown of fees, and the list of products, with one action button whose
 * meaning depends on the order's status. Each load goes through getData. Its network callback
 * parses the JSON into the shared baseBean field and, on return code "0", posts a message to the
 * main-thread handler, which then calls initData to fill the views. The page reloads on every
 * onResume and on pull-to-refresh, and again after any successful confirm-receipt, cancel or
 * address confirmation. An address picked on this screen is held in addressId and protected by
 * isCallbackAddress so that reloads don't overwrite it until one of those requests succeeds.
 * EventBus events from other screens either start a cancel request or close this screen.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.OutStockOrderInfoAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.OutStockOrderInfoBean;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.event.OutStockCancelEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.RefreshListener;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.header.SinaRefreshView;

public class OutStockOrderInfoActivity extends BaseActivity
{
    /**
     * Shown in place of fl_content_container when a load fails or the product list comes back
     * empty; every place that sets one of the two also sets the other, so exactly one is visible.
     */
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    /**
     * Single action button: its label and click behaviour follow outOrderStatus (1 pay, 3 confirm
     * receipt, 4 confirm address), and it is hidden for any other status.
     */
    @BindView(R.id.tv_go_on)
    TextView tv_go_on;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_content_container)
    FrameLayout fl_content_container;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_express_container)
    LinearLayout ll_express_container;
    @BindView(R.id.tv_express_type)
    TextView tv_express_type;//快递名称
    @BindView(R.id.tv_courier_number)
    TextView tv_courier_number;//物流单号
    @BindView(R.id.ll_address_container)
    LinearLayout ll_address_container;//地址信息布局
    @BindView(R.id.tv_personal_info)
    TextView tv_personal_info;//名称+电话
    @BindView(R.id.tv_address)
    TextView tv_address;//地址
    @BindView(R.id.tv_goto_address)
    TextView tv_goto_address;//添加地址
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;//订单编号
    @BindView(R.id.order_time)
    TextView order_time;//下单时间
    @BindView(R.id.tv_total_expenses)
    TextView tv_total_expenses;//总计费用
    @BindView(R.id.tv_total_expenses_title)
    TextView tv_total_expenses_title;//总计费用，
    @BindView(R.id.tv_storage_price)
    TextView tv_storage_price;//存储费
    @BindView(R.id.tv_storage_price_title)
    TextView tv_storage_price_title;//存储费，
    @BindView(R.id.tv_qz_price)
    TextView tv_qz_price;//预洗费
    @BindView(R.id.tv_qz_price_title)
    TextView tv_qz_price_title;//预洗费，
    @BindView(R.id.tv_discount_amount)
    TextView tv_discount_amount;//立即出库折扣
    @BindView(R.id.tv_discount_amount_title)
    TextView tv_discount_amount_title;//立即出库折扣，
    @BindView(R.id.tv_kz_title)
    TextView tv_kz_title;//护质费:
    @BindView(R.id.tv_kz_price)
    TextView tv_kz_price;//护质费
    @BindView(R.id.tv_kz_discount_title)
    TextView tv_kz_discount_title;//护质费折扣:
    @BindView(R.id.tv_kz_discount)
    TextView tv_kz_discount;//护质费折扣
    @BindView(R.id.tv_pay_container)
    LinearLayout tv_pay_container;//支付方式、支付金额布局
    @BindView(R.id.tv_payment_method)
    TextView tv_payment_method;//支付方式
    @BindView(R.id.tv_pay_desc)
    TextView tv_pay_desc;//支付：描述
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;//支付金额
    /**
     * Shown only for status 1 or 4; its visibility is left as it is while an address picked on
     * this screen is pending.
     */
    @BindView(R.id.tv_address_right)
    TextView tv_address_right;

    /**
     * Address id sent with the confirm-address request; reset to the receipt's default address on
     * each load, unless an id returned from the address screens has replaced it.
     */
    private String addressId = "";
    private LoadingDialog loadingDialog;
    /**
     * Only ever set to 1; load-more does not advance it, so every list request asks for page 1.
     */
    private int currrentPage = 1;
    private String orderId = "";
    /**
     * Read from the "pay_status" extra; it only chooses between the unpaid and paid label in front
     * of the pay amount.
     */
    private String payStatus = "";
    private String courierNumberStr;
    private String titleStr;
    /**
     * Set once the user picks an address in onActivityResult. While it is set, initData keeps the
     * picked name, phone, address and addressId and leaves the address widgets' visibility alone.
     * It is cleared only after a successful confirm-receipt, cancel or address-confirm request,
     * just before the reload.
     */
    private boolean isCallbackAddress = false;
    /**
     * Last parsed order-detail response; written in getData's parse step and read later by
     * onSuccess and initData, so each load replaces the previous one.
     */
    private BaseBean<OutStockOrderInfoBean> baseBean;
    private OutStockOrderInfoAdapter outStockAdapter;
    /**
     * Built with the default constructor while the activity is constructed on the main thread, so
     * it runs on the main looper and all view updates from a load happen here. what 0 carries the
     * requested page in arg1 and renders the data; what 1 is the network-error path. In both cases
     * the refresh and load-more animations and the loading dialog are stopped first.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
            loadingDialog.dismiss();
            switch (msg.what) {
                case 0:
                    initData(msg.arg1);
                    break;
                case 1:
                    ToastUtil.normalInfo(OutStockOrderInfoActivity.this, "网络异常");
                    // A failed load replaces the whole content area with the empty view, even if
                    // data was shown before.
                    fl_content_container.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Receipt part of the last response that had one; onClick reads its order number, price and
     * id.
     */
    private OutStockOrderInfoBean.WhOutReceiptBean whOutReceiptBean;
    /**
     * Parsed from the receipt's out_status string. It stays 0 until a load brings a status, and
     * onClick reads it to decide what tv_go_on does.
     */
    private int outOrderStatus = 0;
    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<OutStockOrderInfoBean.ProductBean> productBeanList = new ArrayList<>();

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_outstock_order_info_layout);
        // Registered here and unregistered in onDestroy, so both subscriber methods receive events
        // for the activity's whole life, including while it is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // 注销事件总线
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAnchorMessageEvent(OutStockCancelEvent event)
    {
        // An event without an spu id is ignored. Otherwise a cancel request is sent for this
        // order, and isJump decides whether the quick-reduce screen opens after a successful
        // cancel.
        boolean isJump = event.isJump();
        String spuID = event.getSpuID();
        String productId = event.getProductID();
        if(!TextUtils.isEmpty(spuID))
        {
            cancelOut(spuID,productId,isJump);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The single loading dialog that getData, the confirm requests and the handler all show or
        // dismiss; getData needs it to exist already.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        payStatus = getIntent().getStringExtra("pay_status");
        // order_id identifies the order in the list, confirm-receipt and cancel requests.
        orderId = getIntent().getStringExtra("order_id");
        title_back.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.pulls);
        headerView.setTextColor(0xFF745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(mContext);
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListener()
        {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout)
            {
                // Pull-to-refresh always restarts from page 1, which makes initData clear the list
                // before refilling it.
                currrentPage = 1;
                getData(currrentPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout)
            {
                // Load-more only stops the footer animation; no further page is requested.
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(BillListReFreshEvent event)
    {
        // Any bill-list refresh event closes this screen outright instead of reloading it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the order after returning from the payment or address screens.
        // Android delivers onActivityResult before onResume, so a freshly picked address is
        // already flagged in isCallbackAddress when this reload renders, and it stays on screen.
        getData(1);
    }

    @OnClick({R.id.title_back_button, R.id.tv_go_on,R.id.tv_goto_address,R.id.tv_courier_number,R.id.ll_address_container})
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.title_back_button:
                finish();
                break;
            case R.id.tv_go_on://支付、收货、确认修改地址
                if(outOrderStatus == 1)
                {
                    // Status 1 opens the payment screen with this receipt's order number and
                    // out-stock price as strings, marked as coming from the bill list, with order
                    // type "7".
                    mContext.startActivity(new Intent(mContext, PayActivity.class)
                            .putExtra("order_no", whOutReceiptBean.getOut_order_no() + "")
                            .putExtra("order_money", whOutReceiptBean.getWh_out_price() + "")
                            .putExtra("isFromBillList",true)
                            .putExtra("order_type","7"));
                }
                else if(outOrderStatus == 3)
                {//确认收货
                    confirmGetExpress();
                }
                else if(outOrderStatus == 4)
                {//确认修改地址
                    // Sent only when both the receipt id and an address id are known; otherwise
                    // the tap does nothing.
                    if(!TextUtils.isEmpty(whOutReceiptBean.getId())&&!TextUtils.isEmpty(addressId))
                        confirmOutAddress_V558(whOutReceiptBean.getId(),addressId);
                }
                break;
            case R.id.tv_goto_address://添加地址
                // Both address screens use request code 2, so onActivityResult treats an added
                // address and a chosen one the same way.
                Intent intent = new Intent(this, AddAddressActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_address_container://选择地址
                Intent intent_addressList = new Intent(this, AddressActivity.class);
                startActivityForResult(intent_addressList, 2);
                break;
            case R.id.tv_courier_number://物流单号复制
                // Copies the courier number; an empty one shows a data-error toast instead.
                if(TextUtils.isEmpty(courierNumberStr))
                    ToastUtil.Infotoast(mContext, "数据有误");
                else
                   OpenUtils.isCopy(mContext,courierNumberStr);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 for request 2 is accepted; any other return, such as backing out with
        // a cancelled result, keeps the current address.
        if (requestCode == 2 && resultCode == 2) {
            isCallbackAddress = true;
            ll_address_container.setVisibility(View.VISIBLE);
            tv_goto_address.setVisibility(View.GONE);
            Bundle intentData = data.getExtras();
            this.addressId = intentData.getString("id");//地址ID
            intentData.getString("name");
            intentData.getString("phone");
            intentData.getString("address");
            // Name and phone are joined with two spaces for display, and addressId above is what a
            // later confirm-address tap will send.
            tv_personal_info.setText(intentData.getString("name") + "  " + intentData.getString("phone"));
            tv_address.setText("地址：" + intentData.getString("address"));
        }
    }

    /**
     * Renders baseBean into the views. pageNum 1 replaces the product list and any other page
     * appends to it. When the response has no receipt, the header and fee views keep their old
     * contents, disableOut stays -1 and only the product list is refreshed.
     */
    public void initData(int pageNum)
    {
        //出库信息
        int disableOut = -1;
        whOutReceiptBean = baseBean.getData().getWhOutReceipt();
        if(whOutReceiptBean != null)
        {
            courierNumberStr = whOutReceiptBean.getPost_code();//物流单号
            titleStr = whOutReceiptBean.getOut_status_str();//标题
            if(!TextUtils.isEmpty(courierNumberStr)) {
                ll_express_container.setVisibility(View.VISIBLE);
                tv_courier_number.setText("物流单号：" + courierNumberStr);
            } else
                ll_express_container.setVisibility(View.GONE);

            // An empty title leaves whatever title the header already showed.
            if(!TextUtils.isEmpty(titleStr))
                titleName.setText(titleStr);
            else
                titleStr="";

            if(!isCallbackAddress)//如果没有修改地址 （地址修改成功后重新获取订单列表，重新赋值地址）
            {
                tv_personal_info.setText(whOutReceiptBean.getSend_to_name()+" "+whOutReceiptBean.getSend_to_mobile());
                tv_address.setText("地址："+whOutReceiptBean.getAddress());
                addressId = whOutReceiptBean.getDefault_address_id();
            }
            tv_order_no.setText(whOutReceiptBean.getOut_order_no()+"");//订单编号
            order_time.setText(whOutReceiptBean.getAdd_time()+"");//下单时间

            // The pay amount and the total both show the same wh_out_price value.
            tv_pay_money.setText("¥"+whOutReceiptBean.getWh_out_price());//支付金额
            tv_total_expenses.setText("¥"+whOutReceiptBean.getWh_out_price());//总计费用
            tv_storage_price.setText("¥"+whOutReceiptBean.getOld_all_storage_price());//存储费
            tv_discount_amount.setText("- ¥"+whOutReceiptBean.getWh_out_discount_price());//立即出库折扣
            tv_kz_price.setText("¥"+whOutReceiptBean.getAll_ccic_price());//护质费
            tv_qz_price.setText("¥"+whOutReceiptBean.getAll_pre_wash_price());//预洗费
            tv_kz_discount.setText("- ¥"+whOutReceiptBean.getAll_ccic_discount_price());//护质费折扣
            tv_payment_method.setText(whOutReceiptBean.getGive_back_price()+"");//支付方式
            // Any number other than 0 counts as paid, e.g. "1" gives the paid label; with no extra
            // the label keeps its layout text.
            if(!TextUtils.isEmpty(payStatus)) {
                if (Integer.parseInt(payStatus) == 0)//未支付
                    tv_pay_desc.setText("未支付：");
                else
                    tv_pay_desc.setText("已支付：");
            }
            disableOut = whOutReceiptBean.getIs_disabled_wh_out_price();
            String outStatus = whOutReceiptBean.getOut_status();
            if(!TextUtils.isEmpty(outStatus)) {
                // The status string is parsed as an integer, e.g. "3" labels the button confirm
                // receipt and makes a tap call confirmGetExpress.
                outOrderStatus = Integer.parseInt(outStatus);
                tv_go_on.setVisibility(View.VISIBLE);
                if(outOrderStatus ==1)//去支付
                {
                    tv_go_on.setText("去支付");
                    // Status 1 with the disabled-price flag at 0 hides the button, so there is
                    // nothing to pay from here.
                    if(disableOut==0)
                        tv_go_on.setVisibility(View.GONE);
                }
                else if(outOrderStatus ==3)//确认收货
                {
                    tv_go_on.setText("确认收货");
                }
                else if(outOrderStatus ==4)//确认地址
                {
                    tv_go_on.setText("确认地址");
                }
                else
                {
                    tv_go_on.setVisibility(View.GONE);
                }

                if(!isCallbackAddress) //如果没有修改地址 （地址修改成功后重新获取订单列表，重新赋值控件状态）
                {
                    // For status 1 or 4, the receipt's add_address flag chooses between the
                    // add-address prompt and the filled address block.
                    if(outOrderStatus == 1 || outOrderStatus ==4)
                    {
                        tv_address_right.setVisibility(View.VISIBLE);
                        if(whOutReceiptBean.isAdd_address())
                        {
                            ll_address_container.setVisibility(View.GONE);
                            tv_goto_address.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            ll_address_container.setVisibility(View.VISIBLE);
                            tv_goto_address.setVisibility(View.GONE);
                        }
                    }
                   else
                        tv_address_right.setVisibility(View.GONE);
                }
            }
            else
                tv_go_on.setVisibility(View.GONE);

            if(disableOut==0)//统一都隐藏处理
            {
                tv_storage_price.setVisibility(View.GONE);
                tv_storage_price_title.setVisibility(View.GONE);
                tv_discount_amount.setVisibility(View.GONE);
                tv_discount_amount_title.setVisibility(View.GONE);
                tv_total_expenses.setVisibility(View.GONE);
                tv_total_expenses_title.setVisibility(View.GONE);
                tv_pay_container.setVisibility(View.GONE);

                tv_kz_title.setVisibility(View.GONE);//护质费:
                tv_kz_price.setVisibility(View.GONE);//护质费
                tv_qz_price_title.setVisibility(View.GONE);//预洗费，
                tv_qz_price.setVisibility(View.GONE);//预洗费
                tv_kz_discount_title.setVisibility(View.GONE);//护质费折扣:
                tv_kz_discount.setVisibility(View.GONE);//护质费折扣
            }
            else
            {
                // A fee row is shown only when its string is non-empty and parses to a non-zero
                // number: "0.00" parses to 0 and hides the pre-wash row, while "12.5" shows it.
                if(!TextUtils.isEmpty(whOutReceiptBean.getAll_pre_wash_price())&&Double.parseDouble(whOutReceiptBean.getAll_pre_wash_price())!=0)//预洗费
                {
                    tv_qz_price.setVisibility(View.VISIBLE);//预洗费
                    tv_qz_price_title.setVisibility(View.VISIBLE);//预洗费，
                }
                else
                {
                    tv_qz_price.setVisibility(View.GONE);//预洗费
                    tv_qz_price_title.setVisibility(View.GONE);//预洗费，
                }

                if(TextUtils.isEmpty(whOutReceiptBean.getWh_out_discount_price())||Double.parseDouble(whOutReceiptBean.getWh_out_discount_price())==0)//立即出库折扣
                {
                    tv_discount_amount.setVisibility(View.GONE);
                    tv_discount_amount_title.setVisibility(View.GONE);
                }
               // The kz discount is checked only when the kz fee itself is non-zero; a zero or
               // empty kz fee hides all four kz views.
               if(!TextUtils.isEmpty(whOutReceiptBean.getAll_ccic_price())&&Double.parseDouble(whOutReceiptBean.getAll_ccic_price())!=0)//护质费
               {
                   tv_kz_title.setVisibility(View.VISIBLE);//护质费:
                   tv_kz_price.setVisibility(View.VISIBLE);//护质费
                   if(!TextUtils.isEmpty(whOutReceiptBean.getAll_ccic_discount_price())&&Double.parseDouble(whOutReceiptBean.getAll_ccic_discount_price())!=0)
                   {
                       tv_kz_discount_title.setVisibility(View.VISIBLE);//护质费折扣:
                       tv_kz_discount.setVisibility(View.VISIBLE);//护质费折扣
                   }
                   else
                   {
                       tv_kz_discount_title.setVisibility(View.GONE);//护质费折扣:
                       tv_kz_discount.setVisibility(View.GONE);//护质费折扣
                   }
               }
               else
               {
                   tv_kz_title.setVisibility(View.GONE);//护质费:
                   tv_kz_price.setVisibility(View.GONE);//护质费
                   tv_kz_discount_title.setVisibility(View.GONE);//护质费折扣:
                   tv_kz_discount.setVisibility(View.GONE);//护质费折扣
               }
                // The total and the payment block come back whenever the price is not disabled,
                // undoing a hide left by an earlier disabled-price load.
                tv_total_expenses.setVisibility(View.VISIBLE);//总计费用
                tv_total_expenses_title.setVisibility(View.VISIBLE);//总计费用，
                tv_pay_container.setVisibility(View.VISIBLE);//支付方式、支付金额布局
            }
        }

        //订单详情信息：列表
        if (outStockAdapter == null)
        {
            // Created once on productBeanList; later loads only change that list and notify the
            // adapter.
            outStockAdapter = new OutStockOrderInfoAdapter(R.layout.item_outstock_orderinfo_layout, productBeanList);
            recyclerView.setAdapter(outStockAdapter);
        }
        // Clearing on page 1 makes a reload replace the items instead of duplicating them; every
        // load that reaches here is page 1.
        if(pageNum == 1)
           productBeanList.clear();
        // Expects a non-null product list, since addAll throws on null.
        productBeanList.addAll(baseBean.getData().getProductList());
        // An empty product list hides fl_content_container and shows ll_empty, even when a receipt
        // was rendered above.
        if(productBeanList != null && productBeanList.size()>0)
        {
            fl_content_container.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            //出库费用被禁用时，列表使用固定状态 6
            if(disableOut==0)
                outStockAdapter.setOrderStatus(6);
            else
                outStockAdapter.setOrderStatus(outOrderStatus);
            // The adapter is notified only in the non-empty branch; the empty case just swaps
            // containers.
            outStockAdapter.notifyDataSetChanged();
        }
        else
        {
            fl_content_container.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading dialog and requests the item list for orderId, with the page number sent
     * as a string. The parsed response is stored in baseBean, and success and failure are routed
     * through handler rather than touching the views here, except for the non-zero return code
     * branch below.
     */
    private void getData(int page) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getMyWhOutReceiptItemList_V558(orderId,page + "",new HomePageCallback(this)  {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String jsonStr = response.body().string();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseBean<OutStockOrderInfoBean>>() {
                }.getType();
                baseBean = gson.fromJson(jsonStr, jsonType);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors take the handler's what 1 path, which stops the animations, shows a
                // network toast and swaps in the empty view.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Return code "0" is success and is handed to the handler with the page number.
                // Otherwise the refresh animation stops, the dialog is dismissed and the server
                // message shown; the current views and list stay as they were.
                if ("0".equals(baseBean.getReturnCode())) {
                    Message message = new Message();
                    message.what = 0;
                    // arg1 carries the requested page so that initData knows whether to clear the
                    // list first.
                    message.arg1 = page;
                    handler.sendMessage(message);
                } else {
                    refreshLayout.finishRefreshing();
                    loadingDialog.dismiss();
                    ToastUtil.normalInfo(OutStockOrderInfoActivity.this, baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Response of the confirm-receipt call; parsed as a plain BaseBean because only its code and
     * message are read.
     */
    private BaseBean confirmBaseBean;
    /**
     * Confirms receipt for orderId. On code "0" it clears isCallbackAddress and reloads page 1, so
     * the new status and the server's address render; the server message is shown as a toast in
     * every success case.
     */
    private void confirmGetExpress() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).confirmGetExpress_V558(orderId,new HomePageCallback(this)  {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String jsonStr = response.body().string();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseBean>() {
                }.getType();
                confirmBaseBean = gson.fromJson(jsonStr, jsonType);
                return confirmBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                // JSON syntax errors only close the dialog with no toast; any other failure shows
                // the network error message.
                if(!(e instanceof JsonSyntaxException))
                    ToastUtil.normalInfo(OutStockOrderInfoActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                loadingDialog.dismiss();
                if ("0".equals(confirmBaseBean.getReturnCode())) {
                    isCallbackAddress = false;
                    getData(1);
                }
                ToastUtil.normalInfo(OutStockOrderInfoActivity.this, confirmBaseBean.getMessage());
            }
        });
    }

    private BaseBean cancelBaseBean;
    /**
     * Cancels the out-stock of one spu in this order; it is started only by OutStockCancelEvent.
     */
    private void cancelOut(String spuId,String productID,boolean isJump) {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).cancelOut_V558(orderId,spuId,new HomePageCallback(this)  {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String jsonStr = response.body().string();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseBean>() {
                }.getType();
                cancelBaseBean = gson.fromJson(jsonStr, jsonType);
                return cancelBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                if(!(e instanceof JsonSyntaxException))
                    ToastUtil.normalInfo(OutStockOrderInfoActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                loadingDialog.dismiss();
                // After code "0" the page reloads. If isJump is set, FastReduceActivity then opens
                // for productID with page_type "2" and the method returns before the toast, so the
                // server message is shown only when no jump happens.
                if ("0".equals(cancelBaseBean.getReturnCode())) {
                    isCallbackAddress = false;
                    getData(1);
                    if(isJump)
                    {
                        Intent intent = new Intent(mContext, FastReduceActivity.class);
                        intent.putExtra("mp_id",productID);
                        intent.putExtra("page_type","2");
                        mContext.startActivity(intent);
                        return;
                    }
                }
                ToastUtil.normalInfo(OutStockOrderInfoActivity.this, cancelBaseBean.getMessage());
            }
        });
    }

    private BaseBean confirmAddressBean;
    /**
     * The addressId parameter hides the field of the same name; the caller passes the field's
     * current value, which is either the receipt's default address or one picked on this screen.
     */
    private void confirmOutAddress_V558(String id,String addressId)
    {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).confirmOutAddress_V558(id, addressId, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String jsonStr = response.body().string();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseBean>() {
                }.getType();
                confirmAddressBean = gson.fromJson(jsonStr, jsonType);
                return confirmAddressBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                if(!(e instanceof JsonSyntaxException))
                    ToastUtil.normalInfo(OutStockOrderInfoActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                loadingDialog.dismiss();
                // Success clears the picked-address flag so that the reload shows the address as
                // the server now holds it.
                if ("0".equals(confirmAddressBean.getReturnCode())) {
                    isCallbackAddress = false;
                    getData(1);
                }
                ToastUtil.normalInfo(OutStockOrderInfoActivity.this, confirmAddressBean.getMessage());
            }
        });
    }
}
