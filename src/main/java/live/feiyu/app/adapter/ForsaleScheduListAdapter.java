/*
 * Lists live sale sessions. Each row shows an avatar, the master, time, price and live code, an
 * animated marker when getTaobao_app_url() is non-empty, and a tips icon when
 * getIs_add_sale_price() is 1. Tapping the tips icon opens a popup that carries that row's
 * price-change description. getView sets both the shown and the hidden state of each optional
 * element, so recycled rows keep nothing from earlier rows. onDateChange swaps the list that every
 * method reads.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ForsaleScheduListBean;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.mylibrary.util.ObjectUtils;

public class ForsaleScheduListAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private List<ForsaleScheduListBean.Data> items;
    private LayoutInflater inflater;
    private PayBillNewItemAdapter adapter;
    public ForsaleScheduListAdapter(Context context, List<ForsaleScheduListBean.Data> items) {
        this.mContext = context;
        this.items = items;
        inflater = LayoutInflater.from(this.mContext);
    }

    public void onDateChange(List<ForsaleScheduListBean.Data> gridChoose){
        this.items = gridChoose;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private TextView tvTime,tvMaster,tvPrice,tvNum;
        private ImageView ivPic;
        private ImageView ivAnim;
        private ImageView ivTips;
    }

    /**
     * Holds only the drawable of the most recently bound animated row; each bind with a link
     * overwrites it.
     */
    AnimationDrawable animationDrawable;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_forsale_schedu, parent, false);
            holder = new ViewHolder();
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvMaster = convertView.findViewById(R.id.tv_master);
            holder.tvPrice = convertView.findViewById(R.id.tv_price);
            holder.tvNum = convertView.findViewById(R.id.tv_num);
            holder.ivPic = convertView.findViewById(R.id.iv_pic);
            holder.ivAnim = convertView.findViewById(R.id.ig_view);
            holder.ivTips = convertView.findViewById(R.id.iv_tips);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ForsaleScheduListBean.Data data = items.get(position);
        // The avatar loads only when non-empty. Otherwise the recycled ImageView is cleared.
        if(ObjectUtils.isNotEmpty(data.getFull_avatar_url())){
            GlideLoader.GlideOptions(mContext,data.getFull_avatar_url(),holder.ivPic);
        }else{
            holder.ivPic.setImageDrawable(null);
        }

        if(ObjectUtils.isNotEmpty(data.getTaobao_app_url())){//是否可以跳转淘宝
            holder.ivAnim.setVisibility(View.VISIBLE);
            // The resource is set before getDrawable so that the cast gets the frames from
            // R.drawable.animation. That resource must be an animation list, or ClassCastException
            // is thrown. start() runs on each bind, including when a recycled row is bound again.
            holder.ivAnim.setImageResource(R.drawable.animation);
            animationDrawable = (AnimationDrawable) holder.ivAnim.getDrawable();
            animationDrawable.start();
        }else{
            holder.ivAnim.setVisibility(View.GONE);
        }

        // Only the value 1 shows the icon; 0 or any other value hides it.
        if(data.getIs_add_sale_price() == 1){//是否显示加价
            holder.ivTips.setVisibility(View.VISIBLE);
        }else{
            holder.ivTips.setVisibility(View.GONE);
        }

        // A new listener is made on every bind and captures this row's final data, so the popup
        // text is the description of the row the icon now belongs to. The listener is set even
        // when the icon is GONE, but in that state the icon cannot be tapped.
        holder.ivTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(mContext)
                        .a("临时调价说明", data.getAdd_sale_price_desc(), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }

                }).b("知道了").a(R.layout.pop_add_wx).show();
            }
        });
        // Each text is a fixed label followed by the raw value. For example, the live time appears
        // after "直播时间：".
        holder.tvMaster.setText("主播："+data.getMaster());
        holder.tvTime.setText("直播时间："+data.getLive_time());
        holder.tvPrice.setText("当场售价："+data.getSale_price());
        holder.tvNum.setText("直播编码："+data.getLive_code());
        return convertView;
    }
}
