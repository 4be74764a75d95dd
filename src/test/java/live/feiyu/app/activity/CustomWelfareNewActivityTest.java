/*
 * Drives the welfare club screen under Robolectric against the stub REST server, then checks what
 * each tap leaves in the server's JSON store. open logs the seed member in, builds the activity
 * with no extras and waits for its red-bag text; tearDown destroys whichever controller open
 * stored last. Popups are read through the application's latest PopupWindow, and inPopup gives
 * null until one is showing, so tests wait on it. Tests that change the store set a value before
 * opening and put it back in a finally block, so the tests that follow start from the seed values.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.MemberScreens.awaitText;
import static live.feiyu.app.activity.MemberScreens.awaitToast;
import static live.feiyu.app.activity.MemberScreens.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.event.MainToHomeEvent;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class CustomWelfareNewActivityTest {
    /**
     * Set by open, so bag and welfareRequests read the server of the latest login.
     */
    private RestServer server;
    /**
     * Reassigned by every open, and tearDown destroys only the last one, so a test that opens
     * twice must destroy the first controller itself.
     */
    private ActivityController<CustomWelfareNewActivity> screen;

    private CustomWelfareNewActivity open() throws Exception {
        server = MemberScreens.loginMember();
        // As the My tab's "福利社" entry sends it: no extras.
        screen = Robolectric.buildActivity(CustomWelfareNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomWelfareNewActivity.class)).setup();
        CustomWelfareNewActivity activity = screen.get();
        // The screen fills itself asynchronously; waiting for this text keeps assertions from
        // reading views before they are filled.
        awaitText(activity, "今日红包雨");
        return activity;
    }

    @After
    public void tearDown() {
        screen.destroy();
    }

    /**
     * Null when no popup has been made or the latest one is closed. Otherwise it is the view with
     * this id in that popup's content, cast to TextView, which is null when the content lacks the
     * id.
     */
    private static TextView inPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : (TextView) popup.getContentView().findViewById(id);
    }

    /**
     * Walks every round's bags in order and returns the first whose id matches, or null. A bag
     * with no id makes get return null, and getAsString then throws NullPointerException.
     */
    private JsonObject bag(String id) {
        for (JsonElement round : server.store().getAsJsonObject("welfare").getAsJsonArray("rounds")) {
            for (JsonElement bag : round.getAsJsonObject().getAsJsonArray("bags")) {
                if (id.equals(bag.getAsJsonObject().get("id").getAsString())) {
                    return bag.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Holds the list's lock while streaming, so a thread that changes the list under that lock
     * can't do so mid-count. Callers read the count before an action and then wait for a larger
     * one.
     */
    private long welfareRequests() {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.get("path").equals("welfare/index")).count();
        }
    }

    @Test
    public void aTimedRedBagIsGrabbedTakenToAlipayAndThenShownAsTaken() throws Exception {
        CustomWelfareNewActivity activity = open();
        assertEquals(member(server).get("nick_name").getAsString(), ((TextView) activity.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("V1", ((TextView) activity.findViewById(R.id.tv_vip_start)).getText().toString());

        // The first tap on the cash icon opens the grab popup, which shows the bag amount and
        // takes an account in et_money.
        activity.findViewById(R.id.ig_cash).performClick();
        TestServer.await(() -> inPopup(R.id.btn_get) != null);
        assertTrue(inPopup(R.id.tv_redbag_status).getText().toString().contains("¥5.20"));
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.et_money)).setText("13800138000");
        long before = welfareRequests();
        // Taking the bag writes the account and the member id onto bag 80102 in the store and
        // makes the club reload welfare/index.
        inPopup(R.id.btn_get).performClick();
        // Taken, the club reloads.
        TestServer.await(() -> welfareRequests() > before);
        assertTrue(welfareRequests() > before);
        assertEquals("13800138000", bag("80102").get("alipay_account_no").getAsString());
        assertEquals("1001", bag("80102").get("member_id").getAsString());

        // After the reload the same tap opens the taken-state popup, which shows the amount and
        // the account instead of the grab button.
        activity.findViewById(R.id.ig_cash).performClick();
        TestServer.await(() -> inPopup(R.id.get_money) != null);
        assertEquals("¥5.20", inPopup(R.id.get_money).getText().toString());
        assertEquals("13800138000", inPopup(R.id.tv_phone).getText().toString());
    }

    @Test
    public void aReminderIsSetBeforeARoundStartsAndTheHomeEventReloads() throws Exception {
        // Before the day's round starts: it counts down and offers a reminder.
        JsonObject round = MemberScreens.loginMember().store().getAsJsonObject("welfare").getAsJsonArray("rounds").get(0).getAsJsonObject();
        // Status 2 is set on the first round before the screen loads, so the screen shows the
        // reminder row; the finally block sets it back to 1.
        round.addProperty("status", "2");
        try {
            CustomWelfareNewActivity activity = open();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_remind).getVisibility());
            assertEquals("提醒我", ((TextView) activity.findViewById(R.id.tv_remind)).getText().toString());
            activity.findViewById(R.id.ll_remind).performClick();
            assertEquals("提醒抢红包成功", awaitToast("提醒抢红包成功"));
            assertEquals("已提醒", ((TextView) activity.findViewById(R.id.tv_remind)).getText().toString());
            // The reminder is kept on the member record under round id 802 with value 1; the
            // finally block removes the whole map.
            assertEquals("1", member(server).getAsJsonObject("redbag_reminders").get("802").getAsString());

            long before = welfareRequests();
            // Posting MainToHomeEvent with "3" makes the screen fetch welfare/index again. The
            // label must still read 已提醒 after that reload.
            EventBus.getDefault().post(new MainToHomeEvent("3"));
            TestServer.await(() -> welfareRequests() > before);
            assertEquals("已提醒", ((TextView) activity.findViewById(R.id.tv_remind)).getText().toString());
        } finally {
            round.addProperty("status", "1");
            member(server).remove("redbag_reminders");
        }
    }

    @Test
    public void aMemberWhoseGrowthReachedANewLevelSeesTheLevelUpOnce() throws Exception {
        RestServer server = MemberScreens.loginMember();
        // A face_score of 680 on the member record makes the screen open the V2 level-up popup
        // when it loads.
        member(server).addProperty("face_score", 680);
        try {
            CustomWelfareNewActivity activity = open();
            TestServer.await(() -> inPopup(R.id.tv_level) != null);
            assertEquals("恭喜您升级为V2", inPopup(R.id.tv_level).getText().toString());
            inPopup(R.id.btn_look).performClick();
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            // The first controller is destroyed here because the next open replaces screen, and
            // tearDown destroys only the replacement.
            screen.destroy();

            open();
            // The condition never holds, so the reopened screen gets the whole waiting time of
            // TestServer.await in which it could show a level popup.
            TestServer.await(() -> false);
            // The application-wide latest popup is either the closed one from the first screen or
            // one the reopened screen made without showing. Either way, it not showing means the
            // level-up appears only once.
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertNotNull(latest);
            assertFalse(latest.isShowing());
        } finally {
            // Both keys are removed so the next test's member has the seed growth and no seen
            // level.
            member(server).remove("face_score");
            member(server).remove("seen_vip_level");
        }
    }
}
