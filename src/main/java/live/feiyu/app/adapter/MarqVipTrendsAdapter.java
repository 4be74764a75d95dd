/*
 * Binds VIP profit entries to item_prefit_trends rows created for an XMarqueeView parent. Each row
 * shows the nickname, description, sale price, time, a rebate line, an avatar and a cover image.
 * It only displays data and sets no click handlers.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.b_2;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MemberVipBean;
import live.feiyu.app.utils.GlideLoader;

public class MarqVipTrendsAdapter extends b_2<MemberVipBean.MemberVipProfit>{

    private Context mContext;

    public MarqVipTrendsAdapter(List<MemberVipBean.MemberVipProfit> datas, Context context) {
        super(datas);
        this.mContext=context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prefit_trends,null);
    }

    @Override
    public void onBindView(View parent, View view, final int position) {

        ImageView iv_avatar=((ImageView)view.findViewById(R.id.iv_avatar));
        ImageView iv_pro=((ImageView)view.findViewById(R.id.iv_pro));
        TextView name=((TextView)view.findViewById(R.id.tv_name));
        TextView tv_note=((TextView)view.findViewById(R.id.tv_note));
        TextView tv_time=((TextView)view.findViewById(R.id.tv_time));
        TextView tv_sale_price=((TextView)view.findViewById(R.id.tv_sale_price));
        TextView tv_tip=((TextView)view.findViewById(R.id.tv_tip));

        name.setText(mDatas.get(position).getNick_name());//昵称
        tv_note.setText(mDatas.get(position).getLive_des());//  内容
        // The price gets a ¥ prefix; for example, sale price "199" shows "¥199".
        tv_sale_price.setText("¥"+mDatas.get(position).getSale_price());
        tv_time.setText(mDatas.get(position).getAdd_time());
        // The percentage and the rebate cash are joined with two spaces and ¥; for example, "8"
        // and "12.5" give "8  ¥12.5".
        tv_tip.setText(mDatas.get(position).getVip_pct()+"  ¥"+mDatas.get(position).getVip_return_cash());
        // The avatar and the cover both load through GlideOptions, not the rounded loader used in
        // MarqueeViewAdapter.
        GlideLoader.GlideOptions(mContext,mDatas.get(position).getAvater(),iv_avatar);
        GlideLoader.GlideOptions(mContext,mDatas.get(position).getCover_image(),iv_pro);
    }
}
