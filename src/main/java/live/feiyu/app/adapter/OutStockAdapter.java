/*
 * Binds each outbound-stock order card: order number and status text, a logistics block, a product
 * area and a pay/submit area. The product area shows one product inline or several as a horizontal
 * image strip. out_status is parsed to an int several times, and an empty value counts as code 5
 * for the logistics check. The pay/submit area depends on out_status, is_disabled_wh_out_price and
 * pay_status. The count text, the single-product row and the submit button all open
 * OutStockOrderInfoActivity with the same pay_status and order_id extras. The copy button copies
 * the order number and the logistics frame opens post_url.
 */
package live.feiyu.app.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.OutStockOrderInfoActivity;
import live.feiyu.app.bean.OutStockDataBean;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.app.utils.ToastUtil;

public class OutStockAdapter extends BaseQuickAdapter<OutStockDataBean, BaseViewHolder> {
    public OutStockAdapter(int layoutResId, @Nullable List<OutStockDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OutStockDataBean item) {
        // The order number follows a string-resource prefix. A null out_order_no is appended as
        // the text null.
        helper.setText(R.id.tv_order_no, mContext.getString(R.string.act_outstock_order_info_layout_text_1) + item.getOut_order_no());
        if (TextUtils.isEmpty(item.getOut_status_str())) {
            helper.setText(R.id.tv_order_status, "");
        } else {
            helper.setText(R.id.tv_order_status, item.getOut_status_str());
        }
        String out_status = item.getOut_status();
        // 5 is the fallback when out_status is empty, and code 5 also rules out the logistics
        // block below, so an order with no status never shows logistics. A non-numeric out_status
        // throws NumberFormatException here.
        int status_code = 5;
        if (!TextUtils.isEmpty(out_status)) {
            status_code = Integer.parseInt(out_status);
        }

        TextView tv_logistics_status = helper.getView(R.id.tv_logistics_status);
        OutStockDataBean.PostResult postResult = item.getPost_result();
        // Logistics need post_code and post_status both non-empty and a status code other than 5.
        // For example, out_status "2" with both post fields set passes, while out_status "5" or an
        // empty one fails whatever the post fields hold.
        if (!TextUtils.isEmpty(item.getPost_code()) && !TextUtils.isEmpty(item.getPost_status()) && status_code != 5) {
            helper.a(R.id.ll_logistics_container, true);
            helper.setText(R.id.tv_logistics_status, "" + item.getPost_status());

            // The status text is trimmed before the comparison, so surrounding spaces still pick
            // the completed icon. Any other status gets the in-transit icon.
            if (item.getPost_status().trim().equals("已签收")) {
                tv_logistics_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logistics_completion, 0, 0, 0);
            } else {
                tv_logistics_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logistics_transportation, 0, 0, 0);
            }

