package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ForsaleSchecuListActivityTest {

    @Test
    public void theItemsLiveSchedulesAreListedWithTheirRaisedPriceNote() throws Exception {
        RestServer server = Consign.member();
        long before = requests(server, "api/product/getLiveDescForApp");
        ForsaleSchecuListActivity activity = Robolectric.buildActivity(ForsaleSchecuListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForsaleSchecuListActivity.class).putExtra("live_id", "2015")).setup().get();
        awaitRequest(server, "api/product/getLiveDescForApp", before);
        ListView list = activity.findViewById(R.id.lv_trave);
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        View second = adapter.getView(1, null, list);
        assertEquals("主播：飞鱼阿杰", ((TextView) second.findViewById(R.id.tv_master)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_tips).getVisibility());
        assertEquals(View.GONE, adapter.getView(0, null, list).findViewById(R.id.iv_tips).getVisibility());
    }
}
