package live.feiyu.app.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps for a grid whose sections are separated by full-width items (headers, footers): the
 * full-width items get no gap; in each section the columns are gapH apart and sectionEdgeH from
 * the sides, with every column equally wide, rows gapV apart and the section sectionEdgeV from
 * the items above and below it. All values are pixels.
 * <p>
 * Example: 2 columns, gap 50, edge 50: each item gives up 75px, the left column as 50 left + 25
 * right, the right column as 25 left + 50 right.
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    private final float gapH;
    private final float gapV;
    private final float sectionEdgeH;
    private final float sectionEdgeV;

    public GridSectionAverageGapItemDecoration(float gapH, float gapV, float sectionEdgeH, float sectionEdgeV) {
        this.gapH = gapH;
        this.gapV = gapV;
        this.sectionEdgeH = sectionEdgeH;
        this.sectionEdgeV = sectionEdgeV;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        GridLayoutManager.SpanSizeLookup lookup = null;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
        }
        int itemCount = state.getItemCount();
        if (isFullWidth(lookup, position, spanCount)) {
            return;
        }

        // Horizontal: the space every item gives up is the same, so the columns are equally wide.
        int column = lookup == null ? 0 : lookup.getSpanIndex(position, spanCount);
        float perItem = (2 * sectionEdgeH + (spanCount - 1) * gapH) / spanCount;
        float left = sectionEdgeH + column * (gapH - perItem);
        outRect.left = Math.round(left);
        outRect.right = Math.round(perItem - left);

        // Vertical: the section runs between the nearest full-width items (or the list's ends).
        int sectionStart = position;
        while (sectionStart > 0 && !isFullWidth(lookup, sectionStart - 1, spanCount)) {
            sectionStart--;
        }
        int sectionEnd = position;
        while (sectionEnd < itemCount - 1 && !isFullWidth(lookup, sectionEnd + 1, spanCount)) {
            sectionEnd++;
        }
        int row = rowOf(lookup, position, spanCount);
        boolean firstRow = row == rowOf(lookup, sectionStart, spanCount);
        boolean lastRow = row == rowOf(lookup, sectionEnd, spanCount);
        outRect.top = Math.round(firstRow ? sectionEdgeV : gapV / 2);
        outRect.bottom = Math.round(lastRow ? sectionEdgeV : gapV / 2);
    }

    private static boolean isFullWidth(GridLayoutManager.SpanSizeLookup lookup, int position, int spanCount) {
        return lookup != null && spanCount > 1 && lookup.getSpanSize(position) >= spanCount;
    }

    private static int rowOf(GridLayoutManager.SpanSizeLookup lookup, int position, int spanCount) {
        return lookup == null ? position : lookup.getSpanGroupIndex(position, spanCount);
    }
}
