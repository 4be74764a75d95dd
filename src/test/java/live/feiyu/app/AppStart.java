/*
 * Launches SplashActivity with a launcher intent and follows the chain of activities it starts, at
 * most six of them, against the shared REST test server. For each screen it waits until the
 * activity is finishing, then prints its class and the texts of all visible text views. It also
 * saves a drawing of the window as a PNG under target. actAsUser plays the part a user would take
 * on the guide, advertisement and main screens, so that the chain can move on.
 */
package live.feiyu.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import live.feiyu.app.activity.SplashActivity;
import stub.rest.RestServer;

/**
 * The start command (README): runs the app from its launcher as Android would, with the REST stand-in running,
 * follows the screens it opens, and prints what each shows (visible texts) and where its picture went.
 * Not part of the tests: `mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // TestServer.get supplies the REST server the app talks to; it is stopped once the chain
        // ends.
        RestServer server = TestServer.get();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // At most six screens; the loop also stops early when no further activity was started.
        for (int step = 0; step < 6 && activity != null; step++) {
            final Activity current = activity;
            // Waits for the current screen to call finish, as a screen does when it hands over to
            // the next; current is a final copy because the lambda cannot capture the changing
            // activity variable.
            TestServer.await(() -> current.isFinishing());
            show(current, step);
            // Robolectric records startActivity calls instead of running them, so the next screen
            // is read from the application's shadow and built here with the same intent.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // Throws a ClassCastException if the started component is not an Activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Picture names stay apart: actAsUser names its pictures from step*10 up, e.g. 20 for
            // a guide at step 2, while the loop itself uses 0 to 5.
            actAsUser(activity, step + 1);
        }
        server.stop();
    }

    /** On the guide, goes to its last page and taps "enter"; on the ad page, waits out the countdown. */
    private static void actAsUser(Activity activity, int step) throws Exception {
        if (activity instanceof live.feiyu.app.activity.GuideActivity) {
            show(activity, step * 10);
            android.support.v4.view.ViewPager pager = activity.findViewById(live.feiyu.app.R.id.guide_container);
            // Jumps to the adapter's last page; idling the main looper then runs the queued page
            // change, so the entry button is in place before the click.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            activity.findViewById(live.feiyu.app.R.id.btn_entry_homepager).performClick();
        } else if (activity instanceof live.feiyu.app.activity.AdvertisementActivity) {
            show(activity, step * 10);
            // Advances the paused main looper's clock by four seconds, so the countdown's delayed
            // messages run and the screen can move on.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        } else if (activity instanceof MainActivity) {
            // The condition never holds, so this waits as long as await allows, giving the main
            // screen's requests time to answer.
            TestServer.await(() -> false);
            int[] tabs = {R.id.tab_market, R.id.tab_consign, R.id.tab_service, R.id.tab_my};
            for (int i = 0; i < tabs.length; i++) {
                // Each picture is taken before its tab's click, so picture i shows what click i-1
                // opened, and the first shows the screen as it opened.
                show(activity, step * 10 + i);
                activity.findViewById(tabs[i]).performClick();
                TestServer.await(() -> false);
            }
        } else {
            TestServer.await(() -> false);
        }
    }

    private static void show(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println(String.join(" | ", texts));
        // A window that has not been laid out has zero size and cannot back a bitmap, so for it
        // only the texts are printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; there is one file per step number,
            // and a rerun overwrites it.
            File file = new File("target/app-start-" + step + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + file.getPath());
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view hides its whole subtree, so none of its children are read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too; empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
