/*
 * Gives items of a RecyclerView grid equal gaps. getItemOffsets finds each item's column from its
 * adapter position, optionally skipping a leading header, and splits the spacing between left and
 * right so neighbouring items always add up to one spacing. includeEdge chooses whether the outer
 * border also gets spacing.
 */
package live.feiyu.app.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private boolean isHasHead = false;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean isHasHead) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.isHasHead = isHasHead;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position

        int column;
        if (isHasHead) {
            // With a header, position 0 keeps zero offsets and later positions shift one place
            // back for the column.
            if (position == 0) {
                return;
            }
            //有个headView在最前面
            column = (position - 1) % spanCount; // item column
        } else {
            column = position % spanCount; // item column
        }

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left 30, 20, 10 and
            // right 10, 20, 30, so each inner gap is 30 and both edges are 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only positions below spanCount get top spacing, while every item gets bottom
            // spacing, so rows are one spacing apart.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // The same example without edges gives left 0, 10, 20 and right 20, 10, 0, so inner
            // gaps are 30 and the outer sides are flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Top spacing goes on every item from position spanCount on, separating rows without
            // adding a gap above the grid.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
