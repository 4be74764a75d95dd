/*
 * Checks that a product link opens ShopDetailActivity with the link's id, whether the link comes
 * in the intent that starts MainActivity or is kept in MainActivity.intentUrl for a guest who was
 * sent to log in. The second test logs in by setting the preference and handing the login event
 * straight to the activity, then expects the kept link to be opened and cleared. settle runs
 * before each test ends so that the tabs' own requests finish first.
 */
package live.feiyu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import live.feiyu.app.activity.ShopDetailActivity;
import live.feiyu.app.event.HomeToMainEvent;
import live.feiyu.app.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class ExternalLinkTest {
    /**
     * The id query parameter, 2001, is what both tests expect as the "id" extra of the opened
     * screen.
     */
    private static final String PRODUCT = "feiyulive://www.scheme-host.example/native?name=callNativeShopDetail&id=2001";

    @Test
    public void aProductLinkInTheIntentOpensTheProduct() throws Exception {
        TestServer.get();
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(PRODUCT))).setup();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2001", opened.getStringExtra("id"));
        settle();
    }

    @Test
    public void theLinkAGuestWasSentToLoginForOpensOnceTheLoginIsDone() throws Exception {
        TestServer.get();
        // The link is stored in the static field before setup, the way a guest's login-gated tap
        // keeps it; isNeedLogin=1 is appended to the product link.
        MainActivity.intentUrl = PRODUCT + "&isNeedLogin=1";
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the activities started during setup, so the next started activity read below comes
        // from the login event.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // the event the login screens post when the member is in (handed to this screen alone: the bus is shared)
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).setIsLogin("true");
        main.get().onHomeToMainEvent(new HomeToMainEvent("FirEvent"));

        // The kept link is consumed: the field is null once the link has been opened.
        assertNull(MainActivity.intentUrl);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2001", opened.getStringExtra("id"));
        // The login flag goes back to null so it does not carry into other tests that share these
        // preferences.
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).setIsLogin(null);
        settle();
    }

    /** The main screen's tabs load on their own; their answers are let in before the test ends (the looper is shared). */
    private static void settle() throws Exception {
        // Each round advances the main looper by 30 steps of 16 ms (480 ms of looper time) with a
        // 10 ms real pause after each step for background work; rounds repeat until one adds no
        // request to the server's log.
        int before;
        do {
            before = TestServer.get().requests.size();
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                Thread.sleep(10);
            }
        } while (TestServer.get().requests.size() != before);
    }
}
