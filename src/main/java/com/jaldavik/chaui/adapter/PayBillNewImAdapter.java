/*
 * Shows a list of BillListBean.Data orders as cards built from item_chat_header, each from the
 * order's first product. getView inflates a card once per recycled view, caches its child views in
 * a ViewHolder tag, and stores the row index in the tags of the copy and send views. onClick reads
 * that index back: send forwards the order number and first-product fields to the OnMyItemClick
 * host, while copy hands the order number to ImStringUtil.copyThis.
 */
package com.jaldavik.chaui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavik.chaui.R;
import live.feiyu.app.bean.BillListBean;
import com.jaldavik.chaui.util.GlideUtils;
import com.jaldavik.chaui.util.ImStringUtil;

import java.util.List;

public class PayBillNewImAdapter extends BaseAdapter implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private List<BillListBean.Data> lsct;
    private Context mContext;
    private LayoutInflater inflater;

    private OnMyItemClick onMyItemClick;

    public PayBillNewImAdapter(Context context, List<BillListBean.Data> lsct) {
        this.mContext = context;
        this.lsct = lsct;
        // The context must implement OnMyItemClick; otherwise the cast throws ClassCastException
        // here, at construction.
        this.onMyItemClick = (OnMyItemClick) context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws all rows from it.
     */
    public void onDateChange(List<BillListBean.Data> lsct) {
        this.lsct = lsct;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lsct.size();
    }

    @Override
    public Object getItem(int i) {
        return lsct.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        // A new view is inflated only when none is recycled; reused views carry their ViewHolder
        // in the tag, so findViewById runs once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_header, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.orderNoView = (TextView) convertView.findViewById(R.id.tv_pro_no);
            viewHolder.copyView = (TextView) convertView.findViewById(R.id.tv_copy);
            viewHolder.productImageView = (ImageView) convertView.findViewById(R.id.iv_pro);
            viewHolder.productNameView = (TextView) convertView.findViewById(R.id.tv_pro_name);
            viewHolder.productPriceView = (TextView) convertView.findViewById(R.id.tv_pro_price);
            viewHolder.sendView = (TextView) convertView.findViewById(R.id.tv_send);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each order must hold at least one product; only the first is shown.
        BillListBean.Data data = lsct.get(i);

        GlideUtils.loadChatImageHeader(mContext, data.getProducts().get(0).getProduct_image(), viewHolder.productImageView);
        viewHolder.orderNoView.setText("订单编号：" + data.getOrder_no());
        viewHolder.productNameView.setText(data.getProducts().get(0).getTitle() +"\n"+data.getProducts().get(0).getQuality_level());
        viewHolder.productPriceView.setText(data.getProducts().get(0).getSale_price());
        viewHolder.copyView.setOnClickListener(this);
        viewHolder.sendView.setOnClickListener(this);
        // The row index is stored again on every bind because recycled views move between rows,
        // and the one shared listener relies on it to find the tapped order.
        viewHolder.copyView.setTag(i);
        viewHolder.sendView.setTag(i);

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Integer.valueOf(Integer.parseInt(adapterView.getTag().toString()));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_send) {
            // The tag set in getView is parsed back to an index; a tag of 3 picks lsct.get(3), the
            // fourth order.
            Integer integer = Integer.parseInt(view.getTag().toString());
            BillListBean.Product product = lsct.get(integer).getProducts().get(0);
            onMyItemClick.clickItem(lsct.get(integer).getOrder_no(), product.getTitle(), product.getQuality_level(), product.getProduct_image(), product.getSale_price());
        } else if (id == R.id.tv_copy) {
            Integer integer = Integer.parseInt(view.getTag().toString());
            ImStringUtil.copyThis(mContext, lsct.get(integer).getOrder_no());
        }
    }


    /**
     * Caches the six child views of one card so getView can skip lookups on reuse.
     */
    private class ViewHolder {
        private TextView orderNoView;
        private TextView copyView;
        private ImageView productImageView;
        private TextView productNameView;
        private TextView productPriceView;
        private TextView sendView;
    }


    // 私信聊天点击事件方法接口
    public interface OnMyItemClick {
        /**
         * Receives the order number and the first product's title, quality level, image and sale
         * price, in that order, when a card's send view is tapped.
         */
        void clickItem(String orderNo, String title, String qualityLevel, String productImage, String salePrice);
    }
}
