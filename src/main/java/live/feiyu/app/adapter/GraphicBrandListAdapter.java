/*
 * Lists hot brands by English name in a RecyclerView and supplies sticky section headers keyed on
 * each brand's first character. Item rows and header rows are inflated from separate layouts. Both
 * the header id and the header text come from getFirst_char, so brands that share a first
 * character share a header id. Taps on a name are reported by position through the listener set
 * with setOnItemClickListener.
 */
package live.feiyu.app.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.brand.BrandListHolder;
import live.feiyu.app.adapter.brand.HeaderHolder;
import live.feiyu.app.bean.HotBrandBean;
import live.feiyu.app.stickyheader.StickyHeaderAdapter;

public class GraphicBrandListAdapter extends RecyclerView.Adapter<BrandListHolder> implements StickyHeaderAdapter<HeaderHolder> {
    private final List<HotBrandBean>  cnPinyinList;
    private OnClickListener listener;

    public GraphicBrandListAdapter(List<HotBrandBean> cnPinyinList) {
        this.cnPinyinList = cnPinyinList;
    }

    /**
     * The listener must be set before any name is tapped, because the click handler calls it
     * without a null check.
     */
    public void setOnItemClickListener(OnClickListener listener){
        this.listener=listener;
    }
    public interface OnClickListener{
        void OnItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @Override
    public BrandListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_brand_content, parent, false);
        return new BrandListHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandListHolder holder, @SuppressLint("RecyclerView") final int position) {
        final HotBrandBean cnPinyin = cnPinyinList.get(position);
        holder.tv_name.setText(cnPinyin.getEnglish_name());
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time; it is not read again at tap time.
                listener.OnItemClick(position);
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the numeric code of the first character, so "A" gives 65. getFirst_char
        // must not be empty, or charAt(0) throws.
        return cnPinyinList.get(position).getFirst_char().charAt(0);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        final String c = String.valueOf(cnPinyinList.get(position).getFirst_char());
        holder.tv_header.setText(c);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        return new HeaderHolder(view);
    }
}
