/*
 * RecyclerView adapter that lists ShopBean brand entries under sticky headers. Each row shows the
 * brand name, and a tap on the name forwards the row position to the listener given through
 * setOnItemClickListener. Header grouping uses the first character of each entry's first_char
 * field. The listener must be set before rows can be clicked.
 */
package live.feiyu.app.adapter.brand;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.ShopBean;
import live.feiyu.app.stickyheader.StickyHeaderAdapter;

/**
 * 品牌筛选列表 Adapter
 */
public class BrandListAdapter extends RecyclerView.Adapter<BrandListHolder> implements StickyHeaderAdapter<HeaderHolder> {

    /**
     * Set by setOnItemClickListener and called directly in the click handler.
     */
    private OnClickListener listener;
    public interface OnClickListener {
        /**
         * Receives the adapter position of the tapped row; the caller looks the brand up in its
         * own copy of the list.
         */
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnClickListener listener){
        this.listener = listener;
    }

    /**
     * Stored as given; the adapter never copies or sorts it, so header grouping depends on the
     * caller's ordering.
     */
    private final List<ShopBean.ShopData.Condition.Brands.ItemData.Sort.BrandList> cnPinyinList;

    public BrandListAdapter(List<ShopBean.ShopData.Condition.Brands.ItemData.Sort.BrandList> cnPinyinList) {
        this.cnPinyinList = cnPinyinList;

    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @NonNull
    @Override
    public BrandListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BrandListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_brand_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BrandListHolder holder, final int position) {
        // Despite the variable name, this holds the brand entry for the row.
        ShopBean.ShopData.Condition.Brands.ItemData.Sort.BrandList city = cnPinyinList.get(position);
        holder.tv_name.setText(city.getName());
        // A new click listener is set per bind, capturing this position.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnItemClick(position);

            }
        });

    }

    @Override
    public long getHeaderId(int position) {
        // The header ID is the character code of first_char's first letter, e.g. "B" gives 66, so
        // rows sharing a first letter return the same ID.
        return cnPinyinList.get(position).getFirst_char().charAt(0);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The header shows the whole first_char string, not just the character used for the ID.
        holder.tv_header.setText(String.valueOf(cnPinyinList.get(position).getFirst_char()));
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
    }

}
