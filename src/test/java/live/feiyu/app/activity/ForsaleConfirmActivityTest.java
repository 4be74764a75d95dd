/*
 * Robolectric tests that drive the consignment submit form against a stub REST server from
 * Consign.member(). Each step follows one pattern: read how many requests a path has had with
 * requests, trigger the UI, then pass that count to awaitRequest so the wait concerns a request
 * made after the action. Started screens are read back with Consign.next and, where needed, built
 * as real activities from that intent. Results are checked both on screen and in the server's JSON
 * store, for example the stored consignment's member and main image. The three tests cover a
 * direct submission with a photo upload, deleting a proof photo, and the brand picker round trip.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ForsaleConfirmActivityTest {
    /**
     * The form fetches this page data when it opens and again when a category is picked, so both
     * steps wait on this path.
     */
    private static final String PAGE = "api/memberProductNew/getSubmitPageData";

    /**
     * The count is taken before the activity is built because setup() runs create, start and
     * resume, which issue the first page request.
     */
    private static ForsaleConfirmActivity open(RestServer server, Intent intent) throws Exception {
        long before = requests(server, PAGE);
        ForsaleConfirmActivity activity = Robolectric.buildActivity(ForsaleConfirmActivity.class, intent).setup().get();
        awaitRequest(server, PAGE, before);
        return activity;
    }

    @Test
    public void aDirectItemIsStoredWithItsCategoryAndUploadedPhotoAndTheEndPageShowsIt() throws Exception {
        RestServer server = Consign.member();
        ForsaleConfirmActivity activity = open(server, new Intent(RuntimeEnvironment.getApplication(), ForsaleConfirmActivity.class)
                .putExtra("typeId", "500").putExtra("flag", "direct"));

        long pages = requests(server, PAGE);
        ((GridView) activity.findViewById(R.id.gv_category)).performItemClick(null, 1, 0);
        awaitRequest(server, PAGE, pages);
        GridView pictures = activity.findViewById(R.id.gv_all_pic);
        // After the reload, the category shows three picture slots.
        assertEquals(3, pictures.getAdapter().getCount());

        // Tapping the first slot starts the photo picker instead of uploading directly; the upload
        // only happens once a picked result is delivered.
        pictures.performItemClick(null, 0, 0);
        Intent picker = Consign.next(activity);
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        long uploads = requests(server, "api/upload/image");
        // Handing one picked photo back to the form makes it upload the photo, which is why the
        // upload count is read just before.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Consign.pickedPhotos(1));
        awaitRequest(server, "api/upload/image", uploads);

        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        long submits = requests(server, "api/memberProductNew/submit");
        activity.findViewById(R.id.commit).performClick();
        awaitRequest(server, "api/memberProductNew/submit", submits);

        Intent end = Consign.next(activity);
        assertEquals(ForsaleEndActivity.class.getName(), end.getComponent().getClassName());
        ForsaleEndActivity shown = Robolectric.buildActivity(ForsaleEndActivity.class, end).setup().get();
        assertEquals("腕表", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        // Keeps the last consignment whose parent_type_id is 501. String.valueOf on a JsonElement
        // gives its JSON text, so a string value prints with its quotes and must be compared with
        // "\"501\"", not "501".
        JsonObject stored = null;
        for (JsonElement each : server.store().getAsJsonArray("consignments")) {
            if ("\"501\"".equals(String.valueOf(each.getAsJsonObject().get("parent_type_id")))) {
                stored = each.getAsJsonObject();
            }
        }
        assertNotNull(stored);
        assertEquals("1001", stored.get("member_id").getAsString());
        // The main image must be the id of the newest entry in uploads, which is the photo this
        // test just uploaded.
        assertEquals(server.store().getAsJsonArray("uploads").get(server.store().getAsJsonArray("uploads").size() - 1)
                .getAsJsonObject().get("id").getAsString(), stored.get("main_image_id").getAsString());
    }

    @Test
    public void deletingTheProofPhotoKeepsTheProductPhoto() throws Exception {
        RestServer server = Consign.member();
        ForsaleConfirmActivity activity = open(server, new Intent(RuntimeEnvironment.getApplication(), ForsaleConfirmActivity.class)
                .putExtra("typeId", "500").putExtra("flag", "direct"));
        long pages = requests(server, PAGE);
        ((GridView) activity.findViewById(R.id.gv_category)).performItemClick(null, 1, 0);
        awaitRequest(server, PAGE, pages);
        ((GridView) activity.findViewById(R.id.gv_all_pic)).performItemClick(null, 0, 0);
        long uploads = requests(server, "api/upload/image");
        shadowOf(activity).receiveResult(Consign.next(activity), Activity.RESULT_OK, Consign.pickedPhotos(1));
        awaitRequest(server, "api/upload/image", uploads);

        // Switching to the third channel shows the proof photo list used below.
        activity.findViewById(R.id.tv_channel3).performClick();
        RecyclerView proof = activity.findViewById(R.id.snpl_moment_add_photos_pz);
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        proof.measure(0, 0);
        proof.layout(0, 0, 1080, 400);
        proof.findViewHolderForAdapterPosition(0).itemView.performClick();
        // One proof photo comes back from the picker. The list is laid out again so that position
        // 0 has a holder for the new item.
        shadowOf(activity).receiveResult(Consign.next(activity), Activity.RESULT_OK, Consign.pickedPhotos(1));
        proof.measure(0, 0);
        proof.layout(0, 0, 1080, 400);
        ((android.view.ViewGroup) proof.findViewHolderForAdapterPosition(0).itemView).getChildAt(1).performClick();

        // After the proof photo is removed, the test goes back to the first channel and submits.
        // Reaching the end page shows the product photo was still there.
        activity.findViewById(R.id.tv_channel1).performClick();
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        long submits = requests(server, "api/memberProductNew/submit");
        activity.findViewById(R.id.commit).performClick();
        awaitRequest(server, "api/memberProductNew/submit", submits);
        assertEquals(ForsaleEndActivity.class.getName(), Consign.next(activity).getComponent().getClassName());
    }

    @Test
    public void theBrandPickerListsTheBrandsOfTheFormsCategoryAndHandsThePickBack() throws Exception {
        RestServer server = Consign.member();
        // The empty brandName and mp_id extras and the type_level value set up the form whose
        // category the brand list is fetched for.
        ForsaleConfirmActivity form = open(server, new Intent(RuntimeEnvironment.getApplication(), ForsaleConfirmActivity.class)
                .putExtra("typeId", "501").putExtra("brandName", "").putExtra("type_level", "全新").putExtra("mp_id", ""));
        form.findViewById(R.id.et_brand).performClick();
        Intent pick = Consign.next(form);
        assertEquals(ChooseBrandActivity.class.getName(), pick.getComponent().getClassName());

        long lists = requests(server, "api/memberProductNew/getBrandList");
        ChooseBrandActivity picker = Robolectric.buildActivity(ChooseBrandActivity.class, pick).setup().get();
        awaitRequest(server, "api/memberProductNew/getBrandList", lists);
        RecyclerView brands = picker.findViewById(R.id.rv_brand);
        assertEquals(2, brands.getAdapter().getItemCount());
        brands.measure(0, 0);
        brands.layout(0, 0, 1080, 1920);
        brands.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker finishes with result code 22, not RESULT_OK. The form is fed the same code so
        // that it takes the pick.
        assertEquals(22, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("106", result.getStringExtra("brandId"));

        shadowOf(form).receiveResult(pick, 22, result);
        // The form shows the name of the picked brand, while the result intent carries only its
        // id, 106.
        assertEquals("Cartier", ((TextView) form.findViewById(R.id.et_brand)).getText().toString());
    }
}
