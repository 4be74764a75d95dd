/*
 * A RecyclerView version of the SKU parameter list. It applies the same highlight rule against the
 * productId from construction, plus an optional per-item click callback that reports the bound
 * position. The listener must be set before rows are bound, since onBindViewHolder attaches a
 * click handler only when one is present.
 */
package live.feiyu.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.SKUBean;

public class SKUParameterAdapter2 extends RecyclerView.Adapter<SKUParameterAdapter2.ParameterViewHolder> {

    private LayoutInflater inflater;
    private List<SKUBean.ParameterBean> lsct;
    private Context context;
    private String id;

    public SKUParameterAdapter2(Context context, String productId, List<SKUBean.ParameterBean> lsct) {
        this.context = context;
        this.lsct = lsct;
        inflater = LayoutInflater.from(context);
        this.id = productId;
    }
    @Override
    public ParameterViewHolder onCreateViewHolder ( ViewGroup parent, int viewType) {
        // 获取RecyclerView item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_pic, parent, false);
        // view传给ViewHolder

        return new ParameterViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {

        // Returns the default, so every row uses the single item_model_pic layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ParameterViewHolder holder,@SuppressLint("RecyclerView") final int position) {

        final SKUBean.ParameterBean bean = lsct.get(position);
        holder.titleView.setText(bean.getReal_val());
        // The listener is checked at bind time. Rows bound before setOnItemClickListener get no
        // handler until they are rebound, and the position reported is the one captured at that
        // bind.
        if(onItemClickListener!=null){
            // 为ViewHolder中的view设置事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 回调
                    onItemClickListener.onItemClick(position);
                }
            });
        }
        // A null or empty id highlights no row. A matching bean id gets the red frame and colorApp
        // text, and other rows get the gray frame and colorBlack33. Both states are always
        // written, so recycled holders are reset.
        if(!TextUtils.isEmpty(id)&&id.equals(bean.getId())){
            holder.backgroundView.setBackgroundResource(R.drawable.btn_fs_red);
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.colorApp));
        }else{
            holder.backgroundView.setBackgroundResource(R.drawable.btn_fs_gray);
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.colorBlack33));
        }
    }

    @Override
    public int getItemCount() {
        return lsct.size();
    }

    /**
     * Looks up the title and background views once per holder, so binding only sets their values.
     */
    class ParameterViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final LinearLayout backgroundView;
        private View itemView;
        public ParameterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            backgroundView = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Receives the adapter position of the clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

}
