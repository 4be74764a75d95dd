/*
 * Feeds a grid of category tiles, each with a name, icon and background, and marks the tile whose
 * id equals the selected id. Callers change the selection with setId and the data with
 * onDateChange. For each tile getView picks the selected or default icon image, a red or gray
 * background, and the matching text colour.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MyNeedBean;
import live.feiyu.app.utils.GlideLoader;

public class MyNeedCategoryGridAdapter extends android.widget.BaseAdapter {

    private Context context;
    private List<MyNeedBean.BasicsData> lsct;
    private LayoutInflater inflater;
    /**
     * The selected id is null until setId is called; with null no tile matches, because
     * equals(null) is false.
     */
    private String id = null;

    public MyNeedCategoryGridAdapter(Context context, List<MyNeedBean.BasicsData> lsct) {
        super();
        this.context = context;
        this.lsct = lsct;
        inflater = LayoutInflater.from(context);
    }

    public void onDateChange(List<MyNeedBean.BasicsData> lsbean) {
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
     * Only stores the id; the grid shows the new selection after its next redraw, for example
     * after notifyDataSetChanged.
     */
    public void setId(String id) {
        this.id = id;
    }

    public long getItemId(int position) {
        return position;
    }

    private class NeedCategoryViewHolder {
        private TextView label;
        private ImageView icon;
        private FrameLayout background;
    }

    public interface onButtonClickL {
        void onButtonClick(View view);
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        NeedCategoryViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new NeedCategoryViewHolder();
            // A new tile is inflated only when there is no view to recycle; a recycled tile brings
            // its holder in its tag.
            view = inflater.inflate(R.layout.item__fs_category, null);
            holder.label = view.findViewById(R.id.tv_top);
            holder.background = view.findViewById(R.id.ll_bg);
            holder.icon = view.findViewById(R.id.iv_top);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (NeedCategoryViewHolder) view.getTag();
        }
        MyNeedBean.BasicsData item = lsct.get(position);
        holder.label.setText(item.getName());
        // The item's id is the receiver of equals, so an item with a null id throws
        // NullPointerException here, while a null selected id simply matches nothing.
        if (item.getId().equals(id)) {
            // The selected tile loads the select image; every other tile loads the default image,
            // so a recycled tile always gets its icon replaced.
            GlideLoader.GlideOptions(context,item.getImages_select(),holder.icon);
            holder.background.setBackgroundResource(R.drawable.btn_fs_red);
            holder.label.setTextColor(context.getResources().getColor(R.color.colorApp));
        } else {
            GlideLoader.GlideOptions(context,item.getImages_default(),holder.icon);
            holder.background.setBackgroundResource(R.drawable.btn_fs_gray);
            holder.label.setTextColor(context.getResources().getColor(R.color.colorBlack33));
        }
        return view;
    }
}
