/*
 * Binds coupon rows in one of three modes fixed by type. "0" is for cash and cashback coupons, "1"
 * is for vouchers and discount coupons told apart by coupon_type, and "2" is for local-life
 * service coupons. getView first fills the texts for the mode, then styles the row as active when
 * status is "1" or "-1" and grays it out otherwise, then picks the use button's text. A use-button
 * tap is dispatched by the same type and status: it posts an EventBus event, opens a scheme link,
 * calls the hosting context's PopUpListener, or finishes the ConpousListActivity. The tip text
 * opens a popup with the coupon's intro image.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import de.greenrobot.event.EventBus;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.BillInfoActivity;
import live.feiyu.app.activity.ConpousListActivity;
import live.feiyu.app.bean.CouponsBean;
import live.feiyu.app.event.ConpousListEvent;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.mylibrary.util.ObjectUtils;

public class ConpousListAdapter extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {

    private List<CouponsBean> lsct;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Compared against "0", "1" and "2" throughout; any other value leaves the mode-specific
     * texts, colors and click actions unset, and a null value throws on the first equals call.
     */
    private String type;
    PopUpListener listener;

    public ConpousListAdapter(Context mContext, List<CouponsBean> lsct, String type) {
        this.mContext = mContext;
        this.lsct = lsct;
        this.type = type;
        // A context that does not implement PopUpListener fails here with a ClassCastException.
        this.listener = (PopUpListener) mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void onDateChange(List<CouponsBean> lsct) {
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


    /**
     * Shared by every row's tip view; the row is found from the position getView stores in the
     * view's tag, so that tag must be set before the view can be clicked.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_tip) {
            Integer position = Integer.parseInt(view.getTag().toString());
            // Matches the rule at the end of getView, which hides the tip when the coupon has no
            // intro url.
            if (ObjectUtils.isNotEmpty(lsct.get(position).getIntro_url())) {
                new XPopup.Builder(mContext)
                        .b(true)
                        .a(false)
                        .c(false)
                        .d(false)
                        .a(new UseAllTipPopup(mContext, lsct.get(position).getIntro_url()))
                        .show();
            }
        }
    }

    /**
     * Opens BillInfoActivity with the row's coupon id as the "entity_id" extra; it runs only where
     * this adapter is registered as a list's item click listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the clicked position.
        Integer pos = position;
        mContext.startActivity(new Intent(mContext, BillInfoActivity.class).putExtra("entity_id", lsct.get(pos).getId()));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_conpous_list, parent, false);
            holder = new CouponViewHolder();
            holder.tip = (TextView) convertView.findViewById(R.id.tv_tip);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.limit = (TextView) convertView.findViewById(R.id.tv_limit);
            holder.label = (TextView) convertView.findViewById(R.id.tv_label);
            holder.deadline = (TextView) convertView.findViewById(R.id.tv_deadline);
            holder.explain = (TextView) convertView.findViewById(R.id.tv_explain);
            holder.useButton = (TextView) convertView.findViewById(R.id.tv_use);
            holder.moneyBg = (LinearLayout) convertView.findViewById(R.id.ll_bg_money);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        final CouponsBean couponsBean = lsct.get(position);

        // Lets the shared onClick map the tapped tip back to its row.
        holder.tip.setTag(position);
        holder.tip.setOnClickListener(this);
        // An empty or null coupon_type is handled as "0", so the voucher branches below also cover
        // coupons that carry no type.
        String couponstype = couponsBean.getCoupon_type();
        if (TextUtils.isEmpty(couponstype)) {
            couponstype = "0";//代金券
        }
        // A fresh listener per bind captures this position and bean; it reads lsct again at click
        // time, so the list must still hold that position when the button is tapped.
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode "0": an active coupon (status "1") that is not cashback ("0") posts
                // DataSynEvent("0") and closes the screen, which requires the context to be a
                // ConpousListActivity; every other case goes to the host through onClickConpous.
                if (type.equals("0")) {
                    //可用且非返现时 返回购物
                    if ("1".equals(lsct.get(position).getStatus()) && "0".equals(lsct.get(position).getIs_return_cash())) {
                        EventBus.getDefault().post(new DataSynEvent("0"));
                        ((ConpousListActivity) mContext).finish();
                    } else {
                        listener.onClickConpous(position);
                    }
                } else if (type.equals("1")) {
                    if ("1".equals(lsct.get(position).getStatus())) {//立即使用
                        WmbbUtils.openWmbbScheme(mContext, lsct.get(position).getMyIncome_url());
                    } else if ("-1".equals(lsct.get(position).getStatus())) {//马上领取
                        EventBus.getDefault().post(new ConpousListEvent(couponsBean.getMyIncome_url()));
                    }//已失效、已使用 不操作
                } else if (type.equals("2")) {//本地生活券
                    // Only active local-life coupons react, opening a mini program scheme with the
                    // coupon id appended to the path.
                    if ("1".equals(lsct.get(position).getStatus())) {
                        WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/openMiniRentProgram?env=0&path=pages/module/serviceVoucher/useDetail/useDetail?id=" + lsct.get(position).getId());
                    }
                }
            }
        });
        holder.useButton.setTag(position);
        if (type.equals("0")) {//设置返现券及现金券
            // Mode "0" shows the label and hides the explanation; the label's text and colors are
            // set further down with the status styling.
            holder.money.setText(couponsBean.getMoney());
            holder.label.setVisibility(View.VISIBLE);
            holder.title.setText(couponsBean.getTitle());
            holder.explain.setVisibility(View.GONE);
            holder.limit.setText(couponsBean.getCondition_money_str());
            holder.deadline.setText(couponsBean.getSub_title());
        } else if (type.equals("1")) {
            holder.money.setText(couponsBean.getMoney());
            holder.title.setText(couponsBean.getTitle());
            holder.limit.setText(couponsBean.getTitle());
            if ("0".equals(couponstype)) {//代金卷
                // An empty expiry date is shown as unlimited validity instead of a blank.
                if (ObjectUtils.isNotEmpty(couponsBean.getExpired_date())) {
                    holder.deadline.setText("有效期:" + couponsBean.getExpired_date());
                } else {
                    holder.deadline.setText("有效期:无限期");
                }
                holder.label.setVisibility(View.GONE);
                holder.explain.setVisibility(View.VISIBLE);
                holder.explain.setText("*可在寄售收益提现抵扣佣金\n*单次使用，不找零，最高抵扣佣金总额");
            } else {//优惠券
                // Discount coupons show a validity range running from add_time to expired_time.
                holder.deadline.setText("有效期：" + couponsBean.getAdd_time() + " 至 " + couponsBean.getExpired_time());
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText("满减");
                holder.label.setBackgroundResource(R.drawable.shape_red_line_radio3);
                holder.label.setTextColor(mContext.getResources().getColor(R.color.colorApp));
                holder.explain.setVisibility(View.GONE);
            }
        } else if (type.equals("2")) {//本地生活券
            // Mode "2" takes its price, title and explanation from the service fields rather than
            // from money and title.
            holder.money.setText(couponsBean.getSale_price());
            holder.label.setVisibility(View.GONE);
            holder.title.setText(couponsBean.getService_title());
            holder.explain.setVisibility(View.VISIBLE);
            holder.explain.setText(couponsBean.getService_tips());
            if (ObjectUtils.isNotEmpty(couponsBean.getEnd_time())) {
                holder.deadline.setText("有效期:" + couponsBean.getEnd_time());
            } else {
                holder.deadline.setText("有效期:无限期");
            }
            holder.limit.setText(couponsBean.getService_title());
        }

        // Status "1" (use now) and "-1" (claim now) get the active colors; every other status,
        // null included, falls to the gray branch.
        if ("1".equals(couponsBean.getStatus()) || "-1".equals(couponsBean.getStatus())) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.colorBlack33));
            holder.explain.setTextColor(mContext.getResources().getColor(R.color.colorBlack33));
            holder.tip.setTextColor(mContext.getResources().getColor(R.color.colorApp));
            if (type.equals("0")) {//设置返现券及现金券
                holder.useButton.setBackgroundResource(R.drawable.shape_shop_red_line);
                holder.useButton.setTextColor(mContext.getResources().getColor(R.color.colorApp));
                holder.moneyBg.setBackgroundResource(R.drawable.bg_corner_red_noright);
            } else if (type.equals("1")) {
                if (couponstype.equals("0")) {//代金卷
                    holder.useButton.setBackgroundResource(R.drawable.shape_shop_yellow_line);
                    holder.useButton.setTextColor(mContext.getResources().getColor(R.color.bg_FF944C));
                    holder.moneyBg.setBackgroundResource(R.drawable.bg_corner_yellow_noright);
                } else {//优惠券
                    holder.useButton.setBackgroundResource(R.drawable.shape_shop_red_line);
                    holder.useButton.setTextColor(mContext.getResources().getColor(R.color.colorApp));
                    holder.moneyBg.setBackgroundResource(R.drawable.bg_corner_red_noright);
                }
            } else if (type.equals("2")) {//本地生活券
                holder.useButton.setBackgroundResource(R.drawable.shape_shop_blue_line);
                holder.useButton.setTextColor(mContext.getResources().getColor(R.color.bg_53B5FF));
                holder.moneyBg.setBackgroundResource(R.drawable.bg_corner_blue_noright);
            }

            // Runs for every mode, so it can overwrite label text set above even where the label
            // was hidden. Example: a type "2" row with no coupon_type becomes "0", gets "立即使用" and
            // "满减", but its label stays hidden from the earlier branch.
            if (couponstype.equals("0")) {//代金卷
                if ("1".equals(couponsBean.getIs_return_cash())) {
                    holder.useButton.setText("查看");
                    holder.label.setText("返现");
                    holder.label.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
                    holder.label.setBackgroundResource(R.drawable.shape_yellow_line_radio3);
                } else {
                    holder.useButton.setText("立即使用");
                    holder.label.setText("满减");
                    holder.label.setBackgroundResource(R.drawable.shape_red_line_radio3);
                    holder.label.setTextColor(mContext.getResources().getColor(R.color.colorApp));
                }
            } else {
                // Non-voucher coupons take the button text from status alone: "-1" asks to claim,
                // "1" to use.
                if ("-1".equals(couponsBean.getStatus())) {
                    holder.useButton.setText("马上领取");
                } else {
                    holder.useButton.setText("立即使用");
                }
                //优惠券
                holder.label.setText("满减");
                holder.label.setBackgroundResource(R.drawable.shape_red_line_radio3);
                holder.label.setTextColor(mContext.getResources().getColor(R.color.colorApp));
            }
        } else {
            // Inactive rows are grayed and lose their label. Outside mode "0" the button always
            // reads as expired; in mode "0", status "2" reads as used and "3" as expired.
            holder.useButton.setTextColor(mContext.getResources().getColor(R.color.color99));
            holder.useButton.setBackgroundResource(R.drawable.bg_line_gray_round);
            holder.label.setVisibility(View.GONE);
            holder.explain.setTextColor(mContext.getResources().getColor(R.color.color99));
            holder.title.setTextColor(mContext.getResources().getColor(R.color.color99));
            holder.tip.setTextColor(mContext.getResources().getColor(R.color.color99));
            holder.moneyBg.setBackgroundResource(R.drawable.bg_corner_gray_noright);
            if (!type.equals("0")) {
                holder.useButton.setText("已失效");
            } else {
                if ("2".equals(couponsBean.getStatus())) {
                    holder.useButton.setText("已使用");
                } else if ("3".equals(couponsBean.getStatus())) {
                    holder.useButton.setText("已失效");
                }
            }
        }
        // The tip is shown only when there is an intro url, the same condition onClick checks
        // before opening the popup.
        if (ObjectUtils.isNotEmpty(couponsBean.getIntro_url())) {
            holder.tip.setVisibility(View.VISIBLE);
        } else {
            holder.tip.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class CouponViewHolder {
        private TextView title, money, label, deadline, useButton, explain, tip, limit;
        private LinearLayout moneyBg;
    }

    /**
     * Implemented by the hosting context; receives the row position for mode "0" taps that do not
     * return to shopping.
     */
    public interface PopUpListener {
        void onClickConpous(int pisition);
    }

    /**
     * Centered popup built on the pop_conpous_useall_tip layout; onCreate loads the intro image
     * url into iv_image, and both the confirm and cancel buttons just dismiss it.
     */
    class UseAllTipPopup extends CenterPopupView {
        String url;

        public UseAllTipPopup(@NonNull Context context, String url) {
            super(context);
            this.url = url;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ImageView iv_image = (ImageView) findViewById(R.id.iv_image);
            TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
            // Loads with the adapter's context rather than the popup's own.
            GlideLoader.GlideHeadOptions(ConpousListAdapter.this.mContext, url, iv_image);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_conpous_useall_tip;
        }
    }
}
