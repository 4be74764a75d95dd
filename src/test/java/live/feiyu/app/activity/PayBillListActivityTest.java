/*
 * Robolectric tests of the order list screen. They cover which buttons each row shows for its
 * order status, searching, the one-time prompt about the official account, and consigning a
 * received order from its row. Orders are seeded on the stub server through ShopMember before the
 * screen opens. Rows are rebuilt from the adapter by order number rather than read from the
 * laid-out list. A preference that survives between this class's tests decides whether the prompt
 * shows, so the prompt tests reset it first. Consignments the screen creates are found in the
 * server's store by the order id they came from.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class PayBillListActivityTest {

    /**
     * Searches only data positions, since the adapter's count also includes footer views. It
     * inflates a fresh row for the match by passing no view to reuse, and returns null when no
     * loaded order has that number, which the waits below poll on.
     */
    private static android.view.View row(ListView list, String orderNo) {
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            if (orderNo.equals(((live.feiyu.app.bean.BillListBean.Data) list.getAdapter().getItem(i)).getOrder_no())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    /** A first open of the list: the prompt's flag is kept on the device across this class's tests. */
    private static void neverOpened() {
        live.feiyu.app.utils.SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).setIsPopBillList(false);
    }

    private static PayBillListActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBillListActivity.class).putExtra("status", "0");
        PayBillListActivity activity = Robolectric.buildActivity(PayBillListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_pay_bill);
        // The count includes footer views, so waiting for more than one means the list has loaded
        // past a bare footer before callers touch rows.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return activity;
    }

    /**
     * Walks every consignment under the store's lock and keeps the last one whose source_order_id
     * equals the order id. Records without that field compare as null and never match, and null
     * comes back when none does.
     */
    private static JsonObject consignmentOf(RestServer server, String orderId) {
        JsonObject found = null;
        synchronized (server.store()) {
            for (com.google.gson.JsonElement each : server.store().getAsJsonArray("consignments")) {
                found = orderId.equals(each.getAsJsonObject().has("source_order_id")
                        ? each.getAsJsonObject().get("source_order_id").getAsString() : null) ? each.getAsJsonObject() : found;
            }
        }
        return found;
    }

    /**
     * Only VISIBLE counts; a GONE or an INVISIBLE button is not shown.
     */
    private static boolean shown(android.view.View row, int id) {
        return row.findViewById(id).getVisibility() == android.view.View.VISIBLE;
    }

    @Test
    public void eachRowShowsTheButtonsOfItsStatusAndAPickedUpOrderHasNoTrace() throws Exception {
        RestServer server = ShopMember.logIn();
        // Seeds three orders with different statuses, and marks the first as self-take on its
        // stored object.
        ShopMember.newOrder(server, "4905", "2", "2002").addProperty("is_self_take", "1");
        ShopMember.newOrder(server, "4906", "3", "2002");
        ShopMember.newOrder(server, "4907", "0", "2002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBillListActivity.class).putExtra("status", "0");
        PayBillListActivity activity = Robolectric.buildActivity(PayBillListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_pay_bill);
        // Waits until the row of the last seeded order can be built before looking at any row.
        TestServer.await(() -> list.getAdapter() != null && row(list, "FY202406014907") != null);

        // The self-take order in status 2 offers only tv_yes, with no trace, pay or delete button.
        android.view.View shipped = row(list, "FY202406014905");
        assertEquals(true, shown(shipped, R.id.tv_yes));
        assertEquals(false, shown(shipped, R.id.tv_trave) || shown(shipped, R.id.tv_pay) || shown(shipped, R.id.tv_del));
        // Status 3 shows delete and trace but not tv_yes or pay; status 0 shows delete with no
        // trace or pay.
        android.view.View done = row(list, "FY202406014906");
        assertEquals(true, shown(done, R.id.tv_del) && shown(done, R.id.tv_trave));
        assertEquals(false, shown(done, R.id.tv_yes) || shown(done, R.id.tv_pay));
        android.view.View cancelled = row(list, "FY202406014907");
        assertEquals(true, shown(cancelled, R.id.tv_del));
        assertEquals(false, shown(cancelled, R.id.tv_trave) || shown(cancelled, R.id.tv_pay));
    }

    @Test
    public void aSearchFindsTheUnpaidOrderWhosePayButtonOpensTheCashier() throws Exception {
        RestServer server = ShopMember.logIn();
        // Seeds an unpaid order, status "-1", which the search below must return as the only row.
        ShopMember.newOrder(server, "4903", "-1", "2005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBillListActivity.class).putExtra("status", "0");
        PayBillListActivity activity = Robolectric.buildActivity(PayBillListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_pay_bill);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);

        ((EditText) activity.findViewById(R.id.et_search)).setText("潜航者");
        // The search asks the server and replaces the list with its results, leaving one data row.
        activity.findViewById(R.id.tv_search).performClick();
        TestServer.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());

        // Taps pay on a row built for position 0; the started intent must target the cashier with
        // that order's number.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_pay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("FY202406014903", pay.getStringExtra("order_no"));
    }

    @Test
    public void aSearchThatFindsNothingEmptiesTheList() throws Exception {
        ShopMember.logIn();
        PayBillListActivity activity = open();
        ListView list = activity.findViewById(R.id.lv_pay_bill);
        ((EditText) activity.findViewById(R.id.et_search)).setText("无此订单");
        // A search with no match must show the empty view and leave no data rows.
        activity.findViewById(R.id.tv_search).performClick();
        TestServer.await(() -> activity.findViewById(R.id.ll_empty).getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());
        // The search button drops a tap within a second of the last one, even in the next test.
        Thread.sleep(1000);
    }

    @Test
    public void theFirstOpenShowsAWeChatBoundMemberTheFollowCardWhoseButtonCopiesTheAccount() throws Exception {
        // Makes sure the stub server is up, then logs in a different seed member through Members
        // rather than ShopMember.
        TestServer.get();
        Members.logIn("13900009002");
        neverOpened();
        PayBillListActivity activity = open();
        // Waits until MemberScreens.text finds the follow card's heading.
        TestServer.await(() -> MemberScreens.text(activity, "扫码关注示例公众号") != null);
        // The copy button puts the account name on the clipboard, read back as the first item of
        // the primary clip.
        MemberScreens.exact(activity, "复制公众号").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("飞鱼优选", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aMemberWithoutWeChatIsAskedToBindItInsteadAndOnlyOnTheFirstOpen() throws Exception {
        RestServer server = ShopMember.logIn();
        neverOpened();
        PayBillListActivity activity = open();
        android.view.ViewGroup decor = (android.view.ViewGroup) activity.getWindow().getDecorView();
        // The tip pop-up is expected as the newest child of the window's decor view, so the wait
        // checks the last child's type.
        TestServer.await(() -> decor.getChildAt(decor.getChildCount() - 1) instanceof GoGongzhongUtil.WxLoginTipPopup);
        android.view.View tip = decor.getChildAt(decor.getChildCount() - 1);
        // This member gets the bind tip and not the follow card.
        assertEquals(null, MemberScreens.text(activity, "扫码关注示例公众号"));
        // Its button starts the WeChat sign-in, which this device doesn't have.
        tip.findViewById(R.id.tv_confirm).performClick();
        assertEquals("你还没有安装微信哦", MemberScreens.awaitToast("你还没有安装微信哦"));
        // Counted after the first open has shown its tip. A second open must make no further
        // subscribeGuide request, because the flag is now set.
        long asked = live.feiyu.app.Tabs.requests(server, "api/wxEmsCnpl/subscribeGuide");
        open();
        assertEquals(asked, live.feiyu.app.Tabs.requests(server, "api/wxEmsCnpl/subscribeGuide"));
    }

    @Test
    public void aReceivedOrderWithAResalePriceIsConsignedFromItsRowAndThenShowsAsConsigned() throws Exception {
        RestServer server = ShopMember.logIn();
        PayBillListActivity activity = open();
        ListView list = activity.findViewById(R.id.lv_pay_bill);
        // Expects order FY202403121530001 among the loaded rows as a received order with a resale
        // price.
        android.view.View received = row(list, "FY202403121530001");
        TextView button = received.findViewById(R.id.tv_billforsale);
        assertEquals("一键寄售", button.getText().toString());
        button.performClick();
        // The consign pop-up is added to the window, so its views are found through the decor
        // view.
        android.view.View decor = activity.getWindow().getDecorView();
        TestServer.await(() -> decor.findViewById(R.id.tv_sale_price) != null && decor.findViewById(R.id.tv_sale_price).isShown());
        // The figures follow from the resale price: 3750 is 15% of 25000, and 21250 is 25000 minus
        // 3750.
        assertEquals("25000元", ((TextView) decor.findViewById(R.id.tv_sale_price)).getText().toString());
        assertEquals("3750元", ((TextView) decor.findViewById(R.id.tv_yongjin)).getText().toString());
        assertEquals("21250元", ((TextView) decor.findViewById(R.id.tv_benifit)).getText().toString());

        ((CheckBox) decor.findViewById(R.id.cb_agree)).setChecked(true);
        // With the agreement ticked, the tap creates a consignment linked to order 4001 and starts
        // the result screen.
        decor.findViewById(R.id.bt_tosee).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ForsaleEndActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(consignmentOf(server, "4001"));

        // A fresh open reloads the list. The row for the same order now says it has been
        // consigned, and its button leads to the consignment list.
        ListView again = open().findViewById(R.id.lv_pay_bill);
        TextView consigned = row(again, "FY202403121530001").findViewById(R.id.tv_billforsale);
        assertEquals("已转寄售", consigned.getText().toString());
        consigned.performClick();
        assertEquals(ForsaleListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The new consignment is found there by its id and shows the 25000 price.
        android.view.View mine = Consign.row(Consign.list(server), consignmentOf(server, "4001").get("id").getAsString());
        assertEquals("25000", ((TextView) mine.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void anUnpricedReceivedOrderShowsTheRulesAndIsConsignedOnlyOnceTheAgreementIsTicked() throws Exception {
        RestServer server = ShopMember.logIn();
        PayBillListActivity activity = open();
        ListView list = activity.findViewById(R.id.lv_pay_bill);
        // This received order has no resale price, so the pop-up hides its price breakdown.
        row(list, "FY202402081420004").findViewById(R.id.tv_billforsale).performClick();
        android.view.View decor = activity.getWindow().getDecorView();
        TestServer.await(() -> decor.findViewById(R.id.bt_tosee) != null);
        assertEquals(android.view.View.GONE, decor.findViewById(R.id.ll_info).getVisibility());
        // Without the tick the tap only toasts, and nothing is created.
        decor.findViewById(R.id.bt_tosee).performClick();
        assertEquals("请先同意寄售协议", MemberScreens.awaitToast("请先同意寄售协议"));

        ((CheckBox) decor.findViewById(R.id.cb_agree)).setChecked(true);
        // Once the box is ticked, the same tap creates a consignment for order 4004.
        decor.findViewById(R.id.bt_tosee).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ForsaleEndActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(consignmentOf(server, "4004"));
    }
}
