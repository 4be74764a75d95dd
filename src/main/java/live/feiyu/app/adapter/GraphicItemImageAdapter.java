/*
 * Shows image URLs in a RecyclerView with a corner radius of 8. Tapping an image opens an image
 * viewer over the whole list, starting at that image.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;

public class GraphicItemImageAdapter extends CommonRecycleViewAdapter<Object> {
    private List<Object> datas;
    /**
     * Keeps the same list the base class receives, so the viewer browses exactly the items
     * displayed. Each item must be a String URL, because convert casts it.
     */
    public GraphicItemImageAdapter(Context context, int layoutId, List<Object> datas) {
        super(context, layoutId, datas);
        this.datas=datas;
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void convert(final ViewHolderHelper helper, Object item) {
        final ImageView imageView=(ImageView) helper.a(R.id.image);
        GlideLoader.GlideRadiusCustomer(mContext, (String) item,8,imageView);
        helper.a(R.id.image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not bind time, so the viewer opens at the
                // item's current position even after the list has shifted.
                int position =helper.getAdapterPosition();
                ImageScanUtil.getInstance().LookPicList(mContext,imageView,position,datas);
            }
        });
    }

    private OnSelectClickListener onSelectClick;

    public void setOnSelectClick(OnSelectClickListener onSelectClick) {
        this.onSelectClick = onSelectClick;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnSelectClickListener {
        void selectClick(int position);
    }

}
