/*
 * Binds a list of cash-back detail records to list rows, inflating each row once and caching its
 * five text views in a holder stored as the row's tag. onDateChange swaps the backing list and
 * requests a redraw. getView fills the time, titles, amount and status tip, and colours the tip
 * from a highlight flag.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.CashBackBean;
import live.feiyu.mylibrary.util.ObjectUtils;

public class CashBackNewAdapter extends android.widget.BaseAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * Read in place by getCount, getItem and getView on every call, so it must not be null once
     * the adapter is attached.
     */
    private List<CashBackBean.Detail> lsct;
    private LayoutInflater inflater;
    private PayBillNewItemAdapter adapter;

    public CashBackNewAdapter(Context context, List<CashBackBean.Detail> lstt) {
        this.mContext = context;
        this.lsct = lstt;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference as is, then asks attached views to rebind, so the new
     * rows appear on the next layout pass.
     */
    public void onDateChange(List<CashBackBean.Detail> lstt) {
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
        // The id is just the index, so a given record's id changes whenever rows before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashBackViewHolder holder = null;
        // A null convertView means there is no recycled row. Inflating with attachToRoot false
        // lets the ListView add the row itself, and the tagged holder avoids repeating
        // findViewById on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cashback, parent, false);
            holder = new CashBackViewHolder();
            holder.time = convertView.findViewById(R.id.tv_time);
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.subtitle = convertView.findViewById(R.id.tv_title2);

            holder.money = convertView.findViewById(R.id.tv_money);
            holder.description = convertView.findViewById(R.id.tv_des);

            convertView.setTag(holder);
        } else {
            holder = (CashBackViewHolder) convertView.getTag();
        }
        CashBackBean.Detail bean = lsct.get(position);

        holder.time.setText(bean.getAdd_time());
        holder.description.setText(bean.getStatus_tip());
        // Recycled rows still show the previous record's amount, so a null amount clears the text
        // instead of skipping the call.
        if (bean.getTotal_money()!=null) {
            holder.money.setText(bean.getTotal_money());
        } else {
            holder.money.setText("");
        }
        holder.title.setText(bean.getTitle_1());
        // An empty second title is hidden with GONE so the row collapses. VISIBLE is set again in
        // the other branch because a recycled row may have been hidden before.
        if (ObjectUtils.isNotEmpty(bean.getTitle_2())) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(bean.getTitle_2());
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        // Only the exact value 1 uses the app colour; any other value gets the fixed grey. Both
        // branches set a colour so recycled rows never keep the old one.
        if (bean.getIs_highlight() == 1) {
            holder.description.setTextColor(mContext.getResources().getColor(R.color.colorApp));
        } else {
            holder.description.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private class CashBackViewHolder {
        private TextView time, title, subtitle, money, description;
    }
}
