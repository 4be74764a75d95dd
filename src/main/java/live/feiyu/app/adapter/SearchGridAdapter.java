/*
 * Shows a grid of brand logos, each with a checked state taken from its SearchBean's is_selected,
 * and reports taps to the hosting context. That context must implement OnItemClick, since the
 * constructor casts it. Each bind creates a fresh ItemClickListener seeded from the bean; the
 * listener toggles the frame and check icon directly and tells the host the new state.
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
import live.feiyu.app.bean.SearchBean;

public class SearchGridAdapter extends android.widget.BaseAdapter {
    private Context mContext = null;
    private LayoutInflater inflater;
    private List<SearchBean> lsct;

    private OnItemClick onMyItemClick;

    public SearchGridAdapter(Context context, List<SearchBean> lsct) {
        mContext = context;
        this.lsct = lsct;
        onMyItemClick=(OnItemClick)mContext;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Swapping the list and notifying rebinds every visible cell, so each cell's selection is read
     * from its bean again.
     */
    public void onDateChange(List<SearchBean> datas) {
        this.lsct = datas;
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
        GridHolder holder;
        if (convertView == null) {
            holder = new GridHolder();
            convertView = inflater.inflate(R.layout.item_search_brand, null);

            holder.checkedView = (ImageView) convertView.findViewById(R.id.iv_checked);
            holder.backgroundView=(FrameLayout)convertView.findViewById(R.id.ll_bg);
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_top);
            convertView.setTag(holder);

        } else {
            holder = (GridHolder) convertView.getTag();
        }
        final SearchBean searchBean = lsct.get(position);

        // Glide loads the logo into the cached ImageView on each bind.
        Glide.with(mContext).load(searchBean.getLogo_image()).into(holder.logoView);

        // An is_selected of 1 gives the red frame and shows the check icon; any other value gives
        // the gray frame and hides the icon.
        if(searchBean.getIs_selected()==1){
            holder.backgroundView.setBackgroundResource(R.drawable.shape_red_line_radio3);
            holder.checkedView.setVisibility(View.VISIBLE);
        }else{
            holder.backgroundView.setBackgroundResource(R.drawable.shape_gray_line_radio3);
            holder.checkedView.setVisibility(View.GONE);
        }

        holder.backgroundView.setOnClickListener(new ItemClickListener(searchBean.getId(),searchBean.getName(),holder.backgroundView,holder.checkedView, searchBean.getIs_selected()));


        return convertView;
    }

    /**
     * Keeps its own copy of the selection and toggles it on each click without writing it back to
     * the bean, so a later bind restores whatever is_selected the bean then holds.
     */
    private class ItemClickListener implements View.OnClickListener{
        private String itemId;
        private String itemName;
        private FrameLayout background;
        private ImageView checkedIcon;
        private int selected=0;

        public ItemClickListener(String id,String name, FrameLayout background,ImageView checkedIcon,int is_selected) {
            this.itemId=id;
            this.itemName=name;
            this.background=background;
            this.checkedIcon=checkedIcon;
            this.selected=is_selected;
        }

        @Override
        public void onClick(View v) {
            // For example, a cell bound with is_selected 1 reports false on the first tap and true
            // on the second.
            if(selected==1){
                selected=0;
                background.setBackgroundResource(R.drawable.shape_gray_line_radio3);
                checkedIcon.setVisibility(View.GONE);
                onMyItemClick.clickItem(false,itemId,itemName);
            }else{
                selected=1;
                background.setBackgroundResource(R.drawable.shape_red_line_radio3);
                checkedIcon.setVisibility(View.VISIBLE);
                onMyItemClick.clickItem(true,itemId,itemName);
            }
        }
    }


    private class GridHolder {
        private ImageView checkedView;
        private FrameLayout backgroundView;
        private ImageView logoView;
    }
    public interface OnItemClick {
        void clickItem(boolean is_selected,String id,String name);
    }

}
