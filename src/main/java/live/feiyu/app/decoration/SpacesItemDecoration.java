/*
 * Gives every item the same fixed left, top, right and bottom spacing, in pixels, set once in the
 * constructor.
 */
package live.feiyu.app.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace;
    private int topSpace;
    private int rightSpace;
    private int bootomSpace;

    public SpacesItemDecoration(int leftSpace, int topSpace, int rightSpace, int bootomSpace) {
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bootomSpace = bootomSpace;
    }

    /**
     * Items are not told apart, so neighbouring items add their sides together. Left 4 and right 4
     * leave an 8-pixel gap between items side by side.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftSpace;
        outRect.top = topSpace;
        outRect.right = rightSpace;
        outRect.bottom = bootomSpace;
    }
}
