/*
 * Shows region names from AddressItemBean items in a ListView, one TextView per row, and lets the
 * caller swap the whole list through onDateChange.
 */
package live.feiyu.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.AddressItemBean;

public class RegionAdapter extends android.widget.BaseAdapter {
    private Context context;
    // 填充数据的list
    private List<AddressItemBean> lsct;
    // 用来导入布局
    private LayoutInflater inflater = null;

    public RegionAdapter(Context context, List<AddressItemBean> lsct) {
        this.context = context;
        this.lsct = lsct;
        this.inflater = LayoutInflater.from(context);
    }

    // 适配器中的数据改变时调用
    public void onDateChange(List<AddressItemBean> lsct) {
        // Replaces the list reference rather than copying it, then asks the view to rebind every
        // row.
        this.lsct = lsct;
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list throws here, so callers must pass a non-null list.
        return lsct.size();
    }

    @Override
    public Object getItem(int position) {
        return lsct.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder holder = null;
        if (convertView == null) {
            holder = new RegionViewHolder();
            // Inflated once per new row; recycled rows reuse the holder saved in the tag and only
            // get their text updated.
            convertView = inflater.inflate(R.layout.item_region, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }
        AddressItemBean item = lsct.get(position);
        holder.nameView.setText(item.getName());
        return convertView;
    }

    private class RegionViewHolder {
        private TextView nameView;

    }
}
