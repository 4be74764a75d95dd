/*
 * Tests the outbound-order detail screen against the stub server using the Consign helpers, which
 * count logged requests per path and wait for a newer one. The first test finds order
 * WO202405100002 in the outbound list and opens its detail. It follows the pay button to
 * PayActivity, then opens a shipped order and confirms receipt. The second test confirms an
 * order's address and takes its item back. After each click the test waits for the matching
 * request and then checks the receipt record in the server store.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class OutStockOrderInfoActivityTest {
    /**
     * The path the detail screen calls for its items; open waits on it to know loading has reached
     * the server.
     */
    private static final String ITEMS = "api/whOutReceipt/myWhOutReceiptItemList";

    /**
     * Counts item requests before building the screen and passes that count to awaitRequest as the
     * baseline, so the caller gets an activity whose item fetch has already reached the server.
     */
    private static OutStockOrderInfoActivity open(RestServer server, Intent intent) throws Exception {
        long before = requests(server, ITEMS);
        OutStockOrderInfoActivity activity = Robolectric.buildActivity(OutStockOrderInfoActivity.class, intent).setup().get();
        awaitRequest(server, ITEMS, before);
        return activity;
    }

    /**
     * RecyclerView creates item views only after measure and layout; an exact 1080×4000 size lays
     * out enough rows for findViewHolderForAdapterPosition to find one, and it returns null for a
     * position that was not laid out.
     */
    private static View laidOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anOutboundOrderIsOpenedFromTheListItsFeeGoesToPaymentItsParcelIsReceived() throws Exception {
        RestServer server = Consign.member();
        long lists = requests(server, "api/whOutReceipt/myWhOutReceiptList");
        OutStockListActivity orders = Robolectric.buildActivity(OutStockListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OutStockListActivity.class)).setup().get();
        awaitRequest(server, "api/whOutReceipt/myWhOutReceiptList", lists);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        View first = null;
        // Checks every row and keeps the last one whose order number ends with the target; if none
        // matches, first stays null and the next line throws.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = laidOut(list, i);
            if (((TextView) row.findViewById(R.id.tv_order_no)).getText().toString().endsWith("WO202405100002")) {
                first = row;
            }
        }
        // An unpaid order shows the pay label on its list button, the same label the detail screen
        // shows below.
        assertEquals("去支付", ((TextView) first.findViewById(R.id.tv_submit)).getText().toString());
        first.findViewById(R.id.ll_shop_container).performClick();
        Intent detail = Consign.next(orders);
        // The detail intent carries the record id 9002, not the order number.
        assertEquals("9002", detail.getStringExtra("order_id"));

        OutStockOrderInfoActivity unpaid = open(server, detail);
        TextView action = unpaid.findViewById(R.id.tv_go_on);
        assertEquals("去支付", action.getText().toString());
        action.performClick();
        Intent pay = Consign.next(unpaid);
        assertEquals(live.feiyu.app.activity.PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("WO202405100002", pay.getStringExtra("order_no"));
        // The fee and the order type travel as string extras, e.g. "23.00" rather than a numeric
        // value.
        assertEquals("23.00", pay.getStringExtra("order_money"));
        assertEquals("7", pay.getStringExtra("order_type"));
        // Idles the looper so anything the screen posted after starting PayActivity runs before
        // the next screen is built.
        shadowOf(Looper.getMainLooper()).idle();

        // Order 9003 opened with pay_status "1" makes the same button show the confirm-receipt
        // label instead of the pay label.
        OutStockOrderInfoActivity shipped = open(server, new Intent(RuntimeEnvironment.getApplication(), OutStockOrderInfoActivity.class)
                .putExtra("order_id", "9003").putExtra("pay_status", "1"));
        assertEquals("确认收货", ((TextView) shipped.findViewById(R.id.tv_go_on)).getText().toString());
        long receipts = requests(server, "api/whOutReceipt/confirmGetExpress");
        shipped.findViewById(R.id.tv_go_on).performClick();
        awaitRequest(server, "api/whOutReceipt/confirmGetExpress", receipts);
        // Confirming receipt leaves the stored receipt at status "3".
        assertEquals("3", Consign.receipt(server, "9003").get("status").getAsString());
    }

    @Test
    public void anOutboundOrdersAddressIsConfirmedAndItsItemTakenBack() throws Exception {
        RestServer server = Consign.member();
        OutStockOrderInfoActivity activity = open(server, new Intent(RuntimeEnvironment.getApplication(), OutStockOrderInfoActivity.class)
                .putExtra("order_id", "9004").putExtra("pay_status", "1"));
        // For order 9004 the button shows the confirm-address label, so one view carries a
        // different action depending on the record's state.
        assertEquals("确认地址", ((TextView) activity.findViewById(R.id.tv_go_on)).getText().toString());
        long confirms = requests(server, "api/whOutReceipt/confirmMyWhOutReceiptV2");
        activity.findViewById(R.id.tv_go_on).performClick();
        awaitRequest(server, "api/whOutReceipt/confirmMyWhOutReceiptV2", confirms);
        assertEquals("1", Consign.receipt(server, "9004").get("status").getAsString());
        // The stored address_id becomes 3001, showing that the screen sends an address along with
        // the confirmation.
        assertEquals("3001", Consign.receipt(server, "9004").get("address_id").getAsString());

        // Item row 0 has to be laid out first so that its right-hand button exists as a view to
        // click.
        View item = laidOut(activity.findViewById(R.id.recyclerView), 0);
        long cancels = requests(server, "api/whOutReceipt/cancelOutV2");
        item.findViewById(R.id.tv_btn_right).performClick();
        awaitRequest(server, "api/whOutReceipt/cancelOutV2", cancels);
        // Scans all logged requests and keeps the spu_id of the last cancel call, so when several
        // cancels are logged only the newest decides the result.
        String spu = null;
        synchronized (server.requests) {
            for (java.util.Map<String, String> request : server.requests) {
                spu = request.get("path").equals("api/whOutReceipt/cancelOutV2") ? request.get("spu_id") : spu;
            }
        }
        assertEquals("2019", spu);
        // Taking the item back leaves the receipt at status "-1".
        assertEquals("-1", Consign.receipt(server, "9004").get("status").getAsString());
    }
}
