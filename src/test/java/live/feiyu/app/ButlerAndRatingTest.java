/*
 * Covers two pop-ups on the main screen against the shared REST server: the butler card's call
 * dialog with its help view, and the service rating prompt. Before each test the seed member is
 * logged in and DialogControl.isShowComment is set. The tests then change the member's JSON record
 * in place to decide whether the rating prompt appears. find locates views by their text,
 * requested finds requests by their path, and settle gives answers from background threads time to
 * reach the main thread.
 */
package live.feiyu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.widget.StarRatingView;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ButlerAndRatingTest {
    private RestServer server;
    private JsonObject member;

    @Before
    public void logIn() throws Exception {
        server = TestServer.get();
        member = Members.logInSeedMember();
        DialogControl.isShowComment = true;
    }

    /** The shown text view that holds text, in the activity's window (popups included), or null. */
    private static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Children are searched from last to first, so a view drawn on top, such as a pop-up added
     * later, wins; the text matches by containment, and hidden subtrees are skipped.
     */
    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean requested(String path) {
        // The server appends to this list from its own thread, so it is read under the list's
        // lock.
        synchronized (server.requests) {
            for (Map<String, String> request : server.requests) {
                // Matched by suffix, so the server url in front of the path does not matter.
                if (request.get("path").endsWith(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets an answer that has arrived reach the main thread. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idle plus a 10 ms sleep, about 300 ms, so that answers posted to the
        // main looper in between still get run.
        for (int i = 0; i < 30; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theHomeTabsButlerCardCallsThroughAProtectedNumberOrFallsBackToTheSwitchboard() throws Exception {
        // A service_rate entry marks the member as rated; the second test shows that without one
        // the rating prompt appears.
        member.add("service_rate", new JsonObject());
        // Cleared so that requested sees only this activity's calls.
        server.requests.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> requested("api/appMember/getPopCwmServiceV2"));
        settle();

        main.findViewById(R.id.fl_top_butler).performClick();
        TestServer.await(() -> find(main, "专属购物管家") != null);
        assertNotNull(find(main, "阿月"));
        // The calls array may not exist before the first call, in which case the count starts at
        // zero.
        int calls = server.store().getAsJsonArray("calls") == null ? 0 : server.store().getAsJsonArray("calls").size();
        find(main, "电话咨询").performClick();
        TestServer.await(() -> find(main, "手机号码保护") != null);
        JsonArray kept = server.store().getAsJsonArray("calls");
        // Tapping 电话咨询 must store exactly one new call, and the dialog must then show that call's
        // small_phone number.
        assertEquals(calls + 1, kept.size());
        String smallPhone = kept.get(kept.size() - 1).getAsJsonObject().get("small_phone").getAsString();
        assertNotNull(find(main, smallPhone));
        // The cancel view belongs to the dialog, so it is looked up from the window's decor view.
        main.getWindow().getDecorView().findViewById(R.id.tv_cancel).performClick();

        main.findViewById(R.id.fl_top_butler).performClick();
        TestServer.await(() -> find(main, "专属购物管家") != null);
        main.getWindow().getDecorView().findViewById(R.id.tv_help).performClick();
        TestServer.await(() -> find(main, "无法联系到管家？") != null);
        assertNotNull(find(main, "打电话给管家总机"));
        // The help view replaces the butler dialog instead of stacking on it.
        assertNull(find(main, "专属购物管家"));
    }

    @Test
    public void anUnratedMemberIsAskedOnceAndARatingKeptMeansTheNextStartDoesNotAsk() throws Exception {
        member.remove("service_rate");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> find(main, "提交评价") != null);
        TextView commit = find(main, "提交评价");
        assertNotNull(commit);
        commit.performClick();
        // Submitting before any star is chosen stores no rating.
        assertTrue(!member.has("service_rate"));
        for (int id : new int[]{R.id.service_rating, R.id.professional_rating, R.id.price_rating, R.id.withdraw_rating}) {
            StarRatingView stars = main.getWindow().getDecorView().findViewById(id);
            // ACTION_DOWN at x 10000 lands far past each bar's right edge; the score of "5"
            // checked below shows that this counts as the full score.
            stars.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10000, 1, 0));
        }
        commit.performClick();
        // Waits both for the stored rating and for the prompt to close.
        TestServer.await(() -> member.has("service_rate") && find(main, "提交评价") == null);
        assertEquals("5", member.getAsJsonObject("service_rate").get("service_score").getAsString());
        assertNull(find(main, "提交评价"));

        DialogControl.isShowComment = true;
        server.requests.clear();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second start still asks isRate, but with a rating now stored it must show no prompt.
        TestServer.await(() -> requested("api/serviceRate/isRate"));
        settle();
        assertTrue(requested("api/serviceRate/isRate"));
        assertNull(find(next, "提交评价"));
    }
}
