/*
 * Grid adapter over a list of NearProductBean that shows each product's sale price, quality level
 * and rounded cover image. The constructor keeps the list reference it is given and also builds
 * the inflater from the context. onDateChange replaces that reference and asks the grid to redraw,
 * and getView reuses rows through a ViewHolder stored in each row's tag.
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
import live.feiyu.app.bean.NearProductBean;
import live.feiyu.app.utils.GlideLoader;

public class NearProductGridAdapter extends BaseAdapter {
	private List<NearProductBean> lsct;
	private LayoutInflater inflater;
	private Context mContext;

	public NearProductGridAdapter(Context c, List<NearProductBean> lst) {
		mContext = c;
		lsct = lst;
		inflater = LayoutInflater.from(c);
	}

	/**
	 * Swaps in the new list and calls notifyDataSetChanged so the grid asks getCount and getView
	 * again. Passing null makes the next getCount throw.
	 */
	public void onDateChange(List<NearProductBean> lst) {
		this.lsct = lst;
		notifyDataSetChanged();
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
		// The position doubles as the id, so an id follows the slot and not the product once
		// onDateChange changes the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row: inflate one, look up its three views
		// once and store them in the tag. Otherwise reuse the stored holder and skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_near_product, null);
			holder.salePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
			holder.qualityLevel = (TextView) convertView.findViewById(R.id.tv_quality_level);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NearProductBean bean = lsct.get(position);
		// Prefixes the yuan sign to the raw sale_price value, so 128 shows as ￥128.
		holder.salePrice.setText("￥" + bean.getSale_price());
		holder.qualityLevel.setText(bean.getQuality_level());
		GlideLoader.loadRoundImage(mContext, bean.getFull_cover_image_url(), holder.imageView);
		return convertView;
	}

	private class ViewHolder {
		private TextView salePrice, qualityLevel;
		private ImageView imageView;
	}

}
