/*
 * Shows a grid of picture paths in which some positions can carry a replacement picture. The map
 * starts as a copy of the list by position; setId() overwrites one slot, and setDefaultId()
 * restores it from the list. getView() shows the map's picture and a close button for any row
 * whose list path is no longer among the map's values. Tapping close reports the position and the
 * map's path to the hosting context, which must implement OnItemClickDelete.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import live.feiyu.app.R;
import live.feiyu.app.utils.GlideLoader;

public class ForsaleAllPicGridAdapter extends android.widget.BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<String> lsct;
    private LayoutInflater inflater;
    private int id=-1;
    private int defaultId=-1;
    private String path="no";
    /**
     * Position to path. It differs from lsct only where setId() has stored a replacement.
     */
    private Map<Integer,String> map=new HashMap<>();

    public ForsaleAllPicGridAdapter(Context context, List<String> lsct) {
        this.context = context;
        this.lsct = lsct;
        // The constructor casts the context, so the hosting component must implement
        // OnItemClickDelete or construction throws ClassCastException.
        onMyItemClick = (OnItemClickDelete)context;
        inflater = LayoutInflater.from(context);
        for (int i=0;i<lsct.size();i++){
            map.put(i,lsct.get(i));
        }
    }

    private OnItemClickDelete onMyItemClick;

    public interface OnItemClickDelete {
        void clickItemDelete(int position,String path);
    }

    public interface onButtonClickL {
        void onButtonClick(View view);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            // The position is read from the tag set in getView(), because one listener (the
            // adapter itself) serves every close button.
            int position = Integer.parseInt(view.getTag().toString());
            onMyItemClick.clickItemDelete(position,map.get(position));
            // Only the button is hidden here. The map is left unchanged, and the next getView()
            // decides visibility again from the map.
            view.setVisibility(View.GONE);
        }
    }

    public void onDateChange(List<String> lsct) {

        this.lsct = lsct;
        // The map is rebuilt from the new list, so any replacements stored by setId() are
        // discarded.
        map.clear();
        for (int i=0;i<lsct.size();i++){
            map.put(i,lsct.get(i));
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return lsct.size();
    }

    @Override
    public Object getItem(int position) {
        return lsct.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new PicViewHolder();
            view = inflater.inflate(R.layout.item_all_pic_grid, null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_top);
            holder.defaultImage = (ImageView) view.findViewById(R.id.iv_default);
            holder.selectedImage = (ImageView) view.findViewById(R.id.iv_selected);
            holder.closeImage = (ImageView) view.findViewById(R.id.iv_close);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (PicViewHolder) view.getTag();
        }

        String path=lsct.get(position);
        // The header text is shown only above the first cell.
        if(position==0){
            holder.titleView.setVisibility(View.VISIBLE);
        }else{
            holder.titleView.setVisibility(View.GONE);
        }
        // This scans all the map's values for this row's list path. For example, with list [a, b]
        // after setId(1, "c"), the map is {0:a, 1:c}. Row 0 finds a and hides close; row 1 finds
        // no b, so it shows close and loads c.
        int index=-1;
        Iterator<Integer> iterator = map.keySet().iterator();
        while (iterator.hasNext()){
            Integer key = iterator.next();
            String value=map.get(key);
            if(value.equals(path)){
                index=key;
                break;
            }
        }
        if(index!=-1){
            holder.closeImage.setVisibility(View.GONE);
            GlideLoader.GlideOptions(context,path,holder.defaultImage);
        }else{
            holder.closeImage.setVisibility(View.VISIBLE);
            // This branch loads the map's entry for this position, which is the replacement
            // picture rather than the list's path.
            GlideLoader.GlideOptions(context,map.get(position),holder.defaultImage);
        }

        holder.closeImage.setOnClickListener(this);
        holder.closeImage.setTag(position);

        return view;
    }

    /**
     * Stores a replacement path for the position in the map. It does not refresh the grid, so the
     * change shows only after the next notifyDataSetChanged().
     */
    public void setId(int position,String path){
        this.id=position;
        this.path=path;
        map.put(position,path);
    }

    public void setDefaultId(int position){
        this.defaultId=position;
        // Putting the list's own path back makes the row match again, so its close button is
        // hidden on the next bind.
        map.put(position,lsct.get(position));
    }

    private class PicViewHolder {
        private TextView titleView;
        private ImageView defaultImage,selectedImage;
        private ImageView closeImage;
    }
}
