/*
 * Tests the coupon list screen and its tabs. The tabs are coupons, commission coupons and service
 * coupons. The tests cover claiming a commission coupon and using a coupon to go shopping, which
 * posts an event. They also cover an empty tab and writing off a cashback coupon against orders in
 * a popup. open keeps the controller in a field so tearDown can destroy the screen, and byId reads
 * results back from the server store. Tests that change the store's lists put them back in a
 * finally block.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.MemberScreens.awaitText;
import static live.feiyu.app.activity.MemberScreens.awaitToast;
import static live.feiyu.app.activity.MemberScreens.exact;
import static live.feiyu.app.activity.MemberScreens.member;
import static live.feiyu.app.activity.MemberScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.event.DataSynEvent;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ConpousListActivityTest {

    /**
     * Collects the content of every DataSynEvent posted while registered, in order.
     */
    public static class Events {
        final List<String> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(DataSynEvent event) {
            codes.add(event.getContent());
        }
    }

    /**
     * Set by open; null when a test never opened the screen, which tearDown checks.
     */
    private ActivityController<ConpousListActivity> screen;

    private ConpousListActivity open() {
        // As the My tab's coupon entry sends it: no extras.
        screen = Robolectric.buildActivity(ConpousListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConpousListActivity.class)).setup();
        return screen.get();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
    }

    /**
     * Returns the entry with the given id from one of the store's arrays, or null if none matches.
     */
    private static JsonObject byId(RestServer server, String list, String id) {
        for (JsonElement each : server.store().getAsJsonArray(list)) {
            if (id.equals(each.getAsJsonObject().get("id").getAsString())) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order's row in the write-off popup (its whole row takes the tick). */
    private static View orderRow(ConpousListActivity activity, String orderNo) {
        View view = text(activity, orderNo);
        // Climbs from the order number's text to the row container; if no ancestor has that id the
        // climb hits the top of the tree and fails with an exception instead of returning.
        while (view.getId() != R.id.ll_all) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void tabsShowCouponsCommissionAndServiceCouponsAClaimAndAUsableCouponGoesShopping() throws Exception {
        RestServer server = MemberScreens.loginMember();
        ConpousListActivity activity = open();
        awaitText(activity, "新人专享券");
        assertNotNull(text(activity, "满1000元可用"));

        exact(activity, "佣金券").performClick();
        awaitText(activity, "寄卖佣金抵扣券");
        // The claimable coupon is the third row, below the screen.
        ((android.widget.ListView) activity.findViewById(R.id.lv_pay_bill)).setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        text(activity, "马上领取").performClick();
        assertEquals("领取成功", awaitToast("领取成功"));
        // Claiming sets commission coupon 9303's status to 1 in the store.
        assertEquals("1", byId(server, "member_cc", "9303").get("status").getAsString());
        exact(activity, "服务券").performClick();
        awaitText(activity, "皮具深度护理券");

        exact(activity, "优惠券").performClick();
        awaitText(activity, "满1000元可用");
        Events events = new Events();
        // The collector is registered only around the click and always removed in finally, so it
        // cannot stay on the default bus for later tests.
        EventBus.getDefault().register(events);
        try {
            text(activity, "立即使用").performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Using a coupon posts an event with content 0 and closes the screen.
        assertEquals("0", events.codes.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTabWithoutCouponsShowsOnlyTheEmptyView() throws Exception {
        RestServer server = MemberScreens.loginMember();
        com.google.gson.JsonArray services = server.store().getAsJsonArray("service_coupons");
        // The saved array is swapped for an empty one and restored in finally, since the store
        // outlives this test.
        server.store().add("service_coupons", new com.google.gson.JsonArray());
        try {
            ConpousListActivity activity = open();
            awaitText(activity, "新人专享券");
            exact(activity, "服务券").performClick();
            TestServer.await(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Once the empty view shows, no coupon text from the first tab may remain in the list.
            assertEquals(null, text(activity, "新人专享券"));
        } finally {
            server.store().add("service_coupons", services);
        }
    }

    @Test
    public void aCashBackCouponIsWrittenOffOnlyAgainstOrdersReachingItsCondition() throws Exception {
        RestServer server = MemberScreens.loginMember();
        String before = member(server).get("return_money").getAsString();
        ConpousListActivity activity = open();
        awaitText(activity, "晒单返现券");
        text(activity, "查看").performClick();
        awaitText(activity, "FY202403121530001");

        // One order of ¥29800 stays under the ¥30000 condition: the button keeps asking for more and sends nothing.
        orderRow(activity, "FY202403121530001").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView ok = (TextView) activity.getWindow().getDecorView().findViewById(R.id.tv_ok);
        assertEquals("订单金额需满¥30000", ok.getText().toString());
        // Counting server requests before and after the click proves the under-limit button sends
        // nothing.
        int requests = server.requests.size();
        ok.performClick();
        assertEquals(requests, server.requests.size());

        // With the second order the total reaches it: the coupon is used and its money is cash back.
        orderRow(activity, "FY202405261012002").performClick();
        // Adding the second order brings the total to at least 30000, so the button offers the
        // ¥300 cashback.
        assertEquals("确认核销，获得¥300返现", ok.getText().toString());
        ok.performClick();
        awaitText(activity, "核销成功");
        // After the write-off, coupon 9110 has status 2 in the store.
        assertEquals("2", byId(server, "member_coupons", "9110").get("status").getAsString());
        // Cashback is added to the member's return_money with two decimals: a balance of 12.50
        // becomes 312.50.
        assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal(300)).setScale(2).toPlainString(),
                member(server).get("return_money").getAsString());
        text(activity, "查看返现").performClick();
        // The view-cashback link opens the cashback screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCashBackActivity.class.getName(), next.getComponent().getClassName());
        // The list is reloaded: the coupon is used now.
        awaitText(activity, "已使用");
        assertNotNull(text(activity, "已使用"));
    }
}
