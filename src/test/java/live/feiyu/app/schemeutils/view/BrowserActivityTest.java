/*
 * Opens BrowserActivity the way the app does, through an h5 scheme link from another screen, and
 * checks the page it hosts. The WebView must load the url parameter under a native title bar that
 * shows the title parameter. The title bar's search button runs the page's share function, and its
 * back button finishes the screen. The JavaScript bridge registered as "feiyuliveapp" must start
 * one native screen per call and finish the browser on callNativeHome. The WebViewClient must hand
 * scheme links to the link handler instead of loading them.
 */
package live.feiyu.app.schemeutils.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.activity.AddressActivity;
import live.feiyu.app.activity.BillDetailActivity;
import live.feiyu.app.activity.ButlerPickForSvipActivity;
import live.feiyu.app.activity.CartActivity;
import live.feiyu.app.activity.ConpousListActivity;
import live.feiyu.app.activity.GraphicIdentifyOrderActivity;
import live.feiyu.app.activity.MarketActivity;
import live.feiyu.app.activity.PayActivity;
import live.feiyu.app.activity.PayBillListActivity;
import live.feiyu.app.activity.ReservationOrderActivity;
import live.feiyu.app.activity.ShopDetailActivity;
import live.feiyu.app.activity.ToBeSentOrderActivity;
import live.feiyu.app.callback.JsInteration;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * Depth-first search returning the first WebView under the view, or null when there is none.
     * The test finds the WebView inside root_container2 this way rather than by an id.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the class name of the next started activity, or null when none is queued. Each call
     * consumes one start.
     */
    private static String next() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /** Opens the page as a page link does, from a screen of the app. */
    private static ActivityController<BrowserActivity> link(String page) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WmbbUtils.openWmbbScheme(from, "feiyulive://www.scheme-host.example/h5?nav=1&share=1&title="
                + URLEncoder.encode("用户协议", "UTF-8") + "&url=" + URLEncoder.encode(page, "UTF-8"));
        Intent sent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(BrowserActivity.class.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(BrowserActivity.class, sent);
    }

    private static BrowserActivity open(String page) throws Exception {
        return link(page).setup().get();
    }

    @Test
    public void aPageLinkOpensThePageUnderTheNativeTitleBarWithShare() throws Exception {
        RestServer server = TestServer.get();
        String page = server.url() + "h5/static/agreement";
        // Only create and start have run, and the page must already be loaded by then.
        ActivityController<BrowserActivity> opening = link(page).create().start();
        BrowserActivity browser = opening.get();
        WebView web = webView(browser.findViewById(R.id.root_container2));
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        opening.resume().visible();

        assertEquals("用户协议", ((TextView) browser.findViewById(R.id.title_name)).getText().toString());

        // With share=1, the search slot of the title bar acts as share and loads a javascript: URL
        // that calls the page's share function.
        browser.findViewById(R.id.title_search).performClick();
        assertEquals("javascript:openNativeShareWin()", shadowOf(web).getLastLoadedUrl());
        browser.findViewById(R.id.title_back_button).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void thePagesBridgeOpensTheNativeScreensAndGoesHome() throws Exception {
        BrowserActivity browser = open(TestServer.get().url() + "h5/static/agreement");
        // The bridge object is looked up under the name the page's script calls it by.
        JsInteration bridge = (JsInteration) shadowOf(webView(browser.findViewById(R.id.root_container2)))
                .getJavascriptInterface("feiyuliveapp");

        // Each bridge call must start exactly one screen. next() consumes it, so every assertion
        // checks only the start of the call just before it.
        bridge.callNativeShopDetail("2001");
        assertEquals(ShopDetailActivity.class.getName(), next());
        bridge.callNativeBillDetail("3001", "1");
        assertEquals(BillDetailActivity.class.getName(), next());
        bridge.callNativeBillList("1");
        assertEquals(PayBillListActivity.class.getName(), next());
        bridge.callNativeAddressList();
        assertEquals(AddressActivity.class.getName(), next());
        bridge.callNativePay("FY3001", "42800", "1");
        assertEquals(PayActivity.class.getName(), next());
        bridge.callNativeCouponList();
        assertEquals(ConpousListActivity.class.getName(), next());
        bridge.callNativeCart();
        assertEquals(CartActivity.class.getName(), next());
        bridge.callNativeMyAuthenticate();
        assertEquals(GraphicIdentifyOrderActivity.class.getName(), next());
        bridge.callNativeToBeSentOrder();
        assertEquals(ToBeSentOrderActivity.class.getName(), next());
        bridge.callNativeReservationOrder();
        assertEquals(ReservationOrderActivity.class.getName(), next());
        bridge.callNativeLiveAllShop();
        assertEquals(MarketActivity.class.getName(), next());
        bridge.callNativeSvipList();
        assertEquals(ButlerPickForSvipActivity.class.getName(), next());

        bridge.callNativeHome();
        // The home call finishes the browser through work posted to the main looper, so the looper
        // is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aSchemeLinkTappedInThePageGoesToTheLinkHandler() throws Exception {
        BrowserActivity browser = open(TestServer.get().url() + "h5/static/agreement");
        WebView web = webView(browser.findViewById(R.id.root_container2));

        // true means the WebView does not load the link itself. The link handler instead opens the
        // shop screen and passes the id through as an extra.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "feiyulive://www.scheme-host.example/native?name=callNativeShopDetail&id=2005"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2005", started.getStringExtra("id"));
    }
}
