/*
 * Lists the lines of a bill's price breakdown as a title and an amount. Each row is made bold when
 * its is_bold flag is "1". The amount is shown in an orange-red when its raw value contains a
 * minus sign, and in dark grey otherwise.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.PayDesBean;

public class BillDetailDesAdapter extends android.widget.BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<PayDesBean> lspb;
    private LayoutInflater inflate;

    public BillDetailDesAdapter(Context context, List<PayDesBean> mList) {
        this.mContext = context;
        this.lspb = mList;
        inflate = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return lspb.size();
    }

    @Override
    public Object getItem(int i) {
        return lspb.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BillDetailDesViewHolder holder;
        if (view == null) {
            holder = new BillDetailDesViewHolder();
            view = inflate.inflate(R.layout.item_bill_des, null);

            holder.nameView = view.findViewById(R.id.tv_name);
            holder.desView = view.findViewById(R.id.tv_des);

            view.setTag(holder);
        } else {
            holder = (BillDetailDesViewHolder) view.getTag();
        }

        // Both typefaces are set in each branch, so a recycled row does not keep the boldness of
        // the row it showed before.
        if ("1".equals(lspb.get(i).getIs_bold())) {
            holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.desView.setTypeface(Typeface.DEFAULT_BOLD);
        } else{
            holder.nameView.setTypeface(Typeface.DEFAULT);
            holder.desView.setTypeface(Typeface.DEFAULT);
        }

        // The colour is chosen from money_pure but the text shown comes from money_val. A raw
        // value like "-10" turns the amount orange-red. money_pure must not be null, or contains
        // throws.
        if (lspb.get(i).getMoney_pure().contains("-"))
            holder.desView.setTextColor(Color.parseColor("#FF4713"));
        else
            holder.desView.setTextColor(Color.parseColor("#333333"));

        holder.desView.setText(lspb.get(i).getMoney_val());
        holder.nameView.setText(lspb.get(i).getTitle());

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private class BillDetailDesViewHolder {
        private TextView nameView, desView;
    }
}
