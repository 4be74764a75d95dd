/*
 * Backs a ListView of red-bag detail rows, each showing the avatar, VIP icon, nickname, time and
 * amount from one DetailsBean. Views are recycled through a holder stored as the row tag, so view
 * lookups run only when a row is first inflated.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.KnockRedBagRes;
import live.feiyu.app.utils.GlideLoader;

public class RedBagAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied.
     */
    private List<KnockRedBagRes.DataBean.DetailsBean> mDetails;

    public RedBagAdapter(Context context, List<KnockRedBagRes.DataBean.DetailsBean> details) {
        mContext = context;
        mDetails = details;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows instead of failing.
        if(mDetails != null && mDetails.size() > 0 ) {
            return mDetails.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers cannot fetch a bean through getItem; getView reads
        // mDetails directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RedBagViewHolder holder;
        if (convertView == null) {
            // Inflated with a null root, so the root element's layout attributes are not applied
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.red_bag_item, null);
            holder = new RedBagViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.priorityIcon = (ImageView) convertView.findViewById(R.id.ig_prioty);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.cashView = (TextView) convertView.findViewById(R.id.tv_cash);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder saved in its tag; every view is rewritten below, so
            // nothing from the previous row remains.
            holder = (RedBagViewHolder) convertView.getTag();
        }
        GlideLoader.GlideHeadOptions(mContext, mDetails.get(position).getAvater(), holder.avatar);
        // VIP levels "1" to "5" map to vip0 to vip4, one lower in the drawable name. Other values
        // clear the icon here.
        if (mDetails.get(position).getVip_level().equals("1")) {
            holder.priorityIcon.setImageResource(R.drawable.vip0);
        } else if (mDetails.get(position).getVip_level().equals("2")) {
            holder.priorityIcon.setImageResource(R.drawable.vip1);
        } else if (mDetails.get(position).getVip_level().equals("3")) {
            holder.priorityIcon.setImageResource(R.drawable.vip2);
        } else if (mDetails.get(position).getVip_level().equals("4")) {
            holder.priorityIcon.setImageResource(R.drawable.vip3);
        } else if (mDetails.get(position).getVip_level().equals("5")) {
            holder.priorityIcon.setImageResource(R.drawable.vip4);
        } else {
            holder.priorityIcon.setImageDrawable(null);
        }
        holder.nameView.setText(mDetails.get(position).getNick_name());
        holder.timeView.setText(mDetails.get(position).getShow_time());
        holder.cashView.setText(mDetails.get(position).getShow_money());

        return convertView;
    }

    class RedBagViewHolder {
        private CircleImageView avatar;
        private ImageView priorityIcon;
        private TextView nameView;
        private TextView timeView;
        private TextView cashView;
    }
}
