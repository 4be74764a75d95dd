/*
 * Walks shop orders through their detail screen: an unpaid one is cancelled with a reason and then
 * deleted, and a shipped one is received, after which after-sales and complaint open. Each test
 * creates its order in the store, opens the detail, waits for the status title and checks which
 * action buttons show. It confirms each action and waits for the store or the buttons to change.
 * Refreshes of the order list are counted from the server's request log.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class BillInfoActivityTest {

    /**
     * A non-empty status title is the sign the order detail has loaded.
     */
    private static BillInfoActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillInfoActivity.class).putExtra("entity_id", id);
        BillInfoActivity activity = Robolectric.buildActivity(BillInfoActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.tv_result_title);
        TestServer.await(() -> status.getText().length() > 0);
        return activity;
    }

    private static long orderLists(RestServer server) {
        // Locks the request log while counting, since the server's thread appends to it.
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.get("path").equals("api/order/getOrders")).count();
        }
    }

    private static boolean shown(BillInfoActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Idles so the dialog is shown, then taps its confirm button, found by tag.
     */
    private static void confirm(BillInfoActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.getWindow().getDecorView().findViewWithTag("tv_confirm").performClick();
    }

    @Test
    public void anUnpaidOrderIsCancelledWithAReasonThenDeleted() throws Exception {
        RestServer server = ShopMember.logIn();
        // An order in status -1, unpaid, for product 2009.
        ShopMember.newOrder(server, "4901", "-1", "2009");
        // My orders stays open below the order.
        Robolectric.buildActivity(PayBillListActivity.class, new Intent().putExtra("status", "0")).setup();
        TestServer.await(() -> orderLists(server) > 0);
        // The baseline taken after the list's first load, to compare with later.
        long lists = orderLists(server);
        BillInfoActivity activity = open("4901");
        assertEquals("待付款", ((TextView) activity.findViewById(R.id.tv_result_title)).getText().toString());
        assertEquals(true, shown(activity, R.id.tv_go_pay) && shown(activity, R.id.tv_cancal));
        // An unpaid order offers pay and cancel, but neither delete nor confirm receipt.
        assertEquals(false, shown(activity, R.id.tv_del) || shown(activity, R.id.tv_yes));

        activity.findViewById(R.id.tv_cancal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup reasons = activity.getWindow().getDecorView().findViewById(R.id.rg_reason);
        // A reason must be chosen; the first is taken.
        reasons.getChildAt(0).performClick();
        activity.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        // The delete button showing marks that the cancel has come back.
        TestServer.await(() -> shown(activity, R.id.tv_del));
        // A cancelled order has status "0" in the store.
        assertEquals("0", ShopMember.find(server, "orders", "id", "4901").get("status").getAsString());
        assertEquals("已取消", ((TextView) activity.findViewById(R.id.tv_result_title)).getText().toString());
        assertEquals(false, shown(activity, R.id.tv_go_pay));
        // BillListReFreshEvent reloads my orders.
        TestServer.await(() -> orderLists(server) > lists);
        assertEquals(true, orderLists(server) > lists);

        activity.findViewById(R.id.tv_del).performClick();
        confirm(activity);
        // Deleting removes the order from the store altogether.
        TestServer.await(() -> ShopMember.find(server, "orders", "id", "4901") == null);
        assertNull(ShopMember.find(server, "orders", "id", "4901"));
    }

    @Test
    public void aShippedOrderIsReceivedAndThenOffersAfterSalesAndAComplaint() throws Exception {
        RestServer server = ShopMember.logIn();
        // Status 2 is a shipped order, which offers confirm receipt and logistics.
        ShopMember.newOrder(server, "4902", "2", "2012");
        BillInfoActivity activity = open("4902");
        assertEquals(true, shown(activity, R.id.tv_yes) && shown(activity, R.id.tv_trave));
        assertEquals(false, shown(activity, R.id.tv_cancal) || shown(activity, R.id.tv_fix));

        activity.findViewById(R.id.tv_yes).performClick();
        confirm(activity);
        // After receipt the after-sales button appears, and the stored status becomes 3.
        TestServer.await(() -> shown(activity, R.id.tv_fix));
        assertEquals("3", ShopMember.find(server, "orders", "id", "4902").get("status").getAsString());

        // Idles so pending work settles before the next taps.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_fix).performClick();
        Intent repair = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairActivity.class.getName(), repair.getComponent().getClassName());
        // The after-sales screen gets the order id under the extra name bid.
        assertEquals("4902", repair.getStringExtra("bid"));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_tousu).performClick();
        Intent complaint = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAdviceActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("FY202406014902", complaint.getStringExtra("order_no"));
    }
}
