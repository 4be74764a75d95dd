package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class PayBillListActivityTest {

    @Test
    public void aSearchFindsTheUnpaidOrderWhosePayButtonOpensTheCashier() throws Exception {
        RestServer server = ShopMember.logIn();
        ShopMember.newOrder(server, "4903", "-1", "2005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBillListActivity.class).putExtra("status", "0");
        PayBillListActivity activity = Robolectric.buildActivity(PayBillListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_pay_bill);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);

        ((EditText) activity.findViewById(R.id.et_search)).setText("潜航者");
        activity.findViewById(R.id.tv_search).performClick();
        TestServer.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_pay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("FY202406014903", pay.getStringExtra("order_no"));
    }
}
