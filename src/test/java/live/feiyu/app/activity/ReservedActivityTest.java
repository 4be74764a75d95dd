/*
 * Checks ReservedActivity's three lists (shows, products, hosts) against the stub server, for a
 * member whose favorites reserving() sets. Tests switch lists through the magic indicator and find
 * rows by their text with Tabs.find. They count requests to the favorites endpoint to tell a
 * reload from none.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.Tabs.find;
import static live.feiyu.app.Tabs.member;
import static live.feiyu.app.Tabs.requests;
import static live.feiyu.app.Tabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ReservedActivityTest {

    /**
     * Gives the member that Tabs.member returns for the token exactly three favorite entries and
     * returns that object. The tests later read its favorites and change its token, and the server
     * sees those changes.
     */
    private static JsonObject reserving(RestServer server, String token) {
        JsonObject user = member(server, token);
        JsonArray favorites = new JsonArray();
        favorites.add("1:2003");
        favorites.add("3:8002");
        favorites.add("4:7003");
        user.add("favorites", favorites);
        return user;
    }

    @Test
    public void theThreeListsShowTheReservedShowsProductsAndHosts() throws Exception {
        reserving(TestServer.get(), "tabsreserved");
        ReservedActivity activity = Robolectric.buildActivity(ReservedActivity.class).setup().get();
        View list = activity.findViewById(R.id.rv_list);
        TestServer.await(() -> find(list, "爱马仕丝巾上新") != null);
        assertNotNull(find(list, "爱马仕丝巾上新"));

        tap(activity.findViewById(R.id.magic_indicator_follow), "商品");
        TestServer.await(() -> find(activity.findViewById(R.id.rv_list), "Picotin") != null);
        assertNull(find(activity.findViewById(R.id.rv_list), "爱马仕丝巾上新"));

        tap(activity.findViewById(R.id.magic_indicator_follow), "主播");
        TestServer.await(() -> find(activity.findViewById(R.id.rv_list), "表哥阿杰") != null);
        assertNotNull(find(activity.findViewById(R.id.rv_list), "表哥阿杰"));
    }

    @Test
    public void unfollowingAProductRemovesItsReservationAndTheListEmpties() throws Exception {
        JsonObject user = reserving(TestServer.get(), "tabsunfollow");
        ReservedActivity activity = Robolectric.buildActivity(ReservedActivity.class).setup().get();
        TestServer.await(() -> find(activity.findViewById(R.id.rv_list), "爱马仕丝巾上新") != null);

        tap(activity.findViewById(R.id.magic_indicator_follow), "商品");
        TestServer.await(() -> find(activity.findViewById(R.id.rv_list), "Picotin") != null);

        // The product list's remind toggle is tapped on its first row. Afterwards the list shows
        // its empty text and the member's favorites no longer hold "1:2003".
        activity.findViewById(R.id.rv_list).findViewById(R.id.is_remind).performClick();
        TestServer.await(() -> find(activity.getWindow().getDecorView(), "暂无预约的商品哦~") != null);
        assertNotNull(find(activity.getWindow().getDecorView(), "暂无预约的商品哦~"));
        assertFalse(user.getAsJsonArray("favorites").toString().contains("1:2003"));
    }

    @Test
    public void pullToRefreshAsksTheServerAgain() throws Exception {
        RestServer server = TestServer.get();
        reserving(server, "tabspull");
        ReservedActivity activity = Robolectric.buildActivity(ReservedActivity.class).setup().get();
        TestServer.await(() -> find(activity.findViewById(R.id.rv_list), "爱马仕丝巾上新") != null);
        // The count is taken before the gesture so the assertion below proves that exactly one
        // more request came from it.
        long loads = requests(server, "api/appFavorite/index");
        View refresh = activity.findViewById(R.id.refresh);
        // A synthetic pull down the middle of the refresh view: down at y 10, fifteen moves of 40
        // px each reaching y 610 by 600 ms, then up at 700 ms.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 600; y += 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, 10 + y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.await(() -> requests(server, "api/appFavorite/index") > loads);
        assertEquals(loads + 1, requests(server, "api/appFavorite/index"));
    }

    @Test
    public void aReloadThatEndsAfterTheViewIsGoneOrThatIsRefusedKeepsTheLastLists() throws Exception {
        RestServer server = TestServer.get();
        JsonObject user = reserving(server, "tabskeep");
        ReservedActivity activity = Robolectric.buildActivity(ReservedActivity.class).setup().get();
        TestServer.await(() -> find(activity.findViewById(R.id.rv_list), "爱马仕丝巾上新") != null);
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentById(R.id.root_container);

        long loads = requests(server, "api/appFavorite/index");
        // The refresh event starts a reload, and the fragment is detached at once, so the answer
        // arrives while there is no view to fill. awaitRequest holds the test until that request
        // has reached the server.
        EventBus.getDefault().post(new HomeLivingRefreshEvent());
        fragments.beginTransaction().detach(fragment).commitNow();
        Consign.awaitRequest(server, "api/appFavorite/index", loads);

        // With the member's token changed, the load made on reattach is refused. After a further
        // detach and attach, the list still shows the first load's rows.
        user.addProperty("token", "tabskeep-elsewhere");
        fragments.beginTransaction().attach(fragment).commitNow();
        Consign.awaitRequest(server, "api/appFavorite/index", loads + 1);
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(activity.findViewById(R.id.rv_list), "爱马仕丝巾上新"));
    }
}
