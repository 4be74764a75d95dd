/*
 * Supplies views for a horizontal row of images whose data is a list of drawable resource ids.
 * getCount and getItem read the list, and getView inflates or reuses an item layout and sets its
 * image from the id at that position. It has the shape of a list adapter but extends nothing, so
 * its caller invokes these methods directly.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import live.feiyu.app.R;

public class HorizontalScrollViewAdapters
{
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Each entry goes straight to setImageResource, so it must be a drawable resource id; the
     * constructor keeps the caller's list reference.
     */
    private List<Integer> mDatas;

    public HorizontalScrollViewAdapters(Context context, List<Integer> mDatas)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    public int getCount()
    {
        return mDatas.size();
    }

    public Object getItem(int position)
    {
        return mDatas.get(position);
    }

    public long getItemId(int position)
    {
        // The id is the position itself, so the id for an item changes when items before it are
        // added or removed.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        GalleryViewHolder viewHolder = null;
        // A view is inflated only when there is none to reuse; storing the holder as its tag lets
        // later calls skip findViewById.
        if (convertView == null)
        {
            viewHolder = new GalleryViewHolder();
            convertView = mInflater.inflate(
                    R.layout.activity_index_gallery_items, parent, false);
            viewHolder.imageView = convertView
                    .findViewById(R.id.id_index_gallery_item_image);

            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (GalleryViewHolder) convertView.getTag();
        }
        viewHolder.imageView.setImageResource(mDatas.get(position));
        return convertView;
    }

    private class GalleryViewHolder
    {
        ImageView imageView;
    }
}
