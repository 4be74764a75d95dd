/*
 * Feeds a grid of type tiles whose selected look comes from each bean's is_selected and lets the
 * user toggle them. Each getView attaches a fresh TypeClickListener seeded with that bean's
 * is_selected. A tap flips the listener's own copy, redraws the tile and reports the new state, id
 * and position to the OnItemClick that the context must implement. The bean is not changed here,
 * so what a later getView shows depends on what the clickItem receiver does with the bean list,
 * for example through onDateChange.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.LoveFilesBean;

public class LoveFilesTypeGridAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;//布局装载器对象
    private List<LoveFilesBean.LikeParentYypes> lsct;
    /**
     * Taken from the constructor's context by cast; a context that does not implement OnItemClick
     * throws ClassCastException at construction.
     */
    private OnItemClick onMyItemClick;

    public LoveFilesTypeGridAdapter(Context mContext, List<LoveFilesBean.LikeParentYypes> lsct) {
        this.mContext = mContext;
        this.lsct = lsct;
        onMyItemClick = (OnItemClick) mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Listeners created after this call read is_selected from the new beans.
     */
    public void onDateChange(List<LoveFilesBean.LikeParentYypes> lsc) {
        this.lsct = lsc;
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
        TypeViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new TypeViewHolder();
            // A null parent means the inflater ignores layout params declared on the item root.
            convertView = inflater.inflate(R.layout.item_love_type, null);
            viewHolder.background = convertView.findViewById(R.id.ll_bg);
            viewHolder.label = convertView.findViewById(R.id.tv_top);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TypeViewHolder) convertView.getTag();
        }
        LoveFilesBean.LikeParentYypes likeChildTypes = lsct.get(position);
        viewHolder.label.setText(likeChildTypes.getName());
        // The new listener replaces the previous one on the recycled tile, so the toggle starts
        // again from this bean's value at each bind.
        viewHolder.background.setOnClickListener(new TypeClickListener(likeChildTypes.getId(), position, viewHolder.background, viewHolder.label, likeChildTypes.getIs_selected()));
        // Only exactly 1 counts as selected; 0 or any other value draws the gray, unselected
        // style.
        if (1 == likeChildTypes.getIs_selected()) {
            viewHolder.background.setBackgroundResource(R.drawable.shape_love_checked);
            viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.colorApp));
        } else {
            viewHolder.background.setBackgroundResource(R.drawable.shape_gray);
            viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.color33));
        }
        return convertView;
    }

    private class TypeClickListener implements View.OnClickListener {
        /**
         * Starts from the bean's is_selected; onClick turns 1 into 0 and any other value into 1.
         */
        private int selected = 0;
        private String typeId;
        private LinearLayout background;
        private TextView label;
        private int position;

        public TypeClickListener(String typeId, int position, LinearLayout background, TextView label, int selected) {
            this.typeId = typeId;
            this.position = position;
            this.background = background;
            this.label = label;
            this.selected = selected;
        }

        @Override
        public void onClick(View v) {
            if (selected == 1) {
                selected = 0;
            } else {
                selected = 1;
            }
            // Example: a tile bound with is_selected 0 is tapped once, so selected becomes 1, the
            // checked shape and app color are drawn and clickItem(true, typeId, position) fires; a
            // second tap reports false.
            if (selected == 1) {
                background.setBackgroundResource(R.drawable.shape_love_checked);
                label.setTextColor(mContext.getResources().getColor(R.color.colorApp));
                onMyItemClick.clickItem(true, typeId, position);
            } else {
                label.setTextColor(mContext.getResources().getColor(R.color.color33));
                background.setBackgroundResource(R.drawable.shape_gray);
                onMyItemClick.clickItem(false, typeId, position);
            }
        }
    }

    private class TypeViewHolder {
        private TextView label;
        private LinearLayout background;
    }

    /**
     * Implemented by the hosting context. isSelect is the state after the tap, type is the tapped
     * bean's id, and pos is the position at bind time.
     */
    public interface OnItemClick {
        void clickItem(boolean isSelect, String type, int pos);

    }
}
