/*
 * Walks the buy-request flow from end to end. It covers the request list, the offer form opened
 * from a row, the detail of a request that has an offer, and taking the platform's price on an
 * ongoing request. Rows and tabs are found by their visible text through row and tab. Each network
 * step is synchronized by counting logged requests for its path before acting and waiting for a
 * newer one afterwards. Results are checked in the server store's buy_offers array.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class OversoldFindActivityTest {
    private static final String LIST = "api/productClueParent/listData";

    /**
     * Scans every offer and returns the last one whose parent_id equals the request id, or null
     * when none matches; each entry needs a parent_id, since get returns null otherwise and
     * getAsString then throws.
     */
    private static JsonObject offer(RestServer server, String requestId) {
        JsonObject found = null;
        for (JsonElement each : server.store().getAsJsonArray("buy_offers")) {
            found = requestId.equals(each.getAsJsonObject().get("parent_id").getAsString()) ? each.getAsJsonObject() : found;
        }
        return found;
    }

    /** The list's row whose text holds the words. */
    private static View row(OversoldFindActivity activity, String words) {
        // Lays the list out at 1080×6000 so its rows become child views; only laid-out children
        // are searched, so a row below that height is not found and null is returned.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The row's texts, as gathered by Consign.texts, are matched by containment, so a
            // brand and model phrase is enough to pick the row.
            if (Consign.texts(list.getChildAt(i)).toString().contains(words)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose text equals the title exactly, returning the first
     * match in child order or null; for a view that is not a ViewGroup, the loop ends at once.
     */
    private static View tab(View view, String title) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(title)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tab(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anItemIsOfferedToABuyRequestItsOfferIsSeenAndThePlatformsPriceTaken() throws Exception {
        RestServer server = Consign.member();
        long lists = requests(server, LIST);
        OversoldFindActivity activity = Robolectric.buildActivity(OversoldFindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OversoldFindActivity.class)).setup().get();
        awaitRequest(server, LIST, lists);
        // The find button on the matching row starts the offer form carrying the request's id,
        // 8302.
        row(activity, "劳力士 潜航者").findViewById(R.id.tv_shop_find).performClick();
        Intent offerForm = Consign.next(activity);
        assertEquals("8302", offerForm.getStringExtra("id"));

        long forms = requests(server, "api/productClueItem/toCreateV2");
        OversoldFindIssueActivity issue = Robolectric.buildActivity(OversoldFindIssueActivity.class, offerForm).setup().get();
        // Waits for the form's data request so that the level grid and fields are filled before
        // the test uses them.
        awaitRequest(server, "api/productClueItem/toCreateV2", forms);
        ((GridView) issue.findViewById(R.id.gv_level)).performItemClick(null, 1, 0);
        ((EditText) issue.findViewById(R.id.edit_price)).setText("102000");
        ((GridView) issue.findViewById(R.id.gv_all_pic)).performItemClick(null, 0, 0);
        // Tapping the first photo cell starts a picker; feeding back one picked photo triggers an
        // image upload, which the test waits for before committing.
        Intent picker = Consign.next(issue);
        long uploads = requests(server, "api/upload/image");
        shadowOf(issue).receiveResult(picker, Activity.RESULT_OK, Consign.pickedPhotos(1));
        awaitRequest(server, "api/upload/image", uploads);
        long creates = requests(server, "api/productClueItem/createV2");
        issue.findViewById(R.id.commit).performClick();
        awaitRequest(server, "api/productClueItem/createV2", creates);
        // The stored offer must carry the typed price and the quality label of grid position 1.
        JsonObject offered = offer(server, "8302");
        assertNotNull(offered);
        assertEquals("102000", offered.get("netred_offer").getAsString());
        assertEquals("99新", offered.get("quality_level").getAsString());

        long details = requests(server, "api/productClueParent/getDetail");
        // Opened with status "2", the detail is expected to show the offered price and a count of
        // 1.
        OversoldOrderInfoActivity detail = Robolectric.buildActivity(OversoldOrderInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OversoldOrderInfoActivity.class).putExtra("product_clue_id", "8302").putExtra("status", "2")).setup().get();
        awaitRequest(server, "api/productClueParent/getDetail", details);
        assertEquals("102000", ((TextView) detail.findViewById(R.id.tv_sale_price)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());

        // The baseline is read again because switching tabs triggers a fresh list load.
        lists = requests(server, LIST);
        tab(activity.findViewById(R.id.magic_indicator), "进行中").performClick();
        awaitRequest(server, LIST, lists);
        View taken = row(activity, "爱马仕 Picotin");
        assertEquals("平台采购价：27500", ((TextView) taken.findViewById(R.id.tv_buy_price)).getText().toString());
        // Agreeing shows a confirmation view that is later found by tag on the decor view; idling
        // the looper first lets it attach.
        taken.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long confirms = requests(server, "api/productClueItem/memberConfirmV2");
        activity.getWindow().getDecorView().findViewWithTag("tv_confirm").performClick();
        awaitRequest(server, "api/productClueItem/memberConfirmV2", confirms);
        // After the member confirms, the offer on request 8303 ends with status "3".
        assertEquals("3", offer(server, "8303").get("status").getAsString());
    }
}
