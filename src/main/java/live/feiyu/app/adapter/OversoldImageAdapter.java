/*
 * Shows a list of image URL strings, loading each one into its row's image view with GlideLoader.
 * Tapping an image passes the whole list and the tapped position to ImageScanUtil's LookPicList.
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
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.ImageScanUtil;

public class OversoldImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * One list is reused across clicks because LookPicList takes a list of Object, not of String.
     */
    List<Object> imageList = new ArrayList<>();

    public OversoldImageAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        // Sets mContext from the argument so that convert and the click handler can use it.
        mContext = context;
    }

    @Override
    protected void convert(@NonNull @androidx.annotation.NonNull BaseViewHolder holder, String item) {
        ImageView image = holder.b(R.id.image);

        GlideLoader.AdGlide(mContext, item, image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is refilled from mData on every tap, so the viewer always gets the
                // current data, and getAdapterPosition gives the tapped index within it.
                imageList.clear();
                imageList.addAll(mData);
                ImageScanUtil.getInstance().LookPicList(mContext, image, holder.getAdapterPosition(), imageList);
            }
        });

    }
}
