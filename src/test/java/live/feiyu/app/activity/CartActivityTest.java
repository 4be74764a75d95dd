/*
 * Tests the shopping cart screen against the stub server for a logged-in shop member. openWith
 * replaces the store's cart with one line per given product id, opens the screen and waits for
 * those rows. Each test then acts on the screen: selecting all and checking out, deleting, or
 * changing a quantity. Results are checked in the store or in the started intents.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /**
     * Product ids must have at least four characters, since the fourth one is read for the add
     * time.
     */
    private static CartActivity openWith(RestServer server, String... spuIds) throws Exception {
        // The store object is locked while its cart array is replaced and filled.
        synchronized (server.store()) {
            // The cart holds just these lines.
            server.store().add("cart", new com.google.gson.JsonArray());
            for (String spuId : spuIds) {
                JsonObject item = new JsonObject();
                item.addProperty("cart_id", "c" + spuId);
                item.addProperty("member_id", "1001");
                item.addProperty("spu_id", spuId);
                item.addProperty("num", 1);
                // The seconds digit comes from the id's fourth character: 2009 gets :09 and 2012
                // gets :02, giving lines distinct add times.
                item.addProperty("add_time", "2024-06-01 10:00:0" + spuId.charAt(3));
                server.store().getAsJsonArray("cart").add(item);
            }
        }
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_cart);
        // Waits until the list has at least one row per seeded line.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= spuIds.length);
        return activity;
    }

    @Test
    public void allChosenCartLinesAreTotalledAndCheckedOutToTheOrderConfirmation() throws Exception {
        RestServer server = ShopMember.logIn();
        CartActivity activity = openWith(server, "2009", "2012");

        activity.findViewById(R.id.ll_select_all).performClick();
        // With both lines selected, the total is the sum of the two products at quantity 1 and the
        // count reads 2 items.
        assertEquals("合计:¥85780", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("共2件", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());

        // Checkout creates a draft order on the server, then opens bill details; the wait covers
        // that round trip.
        activity.findViewById(R.id.tv_pay).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), next.getComponent().getClassName());
        // The bill screen gets entity_type 2 and the draft's id, which is looked up in the store's
        // cart_orders to confirm it holds both lines.
        assertEquals("2", next.getStringExtra("entity_type"));
        JsonObject draft = ShopMember.find(server, "cart_orders", "id", next.getStringExtra("entity_id"));
        assertEquals(2, draft.getAsJsonArray("items").size());

        // A row opens its product, whose screen reads the id as a String.
        ListView list = activity.findViewById(R.id.lv_cart);
        // Row 0 is product 2009, passed on as a String extra named id.
        shadowOf(list).performItemClick(0);
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2009", product.getStringExtra("id"));
    }

    @Test
    public void removingTheChosenLinesEmptiesTheCartInTheStore() throws Exception {
        RestServer server = ShopMember.logIn();
        CartActivity activity = openWith(server, "2011");
        activity.findViewById(R.id.ll_select_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The title's right button removes the selected lines; the server deletes them
        // asynchronously, hence the wait on the store.
        activity.findViewById(R.id.tv_title_right).performClick();
        TestServer.await(() -> ShopMember.find(server, "cart", "spu_id", "2011") == null);
        assertNull(ShopMember.find(server, "cart", "spu_id", "2011"));
    }

    @Test
    public void rowsScrolledAwayAndBackAreReusedAndTheirStepperChangesTheCart() throws Exception {
        RestServer server = ShopMember.logIn();
        CartActivity activity = openWith(server, "2009", "2012");
        ListView list = activity.findViewById(R.id.lv_cart);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling down 400 pixels and back sends rows out of view and back, so the list rebinds
        // them through reused convertViews before the stepper is tapped.
        list.scrollListBy(400);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollListBy(-400);
        shadowOf(Looper.getMainLooper()).idle();

        // Taps the plus stepper in the list, which applies to product 2009's row.
        live.feiyu.app.Tabs.tap(list, "+");
        // The line started at quantity 1, so one tap should make it 2 in the store.
        TestServer.await(() -> ShopMember.find(server, "cart", "spu_id", "2009").get("num").getAsInt() == 2);
        assertEquals(2, ShopMember.find(server, "cart", "spu_id", "2009").get("num").getAsInt());
    }
}
