/*
 * Tests the third-party logins on LoginActivity and the Taobao union binding on RegisterActivity
 * against the stub RestServer. A WeChat tap toasts that the app is missing. An Alipay tap fetches
 * the pid from the server, then the sign-in answers cancelled, so no union login is requested and
 * the user stays a guest. RegisterActivity receives a Taobao nickname, avatar and openid as
 * extras, sends a code after a confirmation dialog, and on login binds them to the member for the
 * phone and saves the token. Members.logOut runs after each test so no login carries over.
 */
package live.feiyu.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.Map;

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
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @After
    public void logOut() {
        Members.logOut();
    }

    /**
     * Reports whether any recorded request path ends with the given suffix. The list is read while
     * holding its monitor, because the server may append to it during the scan.
     */
    private static boolean asked(RestServer server, String path) {
        synchronized (server.requests) {
            for (Map<String, String> request : server.requests) {
                if (request.get("path").endsWith(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void weChatSaysItIsNotInstalledAndAlipaysSignInAnswersCancelled() throws Exception {
        RestServer server = TestServer.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The policy box is ticked first, so the third-party buttons act instead of only showing
        // the policy toast.
        login.findViewById(R.id.cb_policy).performClick();

        login.findViewById(R.id.img_login_wx).performClick();
        assertEquals("你还没有安装微信哦", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.img_login).performClick();
        // Tapping Alipay must first ask the server for the pid.
        TestServer.await(() -> asked(server, "api/appMember/getAlipayLoginPid"));
        // The sleep and an await that never turns true leave time for any login request to arrive,
        // so the absence checks below mean something.
        Thread.sleep(300);
        TestServer.await(() -> false);
        // The sign-in answered cancelled: no login request, the screen stays, the guest stays a guest.
        assertFalse(asked(server, "unionLogin4Alipay"));
        assertFalse(login.isFinishing());
        assertNotEquals("true", SharedPreferencesUtils.getInstance(login).getIsLogin());
    }

    @Test
    public void theTaobaoUnionBindsThePhoneWithTheSentCodeAndLogsIn() throws Exception {
        RestServer server = TestServer.get();
        String mobile = "13700137001";
        // The extras stand for the Taobao account. The name and openid must end up on the member
        // record.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("name", "淘宝买家").putExtra("url", "img/avatar/tb.jpg").putExtra("openid", "tb-openid-1");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ((EditText) register.findViewById(R.id.user_phone)).setText(mobile);
        // Asking for a code shows a confirmation dialog. Only its positive button sends the code.
        register.findViewById(R.id.tv_obtain_code).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> server.store().has("codes") && server.store().getAsJsonObject("codes").has(mobile));

        ((EditText) register.findViewById(R.id.certify_code)).setText(server.store().getAsJsonObject("codes").get(mobile).getAsString());
        // Unlike the code screen of the phone login, this screen needs the login button to submit.
        register.findViewById(R.id.btn_login).performClick();
        TestServer.await(register::isFinishing);

        // The member is looked up by the phone number just bound, and must carry the Taobao
        // nickname and openid.
        JsonObject member = Members.find(mobile);
        assertEquals("淘宝买家", member.get("nick_name").getAsString());
        assertEquals("tb-openid-1", member.get("openid").getAsString());
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(register);
        assertEquals(member.get("token").getAsString(), prefs.getLoginToken());
        assertEquals("true", prefs.getIsLogin());
        assertTrue(register.isFinishing());
    }
}
