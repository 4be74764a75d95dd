/*
 * Places a shop order through the bill screen: an address picked from the address book, self
 * pickup, and a quantity the stock refuses. Each test logs in, opens the bill for a product and
 * waits until the total is filled. It then submits and waits for the next screen to be started,
 * and reads the created order back from the store.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class BillDetailActivityTest {

    /**
     * entity_id is the product id and entity_type "1"; a non-empty total shows the bill has
     * loaded.
     */
    private static BillDetailActivity open(String spuId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class)
                .putExtra("entity_id", spuId).putExtra("entity_type", "1");
        BillDetailActivity activity = Robolectric.buildActivity(BillDetailActivity.class, intent).setup().get();
        TextView total = activity.findViewById(R.id.tv_pay_money);
        TestServer.await(() -> total.getText().length() > 0);
        return activity;
    }

    private static void submit(BillDetailActivity activity) throws Exception {
        activity.findViewById(R.id.tv_go_pay).performClick();
        // A submitted order starts the cashier, so the first started activity marks completion;
        // peek leaves it there for the test to read.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    @Test
    public void anAddressPickedFromTheAddressListGoesWithTheNewUnpaidOrderToTheCashier() throws Exception {
        RestServer server = ShopMember.logIn();
        synchronized (server.store()) {
            // Copies the seeded address under a new id so the pick can change the order's address,
            // and deepCopy keeps the original entry unchanged. The copy is marked non-default, so
            // the bill still opens on the seeded one.
            JsonObject other = ShopMember.find(server, "addresses", "id", "3001").deepCopy();
            other.addProperty("id", "3901");
            other.addProperty("user_name", "王小明");
            other.addProperty("is_default", "0");
            server.store().getAsJsonArray("addresses").add(other);
        }
        BillDetailActivity activity = open("2004");
        // Before any pick the bill shows the default address.
        assertTrue(((TextView) activity.findViewById(R.id.tv_chose_address)).getText().toString().startsWith("林小雨"));

        activity.findViewById(R.id.tv_chose_address).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        Intent picked = new Intent().putExtra("id", "3901").putExtra("name", "王小明").putExtra("phone", "13800138000").putExtra("address", "文三路478号");
        // Delivers the pick as the address book would, with result code 2, without opening that
        // screen.
        shadowOf(activity).receiveResult(pick, 2, picked);
        ((EditText) activity.findViewById(R.id.et_message)).setText("工作日送达");

        submit(activity);
        JsonObject order = ShopMember.orderOf(server, "2004");
        // The order is created unpaid, with status -1.
        assertEquals("-1", order.get("status").getAsString());
        assertEquals("3901", order.get("address_id").getAsString());
        assertEquals("工作日送达", order.get("member_remark").getAsString());
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("order_no").getAsString(), pay.getStringExtra("order_no"));
        // The bill finishes with result code 3 once it hands over to the cashier.
        assertEquals(3, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSelfPickupOrderShowsTheShopsAddressAndNeedsNoneOfTheMembers() throws Exception {
        RestServer server = ShopMember.logIn();
        BillDetailActivity activity = open("2009");
        // Switching to self pickup replaces the member's address with the shop's.
        activity.findViewById(R.id.tvPickedUp).performClick();
        assertTrue(((TextView) activity.findViewById(R.id.tv_chose_address)).getText().toString().startsWith("飞鱼门店"));
        // Idles so the switch is done before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        submit(activity);
        assertEquals("1", ShopMember.orderOf(server, "2009").get("is_self_take").getAsString());
    }

    @Test
    public void aQuantityRefusedForStockKeepsTheLoadedOrderForTheSubmitButton() throws Exception {
        RestServer server = ShopMember.logIn();
        BillDetailActivity activity = open("2009");
        synchronized (server.store()) {
            // Stock is cut to 1 after the bill has loaded, so only the next quantity change meets
            // it.
            ShopMember.find(server, "products", "id", "2009").addProperty("stock", 1);
        }
        ListView list = activity.findViewById(R.id.lv_bill_detail);
        // getView builds a fresh row; the amount control's third child is tapped.
        ViewGroup amount = list.getAdapter().getView(0, null, list).findViewById(R.id.av_bill);
        amount.getChildAt(2).performClick();
        TestServer.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast so the next wait can only be met by a new one.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_go_pay).performClick();
        // The submit button reuses the order as loaded, so the same stock message comes back.
        TestServer.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
    }
}
