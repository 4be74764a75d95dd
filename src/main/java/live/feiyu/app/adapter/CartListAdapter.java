/*
 * Cart list: each row shows a CartBean's image, brand, name, quality level and price, a selection
 * toggle backed by the shared hmStatus map keyed by item id, a quantity control for deep-stock
 * items, and a delete menu. The Context must implement OnMyItemClick and OnItemNumClick, and must
 * be a CartActivity for deletion. Toggles update hmStatus and call clickItem; quantity changes go
 * to countProNum and, on return code "0", reach clickItemNum. Confirmed deletions call
 * deleteCartData and, on success, drop the id from hmStatus and post a CartEvent on EventBus.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.AddAddressActivity;
import live.feiyu.app.activity.CartActivity;
import live.feiyu.app.activity.ShopDetailActivity;
import live.feiyu.app.bean.BaseCallBackBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.CartBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.CartEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.AmountView;

/**
 * 购物车的适配器
 *
 */
public class CartListAdapter extends android.widget.BaseAdapter implements View.OnClickListener {
    /** 上下文的 */
    private Context mContext;
    /** 获取的数据 */
    private List<CartBean> lsbean;
    /** 各商品的选中状态 */
    private HashMap<Integer, Boolean> hmStatus;
    /** 点击item时的回调 */
    private OnMyItemClick onMyItemClick;
    /** 布局填充器 */
    private LayoutInflater inflate;

    private boolean isChecked = false;

    /** 数量变化时的回调 */
    private OnItemNumClick onItemNumClick;
    /**
     * Holds the last parsed quantity-change response, set in getBillPrice.
     */
    BaseCallBackBean baseCallBackBean;
    /**
     * Holds the last parsed delete response, set in deleteData.
     */
    private BaseCallBackBean detailBean;

    /** 构造器 */
    public CartListAdapter(Context c, List<CartBean> bean, HashMap<Integer, Boolean> hmStatus) {
        mContext = c;
        lsbean = bean;
        this.hmStatus = hmStatus;
        // These casts throw ClassCastException unless the Context implements both interfaces.
        onItemNumClick = (OnItemNumClick) mContext;
        onMyItemClick = (OnMyItemClick) c;
        inflate = LayoutInflater.from(c);
    }

    /** 回调 */
    public interface OnMyItemClick {
        /** 对item的选择进行回调 */
        void clickItem(int id, boolean isSelect, int price);
    }

    /** 传递一个界面中需要改变的数据 */
    public interface OnItemNumClick {
        /**
         * getBillPrice passes the cart item's id as the first argument, not the row position.
         */
        void clickItemNum(int postion, int num, boolean fag, int price);
    }

    @Override
    public int getCount() {
        return lsbean.size();
    }

