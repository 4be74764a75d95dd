package live.feiyu.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.bean.LoginGoRegister;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {
    private ACache cache;

    @Before
    public void setUp() {
        cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.clear();
    }

    private static LoginGoRegister login(String token) {
        return new Gson().fromJson("{\"returnCode\":\"0\",\"data\":{\"token\":\"" + token + "\",\"nick_name\":\"小飞\"}}",
                LoginGoRegister.class);
    }

    @Test
    public void objectIsReadBackUntilItsLifetimeEnds() throws Exception {
        cache.put("avater", login("t-1"), 1);
        LoginGoRegister read = (LoginGoRegister) ACache.get(RuntimeEnvironment.getApplication()).getAsObject("avater");
        assertEquals("t-1", read.getData().getToken());
        assertEquals("小飞", read.getData().getNick_name());

        Thread.sleep(1100);
        assertNull(cache.getAsObject("avater"));
        assertEquals(60 * 60 * 24, ACache.TIME_DAY);
    }

    @Test
    public void entryWithoutLifetimeStaysUntilRemovedOrCleared() {
        cache.put("avater", login("t-2"));
        cache.put("api/appMember/me", login("t-3"), ACache.TIME_DAY * 100);
        assertEquals("t-2", ((LoginGoRegister) cache.getAsObject("avater")).getData().getToken());

        cache.put("avater", login("t-4"));
        assertEquals("t-4", ((LoginGoRegister) cache.getAsObject("avater")).getData().getToken());

        cache.remove("avater");
        assertNull(cache.getAsObject("avater"));
        assertEquals("t-3", ((LoginGoRegister) cache.getAsObject("api/appMember/me")).getData().getToken());

        cache.clear();
        assertNull(cache.getAsObject("api/appMember/me"));
        assertNull(cache.getAsObject("never-stored"));
    }
}
