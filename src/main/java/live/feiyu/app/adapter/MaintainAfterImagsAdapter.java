/*
 * Binds a RecyclerView list of after-maintenance photos into RatioImageView rows. Each row is
 * sized from the item's width and height and shows the thumbnail URL. A tap logs an analytics
 * event and opens a full-size viewer over every row's original image. The tap handler reads mDatas
 * and the holder's adapter position when it fires, so the viewer sees the current data set rather
 * than the one from bind time.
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
 * 更新后使用图片适配器
 */
public class MaintainAfterImagsAdapter extends CommonRecycleViewAdapter<MaintainingDataBean.MaintenanceRecord.MaintainAfterImages> {
    /**
     * Full-size image URLs of all rows are collected here on click. The whole list goes to
     * the image viewer, which opens it at the clicked row's adapter position.
     */
    private List<Object> urls = new ArrayList<>();
    public MaintainAfterImagsAdapter(Context context, int layoutId, List<MaintainingDataBean.MaintenanceRecord.MaintainAfterImages> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolderHelper viewHolder, MaintainingDataBean.MaintenanceRecord.MaintainAfterImages item) {
        //原图
        String urlStr = item.getFull_path_ori();

        final RatioImageView imageView = viewHolder.a(R.id.img);
        if(item.getWidth() != null && item.getHeight() != null){
            // The 1.0f factor forces float division: width "800" and height "600" give 1.333,
            // where int division would give 1. A non-numeric string makes Integer.parseInt throw,
            // and a height of "0" yields Infinity.
            float ratio = 1.0f * Integer.parseInt(item.getWidth()) / Integer.parseInt(item.getHeight());
            imageView.setRatio(ratio);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "click_imageZoom_productDetails_contentPictures");
                urls.clear();
                for (MaintainingDataBean.MaintenanceRecord.MaintainAfterImages data : mDatas) {
                    urls.add(data.getFull_path_ori());
                }
                // getAdapterPosition is read at click time, so a row that moved after binding
                // still opens at its current index in the rebuilt list.
                ImageScanUtil.getInstance().LookPicList(mContext,imageView,viewHolder.getAdapterPosition(),urls);
            }
        });
        //缩略图
        GlideLoader.AdGlide(mContext,item.getFull_path(), imageView);
    }
}
