package live.feiyu.app.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

/**
 * Lays items out in pages side by side, each page a grid of rows x columns filled row by row:
 * with 2 rows and 4 columns, items 0-3 fill the first row of page 0, 4-7 its second row, and
 * item 8 starts page 1. Every page is as wide as the RecyclerView and scrolls horizontally;
 * PagingScrollHelper snaps it to whole pages.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager implements PageDecorationLastJudge {
    private final int rows;
    private final int columns;
    private final int onePageSize;
    private int offsetX;
    private int itemWidth;
    private int itemHeight;
    private int totalWidth;
    /** A page asked for by scrollToPosition, applied at the next layout; or -1. */
    private int pendingPage = -1;
    private final Rect itemRect = new Rect();
    private final Rect visibleRect = new Rect();

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.onePageSize = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Items on one page: rows x columns.
     */
    public int getOnePageSize() {
        return onePageSize;
    }

    public int getTotalPageCount() {
        int count = getItemCount();
        return count == 0 ? 0 : (count + onePageSize - 1) / onePageSize;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            totalWidth = 0;
            return;
        }
        itemWidth = pageWidth() / columns;
        itemHeight = pageHeight() / rows;
        totalWidth = getTotalPageCount() * pageWidth();
        if (pendingPage >= 0) {
            offsetX = pendingPage * pageWidth();
            pendingPage = -1;
        }
        // Keeps the offset inside the content after the data or the size changed.
        offsetX = Math.max(0, Math.min(offsetX, totalWidth - pageWidth()));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalWidth - pageWidth());
        int newOffset = Math.max(0, Math.min(offsetX + dx, maxOffset));
        int consumed = newOffset - offsetX;
        if (consumed == 0) {
            return 0;
        }
        offsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    /**
     * Item position's rectangle in content coordinates (the first page starting at 0).
     */
    private void itemRect(int position, Rect out) {
        int page = position / onePageSize;
        int index = position % onePageSize;
        int row = index / columns;
        int column = index % columns;
        int left = page * pageWidth() + column * itemWidth;
        int top = row * itemHeight;
        out.set(left, top, left + itemWidth, top + itemHeight);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        visibleRect.set(offsetX, 0, offsetX + pageWidth(), pageHeight());
        // Only the pages that can show are walked: the one at the offset and the next.
        int firstPage = offsetX / Math.max(1, pageWidth());
        int from = firstPage * onePageSize;
        int to = Math.min(getItemCount(), (firstPage + 2) * onePageSize);
        for (int position = from; position < to; position++) {
            itemRect(position, itemRect);
            if (!Rect.intersects(visibleRect, itemRect)) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            Rect insets = new Rect();
            calculateItemDecorationsForChild(child, insets);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(0, itemWidth - insets.left - insets.right - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(0, itemHeight - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin), View.MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
            int left = itemRect.left - offsetX + getPaddingLeft();
            int top = itemRect.top + getPaddingTop();
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
        }
        // Whatever stayed in the scrap is off screen now.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the page holding the position at the next layout, which also works before the
        // first one.
        if (position < 0) {
            return;
        }
        pendingPage = position / onePageSize;
        requestLayout();
    }

    @Override
    public boolean isPageLast(int pos) {
        return (pos + 1) % onePageSize == 0;
    }

    @Override
    public boolean isFirstColumn(int pos) {
        return pos % columns == 0;
    }

    @Override
    public boolean isLastColumn(int pos) {
        return (pos + 1) % columns == 0;
    }

    @Override
    public boolean isLastRow(int pos) {
        return (pos % onePageSize) / columns == rows - 1;
    }
}
