/*
 * Measures a row of five stars from density-based sizes fixed at construction. It builds one star
 * path and draws it once per star, translated into place. Each star is drawn empty first; when the
 * rate reaches it, the same path is drawn again, clipped to half or full width. Touches map an x
 * position to a rate through rateAt, and the listener is called only when that rate differs from
 * the current one.
 */
package live.feiyu.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars that a touch fills by halves. The rate counts half stars, from 0 (none) to 10 (all
 * five): a touch on the left half of the third star gives 5, on its right half 6.
 */
public class StarRatingView extends View {
    private static final int STAR_COUNT = 5;
    private static final int MAX_RATE = STAR_COUNT * 2;

    private int rate;
    private OnRateChangeListener onRateChangeListener;
    /**
     * The size is 22dp and the gap 8dp, rounded to pixels: 66 and 24 at density 3.
     */
    private final int starSize;
    private final int starGap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int emptyColor = Color.parseColor("#DDDDDD");
    private final int fullColor = Color.parseColor("#FFB400");

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (22 * density + 0.5f);
        starGap = (int) (8 * density + 0.5f);
        buildStarPath();
    }

    /** A five-pointed star inside a starSize square at the origin. */
    private void buildStarPath() {
        // The outer radius is half the star size and the inner radius 0.4 of it. Ten points
        // alternate outer and inner, 36 degrees apart, starting at the top. y is subtracted
        // because screen y grows downward, so i = 0 gives the top tip at (r, 0).
        float r = starSize / 2f;
        float inner = r * 0.4f;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float radius = i % 2 == 0 ? r : inner;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r - (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    /**
     * Half stars, 0 to 10.
     */
    public void setRate(int rate) {
        // Out-of-range values are clamped, so 12 becomes 10 and -1 becomes 0. Only a redraw
        // follows; no listener is called from here.
        this.rate = Math.max(0, Math.min(MAX_RATE, rate));
        invalidate();
    }

    public void setOnRateChangeListener(OnRateChangeListener onRateChangeListener) {
        this.onRateChangeListener = onRateChangeListener;
    }

    /** Whether a touch sets the rate. */
    protected boolean isTouchable() {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no padding at density 3 the width is 5 × 66 + 4 × 24 = 426px; resolveSize lets an
        // exact or smaller parent size win.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the row vertically inside the padded height.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(emptyColor);
            canvas.drawPath(starPath, paint);
            // Counts the halves of star i that are filled. With rate 5: star 1 gets 3 clamped to 2
            // (full), star 2 gets 1 (left half), star 3 gets -1 clamped to 0.
            int filledHalves = Math.min(2, Math.max(0, rate - i * 2));
            if (filledHalves > 0) {
                // The clip and the translation are both undone by restore, so the next star starts
                // clean.
                canvas.clipRect(0, 0, starSize * filledHalves / 2f, starSize);
                paint.setColor(fullColor);
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Once touched, the parent is asked not to intercept, so a sideways drag inside a
                // scrolling parent keeps setting the rate. The case falls through to compute the
                // rate on down as well.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int newRate = rateAt(event.getX());
                if (newRate != rate) {
                    setRate(newRate);
                    if (onRateChangeListener != null) {
                        onRateChangeListener.onRateChange(this, rate);
                    }
                }
                // The parent may intercept again only after the finger lifts.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            // A cancel releases the parent and keeps the last rate.
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Half stars up to x: at least one half star, at most all ten. */
    private int rateAt(float x) {
        // Each cell is one star plus the gap after it. At density 3 the cell is 90px: x = 200
        // gives star 2 with 20px inside, under 33, so the rate is 5; x = 250 gives 70px inside, so
        // the rate is 6. A touch in the gap counts as a full star.
        float cell = starSize + starGap;
        float from = x - getPaddingLeft();
        if (from < 0) {
            // A touch left of the padding still gives one half star, so a touch never yields 0.
            return 1;
        }
        int star = (int) (from / cell);
        if (star >= STAR_COUNT) {
            // A touch beyond the fifth cell gives the full ten.
            return MAX_RATE;
        }
        float within = from - star * cell;
        return star * 2 + (within < starSize / 2f ? 1 : 2);
    }

    public interface OnRateChangeListener {
        /**
         * @param rate half stars, 1 to 10
         */
        void onRateChange(StarRatingView view, int rate);
    }
}
