/*
 * A horizontal row of equal-width title tabs for a ViewPager, with a coloured bar drawn under the
 * tabs that slides as the pager scrolls. setTitles builds one TextView per title and registers a
 * page-change listener. Each scroll callback then moves the bar through scroll and recolours the
 * titles through setCurrentTextColor. Clicking a title selects its page. setTitles must run before
 * the first layout, because the tab width is the view width divided by the tab count.
 */
package live.feiyu.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XViewPagerIndicator extends LinearLayout {

    private static final String TAG = "ViewPagerIndicator";
    private Paint mPaint = new Paint();
    private float mTranslationX;
    private int mTabWidth;
    private int mTabCount;
    private String[] mTitles;
    private ViewPager mViewPager;
    /**
     * Colour of titles that are not highlighted; the indicator colour doubles as the highlight
     * text colour.
     */
    private int COLOR_TEXT_NORMAL = 0xFF444444;
    private int COLOR_INDICATOR_COLOR = 0xFFFF0000;
    private Context context;
    private List<TextView> textViews = new ArrayList<>();

    public XViewPagerIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public XViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mPaint.setColor(COLOR_INDICATOR_COLOR);
        mPaint.setStrokeWidth(9.0F);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a width of 900 with 3 titles gives a bar 300 wide.
        mTabWidth = w / mTabCount;
    }

    public void setIndicatorColor(int color) {
        COLOR_INDICATOR_COLOR = color;
        if (mPaint != null)
            mPaint.setColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // The bar is drawn after the children, so it sits over the tab text, two pixels above the
        // bottom edge; save and restore keep the translation from affecting any later drawing.
        canvas.translate(mTranslationX, getHeight() - 2);
        canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
        canvas.restore();
    }

    public void scroll(int position, float offset) {
        int tabWidth = getWidth() / mTabCount;
        // With a width of 900, 3 tabs, position 1 and offset 0.5, tabWidth is 300 and the bar
        // starts at 450, halfway between the second and third tabs.
        mTranslationX = tabWidth * (position + offset);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Calling this again replaces the earlier tabs and the earlier listener.
     */
    public void setTitles(String[] titles, ViewPager vp) {
        mTitles = titles;
        mViewPager = vp;
        mTabCount = mTitles.length;
        generateTitleView();
        setViewPagerOnPageChangeListener();
    }

    private void setViewPagerOnPageChangeListener() {
        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    // arg0 is the page at the left of the scroll, so the highlight stays on that
                    // page until the scroll goes past it.
                    scroll(arg0, arg1);
                    setCurrentTextColor(arg0);
                }

                @Override
                public void onPageSelected(int arg0) {
                }
            });
        }
    }

    /**
     * Generate title text
     */
    private void generateTitleView() {
        if (getChildCount() > 0) {
            this.removeAllViews();
            textViews.clear();
        }
        int count = mTitles.length;
        // With the weight sum equal to the count, each tab has width 0 and weight 1, which makes
        // all tabs equally wide.
        setWeightSum(count);
        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(getContext());
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(COLOR_TEXT_NORMAL);
            tv.setText(mTitles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setLayoutParams(lp);
            // Copied into a final variable so the click listener can capture this tab's index.
            final int j = i;
            tv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(j);
                    }
                }
            });
            addView(tv);
            textViews.add(tv);
        }
    }

    /**
     * Set the highlighted color of the title once the selected page is selected
     */
    public void setCurrentTextColor(int position) {
        for (int i = 0; i < mTitles.length; i++) {
            // Only the TextView at position gets the indicator colour; all the others are reset,
            // so exactly one title is highlighted.
            if (textViews.get(i).equals(textViews.get(position))) {
                textViews.get(position).setTextColor(COLOR_INDICATOR_COLOR);
            } else {
                textViews.get(i).setTextColor(COLOR_TEXT_NORMAL);
            }
        }
    }

}
