/*
 * Tests the show-order cashback screen for an order. open builds the screen as the order list
 * starts it, with an order_id extra. order looks the order up in the server store to check what
 * was saved. The first test submits with no picture, then with two screenshots returned from the
 * photo picker. It checks the saved record and that reopening shows the under-review state with no
 * commit button. The second test checks an order not yet received only gets the server's message.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.MemberScreens.awaitText;
import static live.feiyu.app.activity.MemberScreens.awaitToast;
import static live.feiyu.app.activity.MemberScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qw.soul.permission.InitProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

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
public class CommetConfirmActivityTest {

    /**
     * setup runs the screen through create, start and resume, so its first load request is already
     * sent.
     */
    private static ActivityController<CommetConfirmActivity> open(String orderId) {
        // As the order list's show-order button sends it.
        return Robolectric.buildActivity(CommetConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommetConfirmActivity.class).putExtra("order_id", orderId)).setup();
    }

    /**
     * Linear scan of the store's orders by id; returns null when no order matches.
     */
    private static JsonObject order(RestServer server, String id) {
        for (JsonElement each : server.store().getAsJsonArray("orders")) {
            if (id.equals(each.getAsJsonObject().get("id").getAsString())) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void picturesOfAReceivedOrderAreUploadedAndSentForReview() throws Exception {
        RestServer server = MemberScreens.loginMember();
        // Android creates the manifest's providers at the start; the permission helper's follows the top screen.
        Robolectric.setupContentProvider(InitProvider.class, "live.feiyu.app.soulpermission");
        ActivityController<CommetConfirmActivity> screen = open("4001");
        CommetConfirmActivity activity = screen.get();
        awaitText(activity, "淘宝晒单返现");
        // The upload slot starts in the awaiting-upload state.
        assertNotNull(text(activity, "待上传"));

        // Nothing picked: the code asks for pictures.
        Thread.sleep(1100);
        activity.findViewById(R.id.commit).performClick();
        // Committing with no pictures must show the upload-pictures toast.
        assertEquals("请上传图片", awaitToast("请上传图片"));

        // Two screenshots picked for the Taobao side, as the picker hands them back.
        File shot1 = File.createTempFile("shot", ".png");
        File shot2 = File.createTempFile("shot", ".png");
        Files.write(shot1.toPath(), new byte[]{1, 2, 3});
        Files.write(shot2.toPath(), new byte[]{4, 5});
        // Both permissions are granted before the add tile is tapped, so the tap goes straight to
        // the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        View taobao = activity.findViewById(R.id.snpl_moment_add_photos_pz);
        ((View) MemberScreens.text(taobao, "+").getParent()).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Hands the picker's result back with both file paths under the extra the screen reads, as
        // if the user chose them.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(shot1.getPath(), shot2.getPath()))));
        Thread.sleep(1100);
        activity.findViewById(R.id.commit).performClick();
        awaitText(activity, "提交成功");

        // The Taobao side is stored under key 1 of cashback_show, with status 0 and a
        // comma-separated image_ids list; two files give two ids.
        JsonObject shown = order(server, "4001").getAsJsonObject("cashback_show").getAsJsonObject("1");
        assertEquals("0", shown.get("status").getAsString());
        assertEquals(2, shown.get("image_ids").getAsString().split(",").length);
        // Destroying the first screen before reopening ensures the reopened one loads the saved
        // state from the server.
        screen.destroy();

        CommetConfirmActivity reopened = open("4001").get();
        awaitText(reopened, "审核中");
        assertEquals(View.GONE, reopened.findViewById(R.id.commit).getVisibility());
    }

    @Test
    public void anOrderNotYetReceivedGetsTheServersMessage() throws Exception {
        MemberScreens.loginMember();
        ActivityController<CommetConfirmActivity> screen = open("4002");
        // Order 4002 is not yet confirmed as received, so the server's message is shown as a
        // toast.
        assertEquals("确认收货后才可晒单返现", awaitToast("确认收货后才可晒单返现"));
        screen.destroy();
    }
}
