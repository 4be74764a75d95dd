/*
 * Tests FYconfigure's event log over the SqlHelper database, with TestServer's logs array
 * collecting the uploaded batches. Setup empties both before each test, since
 * SqlHelper.getInstance() is reused across tests.
 */
package live.feiyu.app.feiyulog;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import live.feiyu.app.TestServer;
import live.feiyu.app.feiyulog.bean.SessionBean;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class FYconfigureTest {
    private RestServer server;
    private SqlHelper sqlHelper;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        server.store().add("logs", new JsonArray());
        sqlHelper = SqlHelper.getInstance();
        sqlHelper.deleteEventAll();
    }

    @Test
    public void eventsAreStoredAndUploadedInOneBatchAtTheCount() throws Exception {
        FYconfigure log = FYconfigure.getInstance();
        // Batch size 3 and a one-hour session: two events stay in the database, and the third
        // triggers one upload of all three, after which the table is empty.
        log.initFeiyuLogConfig(3, 60 * 60 * 1000);
        log.onStart("u1");
        log.onFeiyuEvent("home", "open", "{}");
        log.onFeiyuEvent("home", "tap", "{\"id\":1}");
        assertEquals(2, sqlHelper.findEventAll().size());
        assertEquals(0, server.store().getAsJsonArray("logs").size());

        log.onFeiyuEvent("home", "leave", "{}");
        TestServer.await(() -> sqlHelper.findEventAll().isEmpty());

        JsonArray batches = server.store().getAsJsonArray("logs");
        assertEquals(1, batches.size());
        assertEquals(3, batches.get(0).getAsJsonArray().size());
        // The batch keeps event order, so index 1 is the second event, tap.
        assertEquals("tap", batches.get(0).getAsJsonArray().get(1).getAsJsonObject().get("eventName").getAsString());
    }

    @Test
    public void anExpiredSessionIsReplacedByANewOne() throws Exception {
        FYconfigure log = FYconfigure.getInstance();
        // A session length of 1 ms, so after the 5 ms sleep the first session has expired.
        log.initFeiyuLogConfig(10, 1);
        log.onStart("u1");
        Long first = sqlHelper.findEndSessionId();
        Thread.sleep(5);

        log.onStart("u1");
        List<SessionBean> sessions = sqlHelper.findSessionAll();
        // The expired session is replaced rather than kept beside the new one, and a
        // sessionOverdue event is the first one logged.
        assertEquals(1, sessions.size());
        Long second = sqlHelper.findEndSessionId();
        assertEquals(false, first.equals(second));
        assertEquals("sessionOverdue", sqlHelper.findEventAll().get(0).getEventName());
    }
}
