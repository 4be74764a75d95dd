/*
 * Follows the rights centre's pay entry into the card shop. The shop lists two card levels, and
 * the member picks an anchor as guide and checks Alipay. The payment fails here, and the order is
 * left in the store as unpaid with its pay channel and guide recorded. Robolectric does not launch
 * the screen the rights centre starts, so the card shop is built directly.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class MemberVipPayActivityTest {

    @Test
    public void theRightsCentreOpensTheCardShopWhereACardOrderWithItsGuideStaysUnpaid() throws Exception {
        RestServer server = ShopMember.logIn();
        MemberVipActivity rights = Robolectric.buildActivity(MemberVipActivity.class).setup().get();
        rights.findViewById(R.id.ll_pay).performClick();
        assertEquals(MemberVipPayActivity.class.getName(), shadowOf(rights).getNextStartedActivity().getComponent().getClassName());

        MemberVipPayActivity activity = Robolectric.buildActivity(MemberVipPayActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.rv_vip_level);
        // The adapter can still be null before the load, so both conditions are checked.
        TestServer.await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        assertEquals(2, cards.getAdapter().getItemCount());

        // The member names an anchor as guide.
        activity.findViewById(R.id.ll_chose_anthor).performClick();
        // The anchor grid appears only some time after the click, so it is awaited in the window's
        // views.
        TestServer.await(() -> activity.getWindow().getDecorView().findViewById(R.id.gv_anthor) != null);
        GridView anchors = activity.getWindow().getDecorView().findViewById(R.id.gv_anthor);
        // Position 1 is the anchor named 表哥阿杰, whose id 8002 is checked on the order below.
        shadowOf(anchors).performItemClick(1);
        activity.getWindow().getDecorView().findViewById(R.id.bt_tosee).performClick();
        assertEquals("表哥阿杰", ((TextView) activity.findViewById(R.id.tv_master)).getText().toString());

        ((CheckBox) activity.findViewById(R.id.cb_ali)).setChecked(true);
        activity.findViewById(R.id.ll_pay).performClick();
        // The payment ends with the "支付失败" toast, and the order stays in the store.
        TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JsonObject order = ShopMember.find(server, "vip_orders", "entity_id", "1");
        // Status "-1" marks the unpaid order, pay_channel "1" comes from the Alipay box, and the
        // guide is the anchor picked.
        assertEquals("-1", order.get("status").getAsString());
        assertEquals("1", order.get("pay_channel").getAsString());
        assertEquals("8002", order.get("guide_admin_id").getAsString());
    }
}
