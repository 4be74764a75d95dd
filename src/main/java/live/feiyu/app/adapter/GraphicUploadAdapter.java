/*
 * Shows one slot per required photo angle: a sample image with its name, plus either the photo the
 * user picked or an add icon. Picked photos are kept in a map from adapter position to Uri that
 * the caller owns and fills, and each bind looks up its own position there. Taps on the upload
 * image are forwarded by position, so the caller can pick a photo and put it in the map.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.HashMap;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.GraphicUploadImagesBean;
import live.feiyu.app.utils.GlideLoader;

public class GraphicUploadAdapter extends CommonRecycleViewAdapter<GraphicUploadImagesBean> {

    /**
     * The map is held by reference, so entries the caller adds appear once that slot is rebound.
     */
    private HashMap<Integer, Uri> bitmapHashMap;
    public GraphicUploadAdapter(Context context, int layoutId, List<GraphicUploadImagesBean> datas,HashMap<Integer, Uri> bitmapHashMap) {
        super(context, layoutId, datas);
        this.bitmapHashMap = bitmapHashMap;
    }

    @Override
    public void convert(final ViewHolderHelper helper, GraphicUploadImagesBean item) {
        ImageView templateImage = (ImageView) helper.a(R.id.template_image);
        GlideLoader.AdGlide(mContext, item.getLocation_image(), templateImage);

        helper.a(R.id.position_text, item.getLocation_image_name());

        // A position with no entry shows the add icon. Setting the icon explicitly keeps a
        // recycled view from showing another slot's photo.
        if(bitmapHashMap.get(helper.getAdapterPosition())!=null){
            ImageView uploadImage = (ImageView) helper.a(R.id.upload_image);
            GlideLoader.UriGlide(mContext,bitmapHashMap.get(helper.getAdapterPosition()),uploadImage);
        } else {
            ((ImageView) helper.a(R.id.upload_image)).setImageResource(R.drawable.recovery_ic_add);
        }

        helper.a(R.id.upload_image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectClick != null) {
                    // The position is read at tap time. If no listener is set, the tap does
                    // nothing.
                    onSelectClick.selectClick(helper.getAdapterPosition());
                }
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
