/*
 * Feeds a horizontal list from drawable resource ids, pairing each position with a fixed title
 * from titles. getView inflates a row only when no recycled view is given, caches its image and
 * text views in a ViewHolder stored as the view's tag, and then binds both views by position.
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

public class HorizontalScrollViewAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Integer> mDatas;
    /**
     * Titles are read by position, so with these five entries any position of 5 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titles = new String[]{"高铁闹钟", "电子杂志", "持卡独享", "金融服务", "中国联通"};

    public HorizontalScrollViewAdapter(Context context, List<Integer> datats) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so later changes to it show in getCount and
        // getView.
        mDatas = datats;
    }

    public int getCount() {
        return mDatas.size();
    }


    //获得某一位置的数据
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    //获得ID
    public long getItemId(int position) {
        return position;
    }

    //绑定数据源
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row, so the views are found once and cached; a
        // reused row gets its holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_index_gallery_item, parent, false);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.id_index_gallery_item_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.id_index_gallery_item_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each value in mDatas is used as a drawable resource id.
        viewHolder.icon.setImageResource(mDatas.get(position));
        viewHolder.title.setText(titles[position]);
        return convertView;
    }

    //建立ViewHolder用于缓存
    private class ViewHolder {
        ImageView icon;
        TextView title;
    }
}
