/*
 * Binds consignment order entries to item_three_slip rows, showing nickname, city, note text and a
 * rounded avatar. Items are read by position from the list handed to the base class, and no click
 * handling is set.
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
import live.feiyu.app.bean.ConsignForSaleRes;
import live.feiyu.app.utils.GlideLoader;

public class MarqueeViewAdapter extends b_2<ConsignForSaleRes.DataBean.MpOrderList>{

    private Context mContext;

    public MarqueeViewAdapter(List<ConsignForSaleRes.DataBean.MpOrderList> datas, Context context) {
        super(datas);
        this.mContext=context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three_slip,null);
    }

    @Override
    public void onBindView(View parent, View view, final int position) {

        ImageView iv_avatar=((ImageView)view.findViewById(R.id.iv_avatar));
        TextView name=((TextView)view.findViewById(R.id.tv_name));
        TextView tv_location=((TextView)view.findViewById(R.id.tv_location));
        TextView tv_note=((TextView)view.findViewById(R.id.tv_note));

        name.setText(mDatas.get(position).getNick_name());//昵称
        tv_location.setText(mDatas.get(position).getCity_name());//定位
        tv_note.setText(mDatas.get(position).getNote());//  内容
        // The avatar goes through loadRoundImage, unlike the plain GlideOptions loads in the other
        // Marq adapters.
        GlideLoader.loadRoundImage(mContext,mDatas.get(position).getAvatar_img(),iv_avatar);
    }
}
