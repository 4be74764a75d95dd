/*
 * Draws a seek bar that paints its progress as a label such as "-40%" above the track, shifted so
 * the label follows the thumb. Each constructor stores the context and calls initData to build the
 * text paint. onDraw then recolors that paint, measures the label and places it by the ratio of
 * progress to max.
 */
package live.feiyu.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import live.feiyu.app.R;

public class NumSeekBar2 extends AppCompatSeekBar {
    private Context mContext;
    private Paint mPaint;
    private int pointWidth = dp2px(50f);
    private Rect pointNumRect = new Rect();
    /**
     * Width in pixels that the label offset assumes for the thumb; field initializers run after
     * the super constructor, so getResources is already usable here.
     */
    private int mThumbWidth = dp2px(50f);
    public NumSeekBar2(Context context) {
        super(context);
        mContext = context;
        initData(context);
    }

    public NumSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData(context);
    }

    public NumSeekBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData(context);
    }
    public void initData(Context context) {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.color66));
        mPaint.setTextSize(sp2px(12));
    }
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String num = "-" + getProgress() +"%";
        // Set on every draw, so this color replaces the color66 chosen in initData.
        mPaint.setColor(getResources().getColor(R.color.colorApp));
        mPaint.getTextBounds(num, 0, num.length(), pointNumRect);
        // Float division: progress 25 of max 100 gives 0.25, while a max of 0 yields NaN or
        // infinity rather than an exception.
        float param = (float) getProgress() / getMax();
        // The first term uses integer division: with a 50 px thumb and a 30 px label, (50-30)/2 =
        // 10, minus 50*0.25 = 12.5, gives -2.5 px, which is added to the track position below.
        float numTextMove = (mThumbWidth - pointNumRect.width() ) /2 - mThumbWidth*param;
         // The baseline sits half the text height above the vertical center, then 12 dp higher.
         canvas.drawText(num ,(float) numTextMove + getWidth() * param,
                getHeight() / 2f - pointNumRect.height()/2f - dp2px(12f), mPaint);
    }



    /**
     * 转换dp值为px值
     */
    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    /**
     * 转换sp值为px值
     */
    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources()
                .getDisplayMetrics());
    }


}
