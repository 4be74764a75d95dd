/*
 * Binds the products of one bill into the rows of the nested list inside each bill row, showing
 * title, sale price, quality level with quantity, and an image. PayBillNewAdapter.getView creates
 * one per bill, and rows are recycled through a cached view holder.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.BillListBean;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.GlideLoader;

public class PayBillNewItemAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<BillListBean.Product> lsct;
    private LayoutInflater inflater;


    public interface onButtonClickL {
        void onButtonClick(View v);
    }

    public PayBillNewItemAdapter(Context context, List<BillListBean.Product> lsct) {
        this.context = context;
        this.lsct = lsct;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws; the list must not be null because getCount calls
     * size on it.
     */
    public void onDateChange(List<BillListBean.Product> lsct) {
        this.lsct = lsct;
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

        ItemViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ItemViewHolder();
            // Inflating without a parent means the layout parameters from the XML root are not
            // applied to the row.
            view = inflater.inflate(R.layout.item_pay_bill_new_item, null);
            holder.tvItemMoney = view.findViewById(R.id.tv_money);
            holder.tvTitle = view.findViewById(R.id.tv_title);
            holder.tvTip = view.findViewById(R.id.tv_tip);
            holder.ivLogo = view.findViewById(R.id.iv_logo);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder) view.getTag();

        }
        final BillListBean.Product product = lsct.get(position);
        holder.tvTitle.setText(product.getTitle());
        holder.tvItemMoney.setText(product.getSale_price());
        // The quality level and buy count share one text, separated by spaces and an "x" quantity
        // marker.
        holder.tvTip.setText(product.getQuality_level() + "     数量  x" + product.getBuy_num());
        // When there is no usable image value, the drawable is cleared so a recycled row never
        // keeps the previous product's picture.
        if (AppUtils.isValue(product.getProduct_image())) {
            GlideLoader.GlideOptions(context, product.getProduct_image(), holder.ivLogo);
        } else {
            holder.ivLogo.setImageDrawable(null);
        }


        return view;
    }

    @Override
    public void onClick(View v) {

    }

    private class ItemViewHolder {
        private TextView tvTitle, tvItemMoney, tvTip;
        private ImageView ivLogo;
    }


}
