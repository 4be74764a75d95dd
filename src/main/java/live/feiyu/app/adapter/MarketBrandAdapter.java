/*
 * Shows brand cover images in an AdapterView through the classic BaseAdapter and convertView
 * pattern. The caller supplies the list, and onDateChange swaps it and redraws. getView inflates a
 * row only when no recycled view is offered, caching its child views in a tagged holder, then
 * loads the brand's original cover URL with Glide.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MarketBrandBean;

public class MarketBrandAdapter extends android.widget.BaseAdapter {

    private Context mContext;

    private List<MarketBrandBean> lsct;

    private LayoutInflater inflater;

    public MarketBrandAdapter(Context mContext, List<MarketBrandBean> lsct){
        this.mContext = mContext;
        this.lsct = lsct;
        inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Stores the caller's list reference and notifies, so later changes the caller makes to that
     * list show up on the next redraw.
     */
    public void onDateChange(List<MarketBrandBean> lsct){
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
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent skips the parent's layout params, so the root's own
            // size attributes are not applied.
            convertView = inflater.inflate(R.layout.item_search_brand, null);
            holder.checkedImage = (ImageView)convertView.findViewById(R.id.iv_checked);
            holder.backgroundLayout = (FrameLayout)convertView.findViewById(R.id.ll_bg);
            holder.topImage = (ImageView)convertView.findViewById(R.id.iv_top);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag and skips the findViewById
            // lookups.
            holder = (ViewHolder) convertView.getTag();
        }

        MarketBrandBean msi = lsct.get(position);

        Glide.with(mContext).load(msi.getFull_cover_image_url_ori()).into(holder.topImage);


        return convertView;
    }

    private class ViewHolder{

        private ImageView topImage;

        private FrameLayout backgroundLayout;

        private ImageView checkedImage;


    }
}
