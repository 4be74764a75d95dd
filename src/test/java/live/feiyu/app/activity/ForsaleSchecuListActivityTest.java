/*
 * One Robolectric test for the screen that lists an item's scheduled live sales. The screen is
 * opened with the very intent the list row's schedule tip starts, so the extras the row passes are
 * used as they are. The test then waits for the live description request. It checks that two
 * schedules are listed and that only the second, whose price was raised, shows the tip icon.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ForsaleSchecuListActivityTest {

    @Test
    public void theRowsScheduledLiveSalesAreListedWithTheirRaisedPriceNote() throws Exception {
        RestServer server = Consign.member();
        ForsaleListActivity list = Consign.list(server);
        assertEquals("排期次数:2", ((TextView) Consign.row(list, "5010").findViewById(R.id.tv_tip)).getText().toString());
        long before = requests(server, "api/product/getLiveDescForApp");
        // Building from the intent the row's tip click started tests the extras the list really
        // passes.
        ForsaleSchecuListActivity activity = Robolectric.buildActivity(ForsaleSchecuListActivity.class,
                Consign.clicked(list, "5010", R.id.tv_tip)).setup().get();
        awaitRequest(server, "api/product/getLiveDescForApp", before);
        ListView schedules = activity.findViewById(R.id.lv_trave);
        ListAdapter adapter = schedules.getAdapter();
        assertEquals(2, adapter.getCount());
        // getView with a null convertView inflates a fresh row for that position, so rows are
        // checked without the ListView being laid out.
        View second = adapter.getView(1, null, schedules);
        assertEquals("主播：飞鱼小美", ((TextView) second.findViewById(R.id.tv_master)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_tips).getVisibility());
        assertEquals(View.GONE, adapter.getView(0, null, schedules).findViewById(R.id.iv_tips).getVisibility());
    }
}
