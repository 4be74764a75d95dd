/*
 * Robolectric tests of the price confirmation screens for consigned items. They cover the newer
 * screen with its optional care service, the real-name check in front of it, the buy-out cash
 * screen, the two older price screens and the quick-cash screen. The @Before method logs the seed
 * member in against the shared stub server. The @After method drains the main looper, removes any
 * real name a test gave the member and clears the stored login. Outcomes are read from the
 * consignment records in the server's store.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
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
import org.robolectric.shadows.ShadowAlertDialog;

import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class PriceConfirmTest {
    private RestServer server;
    private JsonObject member;

    @Before
    public void logIn() throws Exception {
        server = TestServer.get();
        member = Members.logInSeedMember();
    }

    @After
    public void logOut() {
        // ButterKnife's click debouncing turns clicks back on in a task on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Tests that need a real name add it to the member; removing it here keeps the next test's
        // member without one.
        member.remove("real_name");
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        // Clears the stored login so the next test starts logged out.
        prefs.setIsLogin(null);
        prefs.setLoginToken(null);
    }

    /**
     * Linear scan of the store by consignment id; a missing id fails the test with that id as the
     * message.
     */
    private JsonObject consignment(String id) {
        for (JsonElement each : server.store().getAsJsonArray("consignments")) {
            if (id.equals(each.getAsJsonObject().get("id").getAsString())) {
                return each.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the screen from the consignment's row ("查看价格") and waits for the price and the care offer. */
    private ForsaleLookPriceTwoActivity2 open(String mpId) throws Exception {
        Intent intent = Consign.asked(server, Consign.list(server), mpId, R.id.tv_see_price, "api/memberProduct/redirectpPriceConfirm");
        ForsaleLookPriceTwoActivity2 activity = Robolectric.buildActivity(ForsaleLookPriceTwoActivity2.class, intent).setup().get();
        TestServer.await(() -> activity.findViewById(R.id.submitViewShow).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void takingTheCareServiceAndAgreeingConsignsAtTheRaisedPrice() throws Exception {
        // With a real name, the commit goes to the agreement pop-up instead of the real-name
        // dialog.
        member.addProperty("real_name", "李雷");
        ForsaleLookPriceTwoActivity2 activity = open("5101");
        // Before the care service, the main price is ¥9800 and the second price ¥7200, and the
        // care offer names its repair.
        assertEquals("¥9800", text(activity, R.id.tv_price));
        assertEquals("¥7200", text(activity, R.id.tv_price_two));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.maintainView).getVisibility());
        assertEquals("手柄边油修复", text(activity, R.id.tv_yh_show));

        ((CheckBox) activity.findViewById(R.id.cb_policy)).setChecked(true);
        // Ticking the care policy raises the price by 600 to ¥10400 and shows the old ¥9800 as the
        // struck price.
        TestServer.await(() -> text(activity, R.id.tv_price).equals("¥10400"));
        assertEquals("¥10400", text(activity, R.id.tv_price));
        assertEquals("¥9800", text(activity, R.id.tv_price_delete));

        // The commit opens the agreement pop-up once the main looper runs; its pop_cancel view is
        // the button that agrees.
        activity.findViewById(R.id.commit_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View agree = activity.getWindow().getDecorView().findViewById(R.id.pop_cancel);
        assertNotNull(agree);
        // A tap before cb_agree is ticked leaves the consignment at wait_confirm.
        agree.performClick();
        assertEquals("wait_confirm", consignment("5101").get("price_status").getAsString());
        ((CheckBox) activity.getWindow().getDecorView().findViewById(R.id.cb_agree)).setChecked(true);
        // With the box ticked, the same button consigns at the raised price and the screen
        // finishes.
        agree.performClick();
        TestServer.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        JsonObject item = consignment("5101");
        assertEquals("consign", item.get("price_status").getAsString());
        assertEquals("10400", item.get("sale_price").getAsString());
        assertEquals("养护中，养护完成后按¥10400上架", item.get("status_str").getAsString());
    }

    @Test
    public void aMemberWithoutRealNameIsSentToTheRealNameScreen() throws Exception {
        // The member still has no real name here, so the commit raises a dialog instead of the
        // pop-up.
        ForsaleLookPriceTwoActivity2 activity = open("5103");
        activity.findViewById(R.id.commit_left).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("即将开始实名认证", shadowOf(dialog).getTitle().toString());
        // Its positive button starts RealNameActivity with fromTip onShelf and leaves the
        // consignment waiting.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent realName = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), realName.getComponent().getClassName());
        assertEquals("onShelf", realName.getStringExtra("fromTip"));
        assertEquals("wait_confirm", consignment("5103").get("price_status").getAsString());
    }

    @Test
    public void backFromTheRealNameCheckTheConsignmentGoesOnOnThisScreen() throws Exception {
        ForsaleLookPriceTwoActivity2 activity = open("5103");
        activity.findViewById(R.id.commit_left).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent realName = shadowOf(activity).getNextStartedActivity();
        // A successful result from the real-name screen brings up the agreement pop-up here rather
        // than ending the screen.
        shadowOf(activity).receiveResult(realName, android.app.Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // The agreement pop-up is up on a screen that stays.
        assertTrue(!activity.isFinishing());
        assertNotNull(activity.getWindow().getDecorView().findViewById(R.id.pop_cancel));
    }

    @Test
    public void sellingAtTheBuyOutPriceHandsTheItemToThePlatform() throws Exception {
        // Tapping the row's sell button for 5102 starts the buy-out cash screen directly.
        Intent intent = Consign.clicked(Consign.list(server), "5102", R.id.tv_sale);
        assertEquals(ForsaleLookPriceCashActivity.class.getName(), intent.getComponent().getClassName());

        ForsaleLookPriceCashActivity cash = Robolectric.buildActivity(ForsaleLookPriceCashActivity.class, intent).setup().get();
        TestServer.await(() -> text(cash, R.id.tv_price).equals("¥31500"));
        // Commit opens a confirm pop-up. Confirming ends the screen with result code 22 and marks
        // the item bought out with status "4".
        cash.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = cash.getWindow().getDecorView().findViewById(R.id.tv_confirm);
        assertNotNull(confirm);
        confirm.performClick();
        TestServer.await(cash::isFinishing);
        assertEquals(22, shadowOf(cash).getResultCode());
        JsonObject item = consignment("5102");
        assertEquals("bought_out", item.get("price_status").getAsString());
        assertEquals("4", item.get("status").getAsString());
        assertEquals("已按¥31500回收，货款已到账", item.get("status_str").getAsString());
    }

    @Test
    public void theOlderPriceScreensConsignWhenStartedWithTheirExtras() throws Exception {
        member.addProperty("real_name", "李雷");
        // Started straight from an intent carrying mp_ids.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForsaleLookPriceTwoActivity.class).putExtra("mp_ids", "5108");
        ForsaleLookPriceTwoActivity two = Robolectric.buildActivity(ForsaleLookPriceTwoActivity.class, intent).setup().get();
        TestServer.await(() -> text(two, R.id.tv_price).equals("¥18000"));
        assertEquals("¥14500", text(two, R.id.tv_price_two));
        two.findViewById(R.id.commit_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After commit_left and a looper pass, commit starts the older single price screen.
        two.findViewById(R.id.commit).performClick();
        Intent one = shadowOf(two).getNextStartedActivity();
        assertEquals(ForsaleLookPriceActivity.class.getName(), one.getComponent().getClassName());

        ForsaleLookPriceActivity price = Robolectric.buildActivity(ForsaleLookPriceActivity.class, one).setup().get();
        TestServer.await(() -> text(price, R.id.tv_price).contains("18000"));
        // Its commit shows the agreement pop-up. Ticking and agreeing ends the screen with result
        // code 11 and consigns 5108.
        price.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) price.getWindow().getDecorView().findViewById(R.id.cb_agree)).setChecked(true);
        price.getWindow().getDecorView().findViewById(R.id.pop_cancel).performClick();
        TestServer.await(price::isFinishing);
        assertEquals(11, shadowOf(price).getResultCode());
        assertEquals("consign", consignment("5108").get("price_status").getAsString());
    }

    @Test
    public void quickCashShowsTheWeChatIdAndAddingItCloses() throws Exception {
        // Given a WeChat id and a QR image on the stub server, the screen shows the id, and
        // tapping ll_add finishes it at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuicklyCashActivity.class)
                .putExtra("wechatcode", "feiyu-butler").putExtra("codeimage", server.url() + "img/adviser/1_qr.jpg");
        QuicklyCashActivity activity = Robolectric.buildActivity(QuicklyCashActivity.class, intent).setup().get();
        assertEquals("feiyu-butler", text(activity, R.id.tv_weixin));
        activity.findViewById(R.id.ll_add).performClick();
        assertTrue(activity.isFinishing());
    }
}
