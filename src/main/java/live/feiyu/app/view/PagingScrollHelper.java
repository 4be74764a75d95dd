package live.feiyu.app.view;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a RecyclerView scroll by whole pages, a page being the list's visible extent: a fling
 * moves one page on from where the drag began, a slow drag settles on the nearest page. The
 * listener hears the page index each time the list comes to rest on another page.
 */
public class PagingScrollHelper {
    private RecyclerView recyclerView;
    private onPageChangeListener onPageChangeListener;
    private boolean horizontal = true;
    /** The scroll offset when the current drag began. */
    private int dragStartOffset;
    private int currentPage;

    private final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int extent = extent();
            if (extent <= 0) {
                return false;
            }
            int velocity = horizontal ? velocityX : velocityY;
            int page = dragStartOffset / extent + (velocity > 0 ? 1 : -1);
            // Already on the only page it could go to: left to the list's own fling, which ends
            // in the idle state.
            return scrollToPage(page);
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                dragStartOffset = offset();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int extent = extent();
                if (extent <= 0) {
                    return;
                }
                int offset = offset();
                int range = horizontal ? recyclerView.computeHorizontalScrollRange() : recyclerView.computeVerticalScrollRange();
                // At the end of the list the offset need not be page-aligned: that is the last page.
                boolean atEnd = offset >= range - extent;
                int page = atEnd ? (offset + extent - 1) / extent : offset / extent;
                if (offset % extent != 0 && !atEnd) {
                    // Left between two pages: settle on the nearer one.
                    scrollToPage((offset + extent / 2) / extent);
                } else if (page != currentPage) {
                    currentPage = page;
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageChange(currentPage);
                    }
                }
            }
        }
    };

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(flingListener);
        recyclerView.addOnScrollListener(scrollListener);
        updateLayoutManger();
    }

    /**
     * Reads the scroll direction from the RecyclerView's layout manager; call it after setting
     * one.
     */
    public void updateLayoutManger() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            horizontal = layoutManager.canScrollHorizontally();
        }
        currentPage = offset() / Math.max(1, extent());
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public int getPageCount() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof HorizontalPageLayoutManager) {
            // Counted from the items, so it is right before the list has been laid out again.
            return ((HorizontalPageLayoutManager) layoutManager).getTotalPageCount();
        }
        int extent = extent();
        if (extent <= 0) {
            return 0;
        }
        int range = horizontal ? recyclerView.computeHorizontalScrollRange() : recyclerView.computeVerticalScrollRange();
        return (range + extent - 1) / extent;
    }

    /**
     * Jumps to a page without animation. The listener is not called for it.
     */
    public void scrollToPosition(int page) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        currentPage = page;
        if (layoutManager instanceof HorizontalPageLayoutManager) {
            recyclerView.scrollToPosition(page * ((HorizontalPageLayoutManager) layoutManager).getOnePageSize());
            return;
        }
        int delta = page * extent() - offset();
        if (horizontal) {
            recyclerView.scrollBy(delta, 0);
        } else {
            recyclerView.scrollBy(0, delta);
        }
    }

    /**
     * Scrolls smoothly to a page, kept within the pages there are; false if already there.
     */
    private boolean scrollToPage(int page) {
        int last = Math.max(0, getPageCount() - 1);
        page = Math.max(0, Math.min(page, last));
        int delta = page * extent() - offset();
        if (delta == 0) {
            return false;
        }
        if (horizontal) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
        return true;
    }

    private int offset() {
        return horizontal ? recyclerView.computeHorizontalScrollOffset() : recyclerView.computeVerticalScrollOffset();
    }

    private int extent() {
        return horizontal ? recyclerView.computeHorizontalScrollExtent() : recyclerView.computeVerticalScrollExtent();
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
