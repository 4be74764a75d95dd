/*
 * Lists the orders of a bill using the same row layout as the bill detail list. The quantity
 * controls of that layout are always hidden. Each row shows the product image, the title and the
 * sale price. The description line joins the quality level and the bought count.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.ConpousActivity;
import live.feiyu.app.bean.BillInfoBean;

public class BillInfoAdapter extends android.widget.BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<BillInfoBean.Orders> lsbpb;
    private LayoutInflater inflate;

    public BillInfoAdapter(Context context, List<BillInfoBean.Orders> mList) {
        this.mContext = context;
        this.lsbpb = mList;
        inflate = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return lsbpb.size();
    }

    @Override
    public Object getItem(int i) {
        return lsbpb.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BillInfoViewHolder holder;
        if (view == null) {
            holder = new BillInfoViewHolder();
            // Reusing item_bill_detail means only the views this adapter looks up are filled; the
            // layout's other views are left as the layout defines them.
            view = inflate.inflate(R.layout.item_bill_detail, null);

            holder.imageView = view.findViewById(R.id.iv_pro);

            holder.titleView = view.findViewById(R.id.tv_title);
            holder.desView = view.findViewById(R.id.tv_des);
            holder.moneyView = view.findViewById(R.id.tv_money);
            holder.numLayout = view.findViewById(R.id.ll_num);

            view.setTag(holder);
        } else {
            holder = (BillInfoViewHolder) view.getTag();
        }

        if (lsbpb.get(i).getProduct_image() != null)
            Glide.with(mContext).load(lsbpb.get(i).getProduct_image()).into(holder.imageView);
        else
            // A null model cancels any pending load on this view and clears the image.
            Glide.with(mContext).load(lsbpb.get(i).getProduct_image()).into(holder.imageView);
        // Hidden on every bind, not only on inflation, since the quantity is shown in the
        // description text instead.
        holder.numLayout.setVisibility(View.GONE);

        holder.titleView.setText(lsbpb.get(i).getTitle());
        // Quality level and count are joined with fixed spacing and a Chinese quantity label;
        // quality "A" and buy_num 2 give "A", five spaces, the label, and "x2".
        holder.desView.setText(lsbpb.get(i).getQuality_level() + "     数量  x" + lsbpb.get(i).getBuy_num());
        // The sale price string is shown as given, with no formatting or currency sign added.
        holder.moneyView.setText(lsbpb.get(i).getSale_price());

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_chose_conpous:
                Integer position = Integer.parseInt(v.getTag().toString());
                mContext.startActivity(new Intent(mContext, ConpousActivity.class));
                break;
        }
    }

    private class BillInfoViewHolder {
        private ImageView imageView;
        private TextView titleView, desView, moneyView;
        private LinearLayout numLayout;

    }


}
