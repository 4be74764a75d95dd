/*
 * Builds a centred footer row of a small spinner, hidden at first, followed by a hint, and changes
 * them as TwinklingRefreshLayout reports the pull. onPulling switches the hint at a fraction of 1,
 * onStart shows the spinner with a loading hint, and onFinish hides the spinner and restores the
 * first hint.
 */
package live.feiyu.freshlayout.Footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.util.DensityUtil;

/**
 * Pull-up footer: a hint while pulled, a spinner while the next page loads.
 */
public class LoadingView extends LinearLayout implements TwinklingRefreshLayout.PullView {
    private final ProgressBar progress;
    private final TextView hint;

    public LoadingView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Width and height of the spinner, 20 dp; at density 2 this is 20 * 2 + 0.5 = 40.5,
        // truncated to 40 px.
        int size = DensityUtil.dp2px(context, 20);

        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(size, size));

        hint = new TextView(context);
        hint.setTextSize(14);
        hint.setText("上拉加载更多");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtil.dp2px(context, 8);
        addView(hint, lp);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float fraction) {
        // fraction is the pulled distance over the layout's load threshold; e.g. 30 px of a 60 px
        // threshold gives 0.5 and keeps the pull hint, 60 px or more shows the release hint.
        hint.setText(fraction >= 1f ? "释放加载更多" : "上拉加载更多");
    }

    @Override
    public void onStart() {
        progress.setVisibility(VISIBLE);
        hint.setText("正在加载...");
    }

    @Override
    public void onFinish() {
        progress.setVisibility(GONE);
        // Restores the constructor's text, so the next pull starts from the pull hint.
        hint.setText("上拉加载更多");
    }
}
