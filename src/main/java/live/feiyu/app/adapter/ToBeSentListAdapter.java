/*
 * Renders a list of ForsaleListBean.Data rows into item_tobesent_layout views and routes taps on
 * them. getView fills a recycled holder and stamps each clickable child with its row position. The
 * shared onClick reads that tag back to pick the row, then opens a schedule list, an image viewer,
 * a copy action or an info popup. The checkbox writes its state into the row object itself and
 * posts an EventBus event, so selection lives in the list entries rather than in the adapter.
 * onDateChange swaps the whole list and redraws.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

import de.greenrobot.event.EventBus;
import live.feiyu.app.R;
import live.feiyu.app.activity.BillInfoActivity;
import live.feiyu.app.activity.ForsaleSchecuListActivity;
import live.feiyu.app.bean.ForsaleListBean;
import live.feiyu.app.event.ToBeSentSelectEvent;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;
import live.feiyu.app.utils.OpenUtils;
import live.feiyu.mylibrary.util.ObjectUtils;

public class ToBeSentListAdapter extends BaseAdapter implements OnClickListener,
        OnItemClickListener {
    /**
     * The list reference is stored as given, so every index lookup in the click handlers reads
     * whatever list is current at tap time.
     */
    private List<ForsaleListBean.Data> lsct;
    private LayoutInflater inflater;
    private Context mContext;

    public ToBeSentListAdapter(Context context, List<ForsaleListBean.Data> lsct) {
        this.mContext = context;
        this.lsct = lsct;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so the ListView asks getCount
     * and getView again against the new data.
     */
    public void onDateChange(List<ForsaleListBean.Data> lsct){
        this.lsct = lsct;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return lsct.size();
    }

    @Override
    public Object getItem(int arg0) {
        return lsct.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The ID is just the position, so IDs are not stable when the list is swapped or
        // reordered.
        return arg0;
    }

    /**
     * Cached as the row view's tag, so findViewById runs only when a row is first inflated, not on
     * every recycle.
     */
    private class ToBeSentViewHolder {
        private TextView description,tip,title,status,time,money,copy;
        private ImageView logo,tipIcon;
        private CheckBox checkBox;
    }

    @Override
    public void onClick(View v) {
        // Each branch parses the row index back out of the tag set in getView: Integer 3 becomes
        // "3", then 3 again, then indexes lsct.
        switch (v.getId()){
            case R.id.tv_tip:
                Integer integer = Integer.parseInt(v.getTag().toString());
                // The row's product id is passed to the schedule list screen under the "live_id"
                // extra.
                mContext.startActivity(new Intent(mContext, ForsaleSchecuListActivity.class).putExtra("live_id",lsct.get(integer).getProduct_id()));
                break;

            case R.id.iv_logo:
                //查看图片
                Integer position = Integer.parseInt(v.getTag(R.id.iv_logo).toString());
                // The logo stores its position under the key R.id.iv_logo rather than the plain
                // tag, so this read must use the same key as the setTag call in getView.
                ImageScanUtil.getInstance().LookPic(mContext, (ImageView) v,lsct.get(position).getImage());
                break;

            case R.id.tv_copy:
                Integer code = Integer.parseInt(v.getTag().toString());
                // Hands the row's code to OpenUtils.isCopy.
                OpenUtils.isCopy(mContext, lsct.get(code).getCode());
                break;

            case R.id.iv_tips:
                Integer index = Integer.parseInt(v.getTag().toString());
                // Shows a confirm popup with the row's add_sale_price_desc text; the confirm
                // callback is empty, so the popup only informs.
                new XPopup.Builder(mContext)
                        .asConfirm("临时调价说明",
                                lsct.get(index).getAdd_sale_price_desc(), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                })
                        .b("知道了")
                        .a(R.layout.pop_add_wx)
                        .show();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row index comes from the AdapterView's own tag, not from the position argument, so
        // whoever registers this listener must have set a row index as the parent's tag; the row
        // id is then passed as "entity_id".
        Integer integer = Integer.parseInt(parent.getTag().toString());
        mContext.startActivity(new Intent(mContext, BillInfoActivity.class).putExtra("entity_id",lsct.get(integer).getId()));
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ToBeSentViewHolder holder = null;
        // A fresh layout is inflated only when the ListView offers no recycled view; otherwise the
        // cached holder is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.item_tobesent_layout, parent, false);
            holder = new ToBeSentViewHolder();
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.description = (TextView) view.findViewById(R.id.tv_des);
            holder.tip = (TextView) view.findViewById(R.id.tv_tip);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.logo = (ImageView) view.findViewById(R.id.iv_logo);
            holder.checkBox = (CheckBox) view.findViewById(R.id.tv_num);
            holder.money = (TextView) view.findViewById(R.id.tv_money);
            holder.status = (TextView) view.findViewById(R.id.tv_status);
            holder.copy = (TextView) view.findViewById(R.id.tv_copy);
            holder.tipIcon = (ImageView) view.findViewById(R.id.iv_tips);
            view.setTag(holder);

        } else {
            holder = (ToBeSentViewHolder) view.getTag();
        }

        ForsaleListBean.Data data = lsct.get(position);
        data.getBtn_show();
        //1代表临时调价
        if(data.getIs_add_sale_price()==1){
            holder.tipIcon.setVisibility(View.VISIBLE);
        }
        else {
            // Both branches set visibility because a recycled row could otherwise keep the icon
            // from the item it showed before.
            holder.tipIcon.setVisibility(View.GONE);
        }

        // The check state is restored from the data object on every bind, since the recycled
        // CheckBox may hold another row's state.
        holder.checkBox.setChecked(data.isChecked());


        // With a non-empty code, the copy link is labelled and the checkbox shows the product
        // code. Otherwise the copy text is cleared and the order number is shown instead.
        if(ObjectUtils.isNotEmpty(data.getCode())){
            holder.copy.setText("复制");
            holder.checkBox.setText("商品编码："+data.getCode());
        }
        else {
            holder.copy.setText("");
            holder.checkBox.setText("订单编号："+data.getMp_order_no());
        }
        holder.time.setText((data.getTime()));
        holder.description.setText(data.getStatus_tip());
        // The price is blanked when empty, so a recycled row never shows a previous item's amount.
        if(ObjectUtils.isNotEmpty(data.getSale_price())){
            holder.money.setText(data.getSale_price());
        }
        else {
            holder.money.setText("");
        }
        holder.title.setText(data.getTitle());
        // The schedule count label shows only for a non-empty value other than "0": "2" shows the
        // label with 2, while "0", null or empty leave it blank.
        if(ObjectUtils.isNotEmpty(data.getSchedule_count())){
            if (!"0".equals(data.getSchedule_count())) {
                holder.tip.setText("排期次数:" + data.getSchedule_count());
            }
            else {
                holder.tip.setText("");
            }
        }
        else {
            holder.tip.setText("");
        }


        // A final copy is needed so the anonymous listener below can read the holder.
        final ToBeSentViewHolder finalHolder = holder;
        // A new listener is set on each bind, capturing this position. The event carries no data,
        // so subscribers must read the checked flags back from the list.
        holder.checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lsct.get(position).setChecked(finalHolder.checkBox.isChecked());
                EventBus.getDefault().post(new ToBeSentSelectEvent());

            }
        });
        holder.tip.setOnClickListener(this);
        holder.copy.setOnClickListener(this);
        holder.tipIcon.setOnClickListener(this);
        holder.logo.setOnClickListener(this);
        // Tags are refreshed on every bind so that recycled child views point at the row they now
        // display, not the one they were created for.
        holder.logo.setTag(R.id.iv_logo, position);
        holder.tipIcon.setTag(position);
        holder.copy.setTag(position);
        holder.tip.setTag(position);
        holder.status.setText(data.getStatus_str());
        // The product image is loaded into the logo through GlideLoader.
        GlideLoader.GlideOptions(mContext, data.getImage(), holder.logo);
        return view;
    }
}
