/*
 * ListView adapter for the same butler pick rows, built on BaseAdapter: getView inflates
 * item_butler_pick_layout once per new view, keeps its child views in an ItemHolder tag, and
 * rebinds every field of the item at that position. Labels show only the item's diy tips and are
 * hidden when there are none. Title, recommend reason, both prices and a pager with at most the
 * first main image are set in the same way as in ButlerPickShopsAdapter. Both the upper area and
 * the whole row open ShopDetailActivity with the item's spu id.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.ShopDetailActivity;
import live.feiyu.app.bean.Product;
import live.feiyu.app.bean.ShopDetailRes;

/**
 * 管家精选商品列表的adapter
 *
 */
public class ButlerPickShopsAdapter2 extends android.widget.BaseAdapter{
    /** 上下文的context */
    private Context mContext;
    private LayoutInflater inflater;
    private List<Product.ItemData> dataList;
    public ButlerPickShopsAdapter2(Context c, List<Product.ItemData> data){
        mContext= c;
        dataList = data;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        /** 根据convertView是否为空分别做处理 */
        final Product.ItemData item = dataList.get(position);
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the root's layout params
            // from the XML while leaving it to ListView to add the row.
            convertView = inflater.inflate(R.layout.item_butler_pick_layout,parent,false);
            holder = new ItemHolder();
            holder.titleText = (TextView)convertView.findViewById(R.id.tv_title);
            holder.recommendReason = (TextView)convertView.findViewById(R.id.tv_recommend_reason);
            holder.salePrice = (TextView)convertView.findViewById(R.id.sale_price);
            holder.showSalePrice = (TextView)convertView.findViewById(R.id.show_sale_price);
            holder.labelsView = (LabelsView)convertView.findViewById(R.id.labels_view);
            holder.pager=(ViewPager)convertView.findViewById(R.id.vp_main);
            holder.upView=convertView.findViewById(R.id.view_up);
            convertView.setTag(holder);

        }else{
            holder = (ItemHolder)convertView.getTag();
        }
        // A null tip list is treated as empty, so the labels view is hidden instead of being
        // handed null.
        List<String> diy_tips_array=item.getDiy_tips_array();
        if(diy_tips_array==null){
            diy_tips_array=new ArrayList<>();
        }
        // Both branches set visibility because a recycled row may have been hidden or shown for
        // the previous item.
        if(diy_tips_array.isEmpty()){
            holder.labelsView.setVisibility(View.GONE);
        }else{
            holder.labelsView.setVisibility(View.VISIBLE);
            holder.labelsView.setLabels(diy_tips_array);
        }
        holder.titleText.setText(item.getBrand_name()+"  "+item.getName());
        // An empty or null reason hides the view, so no blank gap is left in the row.
        if(TextUtils.isEmpty(item.getRecommend_reason())){
            holder.recommendReason.setVisibility(View.GONE);
        }else{
            holder.recommendReason.setVisibility(View.VISIBLE);
            holder.recommendReason.setText(item.getRecommend_reason());
        }
        holder.salePrice.setText("¥"+item.getSale_price());
        holder.showSalePrice.setText("¥"+item.getNew_sale_price());
        // Strike-through is added to the paint's existing flags.
        holder.showSalePrice.getPaint().setFlags(holder.showSalePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        List<Object> pics = new ArrayList<>();
        List<ShopDetailRes.DataBeanX.ImageBean.MainImagesBean> main_images=item.getImage().getMain_images();
        if(main_images!=null&&main_images.size()>0){
            pics.add(main_images.get(0).getSrc());
        }
        // Each bind gets a fresh BannerAdapter, so a recycled pager never shows the previous
        // item's image.
        BannerAdapter adapter=new BannerAdapter(mContext);
        adapter.update(pics);
        holder.pager.setAdapter(adapter);
        holder.pager.setOffscreenPageLimit(pics.size() - 1);
        // Both listeners are replaced on every bind so they capture the item at this position; the
        // upper area and the whole row lead to the same detail screen.
        holder.upView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("id", item.getSpu_id()));
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("id", item.getSpu_id()));
            }
        });
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static final class ItemHolder {
        /** 标题 */
        private TextView titleText;
        private View upView;
        /** 新售价 */
        private TextView showSalePrice;
        /** 售价 */
        private TextView salePrice;
        /** 推荐理由 */
        private TextView recommendReason;
        /** 标签 */
        private LabelsView labelsView;

        private ViewPager pager;
    }

}
