/*
 * Drives WmbbUtils.openWmbbScheme with links under one scheme and host, and checks what each path
 * does on a plain Activity. Paths may start an activity, post EventBus events, write the clipboard
 * and a toast, log a MobclickAgent event, dial a number, or finish the page. Activities are read
 * one at a time from the application's queue of started intents. The outApp path shows the overlay
 * guide the first time, recording that in preferences, then opens the link and logs a click on the
 * stub server. Login-gated links open the login screen for a guest, and unknown names, schemes or
 * hosts open nothing.
 */
package live.feiyu.app.schemeutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import live.feiyu.app.TestServer;
import live.feiyu.app.activity.CartActivity;
import live.feiyu.app.activity.ConpousListActivity;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class WmbbSchemeTest {
    /**
     * The only scheme and host the handler acts on. The same path under another scheme or host
     * returns false.
     */
    private static final String LINK = "feiyulive://www.scheme-host.example";

    /** Collects the events a link posts. */
    public static class Events {
        /**
         * Events are kept as short strings in arrival order, so the whole sequence can be compared
         * through one toString.
         */
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(DataSynEvent event) {
            seen.add("tab " + event.getContent());
        }

        @Subscribe
        public void onEvent(GoHomeEvent event) {
            seen.add("home");
        }
    }

    /**
     * Pops the next started activity, or returns null when there is none. Each call consumes one
     * intent, so every assertion sees only the following start.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachPathOfTheLinkSchemeReachesItsResult() throws Exception {
        TestServer.get();
        // A bare Activity is enough to act as the page that opens links.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Events events = new Events();
        EventBus.getDefault().register(events);

        WmbbUtils.openWmbbScheme(page, LINK + "/native?name=callNativeCart");
        assertEquals(CartActivity.class.getName(), next().getComponent().getClassName());
        WmbbUtils.openWmbbScheme(page, LINK + "/native?name=callNativeCoupon");
        assertEquals(ConpousListActivity.class.getName(), next().getComponent().getClassName());
        // The consign link starts no screen here. Together with the tab link it must post exactly
        // home, tab 2 and tab 3, in that order.
        WmbbUtils.openWmbbScheme(page, LINK + "/native?name=callNativeConsign");
        WmbbUtils.openWmbbScheme(page, LINK + "/tab?index=3&home=");
        // Idling runs any work the links posted to the main looper before the recorded events are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[home, tab 2, tab 3]", events.seen.toString());
        EventBus.getDefault().unregister(events);

        WmbbUtils.openWmbbScheme(page, LINK + "/copy?content=FY2001");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FY2001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // event_key becomes the analytics event id, and the other parameters, here id=7, become
        // its attributes.
        WmbbUtils.openWmbbScheme(page, LINK + "/event?event_key=click_banner&id=7");
        // The latest event is the last one in the recorded list.
        MobclickAgent.Event event = MobclickAgent.getEvents().get(MobclickAgent.getEvents().size() - 1);
        assertEquals("click_banner", event.id);
        assertEquals("7", event.attributes.get("id"));

        // tel opens the dialer with ACTION_DIAL rather than placing a call. toCustomer reads its
        // number from customer_phone instead of phone.
        WmbbUtils.openWmbbScheme(page, LINK + "/tel?phone=4008001234");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        WmbbUtils.openWmbbScheme(page, LINK + "/toCustomer?customer_phone=4008005678");
        assertEquals("tel:4008005678", next().getDataString());

        // WeChat is not installed on the host: the link says so
        WmbbUtils.openWmbbScheme(page, LINK + "/openWechat");
        assertEquals("你还没有安装微信哦", ShadowToast.getTextOfLatestToast());

        // Taobao is not installed either: its password is copied and the link stops there
        assertFalse(WmbbUtils.openWmbbScheme(page, LINK + "/taokoulin?taokoulin=%EF%BF%A5AbCd%EF%BF%A5"));
        assertEquals("￥AbCd￥", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the mini program goes to the WeChat SDK and the share to its stand-in, which answers cancelled: nothing opens
        WmbbUtils.openWmbbScheme(page, LINK + "/openMiniProgram?env=0&path=pages%2Findex");
        WmbbUtils.openWmbbScheme(page, LINK + "/share?title=t&content=c&share_url=https%3A%2F%2Fm.example%2F&shareType=0");
        // Neither the mini-program nor the share link may have started an activity.
        assertNull(next());

        WmbbUtils.openWmbbScheme(page, LINK + "/login");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        WmbbUtils.openWmbbScheme(page, LINK + "/close");
        // The close path finishes the page that opened the link.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkToAnotherAppIsLoggedAndOpenedOnceTheOverlayGuideWasShown() throws Exception {
        stub.rest.RestServer server = TestServer.get();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // With the flag cleared, the first outApp link only shows the overlay guide.
        SharedPreferencesUtils.getInstance(page).setFloatingIsChecked(false);
        // the app's first screen creates the HTTP helper with its context; the click log uses that one
        HttpUtils.getInstance(page);
        // The url parameter is the encoded link to the other app. entity_id is what the click log
        // sends.
        String live = LINK + "/outApp?live_type=0&url=taobao%3A%2F%2Flive.example%2F7001&entity_id=7001";

        WmbbUtils.openWmbbScheme(page, live);
        // First call: no activity starts, and the guide flag is now set.
        assertNull(next());
        assertTrue(SharedPreferencesUtils.getInstance(page).getFloatingIsChecked());

        WmbbUtils.openWmbbScheme(page, live);
        // Second call: the decoded url is opened as intent data.
        assertEquals("taobao://live.example/7001", next().getDataString());
        // The click is logged over HTTP in the background, so the test waits until the stub server
        // stores it.
        TestServer.await(() -> server.store().has("clicks") && server.store().getAsJsonArray("clicks").size() > 0);
        assertEquals("7001", server.store().getAsJsonArray("clicks").get(0).getAsJsonObject().get("entity_id").getAsString());
    }

    @Test
    public void aGuestsLoginGatedLinkOpensTheLoginScreenInstead() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // A null login flag makes the user a guest.
        SharedPreferencesUtils.getInstance(page).setIsLogin(null);

        // Native links are gated by isNeedLogin and h5 links by need_login. Either one, for a
        // guest, returns false and starts LoginActivity in place of the target.
        assertFalse(WmbbUtils.openWmbbScheme(page, LINK + "/native?name=callNativeCart&isNeedLogin=1"));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(WmbbUtils.openWmbbScheme(page, LINK + "/h5?need_login=1&url=https%3A%2F%2Fm.example%2Fvip"));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // Each gated link started exactly one screen, the login screen.
        assertNull(next());
    }

    @Test
    public void anUnknownNativeNameAndAnotherSchemeOrHostOpenNothing() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        // An unknown native name and callNativeSearch both start nothing and do not finish the
        // page.
        WmbbUtils.openWmbbScheme(page, LINK + "/native?name=callNativeNothing&id=1");
        WmbbUtils.openWmbbScheme(page, LINK + "/native?name=callNativeSearch");
        assertFalse(WmbbUtils.openWmbbScheme(page, "appscheme://www.app.example/native?name=callNativeCart"));
        assertFalse(WmbbUtils.openWmbbScheme(page, "feiyulive://www.app.example/native?name=callNativeCart"));
        assertNull(next());
        assertFalse(page.isFinishing());
    }
}
