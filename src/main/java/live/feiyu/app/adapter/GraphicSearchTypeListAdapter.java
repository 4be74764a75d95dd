/*
 * Shows the parent category names of a side list and highlights the row whose position equals id.
 * getView recycles rows through a SearchTypeItemHolder and restyles every row on each call, so the
 * highlight follows id.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.GraphicBrandBean;

public class GraphicSearchTypeListAdapter extends BaseAdapter {
    private List<GraphicBrandBean> lsct;
    private Context mContext;
    /**
     * This is the position of the selected row. A value outside the list range highlights no row.
     */
    private int id = 0;
    private LayoutInflater inflater;

    public GraphicSearchTypeListAdapter(Context mContext, List<GraphicBrandBean> lsct,int id) {
        this.mContext = mContext;
        this.lsct = lsct;
        this.id = id;
        inflater = LayoutInflater.from(mContext);
    }
    /**
     * Only stores the new position. Rows change their look the next time getView runs, for example
     * after notifyDataSetChanged.
     */
    public void   setId(int id){
        this.id=id;
    }

    @Override
    public int getCount() {
        return lsct.size();
    }

    @Override
    public Object getItem(int i) {
        return lsct.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SearchTypeItemHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_search_type, viewGroup, false);
            holder = new SearchTypeItemHolder();
            holder.typeText = (TextView) view.findViewById(R.id.tv_type);
            holder.lineView = (TextView) view.findViewById(R.id.tv_line);
            holder.bgLayout = (LinearLayout) view.findViewById(R.id.ll_bg);
            view.setTag(holder);
        } else {
            holder = (SearchTypeItemHolder) view.getTag();
        }
        GraphicBrandBean bean=lsct.get(position);
        holder.typeText.setText(bean.getParent_type_name());
        // With id 2, row 2 gets bold text and the red indicator on a white background. Every other
        // row gets normal text, and both its background and its indicator take colorBg. Both
        // branches set all three styles, so a recycled row loses its old highlight.
        if(position==id){
            holder.typeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.lineView.setBackgroundResource(R.drawable.shape_red_radio6);
            holder.bgLayout.setBackgroundResource(R.color.white);
        }else{
            holder.bgLayout.setBackgroundResource(R.color.colorBg);
            holder.lineView.setBackgroundResource(R.color.colorBg);
            holder.typeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return view;
    }

    private class SearchTypeItemHolder {
        private TextView typeText;
        private TextView lineView;
        private LinearLayout bgLayout;
    }

}
