/*
 * Fills the product rows of one bill with the product's title, sale price, a line joining quality
 * level and quantity, and an image loaded through GlideLoader. Rows are recycled through a
 * ProductViewHolder stored as the view's tag, and ConpousBillNewAdapter creates one instance per
 * bill row with that bill's product list.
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
import live.feiyu.app.bean.ConpousBillListBean;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.GlideLoader;

public class ConpousBillNewItemAdapter extends BaseAdapter {

    private List<ConpousBillListBean.Product> lsct;
    private LayoutInflater inflater;
    private Context context;

    public ConpousBillNewItemAdapter(Context context, List<ConpousBillListBean.Product> detailListBeans) {
        this.context = context;
        this.lsct = detailListBeans;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new list and redraws; the list must be non-null because getCount calls size() on
     * it.
     */
    public void onDateChange(List<ConpousBillListBean.Product> DetailListBeans) {
        this.lsct = DetailListBeans;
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
        ProductViewHolder holder;
        if (convertView == null) {
            holder = new ProductViewHolder();
            // Inflated without a parent, so the layout_ attributes on the item layout's root are
            // not applied.
            convertView = inflater.inflate(R.layout.item_pay_bill_new_item, null);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tip = (TextView) convertView.findViewById(R.id.tv_tip);
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        ConpousBillListBean.Product product = lsct.get(position);
        holder.title.setText(product.getTitle());
        holder.money.setText(product.getSale_price());
        // Quality level and buy count are joined with fixed spacing: a quality level of "A" and a
        // buy count of 2 give "A     数量  x2".
        holder.tip.setText(product.getQuality_level() + "     数量  x" + product.getBuy_num());
        // An image is loaded only when isValue passes. Otherwise the row's image is cleared.
        if (AppUtils.isValue(product.getProduct_image())) {
            GlideLoader.GlideOptions(context, product.getProduct_image(), holder.logo);
        } else {
            // Needed because a recycled row would otherwise keep the image of the product it
            // showed before.
            holder.logo.setImageDrawable(null);
        }
        return convertView;
    }

    private class ProductViewHolder {
        private ImageView logo;
        private TextView title, tip, money;
    }
}
