/*
 * Shows a grid of picture slots. A slot shows the image from the shared LinkedHashMap, plus a
 * close button, when its position is a key there, and otherwise shows the default image from
 * items. Tapping a close button tells the hosting context, through OnItemClickDelete, the position
 * and its mapped image, then hides that button. The map is the state shared with the host: getView
 * reads it on each bind, so the host's edits appear after onDateChange or another redraw. Only
 * position 0 shows the top label.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.utils.GlideLoader;

public class ForsaleConfirmAdapter extends android.widget.BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<String> items;
    private LayoutInflater inflater;
    private OnItemClickDelete onMyItemClick;
    private LinkedHashMap<Integer, String> linkedHashMap = new LinkedHashMap<>();

    /**
     * The context is cast to OnItemClickDelete, so building the adapter with a context that does
     * not implement it throws ClassCastException. The passed map replaces the empty initial one
     * and is kept by reference.
     */
    public ForsaleConfirmAdapter(Context context, List<String> items,LinkedHashMap linkedHashMap) {
        this.context = context;
        this.items = items;
        this.linkedHashMap = linkedHashMap;
        onMyItemClick = (OnItemClickDelete) context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The tag holds the Integer position set in getView, and toString then parseInt
                // turn it back into an int. For example, tag 3 becomes "3" and then 3, which is
                // also the map key.
                int position = Integer.parseInt(view.getTag().toString());
                onMyItemClick.clickItemDelete(position,linkedHashMap.get(position));
                // The button is hidden at once, before any redraw, so the slot stops offering
                // removal even if the host has not yet changed the map.
                view.setVisibility(View.GONE);
                break;
        }
    }

    public void onDateChange(List<String> gridChoose){
        this.items = gridChoose;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private TextView tvTop;
        private ImageView ivDefault, ivSelected,ivClose;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_all_pic_grid,null);
            holder.tvTop = convertView.findViewById(R.id.tv_top);
            holder.ivDefault = (ImageView) convertView.findViewById(R.id.iv_default);
            holder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.ivClose = (ImageView) convertView.findViewById(R.id.iv_close);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        String image = items.get(position);

        if(position == 0){
            holder.tvTop.setVisibility(View.VISIBLE);
        }else{
            holder.tvTop.setVisibility(View.GONE);
        }
        // A key present in the map wins over items. For example, position 2 mapped to a picked
        // image shows that image and a close button, while unmapped positions show
        // items.get(position) without one.
        if(!linkedHashMap.containsKey(position)){
            holder.ivClose.setVisibility(View.GONE);
            GlideLoader.GlideOptions(context, image, holder.ivDefault);

        }else {
            holder.ivClose.setVisibility(View.VISIBLE);
            GlideLoader.GlideOptions(context, linkedHashMap.get(position), holder.ivDefault);
        }
        // Listener and tag are set on every bind, not only on inflate, because a recycled row must
        // report its new position when tapped.
        holder.ivClose.setOnClickListener(this);
        holder.ivClose.setTag(position);

        return convertView;
    }

    public interface onButtonClickL {
        void onButtonClick(View view);
    }

    public interface OnItemClickDelete {
        void clickItemDelete(int position,String image);
    }
}
