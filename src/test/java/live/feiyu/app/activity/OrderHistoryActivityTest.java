/*
 * Exercises the order-history screen in two ways. Pull-to-refresh is simulated with raw touch
 * events and measured by counting the requests the stub server logged for the history path. The
 * second test reaches the screen from the bill list's footer row. Counts are taken before each
 * action and compared with that baseline, so requests made during setup or by other screens do not
 * affect the assertions.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static live.feiyu.app.Tabs.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.bean.BillListBean;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActivityTest {

    /**
     * Counts logged requests whose path is the history endpoint; the list's monitor is held while
     * streaming, so code that adds entries under the same lock cannot change it mid-count.
     */
    private static long historyRequests(RestServer server) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.get("path").equals("api/order/getHistoryOrders")).count();
        }
    }

    /**
     * Simulates a finger dragging down the centre line from y=10 to y=610: one DOWN, fifteen MOVEs
     * at offsets 40, 80 … 600, then UP, with event times growing with distance; idling the main
     * looper afterwards runs any callbacks the refresh posted.
     */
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
        // Waits for the load triggered by opening the screen, so the baseline below already
        // includes it.
        TestServer.await(() -> historyRequests(server) > opened);
        long before = historyRequests(server);
        View refresh = activity.findViewById(R.id.refresh);

        pullDown(refresh);
        TestServer.await(() -> historyRequests(server) == before + 1);
        assertEquals(before + 1, historyRequests(server));

        // The answer's finishRefreshing ends the refresh, so the next pull refreshes again.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 20 ms give the refresh about one second of looper time, and the 10
            // ms real sleeps give the response time to arrive from another thread before the
            // second pull.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }
        pullDown(refresh);
        TestServer.await(() -> historyRequests(server) == before + 2);
        assertEquals(before + 2, historyRequests(server));
    }

    @Test
    public void theOrderListsFooterOpensTheHistoryOfTheMembersEarlierOrders() throws Exception {
        ShopMember.logIn();
        Intent orders = new Intent(RuntimeEnvironment.getApplication(), PayBillListActivity.class).putExtra("status", "0");
        PayBillListActivity list = Robolectric.buildActivity(PayBillListActivity.class, orders).setup().get();
        ListView bills = list.findViewById(R.id.lv_pay_bill);
        // The last adapter position is the footer row, which is handed to tap together with the
        // text to click inside it.
        tap(bills.getAdapter().getView(bills.getAdapter().getCount() - 1, null, bills), "查看历史订单");
        Intent history = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderHistoryActivity.class.getName(), history.getComponent().getClassName());

        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class, history).setup().get();
        ListView rows = activity.findViewById(R.id.lv_pay_bill);
        // Waits for three rows after subtracting footers; the next assertion on the raw count then
        // shows that this list carries no footer, since 3 − 0 = 3.
        TestServer.await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 3);
        assertEquals(3, rows.getAdapter().getCount());
        // Items are cast to BillListBean.Data, so the adapter holds the bean rows themselves, and
        // the first one must carry this order number.
        assertEquals("FY202301090915903", ((BillListBean.Data) rows.getAdapter().getItem(0)).getOrder_no());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
    }
}
