/*
 * Shows SVIP shop products in a RecyclerView that loops without end once there are more than four
 * items: getItemCount reports Integer.MAX_VALUE and onBindViewHolder maps each position back onto
 * the list with a modulo. Tapping any row opens the same butler-pick screen, or the login screen
 * with a toast when no login value is stored.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.ButlerPickForSvipActivity;
import live.feiyu.app.bean.Product;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.SharedPreferencesUtils;

public class ProductSVIPShopsAdapter extends RecyclerView.Adapter<ProductSVIPShopsAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Product.ItemData> mData;

    public ProductSVIPShopsAdapter(Context context, List<Product.ItemData> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    /**
     * Any non-null stored login value counts as logged in, whatever its text.
     */
    private boolean isLogin() {
        return SharedPreferencesUtils.getInstance(mContext).getIsLogin() != null ? true : false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_svip_shops_layout, parent, false);
        // The listener is set once per created view and ignores the row's item, so every row leads
        // to the same screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                    return;
                }
                mContext.startActivity(new Intent(mContext, ButlerPickForSvipActivity.class));
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount already returns 0 for an empty list, so this return only matters if the
        // list empties between counting and binding.
        if (mData.isEmpty() || mData.size() == 0) {
            return;
        }

        Product.ItemData itemData;
        // Positions past the end wrap round: with 5 items, position 12 binds item 12 % 5 = 2.
        if (position < mData.size()) {
            itemData = mData.get(position);
        } else {
            itemData = mData.get(position % mData.size());
        }

        if (TextUtils.isEmpty(itemData.getDiy_tips())) {
            holder.tv_tag.setVisibility(View.GONE);
        } else {
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_tag.setText(itemData.getDiy_tips());
        }

        holder.tv_title.setText(itemData.getName());
        // The sale price is shown exactly as given, prefixed with a yuan sign.
        holder.tv_price.setText("¥" + itemData.getSale_price());

        Glide.with(mContext).load(itemData.getCover_image()).into(holder.img_shop);
    }

    @Override
    public int getItemCount() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        } else {
            // Above four items the count becomes Integer.MAX_VALUE so the list scrolls on without
            // end; four or fewer show each item once.
            return mData.size() > 4 ? Integer.MAX_VALUE : mData.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_tag;
        private final TextView tv_title;
        private final TextView tv_price;
        private final ImageView img_shop;
        private LinearLayout ll_container;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            img_shop = (ImageView) itemView.findViewById(R.id.img_shop);
            ll_container = (LinearLayout) itemView.findViewById(R.id.ll_container);
        }
    }
}
