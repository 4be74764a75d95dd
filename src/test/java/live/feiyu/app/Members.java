package live.feiyu.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

/** A member logged in as the app keeps it (a token in the REST stand-in's store and in the preferences), and a text finder. */
public final class Members {
    private Members() {
    }

    public static JsonObject find(String mobile) throws IOException {
        for (JsonElement each : TestServer.get().store().getAsJsonArray("users")) {
            if (mobile.equals(each.getAsJsonObject().get("mobile").getAsString())) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seed's first member logged in, with the token "member1001". */
    public static JsonObject logInSeedMember() throws IOException {
        JsonObject user = TestServer.get().store().getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("token", "member1001");
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setIsLogin("true");
        prefs.setLoginToken("member1001");
        return user;
    }

    /** The member with this number (added when the seed has none) logged in. */
    public static JsonObject logIn(String mobile) throws IOException {
        RestServer server = TestServer.get();
        JsonObject user = find(mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("member_id", "7" + mobile.substring(7));
            user.addProperty("mobile", mobile);
            user.addProperty("nick_name", "会员" + mobile.substring(7));
            server.store().getAsJsonArray("users").add(user);
        }
        user.addProperty("token", "t" + mobile);
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setIsLogin("true");
        prefs.setLoginToken("t" + mobile);
        return user;
    }

    public static void logOut() {
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setIsLogin(null);
        prefs.setLoginToken(null);
        prefs.setImitateToken("");
    }

    /** The shown text view under the view whose text is exactly this, or null. */
    public static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
