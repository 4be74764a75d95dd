package live.feiyu.app.view.GuideView;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import live.feiyu.app.view.MiscUtil;

/**
 * A full-screen pager of guide pages. The subclass gives the pages, the pager's id and, when
 * drawDot is true, the two dot images; a row of dots near the bottom then marks the page shown.
 * The subclass decides when enterApp runs (the last page's button calls it).
 */
public abstract class AbsGuideActivity extends FragmentActivity {
    private LinearLayout dotBar;
    private Bitmap dotDefault;
    private Bitmap dotSelected;

    public abstract List<SinglePage> buildGuideContent();

    public abstract Bitmap dotDefault();

    public abstract Bitmap dotSelected();

    public abstract boolean drawDot();

    public abstract void enterApp();

    /**
     * The pager's view id; the pager's fragments are kept under it.
     */
    public abstract int getPagerId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<SinglePage> guideContent = buildGuideContent();

        FrameLayout root = new FrameLayout(this);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(getPagerId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (drawDot()) {
            dotDefault = dotDefault();
            dotSelected = dotSelected();
            dotBar = new LinearLayout(this);
            dotBar.setOrientation(LinearLayout.HORIZONTAL);
            int gap = MiscUtil.dipToPx(this, 4);
            for (int i = 0; i < guideContent.size(); i++) {
                ImageView dot = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(gap, 0, gap, 0);
                dotBar.addView(dot, lp);
            }
            FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            barParams.bottomMargin = MiscUtil.dipToPx(this, 40);
            root.addView(dotBar, barParams);
        }
        setContentView(root);

        viewPager.setAdapter(new FragmentTabAdapter(this, guideContent));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
        showDot(0);
    }

    private void showDot(int position) {
        if (dotBar == null) {
            return;
        }
        for (int i = 0; i < dotBar.getChildCount(); i++) {
            ((ImageView) dotBar.getChildAt(i)).setImageBitmap(i == position ? dotSelected : dotDefault);
        }
    }
}
