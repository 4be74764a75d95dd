/*
 * Tests the coupon picker that the withdrawal screen starts for result. Tapping use on a usable
 * commission coupon sets result code 88 with the coupon's id and money, and finishes the screen. A
 * coupon that still has to be claimed does not end the screen.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.MemberScreens.awaitText;
import static live.feiyu.app.activity.MemberScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ConpousActivityTest {

    @Test
    public void pickingACommissionCouponReturnsItsIdAndMoney() throws Exception {
        MemberScreens.loginMember();
        // As the withdrawal screen starts it, for result 88.
        ConpousActivity activity = Robolectric.buildActivity(ConpousActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConpousActivity.class)).setup().get();
        // The coupon's validity line marks when its row is bound; the use button is then found two
        // levels up from that text.
        awaitText(activity, "有效期:2026-12-31");

        ((android.view.View) text(activity, "有效期:2026-12-31").getParent().getParent()).findViewById(live.feiyu.app.R.id.tv_use).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // Code 88 carries the coupon id as cid and its amount as money, both as Strings.
        assertEquals(88, shadow.getResultCode());
        assertEquals("9301", shadow.getResultIntent().getStringExtra("cid"));
        assertEquals("200", shadow.getResultIntent().getStringExtra("money"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCouponStillToBeClaimedIsNotReturnedAsTheChosenOne() throws Exception {
        MemberScreens.loginMember();
        ConpousActivity activity = Robolectric.buildActivity(ConpousActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConpousActivity.class)).setup().get();
        android.widget.ListView list = activity.findViewById(live.feiyu.app.R.id.lv_conpous);
        live.feiyu.app.TestServer.await(() -> list.getAdapter() != null);
        // Row 2 is inflated straight from the adapter, since it may be below the visible part of
        // the list.
        android.view.View row = list.getAdapter().getView(2, null, list);
        assertEquals("满3000减100佣金券", ((android.widget.TextView) row.findViewById(live.feiyu.app.R.id.tv_title)).getText().toString());

        row.findViewById(live.feiyu.app.R.id.tv_use).performClick();
        // The screen must stay open after the tap, so no coupon is handed back as chosen.
        assertFalse(activity.isFinishing());
    }
}
