/*
 * Binds a list of bills, each row showing a pay time, a platform and a nested ListView of its
 * products fed by a fresh ConpousBillNewItemAdapter. Unless isStrict is "1", each row also has a
 * check icon whose state lives in map, keyed by position. Tapping a row's container flips that
 * state through a CheckBillListener. The listener redraws the icon, reports the change to the
 * hosting context through onBillCheckListener, and then writes the new value back into map. The
 * context passed in must implement onBillCheckListener.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ConpousBillListBean;

public class ConpousBillNewAdapter extends BaseAdapter {

    private List<ConpousBillListBean.Data> lsct;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Overwritten on every getView call, so it only ever refers to the product adapter of the row
     * bound last.
     */
    private ConpousBillNewItemAdapter adapter;
    /**
     * Checked state keyed by list position. Keys are filled in the constructor for the initial
     * list size, and onDateChange adds keys for new positions. getView unboxes map.get(position), so every
     * position it binds must already have a key.
     */
    HashMap<Integer, Boolean> map;
    String isStrict;
    onBillCheckListener listener;

    public ConpousBillNewAdapter(Context mContext, List<ConpousBillListBean.Data> lsct, String isStrict) {
        this.mContext = mContext;
        this.lsct = lsct;
        // The context is cast here, so a context that does not implement onBillCheckListener fails
        // with a ClassCastException at construction.
        this.listener = (onBillCheckListener) mContext;
        this.isStrict = isStrict;
        this.inflater = LayoutInflater.from(mContext);
        map = new HashMap<Integer, Boolean>();

        if (lsct.size() > 0) {//遍历列表初始化一个map集合
            for (int i = 0; i < lsct.size(); i++) {
                map.put(i, false);
            }
        }
    }

    /**
     * Keeps existing checked states and only adds false entries for new positions, so states
     * follow positions, not items. For example, with three old rows where position 1 is checked
     * and a new list of five, keys 3 and 4 are added as false and position 1 stays checked.
     */
    public void onDateChange(List<ConpousBillListBean.Data> lsct) {
        this.lsct = lsct;
        for (int i = 0; i < lsct.size(); i++) {
            if (!map.containsKey(i)) {
                map.put(i, false);
            }
        }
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
        BillViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop_conpous_new_item, parent, false);
            holder = new BillViewHolder();
            holder.payTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.platform = (TextView) convertView.findViewById(R.id.tv_title);
            holder.productList = (ListView) convertView.findViewById(R.id.lv_pro);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_all);
            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }
        ConpousBillListBean.Data data = lsct.get(position);
        holder.payTime.setText(data.getPay_time_str());
        holder.platform.setText(data.getFrom_platform());

        adapter = new ConpousBillNewItemAdapter(mContext, data.getProducts());
        holder.productList.setAdapter(adapter);

        holder.checkIcon.setVisibility(View.VISIBLE);
        // isStrict must be non-null. When it is "1" the icon is hidden and no click listener is
        // attached, so rows cannot be checked.
        if (isStrict.equals("1")) {
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            // A new listener is made on every bind so it starts from the state map holds for this
            // position at that moment.
            holder.container.setOnClickListener(new CheckBillListener(holder.checkIcon, position));
            if (map.get(position)) {
                holder.checkIcon.setImageResource(R.drawable.icon_bill_pop_checked);
            } else {
                holder.checkIcon.setImageResource(R.drawable.icon_bill_pop_check);
            }
        }
        return convertView;
    }

    private class BillViewHolder {
        private TextView payTime, platform;
        private ListView productList;
        private ImageView checkIcon;
        private LinearLayout container;
    }

    /**
     * Keeps its own copy of the checked state, read from map when created; getView making a fresh
     * one per bind keeps that copy in step with map.
     */
    public class CheckBillListener implements View.OnClickListener {
        ImageView ivCheck;
        int position;
        boolean isChecked = false;

        public CheckBillListener(ImageView ivCheck, int position) {
            this.ivCheck = ivCheck;
            this.position = position;
            this.isChecked = map.get(position);
        }

        @Override
        public void onClick(View v) {
            isChecked = !isChecked;
            if (isChecked) {
                ivCheck.setImageResource(R.drawable.icon_bill_pop_checked);
            } else {
                ivCheck.setImageResource(R.drawable.icon_bill_pop_check);
            }
            // The host is told before map is updated, so during the callback map still holds the
            // old value for this position.
            listener.BillCheck(position, isChecked);
            map.put(position, isChecked);
        }
    }

    public interface onBillCheckListener {
        void BillCheck(int position, boolean isChecked);
    }
}
