// Stand-in for CountdownView (cn.iwgang.countdownview): shows the time left as HH:mm:ss, counting down
// each second from a(millis) (the obfuscated start), and tells the end listener (a_2, the obfuscated
// OnCountdownEndListener) when it reaches zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private a_2 onCountdownEndListener;

    /** OnCountdownEndListener. */
    public interface a_2 {
        void a(CountdownView cv);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            show(Math.max(0, left));
            if (left <= 0) {
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.a(CountdownView.this);
                }
                return;
            }
            handler.postDelayed(this, Math.min(1000, (left - 1) % 1000 + 1));
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        // Extends TextView here rather than drawing itself as the library's view does; attributes
        // reach only TextView, so the library's format and style attributes are ignored and the
        // text is always HH:mm:ss.
        super(context, attrs);
        setGravity(Gravity.CENTER);
        show(0);
    }

    public void setOnCountdownEndListener(a_2 listener) {
        this.onCountdownEndListener = listener;
    }

    /** start: counts down from the given milliseconds. */
    public void a(long millisecond) {
        handler.removeCallbacks(tick);
        if (millisecond <= 0) {
            show(0);
            return;
        }
        endTime = SystemClock.elapsedRealtime() + millisecond;
        tick.run();
    }

    private void show(long millis) {
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }
}
