package live.feiyu.app.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.qw.soul.permission.InitProvider;

import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.bean.ForsaleListBean;
import stub.rest.RestServer;

/** The consignment tests' member, requests and screens. */
final class Consign {
    private Consign() {
    }

    /** Logs the seed's member in and gives the server. */
    static RestServer member() throws Exception {
        RestServer server = TestServer.get();
        Members.logInSeedMember();
        // Android creates the manifest's providers before the application; SoulPermission's follows the top activity.
        Robolectric.setupContentProvider(InitProvider.class, "live.feiyu.app.soulpermission");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return server;
    }

    static long requests(RestServer server, String path) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.get("path").equals(path)).count();
        }
    }

    /** Waits for one more request of the path than before, and its answer on the main thread. */
    static void awaitRequest(RestServer server, String path, long before) throws InterruptedException {
        TestServer.await(() -> requests(server, path) > before);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static final String LIST = "api/memberProduct/myProduct";

    /** My consignments ("我的寄卖"), once their list has come. */
    static ForsaleListActivity list(RestServer server) throws Exception {
        long lists = requests(server, LIST);
        ForsaleListActivity activity = Robolectric.buildActivity(ForsaleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForsaleListActivity.class)).setup().get();
        awaitRequest(server, LIST, lists);
        return activity;
    }

    /** The row of the consignment as the list's adapter binds it, or null when the list does not hold it. */
    static View row(ForsaleListActivity activity, String id) {
        ListView list = activity.findViewById(R.id.lv_pay_bill);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ForsaleListBean.Data && id.equals(((ForsaleListBean.Data) item).getId())) {
                return adapter.getView(i, null, list);
            }
        }
        return null;
    }

    /** Taps a button of the item's row and gives the screen it starts. */
    static Intent clicked(ForsaleListActivity activity, String id, int button) {
        row(activity, id).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(activity);
    }

    /** Taps a button of the item's row that asks the server first, and gives the screen it starts then. */
    static Intent asked(RestServer server, ForsaleListActivity activity, String id, int button, String path) throws Exception {
        long before = requests(server, path);
        row(activity, id).findViewById(button).performClick();
        awaitRequest(server, path, before);
        return next(activity);
    }

    static JsonObject consignment(RestServer server, String id) {
        for (JsonElement each : server.store().getAsJsonArray("consignments")) {
            if (id.equals(each.getAsJsonObject().get("id").getAsString())) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject receipt(RestServer server, String id) {
        for (JsonElement each : server.store().getAsJsonArray("wh_out_receipts")) {
            if (id.equals(each.getAsJsonObject().get("id").getAsString())) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** A small picture file, as the photo picker returns it. */
    static Intent pickedPhotos(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".png");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
            paths.add(file.getPath());
        }
        return new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", paths);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The visible texts under a view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
