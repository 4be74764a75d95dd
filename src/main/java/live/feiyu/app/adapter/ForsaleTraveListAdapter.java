/*
 * Lists tracking entries as rows with time and description text and a status icon. The first row
 * gets the icon_trave icon and every later row the gray one, so the order of the list decides
 * which entry is marked. onDateChange swaps the list and triggers a redraw, after which the new
 * first entry takes the marked icon.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ForsaleTraveBean;

public class ForsaleTraveListAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private List<ForsaleTraveBean.Result> items;
    private LayoutInflater inflater;
    private PayBillNewItemAdapter adapter;

    public ForsaleTraveListAdapter(Context context, List<ForsaleTraveBean.Result> items) {
        this.mContext = context;
        this.items = items;
        inflater = LayoutInflater.from(this.mContext);
    }

    public void onDateChange(List<ForsaleTraveBean.Result> gridChoose){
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
        private TextView tvTime,tvAddress;
        private ImageView ivStatus;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_forsale_trave, parent, false);
            holder = new ViewHolder();
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvAddress = convertView.findViewById(R.id.tv_address);
            holder.ivStatus = convertView.findViewById(R.id.iv_status);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set an icon, because a recycled row that showed position 0 would otherwise
        // keep the marked icon. Example: with three entries, position 0 is marked and positions 1
        // and 2 are gray.
        if(position ==0){
            holder.ivStatus.setImageResource(R.drawable.icon_trave);
        }else{
            holder.ivStatus.setImageResource(R.drawable.icon_trave_gray);
        }
        ForsaleTraveBean.Result item = items.get(position);
        // The row's description comes from getContext() on the entry, not from the adapter's
        // Context.
        holder.tvAddress.setText(item.getContext());
        holder.tvTime.setText(item.getTime());

        return convertView;
    }
}
