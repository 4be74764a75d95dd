/*
 * Binds each for-sale order record in a list to a recycled row view. For each row it decides which
 * action buttons to show from the record's phase and from button objects the server sends. Taps on
 * those buttons become screen launches, scheme links, confirm popups or network requests. getView
 * stores the row index as each button's tag and registers the adapter itself as their shared click
 * listener, so onClick gets the record back by parsing that tag and indexing the current list. The
 * request helpers parse the JSON body with Gson in parseNetworkResponse, then act in onSuccess
 * when the return code is "0". The context passed in must be a ForsaleListActivity, because every
 * request callback casts it to one.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.List;

import de.greenrobot.event.EventBus;
import live.feiyu.app.R;
import live.feiyu.app.activity.BillInfoActivity;
import live.feiyu.app.activity.ExpectProfitActivity;
import live.feiyu.app.activity.FastRecoveryActivity;
import live.feiyu.app.activity.FastReduceActivity;
import live.feiyu.app.activity.ForsaleGoOrderActivity;
import live.feiyu.app.activity.ForsaleListActivity;
import live.feiyu.app.activity.ForsaleLookPriceCashActivity;
import live.feiyu.app.activity.ForsaleLookPriceTwoActivity2;
import live.feiyu.app.activity.ForsaleSchecuListActivity;
import live.feiyu.app.activity.ForsaleTraveListActivity;
import live.feiyu.app.activity.MaintainCompareActivity;
import live.feiyu.app.activity.OutStockOrderInfoActivity;
import live.feiyu.app.activity.PictureSupplementActivity;
import live.feiyu.app.activity.ShopDetailActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.ForsaleListBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LookPriceTypeBean;
import live.feiyu.app.bean.PopFastSaleBean;
import live.feiyu.app.bean.PopProfitBean;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.event.OutStockCancelEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.utils.UserAgent;
import live.feiyu.app.view.CustomAttachPopup;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * Acts as the click listener for every button in every row. It also implements
 * AdapterView.OnItemClickListener, so it can be attached to a parent list to open a bill detail
 * screen.
 */
