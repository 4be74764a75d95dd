package live.feiyu.app.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * What a list adapter tells StickyHeaderDecoration: which group each item is in and how that
 * group's header looks. Consecutive items with the same header id form one group under one header.
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * position is an item of the group, the first one shown.
     */
    void onBindHeaderViewHolder(VH holder, int position);
}
