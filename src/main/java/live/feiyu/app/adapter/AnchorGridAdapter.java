/*
 * Shows a grid of live hosts with an avatar and nickname, and marks one cell as selected. The
 * selected index is held in typePosition. getView compares each position with it and picks a red
 * outline and the app colour for a match, or a white outline and grey text otherwise. onDateChange
 * swaps the whole list and refreshes the grid.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.LiveMasterBean;
import live.feiyu.app.utils.GlideLoader;

public class AnchorGridAdapter extends android.widget.BaseAdapter {

    private List<LiveMasterBean> lsct;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * -1 can never equal a row position, so it means no cell is selected.
     */
    private int typePosition = -1;


    public AnchorGridAdapter(Context mContext, List<LiveMasterBean> lsct, int typePosition) {
        this.mContext = mContext;
        this.lsct = lsct;
        this.typePosition = typePosition;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * This only stores the index and does not call notifyDataSetChanged. The new selection appears
     * when the caller refreshes the grid or rows are rebound.
     */
    public void setPosition(int position) {
        typePosition = position;
    }

    public void onDateChange(List<LiveMasterBean> lsct) {
        this.lsct = lsct;
        // The new list replaces the old reference, so later edits to the list the caller passed in
        // show on the next refresh.
        this.notifyDataSetChanged();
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
        AnchorGridViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new AnchorGridViewHolder();
            convertView = inflater.inflate(R.layout.vip_anthor_item, null);
            mViewHolder.allLayout = convertView.findViewById(R.id.all);
            mViewHolder.nickView = convertView.findViewById(R.id.nick_name);
            mViewHolder.avatarView = convertView.findViewById(R.id.avatar);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (AnchorGridViewHolder) convertView.getTag();
        }

        LiveMasterBean liveMasterBean = lsct.get(position);
        mViewHolder.nickView.setText(liveMasterBean.getNick_name());

        GlideLoader.loadRoundImage(mContext, liveMasterBean.getAvatar_image_thumb(), mViewHolder.avatarView);
        // Both branches set the outline and the text colour. A recycled cell would otherwise keep
        // the highlight of the row it showed before. For example, with typePosition 3, only
        // position 3 gets the red outline.
        if (typePosition == position) {
            mViewHolder.avatarView.setBackgroundResource(R.drawable.shape_shop_red_line);
            mViewHolder.nickView.setTextColor(mContext.getResources().getColor(R.color.colorApp));
        } else {
            mViewHolder.avatarView.setBackgroundResource(R.drawable.shape_white_line);
            mViewHolder.nickView.setTextColor(mContext.getResources().getColor(R.color.clr_666));
        }

        return convertView;
    }

    private class AnchorGridViewHolder {
        private LinearLayout allLayout;
        private TextView nickView;
        private ImageView avatarView;

    }
}
