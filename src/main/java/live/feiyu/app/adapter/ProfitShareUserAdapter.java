/*
 * Fills a RecyclerView with invite-history rows: an avatar, the invited user's nickname, and a
 * reward sentence whose amount is colored red. Each row reads one ShareHistoryBean from the list
 * given to the constructor, and that list's length sets the row count.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.PopProfitBean;
import live.feiyu.app.utils.GlideLoader;
import de.hdodenhof.circleimageview.CircleImageView;

public class ProfitShareUserAdapter extends RecyclerView.Adapter<ProfitShareUserAdapter.ShareUserViewHolder> {

    private List<PopProfitBean.ShareHistoryBean> items;
    private Context context;

    public ProfitShareUserAdapter(Context context , List<PopProfitBean.ShareHistoryBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ShareUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, so the RecyclerView attaches
        // the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profit_share_user_layout, parent, false);
        return new ShareUserViewHolder(inflate);
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the default, which returns 0 for every position, so all rows share one view
        // type and layout.
        return super.getItemViewType( position );
    }

    @Override
    public void onBindViewHolder(ShareUserViewHolder holder, int position) {
        PopProfitBean.ShareHistoryBean shareHistoryBean = items.get(position);

        //推广头像赋值
        GlideLoader.GlideOptions( context , shareHistoryBean.getAvater(), holder.avatar );
        //推广用户名赋值
        holder.nameView.setText(shareHistoryBean.getInvited_user_nick_name());

        //要显示变红的奖励数
        String reward = shareHistoryBean.getInvite_award_amount();
        // An empty or null amount shows as "0.00", so the sentence and span still have a number to
        // mark.
        if(TextUtils.isEmpty( reward )){
            reward = "0.00";
        }

        //按奖励类型选择描述前缀
       String temp = "";
        // Award type 1 gets the short prefix; any other type, including 0, gets the longer one.
        if(shareHistoryBean.getAward_type() == 1){
            temp = "帮您获得了";
        }else{
            temp = "发出洪荒之力，又帮您获得了";
        }

        //描述
        String desc = temp + reward + shareHistoryBean.getAward_type_label();
        SpannableString ss = new SpannableString(desc);
        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(Color.parseColor("#FF4713"));
        // The span starts right after the prefix and covers exactly the reward text. Example: a
        // five-character prefix and reward "12.50" color characters 5 to 10, leaving the label
        // uncolored.
        ss.setSpan(redColorSpan, temp.length(), temp.length() +   (reward+"").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.descView.setText(ss);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ShareUserViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView avatar;
        private final TextView nameView;
        private final TextView descView;

        public ShareUserViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }
}
