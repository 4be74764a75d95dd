/*
 * Drives the consign flow for items waiting to be sent, under Robolectric against the REST server
 * that Consign.member() returns. The first test chooses row 5011 in the waiting list and passes
 * its id to ForsaleGoOrderActivity. There it checks that a commit without a tracking number is
 * refused, takes the number from a scan result and a courier from the picker, confirms, and reads
 * back what the server stored for the item. The second test checks that tapping a row's photo
 * opens a new dialog. Before each action, the test counts requests to the path and passes that
 * count to awaitRequest.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.king.zxing.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import live.feiyu.app.R;
import live.feiyu.app.bean.ForsaleListBean;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ToBeSentOrderActivityTest {

    @Test
    public void aChosenItemIsSentWithItsCourierAndScannedTrackingNumber() throws Exception {
        RestServer server = Consign.member();
        // Counted before the activity is built, because setup() already starts the list request;
        // this count is the baseline that awaitRequest waits past.
        long lists = requests(server, "api/memberProduct/myProduct");
        ToBeSentOrderActivity waiting = Robolectric.buildActivity(ToBeSentOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ToBeSentOrderActivity.class)).setup().get();
        awaitRequest(server, "api/memberProduct/myProduct", lists);
        // server.requests is read from its end, so this must run before anything else sends a
        // request; it shows the list call asked for status 5.
        assertEquals("5", server.requests.get(server.requests.size() - 1).get("status"));
        ListView list = waiting.findViewById(R.id.lv_pay_bill);
        ListAdapter adapter = list.getAdapter();
        // Rows are matched by bean id, not position, so the order of items from the server doesn't
        // matter; clicking tv_num on a freshly inflated row view chooses that item.
        for (int i = 0; i < adapter.getCount(); i++) {
            if ("5011".equals(((ForsaleListBean.Data) adapter.getItem(i)).getId())) {
                adapter.getView(i, null, list).findViewById(R.id.tv_num).performClick();
            }
        }
        waiting.findViewById(R.id.btn_batch_send).performClick();
        Intent send = Consign.next(waiting);
        // mp_ids is exactly "5011", so one row was chosen, and this same intent then starts the
        // order screen.
        assertEquals("5011", send.getStringExtra("mp_ids"));

        long pages = requests(server, "api/memberProduct/gotoPostForMpIds");
        ForsaleGoOrderActivity activity = Robolectric.buildActivity(ForsaleGoOrderActivity.class, send).setup().get();
        awaitRequest(server, "api/memberProduct/gotoPostForMpIds", pages);
        assertEquals("共1件商品", ((TextView) activity.findViewById(R.id.tv_market_name)).getText().toString());
        // A commit with no tracking number gives a toast before the courier or number are set.
        activity.findViewById(R.id.commit).performClick();
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());

        // Idling runs the main-looper task that turns clicks back on after the earlier commit
        // click, so the scan click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_saomiao).performClick();
        Intent scan = Consign.next(activity);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan screen's reply carries the number in SCAN_RESULT; the form takes it as the
        // tracking number, which the server later stores as post_code.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "SF1400000011"));
        shadowOf(Looper.getMainLooper()).idle();
        // The courier picker opens in the activity's own window, so tv_finish is looked up on the
        // decor view; it is clicked without moving the picker, so the courier it starts on is
        // taken.
        activity.findViewById(R.id.ll_trade).performClick();
        View window = activity.getWindow().getDecorView();
        window.findViewById(R.id.tv_finish).performClick();
        assertEquals("顺丰速运", ((TextView) activity.findViewById(R.id.tv_post_name)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long submits = requests(server, "api/memberProduct/submitPostInfoForMpIds");
        // The confirm button is found by tag in the same window, and the submit baseline is taken
        // just before it, so only the confirmed submission ends the wait.
        window.findViewWithTag("tv_confirm").performClick();
        awaitRequest(server, "api/memberProduct/submitPostInfoForMpIds", submits);
        assertEquals(ForsalePostEndActivity.class.getName(), Consign.next(activity).getComponent().getClassName());
        // After the submit, the item's record on the server holds the scanned number, the
        // courier's code and status 1.
        JsonObject sent = Consign.consignment(server, "5011");
        assertEquals("SF1400000011", sent.get("post_code").getAsString());
        assertEquals("SF", sent.get("express_code").getAsString());
        assertEquals("1", sent.get("status").getAsString());
    }

    @Test
    public void aRowsPhotoOpensInThePictureViewer() throws Exception {
        RestServer server = Consign.member();
        long lists = requests(server, "api/memberProduct/myProduct");
        ToBeSentOrderActivity waiting = Robolectric.buildActivity(ToBeSentOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ToBeSentOrderActivity.class)).setup().get();
        awaitRequest(server, "api/memberProduct/myProduct", lists);
        shadowOf(Looper.getMainLooper()).idle();
        // Captured before the click so that a dialog left over from loading can't pass as the
        // viewer; assertNotSame proves a new one opened.
        Dialog before = ShadowDialog.getLatestDialog();
        ListView list = waiting.findViewById(R.id.lv_pay_bill);
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_logo).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertNotSame(before, viewer);
        assertTrue(viewer.isShowing());
    }
}
