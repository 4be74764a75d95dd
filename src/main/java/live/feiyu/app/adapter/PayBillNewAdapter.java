/*
 * Renders a list of bills as rows. Each row shows the order number, the total, a status text, a
 * location text, a nested ListView of the bill's products, and a bottom bar of action buttons
 * chosen by the bill's status, self-pickup flag, cashback flag and resale status. getView stores
 * each row's position as the tag on its buttons and on the inner product list, and the shared
 * onClick and onItemClick read that tag back to find the bill in lsct. A tap either opens another
 * screen, shows a confirmation popup, or sends a request through HttpUtils whose callback parses
 * the body with Gson and treats return code "0" as success. Every request except the receipt
 * confirmation casts the context to PayBillListActivity, so the adapter must be built with that
 * activity as its context.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.core.CenterPopupView;

import java.lang.reflect.Type;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.BillInfoActivity;
import live.feiyu.app.activity.CommetConfirmActivity;
import live.feiyu.app.activity.ForsaleEndActivity;
import live.feiyu.app.activity.ForsaleListActivity;
import live.feiyu.app.activity.PayActivity;
import live.feiyu.app.activity.PayBillListActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.BillListBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.PopForsaleBill;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.ToastUtil;

/**
 * One instance is the click listener for every action button and the item-click listener for every
 * nested product list, so it handles input from all rows.
 */
