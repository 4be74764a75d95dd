/*
 * Lists sale items inside swipe rows, each with an image, a title made of the status text plus a
 * fixed hint suffix, and the item title as the description. Tapping a row's menu view opens a
 * popup whose confirm callback passes the row position to the hosting context through
 * OnItemClickDelete. The position travels from getView to onClick in the menu view's tag. The
 * adapter renders the list reference given to the constructor, so changes to that list appear
 * after notifyDataSetChanged.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ForsaleListBean;

public class ForsaleGoOrderAdapter extends android.widget.BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<ForsaleListBean.Data> items;
    private LayoutInflater inflater;
    private OnItemClickDelete onMyItemClick;

    /**
     * Casting the context means the hosting component must implement OnItemClickDelete; otherwise
     * construction throws ClassCastException.
     */
    public ForsaleGoOrderAdapter(Context context, List<ForsaleListBean.Data> items) {
        this.mContext = context;
        this.items = items;
        onMyItemClick = (OnItemClickDelete)context;
        inflater = LayoutInflater.from(this.mContext);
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
        private ImageView ivPro;
        private TextView tvTitle,tvDes,tvMoney,tvMenu;
        private SwipeMenuLayout rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_menu:
                // Declared final so the anonymous confirm listener can capture it; the value is
                // the Integer tag written in getView for this menu view.
                final Integer position = Integer.parseInt(view.getTag().toString());
                new XPopup.Builder(mContext)
                        .a("", "是否删除商品", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The delete request reaches the host only from this confirm
                                // callback, not from the tap itself.
                                onMyItemClick.clickItemDelete(position);
                            }

                        }).show();
                break;


        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fs_go_order,null);
            holder.ivPro = convertView.findViewById(R.id.iv_pro);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvDes = convertView.findViewById(R.id.tv_des);
            holder.tvMoney = convertView.findViewById(R.id.tv_money);
            holder.tvMenu = convertView.findViewById(R.id.tv_menu);
            holder.rootView = convertView.findViewById(R.id.root_view);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.rootView.f();

        // Listener and tag are reassigned on each bind so that a recycled row's menu reports the
        // row it now shows, not the one it showed before.
        holder.tvMenu.setOnClickListener(this);
        holder.tvMenu.setTag(position);
        // Glide is asked only for a non-null image. With null, the view is cleared.
        if(items.get(position).getImage() != null){
            Glide.with(mContext).load(items.get(position).getImage()).into(holder.ivPro);
        } else {
            Glide.with(mContext).clear(holder.ivPro);
            holder.ivPro.setImageDrawable(null);
        }


        // The title reads the status text followed by the fixed suffix. For example, status
        // "Pending" gives "Pending(左滑可移除)".
        holder.tvTitle.setText(items.get(position).getStatus_str()+"(左滑可移除)");
        holder.tvDes.setText(items.get(position).getTitle());
        return convertView;
    }

    public interface OnItemClickDelete {
        void clickItemDelete(int position);
    }

}
