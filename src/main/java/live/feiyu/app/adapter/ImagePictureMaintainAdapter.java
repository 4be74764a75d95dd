/*
 * Shows maintenance photos from MaintainBean items, loading full_path into R.id.img with
 * GlideLoader and opening an image viewer on tap. The viewer is given mList, filled by setList
 * with full_path_ori values, and the holder's current adapter position, so setList must receive
 * the adapter's data in the same order for a tap to open the matching image.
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
import live.feiyu.app.bean.MaintainDataBean;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;

public class ImagePictureMaintainAdapter extends BaseQuickAdapter<MaintainDataBean.MaintainBean, BaseViewHolder> {
    private Context mContext;

    /**
     * Viewer paths; entry i comes from the i-th bean passed to setList.
     */
    private List<Object> mList=new ArrayList<>();

    public ImagePictureMaintainAdapter(Context context, int layoutResId, @Nullable List<MaintainDataBean.MaintainBean> data) {
        super(layoutResId, data);
        mContext=context;
    }

    /**
     * Appends to existing entries without clearing them; a null list throws NullPointerException.
     */
    public void setList(List<MaintainDataBean.MaintainBean> data){
        for (MaintainDataBean.MaintainBean maintainBean:data){
            mList.add(maintainBean.getFull_path_ori());

        }
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, MaintainDataBean.MaintainBean item) {
        GlideLoader.GlideOptions(mContext,item.getFull_path(),(ImageView)holder.getView(R.id.img));
        holder.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at click time and is -1 if the item is gone from the
                // adapter.
                ImageScanUtil.getInstance().LookPicList(mContext, (ImageView) holder.getView(R.id.img),holder.getAdapterPosition(),mList);
            }
        });
    }
}
