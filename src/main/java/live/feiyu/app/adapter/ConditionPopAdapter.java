/*
 * Lists condition levels in a popup, each row showing "name(desc)" with a check icon. A row starts
 * checked when a level with the same id is in the labels list. Each bind attaches a new
 * ConditionToggleListener that holds its own checked flag, paints the row to match it, and on tap
 * flips the flag, repaints and reports the change through OnItemClick. Rebinding recomputes the
 * flag from lsLabels, so a toggle survives scrolling only if the callback updates that list.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.Levels;

public class ConditionPopAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private List<Levels> lsct;
    private LayoutInflater inflater;
    private OnItemClick onMyItemClick;
    /**
     * Levels that are already chosen; only their ids are compared, to decide each row's starting
     * check state.
     */
    List<Levels> lsLabels;
    public ConditionPopAdapter(Context context, OnItemClick onMyItemClick, List<Levels> lstt , List<Levels> labels) {
        this.mContext = context;
        this.lsct = lstt;
        this.lsLabels = labels;
        this.onMyItemClick = onMyItemClick;
        this.inflater = LayoutInflater.from(context);
    }

    public void onDateChange(List<Levels> lstt) {
        this.lsct = lstt;
        this.notifyDataSetChanged();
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
        ConditionViewHolder holder = null;
        if (convertView == null) {
            holder = new ConditionViewHolder();
            // Inflating with a null parent means the layout_ attributes on the item root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_condition, null);
            holder.checkIcon = convertView.findViewById(R.id.iv_checked);
            holder.background = convertView.findViewById(R.id.ll_bg);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ConditionViewHolder) convertView.getTag();
        }
        Levels bean = lsct.get(position);
        // Any label with an equal id sets flag to 1. The loop does not stop early, so duplicates
        // are harmless. Example: label ids ["3","5"] and bean id "5" give flag 1. Each label id
        // must be non-null because equals is called on it.
        int flag = 0;
        for (int i = 0; i<lsLabels.size();i++){
            if (lsLabels.get(i).getId().equals(bean.getId())){
                flag=1;
            }
        }
        holder.nameView.setText(bean.getName() + "("+bean.getDesc()+")");
        // The row displays "name(desc)", but the listener reports that text with "  ×" appended.
        holder.background.setOnClickListener(new ConditionToggleListener(bean.getId(),bean.getName() + "("+bean.getDesc()+")  ×", holder.nameView, holder.checkIcon,flag));
        return convertView;
    }
    private class ConditionToggleListener implements View.OnClickListener {

        private String id;
        private String text;
        private TextView nameView;
        private ImageView checkIcon;
        /**
         * Only 1 counts as checked; any other value is drawn and handled as unchecked.
         */
        private int selected = 0;

        public ConditionToggleListener(String id, String text, TextView nameView, ImageView checkView, int selected) {
            this.id = id;
            this.text = text;
            this.nameView = nameView;
            this.checkIcon = checkView;
            this.selected = selected;
            // Painting in the constructor resets a recycled row to this item's state as soon as it
            // is bound.
            if (selected == 1) {
                nameView.setTextColor(mContext.getResources().getColor(R.color.colorApp));
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                nameView.setTextColor(Color.parseColor("#333333"));
                checkIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Flips the flag, repaints the text colour and icon, then reports the new state: true
            // when the row becomes checked, false when it becomes unchecked.
            if (selected == 1) {
                selected = 0;
                nameView.setTextColor(Color.parseColor("#333333"));
                checkIcon.setVisibility(View.GONE);
                onMyItemClick.clickItem(false, id, text);
            } else {
                selected = 1;
                nameView.setTextColor(mContext.getResources().getColor(R.color.colorApp));
                checkIcon.setVisibility(View.VISIBLE);
                onMyItemClick.clickItem(true, id, text);
            }
        }
    }
    private class ConditionViewHolder {
        private TextView nameView;
        private ImageView checkIcon;
        private LinearLayout background;
    }

    /**
     * Receives the row's new checked state, its level id and the display text with the "  ×"
     * suffix.
     */
    public interface OnItemClick {
        void clickItem(boolean isChecked, String id,String text);
    }
}
