/*
 * Binds the before-maintenance photo list, with the same flow as the after-maintenance adapter.
 * Each row sets its aspect ratio from the item's width and height and loads the thumbnail. A tap
 * records the same zoom event and opens the image viewer over the original-size URLs of all rows.
 * The URL list is one field shared by every row's listener, and each click empties and refills it
 * before the viewer call.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.View;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MaintainingDataBean;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;
import live.feiyu.app.view.RatioImageView;

/**
 * 更新前使用图片适配器
 */
public class MaintainBeforeImagsAdapter extends CommonRecycleViewAdapter<MaintainingDataBean.MaintenanceRecord.MaintainBeforeImages> {
    /**
     * Full-size URLs rebuilt from the data set at click time. The viewer receives this list and opens it at the
     * adapter position read at click time.
     */
    private List<Object> urls = new ArrayList<>();
    public MaintainBeforeImagsAdapter(Context context, int layoutId, List<MaintainingDataBean.MaintenanceRecord.MaintainBeforeImages> datas) {
        super(context, layoutId, datas);
    }


    @Override
    public void convert(final ViewHolderHelper viewHolder, MaintainingDataBean.MaintenanceRecord.MaintainBeforeImages item) {
        //原图
        String urlStr = item.getFull_path_ori();
        final RatioImageView imageView = viewHolder.a(R.id.img);
        if(item.getWidth() != null && item.getHeight() != null){
            // Multiplying by 1.0f makes the division floating point; "1080" over "1920" gives
            // 0.5625 rather than 0. Both strings must parse as integers or parseInt throws.
            float ratio = 1.0f * Integer.parseInt(item.getWidth()) / Integer.parseInt(item.getHeight());
            imageView.setRatio(ratio);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "click_imageZoom_productDetails_contentPictures");
                // Clearing first keeps the list at exactly one entry per row; without it, repeated
                // taps would append duplicates and shift the indices the viewer uses.
                urls.clear();
                for (MaintainingDataBean.MaintenanceRecord.MaintainBeforeImages image : mDatas) {
                    urls.add(image.getFull_path_ori());
                }
                ImageScanUtil.getInstance().LookPicList(mContext,imageView,viewHolder.getAdapterPosition(),urls);
            }
        });
        //缩略图
        GlideLoader.AdGlide(mContext,item.getFull_path(), imageView);
    }
}
