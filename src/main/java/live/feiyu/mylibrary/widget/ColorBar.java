package live.feiyu.mylibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A plain coloured line under the selected tab, as wide as the tab unless a width is set.
 */
public class ColorBar implements ScrollBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final Gravity gravity;
    private int width;

    public ColorBar(Context context, int color, int height, Gravity gravity) {
        paint.setColor(color);
        this.height = height;
        this.gravity = gravity;
    }

    /** Sets the width of the line in pixels, centred under the tab. */
    public void d(int width) {
        this.width = width;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void draw(Canvas canvas, int left, int right, int bottom) {
        int w = width > 0 ? width : right - left;
        float center = (left + right) / 2f;
        canvas.drawRect(center - w / 2f, bottom - height, center + w / 2f, bottom, paint);
    }
}
