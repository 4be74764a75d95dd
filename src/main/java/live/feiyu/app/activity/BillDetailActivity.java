/*
 * Drives an order confirmation screen: it loads a bill for one entity from the server, shows its
 * products, price breakdown, VIP rows, coupon tip and delivery address, then creates the order and
 * opens PayActivity. getData sends the request with homePageCallback, and a successful reply is
 * stored in billDetailBean. It then reaches updateUI through the main-thread handler. The fields
 * isSelfTake, proNum, pkgType, addressId, member_coupon_id and selectedAddress are shared state
 * that feed both reloads and createOrder. setRootView must read the intent extras before
 * initWidget starts the first load, and the pickup branch of switchPostType needs baseData from an
 * earlier updateUI.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

import live.feiyu.app.R;
import live.feiyu.app.adapter.BillDetailAdapter;
import live.feiyu.app.adapter.BillDetailDesAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BillDetailBean;
import live.feiyu.app.bean.CreateOrderBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;
import live.feiyu.app.view.MyListView;
import live.feiyu.mylibrary.util.ObjectUtils;

//订单详情
public class BillDetailActivity extends BaseActivity implements BillDetailAdapter.OnItemNumClick {

    @BindView(R.id.lv_bill_detail_des)
    MyListView lv_bill_detail_des;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_count_money)
    TextView tv_count_money;
    @BindView(R.id.tv_go_pay)
    TextView tv_go_pay;
    @BindView(R.id.ll_chose_conpous)
    LinearLayout ll_chose_conpous;
    @BindView(R.id.tv_conpous_val)
    TextView tv_conpous_val;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.tv_vip2)
    TextView tv_vip2;
    @BindView(R.id.ll_vip1)
    LinearLayout ll_vip1;
    @BindView(R.id.tv_vip1)
    TextView tv_vip1;
    @BindView(R.id.ll_open_vip)
    LinearLayout ll_open_vip;
    @BindView(R.id.tv_open_vip)
    TextView tv_open_vip;
    @BindView(R.id.lv_bill_detail)
    MyListView lv_bill_detail;
    @BindView(R.id.tv_market_name)
    TextView tv_market_name;
    /**
     * Built in setRootView but only shown by createOrder, which dismisses it when the reply is
     * parsed or the request fails.
     */
    private LoadingDialog loadingDialog;
    CreateOrderBean createOrderBean;
    /**
     * When this extra is empty, initWidget never loads the bill and the pay button never creates
     * an order.
     */
    String entity_id;
    /**
     * The default "1" is always replaced in setRootView by the intent extra, which is null when
     * the caller did not supply it.
     */
    String entity_type = "1";
    @BindView(R.id.ll_address_info)
    LinearLayout ll_address_info;
    @BindView(R.id.tv_chose_address)
    TextView tv_chose_address;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.iv_feiyu_check)
    ImageView iv_feiyu_check;
    @BindView(R.id.fl_feiyu)
    FrameLayout fl_feiyu;
    @BindView(R.id.fl_shunfeng)
    FrameLayout fl_shunfeng;
    @BindView(R.id.tv_goto_address)
    TextView tv_goto_address;
    @BindView(R.id.iv_shunfen_check)
    ImageView iv_shunfen_check;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    //收货地址类型
    @BindView(R.id.llPostType)
    LinearLayout llPostType;
    @BindView(R.id.tvExpress)
    TextView tvExpress;
    @BindView(R.id.tvPickedUp)
    TextView tvPickedUp;
    //收货地址
    @BindView(R.id.tvAddressTitle)
    TextView tvAddressTitle;
    @BindView(R.id.tvChooseRight)
    TextView tvChooseRight;
    //包装类型
    @BindView(R.id.llPackageType)
    LinearLayout llPackageType;

    /**
     * An empty string means no address has been chosen; the pay button compares against "" when
     * the server requires an address.
     */
    private String addressId = "";
    /**
     * Refreshed from every successful load and sent unchanged with createOrder.
     */
    private String member_coupon_id = "";
    /**
     * Cached by updateUI so the pickup branch of switchPostType can read the self-take contact
     * fields.
     */
    private BillDetailBean.Data baseData;
    /**
     * 0 means express delivery and 1 means self pickup; the value is sent with getBillDetail and
     * createOrder, and it decides whether updateUI touches the address block.
     */
    private int isSelfTake = 0;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_bill_detail);
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        entity_id = getIntent().getStringExtra("entity_id");
        entity_type = getIntent().getStringExtra("entity_type");
        // When this price is non-empty, getData uses the bargaining endpoint instead of the normal
        // bill endpoint; it is also passed to createOrder.
        bargainingPrice = getIntent().getStringExtra("price");
    }

    private BillDetailBean billDetailBean;
    private BillDetailAdapter adapter;
    private BillDetailDesAdapter desAdapter;


    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_12));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An address is required only when the server marks is_need_address "1"; no order
                // is created without entity_id, nor before a detail load has succeeded.
                if (billDetailBean == null) {
                    return;
                }
                if ("1".equals(billDetailBean.getData().getIs_need_address())) {
                    if ("".equals(addressId)) {
                        ToastUtil.normalInfo(BillDetailActivity.this, getString(R.string.title_name_text_12_0));
                    } else {
                        if (ObjectUtils.isNotEmptyText(entity_id)) {
                            createOrder();
                        }
                    }
                } else {
                    if (ObjectUtils.isNotEmptyText(entity_id)) {
                        createOrder();
                    }
                }
            }
        });
        if (ObjectUtils.isNotEmptyText(entity_id)) {
            // Passing false lets updateUI fill the address block from the server default on the
            // first load.
            getData(false);
        }
        //选择第一种包装
        fl_feiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pkgType "1" or "2" is sent with createOrder; each package handler checks its own
                // frame and unchecks the other, so exactly one looks selected.
                pkgType = "1";
                iv_feiyu_check.setImageResource(R.drawable.icon_check_true);
                fl_feiyu.setBackgroundResource(R.drawable.shape_red_line_radio3);
                iv_shunfen_check.setImageResource(R.drawable.icon_check_false);
                fl_shunfeng.setBackgroundResource(R.drawable.bg_white_radius_6);
            }
        });
        //顺风代用
        fl_shunfeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pkgType = "2";
                iv_shunfen_check.setImageResource(R.drawable.icon_check_true);
                fl_shunfeng.setBackgroundResource(R.drawable.shape_red_line_radio3);
                iv_feiyu_check.setImageResource(R.drawable.icon_check_false);
                fl_feiyu.setBackgroundResource(R.drawable.bg_white_radius_6);
            }
        });

    }

    /**
     * Moves network results onto the thread that built the activity: what 0 means a fresh
     * billDetailBean is ready to render, and what 1 shows a network error toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    updateUI();
                    break;
                case 1:
                    ToastUtil.normalInfo(BillDetailActivity.this, "网络异常");
                    break;
            }
        }
    };


    private void updateUI() {
        baseData = billDetailBean.getData();
        // The express/pickup switch appears only when the server allows self pickup, so
        // switchPostType can only run after baseData is set.
        llPostType.setVisibility(baseData.isIs_can_self_take() ? View.VISIBLE : View.GONE);
        fl_all.setVisibility(View.VISIBLE);
        // Both adapters are rebuilt on every reload, so quantity or delivery changes redraw the
        // product and price lists from the newest reply.
        adapter = new BillDetailAdapter(BillDetailActivity.this, billDetailBean.getData().getProducts(), entity_type);
        desAdapter = new BillDetailDesAdapter(BillDetailActivity.this, billDetailBean.getData().getPay_list());
        lv_bill_detail.setAdapter(adapter);
        lv_bill_detail_des.setAdapter(desAdapter);
        tv_market_name.setText(billDetailBean.getData().getTitle());
        // The same total appears twice: once after a label string and once as a bare value.
        tv_pay_money.setText(getString(R.string.title_name_text_12_1) + billDetailBean.getData().getShould_all_total());
        tv_count_money.setText(billDetailBean.getData().getShould_all_total());
        // The VIP block appears only when is_vip_card is non-empty. A value of "0" also shows the
        // open-VIP row, and the coupon row is shown only when coupon_val is non-empty.
        if (ObjectUtils.isNotEmpty(billDetailBean.getData().getMemberVip().getIs_vip_card())) {
            ll_vip.setVisibility(View.VISIBLE);
            tv_vip2.setText(billDetailBean.getData().getMemberVip().getVip_cash_back());
            if ("0".equals(billDetailBean.getData().getMemberVip().getIs_vip_card())) {
                ll_open_vip.setVisibility(View.VISIBLE);
            } else {
                ll_open_vip.setVisibility(View.GONE);
            }
            if (ObjectUtils.isNotEmpty(billDetailBean.getData().getMemberVip().getCoupon_val())) {
                ll_vip1.setVisibility(View.VISIBLE);
                tv_vip1.setText(billDetailBean.getData().getMemberVip().getCoupon_val());
            } else {
                ll_vip1.setVisibility(View.GONE);
            }
        } else {
            ll_vip.setVisibility(View.GONE);
        }

        // The address block is refreshed only on loads not caused by a quantity change, in express
        // mode, and when the server needs an address. For example, after clickItemNum sets
        // isAddNum to true, the shown address is left as it was.
        if (!isAddNum && isSelfTake == 0 && "1".equals(billDetailBean.getData().getIs_need_address())) {
            if (TextUtils.isEmpty(selectedAddress)) { //如果用户已经选择收货地址就不覆盖
                ll_address_info.setVisibility(View.VISIBLE);
                tvChooseRight.setVisibility(View.VISIBLE);
                // A non-null address_id means the server has a default address, shown as "name
                // mobile" followed by a new line and the address; otherwise the prompt to add an
                // address is shown.
                if (billDetailBean.getData().getAddress_id() != null) {
                    tv_chose_address.setVisibility(View.VISIBLE);
                    tv_goto_address.setVisibility(View.GONE);
                    addressId = billDetailBean.getData().getAddress_id();
                    selectedAddress = billDetailBean.getData().getDefault_address().getUser_name() + "  " + billDetailBean.getData().getDefault_address().getMobile() + "\n" + billDetailBean.getData().getDefault_address().getAddress();
                    tv_chose_address.setText(selectedAddress);
                } else {
                    tv_chose_address.setVisibility(View.GONE);
                    tv_goto_address.setVisibility(View.VISIBLE);
                }
            }

        }
        tv_conpous_val.setText(billDetailBean.getData().getMember_coupon_tip());
        // A null coupon id becomes "", so createOrder always sends a string and a coupon that has
        // disappeared is not reused.
        if (billDetailBean.getData().getMember_coupon_id() != null) {
            member_coupon_id = billDetailBean.getData().getMember_coupon_id();
        } else {
            member_coupon_id = "";
        }

    }


    /**
     * Shared callback for every detail reload; onSuccess stores the parsed result in billDetailBean
     * only when its return code is "0".
     */
    HomePageCallback homePageCallback = new HomePageCallback(this) {

        @Override
        public Object parseNetworkResponse(Response response, int i) throws Exception {
            // The body is read once into a string and mapped to BillDetailBean with Gson; the
            // result reaches onSuccess as the Object argument.
            String json = response.body().string();
            return new Gson().fromJson(json, BillDetailBean.class);
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // Only a toast follows; billDetailBean and the screen keep the previous reply.
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onSuccess(Object o, int i) {
            BillDetailBean bean = (BillDetailBean) o;
            // Any return code other than "0" shows the server message and leaves the earlier bean
            // and UI in place.
            if ("0".equals(bean.getReturnCode())) {
                billDetailBean = bean;
                handler.sendEmptyMessage(0);
            } else {
                ToastUtil.normalInfo(BillDetailActivity.this, bean.getMessage());
            }
        }
    };

    private String bargainingPrice;
    /**
     * Every getData call overwrites this before its reply arrives, so it is true only for reloads
     * caused by a quantity change.
     */
    private Boolean isAddNum = true;

    /**
     * Records why the reload happened for updateUI, then picks the endpoint. For example, with
     * bargainingPrice "99" the bargaining endpoint is called, and it receives neither isSelfTake
     * nor proNum.
     */
    private void getData(boolean addNum) {
        isAddNum = addNum;
        if (TextUtils.isEmpty(bargainingPrice)) {
            HttpUtils.getInstance(mContext).getBillDetail(isSelfTake, proNum, entity_type, entity_id, homePageCallback);
        } else {
            HttpUtils.getInstance(mContext).getBargainingConfirmOrder_V557(bargainingPrice, entity_type, entity_id, homePageCallback);
        }

    }

    @Override
    public void clickItemNum(int position, int num) {
        // The quantity is kept as a string, for example 3 becomes "3", and is used by the next
        // reload and by createOrder.
        proNum = "" + num;
        getData(true);
    }

    private void createOrder() {
        // The dialog is shown before the request; it is closed in parseNetworkResponse on a reply
        // or in onError on failure.
        loadingDialog.show();
        HttpUtils.getInstance(mContext).createOrder(isSelfTake, bargainingPrice, et_message.getText().toString(), proNum, pkgType, entity_type, entity_id, addressId, member_coupon_id, new HomePageCallback(BillDetailActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                loadingDialog.dismiss();
                String json = response.body().string();
                // The parsed bean is stored in a field, and onSuccess reads that field rather than
                // its Object argument.
                createOrderBean = new Gson().fromJson(json, CreateOrderBean.class);
                return createOrderBean;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(BillDetailActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object o, int i) {
                // Here the return code is compared as an int, while the bill detail reply compares
                // the string "0".
                if (createOrderBean.getReturnCode() == 0) {
                    // PayActivity receives the order number, total and entity type. setResult(3)
                    // then reports to the caller before this screen finishes.
                    startActivity(new Intent(BillDetailActivity.this, PayActivity.class)
                            .putExtra("order_no", createOrderBean.getData().getOrder_no())
                            .putExtra("order_money", createOrderBean.getData().getAll_total())
                            .putExtra("order_type", createOrderBean.getData().getEntity_type())
                    );
                    setResult(3);
                    finish();
                } else {
                    ToastUtil.normalInfo(BillDetailActivity.this, createOrderBean.getMessage());
                }
            }
        });
    }


    private String selectedAddress = "";

    @Override
    @OnClick({R.id.tv_open_vip, R.id.tv_chose_address,
            R.id.ll_open_vip, R.id.tv_goto_address, R.id.tvExpress, R.id.tvPickedUp
    })
    public void onClick(View view) {
        // The two delivery buttons set isExpress and call switchPostType. The address-list and
        // add-address buttons both use request code 2, and their replies are told apart in
        // onActivityResult by result code.
        switch (view.getId()) {
            case R.id.tvExpress:
                isExpress = true;
                switchPostType();
                break;
            case R.id.tvPickedUp:
                isExpress = false;
                switchPostType();
                break;
            case R.id.tv_chose_address:
                // In pickup mode the address text shows the pickup point, so tapping it does not
                // open the address list.
                if (isSelfTake == 0) {
                    startActivityForResult(new Intent(this, AddressActivity.class), 2);
                }
                break;
            case R.id.tv_open_vip:
                // The VIP purchase screen opens only when the user does not yet hold a VIP card
                // ("0").
                if ("0".equals(billDetailBean.getData().getMemberVip().getIs_vip_card())) {
                    mContext.startActivity(new Intent(mContext, MemberVipActivity.class));
                }
                break;
            case R.id.tv_goto_address:
                startActivityForResult(new Intent(this, AddAddressActivity.class), 2);
                break;
        }
    }

    private String proNum = "1";
    private String pkgType = "1";
    /**
     * Mirrors isSelfTake from the user's side; only the two delivery buttons change it.
     */
    private boolean isExpress = true;

    //切换邮寄方式
    private void switchPostType() {
        // The express branch restores the user's saved selectedAddress text and shows the chooser
        // arrow and package options again.
        if (isExpress) {
            tvAddressTitle.setText(getString(R.string.title_name_text_12_2));
            isSelfTake = 0;
            tvChooseRight.setVisibility(View.VISIBLE);
            llPackageType.setVisibility(View.VISIBLE);
            tv_chose_address.setText(selectedAddress);
            tvPickedUp.setBackground(null);
            tvExpress.setBackground(getResources().getDrawable(R.drawable.shape_shop_red_round));
            tvExpress.setTextColor(getResources().getColor(R.color.white));
            tvPickedUp.setTextColor(getResources().getColor(R.color.gray_9));
        } else {
            tvAddressTitle.setText(getString(R.string.title_name_text_12_3));
            // Setting 1 here also makes updateUI skip the address block and makes taps on the
            // address text do nothing.
            isSelfTake = 1;
            tv_chose_address.setVisibility(View.VISIBLE);
            tv_goto_address.setVisibility(View.GONE);
            tvChooseRight.setVisibility(View.GONE);
            llPackageType.setVisibility(View.GONE);
            // The pickup branch shows the pickup contact, phone and address from the last loaded
            // reply instead of the user's address.
            tv_chose_address.setText(baseData.getSelf_take_contacts() + "  " + baseData.getSelf_take_mobile() + "\n" + baseData.getSelf_take_address());
            tvExpress.setBackground(null);
            tvPickedUp.setBackground(getResources().getDrawable(R.drawable.shape_shop_red_round));
            tvPickedUp.setTextColor(getResources().getColor(R.color.white));
            tvExpress.setTextColor(getResources().getColor(R.color.gray_9));
        }
        // Reloads with the new isSelfTake so the server can recalculate totals; false lets
        // updateUI handle the address block again.
        getData(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 carries a chosen address in the extras "id", "name", "phone" and
        // "address". Its id replaces any server default, and because selectedAddress is no longer
        // empty, later reloads will not overwrite it.
        if (requestCode == 2 && resultCode == 2) {
            tv_chose_address.setVisibility(View.VISIBLE);
            tv_goto_address.setVisibility(View.GONE);
            Bundle bundle = data.getExtras();
            addressId = bundle.getString("id");
            bundle.getString("name");
            bundle.getString("phone");
            bundle.getString("address");
            selectedAddress = bundle.getString("name") + "  " + bundle.getString("phone") + "\n" + bundle.getString("address");
            tv_chose_address.setText(selectedAddress);
        } else if (requestCode == 2 && resultCode == 8) {
            getData(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored flag reads 2, it is set to 3 before reloading, so later resumes do not
        // reload again until the flag is set back to 2.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            getData(false);
        }
    }
}
