/*
 * Shows after-maintenance photos, loading each item's full_path into R.id.img through GlideLoader,
 * and opens an image viewer on tap. The viewer receives mList and the tapped holder's adapter
 * position. mList is filled by setList with each image's full_path_ori, so the tapped index only
 * points at the right picture when setList was given the same images in the same order as the
 * adapter data.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MaintainingDataBean;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;

public class ImagePictureAdapter extends BaseQuickAdapter<MaintainingDataBean.MaintenanceRecord.MaintainAfterImages, BaseViewHolder> {
    private Context mContext;

    /**
     * Original-size paths handed to the viewer; index i holds the path of the i-th image passed to
     * setList.
     */
    private List<Object> mList=new ArrayList<>();

    public ImagePictureAdapter(Context context, int layoutResId, @Nullable List<MaintainingDataBean.MaintenanceRecord.MaintainAfterImages> data) {
        super(layoutResId, data);
        mContext=context;
    }

    /**
     * Appends in list order and keeps earlier entries; a null list throws NullPointerException in
     * the for-each.
     */
    public void setList(List<MaintainingDataBean.MaintenanceRecord.MaintainAfterImages> data){
        for (MaintainingDataBean.MaintenanceRecord.MaintainAfterImages images:data){
            mList.add(images.getFull_path_ori());

        }
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, MaintainingDataBean.MaintenanceRecord.MaintainAfterImages item) {
        GlideLoader.GlideOptions(mContext,item.getFull_path(),(ImageView)holder.getView(R.id.img));
        holder.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, and is
                // RecyclerView.NO_POSITION (-1) if the item has already been removed.
                ImageScanUtil.getInstance().LookPicList(mContext, (ImageView) holder.getView(R.id.img),holder.getAdapterPosition(),mList);
            }
        });
    }
}
