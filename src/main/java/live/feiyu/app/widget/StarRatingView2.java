package live.feiyu.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The display-only form of StarRatingView: shows the rate given to setRate (half stars, 0 to 10)
 * and ignores touches.
 */
public class StarRatingView2 extends StarRatingView {

    public StarRatingView2(Context context) {
        super(context);
    }

    public StarRatingView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isTouchable() {
        return false;
    }
}
