/*
 * Tests changing the logged-in member's phone number against the TestServer REST server. sendCode
 * types a number, asks for a code, confirms the dialog, and polls the server store for the code
 * kept under member id and number. The tests cover three cases: the full path from the profile
 * screen through the phone screen to a successful change, a wrong code that leaves the number as
 * it was, and an empty number refused with no uploadAttr request sent. Every test ends by logging
 * out.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.ui.my.EditAcitivty;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneActivityTest {

    @After
    public void logOut() {
        // Runs after every test, pass or fail, so the next test starts with no member logged in.
        Members.logOut();
    }

    /** Asks for a code for the number on the screen; the code the stand-in keeps for it. */
    private static String sendCode(UpdatePhoneActivity update, JsonObject member, String mobile) throws Exception {
        RestServer server = TestServer.get();
        ((EditText) update.findViewById(R.id.user_phone)).setText(mobile);
        update.findViewById(R.id.tv_obtain_code).performClick();
        // The positive button of the latest alert dialog confirms the send; the code is only
        // requested after this click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Codes are keyed as member_id:mobile; for example, a member with id 42 asking for
        // 13900009106 is found under "42:13900009106".
        String key = member.get("member_id").getAsString() + ":" + mobile;
        // Both checks are needed, because change_codes may not exist in the store until a code has
        // been sent.
        TestServer.await(() -> server.store().has("change_codes") && server.store().getAsJsonObject("change_codes").has(key));
        return server.store().getAsJsonObject("change_codes").get(key).getAsString();
    }

    @Test
    public void theCodeSentToTheNewNumberChangesTheBoundPhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject member = Members.logIn("13900009006");
        EditAcitivty edit = Robolectric.buildActivity(EditAcitivty.class).setup().get();
        TextView shown = edit.findViewById(R.id.phone);
        // The profile screen loads the phone asynchronously and shows it masked, keeping the first
        // three and last four digits.
        TestServer.await(() -> "139****9006".contentEquals(shown.getText()));

        edit.findViewById(R.id.ll_bind_phone).performClick();
        // Each screen is built from the intent the previous one started, so it gets the extras the
        // real flow passes.
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("139****9006", ((TextView) phone.findViewById(R.id.tv_bind_phone)).getText().toString());
        phone.findViewById(R.id.btn_change).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class, next).setup().get();

        ((EditText) update.findViewById(R.id.et_code)).setText(sendCode(update, member, "13900009106"));
        update.findViewById(R.id.btn_login).performClick();
        TestServer.await(update::isFinishing);
        // Reading mobile from the object logIn returned shows that the change reached the member's
        // record.
        assertEquals("13900009106", member.get("mobile").getAsString());
        // The profile screen still open underneath refreshes to the new masked number once the
        // update is done.
        TestServer.await(() -> "139****9106".contentEquals(shown.getText()));
        assertEquals("139****9106", shown.getText().toString());
    }

    @Test
    public void aWrongCodeGetsTheServersMessageAndChangesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject member = Members.logIn("13900009008");
        Intent intent = new Intent(app, UpdatePhoneActivity.class).putExtra("userphone", "13900009008");
        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class, intent).setup().get();
        String code = sendCode(update, member, "13900009108");

        ((EditText) update.findViewById(R.id.et_code)).setText(code.equals("123456") ? "654321" : "123456");
        update.findViewById(R.id.btn_login).performClick();
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The screen stays open and the stored mobile is unchanged, so a refused code changes
        // nothing.
        assertFalse(update.isFinishing());
        assertEquals("13900009008", member.get("mobile").getAsString());
    }

    @Test
    public void anEmptyNumberIsRefusedBeforeAnythingIsSent() throws Exception {
        RestServer server = TestServer.get();
        Members.logIn("13900009009");
        // Built with no intent, so the number field is empty and only the code is filled in.
        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        ((EditText) update.findViewById(R.id.et_code)).setText("123456");
        // Counts uploadAttr requests before the click; an equal count afterwards proves nothing
        // was sent.
        long before = changes(server);
        update.findViewById(R.id.btn_login).performClick();
        // When nothing is sent there is no event to wait for, so a fixed sleep gives any stray
        // request time to arrive before the second count.
        Thread.sleep(300);
        assertEquals("请输入的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, changes(server));
    }

    private static long changes(RestServer server) {
        // Synchronized on the list itself, so no request is recorded while the stream is counting.
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> "api/appMember/uploadAttr".equals(r.get("path"))).count();
        }
    }
}