            // postResult is used without a null check, so this branch relies on post_result being
            // present whenever post_code and post_status are set. Context and time are each
            // flagged on their own, depending on whether they are empty.
            if (!TextUtils.isEmpty(postResult.getContext())) {
                helper.setText(R.id.tv_logistics_info, "" + postResult.getContext());
                helper.a(R.id.tv_logistics_info, true);
            } else {
                helper.a(R.id.tv_logistics_info, false);
            }
            if (!TextUtils.isEmpty(postResult.getTime())) {
                helper.setText(R.id.tv_logistics_time, "" + postResult.getTime());
                helper.a(R.id.tv_logistics_time, true);
            } else {
                helper.a(R.id.tv_logistics_time, false);
            }

        } else {
            helper.a(R.id.ll_logistics_container, false);
        }

        List<OutStockDataBean.Product> product = item.getProduct();
        FrameLayout fl_shop_container = helper.getView(R.id.fl_shop_container);//多商品容器
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerview_images);
        LinearLayout ll_shop_container = helper.getView(R.id.ll_shop_container);//1件商品容器
        ImageView image_shop = helper.getView(R.id.image_shop);

        // A null or empty product list flags both product containers gone. Exactly one product
        // fills the inline row, and two or more build the horizontal strip.
        if (product != null && product.size() > 0) {
            if (product.size() == 1) {
                ll_shop_container.setVisibility(View.VISIBLE);
                fl_shop_container.setVisibility(View.GONE);
                OutStockDataBean.Product productBean = product.get(0);
                GlideLoader.AdGlide(mContext, productBean.getFull_cover_image_url(), image_shop);
                helper.setText(R.id.tv_shop_name, "" + productBean.getName());
                helper.setText(R.id.tv_shop_price, mContext.getString(R.string.title_name_text_16_4) + productBean.getSale_price());
            } else {
                // product_count arrives as a string. "3" shows 共3件 >, while empty or "0" clears
                // the text. The shown number is the server count, not product.size().
                if (!TextUtils.isEmpty(item.getProduct_count()) && Integer.parseInt(item.getProduct_count()) > 0) {
                    helper.setText(R.id.tv_shop_count, "共" + item.getProduct_count() + "件 >");
                } else {
                    helper.setText(R.id.tv_shop_count, "");
                }
                ll_shop_container.setVisibility(View.GONE);
                fl_shop_container.setVisibility(View.VISIBLE);
                // A new layout manager and OutStockImageAdapter are created on every bind, because
                // the RecyclerView sits in a recycled row and may still hold another order's
                // products.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                OutStockImageAdapter mAdapter = new OutStockImageAdapter(R.layout.item_outstock_imagelayout, product);
                mRecyclerView.setAdapter(mAdapter);
            }
        } else {
            ll_shop_container.setVisibility(View.GONE);
            fl_shop_container.setVisibility(View.GONE);
        }


        String pay_money = item.getWh_out_price();
        TextView tv_submit = helper.getView(R.id.tv_submit);

        // An empty wh_out_price shows as ¥0.00; otherwise the server string is shown as it is.
        if (TextUtils.isEmpty(pay_money)) {
            pay_money = "0.00";
        }
        Double.parseDouble(pay_money);
        helper.setText(R.id.tv_pay_money, "¥" + pay_money);
        String pay_status = item.getPay_status();
        int is_disabled_wh_out_price = item.getIs_disabled_wh_out_price();
        // With no status, or with is_disabled_wh_out_price equal to 0, the submit and pay
        // containers are flagged false and only statuses 3 and 4 flag the submit container true
        // again. Otherwise both are flagged true and the status picks the button text: 1 gets the
        // pay label, 3 and 4 get their own labels, and any other status flags the submit container
        // false.
        if (TextUtils.isEmpty(out_status) || is_disabled_wh_out_price == 0) {
            helper.a(R.id.tv_submit_container, false);
            helper.a(R.id.ll_pay_container, false);
            if (!TextUtils.isEmpty(out_status)) {
                int status = Integer.parseInt(out_status);
                if (status == 4 || status == 3) {
                    helper.a(R.id.tv_submit_container, true);
                    if (status == 4) {
                        tv_submit.setText(mContext.getString(R.string.act_bill_info_text_18_0));
                    } else {
                        tv_submit.setText(mContext.getString(R.string.act_bill_info_text_18));
                    }

                }
            }
        } else {
            helper.a(R.id.tv_submit_container, true);
            helper.a(R.id.ll_pay_container, true);
            // out_status cannot be empty here because the first branch catches that case, so this
            // parse fails only on non-numeric text.
            int status = Integer.parseInt(out_status);
            if (status == 1) {
                tv_submit.setText(mContext.getString(R.string.act_pay_text_5));
            } else if (status == 3) {
                tv_submit.setText(mContext.getString(R.string.act_bill_info_text_18));
            } else if (status == 4) {
                tv_submit.setText(mContext.getString(R.string.act_bill_info_text_18_0));
            } else {
                helper.a(R.id.tv_submit_container, false);
            }

            // pay_status 0 picks one description and any other number picks the other. When it is
            // empty, the description is cleared.
            if (!TextUtils.isEmpty(pay_status)) {
                if (Integer.parseInt(pay_status) == 0) {
                    helper.setText(R.id.tv_pay_desc, mContext.getString(R.string.item_out_stock_layout_text_2));
                } else {
                    helper.setText(R.id.tv_pay_desc, mContext.getString(R.string.item_out_stock_layout_text_2_0));
                }
            } else {
                helper.setText(R.id.tv_pay_desc, "");
            }
        }

        // The listeners capture item and pay_status. pay_status is prefixed with an empty string,
        // so a null value travels as the text null.
        helper.getView(R.id.tv_shop_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OutStockOrderInfoActivity.class);
                intent.putExtra("pay_status", "" + pay_status);
                intent.putExtra("order_id", "" + item.getId());
                mContext.startActivity(intent);
            }
        });

        ll_shop_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OutStockOrderInfoActivity.class);
                intent.putExtra("pay_status", "" + pay_status);
                intent.putExtra("order_id", "" + item.getId());
                mContext.startActivity(intent);
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OutStockOrderInfoActivity.class);
                intent.putExtra("pay_status", "" + pay_status);
                intent.putExtra("order_id", "" + item.getId());
                mContext.startActivity(intent);
            }
        });

        // An empty order number shows a toast instead of copying, so OpenUtils.isCopy only
        // receives non-empty text.
        TextView tv_copy = helper.getView(R.id.tv_copy);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.getOut_order_no())) {
                    ToastUtil.Infotoast(mContext, "数据有误");
                } else {
                    OpenUtils.isCopy(mContext, item.getOut_order_no());
                }
            }
        });

        FrameLayout fl_logistics = helper.getView(R.id.fl_logistics);
        // Without a post_url a tap does nothing. Otherwise the URL is appended as is to an in-app
        // h5 scheme with navigation on and a fixed title, and the result is passed to
        // WmbbUtils.openWmbbScheme.
        fl_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getPost_url())) {
                    WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/h5?nav=1&title=物流详情&url=" + item.getPost_url());
                }
            }
        });
    }
}
