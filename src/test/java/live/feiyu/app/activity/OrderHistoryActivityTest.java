package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActivityTest {

    private static long historyRequests(RestServer server) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.get("path").equals("api/order/getHistoryOrders")).count();
        }
    }

    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 600; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, 10 + y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullToRefreshReachesTheScreenAndItsFinishEndsTheRefresh() throws Exception {
        RestServer server = TestServer.get();
        long opened = historyRequests(server);
        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        TestServer.await(() -> historyRequests(server) > opened);
        long before = historyRequests(server);
        View refresh = activity.findViewById(R.id.refresh);

        pullDown(refresh);
        TestServer.await(() -> historyRequests(server) == before + 1);
        assertEquals(before + 1, historyRequests(server));

        // The answer's finishRefreshing ends the refresh, so the next pull refreshes again.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }
        pullDown(refresh);
        TestServer.await(() -> historyRequests(server) == before + 2);
        assertEquals(before + 2, historyRequests(server));
    }
}
