/*
 * Checks that a logged-in staff member can act as another member and get their own login back on
 * logout. The staff member logs in first, and the settings screen's scheme link opens the
 * imitate-login screen, which is built by hand from the started intent. A login there swaps the
 * tokens held in the shared preferences. Confirming logout from the same settings screen then
 * sends a logout request and puts the staff token back.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ImitateLoginActivityTest {

    /**
     * Runs after the test so that a login left in place does not carry into the next test.
     */
    @After
    public void logOut() {
        Members.logOut();
    }

    @Test
    public void aStaffMemberLogsInAsAMemberAndLogoutHandsTheStaffTokenBack() throws Exception {
        RestServer server = TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(app);
        // The staff token is read before imitation, because it is the value that must come back
        // after logout.
        String staffToken = Members.logIn("13900009001").get("token").getAsString();
        JsonObject member = Members.find("13900009002");

        SyetemSetActivity settings = Robolectric.buildActivity(SyetemSetActivity.class).setup().get();
        WmbbUtils.openWmbbScheme(settings, WmbbUtils.BASE + "callNativeImitate");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ImitateLoginActivity.class.getName(), next.getComponent().getClassName());
        ImitateLoginActivity imitate = Robolectric.buildActivity(ImitateLoginActivity.class, next).setup().get();
        ((EditText) imitate.findViewById(R.id.et_mobile)).setText("13900009002");
        imitate.findViewById(R.id.btn_login).performClick();
        // The imitate screen finishes itself once the login round trip completes, so its finishing
        // is the signal to go on.
        TestServer.await(imitate::isFinishing);
        // After imitation, the member's token is the login token and the staff token is kept in
        // the imitate slot.
        assertEquals(member.get("token").getAsString(), prefs.getLoginToken());
        assertEquals(staffToken, prefs.getImitateToken());

        // Request count before logout, so that only requests sent after this point are searched.
        int asked = server.requests.size();
        settings.findViewById(R.id.ll_loginout).performClick();
        // Logout asks for confirmation first, and the dialog's positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(settings::isFinishing);
        Map<String, String> logout = null;
        // The loop runs over a snapshot of the request list rather than over the live list.
        List<Map<String, String>> requests = new ArrayList<>(server.requests);
        // Keeps the last request to the logout path among those sent after the count; if there is
        // none, logout stays null and the next line fails.
        for (Map<String, String> request : requests.subList(asked, requests.size())) {
            logout = "api/appMember/logout".equals(request.get("path")) ? request : logout;
        }
        assertEquals(staffToken, logout.get("ori_token"));
        // After logout the staff token is the login token again, the imitate slot is emptied to
        // "", and the member is still logged in.
        assertEquals(staffToken, prefs.getLoginToken());
        assertEquals("", prefs.getImitateToken());
        assertEquals("true", prefs.getIsLogin());
    }
}
