/*
 * Drives the quick-consignment screen against the stub server: it loads the member's bought
 * orders, selects them all, submits through an agreement dialog and reloads the list. Each request
 * count is taken before its action, so Consign.awaitRequest waits for the new request and idles
 * the main looper for its answer. The store is then read for the consignments the submit created.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class FastConsignForSaleActivityTest {
    private static final String LIST = "api/order/getConsignmentOrders";

    @Test
    public void theChosenBoughtItemsAreConsignedOnceTheAgreementIsTakenAndLeaveTheList() throws Exception {
        RestServer server = Consign.member();
        long lists = requests(server, LIST);
        FastConsignForSaleActivity activity = Robolectric.buildActivity(FastConsignForSaleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FastConsignForSaleActivity.class)).setup().get();
        awaitRequest(server, LIST, lists);

        activity.findViewById(R.id.cb_choose_all).performClick();
        // Choosing all marks three orders in the loaded list.
        assertEquals("3", ((TextView) activity.findViewById(R.id.text_selected_num)).getText().toString());
        activity.findViewById(R.id.text_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // The dialog lives in the activity's window. Tapping its button before the agreement box
        // is checked shows a toast instead of submitting.
        window.findViewById(R.id.bt_tosee).performClick();
        assertEquals(activity.getString(R.string.title_name_text_9_1), ShadowToast.getTextOfLatestToast());

        ((CheckBox) window.findViewById(R.id.cb_agree)).setChecked(true);
        // Both counts are taken before the tap, so the awaits below need one submit and then one
        // fresh list load.
        long submits = requests(server, "api/memberProduct/submitMpForOnSaleV2");
        lists = requests(server, LIST);
        window.findViewById(R.id.bt_tosee).performClick();
        awaitRequest(server, "api/memberProduct/submitMpForOnSaleV2", submits);
        awaitRequest(server, LIST, lists);

        Set<String> orders = new HashSet<>();
        for (JsonElement each : server.store().getAsJsonArray("consignments")) {
            JsonObject consignment = each.getAsJsonObject();
            // Only consignments made from an order carry source_order_id. Each must have status 5,
            // and together they must name exactly orders 4001 and 4004.
            if (consignment.has("source_order_id")) {
                orders.add(consignment.get("source_order_id").getAsString());
                assertEquals("5", consignment.get("status").getAsString());
            }
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("4001", "4004")), orders);
        // With those orders consigned, the reloaded list shows its empty view.
        assertTrue(activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
