package live.feiyu.app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyScrollTouchListenerTest {

    @Test
    public void theButlerStaysAsideWhileTheReleasedPageStillFlingsAndComesBackAfter() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout butler = new FrameLayout(context);
        View page = new View(context);
        MyScrollTouchListener listener = new MyScrollTouchListener(context, butler, false);
        listener.onTouch(page, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        page.setScrollY(400);
        listener.onTouch(page, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The fling moves the page once a frame for 20 frames.
        Handler frames = new Handler(Looper.getMainLooper());
        for (int frame = 1; frame <= 20; frame++) {
            frames.postDelayed(() -> page.scrollBy(0, 10), frame * 16L);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0f, butler.getTranslationX(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(150f * context.getResources().getDisplayMetrics().density, butler.getTranslationX(), 1f);
    }
}
