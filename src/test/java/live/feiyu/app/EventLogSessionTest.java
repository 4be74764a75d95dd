package live.feiyu.app;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.feiyulog.bean.SessionBean;
import live.feiyu.app.feiyulog.SqlHelper;
import live.feiyu.app.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class EventLogSessionTest {

    @Test
    public void theHomeTabStartsTheEventLogsSessionForTheLoggedInUser() throws Exception {
        TestServer.get();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setLoginToken("member1001");
        SqlHelper.getInstance().deleteEventAll();
        for (SessionBean earlier : SqlHelper.getInstance().findSessionAll()) {
            SqlHelper.getInstance().deleteSessionById(earlier.getSid());
        }
        Robolectric.buildActivity(MainActivity.class).setup();

        TestServer.await(() -> !SqlHelper.getInstance().findSessionAll().isEmpty());
        List<SessionBean> sessions = SqlHelper.getInstance().findSessionAll();
        assertEquals(1, sessions.size());
        assertEquals("member1001", sessions.get(0).getUid());
        prefs.setLoginToken(null);
    }
}
