/*
 * Opens the points screen for a member without WeChat bound and checks that the shown points equal
 * the member's stored score. It also checks that tapping withdraw only raises the missing-WeChat
 * toast. The test destroys its own controller at the end.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.MemberScreens.awaitText;
import static live.feiyu.app.activity.MemberScreens.awaitToast;
import static live.feiyu.app.activity.MemberScreens.member;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class NewMyScoreActivityTest {

    @Test
    public void showsThePointsAndWithdrawingAsksAMemberWithoutWeChatToBindIt() throws Exception {
        RestServer server = MemberScreens.loginMember();
        ActivityController<NewMyScoreActivity> screen = Robolectric.buildActivity(NewMyScoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMyScoreActivity.class)).setup();
        NewMyScoreActivity activity = screen.get();
        // Waiting for this label means the screen has rendered its loaded data, so the points
        // comparison does not read an empty field.
        awaitText(activity, "签到");
        assertEquals(member(server).get("score").getAsString(), ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());

        activity.findViewById(R.id.tv_cashout).performClick();
        assertEquals("你还没有安装微信哦", awaitToast("你还没有安装微信哦"));
        screen.destroy();
    }
}
