/*
 * Covers the cash-back screen for a member without WeChat bound and for one with it bound. Each
 * test opens the screen through open, which keeps the ActivityController in a field so tearDown
 * can destroy it after every test. awaitText and awaitToast from MemberScreens wait for results
 * that arrive asynchronously. Amounts are compared with the return_money value taken from the
 * server store or from the login response.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.MemberScreens.awaitText;
import static live.feiyu.app.activity.MemberScreens.awaitToast;
import static live.feiyu.app.activity.MemberScreens.member;
import static live.feiyu.app.activity.MemberScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class NewCashBackActivityTest {
    /**
     * Set only by open; tearDown destroys it after each test, so every test must call open before
     * it ends.
     */
    private ActivityController<NewCashBackActivity> screen;

    private NewCashBackActivity open() {
        screen = Robolectric.buildActivity(NewCashBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewCashBackActivity.class)).setup();
        return screen.get();
    }

    @After
    public void tearDown() {
        screen.destroy();
    }

    @Test
    public void showsTheCashBackAndAMemberWithoutWeChatIsAskedToBindItFirst() throws Exception {
        RestServer server = MemberScreens.loginMember();
        // Read before any action so it can be compared both with the displayed amount and with the
        // stored amount after the blocked withdrawal.
        String cash = member(server).get("return_money").getAsString();
        NewCashBackActivity activity = open();
        awaitText(activity, "邀请好友返现");
        assertEquals(cash, ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());

        activity.findViewById(R.id.tv_cashout).performClick();
        // The server asks for WeChat first (flag 1); there is no WeChat on this device.
        assertEquals("你还没有安装微信哦", awaitToast("你还没有安装微信哦"));
        // The stored return_money is unchanged, so a withdrawal stopped at the WeChat step moves
        // no money.
        assertEquals(cash, member(server).get("return_money").getAsString());
    }

    @Test
    public void aBoundMemberWithdrawsAllTheCashBackAndThenHasNothingLeftToWithdraw() throws Exception {
        TestServer.get();
        // The seed's member with WeChat bound.
        JsonObject user = Members.logIn("13900009002");
        NewCashBackActivity activity = open();
        awaitText(activity, "邀请好友返现");
        String cash = user.get("return_money").getAsString();
        activity.findViewById(R.id.tv_cashout).performClick();
        // The submission text and the refreshed screen arrive one after the other, so the test
        // waits for each in turn before reading amounts.
        awaitText(activity, "提现申请已提交");
        awaitText(activity, "提现到微信");

        // After a full withdrawal the available amount reads "0.00", the pending amount equals the
        // old balance, the withdraw button is hidden, and a record shows the amount negated, e.g.
        // "-12.50" for a balance of 12.50.
        assertEquals("0.00", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(cash, ((TextView) activity.findViewById(R.id.tv_money_wait)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_cashout).getVisibility());
        assertNotNull(text(activity, "-" + cash));
    }
}
