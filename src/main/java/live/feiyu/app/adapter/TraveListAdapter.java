/*
 * Renders TraveBean.Data rows as item_trave views showing each entry's time and content text, with
 * a status icon beside it. Only the first row gets the highlighted icon; every later row gets the
 * gray one. onDateChange replaces the list reference and redraws.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.TraveBean;

public class TraveListAdapter extends BaseAdapter {
    private List<TraveBean.Data> lsct;
    private LayoutInflater inflater;
    private PayBillNewItemAdapter adapter;
    private Context mContext;

    public TraveListAdapter(Context context, List<TraveBean.Data> lsct) {
        this.mContext = context;
        this.lsct = lsct;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the new list and calls notifyDataSetChanged so visible rows are rebound.
     */
    public void onDateChange(List<TraveBean.Data> lsct) {
        this.lsct = lsct;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return lsct.size();
    }

    @Override
    public Object getItem(int arg0) {
        return lsct.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Cached as the row view's tag, so the three views are looked up only once per inflated row.
     */
    private class TraveViewHolder {
        private ImageView statusIcon;
        private TextView time;
        private TextView address;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TraveViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_trave, parent, false);
            holder = new TraveViewHolder();
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.address = (TextView) view.findViewById(R.id.tv_address);
            holder.statusIcon = (ImageView) view.findViewById(R.id.iv_status);
            view.setTag(holder);

        } else {
            holder = (TraveViewHolder) view.getTag();
        }


        // The image is set in both branches because recycled views keep their last drawable. For
        // example, a view first used for row 0 and later reused for row 5 must be switched back to
        // gray.
        if (position == 0) {
            holder.statusIcon.setImageResource(R.drawable.icon_trave);
        } else {
            holder.statusIcon.setImageResource(R.drawable.icon_trave_gray);
        }
        TraveBean.Data data = lsct.get(position);
        holder.address.setText(data.getContent());
        holder.time.setText(data.getTime());

        return view;
    }

}
