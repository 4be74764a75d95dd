/*
 * Binds each product row of an outbound order detail: code, pay status, title, price, schedule
 * count, storage and ccic fees with struck-through old prices, the pre-wash fee, and two action
 * buttons driven by the row's pair of BtnShowBean values. orderStatus is set from outside through
 * setOrderStatus and applies to every row; status 6 flags all three fee containers false. The
 * buttons do not act themselves but post OutStockCancelEvent on the default EventBus for a
 * subscriber to handle. setOrderStatus must run before rows are bound, or be followed by a
 * refresh, for the status to show.
 */
package live.feiyu.app.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.OutStockOrderInfoBean;
import live.feiyu.app.event.OutStockCancelEvent;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.app.utils.ToastUtil;

public class OutStockOrderInfoAdapter extends BaseQuickAdapter<OutStockOrderInfoBean.ProductBean, BaseViewHolder> {
    /**
     * Defaults to 0, which behaves like any status other than 6.
     */
    private int orderStatus = 0;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public OutStockOrderInfoAdapter(int layoutResId, @Nullable List<OutStockOrderInfoBean.ProductBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OutStockOrderInfoBean.ProductBean item) {
        helper.setText(R.id.tv_order_no, "商品编码：" + item.getCode());
        helper.setText(R.id.tv_order_status, "" + item.getPay_status_str());

        helper.setText(R.id.tv_shop_name, "" + item.getTitle());
        helper.setText(R.id.tv_shop_price, "" + item.getSale_price());
        helper.setText(R.id.tv_scheduling_times, "排期次数：" + item.getSchedule_count());

        TextView tv_cangchu_money = helper.getView(R.id.tv_cangchu_money);
        // The old storage price appears only when both prices are non-empty and differ as strings,
        // so "10" and "10.00" count as different.
        if (!TextUtils.isEmpty(item.getOld_storage_price()) && !TextUtils.isEmpty(item.getStorage_price()) && !item.getOld_storage_price().equals(item.getStorage_price())) {
            helper.a(R.id.tv_cangchu_money, true);
            helper.setText(R.id.tv_cangchu_money, "¥" + item.getOld_storage_price());
            //添加删除线
            tv_cangchu_money.getPaint().setFlags(tv_cangchu_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.a(R.id.tv_cangchu_money, false);
        }

        String pre_wash_price = item.getPre_wash_price();
        // An empty pre_wash_price becomes "0", so it displays as ¥0 and the parseDouble check
        // below gets a number.
        if (TextUtils.isEmpty(pre_wash_price)) {
            pre_wash_price = "0";
        }

        helper.setText(R.id.tv_qz_money, "¥" + pre_wash_price);

        helper.setText(R.id.tv_cangchu_discount, "¥" + item.getStorage_price());
        ImageView image_shop = helper.getView(R.id.image_shop);
        GlideLoader.AdGlide(mContext, item.getImage(), image_shop);

        TextView tv_btn_left = helper.getView(R.id.tv_btn_left);//再卖卖看
        TextView tv_btn_right = helper.getView(R.id.tv_btn_right);//撤 回
        OutStockOrderInfoBean.ProductBean.BtnShowBean sale_btn_show = item.getSale_btn_show();
        OutStockOrderInfoBean.ProductBean.BtnShowBean cancel_btn_show = item.getCancel_btn_show();

        // sale_btn_show and cancel_btn_show are used without null checks. An empty show_text keeps
        // whatever text the button already has.
        if (!TextUtils.isEmpty(sale_btn_show.getShow_text())) {
            tv_btn_left.setText(sale_btn_show.getShow_text());
        }

        if (!TextUtils.isEmpty(cancel_btn_show.getShow_text())) {
            tv_btn_right.setText(cancel_btn_show.getShow_text());
        }

        // The submit container is flagged true when at least one of the two buttons has is_show 1.
        // Each button's own visibility is set further down.
        if (sale_btn_show.getIs_show() == 1 || cancel_btn_show.getIs_show() == 1) {
            helper.a(R.id.rl_submit_container, true);
        } else {
            helper.a(R.id.rl_submit_container, false);
        }

        // Status 6 flags the pre-wash, ccic and storage containers false. Any other status decides
        // only the pre-wash container here and leaves the storage container untouched.
        if (orderStatus == 6) {
            helper.a(R.id.ll_qz_container, false);
            helper.a(R.id.ll_kz_container, false);
            helper.a(R.id.ll_cangchu_container, false);
        } else {
            // Outside status 6 the pre-wash container is flagged true only when the price is
            // above zero.
            if (Double.parseDouble(pre_wash_price) > 0) {
                helper.a(R.id.ll_qz_container, true);
            } else {
                helper.a(R.id.ll_qz_container, false);
            }
        }


        TextView tv_kaizheng_money = helper.getView(R.id.tv_kaizheng_money);
        // The ccic block needs a status other than 6 and a positive old_ccic_price. For example,
        // old "50" with current "30" shows ¥50 struck through plus ¥30. An equal or empty current
        // price flags the old-price view false.
        if (orderStatus != 6 && !TextUtils.isEmpty(item.getOld_ccic_price()) && Double.parseDouble(item.getOld_ccic_price()) > 0) {
            helper.a(R.id.ll_kz_container, true);
            if (!TextUtils.isEmpty(item.getCcic_price()) && !item.getOld_ccic_price().equals(item.getCcic_price())) {
                helper.a(R.id.tv_kaizheng_money, true);
                helper.setText(R.id.tv_kaizheng_money, "¥" + item.getOld_ccic_price());
                //添加删除线
                tv_kaizheng_money.getPaint().setFlags(tv_kaizheng_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                helper.a(R.id.tv_kaizheng_money, false);
            }
            helper.setText(R.id.tv_kaizheng_discount, "¥" + item.getCcic_price());
        } else {
            helper.a(R.id.ll_kz_container, false);
        }


        if (sale_btn_show.getIs_show() == 1) {
            tv_btn_left.setVisibility(View.VISIBLE);
        } else {
            tv_btn_left.setVisibility(View.GONE);
        }

        if (cancel_btn_show.getIs_show() == 1) {
            tv_btn_right.setVisibility(View.VISIBLE);
        } else {
            tv_btn_right.setVisibility(View.GONE);
        }


        tv_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sale button first opens an XPopup dialog. The event, built from product_id,
                // the row id and true, is posted only from the confirm listener.
                new com.lxj.xpopup.XPopup.Builder(mContext).a("再卖卖看", "可以自主降价后再进行售卖哦，这样售出概率更高哦", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        EventBus.getDefault().post(new OutStockCancelEvent("" + item.getProduct_id(), item.getId(), true));
                    }
                }).a("暂不降价").b("去降价").show();
            }
        });

        tv_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button posts at once with product_id and false, with no row id and no
                // confirmation.
                EventBus.getDefault().post(new OutStockCancelEvent("" + item.getProduct_id(), false));
            }
        });


        TextView tv_copy = helper.getView(R.id.tv_copy);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty product code shows a toast instead of copying.
                if (TextUtils.isEmpty(item.getCode())) {
                    ToastUtil.Infotoast(mContext, "数据有误");
                } else {
                    OpenUtils.isCopy(mContext, item.getCode());
                }
            }
        });
    }
}
