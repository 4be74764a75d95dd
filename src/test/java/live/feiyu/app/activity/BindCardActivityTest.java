/*
 * Binds a member's payout accounts: a bank card read from a picture by the OCR server, then
 * changed and unbound, and an account bound in the verified name. A member with no real name is
 * sent to verification first. Each test logs in, starts a fresh OCR server and opens its screens
 * through open(). Afterwards it destroys them, stops the OCR server and strips the fields the
 * tests add from the member record. Taps on guarded buttons wait a little over a second first,
 * because those buttons ignore repeat taps within a second.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.MemberScreens.awaitText;
import static live.feiyu.app.activity.MemberScreens.awaitToast;
import static live.feiyu.app.activity.MemberScreens.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.ocr.OcrServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class BindCardActivityTest {
    private RestServer server;
    /**
     * A new OCR server is started for each test and stopped in tearDown.
     */
    private OcrServer ocr;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = MemberScreens.loginMember();
        ocr = OcrServer.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        ocr.stop();
        // Removes the name and account fields the tests set, so the next test starts from a member
        // with none of them.
        for (String key : new String[]{"real_name", "id_card", "bank_card", "alipay_account"}) {
            member(server).remove(key);
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static String typed(Activity form) {
        // The card field shows spaces between digit groups, so they are stripped before comparing.
        return ((EditText) form.findViewById(R.id.et_card)).getText().toString().replace(" ", "");
    }

    /** The bind button ignores a second tap within a second. */
    private static void bind(Activity form) throws InterruptedException {
        // 1100 ms clears the one-second guard against repeat taps.
        Thread.sleep(1100);
        form.findViewById(R.id.btn_band).performClick();
        // A successful bind closes the form.
        TestServer.await(form::isFinishing);
    }

    @Test
    public void aCardReadFromItsPictureIsBoundThenChangedAndUnbound() throws Exception {
        JsonObject user = member(server);
        // A real name must be set before cards can be added, as the last test shows.
        user.addProperty("real_name", "林小雨");
        // As the profile screen's bank card entry opens it: no extras.
        ActivityController<BindCardActivity> cards = Robolectric.buildActivity(BindCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindCardActivity.class)).setup();
        screens.add(cards);
        BindCardActivity activity = cards.get();
        awaitText(activity, "暂未绑定银行卡");

        // The add button has the same one-second guard as bind.
        Thread.sleep(1100);
        activity.findViewById(R.id.bt_add_card).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        AddCardActivity form = open(AddCardActivity.class, shadowOf(activity).getNextStartedActivity());
        form.findViewById(R.id.tv_ocr).performClick();
        // Reading the picture fills the card field asynchronously, so this waits until the field
        // is non-empty.
        TestServer.await(() -> !typed(form).isEmpty());
        assertEquals("6222000011112222", typed(form));
        bind(form);
        // The member record read here is updated by the server, so it shows the bound card.
        assertEquals("6222000011112222", user.getAsJsonObject("bank_card").get("number").getAsString());

        cards.pause().resume();
        // The card is shown masked, with only its first and last four digits.
        awaitText(activity, "6222 **** **** 2222");
        awaitText(activity, "中国工商银行");

        // Changing the card reuses the same form screen.
        activity.findViewById(R.id.bt_change_card).performClick();
        Intent change = shadowOf(activity).getNextStartedActivity();
        AddCardActivity changeForm = open(AddCardActivity.class, change);
        ((EditText) changeForm.findViewById(R.id.et_card)).setText("6227001234567890123");
        bind(changeForm);
        assertEquals("6227001234567890123", user.getAsJsonObject("bank_card").get("number").getAsString());

        cards.pause().resume();
        awaitText(activity, "中国建设银行");
        Thread.sleep(1100);
        // Unbinding drops bank_card from the member, and the screen goes back to its empty state.
        activity.findViewById(R.id.bt_relieve_card).performClick();
        awaitText(activity, "暂未绑定银行卡");
        assertFalse(user.has("bank_card"));
    }

    @Test
    public void anAlipayAccountIsBoundInTheVerifiedName() throws Exception {
        member(server).addProperty("real_name", "林小雨");
        // As the withdrawal's binding steps open it for Alipay.
        AddCardActivity form = open(AddCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCardActivity.class).putExtra("bind_type", 1));
        ((EditText) form.findViewById(R.id.et_card)).setText("linxiaoyu@example.com");
        bind(form);
        assertEquals("linxiaoyu@example.com", member(server).get("alipay_account").getAsString());
    }

    @Test
    public void aMemberWithoutRealNameIsSentToVerifyItFirst() throws Exception {
        BindCardActivity activity = open(BindCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindCardActivity.class));
        awaitText(activity, "暂未绑定银行卡");
        Thread.sleep(1100);
        activity.findViewById(R.id.bt_add_card).performClick();
        // Without a real name the add button shows this message and opens real-name verification
        // instead of the form.
        assertEquals("您还未实名，请先实名认证", awaitToast("您还未实名，请先实名认证"));
        assertEquals(RealNameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
