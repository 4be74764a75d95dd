/*
 * Fills the four-cell market header grid, where each cell shows a name and an image for one header
 * item. The list comes from the caller and can be replaced through onDateChange, which triggers a
 * redraw. Rows are recycled with a view holder kept in the view's tag, and Glide loads each cell's
 * image URL.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MarketHeaderBean;

public class MarketFourGridAdapter extends android.widget.BaseAdapter {

    private Context mContext;

    private List<MarketHeaderBean.ItemData> lsct;

    private LayoutInflater inflater;

    public MarketFourGridAdapter(Context mContext, List<MarketHeaderBean.ItemData> lsct){
        this.mContext = mContext;
        this.lsct = lsct;
        inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Replaces the list reference rather than copying it, then asks the AdapterView to rebind
     * every visible cell.
     */
    public void onDateChange(List<MarketHeaderBean.ItemData> lsct){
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

        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            // Passing null as the parent means the inflated root has no layout params from the
            // grid.
            convertView = inflater.inflate(R.layout.item_market_four, null);
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_name);
            holder.typeImage = (ImageView)convertView.findViewById(R.id.iv_top_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MarketHeaderBean.ItemData msi = lsct.get(position);

        // Text and image are both set on every bind, so a recycled cell never keeps the previous
        // item's values.
        holder.nameText.setText(msi.getName());

        Glide.with(mContext).load(msi.getImage()).into(holder.typeImage);

        return convertView;
    }

    private class ViewHolder{

        private TextView nameText;

        private ImageView topImage;

        private ImageView typeImage;


    }
}
