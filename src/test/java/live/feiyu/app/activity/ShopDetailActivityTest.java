/*
 * Drives the product detail screen under Robolectric against the stub REST server, checking what a
 * logged-in member sees and what taps on the screen store on the server. Each test logs in through
 * ShopMember and opens the screen for a product id with open, which waits for the price to load.
 * It then clicks views and polls with TestServer.await until the screen or the server's store
 * shows the result. Dialog views are looked up in the window's decor view, and screens the taps
 * start are read from the shadow's list of started activities rather than run.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    /**
     * Returns only once the sale price has text, the sign that the product's detail has come back
     * from the stub server; asserts made earlier would read empty views.
     */
    private static ShopDetailActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", id);
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        TextView price = activity.findViewById(R.id.sale_price);
        TestServer.await(() -> price.getText().length() > 0);
        return activity;
    }

    /**
     * Reads the text of a TextView by its view id; a view of another type fails the cast.
     */
    private static String text(ShopDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aMemberSeesTheProductAddsItToTheCartAndBuysItNow() throws Exception {
        RestServer server = ShopMember.logIn();
        // A product link (the scheme and the JS bridge) opens the screen with its id.
        CartActivity from = Robolectric.buildActivity(CartActivity.class).setup().get();
        // CartActivity only serves as the context the scheme is opened from; the started intent is
        // checked, then the screen is opened directly, since Robolectric does not run the activity
        // an intent starts.
        WmbbUtils.openWmbbScheme(from, WmbbUtils.BASE + "callNativeShopDetail&id=2002");
        Intent link = shadowOf(from).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("2002", link.getStringExtra("id"));
        ShopDetailActivity activity = open("2002");
        assertEquals("¥8600", text(activity, R.id.sale_price));
        assertTrue(text(activity, R.id.name).contains("Neverfull"));
        assertEquals("直接买", text(activity, R.id.buynow));

        activity.findViewById(R.id.tv_cart).performClick();
        // The cart badge turns visible once the add-to-cart call has come back, so waiting on it
        // orders the store check after the server wrote the record.
        TestServer.await(() -> activity.findViewById(R.id.tv_cart_num).getVisibility() == View.VISIBLE);
        assertNotNull(ShopMember.find(server, "cart", "spu_id", "2002"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_cart_num).getVisibility());
        // Once in the cart, the same button opens the cart.
        activity.findViewById(R.id.tv_cart).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Running the main looper's pending posts lets ButterKnife's click debouncing turn on
        // again after the earlier clicks; without it the buy-now click could be dropped and no
        // activity started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rl_buy_now).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), buy.getComponent().getClassName());
        // Buy now passes the product as entity_id, with entity_type "1".
        assertEquals("2002", buy.getStringExtra("entity_id"));
        assertEquals("1", buy.getStringExtra("entity_type"));
    }

    @Test
    public void aReservationIsStoredThenTheOfficialAccountPromptShowsAndTheLiveNoticeShowsForAProductOnAir() throws Exception {
        RestServer server = ShopMember.logIn();
        ShopDetailActivity activity = open("2007");
        // Advancing the looper 700 ms runs the delayed posts that reveal the live notice for
        // product 2007.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_notice).getVisibility());
        assertEquals("飞鱼小雅", text(activity, R.id.tv_notice_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_go_container).getVisibility());

        // A second product, 2012, is used for the reservation, while 2007 only serves the live
        // notice.
        ShopDetailActivity other = open("2012");
        other.findViewById(R.id.ll_remind).performClick();
        // The seed's first user gains the favorites entry "1:2012" when the reservation is stored;
        // the has check keeps the poll from failing before the list exists.
        TestServer.await(() -> server.store().getAsJsonArray("users").get(0).getAsJsonObject().has("favorites")
                && server.store().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("favorites").toString().contains("1:2012"));
        assertTrue(server.store().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("favorites").toString().contains("1:2012"));
        // Then the official-account prompt.
        TestServer.await(() -> other.getWindow().getDecorView().findViewById(R.id.ll_pop_all) != null);
        assertEquals("关注公众号，开播提醒不错过", ((TextView) other.getWindow().getDecorView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anOfferUnderTheFloorComesBackAtTheFloorAndAnOfferAtItOrdersAtThatPrice() throws Exception {
        RestServer server = ShopMember.logIn();
        ShopDetailActivity activity = open("2008");
        View bargain = activity.findViewById(R.id.ll_bargaining_container);
        // The bargain entry turns visible only after the product loads, so it is waited for before
        // the click.
        TestServer.await(() -> bargain.getVisibility() == View.VISIBLE);
        bargain.performClick();
        // Idling the looper lets the offer dialog show, so its price field and submit button exist
        // in the decor view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EditText price = activity.getWindow().getDecorView().findViewById(R.id.et_price);
        // A lone "." holds no amount, so submitting it only raises the toast asserted below.
        price.setText(".");
        activity.getWindow().getDecorView().findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // 20000 is under the product's floor, so the screen orders nothing and writes the floor,
        // 24000, back into the field.
        price.setText("20000");
        activity.getWindow().getDecorView().findViewById(R.id.tv_submit).performClick();
        TestServer.await(() -> "24000".equals(price.getText().toString()));
        assertEquals("24000", price.getText().toString());

        // Submitting again at 24000, the floor itself, is accepted and starts the bill screen with
        // that price.
        activity.getWindow().getDecorView().findViewById(R.id.tv_submit).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("24000", order.getStringExtra("price"));

        // The bill is built from the very intent the offer started, so its price extra drives the
        // amount to pay.
        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class, order).setup().get();
        TextView total = bill.findViewById(R.id.tv_pay_money);
        TestServer.await(() -> total.getText().toString().endsWith("24000"));
        bill.findViewById(R.id.tv_go_pay).performClick();
        // Paying stores an order for product 2008; orderOf returns the newest one, which carries
        // the offered price as bargain_money and status "-1".
        TestServer.await(() -> ShopMember.orderOf(server, "2008") != null);
        assertEquals(24000, ShopMember.orderOf(server, "2008").get("bargain_money").getAsInt());
        assertEquals("-1", ShopMember.orderOf(server, "2008").get("status").getAsString());
    }

    @Test
    public void theContactMarkTickedOnAReservationsCardIsKeptAndShownTickedOnTheNextOpen() throws Exception {
        RestServer server = ShopMember.logIn();
        ShopDetailActivity activity = open("2012");
        activity.findViewById(R.id.ll_remind).performClick();
        // The contact mark sits in the dialog the reservation opens, so it is waited for before
        // being read.
        TestServer.await(() -> activity.getWindow().getDecorView().findViewById(R.id.cb_isdefault) != null);
        android.widget.CheckBox mark = activity.getWindow().getDecorView().findViewById(R.id.cb_isdefault);
        assertEquals(false, mark.isChecked());
        mark.performClick();
        // The user record is read from the live store, so the poll sees contact_tags once the
        // server adds product 2012 to it.
        com.google.gson.JsonObject user = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
        TestServer.await(() -> user.has("contact_tags") && user.getAsJsonArray("contact_tags").toString().contains("2012"));
        assertTrue(user.getAsJsonArray("contact_tags").toString().contains("2012"));

        // A fresh screen for the same product, reserving again, shows the mark read back from the
        // server, now ticked.
        ShopDetailActivity again = open("2012");
        again.findViewById(R.id.ll_remind).performClick();
        TestServer.await(() -> again.getWindow().getDecorView().findViewById(R.id.cb_isdefault) != null);
        assertEquals(true, ((android.widget.CheckBox) again.getWindow().getDecorView().findViewById(R.id.cb_isdefault)).isChecked());
    }

    @Test
    public void aSecondTapWhileTheReservationIsOnItsWaySendsNoSecondOne() throws Exception {
        RestServer server = ShopMember.logIn();
        ShopDetailActivity activity = open("2004");
        // Counting follow requests before the taps makes the check below hold whatever earlier
        // setup sent.
        long before = follows(server);
        activity.findViewById(R.id.ll_remind).performClick();
        activity.findViewById(R.id.ll_remind).performClick();
        TestServer.await(() -> activity.getWindow().getDecorView().findViewById(R.id.ll_pop_all) != null);
        // The pause after the prompt appears gives a later second request time to reach the server
        // before the count is taken.
        Thread.sleep(300);
        assertEquals(before + 1, follows(server));
    }

    /**
     * Counts the server's recorded requests to the follow endpoint, holding the list's monitor
     * while it is streamed so the count does not run alongside other code that locks the same
     * list.
     */
    private static long follows(RestServer server) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> "api/appFavorite/followForApp".equals(r.get("path"))).count();
        }
    }
}
