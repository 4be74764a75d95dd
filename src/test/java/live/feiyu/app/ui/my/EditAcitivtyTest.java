package live.feiyu.app.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qw.soul.permission.InitProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import live.feiyu.app.MainActivity;
import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.activity.EditUserActivity;
import live.feiyu.app.fragment.MyNewFragment;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class EditAcitivtyTest {

    @After
    public void logOut() {
        // Clears the login flag, the token and the imitate token that Members.logIn wrote to the
        // preferences.
        Members.logOut();
    }

    /**
     * Gives null until the My tab's fragment has been added, so the await below polls this until
     * the fragment and its view both exist.
     */
    private static Fragment myTab(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyNewFragment) {
                return tab;
            }
        }
        return null;
    }

    @Test
    public void nicknameGenderAndAvatarReachTheStoreAndTheMyTabShowsThem() throws Exception {
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Android creates the manifest's providers at the start; the host leaves them out (the application has no process name).
        Robolectric.setupContentProvider(InitProvider.class, "live.feiyu.app.soulpermission");
        // As on a device, the public Pictures folder lies in external storage (the host keeps them apart).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // This number is not in the seed, so a record is added: substring(7) gives "9005", so the
        // nick name is "会员9005" and the token is "t13900009005". The returned object is the
        // store's own record, so later awaits see the changes the server makes to it.
        JsonObject member = Members.logIn("13900009005");
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        main.findViewById(R.id.tab_my).performClick();
        TestServer.await(() -> myTab(main) != null && myTab(main).getView() != null && Members.text(myTab(main).getView(), "会员9005") != null);
        // Drops the screens the main screen started, so the next getNextStartedActivity gives the
        // one the name tap starts.
        shadowOf(app).clearNextStartedActivities();
        myTab(main).getView().findViewById(R.id.my_name).performClick();
        // Built from the started intent so the profile screen gets what the tap passed to it.
        EditAcitivty edit = Robolectric.buildActivity(EditAcitivty.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The masked phone number shows that the profile answer has arrived and been bound.
        TestServer.await(() -> "139****9005".contentEquals(((TextView) edit.findViewById(R.id.phone)).getText()));

        // Nickname: EditUserActivity hands it back, the profile saves it.
        edit.findViewById(R.id.ll_edit_name).performClick();
        Intent editName = shadowOf(app).getNextStartedActivity();
        EditUserActivity user = Robolectric.buildActivity(EditUserActivity.class, editName).setup().get();
        assertEquals("会员9005", ((EditText) user.findViewById(R.id.et_user_input)).getText().toString());
        ((EditText) user.findViewById(R.id.et_user_input)).setText("小鱼儿");
        user.findViewById(R.id.tv_sure).performClick();
        // The two activities are built separately, so the nickname result is handed back by hand,
        // together with the request intent.
        shadowOf(edit).receiveResult(editName, shadowOf(user).getResultCode(), shadowOf(user).getResultIntent());
        // Polls the store record until the server has saved the new name.
        TestServer.await(() -> "小鱼儿".equals(member.get("nick_name").getAsString()));
        assertEquals("小鱼儿", ((TextView) edit.findViewById(R.id.name)).getText().toString());

        // Gender: picked in the sheet, saved, and the screen says so.
        ShadowToast.reset();
        edit.findViewById(R.id.llselectsex).performClick();
        // Finds the option in the latest dialog's window and taps it.
        Members.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男").performClick();
        TestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The store holds "1" for 男.
        assertEquals("1", member.get("sex").getAsString());
        assertEquals("男", ((TextView) edit.findViewById(R.id.sex)).getText().toString());

        // Avatar: a picture from the gallery, cropped, uploaded as multipart.
        edit.findViewById(R.id.ll_avater).performClick();
        Members.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择").performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the gallery with a media content URI, which leads the screen to start a crop.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(app).getNextStartedActivity();
        // The crop intent names its output file in EXTRA_OUTPUT, and the test writes a 96×96 PNG
        // there as the crop result.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        // Waits until the uploaded avatar's stored path ends with the cropped file's name.
        TestServer.await(() -> member.has("avater") && member.get("avater").getAsString().endsWith(cropped.getName()));
        // The "/" makes the check match the whole file name rather than just its tail.
        assertTrue(member.get("avater").getAsString().endsWith("/" + cropped.getName()));

        // The upload posts DataMyEvent: the My tab fetches the member again and shows the new name.
        TestServer.await(() -> Members.text(myTab(main).getView(), "小鱼儿") != null);
        assertNotNull(Members.text(myTab(main).getView(), "小鱼儿"));
        // Takes the main screen through its whole teardown, so it does not outlive the test.
        started.pause().stop().destroy();
    }

    @Test
    public void logoutFromTheProfileEndsTheTokenAndOpensTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject member = Members.logIn("13900009011");
        // Built without an intent, since logging out needs nothing from the My tab.
        EditAcitivty edit = Robolectric.buildActivity(EditAcitivty.class).setup().get();
        edit.findViewById(R.id.quit_login).performClick();
        // Confirms the logout in the alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishing marks the end of the logout.
        TestServer.await(edit::isFinishing);

        // The server has removed the member's token.
        assertFalse(member.has("token"));
        assertNull(SharedPreferencesUtils.getInstance(app).getIsLogin());
        // The profile screen returns result code 1 to its caller.
        assertEquals(1, shadowOf(edit).getResultCode());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
