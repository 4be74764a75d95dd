/*
 * Drives the platform-recovery offer screen and the price-reduction screen against the stub REST
 * server, checking both the views and the records in the server's store afterwards. Each test
 * starts logged in as the seed member and builds FastRecoveryActivity or FastReduceActivity from
 * the intent the app would send. It then acts through clicks and popups, waits for a visible sign
 * that the screen has settled, and looks records up by id with record().
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.SoftKeyBoardListener;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class RecoveryOfferTest {
    private RestServer server;

    @Before
    public void logIn() throws Exception {
        server = TestServer.get();
        Members.logInSeedMember();
    }

    @After
    public void logOut() {
        // ButterKnife's click debouncing turns clicks back on in a task on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Both login values go back to null, so the next test's logIn starts from a logged-out
        // state instead of this test's token.
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setIsLogin(null);
        prefs.setLoginToken(null);
    }

    /**
     * Scans the named array in the server's store for the element whose "id" equals the given one,
     * compared as strings, so ids are passed as "7104". No match throws an AssertionError carrying
     * the id, so a missing record fails the test by name.
     */
    private JsonObject record(String list, String id) {
        for (JsonElement each : server.store().getAsJsonArray(list)) {
            if (id.equals(each.getAsJsonObject().get("id").getAsString())) {
                return each.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the priced offer from the consignment row's "sell faster" button. */
    private FastRecoveryActivity offer(String mpId) throws Exception {
        // The intent comes from the consignment list: the row for mpId, its tv_fast_sale button
        // and the getPopInfo request path go to Consign.asked. The offer screen therefore starts
        // with what the list hands it.
        Intent intent = Consign.asked(server, Consign.list(server), mpId, R.id.tv_fast_sale, "api/mpApplyPrice/getPopInfo");
        FastRecoveryActivity activity = Robolectric.buildActivity(FastRecoveryActivity.class, intent).setup().get();
        // A non-empty title is taken as the sign that the offer has loaded, so callers can read
        // every field once this returns.
        TestServer.await(() -> !text(activity, R.id.tv_shop_title).isEmpty());
        return activity;
    }

    @Test
    public void acceptingTheOfferSellsTheItemToThePlatform() throws Exception {
        FastRecoveryActivity activity = offer("5104");
        assertEquals("古驰 GG Marmont 小号 链条包", text(activity, R.id.tv_shop_title));
        assertEquals("7600", text(activity, R.id.text_recovery_price));
        assertEquals("确认回收", text(activity, R.id.tv_btn_recovery));

        // Confirming opens a popup instead of sending at once. Idling lets it show, and its views
        // are found through the window's decor view.
        activity.findViewById(R.id.tv_btn_recovery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        assertEquals("确认以¥7600的价格由平台回收该商品？", ((TextView) window.findViewById(R.id.pop_content)).getText().toString());
        window.findViewById(R.id.pop_sure).performClick();
        // The activity finishing marks the end of the accept call. Only then is the store checked:
        // application 7104 is accepted, and consignment 5104 moves to status "4" with its sold
        // text.
        TestServer.await(activity::isFinishing);
        assertEquals("accepted", record("price_applies", "7104").get("status").getAsString());
        assertEquals("已按¥7600回收，货款已到账", record("consignments", "5104").get("status_str").getAsString());
        assertEquals("4", record("consignments", "5104").get("status").getAsString());
    }

    @Test
    public void refusingTheOfferKeepsTheItemOnSale() throws Exception {
        FastRecoveryActivity activity = offer("5105");
        // Refusing goes through the same popup, reached by the cancel button. Application 7105 is
        // marked refused while consignment 5105 stays at status "3".
        activity.findViewById(R.id.tv_btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getWindow().getDecorView().findViewById(R.id.pop_sure).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("refused", record("price_applies", "7105").get("status").getAsString());
        assertEquals("3", record("consignments", "5105").get("status").getAsString());
    }

    @Test
    public void applyingForRecoveryWaitsForTheOffer() throws Exception {
        // For 5106 the popup's recovery button starts FastRecoveryActivity, read back with
        // Consign.next. The screen's button text changes from the apply wording to the applied
        // wording once the request succeeds.
        ForsaleListActivity list = Consign.list(server);
        Consign.asked(server, list, "5106", R.id.tv_fast_sale, "api/mpApplyPrice/getPopInfo");
        list.getWindow().getDecorView().findViewById(R.id.tv_btn_recovery).performClick();
        Intent intent = Consign.next(list);
        FastRecoveryActivity activity = Robolectric.buildActivity(FastRecoveryActivity.class, intent).setup().get();
        TestServer.await(() -> text(activity, R.id.tv_btn_recovery).equals("申请回收"));
        activity.findViewById(R.id.tv_btn_recovery).performClick();
        TestServer.await(() -> text(activity, R.id.tv_btn_recovery).equals("已申请回收"));
        assertEquals("已申请回收", text(activity, R.id.tv_btn_recovery));
        assertEquals("申请成功，请等待定价", ShadowToast.getTextOfLatestToast());
        assertEquals("已申请一键回收，等待定价", record("consignments", "5106").get("status_str").getAsString());
    }

    /** The keyboard going down is what re-quotes the typed price. */
    private static void hideKeyboard(FastReduceActivity activity) throws Exception {
        // getDeclaredField with setAccessible reaches the listener field whatever its access.
        // Calling keyBoardHide directly runs the same handler the keyboard closing would.
        Field listener = FastReduceActivity.class.getDeclaredField("onSoftKeyBoardChangeListener");
        listener.setAccessible(true);
        ((SoftKeyBoardListener.OnSoftKeyBoardChangeListener) listener.get(activity)).keyBoardHide(600);
    }

    @Test
    public void theSettlementPreviewFollowsThePriceTypedAndTheLowerPriceIsKept() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastReduceActivity.class)
                .putExtra("mp_id", "5105").putExtra("page_type", "2");
        FastReduceActivity activity = Robolectric.buildActivity(FastReduceActivity.class, intent).setup().get();
        // For 5105 the screen lists a 32000 price, and the test waits for it before typing.
        TestServer.await(() -> text(activity, R.id.tv_price).contains("32000"));
        assertEquals("商品售价：¥32000", text(activity, R.id.tv_price));

        ((EditText) activity.findViewById(R.id.et_price)).setText("30000");
        hideKeyboard(activity);
        // From the typed 30000 the preview shows a 3000 commission and 26850 to receive, so the
        // figures follow the typed price, not the listed 32000. The input tip stays hidden for a
        // valid price.
        TestServer.await(() -> text(activity, R.id.tv_real_price_count).equals("¥26850"));
        assertEquals("-¥3000", text(activity, R.id.tv_commission_count));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_input_tip).getVisibility());

        activity.findViewById(R.id.tv_btn_reduce).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("已提交改价", ShadowToast.getTextOfLatestToast());
        assertEquals("30000", record("consignments", "5105").get("sale_price").getAsString());
    }

    @Test
    public void aPriceAboveTheCurrentOneOrEmptyGetsTheScreensMessages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastReduceActivity.class)
                .putExtra("mp_id", "5106").putExtra("page_type", "2");
        FastReduceActivity activity = Robolectric.buildActivity(FastReduceActivity.class, intent).setup().get();
        TestServer.await(() -> text(activity, R.id.tv_price).contains("9800"));
        EditText price = activity.findViewById(R.id.et_price);

        // 12000 is above the current 9800, so the tip states the limit. Submitting only repeats it
        // as a toast, and the screen stays open.
        price.setText("12000");
        hideKeyboard(activity);
        assertEquals("降价后的价格需低于当前售价¥9800", text(activity, R.id.tv_input_tip));
        activity.findViewById(R.id.tv_btn_reduce).performClick();
        TestServer.await(() -> "降价后的价格需低于当前售价¥9800".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("降价后的价格需低于当前售价¥9800", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        // An empty box is filled with 4900, half of 9800, once the keyboard hides, and the tip
        // shows the 50% floor. The store's sale_price is still 9800 because nothing was submitted.
        price.setText("");
        hideKeyboard(activity);
        assertEquals("最多可降至当前售价的50%", text(activity, R.id.tv_input_tip));
        assertEquals("4900", price.getText().toString());
        assertEquals("9800", record("consignments", "5106").get("sale_price").getAsString());
    }
}
