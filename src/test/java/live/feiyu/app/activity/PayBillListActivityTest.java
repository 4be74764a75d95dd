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

    private static android.view.View row(ListView list, String orderNo) {
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            if (orderNo.equals(((live.feiyu.app.bean.BillListBean.Data) list.getAdapter().getItem(i)).getOrder_no())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    private static boolean shown(android.view.View row, int id) {
        return row.findViewById(id).getVisibility() == android.view.View.VISIBLE;
    }

    @Test
    public void eachRowShowsTheButtonsOfItsStatusAndAPickedUpOrderHasNoTrace() throws Exception {
        RestServer server = ShopMember.logIn();
        ShopMember.newOrder(server, "4905", "2", "2002").addProperty("is_self_take", "1");
        ShopMember.newOrder(server, "4906", "3", "2002");
        ShopMember.newOrder(server, "4907", "0", "2002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBillListActivity.class).putExtra("status", "0");
        PayBillListActivity activity = Robolectric.buildActivity(PayBillListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_pay_bill);
        TestServer.await(() -> list.getAdapter() != null && row(list, "FY202406014907") != null);

        android.view.View shipped = row(list, "FY202406014905");
        assertEquals(true, shown(shipped, R.id.tv_yes));
        assertEquals(false, shown(shipped, R.id.tv_trave) || shown(shipped, R.id.tv_pay) || shown(shipped, R.id.tv_del));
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
