package live.feiyu.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import live.feiyu.app.R;

/**
 * The letter bar beside a brand list: the index characters stacked top to bottom and centred.
 * Touching or sliding over it reports the character under the finger; the touched one is drawn in
 * the app colour. Until setChars is called it shows A to Z and #.
 */
public class CharIndexView extends View {
    private static final char[] DEFAULT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    private char[] chars = DEFAULT_CHARS;
    /** The touched index, or -1. */
    private int touchedIndex = -1;
    private OnCharIndexChangedListener onCharIndexChangedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maxCellHeight;
    private final int normalColor = Color.parseColor("#666666");
    private final int touchedColor;

    public CharIndexView(Context context) {
        this(context, null);
    }

    public CharIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        maxCellHeight = MiscUtil.dipToPx(context, 18);
        touchedColor = getResources().getColor(R.color.colorApp);
    }

    /**
     * Replaces the characters shown, in the given order.
     */
    public void setChars(Context context, char[] chars) {
        this.chars = chars == null ? new char[0] : chars;
        touchedIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener onCharIndexChangedListener) {
        this.onCharIndexChangedListener = onCharIndexChangedListener;
    }

    private int cellHeight() {
        if (chars.length == 0) {
            return 0;
        }
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(available / chars.length, maxCellHeight);
    }

    private int firstCellTop() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (available - cellHeight() * chars.length) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cell = cellHeight();
        if (cell <= 0) {
            return;
        }
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineOffset = cell / 2f - (fm.ascent + fm.descent) / 2f;
        int top = firstCellTop();
        for (int i = 0; i < chars.length; i++) {
            paint.setColor(i == touchedIndex ? touchedColor : normalColor);
            canvas.drawText(String.valueOf(chars[i]), x, top + cell * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int cell = cellHeight();
        if (cell <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - firstCellTop()) / cell);
                index = Math.max(0, Math.min(chars.length - 1, index));
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (onCharIndexChangedListener != null) {
                        onCharIndexChangedListener.onCharIndexChanged(chars[index]);
                        onCharIndexChangedListener.onCharIndexSelected(String.valueOf(chars[index]));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                if (onCharIndexChangedListener != null) {
                    onCharIndexChangedListener.onCharIndexSelected(null);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnCharIndexChangedListener {
        /**
         * The finger moved onto another character.
         */
        void onCharIndexChanged(char currentIndex);

        /**
         * The character now touched, or null when the finger lifts.
         */
        void onCharIndexSelected(String currentIndex);
    }
}
