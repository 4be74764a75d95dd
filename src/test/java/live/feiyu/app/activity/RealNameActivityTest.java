/*
 * Robolectric tests of the real-name screen, opened on the way to binding a bank card. Each test
 * opens it for the member MemberScreens logs in, types a name and ID number and taps submit. It
 * then checks toasts, the member record on the stub server and the next screen. Empty fields get
 * the screen's own messages, while a malformed number gets the server's. tearDown destroys the
 * screen and removes the stored name and number so later tests start without them.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.MemberScreens.awaitToast;
import static live.feiyu.app.activity.MemberScreens.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
public class RealNameActivityTest {
    private RestServer server;
    private ActivityController<RealNameActivity> screen;

    private RealNameActivity open() throws Exception {
        server = MemberScreens.loginMember();
        // As the income and card screens send it on the way to binding a bank card.
        screen = Robolectric.buildActivity(RealNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealNameActivity.class).putExtra("fromTip", "bindBankCard")).setup();
        return screen.get();
    }

    private static void fill(RealNameActivity activity, String name, String idCard) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_card)).setText(idCard);
    }

    @After
    public void tearDown() {
        screen.destroy();
        member(server).remove("real_name");
        member(server).remove("id_card");
    }

    @Test
    public void theNameAndIdNumberAreStoredAndTheMemberGoesOnToBindACard() throws Exception {
        RealNameActivity activity = open();
        fill(activity, "林小雨", "33010619900101123x");
        // Over a second passes between filling the form and the tap that sends it; both tests wait
        // this long before such a tap.
        Thread.sleep(1100);
        activity.findViewById(R.id.btn_band).performClick();
        TestServer.await(activity::isFinishing);

        JsonObject user = member(server);
        assertEquals("林小雨", user.get("real_name").getAsString());
        // The lower-case x that was typed is stored as upper case.
        assertEquals("33010619900101123X", user.get("id_card").getAsString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // On success the screen finishes and starts AddCardActivity with bind_type 2.
        assertEquals(AddCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("bind_type", 0));
    }

    @Test
    public void anEmptyFieldGetsTheCodesMessageAndAMalformedNumberTheServers() throws Exception {
        RealNameActivity activity = open();
        // Empty fields are checked in order, name first and then number.
        activity.findViewById(R.id.btn_band).performClick();
        assertEquals("请输入真实姓名", awaitToast("请输入真实姓名"));
        fill(activity, "林小雨", "");
        activity.findViewById(R.id.btn_band).performClick();
        assertEquals("请输入身份证号码", awaitToast("请输入身份证号码"));

        fill(activity, "林小雨", "3301061990");
        // Ten digits pass the local checks, so after the pause the tap reaches the server. Its
        // format error is toasted, nothing is stored and the screen stays open.
        Thread.sleep(1100);
        activity.findViewById(R.id.btn_band).performClick();
        assertEquals("身份证号码格式不正确", awaitToast("身份证号码格式不正确"));
        assertFalse(member(server).has("real_name"));
        assertTrue(!activity.isFinishing());
    }
}
