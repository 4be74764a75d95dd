/*
 * Binds each OversoldFindBean into a list row, with the adapter-wide status string choosing which
 * labels and buttons the row gets. convert first passes false for the optional views and fills the
 * text and cover image. Then, per status and per bean flag, it passes true for the ones that
 * apply; several later flags can each turn ll_bottom_container back on. It also wires click
 * handlers that open issue, order-detail, shipping, income and logistics screens, or post an
 * OversoldOrderConfirmEvent through EventBus after a popup confirm.
 */
package live.feiyu.app.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.ForsaleGoOrderActivity;
import live.feiyu.app.activity.ForsaleTraveListActivity;
import live.feiyu.app.activity.MyIncomeActivity;
import live.feiyu.app.activity.OversoldFindIssueActivity;
import live.feiyu.app.activity.OversoldOrderInfoActivity;
import live.feiyu.app.bean.OversoldFindBean;
import live.feiyu.app.event.OversoldOrderConfirmEvent;
import live.feiyu.app.utils.GlideLoader;

public class OversoldFindAdapter extends BaseQuickAdapter<OversoldFindBean, BaseViewHolder> {

    /**
     * Defaults to "1"; every branch in convert and both detail-click handlers compare against it
     * by string equality.
     */
    private String status = "1";

    public OversoldFindAdapter(int layoutResId, @Nullable List<OversoldFindBean> data) {
        super(layoutResId, data);
    }


