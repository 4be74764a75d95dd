/*
 * Fills a small product strip for a home item. When helper.c() is below 3, the cell shows the
 * product's thumbnail. Otherwise it hides the image and shows a more panel that opens
 * LivingScheduleActivity. In both cases the shown view's height is set to its own measured width,
 * with the width matching the parent.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.a.a_2;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.LivingScheduleActivity;
import live.feiyu.app.bean.HomeItemData;
import live.feiyu.app.utils.GlideLoader;

public class ShowProductAdapter extends a_2<HomeItemData.ShowProductsBean> {
    public ShowProductAdapter(Context context, int layoutId, List<HomeItemData.ShowProductsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, HomeItemData.ShowProductsBean bean) {
        LinearLayout more_show = helper.a(R.id.more);
        ImageView img = helper.a(R.id.img);


        if (helper.c() < 3) {
            img.setVisibility(View.VISIBLE);
            more_show.setVisibility(View.GONE);
            // The height comes from the width measured at bind time; before the first measure pass
            // that width is 0.
            img.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, img.getMeasuredWidth()));
            GlideLoader.AdGlide(mContext, bean.getCover_image_thumb(), img);
        } else {
            // Visibility is set both ways because cells are reused, so a cell that held an image
            // can become the more panel and back again.
            img.setVisibility(View.GONE);
            more_show.setVisibility(View.VISIBLE);
            more_show.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,more_show.getMeasuredWidth()));
            // Only this branch sets a click listener; the image branch hides more_show but leaves
            // any listener already on it in place.
            more_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, LivingScheduleActivity.class));
                }
            });
        }
    }


}
