/*
 * Shows a grid of HotSeries tiles for one search category and lets the user select several.
 * typePosition 0 uses an image tile with a check mark, and any other value uses a name-and-icon
 * tile. An item counts as selected when its id equals the id of any entry in lsLabels. Each bind
 * creates a TypeItemClickListener that paints that state, flips it on tap and reports each change
 * to the hosting Context through OnItemClick. The Context passed in must implement OnItemClick,
 * because the constructor casts it.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.SearchTypeBean;

public class SearchTypeGridAdapter extends android.widget.BaseAdapter{

    private Context mContext;
    private List<SearchTypeBean.SearchTypeAll.HotSeries> seriesList;
    private LayoutInflater inflater;
    private OnItemClick onMyItemClick;
    /**
     * Entries compared by id against each item at bind time; the adapter only reads this list, so
     * the owner must keep it current.
     */
    List<SearchTypeBean.SearchTypeAll.HotSeries> lsLabels;
    /**
     * 0 picks the image-tile layout and anything else the name-tile layout. It is fixed at
     * construction, so every recycled view uses the same layout.
     */
    private int typePosition;

    public SearchTypeGridAdapter(Context context, List<SearchTypeBean.SearchTypeAll.HotSeries> seriesList, int position,List<SearchTypeBean.SearchTypeAll.HotSeries> lsLabels){
        mContext = context;
        this.seriesList = seriesList;
        this.lsLabels = lsLabels;
        typePosition = position;
        // Throws ClassCastException at construction if the context does not implement OnItemClick.
        onMyItemClick = (OnItemClick)mContext;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return seriesList.size();
    }

    @Override
    public Object getItem(int position) {
        return seriesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated once per recycled row, and the child views are kept in the tag. Only
        // the fields for the current typePosition are filled; the other set stays null.
        if (convertView == null ){
            viewHolder = new ViewHolder();
            if (typePosition == 0){
                convertView = inflater.inflate(R.layout.item_search_brand_grid,null);
                viewHolder.checkedImage = convertView.findViewById(R.id.iv_checked);
                viewHolder.background = convertView.findViewById(R.id.ll_bg);
                viewHolder.topImage = convertView.findViewById(R.id.iv_top);
            }else{
                convertView = inflater.inflate(R.layout.item_search_brand_type,null);
                viewHolder.nameText = convertView.findViewById(R.id.tv_name);
                viewHolder.typeImage = convertView.findViewById(R.id.iv_top_type);
                viewHolder.typeBackground = convertView.findViewById(R.id.ll_bg_type);
            }
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        SearchTypeBean.SearchTypeAll.HotSeries series = seriesList.get(position);
        // Linear scan over lsLabels; a match anywhere gives 1, and duplicates change nothing.
        // Example: lsLabels holding ids 5 and 9 marks the item with id 9 as selected.
        int selected = 0;
        for (int j = 0; j < lsLabels.size(); j++) {
            if (lsLabels.get(j).getId().equals(series.getId())){
                selected = 1;
            }
        }
        if (typePosition == 0){
            Glide.with(mContext).load(series.getFull_cover_image_url()).into(viewHolder.topImage);
            // The new listener's constructor paints the tile for selected immediately, so a
            // recycled tile does not keep the previous item's highlight.
            viewHolder.background.setOnClickListener(new TypeItemClickListener(series,series.getName(),viewHolder.background,viewHolder.checkedImage,selected));
        }else{
            viewHolder.nameText.setText(series.getName());
            Glide.with(mContext).load(series.getImage()).into(viewHolder.typeImage);
            viewHolder.typeBackground.setOnClickListener(new TypeItemClickListener(series,series.getName(),viewHolder.typeBackground,selected));
        }

        return convertView;
    }

    private class ViewHolder{
        private TextView nameText;
        private ImageView checkedImage;
        private ImageView typeImage;
        private ImageView topImage;
        private FrameLayout background;
        private LinearLayout typeBackground;

    }

    /**
     * Replaces the list reference and redraws; lsLabels is not touched here.
     */
    public void onDateChange(List<SearchTypeBean.SearchTypeAll.HotSeries> seriesList){
        this.seriesList = seriesList;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the hosting Context. isAdd is true when a tile becomes selected and false
     * when it is cleared, and queryName is the series name.
     */
    public interface OnItemClick{
        void clickItem(boolean isAdd,SearchTypeBean.SearchTypeAll.HotSeries series,String queryName);
    }

    /**
     * Holds one tile's selected flag, 0 or 1, for one bind. The constructors paint the initial
     * look and onClick flips it.
     */
    private class TypeItemClickListener implements View.OnClickListener{

        private SearchTypeBean.SearchTypeAll.HotSeries series;
        private String typeName;
        private LinearLayout typeBackground;
        private FrameLayout background;
        private ImageView checkedImage;
        private int selected = 0;


        /**
         * Image-tile form: unselected gives a white background with the check hidden, and selected
         * gives the red outline drawable with the check shown.
         */
        public TypeItemClickListener(SearchTypeBean.SearchTypeAll.HotSeries object,String typeName,FrameLayout background,ImageView checkedImage,int selected){
            this.series = object;
            this.typeName = typeName;
            this.background = background;
            this.checkedImage = checkedImage;
            this.selected = selected;
            if (selected == 0){
                if (typePosition == 0){
                    background.setBackgroundResource(R.color.white);
                    checkedImage.setVisibility(View.GONE);
                }else{
                    typeBackground.setBackgroundResource(R.color.white);
                }
            }else{
                if (typePosition == 0){
                    background.setBackgroundResource(R.drawable.shape_red_line_radio3);
                    checkedImage.setVisibility(View.VISIBLE);
                }else{
                    typeBackground.setBackgroundResource(R.drawable.shape_red_line_radio3);
                }
            }
        }

        /**
         * Name-tile form, used when typePosition is not 0: typeBackground is painted white when
         * unselected or with the red outline when selected.
         */
        public TypeItemClickListener(SearchTypeBean.SearchTypeAll.HotSeries object,String typeName,LinearLayout typeBackground,int selected){
            this.series = object;
            this.typeName = typeName;
            this.typeBackground = typeBackground;
            this.selected = selected;
            if (selected == 0){
                if (typePosition == 0){
                    typeBackground.setBackgroundResource(R.color.white);
                    checkedImage.setVisibility(View.GONE);
                }else{
                    this.typeBackground.setBackgroundResource(R.color.white);
                }
            }else{
                if (typePosition == 0){
                    typeBackground.setBackgroundResource(R.drawable.shape_red_line_radio3);
                    checkedImage.setVisibility(View.VISIBLE);
                }else{
                    this.typeBackground.setBackgroundResource(R.drawable.shape_red_line_radio3);
                }
            }
        }

        /**
         * Flips selected, repaints the tile the same way the constructors do, then tells the host:
         * false for a deselect, true for a select. The flag lives only in this listener, so a
         * later rebind takes its state from lsLabels again.
         */
        @Override
        public void onClick(View v) {
            if (selected == 1){
                selected = 0;
                if (typePosition == 0){
                    background.setBackgroundResource(R.color.white);
                    checkedImage.setVisibility(View.GONE);
                }else{
                    typeBackground.setBackgroundResource(R.color.white);
                }
                onMyItemClick.clickItem(false,series,typeName);
            }else{
                selected = 1;
                if (typePosition == 0){
                    background.setBackgroundResource(R.drawable.shape_red_line_radio3);
                    checkedImage.setVisibility(View.VISIBLE);
                }else{
                    typeBackground.setBackgroundResource(R.drawable.shape_red_line_radio3);
                }
                onMyItemClick.clickItem(true,series,typeName);
            }
        }
    }
}
