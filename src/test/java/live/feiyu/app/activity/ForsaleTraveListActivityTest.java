/*
 * One Robolectric test for the shipment tracking screen. open() builds the screen for an item id
 * given as the "tid" extra and waits for its tracking request. A sent item shows its courier
 * tracking number and at least one track entry. An item that was never sent leaves the list empty,
 * and the screen shows the server's message as a toast.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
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
public class ForsaleTraveListActivityTest {
    private static final String TRACK = "api/memberProduct/getPostTrack";

    /**
     * The tracking request count is read before the activity is built because setup() sends the
     * request while the screen is created.
     */
    private static ForsaleTraveListActivity open(RestServer server, String id) throws Exception {
        long before = requests(server, TRACK);
        ForsaleTraveListActivity activity = Robolectric.buildActivity(ForsaleTraveListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForsaleTraveListActivity.class).putExtra("tid", id)).setup().get();
        awaitRequest(server, TRACK, before);
        return activity;
    }

    @Test
    public void aSentItemShowsItsCourierTrackingNumberAndTrackAndOneNotSentTheServersMessage() throws Exception {
        RestServer server = Consign.member();
        ForsaleTraveListActivity activity = open(server, "5007");
        assertEquals("SF1300000007", ((TextView) activity.findViewById(R.id.tv_post_num)).getText().toString());
        ListView track = activity.findViewById(R.id.lv_trave);
        // The list can hold header views, so only a count larger than the header count proves that
        // at least one track entry was added.
        assertTrue(track.getAdapter().getCount() > track.getHeaderViewsCount());

        open(server, "5003");
        // Item 5003 was never sent, so the screen has no track to show and only toasts the
        // server's message.
        assertEquals("暂无物流信息", ShadowToast.getTextOfLatestToast());
    }
}
