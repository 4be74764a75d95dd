/*
 * Binds one note row: the note's name and its text, with the text colored by the note's is_red
 * flag.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MemberVipBean;

public class RightsChildAdapter extends CommonRecycleViewAdapter<MemberVipBean.Notes> {

    public RightsChildAdapter(Context context, int layoutIdRes, List<MemberVipBean.Notes> btApkInfos) {
        super(context, layoutIdRes, btApkInfos);
    }
    /**
     * Colors are read through Resources.getColor, which is available on every API level.
     */
    @Override
    public void convert(ViewHolderHelper helper, MemberVipBean.Notes item) {
        helper.a(R.id.tv_title,item.getName());
        helper.a(R.id.tv_price,item.getText());
        // Only a value whose string form is exactly "0" gives black text; any other value gives
        // colorApp, so 1, for example, shows in colorApp.
        if("0".equals(String.valueOf(item.getIs_red()))){
            helper.d(R.id.tv_price,mContext.getResources().getColor(R.color.black));
        }else{
            helper.d(R.id.tv_price,mContext.getResources().getColor(R.color.colorApp));
        }
    }
}
