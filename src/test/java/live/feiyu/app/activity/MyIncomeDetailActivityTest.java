/*
 * Tests the withdrawal detail for income item 8101 and for items reached from the app's start. A
 * commission coupon raises the amount, a missing account leads to the binding steps, a bound
 * account is paid out, and a face check that refuses sends no withdrawal. Each detail screen's
 * controller is kept in screen so tearDown can destroy it. withdraw waits past the button's
 * one-second guard before tapping.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.MemberScreens.awaitText;
import static live.feiyu.app.activity.MemberScreens.awaitToast;
import static live.feiyu.app.activity.MemberScreens.exact;
import static live.feiyu.app.activity.MemberScreens.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import live.feiyu.app.MainActivity;
import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.Tabs;
import live.feiyu.app.TestServer;
import live.feiyu.app.fragment.MyNewFragment;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class MyIncomeDetailActivityTest {
    /**
     * Set by open or withdrawFromTheStart; it stays null if a test stops before a screen is built.
     */
    private ActivityController<MyIncomeDetailActivity> screen;

    /**
     * Waits for "¥8770", the amount shown for item 8101, before returning.
     */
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
        // 1100 ms is just over the one-second guard, so the tap counts even right after the screen
        // opened.
        Thread.sleep(1100);
        activity.findViewById(R.id.ll_cash_out).performClick();
    }

    /**
     * Reports whether any logged request went to the path, holding the list's lock while it
     * streams.
     */
    private static boolean requested(RestServer server, String path) {
        synchronized (server.requests) {
            return server.requests.stream().anyMatch(r -> r.get("path").equals(path));
        }
    }

    @After
    public void tearDown() {
        // Skips the destroy when no screen was built.
        if (screen != null) {
            screen.destroy();
        }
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
        // The result is delivered while the screen is paused and followed by a resume, as Android
        // does on return from another screen.
        shadowOf(activity).receiveResult(new Intent(activity, ConpousActivity.class), 88,
                new Intent().putExtra("cid", "9301").putExtra("money", "200"));
        screen.resume();
        // The ¥200 coupon lowers the commission from 980 to 780, so the amount goes from 8770 to
        // 8970.
        awaitText(activity, "¥8970");
        assertEquals("-¥200  >", shown(activity, R.id.tv_conpous));
    }

    @Test
    public void withoutAnAccountTheWithdrawalShowsTheBindingStepsAndOpensRealName() throws Exception {
        MemberScreens.loginMember();
        MyIncomeDetailActivity activity = open();
        withdraw(activity);
        // With no account bound, the withdrawal shows the binding steps instead of paying.
        awaitText(activity, "绑定流程");
        exact(activity, "知道了").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), next.getComponent().getClassName());
        // The real-name screen is told it was opened for binding Alipay.
        assertEquals("bindAlipay", next.getStringExtra("fromTip"));
    }

    /** The My tab's 寄卖收入 figure from a new start, once it says the words. */
    private static String tabIncome(String words) throws Exception {
        // A new MainActivity is built on each call, so the My tab loads the figure afresh.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        // Drains the looper so the My tab's fragment has its view before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView income = Tabs.tab(main, MyNewFragment.class).getView().findViewById(R.id.member_income);
        // Waits for the exact text, because the figure arrives after a load.
        TestServer.await(() -> words.equals(income.getText().toString()));
        return income.getText().toString();
    }

    /** From the app's start: the My tab's income, the item's withdraw button, then the detail's; the detail screen. */
    private MyIncomeDetailActivity withdrawFromTheStart(int position, String title, String total) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Tabs.tap(Tabs.tab(main, MyNewFragment.class).getView(), "可提现收益");
        // Tabs.started() gives the intent the tab tap started, and the screen is built from it.
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class, Tabs.started()).setup().get();
        android.widget.ListView list = income.findViewById(R.id.lv_benifit);
        // getCount includes any headers, and the list must hold more entries than the position
        // before it can be scrolled to it.
        TestServer.await(() -> list.getCount() > position);
        list.setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MyIncomeActivityTest.row(income, title).findViewById(R.id.tv_cachout).performClick();
        // Kept in screen so that tearDown destroys it.
        screen = Robolectric.buildActivity(MyIncomeDetailActivity.class, Tabs.started()).setup();
        MyIncomeDetailActivity activity = screen.get();
        awaitText(activity, total);
        withdraw(activity);
        return activity;
    }

    @Test
    public void aMemberWithoutTheFaceStepIsPaidToTheBoundAlipayAccount() throws Exception {
        RestServer server = MemberScreens.loginMember();
        JsonObject user = member(server);
        // Gives the member a real name and an Alipay account, which the finally block removes
        // because the store outlives the test.
        user.addProperty("real_name", "林小雨");
        user.addProperty("alipay_account", "13800138000");
        try {
            // The My tab's income is what the income screen can withdraw now; it falls with the withdrawal.
            assertEquals("¥8770", tabIncome("¥8770"));
            MyIncomeDetailActivity activity = withdrawFromTheStart(1, "路易威登 Neverfull", "¥8770");
            awaitToast("提现成功");
            assertTrue(activity.isFinishing());
            // After paying out the whole ¥8770, the My tab shows ¥0.
            assertEquals("¥0", tabIncome("¥0"));
            JsonArray payouts = server.store().getAsJsonArray("income_payouts");
            // The newest payout is the last one appended.
            JsonObject payout = payouts.get(payouts.size() - 1).getAsJsonObject();
            assertEquals("8101", payout.get("mp_id").getAsString());
            assertEquals("8770", payout.get("money").getAsString());
            assertEquals("13800138000", payout.get("account").getAsString());
        } finally {
            user.remove("real_name");
            user.remove("alipay_account");
        }
    }

    @Test
    public void theFaceCheckRefusesSoNoWithdrawalIsSent() throws Exception {
        RestServer server = TestServer.get();
        // Logs in a different seeded member, whose withdrawal goes through the face step.
        Members.logIn("13900009101");
        // Baseline count of withdrawal requests, compared again at the end.
        long sent = Tabs.requests(server, "api/memberProduct/takeMpMoneyNewV3");
        MyIncomeDetailActivity activity = withdrawFromTheStart(0, "香奈儿 Classic Flap", "¥28750");
        awaitText(activity, "安全提现告知");
        exact(activity, "开始").performClick();
        TestServer.await(() -> Tabs.requests(server, "api/memberProduct/takeMpMoneyNewV3") > sent);

        // The identity check was asked for, yet no withdrawal was sent and the screen stays open.
        assertTrue(requested(server, "api/identifyIdCard/isIdentifyRealName"));
        assertEquals(sent, Tabs.requests(server, "api/memberProduct/takeMpMoneyNewV3"));
        assertFalse(activity.isFinishing());
    }
}
