/*
 * RecyclerView adapter for a multi-select list of Brand items under letter headers. The chooses
 * set holds selected row positions. setChooseIndex preloads it, and a payload bind of 1 or 2 adds
 * or removes the bound position and updates the check mark. Taps on a row only report the position
 * to the listener, so toggling is driven by the caller's notify calls with those payloads.
 * getHeaderId and onBindHeaderViewHolder derive the header letter by the same rules, so a header's
 * ID and its text agree.
 */
package live.feiyu.app.adapter.brand;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import live.feiyu.app.R;
import live.feiyu.app.bean.Brand;
import live.feiyu.app.stickyheader.StickyHeaderAdapter;
import live.feiyu.app.utils.Trans2PinYin;

/**
 * 品牌筛选列表 Adapter
 */
public class BrandListChooseAdapter extends RecyclerView.Adapter<BrandListHolder> implements StickyHeaderAdapter<HeaderHolder> {

    private OnClickListener listener;
    /**
     * Selection is stored by position, not by brand, so it stays tied to indexes if the list
     * content changes.
     */
    Set<Integer> chooses = new HashSet<>();
    public interface OnClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnClickListener listener){
        this.listener = listener;
    }

    private final List<Brand> cnPinyinList;

    public BrandListChooseAdapter(List<Brand> cnPinyinList) {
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
    public void onBindViewHolder(@NonNull BrandListHolder holder, int position, @NonNull List<Object> payloads) {
        // The default super implementation runs the full two-argument bind first; the payload
        // branch below only adjusts the check mark afterwards.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.size() > 0) {
            // Only the first payload is read, and it must be an Integer, or the cast throws.
            int changePoint = (Integer) payloads.get(0);
            // A payload of 1 selects and a payload of 2 deselects; any other value keeps the full
            // bind's result. For example, notifyItemChanged(4, 1) adds 4 to chooses and shows
            // iv_choose.
            if (changePoint == 1) {
                if (holder.iv_choose != null) {
                    chooses.add(position);
                }
                if (chooses.contains(position)){
                    holder.iv_choose.setVisibility(View.VISIBLE);
                }
                else {
                    holder.iv_choose.setVisibility(View.GONE);
                }
            } else if (changePoint == 2) {
                if (holder.iv_choose != null) {
                    chooses.remove(position);
                }
                if (chooses.contains(position)){
                    holder.iv_choose.setVisibility(View.VISIBLE);
                }
                else {
                    holder.iv_choose.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Only records the index; nothing is redrawn until the caller notifies the adapter.
     */
    public void setChooseIndex(int index) {
        chooses.add(index);
    }

    @Override
    public void onBindViewHolder(BrandListHolder holder, @SuppressLint("RecyclerView") final int position) {
        Brand brand = cnPinyinList.get(position);
        // Concatenating with "" turns a null English name into the text "null" rather than
        // throwing.
        holder.tv_name.setText(brand.getEnglish_name()+"");
        // Visibility is set in both branches so a recycled holder does not keep another row's
        // check mark.
        if (chooses.contains(position)){
            holder.iv_choose.setVisibility(View.VISIBLE);
        }
        else {
            holder.iv_choose.setVisibility(View.GONE);
        }
        holder.ll_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports only the position; the adapter does not change chooses here.
                listener.OnItemClick(position);

            }
        });

    }

    @Override
    public long getHeaderId(int position) {
        // The English name is used unless it starts with a Chinese character, in which case it is
        // passed through Trans2PinYin first. A Chinese name that does not start with a Chinese
        // character then overrides it.
        String name = cnPinyinList.get(position).getEnglish_name();
        String memo_name = cnPinyinList.get(position).getChinese_name();


        if (!TextUtils.isEmpty(name) && Trans2PinYin.isChinese(name.charAt(0))) {
            name = Trans2PinYin.trans2PinYin(name);
        }

        if (!TextUtils.isEmpty(memo_name) && !Trans2PinYin.isChinese(memo_name.charAt(0))) {
            name = memo_name;
        }

        // The ID is the code of the uppercased first character. For example, an English name
        // "gucci" with an empty Chinese name gives 'G', which is 71.
        return name.toUpperCase().charAt(0);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        String name = cnPinyinList.get(position).getEnglish_name();
        String memo_name = cnPinyinList.get(position).getChinese_name();


        // These are the same rules as getHeaderId, so the letter shown matches the ID that grouped
        // the row.
        if (!TextUtils.isEmpty(name) &&Trans2PinYin.isChinese(name.charAt(0))) {
            name = Trans2PinYin.trans2PinYin(name);
        }

        if (!TextUtils.isEmpty(memo_name) &&!Trans2PinYin.isChinese(memo_name.charAt(0))) {
            name = memo_name;
        }

        // When the resolved name is empty, the header text is left unchanged.
        if (!TextUtils.isEmpty(name)) {
            holder.tv_header.setText(String.valueOf(name.toUpperCase().charAt(0)));
        }
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
    }

}
