/*
 * Shows a list of image URLs in a RecyclerView, each in a cell sized from the screen width and
 * loaded through GlideLoader. The constructor reads the display metrics once. onCreateViewHolder
 * uses them to size every inflated cell and caches the cell's ImageView in the holder.
 * onBindViewHolder then only loads the URL at that position into the cached ImageView.
 */
package live.feiyu.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.utils.GlideLoader;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>
{

    private LayoutInflater mInflater;
    private List<String> mDatas;
    DisplayMetrics dm;
    private Context context;

    /**
     * The context must be an Activity, because it is cast to one to read the display metrics. The
     * list is kept by reference, so later changes to it appear after the caller notifies the
     * adapter.
     */
    public GalleryAdapter(Context context, List<String> datats)
    {
        mInflater = LayoutInflater.from(context);
        dm = new DisplayMetrics();
        this.mDatas = datats;
        this.context = context;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        ImageView mImg;

        public ViewHolder(View itemView)
        {
            super(itemView);
        }

    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.activity_index_gallery_items,
                parent, false);

        // The width takes 20dp off the screen width and splits the rest into four; the height is a
        // sixth of the screen width. On a 1080px screen at density 3, dip2px(20) is 60, so each
        // cell is 255 by 180 pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((dm.widthPixels - dip2px(20)) / 4, dm.widthPixels / 6);
        view.setLayoutParams(params);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.id_index_gallery_item_image);
        return viewHolder;
    }

    /**
     * Adding 0.5 before truncating makes the cast round to the nearest pixel: 20dp at density
     * 2.625 is 52.5, which becomes 53.
     */
    int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position)
    {
        GlideLoader.GlideOptions( context , mDatas.get(position), viewHolder.mImg);
    }

}
