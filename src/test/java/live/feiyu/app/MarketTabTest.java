/*
 * Robolectric tests of the market tab in MainActivity, driving its category tabs, filter
 * checkboxes, price and condition panels, paging, header tiles, scanner, SVIP block and promotion
 * tab against the REST test server. Each test first calls openMarket with a token of its own,
 * which sets the activity, market and list fields that the rest of the test reads. Filter steps go
 * through listed, which waits until the latest shop-list request carries a given parameter value
 * and the list matches, then lets any late replies land. Assertions read the request parameters
 * the server recorded and the intents the app started.
 */
package live.feiyu.app;

import static live.feiyu.app.Tabs.find;
import static live.feiyu.app.Tabs.lastRequest;
import static live.feiyu.app.Tabs.member;
import static live.feiyu.app.Tabs.startedClass;
import static live.feiyu.app.Tabs.tab;
import static live.feiyu.app.Tabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.qw.soul.permission.InitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import live.feiyu.app.activity.ButlerPickForSvipActivity;
import live.feiyu.app.activity.MarketActivity;
import live.feiyu.app.activity.SearchResultActivity;
import live.feiyu.app.activity.ShopDetailActivity;
import live.feiyu.app.fragment.ProductMarketFragment;
import live.feiyu.app.utils.ACache;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {
    /**
     * Requests are matched on this exact path, both by lastRequest and by the page-2 check in the
     * paging test.
     */
    private static final String SHOP_LIST = "api/appShop/index1";

    /**
     * The activity, market and list fields are null until openMarket runs, so every test calls it
     * before touching them.
     */
    private MainActivity activity;
    private View market;
    private RecyclerView list;

    private void openMarket(RestServer server, String token) throws Exception {
        // Runs before the activity is built, so the member and the login preferences already exist
        // when MainActivity starts.
        member(server, token);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_market).performClick();
        // Runs the work posted by the tab click, so the fragment's view exists before getView is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        market = tab(activity, ProductMarketFragment.class).getView();
        list = market.findViewById(R.id.rv_list);
        // find scrolls the RecyclerView row by row, so this wait ends only once a known product
        // from the first page has been bound.
        TestServer.await(() -> find(list, "劳力士 潜航者") != null);
    }

    /** Waits for the next list request with the parameter, and for the list to show (or not) the product. */
    private Map<String, String> listed(RestServer server, String param, String value, String product, boolean shown) throws Exception {
        // The wait needs both conditions, because the request can already show the new value while
        // the list still shows the previous answer.
        TestServer.await(() -> value.equals(lastRequest(server, SHOP_LIST).get(param)) && (find(list, product) != null) == shown);
        // These assertions repeat the wait's condition, so a wait that ended without it fails
        // here, with the product named in the message.
        assertEquals(value, lastRequest(server, SHOP_LIST).get(param));
        assertEquals(product, shown, find(list, product) != null);
        // The tab sends a request a switch and keeps the answer that arrives last: let those still on the way land.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of idle plus a 10 ms sleep give late replies about half a second to
            // land.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Reads the request again after draining, so callers check the parameters of the request
        // that really came last.
        return lastRequest(server, SHOP_LIST);
    }

    @Test
    public void theCategoryTabFiltersAndSortChangeTheListTheServerReturns() throws Exception {
        RestServer server = TestServer.get();
        openMarket(server, "tabsfilter");
        // The first page of the market is stored in ACache under the home product-market path.
        assertNotNull("the first page is kept for offline use", ACache.get(activity).getAsObject("api/appHome/indexProductMarket"));

        tap(market.findViewById(R.id.scroll_indicatorview), "腕表");
        // The two calls with type 11 wait for the same request, requiring the first product gone
        // and the second shown.
        listed(server, "type", "11", "香奈儿 Classic Flap", false);
        listed(server, "type", "11", "卡地亚 蓝气球", true);

        market.findViewById(R.id.cb_can_buy).performClick();
        listed(server, "is_can_buy", "1", "卡地亚 蓝气球", false);

        // cb_down sets the sort and cb_can_vidio sets the video filter, so the request that
        // carries has_video=1 also has to keep high_to_low=1.
        market.findViewById(R.id.cb_down).performClick();
        market.findViewById(R.id.cb_can_vidio).performClick();
        Map<String, String> request = listed(server, "has_video", "1", "劳力士 日志型", true);
        assertEquals("1", request.get("high_to_low"));

        // The tv_20000 chip sends the range as sale_price_min 10000 and sale_price_max 20000, and
        // it is shown as the label "10000-20000".
        market.findViewById(R.id.tv_20000).performClick();
        request = listed(server, "sale_price_max", "20000", "劳力士 日志型", false);
        assertEquals("10000", request.get("sale_price_min"));
        assertNotNull(find(market.findViewById(R.id.labels), "10000-20000"));

        // Unchecking sends "0" rather than dropping the parameter; the product stays hidden
        // because the price range still applies.
        market.findViewById(R.id.cb_can_buy).performClick();
        listed(server, "is_can_buy", "0", "劳力士 日志型", false);
        market.findViewById(R.id.cb_can_vidio).performClick();
        listed(server, "has_video", "0", "劳力士 日志型", false);

        // Another tab drops the price and brand filters.
        tap(market.findViewById(R.id.scroll_indicatorview), "包袋");
        // After the switch, sale_price_max is sent as an empty string, not left out.
        request = listed(server, "type", "10", "路易威登 Neverfull", true);
        assertEquals("", request.get("sale_price_max"));

        market.findViewById(R.id.cb_brand).performClick();
        AdapterView<?> hot = market.findViewById(R.id.gv_brand_top);
        // Taps the first hot brand; in the seeded data it sends brand_ids 106.
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        listed(server, "brand_ids", "106", "路易威登 Neverfull", false);

        // The brand stays out of the quality levels and goes with the cleared conditions.
        market.findViewById(R.id.cb_condition).performClick();
        tap(market.findViewById(R.id.gv_condition), "99新");
        market.findViewById(R.id.tv_chose_confirm_condition).performClick();
        // The confirmed quality level is sent together with the brand picked before it.
        assertEquals("106", listed(server, "quality_level", "99新", "路易威登 Neverfull", false).get("brand_ids"));

        market.findViewById(R.id.cb_condition).performClick();
        market.findViewById(R.id.tv_clear_condition).performClick();
        // Lets the clear action finish before confirm is pressed, so confirm reads the emptied
        // selection.
        shadowOf(Looper.getMainLooper()).idle();
        market.findViewById(R.id.tv_chose_confirm_condition).performClick();
        // Both brand_ids and quality_level come back as empty strings, and the product shows
        // again.
        assertEquals("", listed(server, "brand_ids", "", "路易威登 Neverfull", true).get("quality_level"));

        // A price too large for a whole number is refused, not a crash.
        market.findViewById(R.id.cb_price).performClick();
        ((EditText) market.findViewById(R.id.et_price_min)).setText("100");
        ((EditText) market.findViewById(R.id.et_price_max)).setText("99999999999");
        // The maximum has 11 digits, which is beyond 2147483647, so confirm has to show the error
        // toast.
        market.findViewById(R.id.tv_chose_confirm).performClick();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        // Lets the click guard shared by the tab's buttons open again for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLabelTappedAfterAConditionWasUncheckedLeavesTheOtherConditionsFilter() throws Exception {
        RestServer server = TestServer.get();
        openMarket(server, "tabslabels");
        tap(market.findViewById(R.id.scroll_indicatorview), "包袋");
        listed(server, "type", "10", "路易威登 Neverfull", true);
        market.findViewById(R.id.cb_condition).performClick();
        tap(market.findViewById(R.id.gv_condition), "99新");
        tap(market.findViewById(R.id.gv_condition), "95新");
        market.findViewById(R.id.tv_chose_confirm_condition).performClick();
        // Two picks are sent as one comma-joined value, "99新,95新", in the order they were tapped.
        listed(server, "quality_level", "99新,95新", "路易威登 Neverfull", false);

        // "99新" is unchecked in the panel (not confirmed), then the "95新" label is tapped away.
        market.findViewById(R.id.cb_condition).performClick();
        tap(market.findViewById(R.id.gv_condition), "99新");
        tap(market.findViewById(R.id.labels), "95新");
        // Only "99新" is left: the unconfirmed uncheck in the panel is ignored, and the tapped
        // label drops "95新".
        listed(server, "quality_level", "99新", "香奈儿 Classic Flap", false);
        assertNotNull(find(list, "爱马仕 Picotin"));
        // Checks that the label tap did not end in the error toast.
        assertNotEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theListPagesOnAtItsEnd() throws Exception {
        RestServer server = TestServer.get();
        openMarket(server, "tabspaging");
        // The first list request asks for page 1.
        assertEquals("1", lastRequest(server, SHOP_LIST).get("page"));
        // Scrolling to the last row is what makes the list ask for the next page; idle runs that
        // scroll.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.await(() -> find(list, "香奈儿 双色芭蕾舞鞋") != null);
        assertNotNull(find(list, "香奈儿 双色芭蕾舞鞋"));
        // Takes the same lock on server.requests that the Tabs helpers hold while they read the
        // recorded requests.
        synchronized (server.requests) {
            assertTrue(server.requests.stream().anyMatch(r -> SHOP_LIST.equals(r.get("path")) && "2".equals(r.get("page"))));
        }
    }

    @Test
    public void theHeaderTilesOpenTheirScreens() throws Exception {
        RestServer server = TestServer.get();
        openMarket(server, "tabstiles");
        list.scrollToPosition(0);
        // Waits until the header tile is bound and has its click listener, so the click below is
        // not lost.
        TestServer.await(() -> list.findViewById(R.id.ll_today_new) != null && list.findViewById(R.id.ll_today_new).hasOnClickListeners());
        list.findViewById(R.id.ll_today_new).performClick();
        assertEquals(SearchResultActivity.class.getName(), startedClass());
        AdapterView<?> brands = list.findViewById(R.id.gv_brand);
        brands.performItemClick(brands.getChildAt(0), 0, 0);
        // Tabs.started takes the next intent in the queue, so this is the brand grid's intent, not
        // the tile's.
        Intent brand = Tabs.started();
        assertEquals(SearchResultActivity.class.getName(), brand.getComponent().getClassName());
        // The first brand in the header grid passes brand_ids 101.
        assertEquals("101", brand.getStringExtra("brand_ids"));
    }

    @Test
    public void aScannedCodeOpensItsProductAndAnUnknownCodeShowsTheServersMessage() throws Exception {
        RestServer server = TestServer.get();
        openMarket(server, "tabsscan");
        // Registers the permission library's content provider, which the scan button's permission
        // request goes through.
        Robolectric.setupContentProvider(InitProvider.class);
        // Both permissions are granted up front, so the scan starts without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        market.findViewById(R.id.iv_scan).performClick();
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Takes the scanner intent off the application queue too, so the next Tabs.started returns
        // the product screen instead.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.king.zxing.CaptureActivity.class.getName(), scanner.getComponent().getClassName());

        // Returns a scan result to the activity; the code "FY2005" opens the product with id
        // "2005".
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "FY2005"));
        Intent product = Tabs.started();
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2005", product.getStringExtra("id"));

        market.findViewById(R.id.iv_scan).performClick();
        scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A code the server does not know must show the server's message as a toast, not open a
        // screen.
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "XX0000"));
        TestServer.await(() -> "未找到该商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未找到该商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSvipBlockOpensTheButlersPicksOverTheCachedMarketPage() throws Exception {
        RestServer server = TestServer.get();
        openMarket(server, "tabssvip");
        list.scrollToPosition(0);
        TestServer.await(() -> list.findViewById(R.id.ll_svip_container) != null);
        list.findViewById(R.id.ll_svip_container).performClick();
        Intent svip = Tabs.started();
        assertEquals(ButlerPickForSvipActivity.class.getName(), svip.getComponent().getClassName());
        // The cached market page is still there after the SVIP screen is opened.
        assertNotNull(ACache.get(activity).getAsObject("api/appHome/indexProductMarket"));

        ButlerPickForSvipActivity picks = Robolectric.buildActivity(ButlerPickForSvipActivity.class, svip).setup().get();
        // On this screen rv_list is a ListView, which find searches through its child views.
        android.widget.ListView rows = picks.findViewById(R.id.rv_list);
        TestServer.await(() -> find(rows, "41mm 蓝盘日志，保卡齐全") != null);
        assertNotNull(find(rows, "41mm 蓝盘日志，保卡齐全"));
    }

    @Test
    public void thePromotionTabOpensThePromotionList() throws Exception {
        RestServer server = TestServer.get();
        openMarket(server, "tabspromotion");
        tap(market.findViewById(R.id.scroll_indicatorview), "大促");
        // Advances the main looper by 500 ms of clock, so delayed work posted by the tab tap runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        Intent promotion = Tabs.started();
        assertEquals(MarketActivity.class.getName(), promotion.getComponent().getClassName());
        // The promotion list is opened with live_code "2".
        assertEquals("2", promotion.getStringExtra("live_code"));

        MarketActivity promoted = Robolectric.buildActivity(MarketActivity.class, promotion).setup().get();
        TestServer.await(() -> find(promoted.findViewById(R.id.rv_list), "普拉达 三角标") != null);
        assertNotNull(find(promoted.findViewById(R.id.rv_list), "普拉达 三角标"));
    }
}
