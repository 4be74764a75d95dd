/*
 * Feeds a grid or list of brand rows from a list of ConsignForSaleRes brand entries, binding each
 * row's logo image with Glide. onDateChange swaps the whole backing list and asks the attached
 * view to redraw, and getCount, getItem and getItemId all read that same list, with the position
 * doubling as the row id.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ConsignForSaleRes;

public class ForsaleBrandAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private List<ConsignForSaleRes.DataBean.Brand> items;
    private LayoutInflater inflater;

    public ForsaleBrandAdapter(Context context, List<ConsignForSaleRes.DataBean.Brand> items) {
        this.mContext = context;
        this.items = items;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference instead of copying it, so later changes the caller makes to
     * gridChoose appear on the next redraw; notifyDataSetChanged makes the view call getCount and
     * getView again.
     */
    public void onDateChange(List<ConsignForSaleRes.DataBean.Brand> gridChoose){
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
        private ImageView ivTop , ivChecked;
        private FrameLayout llBg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once and cached in a ViewHolder on the tag; recycled rows reuse that
        // holder and skip findViewById.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_search_brand,null);
            holder.ivChecked = convertView.findViewById(R.id.iv_checked);
            holder.llBg = convertView.findViewById(R.id.ll_bg);
            holder.ivTop = convertView.findViewById(R.id.iv_top);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ConsignForSaleRes.DataBean.Brand item = items.get(position);
        Glide.with(mContext).load(item.getBrand_logo_image()).into(holder.ivTop);


        return convertView;
    }

    
}
