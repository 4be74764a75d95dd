/*
 * Walks phone login through HttpUtils against TestServer: send a code, log in with a wrong code,
 * log in with the right one, then log out with the token. call hands the request a
 * HomePageCallback that parses the body into the given type and adds it to the list, then waits
 * until the list is non-empty and returns it. Host is an empty BaseActivity subclass that gives
 * the callbacks an activity to hold.
 */
package live.feiyu.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.feiyu.app.TestServer;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseCallBackBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.LoginGoRegister;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import okhttp3.Response;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    public static class Host extends BaseActivity {
    }

    /**
     * into must start empty, since the wait ends at its first element; each call site passes a new
     * list.
     */
    private static <T> List<T> call(List<T> into, Class<T> type, BaseActivity activity, java.util.function.Consumer<HomePageCallback> request) throws Exception {
        request.accept(new HomePageCallback(activity) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), type);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object response, int id) {
                into.add((T) response);
            }
        });
        TestServer.await(() -> !into.isEmpty());
        return into;
    }

    @Test
    public void codeIsSentWrongCodeRefusedRightCodeGivesTokenThatLaterRequestsCarry() throws Exception {
        RestServer server = TestServer.get();
        BaseActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        HttpUtils http = HttpUtils.getInstance(activity);
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(activity);
        String mobile = "13800001111";

        call(new ArrayList<>(), BaseCallBackBean.class, activity, cb -> http.uploadPhones(mobile, cb));
        // The server keeps sent codes in its store under the mobile, so the test reads the real
        // code from there.
        String code = server.store().getAsJsonObject("codes").get(mobile).getAsString();

        LoginGoRegister refused = call(new ArrayList<>(), LoginGoRegister.class, activity,
                cb -> http.loginByPhone(mobile, code.equals("000000") ? "111111" : "000000", cb)).get(0);
        assertEquals("1", refused.getReturnCode());
        assertEquals("验证码错误", refused.getMessage());

        LoginGoRegister login = call(new ArrayList<>(), LoginGoRegister.class, activity, cb -> http.loginByPhone(mobile, code, cb)).get(0);
        assertEquals("0", login.getReturnCode());
        String token = login.getData().getToken();
        prefs.setLoginToken(token);
        // As the login screens do; the device id the user agent carries stays the device's own.
        prefs.setRefreshToken(login.getData().getRefresh_token());
        // ObtainDeviceID must still equal the real device id after the tokens are stored.
        assertEquals(AppUtils.ObtainDeviceIDReally(activity), AppUtils.ObtainDeviceID(activity));

        call(new ArrayList<>(), BaseCallBackBean.class, activity, cb -> http.loginOut(token, cb));
        JsonObject user = null;
        // Finds the user by mobile; after logout, the server's record for it has no token.
        for (com.google.gson.JsonElement each : server.store().getAsJsonArray("users")) {
            if (mobile.equals(each.getAsJsonObject().get("mobile").getAsString())) {
                user = each.getAsJsonObject();
            }
        }
        assertFalse(user.has("token"));
        // The last request the server saw is the logout.
        assertTrue(server.requests.get(server.requests.size() - 1).get("path").endsWith("logout"));
        // Clears the token so later tests do not start logged in.
        prefs.setLoginToken(null);
    }
}
