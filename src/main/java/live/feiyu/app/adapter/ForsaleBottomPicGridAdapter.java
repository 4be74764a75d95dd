/*
 * Shows a grid of quality options, each with a title and a note. The one cell whose position
 * equals id is drawn in the red selected style, and all others are gray. A caller changes the
 * selection with setId() and replaces the data with onDateChange().
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ForsaleQuetityBean;

public class ForsaleBottomPicGridAdapter extends android.widget.BaseAdapter {

    private Context context;
    private List<ForsaleQuetityBean> lsct;
    private LayoutInflater inflater;

    /**
     * The position to highlight. A value outside 0..count-1 leaves every cell gray.
     */
    private int id=0;

    public ForsaleBottomPicGridAdapter(Context context, List<ForsaleQuetityBean> lsct,int id) {
        this.context = context;
        this.lsct = lsct;
        this.id = id;
        inflater = LayoutInflater.from(context);
    }

    public interface onButtonClickL {
        void onButtonClick(View view);
    }


    public void onDateChange(List<ForsaleQuetityBean> lsct) {

        this.lsct = lsct;
        // The new list replaces the old one, but the highlighted position is kept, so it may point
        // to a different option afterwards.
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return lsct.size();
    }

    @Override
    public Object getItem(int position) {
        return lsct.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BottomPicViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new BottomPicViewHolder();
            view = inflater.inflate(R.layout.item_model_pic, null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
            holder.background=(LinearLayout)view.findViewById(R.id.ll_bg);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (BottomPicViewHolder) view.getTag();
        }


        ForsaleQuetityBean bean = lsct.get(position);
        holder.titleView.setText(bean.getTitle());
        // Visibility is reset on each bind because a recycled convertView may come from another
        // row.
        holder.subtitleView.setVisibility(View.VISIBLE);
        holder.subtitleView.setText(bean.getNote());
        // Background and both text colours switch together, so a recycled cell never keeps its
        // previous row's selected style.
        if(position==id){
            holder.background.setBackgroundResource(R.drawable.btn_fs_red);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorApp));
            holder.subtitleView.setTextColor(context.getResources().getColor(R.color.colorApp));
        }else{
            holder.background.setBackgroundResource(R.drawable.btn_fs_gray);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorBlack33));
            holder.subtitleView.setTextColor(context.getResources().getColor(R.color.colorBlack33));
        }
        return view;
    }

    /**
     * This only stores the position. The highlight moves after the adapter is notified or the grid
     * redraws.
     */
    public void setId(int id){
        this.id=id;
    }

    private class BottomPicViewHolder {
        private TextView titleView,subtitleView;
        private LinearLayout background;
    }

}
