/*
 * Lists VIP card options and marks one as selected. convert gives the row whose position equals
 * index the bg_yellow_vip background and every other row bg_line_gray_10. It then passes each
 * card's name, price and description to the row.
 */
package live.feiyu.app.adapter;

import android.content.Context;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MemberVipPayBean;

public class MermberVipPayAdapter extends CommonRecycleViewAdapter<MemberVipPayBean.VipCards> {

    /**
     * Selected position, 0 by default, so the first card is highlighted until setPosition is
     * called.
     */
    int index = 0;

    public MermberVipPayAdapter(Context context, int itemLayoutId, List<MemberVipPayBean.VipCards> datas) {
        super(context, itemLayoutId, datas);
    }

    /**
     * Only stores the index. Rows show the new highlight when convert runs again, for example
     * after the caller signals a data change.
     */
    public void setPosition(int index) {
        this.index = index;
    }

    @Override
    public void convert(ViewHolderHelper helper, MemberVipPayBean.VipCards cards) {
        if(index == getPosition(helper)){
            helper.c(R.id.ll_all,R.drawable.bg_yellow_vip);
        }else{
            helper.c(R.id.ll_all,R.drawable.bg_line_gray_10);
        }
        helper.a(R.id.tv_title,cards.getName());
        helper.a(R.id.tv_money,cards.getPrice());
        helper.a(R.id.tv_des,cards.getDescribe());
    }
}
