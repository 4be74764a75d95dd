/*
 * Tests the market product list: a promotion list opened with extras, the can-buy filter and tab
 * switches, an oversized price, and a follow toggle that survives a rebind. Request checks follow
 * one pattern: count requests to a path on the stub server, act, then wait past that count.
 * Tabs.lastRequest then reads the parameters that were sent.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.Tabs.lastRequest;
import static live.feiyu.app.Tabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.bean.Product;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {

    @Test
    public void thePromotionListShowsThePromotedProductsUnderItsTitle() throws Exception {
        ShopMember.logIn();
        // As the JS bridge's callNativeLiveAllShop opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketActivity.class)
                .putExtra("live_code", "2").putExtra("title", "大促商品");
        // The screen is built from the extras alone, with no tab or filter touched.
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter is filled asynchronously, so its data is awaited before it is read.
        TestServer.await(() -> !adapter.getData().isEmpty());

        assertEquals("大促商品", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        List<String> ids = new ArrayList<>();
        for (Object item : adapter.getData()) {
            ids.add(((Product.ItemData) item).getId());
        }
        // Sorted into natural order, so only the set of ids is compared and not the server's
        // order.
        ids.sort(null);
        assertEquals(Arrays.asList("2002", "2004", "2009"), ids);
    }

    /**
     * The list endpoint that both the filter and the tabs request.
     */
    private static final String LIST = "api/liveSchedule/getLivingProduct";

    @Test
    public void theCanBuyFilterGoesWithTheRequestAndATabChangeAsksOnlyForTheNewTab() throws Exception {
        RestServer server = ShopMember.logIn();
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
        TestServer.await(() -> !adapter.getData().isEmpty());

        // Baseline count, so the wait is for the request that checking the box sends.
        long before = Consign.requests(server, LIST);
        ((CheckBox) activity.findViewById(R.id.cb_can_buy)).setChecked(true);
        Consign.awaitRequest(server, LIST, before);
        // A checked box sends is_can_buy as "1".
        assertEquals("1", lastRequest(server, LIST).get("is_can_buy"));

        tap(activity.findViewById(R.id.scroll_indicatorview), "包袋");
        Consign.awaitRequest(server, LIST, before + 1);
        // Gives any extra request from the tab change time to arrive, so the exact count below
        // would catch it.
        Thread.sleep(500);
        // Exactly two requests since the baseline: one from the filter and one from the tab.
        assertEquals(before + 2, Consign.requests(server, LIST));
        // The "包袋" tab is sent as type "10".
        assertEquals("10", lastRequest(server, LIST).get("type"));
    }

    @Test
    public void aPriceTooLargeForAWholeNumberIsRefusedWithAMessage() throws Exception {
        ShopMember.logIn();
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_price_min)).setText("100");
        ((TextView) activity.findViewById(R.id.et_price_max)).setText("99999999999");
        activity.findViewById(R.id.tv_chose_confirm).performClick();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFollowedProductKeepsItsStateWhenItsRowIsBoundAgain() throws Exception {
        RestServer server = ShopMember.logIn();
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Waits until row 0 has been bound, so its follow button can be found.
        TestServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);

        String follow = "api/appFavorite/followForApp";
        long before = Consign.requests(server, follow);
        // Toast count baseline; a new toast marks the response to the first tap.
        int toasts = ShadowToast.shownToastCount();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.is_remind).performClick();
        TestServer.await(() -> ShadowToast.shownToastCount() > toasts);
        // The status sent by the first tap, which the second tap must differ from.
        String first = lastRequest(server, follow).get("status");
        // Rebinds row 0 and drains the looper, so the second tap uses the rebound view and has to
        // rely on the state kept for it.
        list.getAdapter().notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.is_remind).performClick();
        Consign.awaitRequest(server, follow, before + 1);
        assertNotEquals(first, lastRequest(server, follow).get("status"));
    }
}
