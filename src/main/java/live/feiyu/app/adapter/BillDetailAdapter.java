/*
 * Lists the products on an order bill and lets the user change quantities for some of them.
 * getView picks a quantity display per row. A stepper is used where a change must be reported to
 * the hosting context through OnItemNumClick. A fixed "xN" text is used where the quantity cannot
 * change. Title, description and sale price are filled the same way on every row.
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
import live.feiyu.app.bean.BillProductBean;
import live.feiyu.app.view.AmountView;

public class BillDetailAdapter extends android.widget.BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<BillProductBean> lsbpb;
    private LayoutInflater inflate;
    private OnItemNumClick onItemNumClick;
    private String entity_type;


    public BillDetailAdapter(Context context, List<BillProductBean> mList, String type) {
        this.mContext = context;
        this.lsbpb = mList;
        this.entity_type = type;
        // The context must implement OnItemNumClick, or this cast throws ClassCastException.
        onItemNumClick = (OnItemNumClick) context;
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
        BillDetailViewHolder holder;
        if (view == null) {
            holder = new BillDetailViewHolder();
            view = inflate.inflate(R.layout.item_bill_detail, null);

            holder.coverView = view.findViewById(R.id.iv_pro);

            holder.titleView = view.findViewById(R.id.tv_title);
            holder.desView = view.findViewById(R.id.tv_des);
            holder.moneyView = view.findViewById(R.id.tv_money);
            holder.amountView = view.findViewById(R.id.av_bill);
            holder.numLayout = view.findViewById(R.id.ll_num);
            holder.buyNumView = view.findViewById(R.id.tv_buy_num);

            view.setTag(holder);
        } else {
            holder = (BillDetailViewHolder) view.getTag();
        }

        if (lsbpb.get(i).getCover_image() != null)
            Glide.with(mContext).load(lsbpb.get(i).getCover_image()).into(holder.coverView);
        else
            // Loading a null model cancels any earlier request on this view and clears the image.
            Glide.with(mContext).load(lsbpb.get(i).getCover_image()).into(holder.coverView);

        // When the whole bill has entity type "2", every row shows a read-only count from
        // product_num, for example "x3".
        if("2".equals(entity_type)){
            holder.amountView.setVisibility(View.GONE);
            holder.buyNumView.setVisibility(View.VISIBLE);
            holder.buyNumView.setText("x"+lsbpb.get(i).getProduct_num());
        }else {
            holder.amountView.setVisibility(View.VISIBLE);
            holder.buyNumView.setVisibility(View.GONE);
            // Only rows whose is_deep_stock_spu is "1" get the editable stepper; the rest show a
            // fixed "x1".
            if ("1".equals(lsbpb.get(i).getIs_deep_stock_spu())) {
                holder.amountView.setEtClickable(false);
               // buy_num must be an integer string, or Integer.valueOf throws
               // NumberFormatException during binding.
               holder.amountView.setAmountNum(Integer.valueOf(lsbpb.get(i).getBuy_num()));
                //数量加减事件
                holder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(boolean isIncrease, boolean removeable, int amount) {
                        // The count comes from the view's own state instead of the callback's
                        // amount argument. The host then receives the row position and that count.
                        int num = holder.amountView.getAmount();
                        onItemNumClick.clickItemNum(i, num);
                    }
                });
            }
            else {
                holder.amountView.setVisibility(View.GONE);
                holder.buyNumView.setVisibility(View.VISIBLE);
                holder.buyNumView.setText("x1");

            }

        }



        holder.titleView.setText(lsbpb.get(i).getSub_title());
        holder.desView.setText(lsbpb.get(i).getDescription());
        holder.moneyView.setText(lsbpb.get(i).getSale_price_val());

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

    private class BillDetailViewHolder {
        private ImageView coverView;
        private TextView titleView, desView, moneyView, buyNumView;
        private AmountView amountView;
        private LinearLayout numLayout;
    }

    public interface OnItemNumClick {
        void clickItemNum(int i, int num);
    }
}
