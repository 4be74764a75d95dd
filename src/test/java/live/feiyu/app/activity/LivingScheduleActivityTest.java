/*
 * Tests the live schedule screen for a logged-in shop member: reserving a show, toggling a product
 * reminder, entering the live room, the host closing the show, and a show that is gone.
 * ShopMember.logIn returns the stub RestServer, and the assertions read its in-memory store. The
 * open helper builds the screen with a live_id extra and returns once the schedule has loaded. The
 * shows helper searches the view tree for text.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class LivingScheduleActivityTest {

    /**
     * Waits until either the remind bar or the living bar becomes visible, since which one appears
     * depends on the show's state loaded from the server.
     */
    private static LivingScheduleActivity open(String liveId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingScheduleActivity.class).putExtra("live_id", liveId);
        LivingScheduleActivity activity = Robolectric.buildActivity(LivingScheduleActivity.class, intent).setup().get();
        TestServer.await(() -> activity.findViewById(R.id.ll_remind).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.ll_living).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Depth-first search for a TextView whose text contains the words; a match on part of the text
     * counts, and hidden views are searched too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aReservedShowIsStoredAndListedAmongTheReservations() throws Exception {
        RestServer server = ShopMember.logIn();
        LivingScheduleActivity activity = open("7003");
        activity.findViewById(R.id.ll_remind).performClick();
        // The first user in the store is the logged-in member, and Gson hands back the element
        // itself, so the wait below sees changes the server makes.
        JsonObject member = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
        // The reservation is checked as a substring of the serialized favorites array, not as a
        // parsed entry.
        TestServer.await(() -> member.has("favorites") && member.getAsJsonArray("favorites").toString().contains("4:7003"));
        assertTrue(member.getAsJsonArray("favorites").toString().contains("4:7003"));

        ReservedActivity reserved = Robolectric.buildActivity(ReservedActivity.class).setup().get();
        // The reservations screen loads its list asynchronously, so the show's title is awaited
        // before the assert.
        TestServer.await(() -> shows(reserved.getWindow().getDecorView(), "爱马仕丝巾上新"));
        assertTrue(shows(reserved.getWindow().getDecorView(), "爱马仕丝巾上新"));
    }

    @Test
    public void aProductReminderTappedAgainAfterTheListRedrawsIsCancelled() throws Exception {
        ShopMember.logIn();
        RecyclerView list = open("7003").findViewById(R.id.rv_list);
        // At least two items are needed for position 1 to exist to scroll to.
        TestServer.await(() -> list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(1);
        TestServer.await(() -> list.findViewById(R.id.is_remind) != null);
        list.findViewById(R.id.is_remind).performClick();
        MemberScreens.awaitToast("您已成功预约\n开播前将短信提醒");
        // Rebinds every row and drains the main looper, so the second tap goes to a freshly bound
        // view; the cancel toast shows the reserved state survived the rebind.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.is_remind).performClick();
        assertEquals("取消预约", MemberScreens.awaitToast("取消预约"));
    }

    @Test
    public void aMemberEntersTheLiveRoomThroughItsLink() throws Exception {
        ShopMember.logIn();
        // The floating-window guide was seen on an earlier visit.
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).setFloatingIsChecked(true);
        LivingScheduleActivity activity = open("7001");
        activity.findViewById(R.id.ll_living).performClick();
        // Entering the room fires an ACTION_VIEW intent carrying the show's link rather than
        // starting an in-app screen.
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, room.getAction());
        assertEquals("taobao://live.example/7001", room.getDataString());
    }

    @Test
    public void theHostClosesTheShowAndTheScreenShowsItEnded() throws Exception {
        RestServer server = ShopMember.logIn();
        LivingScheduleActivity activity = open("7002");
        activity.findViewById(R.id.ll_living).performClick();
        // Drains the looper so that the view opened by the click is in the window before tv_cancel
        // is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getWindow().getDecorView().findViewWithTag("tv_cancel").performClick();
        TextView status = activity.findViewById(R.id.living_status);
        TestServer.await(() -> "直播已结束".equals(status.getText().toString()));
        assertEquals("直播已结束", status.getText().toString());
        JsonObject live = ShopMember.find(server, "lives", "id", "7002");
        assertEquals("ended", live.get("status").getAsString());
        // Puts the show back to living, since the store outlives this test.
        live.addProperty("status", "living");
    }

    @Test
    public void aShowThatIsGoneKeepsTheScreenOpen() throws Exception {
        RestServer server = ShopMember.logIn();
        // Counts earlier requests for the schedule info, so the wait below is for this screen's
        // own request.
        long loads = Consign.requests(server, "api/AppLiveSchedule/liveScheduleInfo");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingScheduleActivity.class).putExtra("live_id", "7999");
        // open is not used here, because it waits for a bar to become visible.
        LivingScheduleActivity activity = Robolectric.buildActivity(LivingScheduleActivity.class, intent).setup().get();
        Consign.awaitRequest(server, "api/AppLiveSchedule/liveScheduleInfo", loads);
        // The screen stays open after its load for the missing show.
        assertFalse(activity.isFinishing());
    }
}
