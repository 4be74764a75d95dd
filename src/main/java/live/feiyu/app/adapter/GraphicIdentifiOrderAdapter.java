/*
 * Fills a ListView with appraisal orders, one row per GraphicOrderInfoBean. getView recycles rows
 * through an OrderItemHolder stored as the view tag. On every call it rebinds the image, order
 * number, brand, price, paid amount and result name. The status decides the action button: "0"
 * gives a red pay button and any other value a gray delete button. Button taps go to the
 * OnSelectClickListener with the row position. Taps on the goods area open the service detail
 * screen, but only for orders whose status is not "0".
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.GraphicServiceDetailActivity;
import live.feiyu.app.bean.GraphicOrderInfoBean;
import live.feiyu.app.utils.GlideLoader;

public class GraphicIdentifiOrderAdapter extends BaseAdapter {
    private List<GraphicOrderInfoBean> lsbean;
    private Context mContext;
    private LayoutInflater inflate;

    public GraphicIdentifiOrderAdapter(Context mContext, List<GraphicOrderInfoBean> lsbean) {
        this.mContext = mContext;
        this.lsbean = lsbean;
        inflate = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return lsbean.size();
    }

    @Override
    public Object getItem(int i) {
        return lsbean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Colors are read through Resources.getColor, which is available on every API level.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled row was built by this method, so its tag is always an OrderItemHolder. A
        // fresh row does its findViewById lookups once and caches the results.
        OrderItemHolder itemHolder;
        if (view == null) {
            itemHolder = new OrderItemHolder();
            view = inflate.inflate(R.layout.item_graphic_order_layout, null);
            itemHolder.orderNumText = (TextView) view.findViewById(R.id.order_num_text);
            itemHolder.orderStatusText = (TextView) view.findViewById(R.id.order_status_text);
            itemHolder.templateImage = (ImageView) view.findViewById(R.id.template_image);
            itemHolder.brandNameText = (TextView) view.findViewById(R.id.brand_name_text);
            itemHolder.amountText = (TextView) view.findViewById(R.id.amount_text);
            itemHolder.actualAmountText = (TextView) view.findViewById(R.id.actual_amount_text);
            itemHolder.payBtn = (Button) view.findViewById(R.id.pay_btn);
            itemHolder.container = (LinearLayout) view.findViewById(R.id.container);
            itemHolder.goodsInfoContainer = (LinearLayout) view.findViewById(R.id.goods_info_container);
            view.setTag(itemHolder);
        } else {
            itemHolder = (OrderItemHolder) view.getTag();
        }
        final GraphicOrderInfoBean   order  = lsbean.get(position);
        GlideLoader.AdGlide(mContext, order.getIdentify_image_id(), itemHolder.templateImage);
        itemHolder.orderNumText.setText("订单编号："+order.getIdentify_no());
        itemHolder.brandNameText.setText(order.getBrand_name());
        itemHolder.amountText.setText(order.getPrice());
        itemHolder.actualAmountText.setText(order.getPay_money());
        // The status is trimmed so that a value such as " 0" still counts as awaiting payment. A
        // null status would throw here.
        final   String status =order.getStatus().trim();
        itemHolder.orderStatusText.setText(order.getIdentify_result_name());
        // Both branches set the background, text and color, so a recycled row never keeps the
        // button style of its previous order.
        if(status.equals("0")){//待支付
            itemHolder.payBtn.setBackgroundResource(R.drawable.shape_radius_20_e72f4b);
            itemHolder.payBtn.setText("立即支付");
            itemHolder.payBtn.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            itemHolder.payBtn.setBackgroundResource(R.drawable.shape_gray_line);
            itemHolder.payBtn.setText("删除订单");
            itemHolder.payBtn.setTextColor(mContext.getResources().getColor(R.color.colorBlackf3));
        }
        // Listeners are replaced on each bind so that the captured position and order match the
        // row now shown. If no listener is set, the tap is ignored.
        itemHolder.payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectClick != null) {
                    onSelectClick.selectClick(position);
                }
            }
        });
        itemHolder.goodsInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unpaid orders do not open the detail screen. Other orders pass their identify_no
                // as the "order_no" extra.
                if(!status.equals("0")){
                    Intent intent=new Intent( mContext, GraphicServiceDetailActivity.class);
                    intent.putExtra("order_no",order.getIdentify_no());
                    mContext.startActivity(intent);
                }
            }
        });

        return view;
    }

    private OnSelectClickListener onSelectClick;


    public void setOnSelectClick(OnSelectClickListener onSelectClick) {
        this.onSelectClick = onSelectClick;
    }

    /**
     * The listener receives only the row position. Whether the button means pay or delete follows
     * from that order's status.
     */
    public interface OnSelectClickListener {
        void selectClick(int position);
    }

    private class OrderItemHolder {
        TextView orderNumText;//订单编号
        TextView orderStatusText;//订单状态
        ImageView templateImage;//模板图
        TextView brandNameText;//品牌名
        TextView amountText;//金额
        TextView actualAmountText;//实付款
        Button payBtn;//支付按钮
        LinearLayout container;//节点
        LinearLayout goodsInfoContainer;//订单信息节点

    }
}
