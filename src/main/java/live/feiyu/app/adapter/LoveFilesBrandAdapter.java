/*
 * Feeds a list or grid of brand tiles that each show the brand's English name on a rounded
 * background, reusing item views through a holder stored as the view's tag. An entry whose id is
 * "-1" gets a solid gray background, and every other entry gets an outlined one. onDateChange
 * swaps in a new list and triggers a refresh.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MarketBrandBean;

/*
 * 我的品牌勾选
 * */
public class LoveFilesBrandAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;//布局装载器对象
    /**
     * Holds the caller's list by reference; getCount and getView read it directly, so a null list
     * throws on the first getCount.
     */
    private List<MarketBrandBean> lsct;

    public LoveFilesBrandAdapter(Context mContext, List<MarketBrandBean> lsct) {
        this.mContext = mContext;
        this.lsct = lsct;
        inflater = LayoutInflater.from(mContext);

    }

    /**
     * Replaces the list outright instead of merging it, then asks the attached view to redraw.
     */
    public void onDateChange(List<MarketBrandBean> lsct) {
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
        BrandViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new BrandViewHolder();
            // Inflated with a null parent, so the inflater does not apply the layout params
            // declared on the item's root.
            convertView = inflater.inflate(R.layout.item_love_brand, null);
            viewHolder.background = convertView.findViewById(R.id.ll_bg);
            viewHolder.label = convertView.findViewById(R.id.tv_top);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BrandViewHolder) convertView.getTag();
        }
        MarketBrandBean brandBean = lsct.get(position);
        viewHolder.label.setText(brandBean.getEnglish_name());
        // Calls equals on getId(), so the id must not be null. The match is by exact string, so
        // "-1" gets the solid shape and anything else, such as "-1.0", gets the outline.
        if (brandBean.getId().equals("-1")) {
            viewHolder.background.setBackgroundResource(R.drawable.shape_gray);
        } else {
            viewHolder.background.setBackgroundResource(R.drawable.shape_gray_line_radio3);
        }
        return convertView;
    }

    private class BrandViewHolder {
        private TextView label;
        private LinearLayout background;
    }

}
