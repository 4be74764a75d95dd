package live.feiyu.mylibrary.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * The adapter and the listener of a {@link ScrollIndicatorView}.
 */
public interface ScrollIndicatorViewCallbacks {

    /** Gives the tabs; notifyDataSetChanged() rebuilds them in the view it is set on. */
    abstract class IndicatorAdapter {
        private ScrollIndicatorView view;

        public abstract int getCount();

        /** The tab at position; convertView is the tab that stood there before, or null. */
        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public void notifyDataSetChanged() {
            if (view != null) {
                view.buildTabs();
            }
        }

        void attach(ScrollIndicatorView indicatorView) {
            view = indicatorView;
        }
    }

    interface OnItemSelectListener {
        /** A tab was tapped: its view, its position and the position selected before. */
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
