/*
 * Lists the top-level search categories as a vertical menu and highlights one row. id holds the
 * position of the highlighted row. That row gets bold text, the red indicator shape and a white
 * background, while the others get normal text and colorBg. setId only stores the new position, so
 * the highlight moves only on the next redraw, such as after notifyDataSetChanged.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.SearchTypeBean;

public class SearchTypeListAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private List<SearchTypeBean.SearchTypeAll> typeList;
    private LayoutInflater inflater;
    /**
     * A list position, not a category id; a value outside 0 to size-1 leaves every row
     * unhighlighted.
     */
    private int id = 0;

    public SearchTypeListAdapter(Context context, List<SearchTypeBean.SearchTypeAll> typeList, int id){
        mContext = context;
        this.typeList = typeList;
        this.id = id;
        inflater = LayoutInflater.from(mContext);
    }

    public void setId(int id){
        this.id = id;
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_search_type,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.nameText = convertView.findViewById(R.id.tv_type);
            viewHolder.lineView = convertView.findViewById(R.id.tv_line);
            viewHolder.background = convertView.findViewById(R.id.ll_bg);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SearchTypeBean.SearchTypeAll type = typeList.get(position);
        viewHolder.nameText.setText(type.getName());

        // Both branches set all three styles because rows are reused. Example: with id 2, row 2 is
        // bold on white and every other row is normal on colorBg.
        if (position == id){
            viewHolder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.lineView.setBackgroundResource(R.drawable.shape_red_radio6);
            viewHolder.background.setBackgroundResource(R.color.white);
        }else{
            viewHolder.background.setBackgroundResource(R.color.colorBg);
            viewHolder.lineView.setBackgroundResource(R.color.colorBg);
            viewHolder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        return convertView;
    }


    private class ViewHolder{
        private TextView nameText;
        private LinearLayout background;
        private TextView lineView;
    }

    /**
     * Replaces the list reference and redraws; id is kept, so it may now point to a different
     * category or past the end of the new list.
     */
    public void onDateChange(List<SearchTypeBean.SearchTypeAll> typeList){
        this.typeList = typeList;
        notifyDataSetChanged();
    }

}
