/*
 * Lists product attributes as rows of a vertical LinearLayout, one inflated row per entry showing
 * name and value. setData appends rows to any children already present, and nothing here removes
 * earlier rows, so a second call adds a second set. Only a row whose name equals 编号 shows a copy
 * button, which copies a fixed prefix plus that row's value through OpenUtils.isCopy.
 */
package live.feiyu.app.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ShopDetailRes;
import live.feiyu.app.utils.OpenUtils;

public class ProductAttributeLayout extends LinearLayout{
    private Context mContext;
    List<ShopDetailRes.DataBeanX.ProductAttributesBean> productAttributesBeanList;
    public ProductAttributeLayout(Context context) {
        super(context);
        init(context);
    }

    public ProductAttributeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductAttributeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
    }

    /**
     * An empty list adds no rows; a null list throws NullPointerException at size().
     */
    public void setData(List<ShopDetailRes.DataBeanX.ProductAttributesBean> productAttributesBeanList) {
        this.productAttributesBeanList = productAttributesBeanList;
        for(int i = 0; i < productAttributesBeanList.size(); i++) {
            View view = View.inflate(mContext, R.layout.product_attribute_view, null);
            TextView attribute_name = view.findViewById(R.id.attribute_name);
            TextView val = view.findViewById(R.id.val);
            TextView tv_copy = view.findViewById(R.id.tv_copy);
            if("编号".equals(productAttributesBeanList.get(i).getAttribute_name())){
                // Captured in a local so the click listener copies this row's value, not a later
                // one.
                String code = productAttributesBeanList.get(i).getVal();
                tv_copy.setVisibility(View.VISIBLE);
                tv_copy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenUtils.isCopy(mContext, "星河奢侈品商品" + code);
                    }
                });
            }else {
                // Set explicitly so rows without the 编号 name never show the button, whatever the
                // row layout's default is.
                tv_copy.setVisibility(View.GONE);
            }
            attribute_name.setText(productAttributesBeanList.get(i).getAttribute_name());
            val.setText(productAttributesBeanList.get(i).getVal());
            addView(view);
        }
        requestLayout();
    }
}
