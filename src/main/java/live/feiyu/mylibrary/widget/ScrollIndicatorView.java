/*
 * Keeps a horizontal row of tab views inside a sideways scroll view, fills it from an adapter and
 * tracks one selected index. buildTabs is the one place tabs are made. setAdapter and the
 * adapter's notifyDataSetChanged both lead to it, and it wires each tab's click to select and the
 * item listener. showSelection applies the selection to every tab and to the colour factory.
 * dispatchDraw then paints the bar under the selected tab, before or after the tabs according to
 * the bar's gravity.
 */
package live.feiyu.mylibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs that scrolls sideways, with a bar under the selected tab. Tapping a tab selects it
 * and tells the OnItemSelectListener; setCurrentItem selects without telling it.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    /**
     * The scroll view's only child. Every tab sits in it, so a tab's position is its child index.
     */
    private final LinearLayout tabs;
    private ScrollIndicatorViewCallbacks.IndicatorAdapter adapter;
    private ScrollIndicatorViewCallbacks.OnItemSelectListener onItemSelectListener;
    private ColorTransitionFactory transition;
    private ScrollBar scrollBar;
    /**
     * Index of the selected tab. setAdapter resets it to 0 and buildTabs pulls it back inside the
     * new count, so it is 0 when there are no tabs.
     */
    private int current;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the row to the view's width when the tabs are narrower. With the row's
        // WRAP_CONTENT width below, wider rows scroll instead.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar bar) {
        scrollBar = bar;
        invalidate();
    }

    public void setOnTransitionListener(ColorTransitionFactory listener) {
        transition = listener;
        showSelection();
    }

    public void setOnItemSelectListener(ScrollIndicatorViewCallbacks.OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    public void setAdapter(ScrollIndicatorViewCallbacks.IndicatorAdapter indicatorAdapter) {
        // Detaching the previous adapter stops its notifyDataSetChanged from rebuilding this view.
        // The new adapter must not be null, since attach is called on it. Emptying the row first
        // means buildTabs finds no old tabs, so nothing is reused across adapters.
        if (adapter != null) {
            adapter.attach(null);
        }
        adapter = indicatorAdapter;
        adapter.attach(this);
        current = 0;
        tabs.removeAllViews();
        buildTabs();
    }

    public ScrollIndicatorViewCallbacks.IndicatorAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int position) {
        // Positions outside 0..count-1 are ignored: with three tabs, 3 or -1 changes nothing.
        if (position >= 0 && position < tabs.getChildCount()) {
            select(position);
        }
    }

    /** Asks the adapter for every tab again, handing each position its old tab to reuse. */
    void buildTabs() {
        // The old tabs are gathered before the row is emptied, so the tab at position i can be
        // handed back as convertView for position i.
        List<View> old = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            old.add(tabs.getChildAt(i));
        }
        tabs.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getViewForTab(i, i < old.size() ? old.get(i) : null, tabs);
            // A returned view may still be attached to another parent. It is taken off that
            // parent, since addView refuses a child that already has one.
            if (tab.getParent() instanceof ViewGroup) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before select() overwrites current, so the listener gets the earlier
                    // position.
                    int preSelect = current;
                    select(position);
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelected(v, position, preSelect);
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Keeps current in range after the row shrinks. With 5 tabs and current 4, a rebuild to 3
        // tabs selects 2; with 0 tabs it becomes 0.
        if (current >= count) {
            current = Math.max(0, count - 1);
        }
        showSelection();
    }

    private void select(int position) {
        current = position;
        showSelection();
        final View tab = tabs.getChildAt(position);
        // Posted so the scroll uses the tab's position after layout. The target centres the tab:
        // left 600, width 200 and view width 400 give 600 + 100 - 200 = 500.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
            }
        });
    }

    private void showSelection() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // setSelected lets the tab's own state drawables follow the selection, alongside the
            // colour factory.
            tab.setSelected(i == current);
            if (transition != null) {
                transition.onTransition(tab, i == current);
            }
        }
        // Redraws so the bar moves under the new tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A BOTTOM bar is drawn before the children so the tabs paint over it. A BOTTOM_FLOAT bar
        // is drawn after them so it lies on top.
        boolean floating = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.BOTTOM_FLOAT;
        if (!floating) {
            drawBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (floating) {
            drawBar(canvas);
        }
    }

    private void drawBar(Canvas canvas) {
        // Nothing is drawn without a bar, or when the row is empty, where current is 0 but there
        // is no child 0.
        if (scrollBar == null || current >= tabs.getChildCount()) {
            return;
        }
        View tab = tabs.getChildAt(current);
        // The tab's left is measured within the row, so the row's own left offset is added.
        int left = tabs.getLeft() + tab.getLeft();
        scrollBar.draw(canvas, left, left + tab.getWidth(), getHeight() - getPaddingBottom());
    }
}
