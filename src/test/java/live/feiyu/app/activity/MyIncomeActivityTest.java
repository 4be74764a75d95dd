/*
 * Tests the income list: its four totals, a withdraw button only on rows that can be withdrawn,
 * which opens the detail screen with the row's mp_id, and a list emptied on the server that shows
 * no old rows after a resume. The row helper is also used by MyIncomeDetailActivityTest.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.MemberScreens.awaitText;
import static live.feiyu.app.activity.MemberScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class MyIncomeActivityTest {

    /**
     * Climbs from the matched text up to the child of lv_benifit that holds it, which is the row;
     * the title must be visible, since text returns null otherwise and getParent then throws.
     */
    static View row(MyIncomeActivity activity, String title) {
        View view = text(activity, title);
        while (view.getParent() != activity.findViewById(R.id.lv_benifit)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void showsTheTotalsAndOnlyAWithdrawableItemOffersItsWithdrawal() throws Exception {
        MemberScreens.loginMember();
        // As the My tab's income entry sends it: no extras.
        ActivityController<MyIncomeActivity> screen = Robolectric.buildActivity(MyIncomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class)).setup();
        MyIncomeActivity activity = screen.get();
        awaitText(activity, "古驰 酒神包");

        // Sale price less commission and service fee: ¥8770 can be taken, ¥11290 waits for its day, ¥4990 is under way.
        assertEquals("8770", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("11290", ((TextView) activity.findViewById(R.id.tv_money_wait)).getText().toString());
        assertEquals("4990", ((TextView) activity.findViewById(R.id.tv_money_ing)).getText().toString());
        // The total is the sum of the three figures: 8770 + 11290 + 4990 = 25050.
        assertEquals("25050", ((TextView) activity.findViewById(R.id.tv_all_money)).getText().toString());
        // The 古驰 row cannot be withdrawn yet, so it has no withdraw button.
        assertEquals(View.GONE, row(activity, "古驰 酒神包").findViewById(R.id.tv_cachout).getVisibility());

        ((android.widget.ListView) activity.findViewById(R.id.lv_benifit)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        row(activity, "路易威登 Neverfull").findViewById(R.id.tv_cachout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyIncomeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the row's id as mp_id.
        assertEquals("8101", next.getStringExtra("mp_id"));
        screen.destroy();
    }

    @Test
    public void aListThatHasEmptiedShowsNoneOfItsOldRows() throws Exception {
        RestServer server = MemberScreens.loginMember();
        ActivityController<MyIncomeActivity> screen = Robolectric.buildActivity(MyIncomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class)).setup();
        awaitText(screen.get(), "古驰 酒神包");
        JsonArray items = server.store().getAsJsonArray("income_items");
        // The list is swapped while holding the store's lock, so the swap does not interleave with
        // code that locks the same object.
        synchronized (server.store()) {
            server.store().add("income_items", new JsonArray());
        }
        long loads = Consign.requests(server, "api/memberProduct/getCanTakeMoneyMpV3");
        // Pausing and resuming makes the screen load the list again.
        screen.pause().resume();
        Consign.awaitRequest(server, "api/memberProduct/getCanTakeMoneyMpV3", loads);
        ListView list = screen.get().findViewById(R.id.lv_benifit);
        // ListView wraps its adapter when headers or footers exist, so an emptied list counts only
        // those.
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
        screen.destroy();
        // Puts the items back for later tests.
        server.store().add("income_items", items);
    }
}
