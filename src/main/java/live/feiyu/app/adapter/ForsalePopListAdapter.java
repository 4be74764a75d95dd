/*
 * Lists sale records with an image, a title and a number line, and also serves as the list's item
 * click listener. The number line shows the product code when present and falls back to the order
 * number otherwise. When this adapter is registered as an AdapterView's OnItemClickListener,
 * tapping a row opens BillInfoActivity for that row's id. onDateChange swaps the list that getView
 * and onItemClick both read, so a tap resolves against the list currently shown.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.BillInfoActivity;
import live.feiyu.app.bean.ForsaleListBean;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.mylibrary.util.ObjectUtils;

public class ForsalePopListAdapter extends android.widget.BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private List<ForsaleListBean.Data> items;
    private LayoutInflater inflater;

    public ForsalePopListAdapter(Context context, List<ForsaleListBean.Data> items) {
        this.mContext = context;
        this.items = items;
        inflater = LayoutInflater.from(this.mContext);
    }

    public void onDateChange(List<ForsaleListBean.Data> gridChoose){
        this.items = gridChoose;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    private class ViewHolder {
        private TextView tvNum;
        private ImageView ivLogo;
        private TextView tvTitle;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            // Inflating against parent with attachToRoot false keeps the layout params the row
            // declares for that parent, while leaving the adding of the row to the list view.
            convertView = inflater.inflate(R.layout.item_forsale_pop_list, parent, false);
            holder = new ViewHolder();
            holder.tvNum = convertView.findViewById(R.id.tv_num);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.ivLogo = convertView.findViewById(R.id.iv_logo);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        ForsaleListBean.Data item = items.get(position);

        // The choice is made per row. An item with a code shows "商品编码：" plus the code; one without
        // shows "订单编号：" plus getMp_order_no().
        if(ObjectUtils.isNotEmpty(item.getCode())){
            holder.tvNum.setText("商品编码："+item.getCode());
        }else{
            holder.tvNum.setText("订单编号："+item.getMp_order_no());
        }

        holder.tvTitle.setText(item.getTitle());
        GlideLoader.GlideOptions(mContext,item.getImage(),holder.ivLogo);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The position is the tapped row, i.
        Integer position = i;
        // The id goes in the "entity_id" extra. It is read from the current list at tap time, so
        // items must still hold an entry at position i.
        mContext.startActivity(new Intent(mContext, BillInfoActivity.class)
                .putExtra("entity_id",items.get(position.intValue()).getId()));
    }


}
