/*
 * Feeds a classic adapter-backed list with title and description pairs from maintenance data,
 * inflating one text-row layout per new row and reusing recycled rows through a holder stored as
 * the view tag. onDateChange swaps in a new list and redraws every row.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MaintainDataBean;

public class PopMaintainAdapter extends BaseAdapter {

    private Context mContext;
    private List<MaintainDataBean.DescArrayBean> dataList;
    private LayoutInflater inflater;

    public PopMaintainAdapter(Context mContext, List<MaintainDataBean.DescArrayBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The caller's list object is kept as is, not copied, and notifyDataSetChanged makes the list
     * ask getCount and getView again.
     */
    public void onDateChange(List<MaintainDataBean.DescArrayBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow the list order rather than the items.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        // Only a missing recycled view causes inflation; its two text views are looked up once and
        // stored as the tag, so reused rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_textview, parent, false);
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.titleView = convertView.findViewById(R.id.tv_title);
            itemViewHolder.contentView = convertView.findViewById(R.id.tv_content);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }
        MaintainDataBean.DescArrayBean data = dataList.get(position);
        itemViewHolder.titleView.setText(data.getTitle());
        itemViewHolder.contentView.setText(data.getDesc());
        return convertView;
    }

    private class ItemViewHolder {
        private TextView titleView;
        private TextView contentView;
    }
}
