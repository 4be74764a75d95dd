// Stand-in for Marquee's SimpleMarqueeView (com.gongwen.marqueen): the code only binds it from its
// layout, so it is the plain ViewFlipper underneath, flipping every 3 seconds once started.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class SimpleMarqueeView<E> extends ViewFlipper {
    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }
}
