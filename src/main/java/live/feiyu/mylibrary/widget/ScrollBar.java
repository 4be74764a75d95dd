package live.feiyu.mylibrary.widget;

import android.graphics.Canvas;

/**
 * The mark a {@link ScrollIndicatorView} draws under its selected tab.
 */
public interface ScrollBar {

    /** BOTTOM is drawn at the bottom beneath the tabs, BOTTOM_FLOAT at the bottom over them. */
    enum Gravity {
        BOTTOM, BOTTOM_FLOAT
    }

    Gravity getGravity();

    /** Draws the mark for a tab spanning left..right, in a view whose bottom edge is at bottom. */
    void draw(Canvas canvas, int left, int right, int bottom);
}
