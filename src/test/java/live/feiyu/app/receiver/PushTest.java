/*
 * Robolectric tests of the push path and of the login that registers it. A push message must raise
 * notification 1 showing its text, post a DataMyMessageEvent that a main-thread subscriber hears,
 * and carry a content intent whose tap starts BrowserActivity with the url taken from the
 * payload's jump_url. The phone login, driven from LoginActivity through NextLoginActivity against
 * the stub RestServer, must leave the first stored user with a reg_id equal to g_2.e(app). A boot
 * broadcast must start PushService again. The default EventBus and the login preferences are
 * process-wide, so the tests unregister their subscriber and clear the login flags when done.
 */
package live.feiyu.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.g_2;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.event.DataMyMessageEvent;
import live.feiyu.app.jpush.PushService;
import live.feiyu.app.schemeutils.view.BrowserActivity;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.ui.login.NextLoginActivity;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.push.PushSender;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Records the getMy() text of each DataMyMessageEvent in arrival order. Because it subscribes
     * in MainThread mode, the test idles the main looper before reading the list.
     */
    public static class Heard {
        final List<String> messages = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onMessage(DataMyMessageEvent event) {
            messages.add(event.getMy());
        }
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensItsLinkAndTheMainScreenInFrontHearsIt() throws Exception {
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        // MainActivity is set up first so the main screen is in front when the push arrives.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Heard heard = new Heard();
        // The default bus is shared by every test in the process, so this subscriber is
        // unregistered at the end of the test.
        EventBus.getDefault().register(heard);

        // The extras JSON holds a scheme link whose url query parameter is the page the
        // notification should open.
        PushSender.message(app, "春季新品上架",
                "{\"jump_url\":\"feiyulive://www.scheme-host.example/h5?url=https://m.example/spring&title=新品\"}");
        // Idling runs the work the push posted to the main looper, so the notification and the
        // event exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // The receiver is expected to post the notification under id 1.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertNotNull(notification);
        assertEquals("春季新品上架", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(heard.messages.contains("春季新品上架"));

        // A PendingIntent can save several intents. The last one is the activity actually brought
        // up, and the earlier ones form its back stack.
        Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
        // The tapped intent is replayed into TestActivity, and the first activity it starts must
        // be the browser.
        TestActivity opened = Robolectric.buildActivity(TestActivity.class, tap[tap.length - 1]).setup().get();
        Intent next = shadowOf(opened).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.example/spring", next.getStringExtra("url"));
        EventBus.getDefault().unregister(heard);
        main.finish();
    }

    @Test
    public void afterAPhoneLoginTheServerKeepsThePushRegistrationId() throws Exception {
        RestServer server = TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        String mobile = "13800138000";
        JsonObject member = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
        // With reg_id removed, the later await passes only once the login writes the id afresh.
        member.remove("reg_id");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_phone)).setText(mobile);
        // Without the policy box ticked, the login button only shows a toast, as LoginActivityTest
        // checks.
        login.findViewById(R.id.cb_policy).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The code request goes to the server asynchronously, so the test waits for the next
        // screen to be started.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        NextLoginActivity code = Robolectric.buildActivity(NextLoginActivity.class, next).setup().get();
        // The stub server records each sent code under "codes", keyed by the phone number.
        TestServer.await(() -> server.store().has("codes") && server.store().getAsJsonObject("codes").has(mobile));
        ((EditText) code.findViewById(R.id.vet_code)).setText(server.store().getAsJsonObject("codes").get(mobile).getAsString());
        TestServer.await(() -> member.has("reg_id"));

        assertEquals(g_2.e(app), member.get("reg_id").getAsString());
        assertEquals(32, g_2.e(app).length());
        // Both login flags are cleared so later tests start as a guest.
        SharedPreferencesUtils.getInstance(app).setIsLogin(null);
        SharedPreferencesUtils.getInstance(app).setLoginToken(null);
    }

    @Test
    public void afterBootThePushServiceStartsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage makes the broadcast explicit to this app's receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
    }
}
