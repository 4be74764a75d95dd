/*
 * Covers the launch path: the splash screen leads to the guide on a first start and to the ad page
 * later, and the ad page's countdown, skip, tap and back either open the main screen once or open
 * nothing. launch builds the splash with a launcher intent, waits for it to finish and returns the
 * activity it started, which a test then builds or inspects through the application's shadow.
 * Looper and system clock are moved by hand with idleFor and ShadowSystemClock to drive the
 * countdown.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.base.SharedPreferencesSava;
import live.feiyu.app.bean.SystemUpdateRes;
import live.feiyu.app.utils.ACache;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Waiting until the splash finishes lets its choice of next screen be read from the
        // application's started activities.
        TestServer.await(splash::isFinishing);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstStartGoesThroughGuideAndLaterStartThroughAdPageToMain() throws Exception {
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();

        Intent first = launch();
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
        // The start response is cached in ACache under its API path, with a second start image
        // set.
        SystemUpdateRes start = (SystemUpdateRes) ACache.get(app).getAsObject("api/appSystem/start");
        assertNotNull(start.getData().getApp_start_image_2());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, first).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_container);
        // The entry button is reached on the guide's last page, so the pager is moved there and
        // the looper idled before the click.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.btn_entry_homepager).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Entering the app clears the first-start flag, which is why the next launch goes to the
        // ad page.
        assertFalse(SharedPreferencesSava.getInstance().readFirstInFlag(app));

        Intent later = launch();
        assertEquals(AdvertisementActivity.class.getName(), later.getComponent().getClassName());
        Robolectric.buildActivity(AdvertisementActivity.class, later).setup();
        // Four seconds of looper time let the ad's countdown run out and start the main screen by
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skippingOrTappingTheAdWithNothingCachedOpensMainOnceAndTheTimerStops() {
        Application app = RuntimeEnvironment.getApplication();
        // Both the skip view and the ad image go straight to the main screen; no intent and no
        // server are set up here, so nothing is cached.
        for (int view : new int[] {R.id.ll_tiaoguo, R.id.ig_ad}) {
            AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
            ad.findViewById(view).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // Letting the full countdown pass afterwards shows the timer was stopped, since a
            // second start of the main screen would be read here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void aTimerThatRunsLateAndSkipsItsLastTickStillOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AdvertisementActivity.class).setup();
        // Moving the system clock 2.5 s ahead without running the looper makes the timer's next
        // tick late, so ticks can be skipped; one more second of looper time must still end at the
        // main screen.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheAdWithBackBeforeItsCountdownEndsOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AdvertisementActivity> ad = Robolectric.buildActivity(AdvertisementActivity.class).setup();
        // Back is pressed and the screen destroyed before any countdown time passes, so idling 4 s
        // afterwards must start nothing.
        ad.get().onBackPressed();
        ad.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
