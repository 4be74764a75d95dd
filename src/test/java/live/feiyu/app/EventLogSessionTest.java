/*
 * Checks that opening the main screen records one event-log session for the logged-in member. It
 * also checks that a second start, made after the session has outlasted its configured duration,
 * sends a sessionOverdue event to the stub server's upload and then empties the local event table.
 * setUp logs in a member by token and clears the local event and session tables, so each test
 * starts with no rows. Both tests drive MainActivity through Robolectric and read their results
 * from SqlHelper's tables and from the RestServer's JSON store.
 */
package live.feiyu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.feiyulog.bean.SessionBean;
import live.feiyu.app.feiyulog.SqlHelper;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class EventLogSessionTest {
    private SharedPreferencesUtils prefs;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setLoginToken("member1001");
        // Rows left from an earlier test would break the size check of 1 below, so all events are
        // deleted and then each stored session is deleted by its sid.
        SqlHelper.getInstance().deleteEventAll();
        for (SessionBean earlier : SqlHelper.getInstance().findSessionAll()) {
            SqlHelper.getInstance().deleteSessionById(earlier.getSid());
        }
    }

    @After
    public void tearDown() {
        prefs.setLoginToken(null);
    }

    @Test
    public void theHomeTabStartsTheEventLogsSessionForTheLoggedInUser() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();

        // The session row is written after setup returns, so the table is awaited before it is
        // read.
        TestServer.await(() -> !SqlHelper.getInstance().findSessionAll().isEmpty());
        List<SessionBean> sessions = SqlHelper.getInstance().findSessionAll();
        assertEquals(1, sessions.size());
        assertEquals("member1001", sessions.get(0).getUid());
    }

    @Test
    public void theSessionsEndOnTheNextStartReachesTheUpload() throws Exception {
        RestServer server = TestServer.get();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> !SqlHelper.getInstance().findSessionAll().isEmpty());
        // The app is opened again once the session has lasted the start configuration's session_duration (ms).
        Thread.sleep(server.store().getAsJsonObject("system").get("session_duration").getAsLong() + 100);
        Robolectric.buildActivity(MainActivity.class).setup();

        // Each entry of the store's logs array is one uploaded batch; the first event of the first
        // batch must be the overdue session, and its uploadData must name the member.
        TestServer.await(() -> server.store().has("logs") && server.store().getAsJsonArray("logs").size() > 0);
        JsonArray batch = server.store().getAsJsonArray("logs").get(0).getAsJsonArray();
        assertEquals("sessionOverdue", batch.get(0).getAsJsonObject().get("eventName").getAsString());
        assertTrue(batch.get(0).getAsJsonObject().get("uploadData").getAsString().contains("member1001"));
        // Once the upload is answered the local events are expected to be gone, so the table is
        // awaited until it is empty.
        TestServer.await(() -> SqlHelper.getInstance().findEventAll().isEmpty());
        assertTrue(SqlHelper.getInstance().findEventAll().isEmpty());
    }
}
