/*
 * Feeds a grid of pictures, one image view per entry, loading each entry's full path with Glide.
 * The advice list builds one of these per row from that row's image list, and onDateChange swaps
 * in a new list and asks the grid to redraw.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.AdviceListBean;
import live.feiyu.mylibrary.util.ObjectUtils;

public class MyAdvicePicGridAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private List<AdviceListBean.Images> lsct;
    private LayoutInflater inflater;
    private OnItemClick onMyItemClick;

    public MyAdvicePicGridAdapter(Context mContext, List<AdviceListBean.Images> lsct) {
        this.mContext = mContext;
        this.lsct = lsct;
        // The context must implement OnItemClick, or this cast throws ClassCastException during
        // construction.
        onMyItemClick = (OnItemClick) mContext;
        inflater = LayoutInflater.from(mContext);

    }
    /**
     * Keeps the passed list reference itself, so later changes to that list appear on the next
     * redraw.
     */
    public void onDateChange(List<AdviceListBean.Images> lsbean) {
        this.lsct = lsbean;
        notifyDataSetChanged();
    }

    public interface OnItemClick {
        void clickItem(boolean flag, String id, String title);
    }

    public int getCount() {
        return lsct.size();
    }

    public Object getItem(int position) {
        return lsct.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private class AdvicePicViewHolder {
        private ImageView image;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        AdvicePicViewHolder holder;
        View view;
        // A new cell is inflated only when there is nothing to recycle; otherwise the holder
        // stored in the recycled cell's tag is reused.
        if (convertView == null) {
            holder = new AdvicePicViewHolder();
            view = inflater.inflate(R.layout.advice_item_pic, null);
            holder.image = view.findViewById(R.id.iv_pic);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AdvicePicViewHolder) view.getTag();
        }
        // The entry is fetched by position, so the position must be below the list size that
        // getCount reported.
        AdviceListBean.Images adviceListData = lsct.get(position);
        // No load is started when the path is empty; the image is cleared instead.
        if (ObjectUtils.isNotEmpty(adviceListData.getFull_path())) {
            Glide.with(mContext).load(adviceListData.getFull_path()).into(holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
        return view;
    }
}
