/*
 * Binds a list of sourcing needs into rows showing budget, English name, status, time, an optional
 * remark, type and series, colour, material and a viewed marker. Each row's status button shows
 * how many products were found and is tagged with its position; the adapter, as its own click
 * listener, reads that tag in onClick and opens MarketFourActivity with the need's id unless the
 * count is "0". Optional lines are hidden with GONE when their fields are empty and set VISIBLE
 * again otherwise, since rows are recycled.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.MarketFourActivity;
import live.feiyu.app.bean.NeedListBean;
import live.feiyu.mylibrary.util.ObjectUtils;

public class MyNeedListAdapter extends android.widget.BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<NeedListBean.NeedData> lsbean;
    private LayoutInflater inflate;
    private OnMyItemClick onMyItemClick;

    public MyNeedListAdapter(Context mContext, List<NeedListBean.NeedData> lsbean) {
        this.mContext = mContext;
        this.lsbean = lsbean;
        // The context must implement OnMyItemClick, or this cast throws ClassCastException at
        // construction.
        onMyItemClick = (OnMyItemClick) mContext;
        inflate = LayoutInflater.from(mContext);
    }

    public interface OnMyItemClick {
        void clickItem(int tag);
    }

    public int getCount() {
        return lsbean.size();
    }

    public Object getItem(int position) {
        return lsbean.get(position);
    }

    private class NeedListViewHolder {
        TextView time;
        TextView remark;
        TextView statusButton;
        TextView budget;
        TextView englishName;
        TextView statusName;
        TextView types;
        TextView colors;
        TextView materials;
        TextView lookFlag;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_status:
                // getView set the position as an Integer tag; parsing its text gives back the row
                // index.
                Integer tag = Integer.parseInt(v.getTag().toString());
                // Only a count of exactly "0" does nothing; any other value, null included, opens
                // the product list with this need's id under the needIds extra.
                if (!"0".equals(lsbean.get(tag).getProductCount())) {
                    mContext.startActivity(new Intent(mContext, MarketFourActivity.class)
                            .putExtra("title", "找货商品列表")
                            .putExtra("needIds", lsbean.get(tag).getId()));
                }
                break;
            default:
                break;
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        NeedListViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new NeedListViewHolder();
            view = inflate.inflate(R.layout.item_need, null);
            holder.time = view.findViewById(R.id.tv_time);
            holder.statusButton = view.findViewById(R.id.tv_status);
            holder.remark = view.findViewById(R.id.tv_des);
            holder.budget = view.findViewById(R.id.tv_money);
            holder.englishName = view.findViewById(R.id.tv_name);
            holder.statusName = view.findViewById(R.id.tv_deadline);
            holder.types = view.findViewById(R.id.tv_lables);
            holder.colors = view.findViewById(R.id.tv_colors);
            holder.materials = view.findViewById(R.id.tv_materails);
            holder.lookFlag = view.findViewById(R.id.tv_point);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (NeedListViewHolder) view.getTag();
        }
        NeedListBean.NeedData myNeedData = lsbean.get(position);
        // The listener and tag are reset on every bind because a recycled button still holds the
        // old position. A count of 3 shows 共找到3件 >.
        holder.statusButton.setOnClickListener(this);
        holder.statusButton.setTag(position);
        holder.statusButton.setText("共找到" + myNeedData.getProductCount() + "件" + " >");

        // The remark shows when either the colour or the texture extra is non-empty. With both
        // present they are joined by a comma, e.g. 备注：red,silk. The inner else runs when only one
        // is present, and only that one is shown.
        if (ObjectUtils.isNotEmpty(myNeedData.getColor_expand()) || ObjectUtils.isNotEmpty(myNeedData.getTexture_expand())) {
            holder.remark.setVisibility(View.VISIBLE);
            if (ObjectUtils.isNotEmpty(myNeedData.getColor_expand()) && ObjectUtils.isNotEmpty(myNeedData.getTexture_expand())) {
                holder.remark.setText("备注：" + myNeedData.getColor_expand() + "," + myNeedData.getTexture_expand());
            } else {
                holder.remark.setText("备注：" + (ObjectUtils.isNotEmpty(myNeedData.getColor_expand()) ? myNeedData.getColor_expand() : myNeedData.getTexture_expand()));
            }
        } else {
            holder.remark.setVisibility(View.GONE);
        }
        // Only "1" shows the marker; null or any other value hides it.
        if ("1".equals(myNeedData.getIs_look())) {
            holder.lookFlag.setVisibility(View.VISIBLE);
        } else {
            holder.lookFlag.setVisibility(View.GONE);
        }
        holder.budget.setText(myNeedData.getBudget_range());
        holder.englishName.setText(myNeedData.getEnglish_name());
        holder.statusName.setText(myNeedData.getStatus_name());
        // The add time and the deadline are joined with no separator, so any spacing must come
        // from the values themselves.
        holder.time.setText(myNeedData.getAdd_time() + myNeedData.getDeadline());
        // This follows the same rule as the remark. Type and series are joined by "、" when both
        // are present, and only the present one is shown when only one is.
        if (ObjectUtils.isNotEmpty(myNeedData.getType_name()) || ObjectUtils.isNotEmpty(myNeedData.getSeries_name())) {
            holder.types.setVisibility(View.VISIBLE);
            if (ObjectUtils.isNotEmpty(myNeedData.getType_name()) && ObjectUtils.isNotEmpty(myNeedData.getSeries_name())) {
                holder.types.setText("款式：" + myNeedData.getType_name() + "、" + myNeedData.getSeries_name());
            } else {
                holder.types.setText("款式：" + (ObjectUtils.isNotEmpty(myNeedData.getType_name()) ? myNeedData.getType_name() : myNeedData.getSeries_name()));
            }
        } else {
            holder.types.setVisibility(View.GONE);
        }
        // Whether the line shows depends only on the colour name; the dimension label is put in
        // front, so dimension X and name Y give X：Y.
        if (ObjectUtils.isNotEmpty(myNeedData.getColor_name())) {
            holder.colors.setVisibility(View.VISIBLE);
            holder.colors.setText(myNeedData.getColor_dimension() + "：" + myNeedData.getColor_name());
        } else {
            holder.colors.setVisibility(View.GONE);
        }
        // Works like the colour line: the texture name alone decides visibility, and the texture
        // dimension is prefixed with a full-width colon.
        if (ObjectUtils.isNotEmpty(myNeedData.getTexture_name())) {
            holder.materials.setVisibility(View.VISIBLE);
            holder.materials.setText(myNeedData.getTexture_dimension() + "：" + myNeedData.getTexture_name());
        } else {
            holder.materials.setVisibility(View.GONE);
        }
        return view;
    }
}