    /**
     * Does not refresh rows itself: rows already bound keep their views until rebound, while their
     * click handlers read the new value at click time.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OversoldFindBean bean) {

        // Holders are recycled, so every optional view is first given false, and tv_shop_find
        // true, before the branches below pass true; without this a row could keep flags from the
        // previous item.
        helper.a(R.id.tv_logistics, false);
        helper.a(R.id.tv_cash_out, false);
        helper.a(R.id.tv_send_out_goods, false);
        helper.a(R.id.ll_buy_container, false);
        helper.a(R.id.ll_btn_container, false);
        helper.a(R.id.ll_bottom_container, false);
        helper.a(R.id.tv_sale_price, false);
        helper.a(R.id.tv_shop_find, true);

        // String concatenation turns a null field into the text "null" rather than failing.
        helper.a(R.id.tv_order_time, "订单有效期：" + bean.getExpire_time());
        TextView tv_status = helper.b(R.id.tv_order_status);
        tv_status.setText("" + bean.getStatus_desc());
        helper.a(R.id.tv_shop_brand, "商品品牌：" + bean.getBrand_name());
        helper.a(R.id.tv_shop_name, "商品名称：" + bean.getSpu_name());
        helper.a(R.id.tv_shop_condition, "成色要求：" + bean.getQuality_level());
        helper.a(R.id.tv_shop_price, "找货价：" + bean.getPrice_range());
        helper.a(R.id.tv_shop_num, "数量：" + bean.getShow_count());

        ImageView img = helper.b(R.id.image_shop);
        GlideLoader.AdGlide(mContext, bean.getCover_image(), img);


        // Under status "1", only beans whose own status is 1 get the bottom container;
        // tv_shop_find keeps its baseline true.
        if (status.equals("1")) {
            if (bean.getStatus() == 1) {
                helper.a(R.id.ll_bottom_container, true);
                helper.a(R.id.tv_shop_find, true);
            }
        } else {
            // Every other status hides tv_shop_find and decides the bottom container from
            // is_can_confirm.
            helper.a(R.id.tv_shop_find, false);
            if (bean.isIs_can_confirm()) {
                helper.a(R.id.ll_bottom_container, true);
                helper.a(R.id.ll_buy_container, true);
                helper.a(R.id.ll_btn_container, true);
                helper.a(R.id.tv_buy_price, "平台采购价：" + bean.getPurchase_price());
                helper.a(R.id.tv_buy_num, "采购数量：" + bean.getPurchase_num());
            } else {
                // This false is not final: the logistics, delivery and cash-out checks further
                // down can pass true again.
                helper.a(R.id.ll_bottom_container, false);
            }

            // Status "3" labels purchase_price as the sale price, and every other status shows
            // netred_offer instead. For example, an empty netred_offer under status "2" leaves
            // tv_sale_price at false.
            if (status.equals("3")) {
                if (!TextUtils.isEmpty(bean.getPurchase_price())) {
                    helper.a(R.id.tv_sale_price, true);
                    helper.a(R.id.tv_sale_price, "出售价：" + bean.getPurchase_price());
                } else {
                    helper.a(R.id.tv_sale_price, false);
                }
            } else {
                if (!TextUtils.isEmpty(bean.getNetred_offer())) {
                    helper.a(R.id.tv_sale_price, true);
                    helper.a(R.id.tv_sale_price, "期望到手价：" + bean.getNetred_offer());

                } else {
                    helper.a(R.id.tv_sale_price, false);
                }

            }
            if (bean.isLogistics_btn()) {
                helper.a(R.id.ll_bottom_container, true);
                helper.a(R.id.tv_logistics, true);
            } else {
                helper.a(R.id.tv_logistics, false);
            }


        }

        // Only status "4" gives tv_shop_num false, which overrides the count set above.
        if (status.equals("4")) {
            helper.a(R.id.tv_shop_num, false);
        } else {
            helper.a(R.id.tv_shop_num, true);
        }


        TextView tv_cash_out = helper.b(R.id.tv_cash_out);
        TextView tv_send_out_goods = helper.b(R.id.tv_send_out_goods);
        TextView tv_cancel = helper.b(R.id.tv_cancel);
        TextView tv_agree = helper.b(R.id.tv_agree);
        TextView tv_shop_find = helper.b(R.id.tv_shop_find);
        LinearLayout linearLayout = helper.b(R.id.ll_content);
        LinearLayout ll_title = helper.b(R.id.ll_title);
        TextView tv_logistics = helper.b(R.id.tv_logistics);


        // Listeners are set on every bind and replace those from the previous item, so each one
        // captures this row's bean.
        tv_shop_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, OversoldFindIssueActivity.class).putExtra("id", bean.getId()));
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is posted unless the popup is confirmed. Accepting posts the bean id
                // with 1; tv_cancel posts it with -1.
                new com.lxj.xpopup.XPopup.Builder(mContext)
                        .a("", "确认接受", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                                de.greenrobot.event.EventBus.getDefault().post(new OversoldOrderConfirmEvent(bean.getId(), 1));
                            }
                        }).show();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.lxj.xpopup.XPopup.Builder(mContext)
                        .a("", "确认拒绝", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                de.greenrobot.event.EventBus.getDefault().post(new OversoldOrderConfirmEvent(bean.getId(), -1));

                            }
                        }).show();
            }
        });


        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under status "1" the content and title areas do nothing. Otherwise both open the
                // same detail screen and pass the current status along.
                if (status.equals("1")) return;
                mContext.startActivity(new Intent(mContext, OversoldOrderInfoActivity.class).putExtra("product_clue_id", bean.getId()).putExtra("status", status));
            }
        });

        ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status.equals("1")) return;
                mContext.startActivity(new Intent(mContext, OversoldOrderInfoActivity.class).putExtra("product_clue_id", bean.getId()).putExtra("status", status));
            }
        });


        // This check runs after the status branches, so delivery can show the bottom container
        // even when is_can_confirm is false.
        if (bean.isIs_can_delivery()) {
            helper.a(R.id.ll_bottom_container, true);
            helper.a(R.id.tv_send_out_goods, true);
        } else {
            helper.a(R.id.tv_send_out_goods, false);
        }


        tv_send_out_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without mp_ids the click is ignored rather than opening the order screen with
                // nothing to ship.
                if (TextUtils.isEmpty(bean.getMp_ids())) return;
                mContext.startActivity(new Intent(mContext, ForsaleGoOrderActivity.class).putExtra("mp_ids", bean.getMp_ids()).putExtra("oversold_tag", "oversold_tag"));

            }
        });


        if (bean.isIs_can_cashed()) {
            helper.a(R.id.ll_bottom_container, true);
            helper.a(R.id.tv_cash_out, true);
        } else {
            helper.a(R.id.tv_cash_out, false);
        }

        tv_cash_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, MyIncomeActivity.class);
                mContext.startActivity(intent);
            }
        });

        // The logistics id is sent under the extra key "tid".
        tv_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ForsaleTraveListActivity.class).putExtra("tid", bean.getLogistics_mp_id()));
            }
        });

    }


}
