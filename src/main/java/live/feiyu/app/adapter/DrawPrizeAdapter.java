/*
 * Shows a list of prize images, loading each image's url through GlideLoader and opening that
 * image's app_url as a scheme link when it is tapped. Rows reuse a PrizeViewHolder stored as the
 * view's tag.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.WelfareRes;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;

/**
 * 领取奖励 图片的设置
 */

public class DrawPrizeAdapter extends BaseAdapter {

    private Context mContext;
    private List<WelfareRes.DataBean.ActBean.ImagesBean> images;

    public DrawPrizeAdapter(Context mContext, List<WelfareRes.DataBean.ActBean.ImagesBean> images) {
        this.mContext = mContext;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null or empty images list yields zero rows, so getView is never asked for a position
        // in that case.
        if (images != null && images.size() > 0) {
            return images.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers cannot fetch an image bean through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PrizeViewHolder holder;
        if (convertView == null) {
            holder = new PrizeViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.prize_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.ig_ticket_img);
            convertView.setTag(holder);
        } else {
            holder = (PrizeViewHolder) convertView.getTag();
        }
        GlideLoader.GlideOptions(mContext, images.get(position).getUrl(), holder.image);
        // A new listener is set on each bind, so a recycled image opens the app_url of its current
        // position rather than the one it showed before.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmbbUtils.openWmbbScheme(mContext, images.get(position).getApp_url());
            }
        });

        return convertView;
    }

    class PrizeViewHolder {
        private ImageView image;
    }
}
