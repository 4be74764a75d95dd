/*
 * A ListView adapter that shows SKU parameter values as labels and highlights the one whose id
 * equals the productId given at construction. Each row view is inflated once, and its two child
 * views are cached in a ParameterViewHolder stored as the view's tag, so recycled rows skip
 * findViewById.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.SKUBean;

public class SKUParameterAdapter extends android.widget.BaseAdapter {

    private LayoutInflater inflater;
    private List<SKUBean.ParameterBean>	lsct;
    private Context context;
    private String id;

    public SKUParameterAdapter(Context context, String productId, List<SKUBean.ParameterBean>	lsct) {
        this.context= context;
        this.lsct=lsct;
        inflater = LayoutInflater.from(context);
        this.id=productId;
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
        // The position doubles as the row id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ParameterViewHolder holder;
        if (convertView == null) {
            holder = new ParameterViewHolder();
            convertView = inflater.inflate(R.layout.item_model_pic, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.backgroundView = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            convertView.setTag(holder);
        } else {
            holder = (ParameterViewHolder) convertView.getTag();
        }
        final SKUBean.ParameterBean bean = lsct.get(position);
        holder.titleView.setText(bean.getReal_val());
        // A null or empty productId highlights nothing. Otherwise, with productId "12", only rows
        // whose bean id is "12" get the red frame and colorApp text, and all others get the gray
        // frame and colorBlack33. Both branches set the background and the color because a
        // recycled row may carry the other state.
        if(!TextUtils.isEmpty(id)&&id.equals(bean.getId())){
            holder.backgroundView.setBackgroundResource(R.drawable.btn_fs_red);
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.colorApp));
        }else{
            holder.backgroundView.setBackgroundResource(R.drawable.btn_fs_gray);
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.colorBlack33));
        }
        return convertView;
    }

    private class ParameterViewHolder {
        private TextView titleView;
        private  LinearLayout backgroundView;
    }
}
