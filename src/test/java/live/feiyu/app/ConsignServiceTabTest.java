/*
 * Opens MainActivity for a member set up through Tabs.member and reaches the consignment or
 * service tab. It waits for a known figure that shows the tab's data has arrived, then taps each
 * control and checks which activity starts and with which extras. Started activities are read back
 * through Tabs helpers. The butler check looks for the adviser's name, taken from the server's
 * store, anywhere in the window.
 */
package live.feiyu.app;

import static live.feiyu.app.Tabs.find;
import static live.feiyu.app.Tabs.member;
import static live.feiyu.app.Tabs.startedClass;
import static live.feiyu.app.Tabs.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import live.feiyu.app.activity.ChooseForsaleConfirmActivity;
import live.feiyu.app.activity.ForsaleConfirmActivity;
import live.feiyu.app.activity.GraphicIdentificationActivity;
import live.feiyu.app.activity.MemberVipActivity;
import live.feiyu.app.activity.ProductAdviceActivity;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.fragment.ConsignForSaleFragment;
import live.feiyu.app.fragment.ServiceFragment;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ConsignServiceTabTest {

    @Test
    public void theConsignmentTabsButtonsOpenValuationConsignNowSuggestionAndTheButler() throws Exception {
        RestServer server = TestServer.get();
        member(server, "tabsconsign");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A DataSynEvent with "2" is posted on the default EventBus, and idling the main looper
        // runs any handling posted to the main thread before the consignment fragment's view is
        // read.
        EventBus.getDefault().post(new DataSynEvent("2"));
        shadowOf(Looper.getMainLooper()).idle();
        View consign = tab(activity, ConsignForSaleFragment.class).getView();
        // Waits until 1268 is shown, meaning the consignment tab has received its answer.
        TestServer.await(() -> find(consign, "1268") != null);

        // The valuation and the commit buttons both lead to ChooseForsaleConfirmActivity.
        consign.findViewById(R.id.bt_free_gu).performClick();
        assertEquals(ChooseForsaleConfirmActivity.class.getName(), startedClass());
        consign.findViewById(R.id.commit).performClick();
        assertEquals(ChooseForsaleConfirmActivity.class.getName(), startedClass());
        // The consign-now button skips that choice and opens ForsaleConfirmActivity directly, with
        // typeId 500 and flag direct.
        consign.findViewById(R.id.bt_free_gu_go).performClick();
        Intent direct = Tabs.started();
        assertEquals(ForsaleConfirmActivity.class.getName(), direct.getComponent().getClassName());
        assertEquals("500", direct.getStringExtra("typeId"));
        assertEquals("direct", direct.getStringExtra("flag"));
        consign.findViewById(R.id.tv_suggest).performClick();
        Intent suggestion = Tabs.started();
        assertEquals(ProductAdviceActivity.class.getName(), suggestion.getComponent().getClassName());
        assertEquals("4", suggestion.getStringExtra("functionId"));

        consign.findViewById(R.id.ll_butler_container).performClick();
        // The expected name is read from adviser "1" in the store instead of being written into
        // the test.
        String butler = server.store().getAsJsonObject("advisers").getAsJsonObject("1").get("name").getAsString();
        TestServer.await(() -> find(activity.getWindow().getDecorView(), butler) != null);
        assertNotNull(find(activity.getWindow().getDecorView(), butler));
    }

    @Test
    public void theServiceTabsCardsOpenVipIdentificationTheMiniProgramAndTheConsignmentTab() throws Exception {
        RestServer server = TestServer.get();
        member(server, "tabsservice");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View service = tab(activity, ServiceFragment.class).getView();
        // Waits until 128600 is shown, meaning the service tab has received its answer.
        TestServer.await(() -> find(service, "128600") != null);

        service.findViewById(R.id.card_1).performClick();
        assertEquals(MemberVipActivity.class.getName(), startedClass());
        service.findViewById(R.id.card_identify).performClick();
        assertEquals(GraphicIdentificationActivity.class.getName(), startedClass());
        // The mini program opens in WeChat, which this device lacks: the tab stays.
        service.findViewById(R.id.card_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // card_3 starts no activity; it switches MainActivity to the consignment tab, which
        // becomes visible while the service tab is hidden.
        service.findViewById(R.id.card_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(activity, ConsignForSaleFragment.class).isVisible());
        assertFalse(tab(activity, ServiceFragment.class).isVisible());
    }
}
