/*
 * Exercises the settings screen with a member logged in against the stub server: its notification
 * row, cache clearing, links to the agreement, license and about pages, the version check, and
 * logout. Tests set the server's store directly where they need a state, click rows, and read
 * results from toasts, dialogs, the application's started activities and local storage. The member
 * is logged out after every test.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import live.feiyu.app.MainActivity;
import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.fragment.CMSFragment;
import live.feiyu.app.schemeutils.view.BrowserActivity;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class SyetemSetActivityTest {

    /**
     * Runs after every test, so a failed assertion still leaves no member logged in for the next
     * test.
     */
    @After
    public void logOut() {
        Members.logOut();
    }

    @Test
    public void showsTheNotificationStateClearsTheCacheAndOpensThePagesAndAboutUsVideo() throws Exception {
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        Members.logIn("13900009003");
        // A cached search history gives the cache-clearing row something to remove.
        ACache.get(app).put("search_history", "包包");
        SyetemSetActivity settings = Robolectric.buildActivity(SyetemSetActivity.class).setup().get();

        // The notification row shows whether the app may post notifications.
        assertEquals(R.drawable.kai, shadowOf(settings.findViewById(R.id.ig_message).getBackground()).getCreatedFromResId());
        // Setting this app op to MODE_IGNORED for the app's uid and package, then building a
        // second screen, shows that the row reads the state when the screen is created.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(11, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        SyetemSetActivity muted = Robolectric.buildActivity(SyetemSetActivity.class).setup().get();
        assertEquals(R.drawable.guan, shadowOf(muted.findViewById(R.id.ig_message).getBackground()).getCreatedFromResId());

        settings.findViewById(R.id.ll_cache).performClick();
        // A condition that never holds makes await wait its full time, letting the clearing finish
        // before the toast, the cache and the size label are checked.
        TestServer.await(() -> false);
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());
        assertNull(ACache.get(app).getAsObject("search_history"));
        assertEquals("0.00M", ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());

        // The agreement row opens the in-app browser with a title and a URL ending in the
        // agreement path; the license row uses the same browser with its own path.
        settings.findViewById(R.id.ll_customer).performClick();
        Intent agreement = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("url").endsWith("/static/agreement"));
        settings.findViewById(R.id.ll_business_license).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").endsWith("/static/license"));

        settings.findViewById(R.id.ll_about_us).performClick();
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The host's player plays nothing; it records what the screen hands it: the video of the assets.
        List<DataSource> opened = new ArrayList<>();
        // The provider is set before the about screen is built, so every source the screen opens
        // is recorded and given a 1000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        Robolectric.buildActivity(AboutUsActivity.class, about).setup();
        // Exactly one recorded source means the screen opened a single video.
        assertEquals(1, opened.size());
    }

    /**
     * Rewrites the stub store's update record in place: force is "1" for the forced case and "0"
     * otherwise, and an empty url means no update, with title and text blanked to match.
     */
    private static void offer(RestServer server, String force, String url) {
        JsonObject update = server.store().getAsJsonObject("system").getAsJsonObject("update");
        update.addProperty("force", force);
        update.addProperty("url", url);
        update.addProperty("title", url.isEmpty() ? "" : "发现新版本 2.0.0");
        update.addProperty("text", url.isEmpty() ? "" : "修复了一些问题");
    }

    @Test
    public void theVersionRowSaysNoUpdateOffersAnOptionalOneAndLeavesAForcedOneToTheMyTab() throws Exception {
        RestServer server = TestServer.get();
        Members.logIn("13900009003");
        SyetemSetActivity settings = Robolectric.buildActivity(SyetemSetActivity.class).setup().get();
        // Requests are counted after the screen is set up, so each version tap adds one to this
        // baseline.
        int asked = server.requests.size();
        try {
            offer(server, "0", "");
            settings.findViewById(R.id.current_version).performClick();
            TestServer.await(() -> "暂无最新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("暂无最新版本", ShadowToast.getTextOfLatestToast());

            // A download URL on the stub server with force "0" offers an optional update, shown as
            // a dialog with the new version's title and a cancel choice.
            offer(server, "0", server.url() + "apk/feiyu.apk");
            settings.findViewById(R.id.current_version).performClick();
            TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
            Dialog optional = ShadowDialog.getLatestDialog();
            assertTrue(optional.isShowing());
            assertNotNull(Members.text(optional.getWindow().getDecorView(), "发现新版本 2.0.0"));
            assertNotNull(Members.text(optional.getWindow().getDecorView(), "取消"));
            optional.dismiss();

            // Resetting toasts makes the null check below show that the forced case raises no
            // toast at all.
            ShadowToast.reset();
            offer(server, "1", server.url() + "apk/feiyu.apk");
            settings.findViewById(R.id.current_version).performClick();
            // Waiting for the third request confirms the forced check reached the server; the
            // never-true await then lets its response be handled before the checks.
            TestServer.await(() -> server.requests.size() == asked + 3);
            TestServer.await(() -> false);
            // No dialog is showing and no toast appears here; the forced offer is left to the My
            // tab.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the no-update state even when an assertion fails.
            offer(server, "0", "");
        }
    }

    @Test
    public void logoutEndsTheTokenClearsTheLoginAndTheAppGoesBackToTheHomeTabAsAGuest() throws Exception {
        RestServer server = TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        // The returned record is the member's entry in the server's store, so the token check
        // below reads what logout left there.
        JsonObject member = Members.logIn("13900009004");
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(app);
        ACache.get(app).put("avater", "cached");
        // Main is put on the My tab and its started intents are cleared, so the only intent read
        // later is the one logout starts.
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        main.findViewById(R.id.tab_my).performClick();
        shadowOf(app).clearNextStartedActivities();

        SyetemSetActivity settings = Robolectric.buildActivity(SyetemSetActivity.class).setup().get();
        settings.findViewById(R.id.ll_loginout).performClick();
        // Logout asks for confirmation; the positive button gives it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(settings::isFinishing);

        // Logout removes the token from the member's record on the server, clears the login flag,
        // replaces the stored token with one beginning with "g", and drops the cached avatar.
        assertFalse(member.has("token"));
        assertNull(prefs.getIsLogin());
        assertTrue(prefs.getLoginToken().startsWith("g"));
        assertNull(ACache.get(app).getAsObject("avater"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Backing out of the login screen must leave main showing its home tab, a visible
        // CMSFragment, instead of the My tab.
        login.findViewById(R.id.ll_back).performClick();
        TestServer.await(() -> false);
        boolean home = false;
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            home |= tab instanceof CMSFragment && tab.isVisible();
        }
        assertTrue(home);
        started.pause().stop().destroy();
    }
}
