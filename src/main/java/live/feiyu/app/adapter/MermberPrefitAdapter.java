/*
 * Binds VIP rights to RecyclerView rows through CommonRecycleViewAdapter. Each row shows the
 * right's rounded image, name and description, and tapping the ll_all area opens the right's
 * card_url with WmbbUtils.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MemberVipBean;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;

public class MermberPrefitAdapter extends CommonRecycleViewAdapter<MemberVipBean.VipRights> {

    public MermberPrefitAdapter(Context context, int itemLayoutId, List<MemberVipBean.VipRights> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, final MemberVipBean.VipRights rights) {
        // The lookup result is cast, so iv_prefit must be an ImageView in the item layout passed
        // to the constructor.
        GlideLoader.displayRound(mContext, rights.getImage(), (ImageView) helper.a(R.id.iv_prefit));
        helper.a(R.id.tv_prefit,rights.getName());
        helper.a(R.id.tv_prefit_sub,rights.getDescribe());
        // rights is final so the listener opens the link of the entry bound to this row.
        helper.a(R.id.ll_all, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmbbUtils.openWmbbScheme(mContext,rights.getCard_url());
            }
        });
    }
}
