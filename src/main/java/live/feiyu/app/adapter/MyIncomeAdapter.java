/*
 * Binds a list of income records into rows showing product code, time, withdrawable amount, title,
 * status text and logo, with copy and cash-out buttons. The adapter is its own click listener:
 * getView tags each button with its row position, and onClick reads that tag back to find the
 * record, then either copies the product code or opens MyIncomeDetailActivity with the record id.
 * onItemClick opens BillInfoActivity but takes the record index from the parent view's tag, not
 * from the clicked position, so whoever registers it must set that tag. onDateChange replaces the
 * backing list and triggers a redraw.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.BillInfoActivity;
import live.feiyu.app.activity.MyIncomeDetailActivity;
import live.feiyu.app.bean.MyIncomeBean;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.mylibrary.util.ObjectUtils;

public class MyIncomeAdapter extends android.widget.BaseAdapter implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private Context mContext;
    private List<MyIncomeBean.MyIncomeMps> lsct;
    private LayoutInflater inflater;

    public MyIncomeAdapter(Context mContext, List<MyIncomeBean.MyIncomeMps> lsct) {
        this.mContext = mContext;
        this.lsct = lsct;
        inflater = LayoutInflater.from(mContext);
    }

    public void onDateChange(List<MyIncomeBean.MyIncomeMps> lsbean) {
        this.lsct = lsbean;
        notifyDataSetChanged();
    }


    public int getCount() {
        return lsct.size();
    }

    public Object getItem(int position) {
        return lsct.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private class IncomeViewHolder {
        private ImageView logo;
        private TextView number;
        private TextView time;
        private TextView money;
        private TextView status;
        private TextView cashOutButton;
        private TextView title;
        private TextView copyButton;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // getView stored the position as an Integer tag; toString and parseInt turn it
                // back into an index, and a view with no tag would throw NullPointerException
                // here.
                Integer tagint = Integer.parseInt(view.getTag().toString());
                OpenUtils.isCopy(mContext, lsct.get(tagint).getProduct_code());
                break;
            case R.id.tv_cachout:
                Integer tagints = Integer.parseInt(view.getTag().toString());
                // The record id travels under the extra key mp_id.
                mContext.startActivity(new Intent(mContext, MyIncomeDetailActivity.class)
                        .putExtra("mp_id", lsct.get(tagints).getId()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index comes from the AdapterView's own tag, so the position and id arguments play no
        // part in choosing the record.
        Integer tag = Integer.parseInt(parent.getTag().toString());
        mContext.startActivity(new Intent(mContext, BillInfoActivity.class)
                .putExtra("entity_id", lsct.get(tag).getId()));
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        IncomeViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params; the list attaches it itself.
            convertView = inflater.inflate(R.layout.item_my_benifit, parent, false);
            holder = new IncomeViewHolder();
            holder.time = convertView.findViewById(R.id.tv_time);
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.logo = convertView.findViewById(R.id.iv_logo);
            holder.number = convertView.findViewById(R.id.tv_num);
            holder.money = convertView.findViewById(R.id.tv_money);
            holder.status = convertView.findViewById(R.id.tv_status);
            holder.copyButton = convertView.findViewById(R.id.tv_copy);
            holder.cashOutButton = convertView.findViewById(R.id.tv_cachout);
            convertView.setTag(holder);
        } else {
            holder = (IncomeViewHolder) convertView.getTag();
        }
        MyIncomeBean.MyIncomeMps myBillData = lsct.get(position);
        holder.number.setText(mContext.getString(R.string.item_outstock_orderinfo_layout_text_0_0) + myBillData.getProduct_code());
        holder.time.setText(myBillData.getAdd_time());
        // An empty amount is cleared to an empty string so a recycled row does not keep the
        // previous record's amount.
        if (ObjectUtils.isNotEmpty(myBillData.getCantake_moeny())) {
            holder.money.setText(myBillData.getCantake_moeny());
        } else {
            holder.money.setText("");
        }
        // Cash-out shows only when can_give_money_to_user is "1", is_money_to_user is anything but
        // "1" (null included), and both take_money_is_submit and need_day_take_money are "0". For
        // example the values 1, 0, 0, 0 show the button, while 1, 0, 1, 0 hide it.
        if ("1".equals(myBillData.getCan_give_money_to_user())
                && !"1".equals(myBillData.getIs_money_to_user())
                && "0".equals(myBillData.getTake_money_is_submit())
                && "0".equals(myBillData.getNeed_day_take_money())) {
            holder.cashOutButton.setVisibility(View.VISIBLE);
        } else {
            holder.cashOutButton.setVisibility(View.GONE);
        }
        holder.title.setText(myBillData.getTitle());
        // Listeners and position tags are set on every bind because a recycled button still
        // carries the tag of the row it last showed.
        holder.copyButton.setOnClickListener(this);
        holder.copyButton.setTag(position);
        holder.cashOutButton.setOnClickListener(this);
        holder.cashOutButton.setTag(position);
        holder.status.setText(myBillData.getStatus_desc());
        GlideLoader.GlideOptions(mContext, myBillData.getImage(), holder.logo);
        return convertView;
    }
}
