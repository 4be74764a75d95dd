package live.feiyu.app.activity;

import static live.feiyu.app.activity.MemberScreens.awaitText;
import static live.feiyu.app.activity.MemberScreens.exact;
import static live.feiyu.app.activity.MemberScreens.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class MyIncomeDetailActivityTest {
    private ActivityController<MyIncomeDetailActivity> screen;

    private MyIncomeDetailActivity open() throws Exception {
        // As the income list's withdraw button sends it.
        screen = Robolectric.buildActivity(MyIncomeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyIncomeDetailActivity.class).putExtra("mp_id", "8101")).setup();
        MyIncomeDetailActivity activity = screen.get();
        awaitText(activity, "¥8770");
        return activity;
    }

    private static String shown(MyIncomeDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The withdraw button ignores a second tap within a second. */
    private static void withdraw(MyIncomeDetailActivity activity) throws InterruptedException {
        Thread.sleep(1100);
        activity.findViewById(R.id.ll_cash_out).performClick();
    }

    private static boolean requested(RestServer server, String path) {
        synchronized (server.requests) {
            return server.requests.stream().anyMatch(r -> r.get("path").equals(path));
        }
    }

    @After
    public void tearDown() {
        screen.destroy();
    }

    @Test
    public void aPickedCommissionCouponTakesItsMoneyOffTheCommission() throws Exception {
        MemberScreens.loginMember();
        MyIncomeDetailActivity activity = open();
        assertEquals("¥8770", shown(activity, R.id.tv_all_money));
        assertEquals("-¥980", shown(activity, R.id.tv_yongjin));

        activity.findViewById(R.id.ll_choose_coupons).performClick();
        assertEquals(ConpousActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The coupon screen answers 88 with the ¥200 coupon it was given.
        screen.pause();
        shadowOf(activity).receiveResult(new Intent(activity, ConpousActivity.class), 88,
                new Intent().putExtra("cid", "9301").putExtra("money", "200"));
        screen.resume();
        awaitText(activity, "¥8970");
        assertEquals("-¥200  >", shown(activity, R.id.tv_conpous));
    }

    @Test
    public void withoutAnAccountTheWithdrawalShowsTheBindingStepsAndOpensRealName() throws Exception {
        MemberScreens.loginMember();
        MyIncomeDetailActivity activity = open();
        withdraw(activity);
        awaitText(activity, "绑定流程");
        exact(activity, "知道了").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bindAlipay", next.getStringExtra("fromTip"));
    }

    @Test
    public void theFaceCheckRefusesSoNoWithdrawalIsSent() throws Exception {
        RestServer server = MemberScreens.loginMember();
        JsonObject user = member(server);
        user.addProperty("real_name", "林小雨");
        user.addProperty("id_card", "330106199001011234");
        user.addProperty("alipay_account", "13800138000");
        try {
            MyIncomeDetailActivity activity = open();
            withdraw(activity);
            awaitText(activity, "安全提现告知");
            exact(activity, "开始").performClick();
            TestServer.await(() -> requested(server, "api/identifyIdCard/isIdentifyRealName"));
            TestServer.await(() -> false);

            assertTrue(requested(server, "api/identifyIdCard/isIdentifyRealName"));
            assertFalse(requested(server, "api/memberProduct/takeMpMoneyNewV3"));
            assertFalse(activity.isFinishing());
        } finally {
            user.remove("real_name");
            user.remove("id_card");
            user.remove("alipay_account");
        }
    }
}
