/*
 * Renders category tiles from a list of bag types and highlights the tile whose id equals the
 * stored id. That tile gets the selected image, the red background and the app colour, and every
 * other tile gets the default image, gray background and black text. The selection lives only in
 * the id field, set by the constructor or setId, and getView compares against it on every bind. A
 * null id matches no tile, so every tile is drawn unselected.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ForSaleGoosBean;
import live.feiyu.app.utils.GlideLoader;

public class ForsaleCategoryGridAdapter extends android.widget.BaseAdapter {
    private Context context;
    private List<ForSaleGoosBean.BagType> items;
    private LayoutInflater inflater;
    private String id = null;

    public ForsaleCategoryGridAdapter(Context context, List<ForSaleGoosBean.BagType> items,String id) {
        this.context = context;
        this.items = items;
        this.id = id;
        inflater = LayoutInflater.from(this.context);
    }

    public void onDateChange(List<ForSaleGoosBean.BagType> gridChoose){
        this.items = gridChoose;
        notifyDataSetChanged();
    }

    /**
     * Only stores the id and does not call notifyDataSetChanged, so visible tiles keep their old
     * highlight until the caller triggers a redraw, for example through onDateChange.
     */
    public void setId(String id){
        this.id=id;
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
        private ImageView ivTop;
        private FrameLayout llBg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item__fs_category,null);
            holder.tvTop = convertView.findViewById(R.id.tv_top);
            holder.llBg = convertView.findViewById(R.id.ll_bg);
            holder.ivTop = (ImageView) convertView.findViewById(R.id.iv_top);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        ForSaleGoosBean.BagType item = items.get(position);
        holder.tvTop.setText(item.getVal());
        // Both branches set image, background and text colour, so a recycled view never keeps the
        // highlight of the row it showed before. Example: with id "5", the tile whose getId() is
        // "5" is drawn red and the rest gray.
        if(item.getId().equals(id)){
            GlideLoader.GlideOptions(context,item.getImages_select(),holder.ivTop);
            holder.llBg.setBackgroundResource(R.drawable.btn_fs_red);
            holder.tvTop.setTextColor(context.getResources().getColor(R.color.colorApp));
        }else{
            GlideLoader.GlideOptions(context,item.getImages_default(),holder.ivTop);
            holder.llBg.setBackgroundResource(R.drawable.btn_fs_gray);
            holder.tvTop.setTextColor(context.getResources().getColor(R.color.colorBlack33));
        }

        return convertView;
    }

    public interface onButtonClickL {
        void onButtonClick(View view);
    }
}
