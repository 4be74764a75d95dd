/*
 * Lists quality levels in a popup, each row showing "title(note)" with a check icon. A row starts
 * checked when the labels list holds an entry with the same quality level. Each bind creates a
 * Condition2ToggleListener that keeps a per-row checked flag, sets the row's colour and icon from
 * it, and on tap toggles the flag and reports the change through OnItemClick. The flag is rebuilt
 * from lsLabels on every bind, so a toggle persists through scrolling only when the callback
 * changes that list.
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
import live.feiyu.app.bean.Levels2;

public class ConditionPopAdapter2 extends android.widget.BaseAdapter {

    private Context mContext;
    private List<Levels2> lsct;
    private LayoutInflater inflater;
    private OnItemClick onMyItemClick;
    /**
     * Chosen entries, matched to rows by quality level alone; they set each row's initial check
     * state.
     */
    List<Levels2> lsLabels;
    public ConditionPopAdapter2(Context context, OnItemClick onMyItemClick, List<Levels2> lstt , List<Levels2> labels) {
        this.mContext = context;
        this.lsct = lstt;
        this.lsLabels = labels;
        this.onMyItemClick = onMyItemClick;
        this.inflater = LayoutInflater.from(context);
    }

    public void onDateChange(List<Levels2> lstt) {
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
        Condition2ViewHolder holder = null;
        if (convertView == null) {
            holder = new Condition2ViewHolder();
            // With a null parent, the item root's layout_ attributes from XML are ignored when it
            // is inflated.
            convertView = inflater.inflate(R.layout.item_condition, null);
            holder.checkIcon = convertView.findViewById(R.id.iv_checked);
            holder.background = convertView.findViewById(R.id.ll_bg);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (Condition2ViewHolder) convertView.getTag();
        }
        Levels2 bean = lsct.get(position);
        int flag = 0;
        // flag becomes 1 if any entry's quality level equals the row's. Example: entries with
        // levels "A" and "B" and a row with "B" give flag 1. The entries' quality levels must be
        // non-null because equals is called on them.
        for (int i = 0; i<lsLabels.size();i++){
            if (lsLabels.get(i).getQuality_level().equals(bean.getQuality_level())){
                flag=1;
            }
        }
        holder.nameView.setText(bean.getTitle() + "("+bean.getNote()+")");
        // The quality level serves as the id passed back, and the reported text is the row text
        // with "  ×" appended.
        holder.background.setOnClickListener(new Condition2ToggleListener(bean.getQuality_level(),bean.getTitle() + "("+bean.getNote()+")  ×", holder.nameView, holder.checkIcon,flag));
        return convertView;
    }
    private class Condition2ToggleListener implements View.OnClickListener {

        private String id;
        private String text;
        private TextView nameView;
        private ImageView checkIcon;
        /**
         * 1 means checked; any other value is treated as unchecked by both the constructor and
         * onClick.
         */
        private int selected = 0;

        public Condition2ToggleListener(String id, String text, TextView nameView, ImageView checkView, int selected) {
            this.id = id;
            this.text = text;
            this.nameView = nameView;
            this.checkIcon = checkView;
            this.selected = selected;
            // Applying the state at construction resets a recycled row's colour and icon to this
            // item's state.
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
            // Toggles between 1 and 0, updates the colour and icon, then calls back with true on
            // check and false on uncheck.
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
    private class Condition2ViewHolder {
        private TextView nameView;
        private ImageView checkIcon;
        private LinearLayout background;
    }

    /**
     * Gets the new checked state, the quality level and the row text with the "  ×" suffix.
     */
    public interface OnItemClick {
        void clickItem(boolean isChecked, String id,String text);
    }
}
