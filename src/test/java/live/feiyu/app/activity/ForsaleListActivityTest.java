/*
 * Robolectric tests for the consignment list screen, run against a stub server from
 * Consign.member(). Consign.list opens the screen and Consign.row finds an item's row by its id;
 * each seeded item sits at a different step, so its row shows different action buttons. Helpers
 * read which buttons a row really shows, find a tab by its label, and open an item's "sell faster"
 * pop. The tests cover tab filtering, urging and deleting, which buttons each step shows, the
 * intents each button starts, and confirming a return shipment before putting an item back on
 * sale. Every server call is awaited with a request count read before the action.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.LIST;
import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.clicked;
import static live.feiyu.app.activity.Consign.row;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ForsaleListActivityTest {
    /**
     * Every id here is read by buttons() and cast to TextView, so each must exist in the row
     * layout and be a TextView. fl_expect_profit is not listed here; only tv_expect_profit is.
     */
    private static final int[] BUTTONS = {R.id.tv_call, R.id.tv_del, R.id.tv_expediting, R.id.tv_add_image, R.id.tv_update_order,
            R.id.tv_trave, R.id.tv_see_price, R.id.tv_yes, R.id.tv_pro, R.id.tv_sale, R.id.tv_maintain, R.id.tv_pay,
            R.id.tv_sale_again, R.id.tv_join_act, R.id.tv_fast_sale, R.id.tv_expect_profit, R.id.tv_tip};

    /**
     * Returns the texts of the buttons that are actually on screen. A button counts only if it and
     * each ancestor up to the row are VISIBLE, and its text is not empty. For example, a VISIBLE
     * button inside a GONE container is left out.
     */
    private static Set<String> buttons(View row) {
        Set<String> shown = new HashSet<>();
        for (int id : BUTTONS) {
            View button = row.findViewById(id);
            boolean visible = button.getVisibility() == View.VISIBLE;
            // The walk stops at the first ancestor that is not VISIBLE, or at the row itself, so
            // the row must be an ancestor of every button.
            for (View parent = (View) button.getParent(); visible && parent != row; parent = (View) parent.getParent()) {
                visible = parent.getVisibility() == View.VISIBLE;
            }
            if (visible && !((TextView) button).getText().toString().isEmpty()) {
                shown.add(((TextView) button).getText().toString());
            }
        }
        return shown;
    }

    /** The "sell faster" pop of the row, opened from its button (each of the pop's buttons closes it). */
    private static View fastSalePop(RestServer server, ForsaleListActivity activity, String id) throws Exception {
        long pops = requests(server, "api/mpApplyPrice/getPopInfo");
        row(activity, id).findViewById(R.id.tv_fast_sale).performClick();
        awaitRequest(server, "api/mpApplyPrice/getPopInfo", pops);
        // The pop's buttons are looked up from the activity window's decor view, and each pop
        // button closes the pop, so callers reopen it for each button.
        return activity.getWindow().getDecorView();
    }

    /**
     * Depth-first search for the first TextView whose text starts with the title. A prefix match
     * still finds a label that carries more text after the title. It returns null when nothing
     * matches, so a wrong title fails on the click.
     */
    private static View tab(View view, String title) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tab(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theTabsListTheirItemsAnItemIsUrgedAndADeletableOneIsDeleted() throws Exception {
        RestServer server = Consign.member();
        ForsaleListActivity activity = Consign.list(server);
        assertEquals("劳力士 日志型 36mm 蓝盘", ((TextView) row(activity, "5004").findViewById(R.id.tv_title)).getText().toString());

        long lists = requests(server, LIST);
        // Switching tabs reloads the list with that tab's status parameter, read back from the
        // last recorded request.
        tab(activity.findViewById(R.id.magic_indicator), "审核中").performClick();
        awaitRequest(server, LIST, lists);
        assertEquals("1", server.requests.get(server.requests.size() - 1).get("status"));
        assertNull(row(activity, "5004"));

        long urges = requests(server, "api/memberProductNew/urgeAuthenticate");
        // Both counts are taken before the click because urging both calls the urge endpoint and
        // then reloads the list.
        lists = requests(server, LIST);
        row(activity, "5003").findViewById(R.id.tv_expediting).performClick();
        awaitRequest(server, "api/memberProductNew/urgeAuthenticate", urges);
        awaitRequest(server, LIST, lists);
        // After the urge, the stored flag reads 0 and the row no longer offers the urge button.
        assertEquals(0, Consign.consignment(server, "5003").get("is_urge_authenticate").getAsInt());
        assertFalse(buttons(row(activity, "5003")).contains("催鉴定"));

        tab(activity.findViewById(R.id.magic_indicator), "全部").performClick();
        // The urge reload already raised the list count to lists + 1, so waiting past that value
        // targets the reload caused by this tab click.
        awaitRequest(server, LIST, lists + 1);
        row(activity, "5009").findViewById(R.id.tv_del).performClick();
        // The delete confirmation is a dialog posted to the main looper; idling shows it so its
        // confirm view can be found by the tag "tv_confirm".
        shadowOf(Looper.getMainLooper()).idle();
        long deletes = requests(server, "api/memberProduct/deleteMp");
        activity.getWindow().getDecorView().findViewWithTag("tv_confirm").performClick();
        awaitRequest(server, "api/memberProduct/deleteMp", deletes);
        assertNull(Consign.consignment(server, "5009"));
    }

    @Test
    public void aRowShowsTheButtonsOfItsStep() throws Exception {
        ForsaleListActivity activity = Consign.list(Consign.member());
        // containsAll is used for 5003, so other buttons may show beside the extra photo button;
        // every other row must match its set exactly.
        assertTrue(buttons(row(activity, "5003")).containsAll(Arrays.asList("补充图片")));
        assertEquals(new HashSet<>(Arrays.asList("填快递单号")), buttons(row(activity, "5008")));
        assertEquals(new HashSet<>(Arrays.asList("查看价格", "养护对比", "立即售卖")), buttons(row(activity, "5004")));
        assertEquals(new HashSet<>(Arrays.asList("查看价格", "养护后定价", "立即售卖")), buttons(row(activity, "5101")));
        assertEquals(new HashSet<>(Arrays.asList("收益明细", "预估收益")), buttons(row(activity, "5005")));
        assertEquals(new HashSet<>(Arrays.asList("商品详情", "卖得更快", "排期次数:3")), buttons(row(activity, "5006")));
        assertEquals(new HashSet<>(Arrays.asList("查看物流", "删除", "支付运费")), buttons(row(activity, "5007")));
    }

    @Test
    public void aRowWithAStorageFeeShowsIt() throws Exception {
        View row = row(Consign.list(Consign.member()), "5005");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_cangchu_container).getVisibility());
        assertEquals("¥120", ((TextView) row.findViewById(R.id.tv_cangchu_money)).getText().toString());
    }

    @Test
    public void eachRowButtonOpensItsScreenWithTheItemsExtras() throws Exception {
        RestServer server = Consign.member();
        ForsaleListActivity activity = Consign.list(server);
        Intent send = clicked(activity, "5008", R.id.tv_update_order);
        assertEquals(ForsaleGoOrderActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("5008", send.getStringExtra("mp_ids"));
        Intent trace = clicked(activity, "5007", R.id.tv_trave);
        assertEquals(ForsaleTraveListActivity.class.getName(), trace.getComponent().getClassName());
        assertEquals("5007", trace.getStringExtra("tid"));
        Intent schedule = clicked(activity, "5006", R.id.tv_tip);
        assertEquals(ForsaleSchecuListActivity.class.getName(), schedule.getComponent().getClassName());
        // The schedule screen gets the live id from the row's data (2015), not the item id.
        assertEquals("2015", schedule.getStringExtra("live_id"));
        Intent profit = clicked(activity, "5005", R.id.fl_expect_profit);
        assertEquals(ExpectProfitActivity.class.getName(), profit.getComponent().getClassName());
        assertEquals("5005", profit.getStringExtra("mp_id"));
        Intent photos = clicked(activity, "5003", R.id.tv_add_image);
        assertEquals(PictureSupplementActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("5003", photos.getStringExtra("mp_id"));
        Intent pay = clicked(activity, "5007", R.id.tv_pay);
        assertEquals(OutStockOrderInfoActivity.class.getName(), pay.getComponent().getClassName());
        // Paying freight opens the outbound order, taking the order id 9002 and pay status "0"
        // from the row.
        assertEquals("9002", pay.getStringExtra("order_id"));
        assertEquals("0", pay.getStringExtra("pay_status"));
        row(activity, "5006").findViewById(R.id.iv_tips).performClick();
        // The tip icon opens a dialog on the main looper; idling lets its tv_content be read from
        // the decor view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("本场直播临时加价¥500，成交后按加价后的价格结算",
                ((TextView) activity.getWindow().getDecorView().findViewById(R.id.tv_content)).getText().toString());
        Intent care = clicked(activity, "5004", R.id.tv_maintain);
        assertEquals(MaintainCompareActivity.class.getName(), care.getComponent().getClassName());
        assertEquals("2013", care.getStringExtra("spu_id"));

        // Viewing the price first calls the server and only then starts the price screen, so the
        // intent is read after that request lands.
        long prices = requests(server, "api/memberProduct/redirectpPriceConfirm");
        row(activity, "5004").findViewById(R.id.tv_see_price).performClick();
        awaitRequest(server, "api/memberProduct/redirectpPriceConfirm", prices);
        Intent price = Consign.next(activity);
        assertEquals(ForsaleLookPriceTwoActivity2.class.getName(), price.getComponent().getClassName());
        assertEquals("5004", price.getStringExtra("mp_ids"));
        assertTrue(price.getBooleanExtra("isJumpZJ", false));

        fastSalePop(server, activity, "5006").findViewById(R.id.tv_btn_bargaining).performClick();
        Intent bargain = Consign.next(activity);
        assertEquals(BargainingRangeAdjustActivity.class.getName(), bargain.getComponent().getClassName());
        assertEquals("5006", bargain.getStringExtra("mp_id"));
        fastSalePop(server, activity, "5006").findViewById(R.id.tv_btn_reduce).performClick();
        Intent reduce = Consign.next(activity);
        assertEquals(FastReduceActivity.class.getName(), reduce.getComponent().getClassName());
        assertEquals("2", reduce.getStringExtra("page_type"));
        fastSalePop(server, activity, "5006").findViewById(R.id.tv_btn_recovery).performClick();
        Intent recovery = Consign.next(activity);
        assertEquals(FastRecoveryActivity.class.getName(), recovery.getComponent().getClassName());
        assertEquals("5006", recovery.getStringExtra("mp_id"));
    }

    @Test
    public void theReturnShippingIsConfirmedAndAnItemIsTakenOutOfItsOutboundToLowerItsPrice() throws Exception {
        RestServer server = Consign.member();
        ForsaleListActivity activity = Consign.list(server);
        // This tip on the activity itself stands for the pending return shipment, and its click
        // loads the outbound receipt items.
        TextView tip = activity.findViewById(R.id.tv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());

        long items = requests(server, "api/whOutReceipt/getMywhOutReceiptItem");
        tip.performClick();
        awaitRequest(server, "api/whOutReceipt/getMywhOutReceiptItem", items);
        View window = activity.getWindow().getDecorView();
        assertEquals("收件人：林小雨", ((TextView) window.findViewById(R.id.tv_name)).getText().toString());
        long confirms = requests(server, "api/whOutReceipt/confirmMywhOutReceipt");
        long lists = requests(server, LIST);
        // Confirming the receipt both updates it on the server and reloads the list, so both
        // counts are read before the click.
        window.findViewById(R.id.bt_tosee).performClick();
        awaitRequest(server, "api/whOutReceipt/confirmMywhOutReceipt", confirms);
        awaitRequest(server, LIST, lists);
        assertEquals("1", Consign.receipt(server, "9001").get("status").getAsString());

        assertTrue(buttons(row(activity, "5010")).contains("再卖卖看"));
        // Selling again asks for confirmation. Once confirmed, the item is taken out of its
        // outbound receipt on the server, the stored out_receipt_id is removed, and the price
        // lowering screen opens.
        row(activity, "5010").findViewById(R.id.tv_sale_again).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long cancels = requests(server, "api/whOutReceipt/cancelOutV2");
        window.findViewWithTag("tv_confirm").performClick();
        awaitRequest(server, "api/whOutReceipt/cancelOutV2", cancels);
        Intent reduce = Consign.next(activity);
        assertEquals(FastReduceActivity.class.getName(), reduce.getComponent().getClassName());
        assertEquals("5010", reduce.getStringExtra("mp_id"));
        assertFalse(Consign.consignment(server, "5010").has("out_receipt_id"));
    }
}
