/*
 * Tests the find-goods matches list, opened for need 6001. A first visit marks the need as looked
 * at and records 2001 as the product browsed. A second visit flags the row after that product.
 * openMatches waits for the data, then leaves through the back button.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.bean.Product;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class MarketFourActivityTest {

    private static BaseQuickAdapter<?, ?> openMatches() throws Exception {
        // As the find-goods list's "found" button opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketFourActivity.class)
                .putExtra("title", "找货商品列表").putExtra("needIds", "6001");
        MarketFourActivity activity = Robolectric.buildActivity(MarketFourActivity.class, intent).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
        TestServer.await(() -> !adapter.getData().isEmpty());
        // Leaves the screen; the test then waits for browsed_product_id to appear in the store.
        activity.findViewById(R.id.title_back_button).performClick();
        return adapter;
    }

    @Test
    public void theMatchesAreSeenAndTheNextVisitMarksWhereReadingStopped() throws Exception {
        RestServer server = ShopMember.logIn();
        BaseQuickAdapter<?, ?> first = openMatches();
        assertEquals("2001", ((Product.ItemData) first.getData().get(0)).getId());
        // The need's is_look becomes "1" once its matches have been seen.
        assertEquals("1", ShopMember.find(server, "needs", "id", "6001").get("is_look").getAsString());
        // The browsed product is written asynchronously, so it is awaited before the assert.
        TestServer.await(() -> ShopMember.find(server, "needs", "id", "6001").has("browsed_product_id"));
        assertEquals("2001", ShopMember.find(server, "needs", "id", "6001").get("browsed_product_id").getAsString());

        // The product read last is followed by the "read up to here" row.
        BaseQuickAdapter<?, ?> again = openMatches();
        // Row 1 comes after 2001, the product read last, and carries browse flag 1.
        assertEquals(1, ((Product.ItemData) again.getData().get(1)).getBrowseFlag());
    }
}
