/*
 * Checks the app's update flow from the server's offer to the installer. Each test rewrites the
 * system.update offer in the shared REST server's store, starts MainActivity and answers the
 * AlertDialog it shows. A forced full update must download the APK with progress and start the
 * installer, and a failed download must keep the prompt up with a toast. An optional update can be
 * put off without downloading, and a patch offer must rebuild the new APK from the installed one.
 * The original offer is put back after each test because the server from TestServer.get and its
 * store outlive the test.
 */
package live.feiyu.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.sigpipe.jbsdiff.Diff;
import live.feiyu.app.service.DownloadService;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private RestServer server;
    /**
     * The store's system object; offer edits it in place, and the app sees the change in the
     * server's answers.
     */
    private JsonObject system;
    private JsonObject offered;

    @Before
    public void keepTheOffer() throws Exception {
        server = TestServer.get();
        system = server.store().getAsJsonObject("system");
        // A deep copy, so later edits to the update object cannot alter what restoreTheOffer puts
        // back.
        offered = system.getAsJsonObject("update").deepCopy();
    }

    @After
    public void restoreTheOffer() {
        system.add("update", offered);
    }

    /** The server offers an update: force "1" or "0", a full APK or a patch, at a file it serves. */
    private void offer(String force, boolean diff, String file, byte[] bytes) {
        server.files.put(file, bytes);
        JsonObject update = new JsonObject();
        update.addProperty("force", force);
        update.addProperty("isDiff", diff);
        update.addProperty("title", "发现新版本");
        update.addProperty("text", "修复了一些问题");
        update.addProperty("url", server.url() + "files/" + file);
        system.add("update", update);
    }

    private static byte[] bytes(int size, long seed) {
        // A fixed seed gives the same bytes on every run, so a test can compare the downloaded
        // file with what it offered.
        byte[] out = new byte[size];
        new Random(seed).nextBytes(out);
        return out;
    }

    /** The update prompt the home screen shows, once its pop-up answer has arrived. */
    private static Dialog prompt() throws InterruptedException {
        // The dialog appears only after the server's answer reaches the main screen, so this polls
        // until find sees one.
        TestServer.await(() -> find() != null);
        return find();
    }

    private static Dialog find() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Both the support and the framework AlertDialog count, but only while still showing,
            // so dismissed dialogs left in the shown list are skipped.
            if (dialog.isShowing() && (dialog instanceof android.support.v7.app.AlertDialog || dialog instanceof android.app.AlertDialog)) {
                return dialog;
            }
        }
        return null;
    }

    private static Button button(Dialog dialog, int which) {
        // getButton is declared separately on each class, so the dialog is cast to the class it
        // actually is.
        return dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
    }

    @Test
    public void aForcedUpdateDownloadsTheApkWithProgressAndHandsItToTheInstaller() throws Exception {
        // 48 KiB of seeded bytes served as the APK.
        byte[] apk = bytes(48 * 1024, 1);
        offer("1", false, "feiyu-2.apk", apk);
        Application app = RuntimeEnvironment.getApplication();
        // The download into external storage asks for the storage permissions first.
        Robolectric.setupContentProvider(com.qw.soul.permission.InitProvider.class);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();

        Dialog dialog = prompt();
        // A forced update cannot be put off: the dialog is not cancelable, and its negative button
        // is either absent or not visible.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(button(dialog, DialogInterface.BUTTON_NEGATIVE) == null
                || button(dialog, DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        button(dialog, DialogInterface.BUTTON_POSITIVE).performClick();

        // The download runs off the main thread; the installer start is the sign that it has
        // finished.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Saved as AppUpdate/feiyu.apk whatever name it was served under, and it must match the
        // offered bytes exactly.
        File saved = new File(Environment.getExternalStorageDirectory(), "AppUpdate/feiyu.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // The latest dialog is the download's ProgressDialog, which must have reached 100 by the
        // time the installer starts.
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
    }

    @Test
    public void aForcedUpdateWhoseDownloadFailsAsksToUpgradeAgain() throws Exception {
        offer("1", false, "feiyu-4.apk", bytes(1024, 4));
        // Nothing listens on port 1 of this machine, so the download fails.
        system.getAsJsonObject("update").addProperty("url", "http://127.0.0.1:1/feiyu-4.apk");
        Robolectric.setupContentProvider(com.qw.soul.permission.InitProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();

        Dialog dialog = prompt();
        // The permissions were granted above, so the click starts a download from the unreachable
        // address.
        button(dialog, DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // The forced prompt stays up after the failure, so the user can try again.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anOptionalUpdateCanBePutOffAndThenDownloadsNothing() throws Exception {
        offer("0", false, "feiyu-3.apk", bytes(1024, 2));
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();

        Dialog dialog = prompt();
        Button later = button(dialog, DialogInterface.BUTTON_NEGATIVE);
        // The optional offer's negative button is labelled 取消.
        assertEquals("取消", later.getText().toString());
        later.performClick();
        // The sleep lets background work triggered by the click happen, and idling then runs what
        // it posted to the main thread, before the checks that nothing was started or saved.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "AppUpdate/feiyu.apk").exists());
    }

    @Test
    public void aDiffUpdateDownloadsThePatchAndAppliesItToTheInstalledApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] installed = bytes(32 * 1024, 3);
        byte[] next = installed.clone();
        // next differs from installed only in bytes 4096 to 6143, which come from a second seeded
        // run; the rebuilt file therefore shows whether the patch was applied.
        System.arraycopy(bytes(2048, 4), 0, next, 4096, 2048);
        File installedApk = new File(app.getCacheDir(), "base.apk");
        Files.write(installedApk.toPath(), installed);
        // Pointing sourceDir at this file makes it the installed APK that the patch is applied to.
        app.getApplicationInfo().sourceDir = installedApk.getAbsolutePath();
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        // jbsdiff writes a patch that turns installed into next; the server then offers this
        // patch.
        Diff.diff(installed, next, patch);
        offer("1", true, "feiyu-2.patch", patch.toByteArray());
        Robolectric.buildActivity(MainActivity.class).setup();

        button(prompt(), DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's work; Robolectric records the service start but does not run it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent download = shadowOf(app).getNextStartedService();
        assertNotNull(download);
        assertEquals(server.url() + "files/feiyu-2.patch", download.getStringExtra("urlDown"));
        // The test creates and starts DownloadService itself with the recorded intent, using
        // startId 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);

        File rebuilt = new File(Environment.getExternalStorageDirectory(), "AppUpdate/acme_new.apk");
        File kept = new File(Environment.getExternalStorageDirectory(), "AppUpdate/acme.patch");
        // Done once the rebuilt APK exists and the downloaded acme.patch has been deleted.
        TestServer.await(() -> rebuilt.exists() && !kept.exists());
        assertArrayEquals(next, Files.readAllBytes(rebuilt.toPath()));
        assertFalse(kept.exists());
    }
}
