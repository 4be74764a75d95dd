/*
 * Binds Product.ItemData entries for the butler pick list into RecyclerView rows: title, optional
 * recommend reason, sale price, struck-through new sale price, labels led by the quality level,
 * and a pager with the first main image. Tapping the row's upper area opens ShopDetailActivity
 * with the item's spu id. Each position is given its own view type, so rows are only recycled for
 * the same position.
 */
package live.feiyu.app.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.ShopDetailActivity;
import live.feiyu.app.bean.Product;
import live.feiyu.app.bean.ShopDetailRes;

/**
 * 管家精选商品列表的adapter
 *
 */
public class ButlerPickShopsAdapter  extends BaseQuickAdapter<Product.ItemData, BaseViewHolder> {

    public ButlerPickShopsAdapter(int layoutResId, @Nullable List<Product.ItemData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final Product.ItemData item) {
        View view_up = helper.getView(R.id.view_up);
        // The listener is set again on every bind so it captures the item now shown, not one from
        // an earlier binding of this holder.
        view_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("id", item.getSpu_id()));
            }
        });
        TextView tv_title=helper.getView(R.id.tv_title);
        tv_title.setText(item.getBrand_name()+"  "+item.getName());
        final TextView tv_recommend_reason=helper.getView(R.id.tv_recommend_reason);
        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's state.
        if(TextUtils.isEmpty(item.getRecommend_reason())){
            tv_recommend_reason.setVisibility(View.GONE);
        }else{
            tv_recommend_reason.setVisibility(View.VISIBLE);
            tv_recommend_reason.setText(item.getRecommend_reason());
        }
        TextView sale_price=helper.getView(R.id.sale_price);
        sale_price.setText("¥"+item.getSale_price());
        TextView show_sale_price=helper.getView(R.id.show_sale_price);
        show_sale_price.setText("¥"+item.getNew_sale_price());
        // Strike-through is added to the paint's existing flags.
        show_sale_price.getPaint().setFlags(show_sale_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        LabelsView labels_view = (LabelsView) helper.getView(R.id.labels_view);
        // The tips are copied before the quality level is put first, so the item's own list stays
        // as it was and rebinding doesn't prepend the level again; for example, tips [a, b] with
        // level A show as [A, a, b], and null tips show just [A].
        List<String> diy_tips_array=item.getDiy_tips_array()==null?null:new ArrayList<>(item.getDiy_tips_array());
        if(diy_tips_array==null){
            diy_tips_array=new ArrayList<>();
        }
        diy_tips_array.add(0,item.getQuality_level());
        labels_view.setLabels(diy_tips_array);
        final ViewPager vp_main=helper.getView(R.id.vp_main);
        // Only the first main image is added, so the pager gets zero or one page.
        List<Object> pics = new ArrayList<>();
        List<ShopDetailRes.DataBeanX.ImageBean.MainImagesBean> main_images=item.getImage().getMain_images();
        if(main_images!=null&&main_images.size()>0){
            pics.add(main_images.get(0).getSrc());
        }
        // A new BannerAdapter is built per bind and replaces whatever the recycled pager held.
        BannerAdapter adapter = new BannerAdapter(mContext);
        adapter.update(pics);
        vp_main.setAdapter(adapter);
        vp_main.setOffscreenPageLimit(pics.size() - 1);
    }
    @Override
    protected int getDefItemViewType(int position) {
        // Position 0 maps to -2 and position 3 to -5, so every position has a distinct view type
        // and RecyclerView reuses a holder only for that same position.
        return -position - 2;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
