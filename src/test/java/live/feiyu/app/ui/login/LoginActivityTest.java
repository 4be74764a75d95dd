/*
 * Walks the phone login end to end against the stub RestServer. Without the policy box ticked, the
 * login button only shows a toast and starts nothing. Once ticked, it starts NextLoginActivity,
 * and the server records the code it sent under "codes", keyed by phone number. Typing that code
 * finishes the screen and saves the login flag and the first user's token.
 */
package live.feiyu.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void aGuestLogsInWithThePhoneAndTheCodeTheServerSent() throws Exception {
        RestServer server = TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        String mobile = "13800138000";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_phone)).setText(mobile);

        login.findViewById(R.id.btn_login).performClick();
        // Without the policy box ticked, only the toast appears.
        assertEquals("请勾选并同意后进行登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        login.findViewById(R.id.cb_policy).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The code request is sent asynchronously, so the test waits until the next screen has
        // been started.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NextLoginActivity.class.getName(), next.getComponent().getClassName());

        NextLoginActivity code = Robolectric.buildActivity(NextLoginActivity.class, next).setup().get();
        // The test waits until the server has stored a code for this number before reading it.
        TestServer.await(() -> server.store().has("codes") && server.store().getAsJsonObject("codes").has(mobile));
        JsonObject codes = server.store().getAsJsonObject("codes");
        ((EditText) code.findViewById(R.id.vet_code)).setText(codes.get(mobile).getAsString());
        // Setting the text alone submits the code. The test waits until the code screen finishes.
        TestServer.await(code::isFinishing);

        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(app);
        assertEquals("true", prefs.getIsLogin());
        // The first stored user is the account behind this phone number. Its token must be the one
        // saved locally.
        JsonObject member = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(member.get("token").getAsString(), prefs.getLoginToken());
        // Both flags are cleared so later tests start as a guest.
        prefs.setIsLogin(null);
        prefs.setLoginToken(null);
    }
}
