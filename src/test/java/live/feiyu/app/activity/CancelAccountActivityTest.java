/*
 * Walks a member through account cancellation from the profile screen. The flow goes from the
 * reason list to the notice with a contact number, then to the result screen. Each next screen is
 * built from the intent the previous one started through the application. The first test checks
 * that the request lands in the server store with reason and contact number, and that the local
 * login is cleared. The second marks a member as cancelled in the store and checks that login is
 * refused with the server's message. Both tests share login state through Members, which the After
 * hook clears.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.ui.my.EditAcitivty;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class CancelAccountActivityTest {

    /**
     * Clears the login after each test, so a member logged in here cannot carry over into the next
     * test's screens.
     */
    @After
    public void logOut() {
        Members.logOut();
    }

    @Test
    public void aReasonTheNoticeAndTheRequestStoredThenTheMemberIsLoggedOut() throws Exception {
        RestServer server = TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        JsonObject member = Members.logIn("13900009009");
        EditAcitivty edit = Robolectric.buildActivity(EditAcitivty.class).setup().get();
        edit.findViewById(R.id.ll_more).performClick();
        // The profile starts the reasons screen through the application, so the intent is read
        // from the application's shadow and used to build the real screen.
        CancelAccountActivity reasons = Robolectric.buildActivity(CancelAccountActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = reasons.findViewById(R.id.recyclerView);
        // Waits for all four reasons and for the chosen reason's row to be bound, since clicking
        // it needs the view.
        TestServer.await(() -> list.getAdapter().getItemCount() == 4 && Members.text(list, "不想再使用本应用") != null);

        // Pressing next before any reason is chosen must only show the choose-a-reason toast and
        // start nothing.
        reasons.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择注销原因", ShadowToast.getTextOfLatestToast());
        Members.text(list, "不想再使用本应用").performClick();
        // The selection is applied through posted work, so the looper runs before next is pressed
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        reasons.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The chosen reason travels as cancel_type 2 to the notice screen.
        assertEquals("2", next.getStringExtra("cancel_type"));

        CancelAccountNoticeActivity notice = Robolectric.buildActivity(CancelAccountNoticeActivity.class, next).setup().get();
        TextView text = notice.findViewById(R.id.tv_notice);
        TestServer.await(() -> text.getText().toString().contains("注销前请确认"));
        ((EditText) notice.findViewById(R.id.edit_phone_num)).setText("13900001234");
        notice.findViewById(R.id.btn_next).performClick();
        // Submitting the notice is asynchronous; the wait ends once the result screen's intent is
        // queued.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        CancelAccountResultActivity result = Robolectric.buildActivity(CancelAccountResultActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) result.findViewById(R.id.text_tip)).getText().toString().startsWith("注销申请已提交"));
        // Logout follows the submit asynchronously, so the test waits for the stored login flag to
        // be cleared and also checks the server dropped the member's token.
        TestServer.await(() -> SharedPreferencesUtils.getInstance(app).getIsLogin() == null);
        assertNull(SharedPreferencesUtils.getInstance(app).getIsLogin());
        assertFalse(member.has("token"));
        JsonObject request = null;
        // Keeps the last request in the store whose mobile is this member's, so a later request
        // for the same number wins over earlier ones.
        for (JsonElement each : server.store().getAsJsonArray("cancel_requests")) {
            request = "13900009009".equals(each.getAsJsonObject().get("mobile").getAsString()) ? each.getAsJsonObject() : request;
        }
        assertEquals("不想再使用本应用", request.get("cancel_reason").getAsString());
        assertEquals("13900001234", request.get("return_mobile").getAsString());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void aCancelledNumberIsRefusedAtTheNextLoginWithTheServersMessage() throws Exception {
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        // The cancelled flag is set directly on the member in the store, then the session is
        // cleared so the login screen starts logged out.
        Members.logIn("13900009010").addProperty("cancelled", "1");
        Members.logOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_phone)).setText("13900009010");
        // The policy box must be ticked or the login button is not expected to reach the server.
        login.findViewById(R.id.cb_policy).performClick();
        login.findViewById(R.id.btn_login).performClick();
        TestServer.await(() -> "该账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该账号已注销", ShadowToast.getTextOfLatestToast());
        // A refused login must start no other screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
