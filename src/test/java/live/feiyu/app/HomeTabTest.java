/*
 * Exercises the home tab (CMSFragment) of MainActivity against the stub RestServer: its popups in
 * turn, coupon and side-banner claims, pull-to-refresh, the floating buttons, live schedules, the
 * list's more tile, the campaign banner and the reserve button. Most tests seed a member through
 * Tabs.member and may add fields to the returned JSON object, such as its popups, before opening
 * the screen with home, which waits for a given text in the tab. Results are read from the
 * intents, toasts, popups and dialogs that Robolectric records, and from the server's store and
 * request counts. toHomeAgain re-shows the tab for the next popup, and shownAtEnd finds views that
 * a list only lays out once it is scrolled.
 */
package live.feiyu.app;

import static live.feiyu.app.Tabs.find;
import static live.feiyu.app.Tabs.lastRequest;
import static live.feiyu.app.Tabs.member;
import static live.feiyu.app.Tabs.popup;
import static live.feiyu.app.Tabs.requests;
import static live.feiyu.app.Tabs.startedClass;
import static live.feiyu.app.Tabs.tab;
import static live.feiyu.app.Tabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import de.greenrobot.event.EventBus;
import live.feiyu.app.activity.ConpousListActivity;
import live.feiyu.app.activity.LivingScheduleActivity;
import live.feiyu.app.activity.MyNeedActivity;
import live.feiyu.app.activity.ReservedActivity;
import live.feiyu.app.event.HomeBanner2Event;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.fragment.CMSFragment;
import live.feiyu.app.utils.ACache;
import live.feiyu.app.utils.ScreenUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Builds and sets up a fresh MainActivity and awaits the given text anywhere in the home tab's
     * view, so callers start only after the home data is shown.
     */
    private static MainActivity home(String shown) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> find(tab(activity, CMSFragment.class).getView(), shown) != null);
        return activity;
    }

    /**
     * Going to the market tab and back re-shows the home tab; the popup test relies on each return
     * for the next prompt, and idling runs the work this posts.
     */
    private static void toHomeAgain(MainActivity activity) {
        activity.findViewById(R.id.tab_market).performClick();
        activity.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void popWinShowsThePicturePopupThenTheCouponPopupThenTheUpdatePromptEachOnce() throws Exception {
        RestServer server = TestServer.get();
        JsonObject user = member(server, "tabspop");
        JsonArray popups = new JsonArray();
        // The member gets two popups in order: the first carries an image and a coupon-list link,
        // the second a coupon list with one coupon.
        popups.add(JsonParser.parseString("{\"popwin_type\":11,\"popwin_data\":{\"image\":\"img/pop/act.png\","
                + "\"url\":\"feiyulive://www.scheme-host.example/native?name=callNativeCoupon\"}}"));
        popups.add(JsonParser.parseString("{\"popwin_type\":5,\"popwin_data\":{\"target_url\":\"\",\"coupons\":"
                + "[{\"money\":\"50\",\"title_1\":\"满500减50\",\"title_2\":\"全场通用\",\"title_3\":\"30天内有效\"}]}}"));
        user.add("popups", popups);
        MainActivity activity = home("香奈儿专场");
        TestServer.await(() -> popup() != null && popup().isShowing());

        PopupWindow picture = popup();
        // More than half the screen height counts as covering it; with a 1920 px screen, for
        // example, the popup must be taller than 960 px.
        assertTrue("the picture pop-up covers the screen", picture.getHeight() > ScreenUtils.getScreenHeight(activity) / 2);
        picture.getContentView().findViewById(R.id.act_click).performClick();
        // Tapping the picture follows its link, which starts the coupon list screen.
        assertEquals(ConpousListActivity.class.getName(), startedClass());

        toHomeAgain(activity);
        View decor = activity.getWindow().getDecorView();
        // The coupon popup is looked for in the activity's whole window, with its coupon line
        // checked as well.
        TestServer.await(() -> find(decor, "优惠券到账") != null);
        assertNotNull(find(decor, "满500减50"));

        JsonObject update = server.store().getAsJsonObject("system").getAsJsonObject("update");
        // A non-empty update url makes the next return home bring up the update prompt; the
        // finally block sets it back to empty even if the wait fails, so the shared store offers
        // no update to later tests.
        update.addProperty("url", "http://127.0.0.1:1/feiyu.apk");
        update.addProperty("title", "发现新版本 2.0");
        try {
            toHomeAgain(activity);
            TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            update.addProperty("url", "");
        }
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(find(prompt.getWindow().getDecorView(), "发现新版本 2.0"));
        // popup() still returns the first window, so the returns home opened no new picture popup.
        assertSame("the picture pop-up was not shown again", picture, popup());
    }

    @Test
    public void theNewMemberAndActivityCouponsAndTheSideBannerAreClaimedOnceEach() throws Exception {
        RestServer server = TestServer.get();
        JsonObject user = member(server, "tabscoupons");
        MainActivity first = home("香奈儿专场");
        CMSFragment firstHome = tab(first, CMSFragment.class);
        // The activity-coupon entry shows only once the home data has loaded, so it is awaited
        // before the banner event is posted.
        TestServer.await(() -> firstHome.getView().findViewById(R.id.iv_coupons).getVisibility() == View.VISIBLE);

        // The side banner's claim posts to the path the home data gives (the activity's coupons).
        EventBus.getDefault().post(new HomeBanner2Event(0));
        shadowOf(Looper.getMainLooper()).idle();
        popup().getContentView().findViewById(R.id.view_click).performClick();
        TestServer.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The stub records each claim on the member; the activity id lands first in
        // activities_taken.
        assertEquals("A618", user.getAsJsonArray("activities_taken").get(0).getAsString());
        // Advancing the looper by 1500 ms lets the delayed start of the coupon list run after the
        // claim.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(ConpousListActivity.class.getName(), startedClass());

        // The activity coupon entry was shown before the claim: its claim gets the server's message.
        firstHome.getView().findViewById(R.id.iv_coupons).performClick();
        popup().getContentView().findViewById(R.id.act_click).performClick();
        // The same activity's coupons were just claimed through the banner, so this claim gets the
        // server's refusal as its toast.
        TestServer.await(() -> "您已领取过该活动的优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已领取过该活动的优惠券", ShadowToast.getTextOfLatestToast());

        MainActivity second = home("香奈儿专场");
        CMSFragment secondHome = tab(second, CMSFragment.class);
        // The second screen is loaded before the claim, so its new-member entry is still shown
        // afterwards; the later tap on it checks that the server, not only the first screen, holds
        // the claim.
        TestServer.await(() -> secondHome.getView().findViewById(R.id.tv_bottom_new).getVisibility() == View.VISIBLE);
        firstHome.getView().findViewById(R.id.tv_bottom_new).performClick();
        popup().getContentView().findViewById(R.id.act_click).performClick();
        // After a successful claim the first screen hides its new-member entry.
        TestServer.await(() -> firstHome.getView().findViewById(R.id.tv_bottom_new).getVisibility() == View.GONE);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The stub marks the member's new-member claim with "1".
        assertEquals("1", user.get("new_coupon_taken").getAsString());

        secondHome.getView().findViewById(R.id.tv_bottom_new).performClick();
        popup().getContentView().findViewById(R.id.act_click).performClick();
        TestServer.await(() -> "您已领取过新人礼包".equals(ShadowToast.getTextOfLatestToast()));
        // The second screen's claim is refused by the server with its own message.
        assertEquals("您已领取过新人礼包", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSideBannerClaimAnsweredJustBeforeTheHomePageClosesOpensNothing() throws Exception {
        member(TestServer.get(), "tabsbanner");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CMSFragment home = tab(controller.get(), CMSFragment.class);
        TestServer.await(() -> find(home.getView(), "香奈儿专场") != null);
        // The handler is called directly instead of through the shared bus, so only this fragment
        // reacts.
        home.onBanner2ClickEvent(new HomeBanner2Event(0));
        // The toast count is taken first so the wait ends on this claim's own toast, whatever text
        // earlier toasts had.
        int toasts = ShadowToast.shownToastCount();
        popup().getContentView().findViewById(R.id.view_click).performClick();
        TestServer.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Drains every activity started so far, so the check after destroy sees only later starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }

        // The screen is destroyed before the 1500 ms delay runs out; running the looper past it
        // must then start nothing.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pullToRefreshReloadsAndKeepsTheOfflineCopyAndTheShareIsCancelled() throws Exception {
        RestServer server = TestServer.get();
        member(server, "tabsrefresh");
        MainActivity activity = home("香奈儿专场");
        // The cached home copy is removed first, so its return shows that the refresh wrote it.
        ACache.get(activity).remove("api/appHome/index1");
        // Counts the home requests so far; the pull must add exactly one.
        long loads = requests(server, "api/appHomeNew/index");
        View refresh = tab(activity, CMSFragment.class).getView().findViewById(R.id.refresh);
        ((RecyclerView) refresh.findViewById(R.id.rv_list)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // A synthetic drag: down at y 10, 15 moves in 40 px steps (y 50 to 610), then up at y 610,
        // spread over 700 ms of event time.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 600; y += 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, 10 + y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
        TestServer.await(() -> ACache.get(activity).getAsObject("api/appHome/index1") != null);
        assertEquals(loads + 1, requests(server, "api/appHomeNew/index"));
        assertNotNull("the refreshed home is kept for offline use", ACache.get(activity).getAsObject("api/appHome/index1"));

        // Tapping share starts no activity and the home tab stays shown.
        activity.findViewById(R.id.iv_share_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(tab(activity, CMSFragment.class).isVisible());
    }

    @Test
    public void theFloatingButtonsOpenFindGoodsReservationsAndTheButlerCard() throws Exception {
        RestServer server = TestServer.get();
        member(server, "tabsfloat");
        MainActivity activity = home("香奈儿专场");
        activity.findViewById(R.id.fa_top_find).performClick();
        assertEquals(MyNeedActivity.class.getName(), startedClass());
        activity.findViewById(R.id.fa_top_reserved).performClick();
        assertEquals(ReservedActivity.class.getName(), startedClass());
        activity.findViewById(R.id.fl_top_butler).performClick();
        // The butler card is expected to show the name of the adviser stored under key "2".
        String butler = server.store().getAsJsonObject("advisers").getAsJsonObject("2").get("name").getAsString();
        TestServer.await(() -> find(activity.getWindow().getDecorView(), butler) != null);
        assertNotNull(find(activity.getWindow().getDecorView(), butler));
    }

    @Test
    public void liveMastersAndSchedulesOpenTheLiveSchedule() throws Exception {
        RestServer server = TestServer.get();
        member(server, "tabslive");
        MainActivity activity = home("香奈儿专场");
        View list = tab(activity, CMSFragment.class).getView().findViewById(R.id.rv_list);

        // Each schedule title tapped in the list starts a screen whose live_id extra is that
        // schedule's id.
        tap(list, "名表鉴赏夜");
        assertEquals("7002", Tabs.started().getStringExtra("live_id"));
        tap(list, "爱马仕丝巾上新");
        assertEquals("7003", Tabs.started().getStringExtra("live_id"));
        // The master's entry opens LivingScheduleActivity with live_id 7002, the same as the first
        // schedule.
        tap(list, "表哥阿杰");
        android.content.Intent master = Tabs.started();
        assertEquals(LivingScheduleActivity.class.getName(), master.getComponent().getClassName());
        assertEquals("7002", master.getStringExtra("live_id"));
    }

    @Test
    public void aScheduleRatedWithHalfAStarIsShown() throws Exception {
        // The second and third lives get a 4.5 rating; the only check is that home() still finds
        // the third one's title, so those rows bind and show.
        JsonArray lives = TestServer.get().store().getAsJsonArray("lives");
        lives.get(1).getAsJsonObject().addProperty("live_star", "4.5");
        lives.get(2).getAsJsonObject().addProperty("live_star", "4.5");
        home("爱马仕丝巾上新");
    }

    @Test
    public void theStartAdsLinkOpensOnceAfterTheHomeLoads() throws Exception {
        RestServer server = TestServer.get();
        // The adurl extra carries a link that the screen is expected to open once the home data
        // has loaded.
        android.content.Intent start = new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("adurl", "feiyulive://www.scheme-host.example/native?name=callNativeCoupon");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        TestServer.await(() -> find(tab(activity, CMSFragment.class).getView(), "香奈儿专场") != null);
        // Three seconds of looper time let the delayed opening of the link run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ConpousListActivity.class.getName(), startedClass());

        // A later home refresh requests the start configuration again; the same link must not open
        // a second time.
        long loads = requests(server, "api/appSystem/start");
        EventBus.getDefault().post(new HomeLivingRefreshEvent());
        TestServer.await(() -> requests(server, "api/appSystem/start") > loads);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The shown view with the id, scrolling each list to its end first. */
    private static View shownAtEnd(View view, int id) {
        // A hidden view hides its whole subtree, so only visible views are returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        // A RecyclerView lays out only the rows near its scroll position, so each list is scrolled
        // to its last item and the looper idled before its children are searched; rows far from
        // the end may not be found.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shownAtEnd(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theProductListsMoreTileGoesOnToTheMarket() throws Exception {
        member(TestServer.get(), "tabsmore");
        MainActivity activity = home("香奈儿专场");
        View list = tab(activity, CMSFragment.class).getView().findViewById(R.id.rv_list);
        // The more tile sits at the list's end, so shownAtEnd is polled until the data has loaded
        // and the tile exists.
        TestServer.await(() -> shownAtEnd(list, R.id.image_more) != null);
        shownAtEnd(list, R.id.image_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tile switches the main screen to the market tab instead of starting an activity.
        assertTrue(tab(activity, live.feiyu.app.fragment.ProductMarketFragment.class).isVisible());
    }

    @Test
    public void theCampaignBannerOpensTheCampaign() throws Exception {
        member(TestServer.get(), "tabscampaign");
        MainActivity activity = home("香奈儿专场");
        RecyclerView list = tab(activity, CMSFragment.class).getView().findViewById(R.id.rv_list);
        // Scrolls back to the top so the banner row near the start is laid out.
        list.scrollToPosition(0);
        TestServer.await(() -> list.findViewById(R.id.convenientBanners) != null);
        android.view.ViewGroup banner = list.findViewById(R.id.convenientBanners);
        ((android.view.ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        android.content.Intent campaign = Tabs.started();
        assertEquals(live.feiyu.app.activity.SpecialSubjectActivity.class.getName(), campaign.getComponent().getClassName());
        assertEquals("1", campaign.getStringExtra("campaign_id"));
    }

    @Test
    public void aReservedProductKeepsItsStateWhenItsRowIsBoundAgain() throws Exception {
        RestServer server = TestServer.get();
        member(server, "tabsremind");
        MainActivity activity = home("香奈儿专场");
        View list = tab(activity, CMSFragment.class).getView().findViewById(R.id.rv_list);
        TestServer.await(() -> shownAtEnd(list, R.id.is_remind) != null);
        View row = shownAtEnd(list, R.id.is_remind);
        // Climbs from the button to the row that is a direct child of the inner products list,
        // whose adapter position identifies the row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView products = (RecyclerView) row.getParent();
        int position = products.getChildAdapterPosition(row);

        String follow = "api/appFavorite/followForApp";
        // The request count and toast count are taken before the first tap so each wait below ends
        // on this test's own action.
        long before = requests(server, follow);
        int toasts = ShadowToast.shownToastCount();
        row.findViewById(R.id.is_remind).performClick();
        TestServer.await(() -> ShadowToast.shownToastCount() > toasts);
        // The status sent by the first tap; after the row is rebound, a second tap must send a
        // different status, which shows that the reserved state survived the bind.
        String first = lastRequest(server, follow).get("status");
        // notifyItemChanged rebinds the row at that position, the case under test.
        products.getAdapter().notifyItemChanged(position);
        shadowOf(Looper.getMainLooper()).idle();
        products.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.is_remind).performClick();
        // Waits for two follow requests beyond the count taken before the first tap.
        TestServer.await(() -> requests(server, follow) > before + 1);
        assertNotEquals(first, lastRequest(server, follow).get("status"));
    }
}
