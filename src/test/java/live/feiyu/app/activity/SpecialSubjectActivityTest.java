/*
 * Checks the campaign screen against the stub server: a known campaign loads its title and product
 * list, and sharing a campaign whose detail did not load leaves the screen open.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class SpecialSubjectActivityTest {

    @Test
    public void aCampaignShowsItsTitleAndItsProductsOnSale() throws Exception {
        ShopMember.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialSubjectActivity.class).putExtra("campaign_id", "1");
        SpecialSubjectActivity activity = Robolectric.buildActivity(SpecialSubjectActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_name);
        // The title is set from the campaign's detail response, so it is polled for before the
        // list is read.
        TestServer.await(() -> "夏日腕表专场".equals(title.getText().toString()));
        assertEquals("夏日腕表专场", title.getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The campaign names three watches; the sold one (2006) is among them, listed after those on sale.
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void sharingACampaignThatDidNotLoadDoesNothing() throws Exception {
        RestServer server = ShopMember.logIn();
        // The detail request count taken before the screen opens is handed to awaitRequest with
        // the same path, so the share tap below waits on this screen's own request for campaign
        // 999.
        long before = Consign.requests(server, "api/campaign/getNewCampaignItemDetailWithProduct");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialSubjectActivity.class).putExtra("campaign_id", "999");
        SpecialSubjectActivity activity = Robolectric.buildActivity(SpecialSubjectActivity.class, intent).setup().get();
        Consign.awaitRequest(server, "api/campaign/getNewCampaignItemDetailWithProduct", before);
        activity.findViewById(R.id.iv_share).performClick();
        // With no campaign loaded, the share tap must neither finish the screen nor throw.
        assertFalse(activity.isFinishing());
    }
}
