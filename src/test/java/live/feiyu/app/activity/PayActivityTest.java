/*
 * Robolectric tests of the cashier screen and the payment result screen, run against the stub REST
 * server. Each test logs a shop member in and starts a screen with an order number in its intent.
 * It then drives taps or lifecycle steps and waits on toasts, view text, stored orders or the
 * server's recorded requests. The checks helper counts pay-status requests, which lets tests prove
 * when a screen asks again and when it stops. The result screen's later asks are reached by moving
 * the main looper on five seconds at a time.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    /**
     * Order number the tests expect to find among the server's orders; the second test seeds its
     * own order instead.
     */
    private static final String ORDER_NO = "FY202405302105003";

    /**
     * Counts recorded requests to the pay-status path while holding the list's monitor, so the
     * count does not race code that adds to the list under that lock. Tests compare this count
     * before and after an action.
     */
    private static long checks(RestServer server) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.get("path").equals("api/payCenter/checkPayStatus")).count();
        }
    }

    @Test
    public void alipayAnswersUnpaidSoTheOrderStaysUnpaidAndTheCashierSaysPaymentFailed() throws Exception {
        RestServer server = ShopMember.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("order_no", ORDER_NO).putExtra("order_money", "1880").putExtra("order_type", "1");
        // setup() takes the activity through create, start and resume, so the money view is
        // already filled from the order_money extra with a ¥ prefix.
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("¥1880", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());

        ((CheckBox) activity.findViewById(R.id.cb_ali)).setChecked(true);
        // Ticking the Alipay box picks that channel before paying; the answer comes back unpaid,
        // so the screen ends on the failure toast.
        activity.findViewById(R.id.tv_pay).performClick();
        TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The chosen channel is stored on the order as "1" while its status stays "-1", and no
        // next screen is started.
        assertEquals("1", ShopMember.find(server, "orders", "order_no", ORDER_NO).get("pay_channel").getAsString());
        assertEquals("-1", ShopMember.find(server, "orders", "order_no", ORDER_NO).get("status").getAsString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void afterWeChatTheCashierAsksTheServerOnReturnAndTheOrderIsStillUnpaid() throws Exception {
        RestServer server = ShopMember.logIn();
        // Seeds order 4904 so that the channel stored by the tap can be looked up by id.
        ShopMember.newOrder(server, "4904", "-1", "2011");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("order_no", "FY202406014904").putExtra("order_money", "1880").putExtra("order_type", "1");
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        // Taken after setup, so only checks made after the tap and the return are counted.
        long before = checks(server);
        controller.get().findViewById(R.id.tv_pay).performClick();
        // No WeChat is installed on the test device, so the screen toasts, yet the order already
        // carries channel "3".
        TestServer.await(() -> "你还没有安装微信哦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", ShopMember.find(server, "orders", "id", "4904").get("pay_channel").getAsString());

        // Pausing and resuming stands in for coming back from WeChat. The wait needs both the
        // rising count and the failure toast, so the toast is the answer to this new ask.
        controller.pause().resume();
        TestServer.await(() -> checks(server) > before && "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("-1", ShopMember.find(server, "orders", "id", "4904").get("status").getAsString());
    }

    @Test
    public void theResultPageAsksThreeTimesThenShowsTheOrderUnpaidWithItsButtons() throws Exception {
        RestServer server = ShopMember.logIn();
        long before = checks(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayEndActivity.class)
                .putExtra("order_no", ORDER_NO).putExtra("order_type", "1");
        PayEndActivity activity = Robolectric.buildActivity(PayEndActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_result_title);
        String unpaid = activity.getString(R.string.title_name_text_38_1);
        // Each round waits for the i-th new check, then moves the main looper on five seconds so
        // the next ask can run. With before at 7, the rounds wait for counts of 8, 9 and 10, after
        // which the title must read as unpaid.
        for (int i = 1; i <= 3; i++) {
            int asked = i;
            TestServer.await(() -> checks(server) >= before + asked);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        TestServer.await(() -> unpaid.equals(title.getText().toString()));
        assertEquals(unpaid, title.getText().toString());
        // The loading image is hidden, and the total shows the order's money without a currency
        // sign.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_loading).getVisibility());
        assertEquals("1880", ((TextView) activity.findViewById(R.id.tv_money_total)).getText().toString());
    }

    @Test
    public void theResultPageShowsTheServersRefusalOfAnUnknownOrderAndStopsAskingOnceClosed() throws Exception {
        RestServer server = ShopMember.logIn();
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), PayEndActivity.class)
                .putExtra("order_no", "FY000000000000000").putExtra("order_type", "1");
        // For an order number the server does not know, its refusal message is shown as a toast.
        Robolectric.buildActivity(PayEndActivity.class, unknown).setup();
        TestServer.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());

        // Counted before the second screen opens, so that screen's first ask adds exactly one.
        long before = checks(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayEndActivity.class)
                .putExtra("order_no", ORDER_NO).putExtra("order_type", "1");
        ActivityController<PayEndActivity> controller = Robolectric.buildActivity(PayEndActivity.class, intent).setup();
        TextView total = controller.get().findViewById(R.id.tv_money_total);
        // The total appearing shows that the first answer arrived before the screen is closed.
        TestServer.await(() -> "1880".equals(total.getText().toString()));
        // After destroy, five simulated seconds pass on the main looper and a real second lets any
        // started request reach the server. The count must still be one above before, so no
        // further ask was made.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(1000);
        assertEquals(before + 1, checks(server));
    }
}
