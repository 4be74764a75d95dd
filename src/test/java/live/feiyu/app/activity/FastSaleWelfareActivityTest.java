/*
 * Loads the home screen, then the consignment welfare page. It checks the page's tip text and that
 * its coupon pop claims activity coupon A618 for the store's first user, then opens the coupon
 * list with status 1.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class FastSaleWelfareActivityTest {

    @Test
    public void theWelfarePageShowsItsTipsAndItsCouponPopClaimsTheHomeFeedsActivityCoupon() throws Exception {
        RestServer server = Consign.member();
        long home = requests(server, "api/appHomeNew/index");
        // The home request is awaited before the welfare page opens, so the app has fetched its
        // home feed before the coupon pop is used.
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitRequest(server, "api/appHomeNew/index", home);

        long pages = requests(server, "api/appMember/getWelfareInfoForApp");
        FastSaleWelfareActivity activity = Robolectric.buildActivity(FastSaleWelfareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FastSaleWelfareActivity.class)).setup().get();
        awaitRequest(server, "api/appMember/getWelfareInfoForApp", pages);
        assertTrue(((TextView) activity.findViewById(R.id.text_tip)).getText().toString().contains("首次寄卖佣金立减50%"));

        activity.findViewById(R.id.view_coupon).performClick();
        // The pop is the application's latest popup window, opened by the view_coupon tap; its
        // view_click area sends the claim.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        long claims = requests(server, "api/couponOrder/takeActivityCoupon");
        pop.getContentView().findViewById(R.id.view_click).performClick();
        awaitRequest(server, "api/couponOrder/takeActivityCoupon", claims);

        // The claim is stored as A618 in activities_taken of the store's first user.
        assertTrue(server.store().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("activities_taken").toString().contains("A618"));
        Intent coupons = Consign.next(activity);
        assertEquals(ConpousListActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("1", coupons.getStringExtra("status"));
    }
}
