/*
 * Shows photos of item blemishes as a RecyclerView grid of ratio-sized thumbnails. Tapping any
 * photo logs the shared zoom event and opens the image viewer over the original-size URL of every
 * row, starting at the tapped one. The aspect ratio is applied only when both width and height are
 * present, and the URL list is rebuilt from mDatas on every tap.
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
import live.feiyu.app.bean.MaintainDataBean;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;
import live.feiyu.app.view.RatioImageView;

/**
 * 有瑕疵使用图片适配器
 */
public class MaintainBlemishImagsAdapter extends CommonRecycleViewAdapter<MaintainDataBean.MaintainBean> {
    /**
     * Full-size URLs of all rows, rebuilt from the data set on each click. The click handler passes
     * it to the viewer together with the clicked row's adapter position.
     */
    private List<Object> urls = new ArrayList<>();
    public MaintainBlemishImagsAdapter(Context context, int layoutId, List<MaintainDataBean.MaintainBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    public void convert(final ViewHolderHelper viewHolder, MaintainDataBean.MaintainBean item) {
        //原图
        String urlStr = item.getFull_path_ori();
        final RatioImageView imageView = viewHolder.a(R.id.img);
        if(item.getWidth() != null && item.getHeight() != null){
            // The float factor keeps the fraction: "600" by "900" gives 0.667. A null width or
            // height skips setRatio, and a non-numeric value makes parseInt throw.
            float ratio = 1.0f * Integer.parseInt(item.getWidth()) / Integer.parseInt(item.getHeight());
            imageView.setRatio(ratio);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "click_imageZoom_productDetails_contentPictures");
                urls.clear();
                for (MaintainDataBean.MaintainBean bean : mDatas) {
                    urls.add(bean.getFull_path_ori());
                }
                // The index passed here lines up with urls because both come from the same mDatas
                // order.
                ImageScanUtil.getInstance().LookPicList(mContext,imageView,viewHolder.getAdapterPosition(),urls);
            }
        });
        //缩略图
        GlideLoader.AdGlide(mContext,item.getFull_path(), imageView);
    }
}
