/*
 * Fills a list of submitted work orders, one row per order, showing the submitter's rounded
 * avatar, nickname, description, time and, when present, an order number. Each row embeds a
 * picture grid whose adapter is a MyAdvicePicGridAdapter built from that order's image list on
 * every bind. Rows are recycled through a view holder kept in the row's tag, so child views are
 * looked up only when a new row is inflated.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.AdviceListBean;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.mylibrary.util.ObjectUtils;

/**
 * 名称: 我的建议
 */

public class MyAdviceListAdapter extends android.widget.BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<AdviceListBean.WorkOrders> lsbean;
    private LayoutInflater inflate;
    private OnMyItemClick onMyItemClick;
    private MyAdvicePicGridAdapter advicePicGridAdapter;

    public MyAdviceListAdapter(Context mContext, List<AdviceListBean.WorkOrders> lsbean) {
        this.mContext = mContext;
        this.lsbean = lsbean;
        // The context must implement OnMyItemClick, or this cast throws ClassCastException when
        // the adapter is constructed.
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

    /**
     * Caches a row's child views so recycled rows skip findViewById; one instance lives in each
     * inflated row's tag.
     */
    private class AdviceListViewHolder {
        TextView time;
        TextView nickName;
        TextView desc;
        TextView orderNo;
        ImageView avatar;
        LinearLayout content;
        GridView picGrid;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public long getItemId(int position) {
        // The position serves as the id, so an id names the same order only while the list keeps
        // its order.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        AdviceListViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new AdviceListViewHolder();
            view = inflate.inflate(R.layout.item_advice, null);
            holder.time = view.findViewById(R.id.tv_time);
            holder.nickName = view.findViewById(R.id.tv_name);
            holder.orderNo = view.findViewById(R.id.tv_order_no);
            holder.desc = view.findViewById(R.id.tv_des);
            holder.avatar = view.findViewById(R.id.iv_avatar);
            holder.content = view.findViewById(R.id.ll_content);
            holder.picGrid = view.findViewById(R.id.gv_need);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AdviceListViewHolder) view.getTag();
        }
        AdviceListBean.WorkOrders adviceListData = lsbean.get(position);
        // An empty order number hides the label with GONE so it takes no space; the VISIBLE branch
        // is needed because a recycled row may arrive with the label hidden.
        if (ObjectUtils.isNotEmpty(adviceListData.getOrder_no())) {
            holder.orderNo.setVisibility(View.VISIBLE);
            holder.orderNo.setText(mContext.getString(R.string.activity_graphic_service_detail_layout_text_5) + adviceListData.getOrder_no());
        } else {
            holder.orderNo.setVisibility(View.GONE);
        }
        GlideLoader.displayRound(mContext, adviceListData.getHeadimgurl(), holder.avatar);
        holder.nickName.setText(adviceListData.getSubmit_nick_name());
        holder.desc.setText(adviceListData.getDesc());
        holder.time.setText(adviceListData.getAdd_time());
        // A fresh grid adapter per bind replaces whatever a recycled row showed, and the field
        // holds only the last one built. Its constructor casts mContext to
        // MyAdvicePicGridAdapter.OnItemClick, so the context must implement that interface as
        // well.
        advicePicGridAdapter = new MyAdvicePicGridAdapter(mContext, adviceListData.getImages());
        holder.picGrid.setAdapter(advicePicGridAdapter);
        return view;
    }
}
