/*
 * Robolectric tests of the screen that adds photos to consigned item 5003. Picked photos are
 * uploaded to api/upload/image and then saved to the item through saveAddMpImage. The helper opens
 * the screen, waits for the item's current images and lays out the grid by hand so view holders
 * exist. It then taps the add tile and answers the picker with two photos. Tests let the main
 * looper run so the photos reach the grid before committing, then check the stored item, request
 * counts or the name of the last uploaded file.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import live.feiyu.app.R;
import live.feiyu.app.Tabs;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class PictureSupplementActivityTest {

    /** Opens the screen for item 5003 and adds two photos through the picker. */
    private static PictureSupplementActivity withTwoPickedPhotos(RestServer server) throws Exception {
        // Counted first, so the wait below can see the screen's own load request.
        long before = requests(server, "api/memberProduct/gotoAddMpImage");
        PictureSupplementActivity activity = Robolectric.buildActivity(PictureSupplementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PictureSupplementActivity.class).putExtra("mp_id", "5003")).setup().get();
        awaitRequest(server, "api/memberProduct/gotoAddMpImage", before);

        RecyclerView photos = activity.findViewById(R.id.snpl_moment_add_photos_pz);
        // The grid is measured and laid out by hand at 1080 by 1920 so that view holders exist for
        // the clicks below.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1920);
        // The last adapter position is the add tile, whose tap starts the picker that Consign.next
        // returns.
        photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent picker = Consign.next(activity);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Consign.pickedPhotos(2));
        return activity;
    }

    @Test
    public void pickedPhotosAreUploadedAndAddedToTheItemWhichWaitsForItsInspectionAgain() throws Exception {
        RestServer server = Consign.member();
        PictureSupplementActivity activity = withTwoPickedPhotos(server);
        // Two simulated seconds let the picked photos settle into the grid before the commit.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        long saves = requests(server, "api/memberProduct/saveAddMpImage");
        activity.findViewById(R.id.tv_commit).performClick();
        awaitRequest(server, "api/memberProduct/saveAddMpImage", saves);
        // Both photos end up in the item's image_ids, and its phase is set back to "0".
        JsonObject item = Consign.consignment(server, "5003");
        assertEquals(2, item.get("image_ids").getAsString().split(",").length);
        assertEquals("0", item.get("phase").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photosLookedAtInThePreviewAreUploadedOnce() throws Exception {
        RestServer server = Consign.member();
        PictureSupplementActivity activity = withTwoPickedPhotos(server);
        // Runs pending main-looper work so the picked photos are in the grid before it is laid out
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView photos = activity.findViewById(R.id.snpl_moment_add_photos_pz);
        photos.layout(0, 0, 1080, 1920);
        // Tapping a photo opens the preview. Answering it with the grid's full list as the
        // selection is a return with nothing changed.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        ArrayList<String> all = new ArrayList<>(((BGASortableNinePhotoLayout) photos).getData());
        shadowOf(activity).receiveResult(Consign.next(activity), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", all));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        long saves = requests(server, "api/memberProduct/saveAddMpImage");
        long uploads = requests(server, "api/upload/image");
        activity.findViewById(R.id.tv_commit).performClick();
        awaitRequest(server, "api/memberProduct/saveAddMpImage", saves);
        // One save and exactly two uploads, so the photos that went through the preview are not
        // uploaded a second time.
        assertEquals(saves + 1, requests(server, "api/memberProduct/saveAddMpImage"));
        assertEquals(uploads + 2, requests(server, "api/upload/image"));
    }

    @Test
    public void aPhotoDeletedAfterTheGridWasReorderedIsTheOneLeftOutOfTheUpload() throws Exception {
        RestServer server = Consign.member();
        PictureSupplementActivity activity = withTwoPickedPhotos(server);
        BGASortableNinePhotoLayout photos = activity.findViewById(R.id.snpl_moment_add_photos_pz);
        // As a drag does: the layout swaps the two picked photos (after any the item had), then
        // tells the screen. The first of them is deleted.
        int last = photos.getData().size() - 1;
        // With k photos already on the item, last is k+1. The swap puts the second picked photo at
        // k and the first at k+1, and onNinePhotoItemExchanged tells the screen of the move.
        Collections.swap(photos.getData(), last - 1, last);
        activity.onNinePhotoItemExchanged(photos, last - 1, last, photos.getData());
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 of the holder at k deletes the second picked photo. The first then slides into
        // position k, so kept is its file name.
        photos.layout(0, 0, 1080, 1920);
        ((ViewGroup) photos.findViewHolderForAdapterPosition(last - 1).itemView).getChildAt(1).performClick();
        String kept = new File(photos.getData().get(last - 1)).getName();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        long saves = requests(server, "api/memberProduct/saveAddMpImage");
        activity.findViewById(R.id.tv_commit).performClick();
        awaitRequest(server, "api/memberProduct/saveAddMpImage", saves);
        // The last upload names the photo still in the grid, so the deleted one was left out.
        assertEquals(kept, Tabs.lastRequest(server, "api/upload/image").get("avater"));
    }
}
