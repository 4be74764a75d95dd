/*
 * Shows exchange products from a WelfareRes list in welfare_item rows. Each bind loads the ticket
 * image and level icon, then fills title, needed score, price and tip text. A tap on the detail
 * area logs a Umeng event and opens the product's app_url through WmbbUtils. A null list is
 * treated as empty.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.WelfareRes;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;

public class WelfareAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The product list is kept as passed in; a null value is allowed and yields zero rows.
     */
    List<WelfareRes.DataBean.ExchangeBean.ProductBean> mProduct;


    public WelfareAdapter(Context context, List<WelfareRes.DataBean.ExchangeBean.ProductBean> product) {
        mContext = context;
        mProduct = product;

    }

    @Override
    public int getCount() {
        // Returns 0 for both a null and an empty list, so getView is never reached with a null
        // mProduct.
        if (mProduct != null && mProduct.size() > 0) {
            return mProduct.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WelfareAdapter.WelfareViewHolder holder = null;
        // Views are inflated only when no recycled view is offered; the holder is then stored as
        // the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.welfare_item, null);
            holder = new WelfareAdapter.WelfareViewHolder();
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_go_detail);
            holder.ticketImage = (ImageView) convertView.findViewById(R.id.ig_ticket_img);
            holder.icon = (ImageView) convertView.findViewById(R.id.ig_icon);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);

        } else {
            holder = (WelfareAdapter.WelfareViewHolder) convertView.getTag();
        }
        // Both images go through GlideLoader.GlideOptions: the ticket image into ticketImage and
        // the level icon URL into icon.
        GlideLoader.GlideOptions(mContext, mProduct.get(position).getImage(), holder.ticketImage);
        GlideLoader.GlideOptions(mContext, mProduct.get(position).getLevel_iocn(), holder.icon);
        holder.title.setText(mProduct.get(position).getTitle());
        holder.score.setText(mProduct.get(position).getNeed_score());
        // Title and price are joined with no separator: a title "Price" and price "99" give
        // "Price99".
        holder.price.setText(mProduct.get(position).getMarket_price_title() + mProduct.get(position).getMarket_price());
        holder.count.setText(mProduct.get(position).getProduct_tip());
        // A new listener is set per bind, capturing the final position, so a recycled row always
        // opens the product it currently shows.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent before navigation, so it is recorded even if opening
                // the scheme fails.
                MobclickAgent.onEvent(mContext,"Click_on_the_redeem_list");
                WmbbUtils.openWmbbScheme(mContext, mProduct.get(position).getApp_url());
            }
        });

        return convertView;
    }

    /**
     * Fields are filled once in getView and reused through the view tag.
     */
    class WelfareViewHolder {
        private LinearLayout detailLayout;
        private TextView title, score, price, count;
        private ImageView ticketImage, icon;


    }
}
