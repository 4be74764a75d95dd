package live.feiyu.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

/** What the tab tests share: a member of their own, finding what a screen shows, what it opened. */
public final class Tabs {
    private Tabs() {
    }

    /** A new member in the stand-in's store, logged in on the device with its token. */
    public static JsonObject member(RestServer server, String token) {
        JsonObject user = new JsonObject();
        user.addProperty("member_id", token);
        user.addProperty("mobile", "139" + Math.abs(token.hashCode() % 100000000));
        user.addProperty("nick_name", "会员" + token);
        user.addProperty("token", token);
        server.store().getAsJsonArray("users").add(user);
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setIsLogin("true");
        prefs.setLoginToken(token);
        return user;
    }

    public static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The shown text view holding the text, scrolling lists row by row to reach it; null when none. */
    public static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                for (int j = 0; j < list.getChildCount(); j++) {
                    TextView found = find(list.getChildAt(j), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /** Waits for the text to show under the view, then taps the nearest view around it that takes taps. */
    public static void tap(View root, String text) throws InterruptedException {
        TestServer.await(() -> find(root, text) != null);
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners()) {
            AdapterView<?> grid = (AdapterView<?>) view.getParent();
            grid.performItemClick(view, grid.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The next screen the app started, waiting for it; null when none. */
    public static Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String startedClass() throws InterruptedException {
        Intent next = started();
        return next == null ? null : next.getComponent() == null ? next.getAction() + " " + next.getData() : next.getComponent().getClassName();
    }

    /** How many requests of the path the stand-in received. */
    public static long requests(RestServer server, String path) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.get("path").equals(path)).count();
        }
    }

    /** The latest request of the path, its parameters. */
    public static Map<String, String> lastRequest(RestServer server, String path) {
        synchronized (server.requests) {
            Map<String, String> last = null;
            for (Map<String, String> request : server.requests) {
                if (request.get("path").equals(path)) {
                    last = request;
                }
            }
            return last;
        }
    }
}
