package live.feiyu.app.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import live.feiyu.app.Members;
import live.feiyu.app.TestServer;
import stub.rest.RestServer;

/** For the coupon, income, address and card screens' tests: the seed's member logged in, and texts on a screen. */
final class MemberScreens {
    private MemberScreens() {
    }

    static RestServer loginMember() throws IOException {
        RestServer server = TestServer.get();
        Members.logInSeedMember();
        return server;
    }

    static com.google.gson.JsonObject member(RestServer server) {
        return server.store().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The visible text view in the activity's window (popups included) whose text contains the words, or null. */
    static TextView text(Activity activity, String words) {
        return text(activity.getWindow().getDecorView(), words, false);
    }

    /** The visible text view that says exactly the words (a tab, a button), or null. */
    static TextView exact(Activity activity, String words) {
        return text(activity.getWindow().getDecorView(), words, true);
    }

    static TextView text(View view, String words) {
        return text(view, words, false);
    }

    private static TextView text(View view, String words, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (shown != null && (exact ? shown.equals(words) : shown.contains(words))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), words, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the newest toast to say the words, and returns what it says. */
    static String awaitToast(String words) throws InterruptedException {
        TestServer.await(() -> words.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    static void awaitText(Activity activity, String words) throws InterruptedException {
        TestServer.await(() -> text(activity, words) != null);
    }
}
