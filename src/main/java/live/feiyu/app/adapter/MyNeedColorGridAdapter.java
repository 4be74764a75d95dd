/*
 * Feeds a grid of text-only option tiles, giving the tile whose id equals the selected id a red
 * background and app-coloured text and all others a gray background with dark text. The selected
 * id comes from the constructor and can be changed later with setId, and onDateChange replaces the
 * list and redraws.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MyNeedBean;

public class MyNeedColorGridAdapter extends android.widget.BaseAdapter {

    private Context context;
    private List<MyNeedBean.CommenItem> lsct;
    private LayoutInflater inflater;
    /**
     * May be null, in which case no tile is highlighted because equals(null) is false.
     */
    private String id = null;


    public MyNeedColorGridAdapter(Context context, List<MyNeedBean.CommenItem> lsct, String id) {
        super();
        this.context = context;
        this.lsct = lsct;
        this.id = id;
        inflater = LayoutInflater.from(context);
    }

    public void onDateChange(List<MyNeedBean.CommenItem> lsbean) {
        this.lsct = lsbean;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return lsct.size();
    }

    public Object getItem(int position) {
        return lsct.get(position);
    }

    /**
     * Stores the new selection without redrawing; the tiles change only on the next getView pass.
     */
    public void setId(String id) {
        this.id = id;
    }

    public long getItemId(int position) {
        return position;
    }

    private class NeedColorViewHolder {
        private TextView label;
        private FrameLayout background;
    }

    public interface onButtonClickL {
        void onButtonClick(View view);
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        NeedColorViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new NeedColorViewHolder();
            // Uses the same item_myneed_category layout as the material grid, so both grids' tiles
            // look alike.
            view = inflater.inflate(R.layout.item_myneed_category, null);
            holder.label = view.findViewById(R.id.tv_top);
            holder.background = view.findViewById(R.id.ll_bg);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (NeedColorViewHolder) view.getTag();
        }
        MyNeedBean.CommenItem item = lsct.get(position);
        holder.label.setText(item.getName());
        // Both branches set background and text colour, so a recycled tile never keeps the
        // highlight of the tile it showed before; an item with a null id throws
        // NullPointerException here.
        if (item.getId().equals(id)) {
            holder.background.setBackgroundResource(R.drawable.btn_fs_red);
            holder.label.setTextColor(context.getResources().getColor(R.color.colorApp));
        } else {
            holder.background.setBackgroundResource(R.drawable.btn_fs_gray);
            holder.label.setTextColor(context.getResources().getColor(R.color.colorBlack33));
        }
        return view;
    }
}
