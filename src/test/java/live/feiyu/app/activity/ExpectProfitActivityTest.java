/*
 * Opens the expected-profit screen for consignment 5005 and checks that the shown total is 22560
 * and equals the fixed price less commission, service fee and storage fee.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ExpectProfitActivityTest {

    /**
     * Keeps only the digits and dots of the text, so a currency sign and its label drop away. A
     * minus sign is dropped too, and a text with no digits leaves an empty string that parseDouble
     * rejects with NumberFormatException.
     */
    private static double amount(Activity activity, int id) {
        return Double.parseDouble(((TextView) activity.findViewById(id)).getText().toString().replaceAll("[^0-9.]", ""));
    }

    @Test
    public void theExpectedProfitIsThePriceLessCommissionServiceAndStorage() throws Exception {
        RestServer server = Consign.member();
        long before = requests(server, "api/MemberProduct/getExpectProfit");
        ExpectProfitActivity activity = Robolectric.buildActivity(ExpectProfitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpectProfitActivity.class).putExtra("mp_id", "5005")).setup().get();
        // Views are read only after the getExpectProfit answer has been handled on the main
        // thread.
        awaitRequest(server, "api/MemberProduct/getExpectProfit", before);
        assertEquals("商品售价：¥26800.00", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        double parts = amount(activity, R.id.tv_fixed_price) - amount(activity, R.id.tv_yongjin) - amount(activity, R.id.tv_service)
                - amount(activity, R.id.tv_cangchu_money2);
        assertEquals(22560.0, amount(activity, R.id.tv_money_total), 0.001);
        assertEquals(parts, amount(activity, R.id.tv_money_total), 0.001);
    }
}
