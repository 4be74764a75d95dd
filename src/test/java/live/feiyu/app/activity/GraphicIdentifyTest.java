/*
 * Robolectric tests for the photo identification flow: brand choice, uploading the template's
 * photos, paying, reading results, and the order list actions. A seeded member is logged in before
 * each test and logged out after it. The tests read the server store for orders and uploads while
 * holding the store object's lock. Work happens on the app client's threads, so the tests mostly
 * poll with TestServer.await until the screen or the store shows the expected state, rather than
 * awaiting a request count. Setting identify_free_used on the member chooses between free
 * identification and payment through WeChat.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class GraphicIdentifyTest {
    private RestServer server;
    /**
     * The tests set fields such as identify_free_used on this member before the screens load.
     */
    private JsonObject member;

    @Before
    public void logIn() throws Exception {
        server = TestServer.get();
        member = Members.logInSeedMember();
        // Granting storage and camera means the app's permission checks pass during photo picking,
        // so no permission prompt stops the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void logOut() {
        // ButterKnife's click debouncing turns clicks back on in a task on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the login flag and token leaves the next test to log in on its own.
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setIsLogin(null);
        prefs.setLoginToken(null);
    }

    /**
     * Scans the stored identification orders while holding the store's lock. It returns null when
     * none has the number, which the delete check relies on.
     */
    private JsonObject identifyOrder(String identifyNo) {
        synchronized (server.store()) {
            for (JsonElement each : server.store().getAsJsonArray("identify_orders")) {
                if (identifyNo.equals(each.getAsJsonObject().get("identify_no").getAsString())) {
                    return each.getAsJsonObject();
                }
            }
            return null;
        }
    }

    private int uploads() {
        synchronized (server.store()) {
            return server.store().getAsJsonArray("uploads").size();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The simple class name is used as the failure message when no screen was started at all.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void anIdentificationIsOrderedWithTheTemplatesPhotosAndPaidWithTheFreeCount() throws Exception {
        member.addProperty("identify_free_used", 0);
        GraphicIdentificationActivity brands = Robolectric.buildActivity(GraphicIdentificationActivity.class).setup().get();
        GridView hot = brands.findViewById(R.id.gv_brand_top);
        TestServer.await(() -> hot.getAdapter().getCount() > 0);
        // A real row view is passed so the grid's click listener sees a normal view, not null.
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        Intent upload = next(brands, GraphicUploadActivity.class);
        assertEquals("101", upload.getStringExtra("brand_id"));

        GraphicUploadActivity form = Robolectric.buildActivity(GraphicUploadActivity.class, upload).setup().get();
        RecyclerView slots = form.findViewById(R.id.recyclerView);
        // The chosen brand's template has four photo slots. The slot count appears here, and the
        // number uploaded appears separately in upload_num_text.
        TestServer.await(() -> slots.getAdapter().getItemCount() == 4);
        assertEquals(" / 4", text(form, R.id.upload_sum_text));
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        int before = uploads();
        for (int i = 0; i < 4; i++) {
            // Scrolling and idling make the RecyclerView bind a holder for slot i before it is
            // tapped.
            slots.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            slots.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.upload_image).performClick();
            AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // The second choice of the dialog (index 1) starts a picker activity, and a file URI
            // is sent back as its result.
            shadowOf(choose).clickOnItem(1);
            Intent gallery = shadowOf(form).getNextStartedActivity();
            shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // Waits for the upload count to grow by one per slot. For example, with 5 earlier
            // uploads, slot 0 waits for 6 and slot 3 waits for 9.
            int uploaded = before + i + 1;
            TestServer.await(() -> uploads() >= uploaded);
            // The form files the answer under the slot last tapped, on the client's worker thread: a user waits for it.
            Thread.sleep(300);
        }
        assertEquals("4", text(form, R.id.upload_num_text));
        ((EditText) form.findViewById(R.id.desc_edit)).setText("专柜购入，想确认真假");
        form.findViewById(R.id.submit_container).performClick();
        // A one-element array lets the polling lambda store the started intent, because a lambda
        // can only capture effectively final locals.
        Intent[] pay = new Intent[1];
        TestServer.await(() -> (pay[0] = shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(GraphicServicePayActivity.class.getName(), pay[0].getComponent().getClassName());

        GraphicServicePayActivity bill = Robolectric.buildActivity(GraphicServicePayActivity.class, pay[0]).setup().get();
        // With no free identification used, the pay button offers free identification, and tapping
        // it needs no payment.
        TestServer.await(() -> text(bill, R.id.pay_btn).equals("立即免费鉴定"));
        bill.findViewById(R.id.pay_btn).performClick();
        Intent[] result = new Intent[1];
        TestServer.await(() -> (result[0] = shadowOf(bill).getNextStartedActivity()) != null);
        assertEquals(GraphicPayResultActivity.class.getName(), result[0].getComponent().getClassName());
        JsonObject order = identifyOrder(result[0].getStringExtra("order_no"));
        // After the free payment, the stored order has status "2" and lists all four photo ids,
        // comma separated.
        assertEquals("2", order.get("status").getAsString());
        assertEquals(4, order.get("image_ids").getAsString().split(",").length);

        GraphicPayResultActivity waiting = Robolectric.buildActivity(GraphicPayResultActivity.class, result[0]).setup().get();
        assertEquals("专柜购入，想确认真假", text(waiting, R.id.desc_text));
        waiting.findViewById(R.id.see_btn).performClick();
        next(waiting, GraphicIdentifyOrderActivity.class);
    }

    private GraphicIdentifyOrderActivity orders() throws Exception {
        GraphicIdentifyOrderActivity activity = Robolectric.buildActivity(GraphicIdentifyOrderActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.recyclerView);
        // More than two rows means the list has finished loading from the seeded orders.
        TestServer.await(() -> list.getAdapter().getCount() > 2);
        return activity;
    }

    /** The row of the list that shows the identification number. */
    private static View row(GraphicIdentifyOrderActivity activity, String identifyNo) {
        ListView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView number = row.findViewById(R.id.order_num_text);
            // Rows without an order number, or showing another number, are skipped. When no row
            // matches, an AssertionError naming the number is thrown.
            if (number != null && number.getText().toString().equals("订单编号：" + identifyNo)) {
                return row;
            }
        }
        throw new AssertionError(identifyNo);
    }

    @Test
    public void aResultIsReadFromTheListAndLeadsOnToValuationOrConsignment() throws Exception {
        GraphicIdentifyOrderActivity activity = orders();
        View done = row(activity, "JD8101");
        assertEquals("鉴定为正品", ((TextView) done.findViewById(R.id.order_status_text)).getText().toString());
        done.findViewById(R.id.goods_info_container).performClick();
        Intent intent = next(activity, GraphicServiceDetailActivity.class);

        GraphicServiceDetailActivity detail = Robolectric.buildActivity(GraphicServiceDetailActivity.class, intent).setup().get();
        TestServer.await(() -> text(detail, R.id.identify_result_text).equals("经鉴定，该商品为正品"));
        assertEquals("鉴定师 周明", text(detail, R.id.gemmologist_name_text));
        // The action buttons show for a genuine result; consigning passes the brand id 101 on to
        // the submit form.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_container).getVisibility());
        detail.findViewById(R.id.business_btn).performClick();
        Intent consign = next(detail, ForsaleConfirmActivity.class);
        assertEquals("101", consign.getStringExtra("brandId"));
        // Idling runs the task that turns clicks back on after the first button, so the second
        // click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.evaluation_btn).performClick();
        next(detail, ChooseForsaleConfirmActivity.class);
    }

    @Test
    public void anIdentificationUnderWayStaysAndAnUnpaidOneWithoutFreeCountGoesToWeChat() throws Exception {
        member.addProperty("identify_free_used", 1);
        // Two extra orders are added: JD8901 is unpaid with a price of 39, and JD8902 is paid and
        // finished. With the free count used, the unpaid one must go to payment.
        server.store().getAsJsonArray("identify_orders").add(JsonParser.parseString("{\"id\":\"8901\",\"member_id\":\"1001\","
                + "\"identify_no\":\"JD8901\",\"status\":\"0\",\"brand_id\":\"102\",\"parent_type_id\":\"10\",\"price\":39,"
                + "\"pay_money\":0,\"identify_result\":\"2\",\"add_time\":\"2024-06-05 10:00:00\"}"));
        server.store().getAsJsonArray("identify_orders").add(JsonParser.parseString("{\"id\":\"8902\",\"member_id\":\"1001\","
                + "\"identify_no\":\"JD8902\",\"status\":\"1\",\"brand_id\":\"102\",\"parent_type_id\":\"10\",\"price\":39,"
                + "\"pay_money\":39,\"identify_result\":\"0\",\"add_time\":\"2024-06-04 10:00:00\"}"));
        GraphicIdentifyOrderActivity activity = orders();

        // For the seeded order that is still being identified, this button deletes; the screen
        // refuses with a toast and the order stays in the store.
        row(activity, "JD8102").findViewById(R.id.pay_btn).performClick();
        TestServer.await(() -> "鉴定中的订单不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("鉴定中的订单不能删除", ShadowToast.getTextOfLatestToast());
        assertNotNull(identifyOrder("JD8102"));

        View unpaid = row(activity, "JD8901");
        assertEquals("立即支付", ((TextView) unpaid.findViewById(R.id.pay_btn)).getText().toString());
        unpaid.findViewById(R.id.pay_btn).performClick();
        // With WeChat missing, payment stops at a toast and the order stays unpaid with status
        // "0".
        TestServer.await(() -> "你还没有安装微信哦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你还没有安装微信哦", ShadowToast.getTextOfLatestToast());
        assertEquals("0", identifyOrder("JD8901").get("status").getAsString());

        row(activity, "JD8902").findViewById(R.id.pay_btn).performClick();
        // For the finished order, the button deletes it, and the test waits until it is gone from
        // the store.
        TestServer.await(() -> identifyOrder("JD8902") == null);
        assertTrue(identifyOrder("JD8902") == null);
    }

    @Test
    public void afterLoggingInAgainEachCategoryIsListedOnce() throws Exception {
        ActivityController<GraphicIdentificationActivity> screen = Robolectric.buildActivity(GraphicIdentificationActivity.class).setup();
        ListView types = screen.get().findViewById(R.id.lv_types);
        TestServer.await(() -> types.getAdapter().getCount() > 0);
        int categories = types.getAdapter().getCount();
        long loads = Consign.requests(server, "api/identifySample/getBrandIdentifyInfo");
        // Marking the token as renewed makes the screen reload its categories on resume. The count
        // must stay the same, which shows the reload replaces the list and does not append to it.
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).setIsTokenOut(2);
        screen.pause().resume();
        Consign.awaitRequest(server, "api/identifySample/getBrandIdentifyInfo", loads);
        assertEquals(categories, types.getAdapter().getCount());
    }

    @Test
    public void theNumberOfAnOrderThatIsGoneCanBeTappedWithoutACrash() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraphicServiceDetailActivity.class).putExtra("order_no", "JD8999");
        GraphicServiceDetailActivity detail = Robolectric.buildActivity(GraphicServiceDetailActivity.class, intent).setup().get();
        // JD8999 is not in the store, so the detail load ends with the server's not found toast.
        // Tapping the copy view afterwards must leave the screen open.
        TestServer.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.copy_text).performClick();
        assertFalse(detail.isFinishing());
    }
}
