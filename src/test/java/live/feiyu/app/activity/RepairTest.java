/*
 * Drives the after-sales repair screens and the care comparison screen against the stub REST
 * server. Each test starts logged in with storage and camera permissions granted. It walks a
 * screen through its popups (notice, courier picker, card binding, confirmation) and checks either
 * the views or the repair rows in the server's store. Popup views are found by searching the whole
 * window for the last shown view with an id, because a popup can reuse ids also used by the screen
 * under it.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.king.zxing.CaptureActivity;
import com.qw.soul.permission.InitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class RepairTest {
    private RestServer server;

    @Before
    public void logIn() throws Exception {
        server = TestServer.get();
        Members.logInSeedMember();
        // Both permissions are granted in advance so the screens' permission checks find them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Android creates the manifest's providers before the application; Robolectric leaves them to the test.
        Robolectric.setupContentProvider(InitProvider.class);
    }

    @After
    public void logOut() {
        // ButterKnife's click debouncing turns clicks back on in a task on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setIsLogin(null);
        prefs.setLoginToken(null);
    }

    /**
     * Walks every repair and keeps the last whose order_id matches, so a repair added later for
     * the same order wins. It returns null when none matches, which the first test guards with
     * assertNotNull.
     */
    private JsonObject repairOf(String orderId) {
        JsonObject found = null;
        for (JsonElement each : server.store().getAsJsonArray("repairs")) {
            found = orderId.equals(each.getAsJsonObject().get("order_id").getAsString()) ? each.getAsJsonObject() : found;
        }
        return found;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches from the decor view rather than the content view, so views added over the
        // content are found too.
        return text(window(activity), id);
    }

    private static View window(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The view with the id that was added last (a popup's, over the screen's own). */
    private static View popup(Activity activity, int id) {
        return last(window(activity), id);
    }

    /**
     * Depth-first search in child order in which any later match replaces an earlier one, so the
     * result is the last shown view with the id. A view counts only if isShown, meaning it and
     * every ancestor are visible and it is attached. Example: a screen's tv_confirm with a popup's
     * tv_confirm added after it yields the popup's.
     */
    private static View last(View view, int id) {
        View found = view.getId() == id && view.isShown() ? view : null;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View inChild = last(((android.view.ViewGroup) view).getChildAt(i), id);
                found = inChild != null ? inChild : found;
            }
        }
        return found;
    }

    /** Opens the courier picker and takes its first company. */
    private static void pickCourier(Activity activity, View trade) {
        // The first idle lets the picker appear. The second lets the pick reach the screen before
        // the caller reads the company name.
        trade.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        popup(activity, R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds a maintenance card through the screen's popup. */
    private static void bindCard(Activity activity, String cardNo) throws Exception {
        // The bind popup opens over the screen, so its input and confirm button are looked up with
        // popup(). The wait ends when the button's text holds the card number.
        activity.findViewById(R.id.tv_bind_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) popup(activity, R.id.et_num)).setText(cardNo);
        popup(activity, R.id.tv_confirm).performClick();
        TestServer.await(() -> text(activity, R.id.tv_bind_card).contains(cardNo));
    }

    @Test
    public void aRepairRequestWithAScannedTrackingNumberIsStoredAndTheCardBound() throws Exception {
        // This is a repair for order 4001. Once loaded, the screen shows an important-notice popup
        // that has to be confirmed before the return address is filled in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairActivity.class).putExtra("bid", "4001")
                .putExtra("proName", "香奈儿").putExtra("proDes", "95新     数量  x1");
        RepairActivity activity = Robolectric.buildActivity(RepairActivity.class, intent).setup().get();
        TestServer.await(() -> activity.findViewById(R.id.fl_all).getVisibility() == View.VISIBLE);
        assertEquals("重要提示", ((TextView) popup(activity, R.id.tv_title)).getText().toString());
        popup(activity, R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("飞鱼售后中心  4000000000\n浙江省杭州市余杭区仓前街道飞鱼养护中心 3 号楼", text(activity, R.id.tv_chose_address));

        // The scan button starts zxing's CaptureActivity. receiveResult hands back an OK result
        // with the SCAN_RESULT extra, and that text lands in the tracking number box.
        activity.findViewById(R.id.iv_saomiao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "SF1234567890"));
        assertEquals("SF1234567890", text(activity, R.id.et_order_num));
        pickCourier(activity, activity.findViewById(R.id.ll_trade));
        assertEquals("顺丰速运", text(activity, R.id.tv_post_name));
        ((EditText) activity.findViewById(R.id.et_descrip)).setText("五金件掉漆");

        bindCard(activity, "MC20240001");
        assertEquals("已绑定养护卡 MC20240001", text(activity, R.id.tv_bind_card));

        // Commit first asks for confirmation, showing company and number joined by a colon. Only
        // the popup's confirm sends the request, and the activity finishing marks it done before
        // the stored repair is checked.
        activity.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("顺丰速运:SF1234567890", ((TextView) popup(activity, R.id.tv_content)).getText().toString());
        popup(activity, R.id.tv_confirm).performClick();
        TestServer.await(activity::isFinishing);
        JsonObject repair = repairOf("4001");
        assertNotNull(repair);
        assertEquals("SF1234567890", repair.get("from_post_no").getAsString());
        assertEquals("顺丰速运", repair.get("from_post_company").getAsString());
        assertEquals("五金件掉漆", repair.get("memo").getAsString());
    }

    @Test
    public void theRepairsStatusShowsAndShippingInfoIsAddedToARepairSentWithoutIt() throws Exception {
        // Adds order 4901 and a repair for it with an empty from_post_no and status "1", the case
        // where the status screen lets shipping details be filled in later.
        server.store().getAsJsonArray("orders").add(JsonParser.parseString("{\"id\":\"4901\",\"member_id\":\"1001\",\"status\":\"3\","
                + "\"add_time\":\"2024-02-01 10:00:00\",\"items\":[{\"spu_id\":\"2001\",\"buy_num\":1}]}"));
        server.store().getAsJsonArray("repairs").add(JsonParser.parseString("{\"id\":\"9901\",\"member_id\":\"1001\",\"order_id\":\"4901\","
                + "\"memo\":\"表带断裂\",\"status\":\"1\",\"status_str\":\"待寄出商品\",\"from_post_no\":\"\",\"add_time\":\"2024-06-01 10:00:00\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairStatusActivity.class).putExtra("bid", "4901")
                .putExtra("proName", "香奈儿").putExtra("proDes", "95新     数量  x1");
        RepairStatusActivity activity = Robolectric.buildActivity(RepairStatusActivity.class, intent).setup().get();
        ListView history = activity.findViewById(R.id.lv_repair);
        TestServer.await(() -> history.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, history.getVisibility());
        // The adapter count says the data arrived; the idle lets the list lay out so that
        // getChildAt(0) returns a bound row.
        shadowOf(Looper.getMainLooper()).idle();
        View row = history.getChildAt(0);
        assertEquals("待寄出商品", text(row, R.id.tv_status));
        assertEquals("表带断裂", text(row, R.id.tv_descrip));

        pickCourier(activity, row.findViewById(R.id.ll_trade));
        // The row is fetched again after the pick, since a ListView can hand back a different
        // child view once its data changes.
        row = history.getChildAt(0);
        assertEquals("顺丰速运", text(row, R.id.tv_post_name));
        ((EditText) row.findViewById(R.id.et_order_num)).setText("SF5550001");
        row.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After confirming, the stored repair holds the typed number, and its status text moves to
        // the in-transit message.
        popup(activity, R.id.tv_confirm).performClick();
        TestServer.await(activity::isFinishing);
        JsonObject repair = repairOf("4901");
        assertEquals("SF5550001", repair.get("from_post_no").getAsString());
        assertEquals("商品寄送中，等待售后中心签收", repair.get("status_str").getAsString());
    }

    @Test
    public void theCarePicturesShowBeforeAndAfter() throws Exception {
        // Consign.clicked gives the intent that consignment 5107's tv_maintain button starts. The
        // compare screen shows the condition and price before and after care, each after-value
        // marked with an up arrow, and two pictures on each side.
        Intent intent = Consign.clicked(Consign.list(server), "5107", R.id.tv_maintain);
        MaintainCompareActivity activity = Robolectric.buildActivity(MaintainCompareActivity.class, intent).setup().get();
        TestServer.await(() -> activity.findViewById(R.id.fl_all).getVisibility() == View.VISIBLE);
        assertEquals("9成新", text(activity, R.id.tv_fine_before));
        assertEquals("95新 ⬆", text(activity, R.id.tv_fine_after));
        assertEquals("¥158000 ⬆", text(activity, R.id.tv_price_after));
        RecyclerView before = activity.findViewById(R.id.rc_imgs_before);
        RecyclerView after = activity.findViewById(R.id.rc_imgs_after);
        assertEquals(2, before.getAdapter().getItemCount());
        assertEquals(2, after.getAdapter().getItemCount());
    }
}
