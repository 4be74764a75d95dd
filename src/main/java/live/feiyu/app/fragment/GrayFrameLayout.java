/*
 * Draws the layout and all its children in grayscale by routing both drawing passes through an
 * offscreen layer whose paint has zero saturation.
 */
package live.feiyu.app.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GrayFrameLayout extends FrameLayout {
    private Paint mPaint=new Paint();

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        /* 饱和度设为0，使内容以灰度绘制*/
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.setSaturation(0.0f);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        /* 保存canvas状态到栈*/
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        // Children drawn here land in the layer opened above and are desaturated when restore
        // composites it.
        super.dispatchDraw(canvas);
        /* 恢复canvas状态出栈，影响被绘制图象效果*/
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        // Overriding draw as well covers the background and foreground, which the dispatchDraw
        // override alone would leave in color.
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