public class PayBillNewAdapter extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private List<BillListBean.Data> lsct;
    private LayoutInflater inflater;
    /**
     * When false, the bottom action bar is hidden in every row and taps on products are ignored;
     * the two-argument constructor leaves it true.
     */
    private boolean isShowBtn = true;
    /**
     * Replaced by a new adapter on every getView call, so it refers only to the product adapter of
     * the most recently bound row.
     */
    private PayBillNewItemAdapter itemAdapter;
    BaseBean baseBean;
    /**
     * Set by the resale-popup request's parser to the last parsed response; its onSuccess works
     * from its own argument instead.
     */
    private BaseBean<PopForsaleBill> popBean;

    /**
     * hi becomes isShowBtn; pass false for a display-only list without action buttons or product
     * navigation.
     */
    public PayBillNewAdapter(Context mContext, List<BillListBean.Data> lsct, boolean hi) {
        this.mContext = mContext;
        this.lsct = lsct;
        isShowBtn = hi;
        inflater = LayoutInflater.from(mContext);
    }

    public PayBillNewAdapter(Context mContext, List<BillListBean.Data> lsct) {
        this.mContext = mContext;
        this.lsct = lsct;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * Keeps the given list by reference rather than copying it, then redraws; the list must not be
     * null because getCount calls size on it.
     */
    public void onDateChange(List<BillListBean.Data> lsct) {
        this.lsct = lsct;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lsct.size();
    }

    @Override
    public Object getItem(int position) {
        return lsct.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the data changes.
        return position;
    }
    /**
     * Centered popup for putting a bill's first product up for resale. With a PopForsaleBill it
     * shows the sale price, commission and profit and confirms through confirmForSalePop2; with
     * null it shows only a tip image and confirms through confirmForSalePop.
     */
    class PopForsaleView extends CenterPopupView {
        String mpId;
        String productImage;
        PopForsaleAdapter popAdapter;
        PopForsaleBill popBill;

        public PopForsaleView(@NonNull Context context, String mpId, String productImage, PopForsaleBill bill) {
            super(context);
            popBill = bill;
            this.mpId = mpId;
            this.productImage = productImage;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Final because the confirm button's listener reads its checked state later.
            final CheckBox checkBox = findViewById(R.id.cb_agree);
            ImageView ivTip = findViewById(R.id.iv_tip);
            LinearLayout llInfo = findViewById(R.id.ll_info);
            ImageView ivCancel = findViewById(R.id.iv_cancel);
            Button button = findViewById(R.id.bt_tosee);
            TextView tvPrice = findViewById(R.id.tv_sale_price);
            TextView tvMon = findViewById(R.id.tv_yongjin);
            TextView tvProfit = findViewById(R.id.tv_benifit);
            TextView tvLook = findViewById(R.id.tv_sale_agree);
            // Example: with figures present, the info block is shown, the tip image is hidden, and
            // each of the three amounts is printed with a 元 suffix.
            if (popBill != null) {
                llInfo.setVisibility(View.VISIBLE);
                ivTip.setVisibility(View.GONE);
                tvProfit.setText(popBill.getProfit_price() + "元");
                tvMon.setText(popBill.getCommission_val() + "元");
                tvPrice.setText(popBill.getSale_price() + "元");
            } else {
                llInfo.setVisibility(View.GONE);
                ivTip.setVisibility(View.VISIBLE);
            }

            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the agreement page through the scheme handler without dismissing, so
                    // the user can come back and tick the box.
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/h5?nav=1&title=寄售协议&url=https://h5.shop.example/h5/static/agreement2");
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The request is sent only once the agreement box is ticked; otherwise a toast
                    // asks for agreement and the popup stays open. The popup closes right after
                    // the request starts, before any result, so later failures appear only as
                    // toasts.
                    if (checkBox.isChecked()) {
                        if (popBill != null) {
                            confirmForSalePop2(mpId, productImage);
                        } else {
                            confirmForSalePop(mpId, productImage);
                        }

                        dismiss();
                    } else {
                        ToastUtil.Infotoast(mContext, "请先同意寄售协议");
                    }

                }
            });


        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_billforsale;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case reads the row's index in lsct from the tag getView put on the tapped view.
        switch (v.getId()) {
            case R.id.tv_billforsale:
                Integer position_sale = Integer.parseInt(v.getTag().toString());
                // Resale status picks the action. 1 shows the popup at once with no figures. 2
                // first fetches the figures through getBillForSalePop and shows the popup from its
                // callback. 3 opens ForsaleListActivity, and any other value does nothing. The
                // bill's first product supplies the id and image, so the bill needs at least one
                // product.
                if (lsct.get(position_sale).getResale_status() == 1) {
                    new com.lxj.xpopup.XPopup.Builder(mContext).b(false)
                            .a(false)
                            .c(false)
                            .d(false)
                            .a(new PopForsaleView(mContext, lsct.get(position_sale).getProducts().get(0).getMp_id(), lsct.get(position_sale).getProducts().get(0).getProduct_image(), null)).show();

                } else if (lsct.get(position_sale).getResale_status() == 2) {
                    //产品寄售
                            getBillForSalePop(lsct.get(position_sale).getProducts().get(0).getMp_id(), lsct.get(position_sale).getProducts().get(0).getProduct_image());

                } else if (lsct.get(position_sale).getResale_status() == 3) {
                    //查看物品
                    mContext.startActivity(new Intent(mContext, ForsaleListActivity.class));
                }
                break;
            // Cashback is confirmed on a separate screen that receives the bill id as order_id.
            case R.id.tv_cashback:
                //点击确认返现，评价
                Integer position_cash = Integer.parseInt(v.getTag().toString());

                mContext.startActivity(new Intent(mContext, CommetConfirmActivity.class)
                        .putExtra("order_id", lsct.get(position_cash).getId()));
                break;
            case R.id.tv_del:
                final Integer position_del = Integer.parseInt(v.getTag().toString());
                // The index is captured as final for the confirm listener, and the bill is looked
                // up in lsct only when the user confirms, so the lookup uses whatever list is
                // current at that moment.
                new com.lxj.xpopup.XPopup.Builder(mContext).a("", "是否删除订单", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        doDel(lsct.get(position_del).getId());
                    }
                }).show();
                break;
            case R.id.tv_pay:
                // 付款
                Integer position1 = Integer.parseInt(v.getTag().toString());

                // PayActivity gets the order number and total, order type "1", and a flag marking
                // that it was opened from the bill list.
                mContext.startActivity(new Intent(mContext, PayActivity.class)
                        .putExtra("order_no", lsct.get(position1).getOrder_no())
                        .putExtra("order_money", lsct.get(position1).getAll_total())
                        .putExtra("order_type", "1")
                        .putExtra("isFromBillList", true));
                break;
            case R.id.tv_trave:
                //查看物流

                Integer position_t = Integer.parseInt(v.getTag().toString());
                // Each bill carries its own logistics link, which is opened through the scheme
                // handler.
                WmbbUtils.openWmbbScheme(mContext,
                        lsct.get(position_t).getH5_product_process_app());

                break;
            case R.id.tv_yes:
                //确认收货
                final Integer position_y = Integer.parseInt(v.getTag().toString());
                // As with deletion, the bill id is read from lsct only when the user confirms.
                new com.lxj.xpopup.XPopup.Builder(mContext).a("", "是否确认收货",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                doConfirm(lsct.get(position_y).getId());

                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Sends the receipt confirmation for the bill id. It uses a plain BaseCallback, so unlike the
     * other requests it does not need the context to be a PayBillListActivity.
     */
    private void doConfirm(String id) {
        HttpUtils.getInstance(mContext)
                .confirmGoods(id, new BaseCallback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        // The parsed body is returned, and onSuccess reads it from its own
                        // argument rather than from the shared field.
                        BaseBean baseBean = new Gson().fromJson(string, BaseBean.class);
                        return baseBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Parse failures arrive as JsonSyntaxException and are dropped without a
                        // message; any other error shows a generic network toast.
                        if (e instanceof JsonSyntaxException == false)
                            ToastUtil.normalInfo(mContext, "网络异常");
                    }

                    @Override
                    public void onSuccess(Object object, int id) {
                        BaseBean baseBean = (BaseBean) object;

                        // Return code "0" means success: a toast confirms and a
                        // BillListReFreshEvent is posted on the default EventBus. Any other code
                        // shows the server's message.
                        if ("0".equals(baseBean.getReturnCode())) {
                            ToastUtil.normalInfo(mContext, "已确认收货");
                            de.greenrobot.event.EventBus.getDefault().post(new BillListReFreshEvent());
                        } else {
                            ToastUtil.normalInfo(mContext, baseBean.getMessage());
                        }


                    }
                });
    }

    /**
     * 弹框网络请求
     */

    private void getBillForSalePop(String mpId, String productImage) {
        // Fetches the resale figures for one product and, on success, opens PopForsaleView with
        // them, so popBill is non-null and confirmation goes through confirmForSalePop2. If the
        // context is not a PayBillListActivity, the cast throws ClassCastException as soon as this
        // method runs.
        HttpUtils.getInstance(mContext).getBillForSalePop(mpId, new HomePageCallback((PayBillListActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                // The TypeToken keeps the generic argument, so Gson builds the data as a
                // PopForsaleBill rather than a generic map.
                Type type = new TypeToken<BaseBean<PopForsaleBill>>() {
                }.getType();
                popBean = gson.fromJson(string, type);
                return popBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof JsonSyntaxException == false)
                    ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object object, int id) {
                // This local shadows the field; both refer to the same parsed object.
                BaseBean<PopForsaleBill> popBean = (BaseBean<PopForsaleBill>) object;
                if ("0".equals(popBean.getReturnCode())) {
                    // mpId and productImage are captured from the enclosing method's parameters,
                    // so the popup confirms the same product that was queried.
                    new com.lxj.xpopup.XPopup.Builder(mContext).b(false)
                            .a(false)
                            .c(false)
                            .d(false)
                            .a(new PopForsaleView(mContext, mpId, productImage, popBean.getData())).show();

                } else {
                    ToastUtil.normalInfo(mContext, popBean.getMessage());
                }

            }
        });

    }

    /**
     * 立即寄售协议确认
     */

    private void confirmForSalePop(String mpId, String productImage) {
        // Confirms resale for a product whose popup showed no figures (resale status 1). On
        // success the activity starts ForsaleEndActivity for a result with request code 1 and the
        // product image as picUrl, so the result returns to PayBillListActivity.
        HttpUtils.getInstance(mContext)
                .confirmForSalePop(mpId, new HomePageCallback((PayBillListActivity) mContext) {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        BaseBean baseBean = new Gson().fromJson(string, BaseBean.class);
                        return baseBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (e instanceof JsonSyntaxException == false)
                            ToastUtil.normalInfo(mContext, "网络异常");
                    }

                    @Override
                    public void onSuccess(Object object, int id) {

                        BaseBean baseBean = (BaseBean) object;
                        if ("0".equals(baseBean.getReturnCode())) {
                            ((PayBillListActivity) mContext).startActivityForResult(new Intent(mContext, ForsaleEndActivity.class).putExtra("picUrl", productImage), 1);
                        } else {
                            ToastUtil.normalInfo(mContext, baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 立即寄售协议确认2
     */

    private void confirmForSalePop2(String mpId, String productImage) {
        // Follows the same flow as confirmForSalePop but calls the second confirmation request; it
        // is used when the popup was built from fetched figures.
        HttpUtils.getInstance(mContext)
                .confirmForSalePop2(mpId, new HomePageCallback((PayBillListActivity) mContext) {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        BaseBean baseBean = new Gson().fromJson(string, BaseBean.class);
                        return baseBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (e instanceof JsonSyntaxException == false)
                            ToastUtil.normalInfo(mContext, "网络异常");
                    }

                    @Override
                    public void onSuccess(Object object, int id) {
                        BaseBean baseBean = (BaseBean) object;

                        if ("0".equals(baseBean.getReturnCode())) {
                            ((PayBillListActivity) mContext).startActivityForResult(new Intent(mContext, ForsaleEndActivity.class).putExtra("picUrl", productImage), 1);
                        } else {
                            ToastUtil.normalInfo(mContext, baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes the bill with this id and, on return code "0", shows a toast and posts a
     * BillListReFreshEvent. The adapter does not remove the row itself, so the bill stays in lsct
     * until new data is supplied.
     */
    private void doDel(String id) {
        HttpUtils.getInstance(mContext)
                .billDelete(id, new HomePageCallback((PayBillListActivity) mContext) {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        BaseBean baseBean = new Gson().fromJson(string, BaseBean.class);
                        return baseBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (e instanceof JsonSyntaxException == false)
                            ToastUtil.normalInfo(mContext, "网络异常");

                    }

                    @Override
                    public void onSuccess(Object object, int id) {
                        BaseBean baseBean = (BaseBean) object;
                        if ("0".equals(baseBean.getReturnCode())) {
                            ToastUtil.normalInfo(mContext, "已删除");
                            de.greenrobot.event.EventBus.getDefault().post(new BillListReFreshEvent());

                        } else {
                            ToastUtil.normalInfo(mContext, baseBean.getMessage());
                        }


                    }
                });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With buttons hidden, the product list is display-only.
        if (!isShowBtn) {
            return;
        }
        // position here is the product's row inside the nested list. The bill index comes instead
        // from the tag getView put on that nested ListView, so tapping any product opens the whole
        // bill.
        Integer index = Integer.parseInt(parent.getTag().toString());

        // BillInfoActivity receives the bill id as entity_id.
        mContext.startActivity(new Intent(mContext, BillInfoActivity.class)
                .
                        putExtra("entity_id", lsct.get(index).getId()));

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PayBillViewHolder holder;
        // A new row inflates the layout and caches its views in a holder stored as the view's tag;
        // a recycled row reuses that holder.
        if (convertView == null) {
            holder = new PayBillViewHolder();
            convertView = inflater.inflate(R.layout.item_pay_bill_new, parent, false);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvPay = convertView.findViewById(R.id.tv_pay);
            holder.tvTrave = convertView.findViewById(R.id.tv_trave);
            holder.tvCancel = convertView.findViewById(R.id.tv_cancal);
            holder.tvYes = convertView.findViewById(R.id.tv_yes);
            holder.tvMoney = convertView.findViewById(R.id.tv_money);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            holder.lvPro = convertView.findViewById(R.id.lv_pro);
            holder.llBottom = convertView.findViewById(R.id.ll_bottom);
            holder.tvDel = convertView.findViewById(R.id.tv_del);
            holder.tvBillForSale = convertView.findViewById(R.id.tv_billforsale);
            holder.tvCashback = convertView.findViewById(R.id.tv_cashback);
            holder.tvStatusPosition = convertView.findViewById(R.id.tv_status_positon);
            convertView.setTag(holder);

        } else {
            holder = (PayBillViewHolder) convertView.getTag();
        }
        BillListBean.Data data = lsct.get(position);
        // The order number is appended to a label taken from a string resource.
        holder.tvTime.setText(mContext.getString(R.string.activity_graphic_service_detail_layout_text_5) + data.getOrder_no());
        holder.tvMoney.setText(data.getAll_total());
        // Passing false lets the parent keep intercepting touch events, so the nested list does
        // not block scrolling of the outer one.
        holder.lvPro.getParent().requestDisallowInterceptTouchEvent(false);
        // Listeners and tags are set on every bind because a recycled row may now show a different
        // bill, and onClick and onItemClick rely on these tags to find it.
        holder.tvCancel.setOnClickListener(this);
        holder.tvYes.setOnClickListener(this);
        holder.tvPay.setOnClickListener(this);
        holder.tvTrave.setOnClickListener(this);
        holder.tvDel.setOnClickListener(this);
        holder.tvCashback.setOnClickListener(this);
        holder.lvPro.setOnItemClickListener(this);
        holder.lvPro.setTag(position);
        holder.tvBillForSale.setOnClickListener(this);
        holder.tvBillForSale.setTag(position);
        holder.tvCashback.setTag(position);
        //设置订单状态
        holder.tvStatus.setText(data.getStatus_desc());
        //设置订单位置
        holder.tvStatusPosition.setText(data.getCurrent_location_desc());
        //是否显示底部
        if (isShowBtn) {
            holder.llBottom.setVisibility(View.VISIBLE);

        } else {
            holder.llBottom.setVisibility(View.GONE);

        }

        // A new product adapter is built on every bind, so the nested list always shows this
        // bill's products.
        itemAdapter = new PayBillNewItemAdapter(mContext, data.getProducts());
        holder.lvPro.setAdapter(itemAdapter);

        // All status-dependent buttons are hidden first, because a recycled row keeps the
        // visibility left by its previous bill; the branches below then show only what applies.
        holder.tvCancel.setVisibility(View.GONE);
        holder.tvYes.setVisibility(View.GONE);
        holder.tvPay.setVisibility(View.GONE);
        holder.tvTrave.setVisibility(View.GONE);
        holder.tvDel.setVisibility(View.GONE);


        // The cashback button appears only when is_cashback is exactly 1.
        if (data.getIs_cashback() == 1) {
            holder.tvCashback.setVisibility(View.VISIBLE);
        } else {
            holder.tvCashback.setVisibility(View.GONE);
        }

        // Any nonzero resale status shows the resale button, and status 3 gets a different label.
        // This matches onClick, which opens the resale list for 3 and the popup flow for 1 and 2.
        if (data.getResale_status() != 0) {
            if (data.getResale_status() == 3) {
                holder.tvBillForSale.setText("已转寄售");
            } else {
                holder.tvBillForSale.setText("一键寄售");
            }

            holder.tvBillForSale.setVisibility(View.VISIBLE);
        } else {
            holder.tvBillForSale.setVisibility(View.GONE);
        }

        // Status picks the buttons: "-1" pay; "1" logistics; "2" logistics and confirm receipt;
        // "3" delete and logistics; "-2" and "0" delete only. Logistics is skipped when
        // is_self_take is "1". Any other status hides the whole bottom bar, even when isShowBtn is
        // true. For example, status "2" with is_self_take "1" shows only the confirm-receipt
        // button, plus cashback or resale if their own flags allow.
        if ("-1".equals(data.getStatus())) {
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.tvPay.setTag(position);

        } else if ("1".equals(data.getStatus())) {
            // The empty branch covers self-pickup bills, which have no logistics, so the button
            // stays hidden from the reset above.
            if (!TextUtils.isEmpty(data.getIs_self_take()) && data.getIs_self_take().equals("1")) {

            } else {
                holder.tvTrave.setVisibility(View.VISIBLE);
                holder.tvTrave.setTag(position);
            }

        } else if ("2".equals(data.getStatus())) {
            if (!TextUtils.isEmpty(data.getIs_self_take()) && data.getIs_self_take().equals("1")) {

            } else {
                holder.tvTrave.setVisibility(View.VISIBLE);
                holder.tvTrave.setTag(position);
            }

            holder.tvYes.setVisibility(View.VISIBLE);
            holder.tvYes.setTag(position);

        } else if ("3".equals(data.getStatus())) {
            holder.tvDel.setVisibility(View.VISIBLE);
            holder.tvDel.setTag(position);
            if (!TextUtils.isEmpty(data.getIs_self_take()) && data.getIs_self_take().equals("1")) {

            } else {
                holder.tvTrave.setVisibility(View.VISIBLE);
                holder.tvTrave.setTag(position);
            }

        } else if ("-2".equals(data.getStatus())) {
            holder.tvDel.setVisibility(View.VISIBLE);
            holder.tvDel.setTag(position);

        } else if ("0".equals(data.getStatus())) {
            holder.tvDel.setVisibility(View.VISIBLE);
            holder.tvDel.setTag(position);
        } else {
            holder.llBottom.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Caches one row's views so a recycled row does not repeat the findViewById lookups.
     */
    private class PayBillViewHolder {
        private TextView tvTime, tvPay, tvMoney, tvStatus, tvTrave, tvCancel, tvYes, tvDel, tvBillForSale, tvCashback, tvStatusPosition;
        private ListView lvPro;
        private LinearLayout llBottom;
    }
}
