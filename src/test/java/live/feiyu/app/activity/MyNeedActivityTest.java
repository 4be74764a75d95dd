/*
 * Drives the need-editing screen under Robolectric against a stub REST server, then checks the
 * server's JSON store. Both tests log in through ShopMember and open the screen with a need id
 * through open. They act on its views and poll with TestServer.await until the asynchronous result
 * shows before asserting. The first test edits and commits a need with a photo, then follows the
 * flow into the need list and the matches screen. The second clones a stored need with status "1"
 * and cancels the clone.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class MyNeedActivityTest {

    /**
     * Starts the screen for the given need id and waits until the budget field has text, which
     * marks the need's data as loaded, so tests act on a filled form rather than one still waiting
     * on the server; the server argument is not read here.
     */
    private static MyNeedActivity open(RestServer server, String needId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNeedActivity.class).putExtra("needId", needId);
        MyNeedActivity activity = Robolectric.buildActivity(MyNeedActivity.class, intent).setup().get();
        TextView budget = activity.findViewById(R.id.et_budget);
        TestServer.await(() -> budget.getText().length() > 0);
        return activity;
    }

    @Test
    public void anEditedRequestIsPostedWithItsPhotoAndTheListShowsItsMatches() throws Exception {
        RestServer server = ShopMember.logIn();
        // The upload count is read before the commit, so the later check expects exactly one new
        // upload whatever the seed data already holds.
        int uploads = server.store().getAsJsonArray("uploads").size();
        MyNeedActivity activity = open(server, "6001");
        ((EditText) activity.findViewById(R.id.et_budget)).setText("50000");
        File photo = File.createTempFile("need", ".jpg");
        // Three arbitrary bytes give the photo a real file on disk to upload; its content is never
        // checked.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ((BGASortableNinePhotoLayout) activity.findViewById(R.id.snpl_moment_add_photos_pz))
                .setData(new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())));

        // Committing works asynchronously, so the test waits for an activity to be started instead
        // of asserting right after the click.
        activity.findViewById(R.id.tv_commit).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MyNeedListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(uploads + 1, server.store().getAsJsonArray("uploads").size());
        JsonObject need = ShopMember.find(server, "needs", "id", "6001");
        assertEquals("50000", need.get("budget").getAsString());

        MyNeedListActivity list = Robolectric.buildActivity(MyNeedListActivity.class).setup().get();
        ListView needs = list.findViewById(R.id.lv_advice);
        // The adapter count includes footer views, so data rows exist only when the count exceeds
        // the footer count; with one footer, a count of 1 still means no needs have loaded.
        TestServer.await(() -> needs.getAdapter() != null && needs.getAdapter().getCount() > needs.getFooterViewsCount());
        // getView builds row 0 fresh, and clicking its status view is expected to open the matches
        // list with a fixed title extra.
        needs.getAdapter().getView(0, null, needs).findViewById(R.id.tv_status).performClick();
        Intent matches = shadowOf(list).getNextStartedActivity();
        assertEquals(MarketFourActivity.class.getName(), matches.getComponent().getClassName());
        assertEquals("找货商品列表", matches.getStringExtra("title"));
    }

    @Test
    public void aStoppedRequestIsStoppedInTheStore() throws Exception {
        RestServer server = ShopMember.logIn();
        // The copy and append run while holding the store's monitor, so code that synchronizes on
        // the same store never sees the needs array half-changed.
        synchronized (server.store()) {
            // deepCopy leaves the seeded need 6001 untouched; the clone gets its own id 6901 and
            // status "1", so the cancel acts on a separate record.
            JsonObject copy = ShopMember.find(server, "needs", "id", "6001").deepCopy();
            copy.addProperty("id", "6901");
            copy.addProperty("status", "1");
            server.store().getAsJsonArray("needs").add(copy);
        }
        MyNeedActivity activity = open(server, "6901");
        activity.findViewById(R.id.tv_cancel).performClick();
        // Polls until the stored status turns "0"; the assertion after it restates that final
        // value.
        TestServer.await(() -> "0".equals(ShopMember.find(server, "needs", "id", "6901").get("status").getAsString()));
        assertEquals("0", ShopMember.find(server, "needs", "id", "6901").get("status").getAsString());
    }
}
