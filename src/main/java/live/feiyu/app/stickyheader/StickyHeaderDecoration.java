package live.feiyu.app.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers for a vertical list whose adapter groups its items (StickyHeaderAdapter): each group's
 * first item gets its header's height of space above it, where the header is drawn. The header of
 * the group at the top of the list stays pinned there until the next group's header pushes it up.
 * Headers are made and bound once per header id.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            top = getHeader(parent, position).itemView.getHeight();
        }
        outRect.set(0, top, 0, 0);
    }

    /**
     * True for the first item and for every item whose header id differs from the one before.
     */
    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            headerCache.put(headerId, holder);
        }
        // The layout manager knows the width already while the list measures itself.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int width = (layoutManager != null ? layoutManager.getWidth() : parent.getWidth())
                - parent.getPaddingLeft() - parent.getPaddingRight();
        View header = holder.itemView;
        if (header.isLayoutRequested() || header.getMeasuredWidth() != width) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY);
            int heightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return holder;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The top child draws its group's header pinned; others only where a group starts.
            if (i != 0 && !startsGroup(position)) {
                continue;
            }
            View header = getHeader(parent, position).itemView;
            int top = (int) child.getY() - header.getHeight();
            if (i == 0) {
                top = Math.max(parent.getPaddingTop(), top);
                top = Math.min(top, pushedTop(parent, position, header.getHeight()));
            }
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
        }
    }

    /**
     * How low the pinned header may sit: just above the next group's header, or unlimited.
     */
    private int pushedTop(RecyclerView parent, int topPosition, int headerHeight) {
        long headerId = adapter.getHeaderId(topPosition);
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) != headerId) {
                int nextHeaderTop = (int) child.getY() - getHeader(parent, position).itemView.getHeight();
                return nextHeaderTop - headerHeight;
            }
        }
        return Integer.MAX_VALUE;
    }
}
