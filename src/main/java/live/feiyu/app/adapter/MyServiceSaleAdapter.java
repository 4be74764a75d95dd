/*
 * Binds each service entry to a row by passing its image to GlideLoader.GlideHeadOptions and its
 * title to the helper, then attaches a click listener that routes by title. The settings title
 * opens SyetemSetActivity, a title containing the welfare word opens CustomWelfareNewActivity, and
 * any other entry hands its app_url to WmbbUtils.openWmbbScheme.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.a.a_2;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.CustomWelfareNewActivity;
import live.feiyu.app.activity.SyetemSetActivity;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;

public class MyServiceSaleAdapter extends a_2<MineNewRes.DataBean.ServiceSaleBean> {


    public MyServiceSaleAdapter(Context context, int layoutId, List<MineNewRes.DataBean.ServiceSaleBean> datas) {
        super(context, layoutId, datas);

    }


    @Override
    public void convert(final ViewHolderHelper helper, final MineNewRes.DataBean.ServiceSaleBean item) {

        GlideLoader.GlideHeadOptions(mContext, item.getImage(), (ImageView) helper.a(R.id.img));
        helper.a(R.id.title, item.getTitle());
        // The title is read when the row is tapped, not when it is bound. A null title throws here
        // because equals is called on it.
        helper.a().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exact-match test runs before the contains test, so a title equal to the
                // first string never reaches the second check.
                if (item.getTitle().equals("设置")) {
                    mContext.startActivity(new Intent(mContext, SyetemSetActivity.class));
                } else if (item.getTitle().contains("福利社")) {
                    mContext.startActivity(new Intent(mContext, CustomWelfareNewActivity.class));
                } else {
                    WmbbUtils.openWmbbScheme(mContext,item.getApp_url());
                }
            }
        });


    }

}
