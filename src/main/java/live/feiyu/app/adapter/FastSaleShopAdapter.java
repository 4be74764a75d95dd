/*
 * Binds a list of BillListBean.Product entries into RecyclerView rows showing image, title,
 * quality level, quantity and sale price, each with a selection check box. Ticking a box writes
 * the new state into the product object itself and then posts a ToBeSentSelectEvent on the default
 * EventBus. Listeners therefore read the selection back from the shared product list, not from the
 * adapter.
 */
package live.feiyu.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.BillListBean;
import live.feiyu.app.event.ToBeSentSelectEvent;
import live.feiyu.app.utils.GlideLoader;

public class FastSaleShopAdapter extends RecyclerView.Adapter<FastSaleShopAdapter.ShopViewHolder> {
    /**
     * Held by reference, not copied: the checked flags set from the rows land on the same objects
     * the caller passed in.
     */
    private List<BillListBean.Product> items;
    private Context context;

    public FastSaleShopAdapter(Context context, List<BillListBean.Product> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_fastsale_shop_layout, parent, false);

        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The position comes straight from the bind call, so the list must not shrink without
        // notifying the adapter, or get() throws.
        final BillListBean.Product product = items.get(position);

        // The image is requested only when a URL is present; otherwise the image view keeps
        // whatever it last showed.
        if (!TextUtils.isEmpty(product.getProduct_image())) {
            GlideLoader.GlideOptions(context, product.getProduct_image(), holder.image);
        }
        // Concatenating with "" turns whatever the getter returns into text, so numbers print as
        // digits and a null prints as "null".
        holder.name.setText("" + product.getTitle());
        holder.level.setText("" + product.getQuality_level());
        holder.num.setText("x " + product.getBuy_num());
        holder.price.setText("" + product.getSale_price());
        holder.checkBox.setChecked(product.isChecked());
        // The listener is replaced on every bind so that it captures this row's product and
        // holder.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product is updated before the event is posted, so any subscriber that reads
                // the list sees the new state.
                product.setChecked(holder.checkBox.isChecked());
                EventBus.getDefault().post(new ToBeSentSelectEvent());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every position gets its own view type, so RecyclerView's pool only hands a holder back to
     * the same position and never shares one between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView level;
        private TextView price;
        private TextView num;
        private CheckBox checkBox;

        public ShopViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_shop);
            name = (TextView) itemView.findViewById(R.id.text_shop_name);
            level = (TextView) itemView.findViewById(R.id.text_shop_level);
            price = (TextView) itemView.findViewById(R.id.text_shop_price);
            num = (TextView) itemView.findViewById(R.id.text_shop_num);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

}
