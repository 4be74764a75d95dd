/*
 * Checks the lowest price a seller sets for bargaining on consignment 5015. A save outside the
 * range the server allows is refused with its message, one inside is stored and shown again on
 * reopening, and a saved price shows its settlement. Each open waits for the screen's info request
 * to reach the server.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class BargainingRangeAdjustActivityTest {
    private static final String INFO = "api/bargain/getProductApplyInfo";

    /**
     * The count taken before building the screen makes awaitRequest wait for this screen's own
     * info request, even when an earlier screen already made one.
     */
    private static BargainingRangeAdjustActivity open(RestServer server) throws Exception {
        long before = requests(server, INFO);
        BargainingRangeAdjustActivity activity = Robolectric.buildActivity(BargainingRangeAdjustActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BargainingRangeAdjustActivity.class).putExtra("mp_id", "5015")).setup().get();
        awaitRequest(server, INFO, before);
        return activity;
    }

    @Test
    public void theLowestPriceIsSavedWithinTheRangeAndShownWhenTheScreenOpensAgain() throws Exception {
        RestServer server = Consign.member();
        BargainingRangeAdjustActivity activity = open(server);
        assertEquals("路易威登 Speedy 25 棋盘格", ((TextView) activity.findViewById(R.id.tv_shop_title)).getText().toString());

        long saves = requests(server, "api/bargain/saveBargain");
        ((EditText) activity.findViewById(R.id.et_price)).setText("5000");
        activity.findViewById(R.id.tv_btn_reduce).performClick();
        // The refused price still reaches the server, which answers with the allowed range of 5320
        // to 7600.
        awaitRequest(server, "api/bargain/saveBargain", saves);
        assertEquals("议价金额需在¥5320至¥7600之间", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_price)).setText("6800");
        activity.findViewById(R.id.tv_btn_reduce).performClick();
        // saves + 1 waits for the second save, the accepted 6800.
        awaitRequest(server, "api/bargain/saveBargain", saves + 1);
        assertEquals(6800, Consign.consignment(server, "5015").get("bargain_price").getAsInt());

        BargainingRangeAdjustActivity again = open(server);
        assertEquals("6800", ((EditText) again.findViewById(R.id.et_price)).getText().toString());
    }

    @Test
    public void aSavedPriceShowsItsSettlementLessCommissionAndServiceFee() throws Exception {
        RestServer server = Consign.member();
        // The store is edited under its own lock because the server's thread may be reading it.
        synchronized (server.store()) {
            Consign.consignment(server, "5015").addProperty("bargain_price", 6800);
        }
        BargainingRangeAdjustActivity activity = open(server);
        // From a saved 6800 the screen shows 5680.0, so 1120 is taken off for commission and
        // service fee together.
        assertEquals("¥5680.0", ((TextView) activity.findViewById(R.id.tv_real_price_count)).getText().toString());
    }
}
