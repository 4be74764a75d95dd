/*
 * Binds product cards from a brand's product list. Each card shows a cover thumbnail, the English
 * name, the name, a sale price and a second price drawn struck through. Tapping the card opens the
 * product detail through a feiyulive scheme URL that carries the product id. Besides the data it
 * passes to BaseQuickAdapter, the adapter keeps its own reference to the list it was built with.
 */
package live.feiyu.app.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ShopDetailRes;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;

public class ItemViewpagerItemAdapter extends BaseQuickAdapter<ShopDetailRes.DataBeanX.BrandInfoBean.ProductBean.DataBean, BaseViewHolder> {

    /**
     * The list object passed to the constructor, held in addition to the base class's data.
     */
    List<ShopDetailRes.DataBeanX.BrandInfoBean.ProductBean.DataBean> data;

    public ItemViewpagerItemAdapter(int layoutResId, @Nullable List<ShopDetailRes.DataBeanX.BrandInfoBean.ProductBean.DataBean> data) {
        super(layoutResId, data);
        this.data=data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopDetailRes.DataBeanX.BrandInfoBean.ProductBean.DataBean item) {
        // mContext is inherited from BaseQuickAdapter, since this class declares no field of that
        // name.
        GlideLoader.AdGlide(mContext,item.getCover_image_thumb(),(ImageView)helper.getView(R.id.image));
        helper.setText(R.id.netred_name,item.getEnglish_name());
        helper.setText(R.id.title2,item.getName());
        helper.setText(R.id.sale_price, item.getSale_price());
        TextView newSalePrice = helper.getView(R.id.new_sale_price);
        // Strike-through is added to the paint's existing flags, so the original price is drawn
        // crossed out.
        newSalePrice.getPaint().setFlags(newSalePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        newSalePrice.setText(item.getNew_sale_price());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is concatenated without encoding; for id 123 the URL ends in &id=123.
                WmbbUtils.openWmbbScheme(mContext,"feiyulive://www.scheme-host.example/native?name=callNativeShopDetail&id="+item.getId());
            }
        });

        if (helper.getAdapterPosition()==data.size()-1){

        }
    }
}
