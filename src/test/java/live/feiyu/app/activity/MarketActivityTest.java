package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.bean.Product;

@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {

    @Test
    public void thePromotionListShowsThePromotedProductsUnderItsTitle() throws Exception {
        ShopMember.logIn();
        // As the JS bridge's callNativeLiveAllShop opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketActivity.class)
                .putExtra("live_code", "2").putExtra("title", "大促商品");
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestServer.await(() -> !adapter.getData().isEmpty());

        assertEquals("大促商品", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        List<String> ids = new ArrayList<>();
        for (Object item : adapter.getData()) {
            ids.add(((Product.ItemData) item).getId());
        }
        ids.sort(null);
        assertEquals(Arrays.asList("2002", "2004", "2009"), ids);
    }
}
