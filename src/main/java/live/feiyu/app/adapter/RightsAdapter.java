/*
 * Binds membership rights rows, each with an icon, a title, either a contact description or an
 * action button, and an optional nested list of notes. The isVip string given at construction
 * fixes the button style for every row. The notes are shown through a RightsChildAdapter that is
 * created again on each bind.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MemberVipBean;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;

public class RightsAdapter extends CommonRecycleViewAdapter<MemberVipBean.VipRightsList> {

    private String isVip;

    /**
     * isVip is only ever compared with "0"; null or any other value takes the non-"0" style.
     */
    public RightsAdapter(Context context, int layoutIdRes, List<MemberVipBean.VipRightsList> btApkInfos,String isVip) {
        super(context, layoutIdRes, btApkInfos);
        this.isVip=isVip;
    }
    /**
     * Drawables and colors are read through Resources, which is available on every API level.
     */
    @Override
    public void convert(ViewHolderHelper helper, final MemberVipBean.VipRightsList item) {
        GlideLoader.displayRit(mContext,item.getIcon(),(ImageView) helper.a(R.id.imageView));
        helper.a(R.id.tv_title,item.getTitle());
        TextView tv_get=(TextView)helper.a(R.id.tv_get);
        // Three cases are chosen by priority. A non-empty contact_desc takes the description
        // branch and skips the button entirely. Otherwise an is_show_button of 1 takes the button
        // branch, and any other value takes the final branch.
        if(!TextUtils.isEmpty(item.getContact_desc())){
            helper.a(R.id.tv_desc,true);
            helper.a(R.id.tv_get,false);
            helper.a(R.id.tv_desc,item.getContact_desc());
        }else{
            helper.a(R.id.tv_desc,false);
            if(item.getIs_show_button()==1){
                helper.a(R.id.tv_get,true);

                // "0".equals tolerates null: isVip "0" gives shape_get_bg with white text, while
                // anything else, null included, gives shape_get_bg2 with black text.
                if("0".equals(isVip)){
                    tv_get.setBackground(mContext.getResources().getDrawable(R.drawable.shape_get_bg));
                    tv_get.setTextColor(mContext.getResources().getColor(R.color.white));
                }else{
                    tv_get.setBackground(mContext.getResources().getDrawable(R.drawable.shape_get_bg2));
                    tv_get.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                helper.a(R.id.tv_get, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click hands the item's button_path to WmbbUtils.openWmbbScheme.
                        WmbbUtils.openWmbbScheme(mContext,item.getButton_path());

                    }
                });

            }else{
                helper.a(R.id.tv_get,false);
            }
        }

        List<MemberVipBean.Notes> notes=item.getNotes();
        // A new layout manager and child adapter are built on every bind that has notes. Otherwise
        // the adapter is set to null, so a recycled row does not keep showing the previous item's
        // notes.
        if(notes!=null&&notes.size()>0){
            RecyclerView recyclerView=(RecyclerView)helper.a(R.id.recyclerView);
            LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            RightsChildAdapter childAdapter=new RightsChildAdapter(mContext,R.layout.item_rights_child_layout,notes);
            recyclerView.setAdapter(childAdapter);
        }else{
            ((RecyclerView)helper.a(R.id.recyclerView)).setAdapter(null);
        }
    }

}