public class ForsaleListAdapter extends android.widget.BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The list reference exactly as the caller passed it, with no copy made, so changes the caller
     * makes to that list show up here. Every lookup by tagged position in onClick indexes whatever
     * list is held at click time.
     */
    private List<ForsaleListBean.Data> lsct;
    /**
     * Used to inflate rows, start activities, show popups and toasts, and as the
     * ForsaleListActivity handed to request callbacks.
     */
    private Context mContext;
    private LayoutInflater inflater;
    public ForsaleListAdapter(Context context, List<ForsaleListBean.Data> data) {
        mContext = context;
        lsct = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new list reference and asks the list view to redraw, which calls getCount and
     * getView again against the new data.
     */
    public void onDateChange(List<ForsaleListBean.Data> data) {
        lsct = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Throws if the list is null, so callers must pass an empty list rather than null.
        return lsct.size();
    }

    @Override
    public Object getItem(int position) {
        return lsct.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id; no stable id comes from the records.
        return position;
    }

    /**
     * Runs the view-holder pattern. It inflates a row and caches its child views only when there
     * is no recycled view, hides every optional button, then re-enables each one from the current
     * record's fields. It finishes by wiring click listeners and position tags. Because recycled
     * rows come back holding the previous record's state, each field that can vary must be reset
     * or set on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no recycled row is available. Inflating with attachToRoot false
        // lets the ListView add the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_forsale_list, parent, false);
            holder = new ViewHolder();
            holder.tvAddImage = convertView.findViewById(R.id.tv_add_image);
            holder.llCangchuContainer = convertView.findViewById(R.id.ll_cangchu_container);
            holder.tvCangchuMoney = convertView.findViewById(R.id.tv_cangchu_money);
            holder.tvCangchuMoney2 = convertView.findViewById(R.id.tv_cangchu_money2);
            holder.tvCangchuDialog = convertView.findViewById(R.id.tv_cangchu_dialog);
            holder.tvPay = convertView.findViewById(R.id.tv_pay);
            holder.tvMaintain = convertView.findViewById(R.id.tv_maintain);
            holder.tvSaleAgain = convertView.findViewById(R.id.tv_sale_again);
            holder.tvExpediting = convertView.findViewById(R.id.tv_expediting);
            holder.tvJoinAct = convertView.findViewById(R.id.tv_join_act);
            holder.tvFastSale = convertView.findViewById(R.id.tv_fast_sale);
            holder.tvExpectProfit = convertView.findViewById(R.id.tv_expect_profit);
            holder.flExpectProfit = convertView.findViewById(R.id.fl_expect_profit);
            holder.tvProfitTip = convertView.findViewById(R.id.tv_profit_tip);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvDes = convertView.findViewById(R.id.tv_des);
            holder.tvTip = convertView.findViewById(R.id.tv_tip);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvProfit = convertView.findViewById(R.id.tv_profit);
            holder.tvSku = convertView.findViewById(R.id.tv_sku);
            holder.ivLogo = convertView.findViewById(R.id.iv_logo);
            holder.tvNum = convertView.findViewById(R.id.tv_num);
            holder.tvCall = convertView.findViewById(R.id.tv_call);
            holder.tvTrave = convertView.findViewById(R.id.tv_trave);
            holder.tvSeePrice = convertView.findViewById(R.id.tv_see_price);
            holder.tvYes = convertView.findViewById(R.id.tv_yes);
            holder.tvMoney = convertView.findViewById(R.id.tv_money);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            holder.llBottom = convertView.findViewById(R.id.ll_bottom);
            holder.tvDel = convertView.findViewById(R.id.tv_del);
            holder.tvPro = convertView.findViewById(R.id.tv_pro);
            holder.tvUpdateOrder = convertView.findViewById(R.id.tv_update_order);
            holder.tvSale = convertView.findViewById(R.id.tv_sale);
            holder.tvCopy = convertView.findViewById(R.id.tv_copy);
            holder.ivTips = convertView.findViewById(R.id.iv_tips);
            holder.tvEffectiveTime = convertView.findViewById(R.id.tv_effective_time);

            // The holder rides on the row's tag so that the next reuse skips all of the
            // findViewById lookups above.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ForsaleListBean.Data bean = lsct.get(position);

        // Resetting these to GONE first is what stops a recycled row from keeping buttons that
        // belonged to another record. The blocks below only switch on what the current record
        // needs, and a null button object from the server then simply leaves its button hidden.
        holder.flExpectProfit.setVisibility(View.GONE);
        holder.tvProfitTip.setVisibility(View.GONE);
        holder.tvFastSale.setVisibility(View.GONE);
        holder.tvProfit.setVisibility(View.GONE);
        holder.tvJoinAct.setVisibility(View.GONE);
        holder.tvPay.setVisibility(View.GONE);
        holder.tvMaintain.setVisibility(View.GONE);
        holder.tvExpediting.setVisibility(View.GONE);
        holder.tvSaleAgain.setVisibility(View.GONE);
        holder.tvCall.setVisibility(View.GONE);
        holder.tvSale.setVisibility(View.GONE);
        holder.tvUpdateOrder.setVisibility(View.GONE);
        holder.tvDel.setVisibility(View.GONE);
        holder.tvAddImage.setVisibility(View.GONE);
        holder.tvYes.setVisibility(View.GONE);
        holder.tvPro.setVisibility(View.GONE);
        holder.tvSeePrice.setVisibility(View.GONE);
        holder.tvTrave.setVisibility(View.GONE);

        // Empty or null prices are replaced with "0.00" so the parseDouble calls below get a
        // numeric string. A non-numeric, non-empty value would still throw NumberFormatException
        // there.
        String storage_price = bean.getStorage_price();
        String storage_discount_price = bean.getStorage_discount_price();
        String base_storage_price = bean.getBase_storage_price();
        if (TextUtils.isEmpty(storage_price)) {
            storage_price = "0.00";
        }
        if (TextUtils.isEmpty(storage_discount_price)) {
            storage_discount_price = "0.00";
        }
        if (TextUtils.isEmpty(base_storage_price)) {
            base_storage_price = "0.00";
        }

        String storageDesc = "";
        // A storage price of zero hides the whole storage fee row. Otherwise storageDesc is built
        // for the attach popup. For example, price "12.00", base "12.00", discount "0.00" and 5
        // storage days give the base fee line, then the days line, then the blank-line contact
        // note. The discount line is skipped because the discount parses to 0.
        if (Double.parseDouble(storage_price) == 0) {
            holder.llCangchuContainer.setVisibility(View.GONE);
        } else {
            holder.llCangchuContainer.setVisibility(View.VISIBLE);
            holder.tvCangchuMoney.setText("¥" + storage_price);

            storageDesc = "保管服务费：¥" + base_storage_price + "\n";
            if (Double.parseDouble(storage_discount_price) != 0) {
                storageDesc += "保管服务优惠费用：-¥" + storage_discount_price + "\n";
            }
            storageDesc += "保管天数：" + bean.getStorage_days() + "天\n";
            storageDesc += "\n联系管家，可以拥有保管服务费降价的机会哦";
        }

        ForsaleListBean.Data.ValidityReminderBean no_confirm_price = bean.getNo_confirm_price();
        String confirm_str = bean.getZj_result_str();
        String status_str = bean.getStatus_str();

        // The zj_result_str text takes precedence over status_str. If both are empty, the status
        // view's text is not touched in this call.
        if (!TextUtils.isEmpty(confirm_str)) {
            holder.tvStatus.setText(confirm_str);
        } else if (!TextUtils.isEmpty(status_str)) {
            holder.tvStatus.setText(status_str);
        }

        // The expiry text is shown only when the no_confirm_price object exists, is not expired,
        // and has non-empty text. Every other combination hides the view.
        if (no_confirm_price != null && !no_confirm_price.isIs_expire()) {
            if (!TextUtils.isEmpty(no_confirm_price.getExpire_text())) {
                holder.tvEffectiveTime.setVisibility(View.VISIBLE);
                holder.tvEffectiveTime.setText(no_confirm_price.getExpire_text());
            } else {
                holder.tvEffectiveTime.setVisibility(View.GONE);
            }
        } else {
            holder.tvEffectiveTime.setVisibility(View.GONE);
        }

        String sku_val_text = bean.getSku_val_text();
        if (!TextUtils.isEmpty(sku_val_text)) {
            holder.tvSku.setVisibility(View.VISIBLE);
            holder.tvSku.setText(sku_val_text);
        } else {
            holder.tvSku.setVisibility(View.GONE);
        }

        // A record with a code shows it as the product code and enables the copy button. Without
        // one, the order number is shown instead and the copy button is hidden and cleared, so
        // tapping copy always copies a non-empty code.
        if (ObjectUtils.isNotEmpty(bean.getCode())) {
            holder.tvCopy.setVisibility(View.VISIBLE);
            holder.tvCopy.setText("复制");
            holder.tvNum.setText("商品编码：" + bean.getCode());
        } else {
            holder.tvCopy.setText("");
            holder.tvCopy.setVisibility(View.GONE);
            holder.tvNum.setText("订单编号：" + bean.getMp_order_no());
        }
        // The sale time, prefixed as such, wins over the generic time string. The view is hidden
        // only when both are empty.
        if (!TextUtils.isEmpty(bean.getPay_time())) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText("售出时间：" + bean.getPay_time());
        } else if (!TextUtils.isEmpty(bean.getTime())) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(bean.getTime());
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }

        holder.tvDes.setText(bean.getStatus_tip());

        if (ObjectUtils.isNotEmpty(bean.getSale_price())) {
            holder.tvMoney.setText(bean.getSale_price());
        } else {
            holder.tvMoney.setText("");
        }
        holder.tvTitle.setText(bean.getTitle());

        // The schedule count tip is hidden both when the count is empty and when it is the literal
        // "0". For example, null hides it, "0" hides it, and "2" shows "排期次数:2". Tapping the tip
        // opens the schedule list for the product.
        if (!ObjectUtils.isNotEmpty(bean.getSchedule_count()) || "0".equals(bean.getSchedule_count())) {
            holder.tvTip.setVisibility(View.GONE);
        } else {
            holder.tvTip.setText("排期次数:" + bean.getSchedule_count());
            holder.tvTip.setVisibility(View.VISIBLE);
        }

        // Every button shares this adapter as its listener, and onClick tells them apart by view
        // id. The position tag set next tells it which record the row currently shows, and
        // re-tagging on each bind keeps that correct after recycling.
        holder.tvAddImage.setOnClickListener(this);
        holder.tvExpediting.setOnClickListener(this);
        holder.tvSaleAgain.setOnClickListener(this);
        holder.tvPay.setOnClickListener(this);
        holder.tvMaintain.setOnClickListener(this);
        holder.tvProfit.setOnClickListener(this);
        holder.tvJoinAct.setOnClickListener(this);
        holder.flExpectProfit.setOnClickListener(this);
        holder.tvFastSale.setOnClickListener(this);
        holder.tvSeePrice.setOnClickListener(this);
        holder.tvYes.setOnClickListener(this);
        holder.tvCall.setOnClickListener(this);
        holder.tvTrave.setOnClickListener(this);
        holder.tvDel.setOnClickListener(this);
        holder.tvUpdateOrder.setOnClickListener(this);
        holder.tvTip.setOnClickListener(this);
        holder.tvPro.setOnClickListener(this);
        holder.tvSale.setOnClickListener(this);
        holder.tvCopy.setOnClickListener(this);
        holder.ivTips.setOnClickListener(this);
        // The position is stored as an Integer tag; onClick turns it back into an index with
        // Integer.parseInt(tag.toString()). For example, row 3 stores 3, which becomes "3" and
        // then index 3.
        holder.tvAddImage.setTag(position);
        holder.tvExpediting.setTag(position);
        holder.tvSaleAgain.setTag(position);
        holder.tvPay.setTag(position);
        holder.tvMaintain.setTag(position);
        holder.tvProfit.setTag(position);
        holder.tvJoinAct.setTag(position);
        holder.flExpectProfit.setTag(position);
        holder.tvFastSale.setTag(position);
        holder.ivTips.setTag(position);
        holder.tvCopy.setTag(position);
        holder.tvSale.setTag(position);
        holder.tvPro.setTag(position);
        holder.tvTip.setTag(position);
        holder.tvSeePrice.setTag(position);
        holder.tvYes.setTag(position);
        holder.tvCall.setTag(position);
        holder.tvTrave.setTag(position);
        holder.tvDel.setTag(position);
        holder.tvUpdateOrder.setTag(position);

        holder.llBottom.setVisibility(View.VISIBLE);

        // Any value other than the literal "0", including null, shows the sell button.
        if (!"0".equals(bean.getIs_can_buyout())){
            holder.tvSale.setVisibility(View.VISIBLE);
        }else {
            holder.tvSale.setVisibility(View.GONE);
        }

        GlideLoader.GlideOptions(mContext, bean.getImage(), holder.ivLogo);
        String phase = bean.getPhase();

        // The phase picks the phase-specific buttons. A null or unlisted phase falls into the
        // final else branch, where only the delete flag matters.
        if ("1".equals(phase)) {//补图
            holder.tvAddImage.setVisibility(View.VISIBLE);
        } else if ("2".equals(phase)) {//订单待发货
            // With a tracking code already entered, logistics is always offered. Editing the code
            // is offered only when fy_post_check is "0" and the shipment is not an appointment
            // pickup. Without a code, the same button reads as "fill in tracking number" unless it
            // is an appointment pickup.
            if (ObjectUtils.isNotEmpty(bean.getPost_code())) {
                if("0".equals(bean.getFy_post_check())&&!"1".equals(bean.getIs_appointment_express())){
                    //修改快递单号
                    holder.tvUpdateOrder.setVisibility(View.VISIBLE);
                    holder.tvUpdateOrder.setText("修改单号");
                }

                holder.tvTrave.setVisibility(View.VISIBLE);

            } else {
                if(!"1".equals(bean.getIs_appointment_express())){
                       holder.tvUpdateOrder.setText("填快递单号");
                        holder.tvUpdateOrder.setVisibility(View.VISIBLE);
                }
             }
        } else if ("6".equals(phase)) {
            // Phase "6" splits on is_sale. When is_sale is "0", a listed item shows the product
            // detail button, and an unlisted item shows see-price only when goto_accept_price is
            // "1". For any other is_sale value, the confirm button appears only while
            // is_money_to_user is "0".
            if("0".equals(bean.getIs_sale())) {
                if("1".equals(bean.getIs_up())) {
                    holder.tvPro.setVisibility(View.VISIBLE);
                }else {
                    if ("1".equals(bean.getGoto_accept_price())) {
                        holder.tvSeePrice.setVisibility(View.VISIBLE);
                    }
                }
             } else {
                if ("0".equals(bean.getIs_money_to_user())) {
                    holder.tvYes.setVisibility(View.VISIBLE);
                }
            }
        } else if ("7".equals(phase)) {//订单待退回
            // The logistics and delete buttons for a return appear together, and only when
            // back_post_check is "1".
            if ("1".equals(bean.getBack_post_check())) {

                holder.tvTrave.setVisibility(View.VISIBLE);
                holder.tvDel.setVisibility(View.VISIBLE);
             }
        } else {
            if (bean.getIs_btn_delete()==1){
                holder.tvDel.setVisibility(View.VISIBLE);
            }
        }

        // Each server button object below follows the same rule: if it is null the button stays
        // hidden from the reset above, is_show 1 shows it with the server text, and any other
        // value hides it. The expect-profit block also toggles its red-dot tip from is_red_point.
        ForsaleListBean.Data.BtnShowBean profit_btn_show = bean.getProfit_btn_show();
        if(profit_btn_show!=null){
            if(profit_btn_show.getIs_show() == 1){
                holder.flExpectProfit.setVisibility(View.VISIBLE);
                holder.tvExpectProfit.setText(""+profit_btn_show.getShow_text());
                int is_red_point = profit_btn_show.getIs_red_point();
                if(is_red_point == 1){
                    holder.tvProfitTip.setVisibility(View.VISIBLE);
                } else {
                    holder.tvProfitTip.setVisibility(View.GONE);
                }
            } else {
                holder.flExpectProfit.setVisibility(View.GONE);
            }
        }

        // The join-activity button becomes visible only when act_btn is non-null. That is why the
        // join-activity branch in onClick can read act_btn without a null check.
        ForsaleListBean.Data.BtnShowBean act_btn = bean.getAct_btn();
        if(act_btn!=null){
            if(act_btn.getIs_show() == 1){
                holder.tvJoinAct.setText(act_btn.getShow_text());
                holder.tvJoinAct.setVisibility(View.VISIBLE);
            } else {
                holder.tvJoinAct.setVisibility(View.GONE);
            }
        }

        ForsaleListBean.Data.BtnShowBean sale_btn_show = bean.getSale_btn_show();
        if(sale_btn_show!=null){
            if(sale_btn_show.getIs_show() == 1){
                holder.tvSaleAgain.setText(sale_btn_show.getShow_text());
                holder.tvSaleAgain.setVisibility(View.VISIBLE);
            } else {
                holder.tvSaleAgain.setVisibility(View.GONE);
            }
        }

        // Shown only when is_urge_authenticate is exactly 1; tapping it calls urgeAuthenticate.
        if(bean.getIs_urge_authenticate() == 1) {
            holder.tvExpediting.setVisibility(View.VISIBLE);
        } else {
            holder.tvExpediting.setVisibility(View.GONE);
        }

        ForsaleListBean.Data.BtnShowBean pay_btn_show = bean.getPay_btn_show();
        if(pay_btn_show!=null){
            if(pay_btn_show.getIs_show() == 1){
                holder.tvPay.setText(pay_btn_show.getShow_text());
                holder.tvPay.setVisibility(View.VISIBLE);
            } else {
                holder.tvPay.setVisibility(View.GONE);
            }
        }

        // tvMaintain is visible only when wash_btn_show is non-null, which is what lets the
        // maintain branch in onClick call getWash_type on it directly.
        ForsaleListBean.Data.BtnShowWashBean wash_btn_show = bean.getWash_btn_show();
        if(wash_btn_show!=null){
            if (wash_btn_show.getIs_show() == 1){
                holder.tvMaintain.setText(wash_btn_show.getShow_text());
                holder.tvMaintain.setVisibility(View.VISIBLE);
            } else {
                holder.tvMaintain.setVisibility(View.GONE);
            }
        }

        ForsaleListBean.Data.BtnShowBean btn_show = bean.getBtn_show();
        if(btn_show!=null){
            if(btn_show.getIs_show() == 1){
                holder.tvFastSale.setText(btn_show.getShow_text());
                holder.tvFastSale.setVisibility(View.VISIBLE);
            } else {
                holder.tvFastSale.setVisibility(View.GONE);
            }
        }

        // storageDesc is reassigned above, so this copy is kept so the anonymous listener can
        // capture an effectively final value. A new listener is set on each bind, so the popup
        // always shows the current record's text.
        String finalStorageDesc = storageDesc;
        holder.tvCangchuDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mContext)
                        .d(Boolean.FALSE)
                        .a(holder.tvCangchuDialog)
                        .a(new CustomAttachPopup(mContext,finalStorageDesc))//传入此弹窗
                        .show();
            }
        });

        return convertView;
    }


    /**
     * Reads the tapped view's position tag, looks up the record in the current list, and routes by
     * view id. Ids with no case here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_order:// 填单号
                // Opens the tracking number entry screen with the record id as mp_ids. This serves
                // both the fill-in and the edit label of the same button.
                Integer integer5 = Integer.parseInt(v.getTag().toString());
                mContext.startActivity(new Intent(mContext, ForsaleGoOrderActivity.class).putExtra("mp_ids", lsct.get(integer5).getId()));
                break;
            case R.id.tv_del:// 删除
                // The index is captured as final for the confirm listener. The record id is read
                // only when the user confirms, from the list held at that moment.
                final Integer position = Integer.parseInt(v.getTag().toString());
                new XPopup.Builder(mContext)
                        .a("", "是否删除订单", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                doDel(lsct.get(position).getId());
                            }
                        }).show();
                break;
            case R.id.tv_copy://复制
                Integer integer18 = Integer.parseInt(v.getTag().toString());
                OpenUtils.isCopy(mContext, lsct.get(integer18).getCode());
                break;
            case R.id.iv_tips:// 临时调价说明
                // Shows the record's temporary price adjustment description in a popup built with
                // the pop_add_wx layout. The confirm handler is empty, so the popup is
                // informational only.
                Integer integer18_1 = Integer.parseInt(v.getTag().toString());

                new XPopup.Builder(mContext)
                        .a("临时调价说明", lsct.get(integer18_1).getAdd_sale_price_desc(), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        }).b("知道了").a(R.layout.pop_add_wx).show();
                break;
            case R.id.tv_trave: //物流
                Integer integer4 = Integer.parseInt(v.getTag().toString());
                mContext.startActivity(new Intent(mContext, ForsaleTraveListActivity.class).putExtra("tid", lsct.get(integer4).getId()));
                break;
            case R.id.tv_tip:// 排期信息
                Integer integer6 = Integer.parseInt(v.getTag().toString());
                mContext.startActivity(new Intent(mContext, ForsaleSchecuListActivity.class).putExtra("live_id", lsct.get(integer6).getProduct_id()));
                break;

            case R.id.tv_expediting:
                Integer integer9 = Integer.parseInt(v.getTag().toString());
                urgeAuthenticate(lsct.get(integer9).getId());
                break;


            case R.id.tv_maintain: //跳转到维修流程
                Integer integer7 = Integer.parseInt(v.getTag().toString());
                // The wash type decides the destination in lookMaintainJump.
                int wash_type = lsct.get(integer7).getWash_btn_show().getWash_type();
                String pre_wash_id = lsct.get(integer7).getPre_wash_id();
                lookMaintainJump(lsct.get(integer7).getId(), lsct.get(integer7).getProduct_id(), wash_type, pre_wash_id);
                break;
            case R.id.tv_fast_sale://闪电转卖
                MobclickAgent.onEvent(mContext, "click_SellFaster");
                // 获取价格及弹窗数据--闪电转卖,单一弹窗
                Integer integer8 = Integer.parseInt(v.getTag().toString());
                getPopFastSale(lsct.get(integer8).getId());
                break;
            case R.id.tv_sale_again://再卖卖看
                // The confirm action posts an OutStockCancelEvent carrying the out receipt id, the
                // product id converted to a string, the record id and true. Whatever subscribes to
                // that event does the follow-up work.
                Integer position2 = Integer.parseInt(v.getTag().toString());

                new XPopup.Builder(mContext).a("再卖卖看", "可以自主降价后再进行售卖哦，这样售出概率更高哦", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        EventBus.getDefault().post(new OutStockCancelEvent(lsct.get(position2).getOut_receipt_id(), lsct.get(position2).getProduct_id() + "", lsct.get(position2).getId(), true));
                    }
                }).a("暂不降价").b("去降价").show();
                break;
            case R.id.tv_join_act:// 加入活动

                MobclickAgent.onEvent(mContext, "click_SalesPromotionActivity");
                Integer integer10 = Integer.parseInt(v.getTag().toString());
                // Builds the activity link by appending query parameters to the server's act_url
                // with plain "&". For example, an act_url ending in "?a=1" becomes
                // "?a=1&user_agent=...&act_type=...&id=...&activity_id=...&app_id=2". None of the
                // appended values are URL-encoded.
                WmbbUtils.openWmbbScheme(mContext, lsct.get(integer10).getAct_btn().getAct_url() + "&user_agent=" + UserAgent.getInstance().getUserAgent(mContext) + "&act_type=" + lsct.get(integer10).getAct_btn().getAct_type() + "&id=" + lsct.get(integer10).getId() + "&activity_id=" + lsct.get(integer10).getAct_btn().getActivity_id() + "&app_id=2");
                break;
            case R.id.tv_sale://立即售卖（去售卖）
                Integer integer11 = Integer.parseInt(v.getTag().toString());
                mContext.startActivity(new Intent(mContext, ForsaleLookPriceCashActivity.class).putExtra("mp_ids", lsct.get(integer11).getId()));
                break;
            case R.id.iv_logo:
                Integer integer18_ = Integer.parseInt(v.getTag().toString());
                ImageScanUtil.getInstance().LookPic(mContext, (ImageView) v, lsct.get(integer18_).getImage());
                break;
            case R.id.tv_pay:// 去支付
                Integer integer14 = Integer.parseInt(v.getTag().toString());

                Intent intent = new Intent(mContext, OutStockOrderInfoActivity.class);
                // Prefixing with "" stores both extras as Strings whatever the getters return, so
                // the receiving screen must read them as strings.
                intent.putExtra("pay_status", "" + lsct.get(integer14).getOut_receipt_pay_status());
                intent.putExtra("order_id", "" + lsct.get(integer14).getOut_receipt_id());
                mContext.startActivity(intent);
                break;
            case R.id.tv_pro://现货商品详情
                Integer integer13 = Integer.parseInt(v.getTag().toString());
                Intent i = new Intent(mContext, ShopDetailActivity.class);
                i.putExtra("id", lsct.get(integer13).getProduct_id());
                mContext.startActivity(i);
                break;
            case R.id.tv_profit:// 收益弹窗
                Integer integer15 = Integer.parseInt(v.getTag().toString());
                GetProfitPopData_V550(lsct.get(integer15).getId());
                break;
            case R.id.tv_see_price://查看价格
                Integer integer = Integer.parseInt(v.getTag().toString());
                // Passes both the record id and the product id, because the price screen that
                // lookPriceType may open needs both.
                lookPriceType(lsct.get(integer).getId(), lsct.get(integer).getProduct_id());
                break;
            case R.id.tv_yes:
                Integer integer3 = Integer.parseInt(v.getTag().toString());
                WmbbUtils.openWmbbScheme(mContext, lsct.get(integer3).getGo_profit_url());
                break;
            case R.id.tv_add_image:// 补充图片
                Integer integer1 = Integer.parseInt(v.getTag().toString());
                mContext.startActivity(new Intent(mContext, PictureSupplementActivity.class).putExtra("mp_id", lsct.get(integer1).getId()));
                break;
            case R.id.fl_expect_profit:
                Integer integer12 = Integer.parseInt(v.getTag().toString());
                mContext.startActivity(new Intent(mContext, ExpectProfitActivity.class).putExtra("mp_id", lsct.get(integer12).getId()));
                break;
            case R.id.tv_call://联系客服
                Integer integerCall = Integer.parseInt(v.getTag().toString());
                ForsaleListBean.Data data = lsct.get(integerCall);
                // When the stored IM setting is "1", an in-app customer-service scheme is built
                // from the record's order number, image, title, schedule count and sale price.
                // Otherwise the record's tel value is handed to openWmbbScheme.
                String imVersion = SharedPreferencesUtils.getInstance(mContext).getImOpen();
                if ("1".equals(imVersion)) {
                    // Only the title goes through Uri.encode. The schedule count falls back to "0"
                    // when null, so pDes never contains "null".
                    String scheme = WmbbUtils.SCHEME + "://" + WmbbUtils.HOST + "/customerService?" + "pid=0"
                            + "&pNo=" + data.getMp_order_no()
                            + "&pImage=" + data.getImage()
                            + "&pName=" + Uri.encode(String.valueOf(data.getTitle()))
                            + "&pDes=" + "排期次数：" +
                            (data.getSchedule_count() == null ? "0" : data.getSchedule_count())
                            + "&pPrice=" + data.getSale_price()
                            + "&chatFrom=consignment";
                    WmbbUtils.openWmbbScheme(mContext, scheme);
                } else {
                    WmbbUtils.openWmbbScheme(mContext, lsct.get(integerCall).getTel());
                }
                break;
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record index is taken from the parent view's tag, not from the position argument, so
        // the parent must carry a numeric tag when this listener is used.
        Integer integer = Integer.parseInt(parent.getTag().toString());
        Intent intent = new Intent(mContext, BillInfoActivity.class);
        intent.putExtra("entity_id", lsct.get(integer).getId());
        mContext.startActivity(intent);
    }


    /**
     * Shared by doDel and urgeAuthenticate. parseNetworkResponse stores the parsed body here, and
     * onSuccess reads its own response argument instead.
     */
    BaseBean baseBean;

    // 删除订单
    private void doDel(String id) {
        // Sends the delete request for one record id. On return code "0" it shows the "已删除" toast
        // and posts BillListReFreshEvent. Otherwise it shows the server's message.
        HttpUtils.getInstance(mContext).ForsalebillDelete(id, new HomePageCallback((ForsaleListActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int position) throws Exception {
                String string = response.body().string();
                baseBean = new Gson().fromJson(string, BaseBean.class);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int position) {
                // A JsonSyntaxException produces no toast; any other exception shows "网络异常". The
                // same rule is repeated in every request helper below.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int position) {
                BaseBean baseBean = (BaseBean) response;
                if ("0".equals(baseBean.getReturnCode())) {
                    ToastUtil.normalInfo(mContext, "已删除");

                    EventBus.getDefault().post(new BillListReFreshEvent());
                } else {

                    ToastUtil.normalInfo(mContext, baseBean.getMessage());
                }
            }
        });

    }

    private void urgeAuthenticate(String id) {
        // Sends the urge request for one record. A return code of "0" posts BillListReFreshEvent,
        // and the server message is shown as a toast in both outcomes.
        HttpUtils.getInstance(mContext).urgeAuthenticate(id, new HomePageCallback((ForsaleListActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int position) throws Exception {
                String string = response.body().string();
                baseBean = new Gson().fromJson(string, BaseBean.class);
                return baseBean;
            }

            @Override
            public void onError(Call call, Exception e, int position) {
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int position) {
                BaseBean baseBean = (BaseBean) response;
                if ("0".equals(baseBean.getReturnCode())) {
                    EventBus.getDefault().post(new BillListReFreshEvent());
                }
                ToastUtil.normalInfo(mContext, baseBean.getMessage());
            }
        });

    }

    /**
     * Written by lookPriceType's parseNetworkResponse. onSuccess reads its own response argument
     * instead.
     */
    LookPriceTypeBean lookPriceTypeBean;

    // 查看价格
    private void lookPriceType(String mpId, String spuId) {
        // Asks the server which price screen to open. goto_type "1" opens
        // ForsaleLookPriceTwoActivity2 with isJumpZJ true, "2" opens it without that flag, and any
        // other value does nothing. A non-zero return code shows the server message.
        HttpUtils.getInstance(mContext).lookPriceType(mpId, new HomePageCallback((ForsaleListActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int position) throws Exception {
                String string = response.body().string();
                lookPriceTypeBean = new Gson().fromJson(string, LookPriceTypeBean.class);
                return lookPriceTypeBean;
            }

            @Override
            public void onError(Call call, Exception e, int position) {
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int position) {
                LookPriceTypeBean lookPriceTypeBean = (LookPriceTypeBean) response;
                if ("0".equals(lookPriceTypeBean.getReturnCode())) {

                    // getData must be non-null whenever the return code is "0", since it is
                    // dereferenced without a check.
                    if ("1".equals(lookPriceTypeBean.getData().getGoto_type())) {
                        mContext.startActivity(new Intent(mContext, ForsaleLookPriceTwoActivity2.class).putExtra("mp_ids", mpId).putExtra("isJumpZJ", true).putExtra("spu_id", spuId));
                    } else if ("2".equals(lookPriceTypeBean.getData().getGoto_type())) {
                        mContext.startActivity(new Intent(mContext, ForsaleLookPriceTwoActivity2.class).putExtra("mp_ids", mpId).putExtra("spu_id", spuId));
                    }
                } else {
                    ToastUtil.normalInfo(mContext, lookPriceTypeBean.getMessage());
                }
            }
        });
    }

    /**
     * These adapter fields are not written by getPopFastSale, whose callback declares its own
     * fields with the same names.
     */
    private PopFastSaleBean popFastSaleBean;
    private BaseBean popBaseBean;

    // 获取价格及弹窗数据--闪电转卖
    private void getPopFastSale(String mpId) {

        // Fetches the data for the fast-sale flow and branches on page_type. The callback parses
        // the body as BaseBean<PopFastSaleBean> and keeps both the wrapper and its data in its own
        // fields, so onSuccess can read the return code and the data without using the response
        // argument.
        HttpUtils.getInstance(mContext).getPopFastSale_V530(mpId, new HomePageCallback((ForsaleListActivity) mContext) {
            // These fields shadow the adapter's fields of the same names. parseNetworkResponse
            // fills them, and onSuccess reads them on the same callback instance.
            private BaseBean popBaseBean;
            private PopFastSaleBean popFastSaleBean;

            @Override
            public Object parseNetworkResponse(Response response, int position) throws Exception {

                String string = response.body().string();
                Type type1 = new TypeToken<BaseBean<PopFastSaleBean>>() {
                }.getType();
                popBaseBean = new Gson().fromJson(string, type1);
                // The data is cast out of the generic wrapper here; a missing data object leaves
                // popFastSaleBean null for onSuccess.
                popFastSaleBean = (PopFastSaleBean) popBaseBean.getData();
                return popFastSaleBean;
            }

            @Override
            public void onError(Call call, Exception e, int position) {
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int position) {

                if ("0".equals(popBaseBean.getReturnCode())) {

                    // page_type picks the destination. 3 opens FastReduceActivity. 4 opens
                    // FastRecoveryActivity. 5 opens FastRecoveryActivity with the apply id and
                    // buyout price as recovery_price. Values below 3 and 6 open the fast-sale
                    // dialog. For example, 0, 1, 2 and 6 all show the dialog, while 7 or higher do
                    // nothing.
                    int page_type = popFastSaleBean.getPage_type();

                    //跳转到降价
                    if (page_type == 3) {

                        Intent intent1 = new Intent(mContext, FastReduceActivity.class);
                        intent1.putExtra("mp_id", mpId);
                        intent1.putExtra("page_type", "3");
                        mContext.startActivity(intent1);

                    } else if (page_type == 4) {//4:跳转到 回血行情

                        Intent intent2 = new Intent(mContext, FastRecoveryActivity.class);
                        intent2.putExtra("mp_id", mpId);
                        intent2.putExtra("page_type", "4");
                        mContext.startActivity(intent2);

                    } else if (page_type == 5) {

                        Intent intent3 = new Intent(mContext, FastRecoveryActivity.class);
                        intent3.putExtra("mp_id", mpId);
                        intent3.putExtra("mp_apply_id", popFastSaleBean.getMp_apply_id());
                        intent3.putExtra("page_type", "5");
                        intent3.putExtra("recovery_price", popFastSaleBean.getBuyout_price());
                        mContext.startActivity(intent3);

                    } else if (page_type < 3 || page_type == 6) {//弹出闪电转卖弹窗

                        // The record id is stored on the bean before the dialog opens, so the
                        // dialog has it without a separate argument.
                        popFastSaleBean.setMp_id(mpId);
                        DialogControl.openFastSale(mContext, popFastSaleBean);
                    }

                } else {
                    ToastUtil.normalInfo(mContext, popBaseBean.getMessage());
                }

            }
        });

    }

    /**
     * flag 1 opens the price screen with the product id and pre_wash_id. flag 2 opens the
     * comparison screen with only the product id, and mpId is not used. Any other flag does
     * nothing.
     */
    private void lookMaintainJump(String mpId, String spuId, int flag, String pre_wash_id) {
        if (flag == 1) {//1、跳维修降价，2跳维修对比
            mContext.startActivity(new Intent(mContext, ForsaleLookPriceTwoActivity2.class).putExtra("mp_ids", mpId).putExtra("spu_id", spuId).putExtra("pre_wash_id", pre_wash_id));
        } else if (flag == 2) {
            mContext.startActivity(new Intent(mContext, MaintainCompareActivity.class).putExtra("spu_id", spuId));
        }
    }

    /**
     * Filled in GetProfitPopData_V550's parseNetworkResponse; that method's onSuccess works from
     * its response argument.
     */
    private BaseBean<PopProfitBean> profitPopBaseBean;

    // 获取收益弹窗数据
    private void GetProfitPopData_V550(String mpId) {

        // Fetches the profit popup data as BaseBean<PopProfitBean>. On return code "0" it opens
        // the profit dialog, but only if copy_writing is non-null; a null copy_writing shows
        // "数据异常" and returns early. A non-zero return code shows the server message.
        HttpUtils.getInstance(mContext).GetProfitPopData_V550(mpId, new HomePageCallback((ForsaleListActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int position) throws Exception {

                String string = response.body().string();
                Type type1 = new TypeToken<BaseBean<PopProfitBean>>() {
                }.getType();
                profitPopBaseBean = new Gson().fromJson(string, type1);
                return profitPopBaseBean;
            }

            @Override
            public void onError(Call call, Exception e, int position) {
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(Object response, int position) {
                BaseBean<PopProfitBean> profitPopBaseBean = (BaseBean<PopProfitBean>) response;
                if ("0".equals(profitPopBaseBean.getReturnCode())) {

                    PopProfitBean popProfitBean = profitPopBaseBean.getData();
                    if (popProfitBean.getCopy_writing() == null) {
                        ToastUtil.normalInfo(mContext, "数据异常");
                        return;
                    }

                    DialogControl.openProfitPop(mContext, popProfitBean);

                } else {
                    ToastUtil.normalInfo(mContext, profitPopBaseBean.getMessage());
                }

            }
        });

    }


    /**
     * Holds one row's child views, found once at inflation and reused for every record the row
     * displays. It is attached to the row through setTag.
     */
    private class ViewHolder {
        private FrameLayout flExpectProfit;
        private TextView tvExpectProfit;
        private TextView tvProfitTip;
        private TextView tvJoinAct;
        private TextView tvFastSale;
        private TextView tvTime, tvPay;
        private TextView tvMoney;
        private TextView tvStatus, tvMaintain;
        private TextView tvTrave;
        private TextView tvSeePrice;
        private TextView tvYes;
        private TextView tvDel;
        private TextView tvDes, tvAddImage;
        private TextView tvTip;
        private TextView tvTitle;
        private TextView tvPro, tvSaleAgain, tvExpediting;

        private TextView tvCall, tvCopy;
        private ImageView ivTips;
        private TextView tvEffectiveTime, tvCangchuDialog;
        private TextView tvSku;
        private TextView tvProfit;
        private TextView tvNum;
        private ImageView ivLogo;
        private LinearLayout llBottom, llCangchuContainer;
        private TextView tvCangchuMoney, tvCangchuMoney2;
        private TextView tvUpdateOrder, tvSale;

    }


}
