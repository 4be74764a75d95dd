/*
 * Opens the sell guide against the stub server and walks its taps in order. It checks the butler's
 * name from getGuideInfoForApp, a video player for one guide image and a no-video toast for
 * another. It then checks a memberCall request whose stored protected number appears in a dialog,
 * and the submit button that starts the direct consignment form.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JzvdStd;
import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class FastSaleGuideActivityTest {

    @Test
    public void theGuideShowsTheButlerPlaysItsVideosCallsThroughAProtectedNumberAndOpensTheDirectForm() throws Exception {
        RestServer server = Consign.member();
        long pages = requests(server, "api/appMember/getGuideInfoForApp");
        FastSaleGuideActivity activity = Robolectric.buildActivity(FastSaleGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FastSaleGuideActivity.class)).setup().get();
        awaitRequest(server, "api/appMember/getGuideInfoForApp", pages);
        assertEquals("小鱼", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The video player and the dialogs are added to the activity's decor view, so they are
        // searched for there.
        View window = activity.getWindow().getDecorView();

        activity.findViewById(R.id.img_guide2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.findViewById(R.id.videoplayer) instanceof JzvdStd);
        activity.findViewById(R.id.img_guide6).performClick();
        assertEquals("无视频内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        long calls = requests(server, "api/voiceCall/memberCall");
        activity.findViewById(R.id.iv_call).performClick();
        awaitRequest(server, "api/voiceCall/memberCall", calls);
        JsonArray stored = server.store().getAsJsonArray("calls");
        // The newest entry of the store's calls array is the one this tap made, and its
        // small_phone must appear in the dialog's tips.
        String smallPhone = stored.get(stored.size() - 1).getAsJsonObject().get("small_phone").getAsString();
        TextView tips = window.findViewById(R.id.tv_content);
        assertNotNull(tips);
        assertTrue(tips.getText().toString().contains(smallPhone));

        activity.findViewById(R.id.text_submit_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = Consign.next(activity);
        // Other screens may be started before the form, so started intents are taken until one
        // targets ForsaleConfirmActivity. An intent without a component never matches, and running
        // out of intents leaves null for assertNotNull.
        while (form != null && !ForsaleConfirmActivity.class.getName().equals(form.getComponent() == null ? null : form.getComponent().getClassName())) {
            form = Consign.next(activity);
        }
        assertNotNull(form);
        assertEquals("500", form.getStringExtra("typeId"));
        assertEquals("direct", form.getStringExtra("flag"));
    }
}
