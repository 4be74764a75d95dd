/*
 * Supplies VIP rights entries to an AdapterView, one item_vip_prefit cell per entry showing name,
 * description and a rounded image. getView reuses recycled cells through a ViewHolder kept in the
 * view's tag. onDateChange swaps in a new list and asks the view to redraw.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.MemberVipBean;
import live.feiyu.app.utils.GlideLoader;

/**
 * 会员权益适配器
 * */
public class MemberVipGridAdapter extends BaseAdapter {

    /**
     * Created once in the constructor from the given context and reused for every new cell.
     */
    private LayoutInflater inflater;
    private Context mContext;
    private List<MemberVipBean.VipRights> rightsList;

    public MemberVipGridAdapter(Context context,List<MemberVipBean.VipRights> list) {
        this.mContext = context;
        this.rightsList = list;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference rather than copying into it. The list must not be null, since
     * getCount calls size on it.
     */
    public void onDateChange(List<MemberVipBean.VipRights> list) {
        this.rightsList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return rightsList.size();
    }

    @Override
    public Object getItem(int position) {
        return rightsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular entry, after
        // onDateChange.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated and its three child views are found once; recycled cells get them
        // back from the tag and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_vip_prefit, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_prefit);
            holder.describe = (TextView) convertView.findViewById(R.id.tv_prefit_sub);
            holder.image=(ImageView)convertView.findViewById(R.id.iv_prefit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberVipBean.VipRights item = rightsList.get(position);
        holder.name.setText(item.getName());
        holder.describe.setText(item.getDescribe());
        GlideLoader.loadRoundImage(mContext,item.getImage(),holder.image);
        return convertView;
    }

    private class ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView describe;
    }
}
