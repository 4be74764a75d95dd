/*
 * Lists candidate items for a popup, each showing an image and a title with an add button. A tap
 * on the add button passes the row position to the hosting context through OnMyItemClick, after a
 * one-second guard that drops repeat taps. The position goes from getView to onClick in the add
 * button's tag, and lastClick holds the time of the last accepted tap across all rows.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ForsaleListBean;

public class ForsalePopGoOrderAdapter extends android.widget.BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<ForsaleListBean.Data> items;
    private LayoutInflater inflater;
    private OnMyItemClick onMyItemClick;

    public ForsalePopGoOrderAdapter(Context context, List<ForsaleListBean.Data> items) {
        this.mContext = context;
        this.items = items;
        // The hosting context must implement OnMyItemClick; otherwise the cast throws
        // ClassCastException when the adapter is built.
        onMyItemClick = (OnMyItemClick)context;
        inflater = LayoutInflater.from(this.mContext);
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
        private ImageView ivPro;
        private ImageView ivAdd;
        private TextView tvTitle;
    }

     /**
      * Shared by every row, so a tap on one row also blocks taps on any other row for the next
      * second. It starts at 0, so the first tap always passes.
      */
     Long lastClick = 0L;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Taps no more than 1000 ms after the last accepted one are dropped. With
                // lastClick at 5000, a tap at 5800 gives 800 and is ignored; a tap at 6100 gives
                // 1100, is accepted and is stored.
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();

                final Integer position = Integer.parseInt(view.getTag().toString());
                onMyItemClick.clickItem(position);

                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fosale_go_order,null);
            holder.ivPro = convertView.findViewById(R.id.iv_pro);
            holder.ivAdd = convertView.findViewById(R.id.iv_add);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset on every bind so a recycled view's button carries the position of the row it now
        // shows.
        holder.ivAdd.setOnClickListener(this);
        holder.ivAdd.setTag(position);
        if(items.get(position).getImage() != null){
            Glide.with(mContext).load(items.get(position).getImage()).into(holder.ivPro);
        } else {
            // Any pending load on this view is cancelled and the previous picture cleared.
            Glide.with(mContext).clear(holder.ivPro);
            holder.ivPro.setImageDrawable(null);
        }


        holder.tvTitle.setText(items.get(position).getTitle());
        return convertView;
    }

    public interface OnMyItemClick {
        void clickItem(int position);
    }

}
