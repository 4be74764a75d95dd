/*
 * Binds orders to a RecyclerView. Each row shows the order number, the status description and a
 * nested RecyclerView listing that order's products through FastSaleShopAdapter.
 */
package live.feiyu.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.BillListBean;

public class FastSaleAdapter extends RecyclerView.Adapter<FastSaleAdapter.OrderViewHolder> {

    private List<BillListBean.Data> items;

    private Context context;

    public FastSaleAdapter(Context context, List<BillListBean.Data> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_sale_layout, parent, false);
        return new OrderViewHolder(view);

    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BillListBean.Data data = items.get(position);
        List<BillListBean.Product> productList = data.getProducts();
        holder.orderNo.setText("订单编号：" + data.getOrder_no());
        // Concatenating with an empty string prints a null status description as the text "null"
        // instead of throwing.
        holder.status.setText("" + data.getStatus_desc());

        // Each bind builds a new layout manager and product adapter for the nested list, so
        // nothing from a previously bound order carries over.
        holder.productList.setLayoutManager(new LinearLayoutManager(context));
        holder.productList.setAdapter(new FastSaleShopAdapter(context, productList));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the same position
        // and each new position gets a fresh holder from onCreateViewHolder.
        return position;
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView orderNo, status;
        private RecyclerView productList;

        public OrderViewHolder(View v) {
            super(v);
            orderNo = (TextView) v.findViewById(R.id.text_order_no);
            status = (TextView) v.findViewById(R.id.text_status);
            productList = (RecyclerView) v.findViewById(R.id.recyclerView);
        }
    }
}
