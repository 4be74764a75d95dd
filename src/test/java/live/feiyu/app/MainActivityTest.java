/*
 * Walks MainActivity's bottom tabs and checks that each fragment shows data served by the stub
 * server and that DataSynEvent switches tabs. It also checks that a guest's login-gated banner tap
 * keeps its link through the phone login and opens it afterwards, and that a link in the launching
 * intent reaches the browser screen. The helpers find a tab's fragment by type and search the
 * visible views for text, scrolling lists row by row when the text is off screen.
 */
package live.feiyu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.fragment.CMSFragment;
import live.feiyu.app.fragment.ConsignForSaleFragment;
import live.feiyu.app.fragment.MyNewFragment;
import live.feiyu.app.fragment.ProductMarketFragment;
import live.feiyu.app.fragment.ServiceFragment;
import live.feiyu.app.schemeutils.view.BrowserActivity;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.ui.login.NextLoginActivity;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the first fragment of that type among the activity's fragments, or null when that
     * tab has not been created.
     */
    private static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * A fragment counts only when it is not null, visible and has a view.
     */
    private static boolean shows(Fragment fragment, String text) {
        return fragment != null && fragment.isVisible() && fragment.getView() != null && shows(fragment.getView(), text);
    }

    /**
     * Depth-first search for a TextView whose text contains the given text; a hidden view hides
     * its whole subtree.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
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

    /** A list lays out only the rows on screen: scrolls each list of the view row by row until the text shows. */
    private static boolean scrollLists(View view, String text) {
        // Scrolls to each position in turn and idles so that row is laid out, then searches the
        // whole list, stopping at the first match; lists nested deeper are scrolled the same way
        // through the recursion below.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                if (shows(list, text)) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollLists(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void showsTab(MainActivity activity, Class<? extends Fragment> type, String text) throws Exception {
        // The await can return without the text showing, for example when it lies in a list row
        // not yet laid out, so the check is repeated and the lists are scrolled before the final
        // assertion.
        TestServer.await(() -> shows(tab(activity, type), text));
        if (!shows(tab(activity, type), text)) {
            scrollLists(tab(activity, type).getView(), text);
        }
        assertTrue(type.getSimpleName() + " shows " + text, shows(tab(activity, type), text));
    }

    @Test
    public void eachTabShowsWhatTheServerServedAndDataSynEventSwitchesTabs() throws Exception {
        RestServer server = TestServer.get();
        // The seed member is logged in before the screen is built so the tabs load member data;
        // logOut at the end undoes it.
        JsonElement member = Members.logInSeedMember();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        showsTab(activity, CMSFragment.class, "香奈儿专场 · 中古包包捡漏");

        activity.findViewById(R.id.tab_market).performClick();
        showsTab(activity, ProductMarketFragment.class, "劳力士 潜航者");

        // DataSynEvent "2" switches to the consignment tab, and the market tab is then no longer
        // visible.
        EventBus.getDefault().post(new DataSynEvent("2"));
        showsTab(activity, ConsignForSaleFragment.class, "1268");
        assertFalse(tab(activity, ProductMarketFragment.class).isVisible());

        activity.findViewById(R.id.tab_service).performClick();
        showsTab(activity, ServiceFragment.class, "128600");

        activity.findViewById(R.id.tab_my).performClick();

        showsTab(activity, MyNewFragment.class, "飞鱼会员8000");

        // After an event with "name" and idling, the my tab is still the one shown.
        EventBus.getDefault().post(new DataSynEvent("name"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(activity, MyNewFragment.class).isVisible());
        Members.logOut();
    }

    @Test
    public void aGuestsLoginGatedTapKeepsTheLinkAndThePhoneLoginOpensIt() throws Exception {
        RestServer server = TestServer.get();
        // Starts as a guest with no kept link, so the value checked below comes from the banner
        // tap.
        MainActivity.intentUrl = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new DataSynEvent("2"));
        showsTab(activity, ConsignForSaleFragment.class, "1268");

        ViewGroup banner = tab(activity, ConsignForSaleFragment.class).getView().findViewById(R.id.convenientBanners);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // As a guest, tapping the first banner page stores its link in intentUrl and starts the
        // login screen instead.
        pages.getChildAt(0).performClick();

        assertEquals("feiyulive://www.scheme-host.example/native?name=callNativeConsign", MainActivity.intentUrl);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login screen is built from the recorded intent; the phone number, policy box and
        // login button lead to the code screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.user_phone)).setText("13800138321");
        login.findViewById(R.id.cb_policy).performClick();
        login.findViewById(R.id.btn_login).performClick();
        NextLoginActivity code = Robolectric.buildActivity(NextLoginActivity.class, Tabs.started()).setup().get();
        // The stub server stores the code it sends for each phone, so the test awaits it and types
        // it into the code field.
        TestServer.await(() -> server.store().has("codes") && server.store().getAsJsonObject("codes").has("13800138321"));
        ((EditText) code.findViewById(R.id.vet_code)).setText(server.store().getAsJsonObject("codes").get("13800138321").getAsString());
        TestServer.await(code::isFinishing);
        // the login goes back to the home tab, then the kept link (the consignment tab) opens
        assertEquals(null, MainActivity.intentUrl);
        assertTrue(tab(activity, ConsignForSaleFragment.class).isVisible());
        assertFalse(tab(activity, CMSFragment.class).isVisible());
        Members.logOut();
    }

    @Test
    public void aLinkInItsIntentIsHandedToTheLinkDispatch() throws Exception {
        TestServer.get();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("feiyulive://www.scheme-host.example/h5?nav=1&title=%E5%B8%AE%E5%8A%A9&url=https%3A%2F%2Fm.example%2Fhelp"));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://m.example/help", opened.getStringExtra("url"));
    }
}
