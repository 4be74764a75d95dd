/*
 * Files a product suggestion and an order complaint through their forms against the stub server
 * and checks what the store keeps. Each test first submits the empty form to see its validation
 * toast, then fills the fields, attaches one photo through pickPhoto and submits. pickPhoto makes
 * the form start its own picker and feeds the picker's kind of result back to it. The complaint
 * test then follows the started intent to the complaint list and reads its first row.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private RestServer server;

    /**
     * Runs before every test: it signs the seed member in, creates SoulPermission's InitProvider
     * and grants write-storage and camera permissions before any form opens.
     */
    @Before
    public void logIn() throws Exception {
        server = TestServer.get();
        Members.logInSeedMember();
        // Android creates the manifest's providers at the process start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(com.qw.soul.permission.InitProvider.class, "live.feiyu.app.soulpermission");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a photo through the form's own picker request, as the picker answers it. */
    private static void pickPhoto(Activity activity, BGASortableNinePhotoLayout.Delegate form) throws Exception {
        BGASortableNinePhotoLayout photos = activity.findViewById(R.id.snpl_moment_add_photos_pz);
        // Calls the form's own add-photo callback with the current photo list, which starts its
        // picker; the started intent is then taken back through the shadow.
        form.onClickAddNinePhotoItem(photos, null, 0, photos.getData());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // A few bytes are written into the cache file so the returned path names a file that
        // exists.
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getAbsolutePath());
        // receiveResult needs the started intent to route the result to that request. The paths go
        // under EXTRA_SELECTED_PHOTOS, as the picker returns them.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", picked));
    }

    @Test
    public void aProductSuggestionIsStoredWithItsPhotoAndAnEmptyOneGetsTheCodesMessage() throws Exception {
        ProductAdviceActivity activity = Robolectric.buildActivity(ProductAdviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductAdviceActivity.class)
                        .putExtra("functionId", "10").putExtra("functionName", "我的优惠券")).setup().get();
        assertEquals("我的优惠券", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The count taken before submitting marks where the new suggestion must be appended.
        int before = server.store().getAsJsonArray("suggestions").size();

        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写您的建议以及联系方式", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_descrip, "希望优惠券能按品牌筛选");
        type(activity, R.id.et_link_num, "13800138000");
        pickPhoto(activity, activity);
        Thread.sleep(1100);
        activity.findViewById(R.id.tv_commit).performClick();
        // The form finishes itself after a successful submit, so that is the signal that the store
        // has been written.
        TestServer.await(activity::isFinishing);
        JsonArray suggestions = server.store().getAsJsonArray("suggestions");
        assertEquals(before + 1, suggestions.size());
        JsonObject kept = suggestions.get(before).getAsJsonObject();
        assertEquals("10", kept.get("function_type").getAsString());
        assertEquals("希望优惠券能按品牌筛选", kept.get("suggestion").getAsString());
        JsonArray uploads = server.store().getAsJsonArray("uploads");
        // With one photo, the suggestion's image_ids is the single id of the newest upload.
        assertEquals(uploads.get(uploads.size() - 1).getAsJsonObject().get("id").getAsString(), kept.get("image_ids").getAsString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aComplaintAboutAnOrderIsFiledThenListedWithItsPicture() throws Exception {
        MyAdviceActivity activity = Robolectric.buildActivity(MyAdviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAdviceActivity.class)
                        .putExtra("entity_id", "4001").putExtra("entity_type", "1").putExtra("order_no", "FY202403121530001")).setup().get();
        assertEquals("FY202403121530001", ((TextView) activity.findViewById(R.id.tv_order_no)).getText().toString());

        activity.findViewById(R.id.tv_commit).performClick();
        // The name is checked first, so the empty form's toast asks only for it.
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_name, "林小雨");
        type(activity, R.id.et_phone, "13800138000");
        type(activity, R.id.et_descrip, "收到的包有划痕");
        pickPhoto(activity, activity);
        Thread.sleep(1100);
        activity.findViewById(R.id.tv_commit).performClick();
        // peek leaves the intent queued, so the get below takes the same one.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAdviceListActivity.class.getName(), next.getComponent().getClassName());

        MyAdviceListActivity list = Robolectric.buildActivity(MyAdviceListActivity.class, next).setup().get();
        ListView rows = list.findViewById(R.id.lv_advice);
        // Waiting for an adapter keeps the row binding from running before the list has one.
        TestServer.await(() -> rows.getAdapter() != null);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("收到的包有划痕", ((TextView) first.findViewById(R.id.tv_des)).getText().toString());
        // The first row is the new complaint: its text matches, its number contains WO and its
        // picture grid holds the one photo. At least two rows means it was added beside rows that
        // were already there.
        assertTrue(((TextView) first.findViewById(R.id.tv_order_no)).getText().toString().contains("WO"));
        assertEquals(1, ((android.widget.GridView) first.findViewById(R.id.gv_need)).getAdapter().getCount());
        assertTrue(rows.getAdapter().getCount() >= 2);
    }
}