    @Override
    public Object getItem(int position) {
        return lsbean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CartItemHolder holder = null;
        /** 根据convertView是否为空来分别做处理 */
        if (convertView == null) {
            holder = new CartItemHolder();
            convertView = inflate.inflate(R.layout.item_cart, null);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_pro);
            holder.backgroundImage = (ImageView) convertView.findViewById(R.id.iv_bg);
            holder.selectImage = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_des);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            holder.qualityText = (TextView) convertView.findViewById(R.id.tv_des_quality);
            holder.menuText = (TextView) convertView.findViewById(R.id.tv_menu);
            holder.amountView = (AmountView) convertView.findViewById(R.id.av_chart);
            holder.allLayout = (LinearLayout) convertView.findViewById(R.id.ll_all);
            holder.frameAllLayout = (FrameLayout) convertView.findViewById(R.id.fl_all);
            convertView.setTag(holder);
        } else {
            holder = (CartItemHolder) convertView.getTag();
        }
        // The quantity control is shown only when the flag is exactly "1"; any other value, or
        // null, hides it.
        if ("1".equals(lsbean.get(position).getIs_deep_stock_spu())) {
            holder.amountView.setVisibility(View.VISIBLE);
        } else {
            holder.amountView.setVisibility(View.GONE);
        }
        holder.amountView.setAmountNum(lsbean.get(position).getNum());
        // Typing is disabled, so the amount changes only through the control's buttons.
        holder.amountView.setEtClickable(false);
        holder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {

            @Override
            public void onAmountChange(boolean isAdd, boolean isShowToast, int amount) {
                // Each change is sent to the server with the row's cart id and unit price; the
                // list is read when the change happens, not when the row was bound.
                getBillPrice(position, lsbean.get(position).getCart_id(), amount, isAdd, lsbean.get(position).getSale_price());
            }
        });

        holder.menuText.setOnClickListener(this);
        // The tag carries the row position, which onClick parses back to find the bean.
        holder.menuText.setTag(position);

        holder.frameAllLayout.setOnClickListener(this);
        holder.frameAllLayout.setTag(position);

        holder.allLayout.setOnClickListener(this);
        holder.allLayout.setTag(position);
        if (lsbean.get(position).getImage() != null) {
            Glide.with(mContext).load(lsbean.get(position).getImage()).into(holder.productImage);
        }
        // The image and listener are set here only when the row's id is a key in hmStatus.
        for (int k : hmStatus.keySet()) {
            if (lsbean.get(position).getId() == k) {
                if (hmStatus.get(k)) {
                    holder.selectImage.setImageResource(R.drawable.check_add_address_select);
                    // The listener starts in state 1 for a selected item and 0 otherwise, so the
                    // first tap flips the current selection.
                    holder.selectImage.setOnClickListener(new CheckClickListener(lsbean.get(position).getId(), holder.selectImage, 1, lsbean.get(position).getSale_price()));
                } else {
                    holder.selectImage.setImageResource(R.drawable.icon_unfill_cart);
                    holder.selectImage.setOnClickListener(new CheckClickListener(lsbean.get(position).getId(), holder.selectImage, 0, lsbean.get(position).getSale_price()));
                }
            }
        }
        // This runs after the selection block, so an invalid item's image overrides the selected
        // or unselected icon, and setClickable(false) undoes the clickability that
        // setOnClickListener turned on.
        if ("1".equals(lsbean.get(position).getIs_invalid())) {
            holder.backgroundImage.setVisibility(View.VISIBLE);
            holder.backgroundImage.setImageResource(R.drawable.bg_no_cart);
            holder.selectImage.setImageResource(R.drawable.icon_no_cart);
            holder.selectImage.setClickable(false);
            holder.selectImage.setFocusableInTouchMode(false);
        } else {
            holder.backgroundImage.setVisibility(View.GONE);
        }

        /** 根据类型设置对应的属性 */
        holder.titleText.setText(lsbean.get(position).getBrand_name());
        holder.descText.setText(lsbean.get(position).getName());
        holder.qualityText.setText(lsbean.get(position).getQuality_level());
        holder.moneyText.setText("¥" + lsbean.get(position).getSale_price());

        return convertView;
    }

    private class CartItemHolder {
        /** 商品图片 */
        private ImageView productImage;
        private ImageView backgroundImage;
        /** 选择的图片 */
        private ImageView selectImage;
        /** 标题文本 */
        private TextView titleText;
        /** 描述的文本 */
        private TextView descText;
        /** 金额文本 */
        private TextView moneyText;
        /** 质检等级 */
        private TextView qualityText;

        private TextView menuText;

        private AmountView amountView;

        private LinearLayout allLayout;

        private FrameLayout frameAllLayout;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menu:
                // Tags hold an Integer position; toString and parseInt recover it.
                final Integer position = Integer.parseInt(v.getTag().toString());
                new XPopup.Builder(mContext).asConfirm("", "是否删除商品", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Deletion is requested only after the user confirms the dialog.
                        deleteData(position, lsbean.get(position).getId());
                    }
                }).show();
                break;
            case R.id.ll_all:
            case R.id.fl_all:
                Integer position1 = Integer.parseInt(v.getTag().toString());
                // The id is passed as a String here, but as an int in the tv_edit case below.
                mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("id", "" + lsbean.get(position1).getId()));
                break;
            case R.id.tv_edit:
                Integer position3 = Integer.parseInt(v.getTag().toString());
                mContext.startActivity(new Intent(mContext, AddAddressActivity.class).putExtra("id", lsbean.get(position3).getId()));
                break;
        }
    }

    /** 删除购物车商品 */
    public void deleteData(final Integer position, final int id) {
        // The cast requires the Context to be a CartActivity.
        HttpUtils.getInstance(mContext).deleteCartData("" + id, new HomePageCallback((CartActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The parsed bean is returned, and onSuccess reads it from its response argument.
                String string = response.body().string();
                detailBean = new Gson().fromJson(string, BaseCallBackBean.class);
                return detailBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int requestId) {
                BaseCallBackBean detailBean = (BaseCallBackBean) response;
                if ("0".equals(detailBean.getReturnCode())) {
                    // The id is removed before the event is built, so the posted contains flag is
                    // false; lsbean itself is not changed in this adapter.
                    hmStatus.remove(id);
                    EventBus.getDefault().post(new CartEvent(id, hmStatus.containsKey(id), lsbean.get(position).getSale_price(), lsbean.get(position).getIs_invalid()));

                } else {
                    // A non-zero return code shows the server's message instead.
                    ToastUtil.normalInfo(mContext, detailBean.getMessage());
                }
            }
        });
    }

    /**
     * Created anew on every bind with the row's current selection; each tap flips state between 0
     * and 1, writes the new value into hmStatus, reports it with the unit price to clickItem and
     * swaps the icon.
     */
    private class CheckClickListener implements View.OnClickListener {
        private int id;
        private ImageView checkImage;
        private int state = 0;

        private int price;

        public CheckClickListener(int id, ImageView image, int state, int price) {
            this.id = id;
            this.checkImage = image;
            this.state = state;
            this.price = price;
        }

        @Override
        public void onClick(View v) {
            isChecked = true;
            if (state == 0) {
                hmStatus.put(id, true);
                onMyItemClick.clickItem(id, true, price);
                state = 1;
                checkImage.setImageResource(R.drawable.check_add_address_select);
            } else {
                hmStatus.put(id, false);
                onMyItemClick.clickItem(id, false, price);
                state = 0;
                checkImage.setImageResource(R.drawable.icon_unfill_cart);
            }
        }
    }

    /**
     * Posts the new quantity for a cart id and parses the JSON reply into BaseCallBackBean; the
     * count callback fires only on return code "0".
     */
    private void getBillPrice(final int position, String cartId, final int num, final boolean isAdd, final int price) {
        //修改数量
        HttpUtils.getInstance(mContext).countProNum(cartId, num + "", new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                baseCallBackBean = new Gson().fromJson(string, BaseCallBackBean.class);
                return baseCallBackBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                BaseCallBackBean baseCallBackBean = (BaseCallBackBean) response;
                if ("0".equals(baseCallBackBean.getReturnCode())) {
                    //更新每条数据的价格
                    onItemNumClick.clickItemNum(lsbean.get(position).getId(), num, isAdd, price);
                } else {
                    // On failure the screen is not told, so the caller's totals stay unchanged.
                    ToastUtil.normalInfo(mContext, baseCallBackBean.getMessage());
                }

            }

        });

    }
}
