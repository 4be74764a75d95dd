/*
 * Builds a centred header row of an arrow, a small spinner hidden at first, and a hint, and
 * switches them as TwinklingRefreshLayout reports the pull. While pulled, onPulling turns the
 * arrow and changes the hint once the fraction reaches 1. onStart swaps the arrow for the spinner
 * with a refreshing hint, and onFinish swaps them back with a finished hint.
 */
package live.feiyu.freshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.util.DensityUtil;

/**
 * Pull-down header: an arrow and a hint while pulled (the arrow turns up once letting go would
 * refresh), a spinner while refreshing.
 */
public class SinaRefreshView extends LinearLayout implements TwinklingRefreshLayout.PullView {
    private final ImageView arrow;
    private final ProgressBar progress;
    private final TextView hint;

    public SinaRefreshView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = DensityUtil.dp2px(context, 20);

        // No image is set here; until setArrowResource is called, the arrow only takes up its 20
        // dp square.
        arrow = new ImageView(context);
        addView(arrow, new LayoutParams(size, size));

        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(size, size));

        hint = new TextView(context);
        hint.setTextSize(14);
        hint.setText("下拉刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtil.dp2px(context, 8);
        addView(hint, lp);
    }

    /**
     * Takes a drawable resource id; the image shows unrotated below the refresh threshold and
     * turned 180 degrees at or above it.
     */
    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        hint.setTextColor(color);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float fraction) {
        // fraction is the offset over the header height; e.g. 90 px pulled over a 60 px header
        // gives 1.5, so the arrow turns and letting go would refresh.
        boolean ready = fraction >= 1f;
        hint.setText(ready ? "释放刷新" : "下拉刷新");
        arrow.setRotation(ready ? 180f : 0f);
    }

    @Override
    public void onStart() {
        arrow.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
        hint.setText("正在刷新...");
    }

    @Override
    public void onFinish() {
        progress.setVisibility(GONE);
        arrow.setVisibility(VISIBLE);
        // Clears any turn left from the pull, so the arrow reappears unrotated when the spinner
        // hides.
        arrow.setRotation(0f);
        hint.setText("刷新完成");
    }
}
