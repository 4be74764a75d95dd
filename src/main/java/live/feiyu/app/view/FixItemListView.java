/*
 * Caps a ListView's height at a chosen number of rows. setAdapter and setFixItemCount both
 * recompute the height, so either may be called first. The height is set only once there is an
 * adapter with items and a nonzero count.
 */
package live.feiyu.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class FixItemListView extends ListView {
    private int mMaxItemCount;

    public FixItemListView(Context context) {
        super(context);
    }

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        resetListViewHeight();
    }

    public void setFixItemCount(int count) {
        mMaxItemCount = count;
        resetListViewHeight();

    }

    private void resetListViewHeight() {
        ListAdapter listAdapter = getAdapter();
        // With no adapter, a zero count or an empty adapter, the existing layout params are left
        // unchanged.
        if (listAdapter == null || mMaxItemCount == 0 || listAdapter.getCount() == 0) {
            return;
        }
        int itemHeight = 0;
        View view = listAdapter.getView(0, null, this);
        // Zero specs leave both dimensions unspecified, so the row takes its natural height; the
        // cap assumes every row is as tall as the first.
        view.measure(0, 0);
        itemHeight = view.getMeasuredHeight();

        ViewGroup.LayoutParams params = null;
        // Example: with 48px rows and a count of 3, four or more items give 144px; three or fewer
        // wrap the content.
        if (listAdapter.getCount() <= mMaxItemCount) {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    itemHeight * mMaxItemCount);
        }
        setLayoutParams(params);
    }
}
