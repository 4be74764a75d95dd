/*
 * Renders coupon rows in one of three layouts picked by the type string: "0" shows money, a
 * condition line and a badge; "1" adds an expiry date and a fixed explanation; "2" shows a service
 * price, title and tips. Status "1" rows get type-specific colours and an active button, and all
 * other statuses are greyed out. The adapter handles taps on the use button and the info tip,
 * finding the row from the position stored in the view's tag. Use returns the coupon to
 * ConpousActivity; tip opens an image popup.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.ConpousActivity;
import live.feiyu.app.bean.CouponsBean;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.mylibrary.util.ObjectUtils;

public class ConpousAdapter extends android.widget.BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context mContext;
    private List<CouponsBean> lsct;
    private LayoutInflater inflater;
    /**
     * Compared against "0", "1" and "2" with equals on this field, so it must be non-null. Any
     * other value leaves the content fields as a recycled row left them.
     */
    private String type;
    public ConpousAdapter(Context context, List<CouponsBean> lstt, String type) {
        this.mContext = context;
        this.lsct = lstt;
        this.inflater = LayoutInflater.from(context);
        this.type=type;
    }

    public void onDateChange(List<CouponsBean> lstt) {
        this.lsct = lstt;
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
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_conpous, parent, false);
            holder = new CouponViewHolder();
            holder.tip = convertView.findViewById(R.id.tv_tip);
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.money = convertView.findViewById(R.id.tv_money);
            holder.limit = convertView.findViewById(R.id.tv_limit);
            holder.label = convertView.findViewById(R.id.tv_label);
            holder.deadline = convertView.findViewById(R.id.tv_deadline);
            holder.explain = convertView.findViewById(R.id.tv_explain);
            holder.use = convertView.findViewById(R.id.tv_use);
            holder.llBgMoney = convertView.findViewById(R.id.ll_bg_money);

            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        CouponsBean bean = lsct.get(position);

        // The listener and position tag are set again on every bind so that a recycled row's
        // buttons point at the current index. onClick reads the tag back through toString and
        // parseInt.
        holder.tip.setOnClickListener(this);
        holder.tip.setTag(position);

        holder.use.setOnClickListener(this);
        holder.use.setTag(position);
        // In type "0" the badge is made visible here. The status branch later sets its text, or
        // hides it again for inactive coupons.
        if (type.equals("0")) {
            holder.money.setText(bean.getMoney());
            holder.label.setVisibility(View.VISIBLE);
            holder.title.setText(bean.getTitle());
            holder.explain.setVisibility(View.GONE);
            holder.limit.setText(bean.getCondition_money_str());
            holder.deadline.setText(bean.getSub_title());
        } else if (type.equals("1")) {
            holder.money.setText(bean.getMoney());
            holder.label.setVisibility(View.GONE);
            holder.title.setText(bean.getTitle());
            holder.explain.setVisibility(View.VISIBLE);
            // In type "1" the limit line repeats the title rather than a condition amount.
            holder.limit.setText(bean.getTitle());
            // A missing or empty expiry date shows the validity prefix followed by the "unlimited"
            // text instead.
            if (ObjectUtils.isNotEmpty(bean.getExpired_date())){
                holder.deadline.setText("有效期:" + bean.getExpired_date());
            }else {
                holder.deadline.setText("有效期:"+"无限期");
            }
            holder.explain.setText(
                "*可在寄售收益提现抵扣佣金\n" +
                 "*单次使用，不找零，最高抵扣佣金总额");
        }else if (type.equals("2")) {
            // Type "2" reads the service fields (sale price, service title, service tips, end
            // time) instead of the coupon money and title.
            holder.money.setText(bean.getSale_price());
            holder.label.setVisibility(View.GONE);
            holder.title.setText(bean.getService_title());
            holder.explain.setVisibility(View.VISIBLE);
            holder.explain.setText(bean.getService_tips());
            if (ObjectUtils.isNotEmpty(bean.getEnd_time())){
                holder.deadline.setText("有效期:" + bean.getEnd_time());
            }else {
                holder.deadline.setText("有效期:"+"无限期");
            }
            holder.limit.setText(bean.getService_title());
        }
        // Comparing with "1".equals means a null status takes the greyed-out branch rather than
        // throwing.
        if ("1".equals(bean.getStatus())) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.colorBlack33));
            holder.explain.setTextColor(mContext.getResources().getColor(R.color.colorBlack33));
            holder.tip.setTextColor(mContext.getResources().getColor(R.color.colorApp));
            if (type.equals("0")) {
                holder.use.setBackgroundResource(R.drawable.shape_shop_red_line);
                holder.use.setTextColor(mContext.getResources().getColor(R.color.colorApp));
                holder.llBgMoney.setBackgroundResource(R.drawable.bg_corner_red_noright);
            } else if (type.equals("1")){
                holder.use.setBackgroundResource(R.drawable.shape_shop_yellow_line);
                holder.use.setTextColor(mContext.getResources().getColor(R.color.bg_FF944C));
                holder.llBgMoney.setBackgroundResource(R.drawable.bg_corner_yellow_noright);
            } else if(type.equals("2")){
                holder.use.setBackgroundResource(R.drawable.shape_shop_blue_line);
                holder.use.setTextColor(mContext.getResources().getColor(R.color.bg_53B5FF));
                holder.llBgMoney.setBackgroundResource(R.drawable.bg_corner_blue_noright);
            }
            //判断是否返现
            if ("1".equals(bean.getIs_return_cash())){
                //是返现
                holder.use.setText("查看");
                // The badge and use-button text are only set on this active path; inactive rows
                // keep whatever badge text they had but hide the badge.
                holder.label.setText("返现");
                holder.label.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
                holder.label.setBackgroundResource(R.drawable.shape_yellow_line_radio3);
            }else {
                holder.use.setText("立即使用");
                holder.label.setText("满减");
                holder.label.setBackgroundResource(R.drawable.shape_red_line_radio3);
                holder.label.setTextColor(mContext.getResources().getColor(R.color.colorApp));
            }
        } else {
            // Every coloured element is switched to grey and the badge is hidden, so a recycled
            // active row loses its type colours.
            holder.use.setTextColor(mContext.getResources().getColor(R.color.color99));
            holder.use.setBackgroundResource(R.drawable.bg_line_gray_round);
            holder.label.setVisibility(View.GONE);
            holder.explain.setTextColor(mContext.getResources().getColor(R.color.color99));
            holder.title.setTextColor(mContext.getResources().getColor(R.color.color99));
            holder.tip.setTextColor(mContext.getResources().getColor(R.color.color99));
            holder.llBgMoney.setBackgroundResource(R.drawable.bg_corner_gray_noright);
            // Types "1" and "2" label any inactive coupon as expired. Type "0" labels status "2"
            // as used and "3" as expired, and any other status leaves the button text unchanged.
            if (!type.equals("0")) {
                holder.use.setText("已失效");
            } else {
                if ("2".equals(bean.getStatus())) {
                    holder.use.setText("已使用");
                } else if ("3".equals(bean.getStatus())) {
                    holder.use.setText("已失效");
                }
            }
        }
        // The tip is shown only when there is an intro URL, the same test onClick repeats before
        // opening the popup.
        if (ObjectUtils.isNotEmpty(bean.getIntro_url())) {
            holder.tip.setVisibility(View.VISIBLE);
        } else {
            holder.tip.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_use:
                // The tag holds the row position set in getView.
                Integer position = Integer.parseInt(v.getTag().toString());
                // Taps on coupons whose status is not "1" are ignored, so greyed rows cannot be
                // returned.
                if (!"1".equals(lsct.get(position).getStatus())) {
                    break;
                }
                // The result carries "cid" and "money" under result code 88, then the activity
                // finishes. The cast requires the adapter's context to be a ConpousActivity; any
                // other context throws ClassCastException.
                Intent intent = new Intent();
                intent.putExtra("cid", lsct.get(position).getId());
                intent.putExtra("money", lsct.get(position).getMoney());
                //设置返回数据
                ((ConpousActivity)mContext).setResult(88, intent);
                ((ConpousActivity)mContext).finish();
                break;
            case R.id.tv_tip:
                Integer pos = Integer.parseInt(v.getTag().toString());
                if (ObjectUtils.isNotEmpty(lsct.get(pos).getIntro_url())) {
                    // The check is repeated here because the row's URL may have changed since the
                    // tip was shown. The popup receives this coupon's intro URL to display.
                    new XPopup.Builder(mContext).b(true).a(false).c(false).d(false).a(new UseAllTipPopup(mContext, lsct.get(pos).getIntro_url())).show();
                }
                break;
        }
    }

    private class CouponViewHolder {
        private TextView tip, title, money, limit, label, deadline, explain, use;
        private LinearLayout llBgMoney;
    }

    //自定义弹窗
    class UseAllTipPopup extends CenterPopupView {

        /**
         * Image address loaded into the popup once its layout is created.
         */
        String url;

        public UseAllTipPopup(@NonNull Context context, String url) {
            super(context);
            this.url = url;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_conpous_useall_tip;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Both the confirm and the cancel views only dismiss the popup; no result is passed
            // back.
            ImageView ivImage = findViewById(R.id.iv_image);
            TextView tvCancel = findViewById(R.id.tv_confirm);
            TextView tvCancel1 = findViewById(R.id.tv_cancel);
            // Loads through the adapter's own context rather than the popup's.
            GlideLoader.GlideHeadOptions(ConpousAdapter.this.mContext, url, ivImage);

            tvCancel1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

}
