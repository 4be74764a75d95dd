// Stand-in for JiaoZiVideoPlayer 7's JzvdStd (cn.jzvd.JzvdStd), kept under the names the code uses:
// the standard controls over Jzvd, i.e. the thumbnail ay, a start/pause button, a loading spinner,
// the title and a full-screen button whose id is the app's "fullscreen".
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JzvdStd extends Jzvd {
    /** thumbImageView */
    public ImageView ay;
    private final ImageView startButton;
    private final ProgressBar loading;
    private final TextView titleView;

    public JzvdStd(Context context) {
        this(context, null);
    }

    /**
     * Controls are built in code and stop at thumbnail, title, start button, spinner and
     * full-screen button; the library's JzvdStd inflates a layout that also has a seek bar, time
     * labels and a back button.
     */
    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = (int) getResources().getDisplayMetrics().density;
        ay = new ImageView(context);
        ay.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClicked();
            }
        });
        addView(startButton, new LayoutParams(56 * dp, 56 * dp, Gravity.CENTER));

        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView fullscreen = new TextView(context);
        fullscreen.setText("全屏");
        fullscreen.setTextColor(0xFFFFFFFF);
        fullscreen.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        fullscreen.setId(getResources().getIdentifier("fullscreen", "id", context.getPackageName()));
        fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullscreen();
            }
        });
        addView(fullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap here pauses only while playing; the library's JzvdStd shows or hides its
                // controls on a tap instead.
                if (state == STATE_PLAYING) onStartClicked();
            }
        });
    }

    @Override
    public void a(String url, String title) {
        super.a(url, title);
        titleView.setText(title);
    }

    @Override
    protected void onStateChanged(int state) {
        ay.setVisibility(state == STATE_NORMAL || state == STATE_PREPARING || state == STATE_ERROR ? VISIBLE : GONE);
        loading.setVisibility(state == STATE_PREPARING ? VISIBLE : GONE);
        startButton.setVisibility(state == STATE_PREPARING ? GONE : VISIBLE);
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }
}
