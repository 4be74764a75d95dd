/*
 * Robolectric tests of the My tab in MainActivity: grid entries, the WeChat adviser card, logout,
 * the order and consignment marquees, the hotline and a forced update. Each test logs a member in
 * first, either a member of its own through Tabs.member or the seed's first member, then builds
 * MainActivity; openMy switches tabs and waits for a text that shows the server's data has
 * arrived. Some tests edit the server's store partway through (orders, consignments, the system
 * update) to steer what the app fetches next, and undo part of those edits afterwards. Screens are
 * checked through the intents the app started, which are taken from the queue in order.
 */
package live.feiyu.app;

import static live.feiyu.app.Tabs.find;
import static live.feiyu.app.Tabs.member;
import static live.feiyu.app.Tabs.startedClass;
import static live.feiyu.app.Tabs.tab;
import static live.feiyu.app.Tabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import live.feiyu.app.activity.BillInfoActivity;
import live.feiyu.app.activity.CommetConfirmActivity;
import live.feiyu.app.activity.CustomWelfareNewActivity;
import live.feiyu.app.activity.FastReduceActivity;
import live.feiyu.app.activity.PayBillListActivity;
import live.feiyu.app.activity.SyetemSetActivity;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.fragment.CMSFragment;
import live.feiyu.app.fragment.MyNewFragment;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * Clicks the My tab, runs the posted work so MyNewFragment has a view, and then waits for the
     * given text under it.
     */
    private static View openMy(MainActivity activity, String shown) throws Exception {
        activity.findViewById(R.id.tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View my = tab(activity, MyNewFragment.class).getView();
        TestServer.await(() -> find(my, shown) != null);
        return my;
    }

    @Test
    public void theServersGridItemsOpenSettingsWelfareAndTheirLinks() throws Exception {
        // The member's nick name becomes "会员" followed by the token, which other tests wait for.
        member(TestServer.get(), "tabsgrid");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = openMy(activity, "设置");
        tap(my, "设置");
        // startedClass takes the next started intent off the queue, so each tap is checked against
        // the screen it opened, in order.
        assertEquals(SyetemSetActivity.class.getName(), startedClass());
        tap(my, "福利社");
        assertEquals(CustomWelfareNewActivity.class.getName(), startedClass());
        tap(my, "意见反馈");
        assertEquals(live.feiyu.app.activity.MyAdviceListActivity.class.getName(), startedClass());
        tap(my, "爱心档案");
        assertEquals(live.feiyu.app.activity.LoveFilesActivity.class.getName(), startedClass());
        tap(my, "我的订单");
        Intent orders = Tabs.started();
        assertEquals(PayBillListActivity.class.getName(), orders.getComponent().getClassName());
        // "我的订单" opens the order list with status "0".
        assertEquals("0", orders.getStringExtra("status"));
    }

    @Test
    public void theWechatAdvisersCardSavesTheQrCodeToTheAlbum() throws Exception {
        member(TestServer.get(), "tabswx");
        // Storage permission is granted before the activity starts, so saving the QR code goes
        // through without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = openMy(activity, "会员tabswx");
        my.findViewById(R.id.iv_wx).performClick();
        View decor = activity.getWindow().getDecorView();
        // The adviser card is looked up from the window's decor view, not from the tab's view.
        TestServer.await(() -> find(decor, "专属购物管家") != null);
        assertNotNull(find(decor, "阿月"));
        tap(decor, "下载二维码");
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // Exactly one image row in MediaStore, the saved QR code, shows the save really happened.
        try (Cursor album = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, album.getCount());
        }
    }

    @Test
    public void afterTheLogOutInSettingsTheTabShowsAGuest() throws Exception {
        // The seed's first member is used; its nick name "飞鱼会员8000" is what openMy waits for.
        Members.logInSeedMember();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = openMy(activity, "飞鱼会员8000");
        tap(my, "设置");
        // The settings screen is built from the intent that the "设置" tap started.
        SyetemSetActivity settings = Robolectric.buildActivity(SyetemSetActivity.class, Tabs.started()).setup().get();
        settings.findViewById(R.id.ll_loginout).performClick();
        // Presses the positive button of the confirm dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the name to vanish and the order marquee to be hidden.
        TestServer.await(() -> find(my, "飞鱼会员8000") == null && my.findViewById(R.id.mv_order).getVisibility() == View.GONE);
        assertEquals("", ((TextView) my.findViewById(R.id.my_name)).getText().toString());
        assertEquals("0", ((TextView) my.findViewById(R.id.my_score)).getText().toString());
        assertEquals(View.GONE, my.findViewById(R.id.mv_order).getVisibility());
        // Clears the login preferences, so later tests do not start logged in.
        Members.logOut();
    }

    @Test
    public void aReceivedOrdersShowOrderOpensFromTheMarqueeUntilItIsFiled() throws Exception {
        RestServer server = TestServer.get();
        Members.logInSeedMember();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewFlipper marquee = openMy(activity, "飞鱼会员8000").findViewById(R.id.mv_order);
        Intent show = showOrder(marquee);
        assertEquals(CommetConfirmActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("4001", show.getStringExtra("order_id"));

        // filed for review, the show-order screen has the tab reload
        JsonObject order = null;
        // The loop keeps the last order whose id is 4001; other orders leave the match unchanged.
        for (JsonElement each : server.store().getAsJsonArray("orders")) {
            order = "4001".equals(each.getAsJsonObject().get("id").getAsString()) ? each.getAsJsonObject() : order;
        }
        // A cashback_show entry with status "0" marks order 4001 as filed; the marquee's page
        // count is read before the reload.
        order.add("cashback_show", JsonParser.parseString("{\"1\": {\"status\": \"0\"}}"));
        int pages = marquee.getChildCount();
        // Posting DataMyEvent on the EventBus makes the tab reload, and the marquee must end up
        // one page shorter.
        EventBus.getDefault().post(new DataMyEvent("name"));
        TestServer.await(() -> marquee.getChildCount() == pages - 1);
        // Once 4001 drops out, the show-order button belongs to order 4004.
        assertEquals("4004", showOrder(marquee).getStringExtra("order_id"));
        // Removes the entry again, so the seeded order is as it was for later tests.
        order.remove("cashback_show");
    }

    /** Waits for the order marquee's page with the show-order button and taps it. */
    private static Intent showOrder(ViewFlipper marquee) throws Exception {
        TestServer.await(() -> marquee.getVisibility() == View.VISIBLE);
        // find skips views that are not VISIBLE, and the flipper shows one page at a time, so it
        // steps through at most every page until the button's text is visible.
        for (int i = 0; i < marquee.getChildCount() && find(marquee, "晒单返现") == null; i++) {
            marquee.showNext();
        }
        tap(marquee, "晒单返现");
        return Tabs.started();
    }

    @Test
    public void theMarqueeOpensTheConsignmentsFastSaleAndTheOrder() throws Exception {
        RestServer server = TestServer.get();
        JsonObject user = Members.logInSeedMember();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = openMy(activity, "飞鱼会员8000");

        for (JsonElement each : server.store().getAsJsonArray("consignments")) {
            if ("5001".equals(each.getAsJsonObject().get("id").getAsString())) {
                // Consignment 5001 gets fast_sale_page "3" before the "卖得更快" tap.
                each.getAsJsonObject().addProperty("fast_sale_page", "3");
            }
        }
        tap(my.findViewById(R.id.mv_forsale), "卖得更快");
        Intent fastSale = Tabs.started();
        assertEquals(FastReduceActivity.class.getName(), fastSale.getComponent().getClassName());
        assertEquals("5001", fastSale.getStringExtra("mp_id"));

        JsonArray orders = server.store().getAsJsonArray("orders");
        View order = my.findViewById(R.id.mv_order);
        TestServer.await(() -> order.getVisibility() == View.VISIBLE);
        View item = ((android.view.ViewGroup) order).getChildAt(0);
        // Goes down through the first child at each level until it reaches the view that holds the
        // click listener.
        while (!item.hasOnClickListeners()) {
            item = ((android.view.ViewGroup) item).getChildAt(0);
        }
        item.performClick();
        Intent bill = Tabs.started();
        assertEquals(BillInfoActivity.class.getName(), bill.getComponent().getClassName());
        assertNotNull(bill.getStringExtra("entity_id"));
        boolean known = false;
        // entity_id has to match the id of one of the orders in the store.
        for (int i = 0; i < orders.size(); i++) {
            known |= bill.getStringExtra("entity_id").equals(orders.get(i).getAsJsonObject().get("id").getAsString());
        }
        assertEquals(true, known);
    }

    @Test
    public void theHotlineAsksTheServerForANumberAndDialsIt() throws Exception {
        RestServer server = TestServer.get();
        member(server, "tabscall");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = openMy(activity, "会员tabscall");
        my.findViewById(R.id.iv_call).performClick();
        View decor = activity.getWindow().getDecorView();
        TestServer.await(() -> find(decor, "立即拨打") != null);
        tap(decor, "立即拨打");

        JsonArray calls = server.store().getAsJsonArray("calls");
        // The number dialed is the small_phone of the last record in the store's calls.
        String number = calls.get(calls.size() - 1).getAsJsonObject().get("small_phone").getAsString();
        Intent dial = Tabs.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent uses ACTION_DIAL with a tel: URI built from that number.
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void aForcedUpdateFoundByTheVersionCheckCannotBeDismissed() throws Exception {
        RestServer server = TestServer.get();
        member(server, "tabsversion");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home tab's content before the update entry is edited.
        TestServer.await(() -> find(tab(activity, CMSFragment.class).getView(), "香奈儿专场") != null);
        JsonObject update = server.store().getAsJsonObject("system").getAsJsonObject("update");
        update.addProperty("url", "http://127.0.0.1:1/feiyu.apk");
        update.addProperty("force", "1");
        update.addProperty("title", "必须升级 3.0");
        // The finally block resets url and force even if the wait fails, so later tests do not see
        // a forced update.
        try {
            activity.findViewById(R.id.tab_my).performClick();
            TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            update.addProperty("url", "");
            update.addProperty("force", "0");
        }
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(find(prompt.getWindow().getDecorView(), "必须升级 3.0"));
        // The forced-update dialog cannot be cancelled.
        assertFalse(shadowOf(prompt).isCancelable());
    }
}
