/*
 * Checks the butler's picks screen for a logged-in shop member. It loads three recommended
 * products, shows each one's reason, and opens a product's detail screen with its id. It also
 * refuses a price filter whose maximum cannot be held as a whole number.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ButlerPickForSvipActivityTest {

    @Test
    public void theButlersPicksShowWithTheirReasonAndOpenTheirProduct() throws Exception {
        ShopMember.logIn();
        ButlerPickForSvipActivity activity = Robolectric.buildActivity(ButlerPickForSvipActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.rv_list);
        // The adapter is created once the server answers, so the wait first checks it is not null
        // before counting rows.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals(3, list.getAdapter().getCount());

        // The row is inflated straight from the adapter with no convertView, so the check does not
        // depend on the list having laid out its children.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("41mm 蓝盘日志，保卡齐全", ((TextView) row.findViewById(R.id.tv_recommend_reason)).getText().toString());
        row.findViewById(R.id.view_up).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2012", product.getStringExtra("id"));

        // A price too large for a whole number is refused with a message.
        ((TextView) activity.findViewById(R.id.et_price_min)).setText("100");
        ((TextView) activity.findViewById(R.id.et_price_max)).setText("99999999999");
        // The maximum, 99999999999, is larger than the biggest int, 2147483647, so confirming the
        // filter shows a data error toast instead of querying.
        activity.findViewById(R.id.tv_chose_confirm).performClick();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }
}
