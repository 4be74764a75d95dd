/*
 * Checks ChatApi end to end against a local ChatServer, started before each test and stopped after
 * it. The tests run under Robolectric, which supplies Android's Looper and Context. Each call gets
 * a Recorder, whose await() runs the main looper until a success or failure arrives and then
 * parses the success as JSON. Assertions check both the answer and the server's store, which holds
 * what the calls wrote. Some calls report through the ImSdk singleton's callback instead of an
 * argument, so those tests set that callback first.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.sdk.ImSdk;
import stub.chat.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatApiTest {
    /**
     * The domain and key the server accepts. The last test sends a different key and expects a
     * refusal.
     */
    private static final String DOMAIN = ChatServer.DOMAIN;
    private static final String KEY = ChatServer.KEY;

    private ChatServer server;
    private ChatApi api;

    /**
     * Serves both as the API's callback and as the ImSdk result callback, so every path ends in
     * success or failure. Each call overwrites the stored value and records whether it ran on the
     * main thread.
     */
    private static class Recorder implements ApiCallback, ImSdk.ResultCallback {
        final AtomicReference<String> success = new AtomicReference<>();
        final AtomicReference<String> failure = new AtomicReference<>();
        /**
         * Volatile because the callback may write it from a thread other than the one running
         * await.
         */
        volatile boolean onMainThread;

        @Override
        public void onSuccess(String response) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            success.set(response);
        }

        @Override
        public void onFailure(String message) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            failure.set(message);
        }

        /**
         * Maps an ImSdk result onto the two paths: onResult("E1", false, "bad") records the
         * failure "E1: bad".
         */
        @Override
        public void onResult(String status, boolean ok, String message) {
            if (ok) {
                onSuccess(message);
            } else {
                onFailure(status + ": " + message);
            }
        }

        JsonObject await() throws InterruptedException {
            // Up to 500 rounds of running the main looper's queued work and sleeping 10 ms, about
            // five seconds in all. Idling runs results posted to the main thread, which would
            // otherwise wait in its queue.
            for (int i = 0; i < 500 && success.get() == null && failure.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // On a timeout neither value is set. This check then passes, and the main-thread check
            // below fails instead.
            assertNull("failure: " + failure.get(), failure.get());
            assertTrue(onMainThread);
            return JsonParser.parseString(success.get()).getAsJsonObject();
        }

        /**
         * Returns null if nothing arrived in time, which makes the callers' contains() throw.
         */
        String awaitFailure() throws InterruptedException {
            for (int i = 0; i < 500 && success.get() == null && failure.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNull(success.get());
            return failure.get();
        }
    }

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test. The base URL is read from the system property only after
        // the server is started.
        server = ChatServer.start();
        ApiConfig.baseUrl = System.getProperty(ChatServer.SERVER_PROPERTY);
        // The shared ChatApi instance. stopServer calls shutdown() on it before the server stops.
        api = ChatApi.getInstance();
    }

    @After
    public void stopServer() {
        api.shutdown();
        server.stop();
    }

    @Test
    public void customerCreatedIsThenFoundAndReported() throws Exception {
        Recorder sdk = new Recorder();
        // Set before the call, as the result comes through this shared callback rather than an
        // argument.
        ImSdk.getInstance().callback = sdk;
        Map<String, String> info = new HashMap<>();
        info.put("nick_name", "Li Lei");
        info.put("email", "lilei@example.com");
        Map<String, String> fields = new HashMap<>();
        fields.put("TextField_1", "M-42");
        Context context = RuntimeEnvironment.getApplication();

        // Without a callback, the created customer is fetched again and reported through ImSdk.
        api.createCustomer(context, DOMAIN, KEY, "token-li", info, fields, null, null, null);

        JsonObject customer = sdk.await().getAsJsonObject("customer");
        assertEquals("Li Lei", customer.get("nick_name").getAsString());
        assertEquals("M-42", customer.get("TextField_1").getAsString());
        assertEquals("token-li", customer.get("sdk_token").getAsString());
        // Exactly one stored customer, so the follow-up fetch adds none.
        assertEquals(1, server.store().getAsJsonArray("customers").size());
    }

    @Test
    public void updatedCustomerFieldsShowInTheNextRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> info = new HashMap<>();
        info.put("nick_name", "Li Lei");
        Recorder created = new Recorder();
        // Given a callback as the last argument, the created customer comes back to it directly.
        // Its id is used for the read below.
        api.createCustomer(context, DOMAIN, KEY, "token-up", info, null, null, null, created);
        String id = created.await().getAsJsonObject("customer").get("id").getAsString();

        Map<String, String> changed = new HashMap<>();
        changed.put("nick_name", "Han Meimei");
        Recorder update = new Recorder();
        // The update names the customer by its sdk token, not by the id.
        api.updateUserInfo(changed, null, null, KEY, DOMAIN, "token-up", null, update);
        update.await();

        Recorder read = new Recorder();
        // getCustomerInfo takes no callback, so its answer is read through ImSdk, set just before
        // the call.
        ImSdk.getInstance().callback = read;
        api.getCustomerInfo(DOMAIN, KEY, id, null, "customerInfo");
        assertEquals("Han Meimei", read.await().getAsJsonObject("customer").get("nick_name").getAsString());

        Recorder userFields = new Recorder();
        // Only the first entry of each field list is checked, by its field name.
        api.getUserFields(DOMAIN, KEY, "1", userFields);
        assertEquals("TextField_1", userFields.await().getAsJsonArray("fields").get(0).getAsJsonObject().get("field_name").getAsString());
        Recorder customFields = new Recorder();
        api.getCustomFields(DOMAIN, KEY, null, customFields);
        assertEquals("SelectField_1", customFields.await().getAsJsonArray("fields").get(0).getAsJsonObject().get("field_name").getAsString());
    }

    @Test
    public void articlesAreListedReadAndSearchedByUrl() throws Exception {
        Recorder list = new Recorder();
        api.listArticles(DOMAIN, KEY, null, list);
        // The server's article list holds three entries.
        assertEquals(3, list.await().getAsJsonArray("contents").size());

        Recorder one = new Recorder();
        api.getArticleJson(DOMAIN, KEY, 2, null, one);
        assertEquals("When will my order ship?", one.await().getAsJsonObject("contents").get("subject").getAsString());

        // The search page's address is signed like the calls: the server answers it.
        HttpURLConnection page = (HttpURLConnection) new URL(api.buildSearchUrl("authenticity", DOMAIN, KEY, null)).openConnection();
        assertEquals(200, page.getResponseCode());
        // The address is opened directly, not through ChatApi. The \A delimiter makes Scanner
        // return the whole body as one token.
        try (Scanner body = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(body.next().contains("How is authenticity checked?"));
        }
    }

    @Test
    public void imCallsAnswerFromTheAgentsAndRecordTheCustomer() throws Exception {
        Recorder groups = new Recorder();
        api.getImGroup(DOMAIN, KEY, "token-im", null, groups);
        // The server answers with two groups, an online status for the named agent, enabled IM
        // settings and the agent's nick name.
        assertEquals(2, groups.await().getAsJsonArray("groups").size());

        Recorder status = new Recorder();
        api.getImStatus(DOMAIN, KEY, "token-im", "agent7@im", null, status);
        assertEquals("online", status.await().get("status").getAsString());

        Recorder settings = new Recorder();
        api.getImSettings(DOMAIN, KEY, "token-im", "1", settings);
        assertTrue(settings.await().getAsJsonObject("settings").get("im_enabled").getAsBoolean());

        Recorder agent = new Recorder();
        api.getAgentInfo(DOMAIN, KEY, "token-im", null, "1", false, null, agent);
        assertEquals("Anna", agent.await().getAsJsonObject("agent").get("nick_name").getAsString());

        Recorder quit = new Recorder();
        // quitQueue is checked through the store: its first recorded quit has the mode mark.
        api.quitQueue(DOMAIN, KEY, "token-im", "1", null, quit);
        quit.await();
        assertEquals("mark", server.store().getAsJsonArray("queue_quits").get(0).getAsJsonObject().get("mode").getAsString());

        Recorder push = new Recorder();
        api.sendPushStatus(DOMAIN, KEY, "token-im", "on", "device-1", null, push);
        push.await();
        // Push state is stored under the sdk token, together with the device token given here.
        assertEquals("device-1", server.store().getAsJsonObject("push").getAsJsonObject("token-im").get("device_token").getAsString());
    }

    @Test
    public void searchFindsArticlesByWord() throws Exception {
        Recorder search = new Recorder();
        // A single word matches exactly one article here.
        api.searchArticles(DOMAIN, KEY, "return", null, search);
        JsonArray found = search.await().getAsJsonArray("contents");
        assertEquals(1, found.size());
        assertEquals("How do I return an item?", found.get(0).getAsJsonObject().get("subject").getAsString());

        Recorder inGroup = new Recorder();
        // Limited to group "1", the search for ship lists article 2 first, the same article read
        // by id in the earlier test.
        api.searchArticles(DOMAIN, KEY, "ship", "1", inGroup);
        assertEquals(2, inGroup.await().getAsJsonArray("contents").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void ticketReplyIsAddedThenListed() throws Exception {
        Recorder put = new Recorder();
        api.putReplies(DOMAIN, KEY, "1", null, "It has been ten days.", put);
        // The answer echoes the content of the new reply.
        assertEquals("It has been ten days.", put.await().getAsJsonObject("reply").get("content").getAsString());

        Recorder list = new Recorder();
        api.getTicketReplies(DOMAIN, KEY, "1", null, 2, 1, null, list);
        JsonObject answer = list.await();
        // The listing reports two replies in total, with the new one first and tagged with the
        // Android platform.
        assertEquals(2, answer.get("total").getAsInt());
        JsonObject reply = answer.getAsJsonArray("contents").get(0).getAsJsonObject();
        assertEquals("It has been ten days.", reply.get("content").getAsString());
        assertEquals("Android", reply.get("platform").getAsString());
    }

    @Test
    public void surveyVoteIsRecorded() throws Exception {
        Recorder survey = new Recorder();
        api.getImSurveyJson(DOMAIN, KEY, "token-v", null, survey);
        String satisfied = null;
        // The Satisfied option is looked up by its text rather than by a fixed id.
        for (JsonElement option : survey.await().getAsJsonObject("survey").getAsJsonArray("options")) {
            if ("Satisfied".equals(option.getAsJsonObject().get("text").getAsString())) {
                satisfied = option.getAsJsonObject().get("id").getAsString();
            }
        }

        Recorder vote = new Recorder();
        api.putSurveyVote(DOMAIN, KEY, "token-v", "7", "101", satisfied, null, vote);
        assertEquals(1000, vote.await().get("code").getAsInt());
        JsonObject recorded = server.store().getAsJsonArray("votes").get(0).getAsJsonObject();
        assertEquals("7", recorded.get("agent_id").getAsString());
        assertEquals("101", recorded.get("customer_id").getAsString());
        // The store keeps the agent, the customer and the chosen option of the vote.
        assertEquals(satisfied, recorded.get("option_id").getAsString());

        // Once voted, the agent's customer no longer gets the survey.
        Recorder bind = new Recorder();
        api.bindCustomerAgent(DOMAIN, KEY, "token-v", "7", "101", null, bind);
        // The answer's has_survey flag turns false once the vote exists.
        assertFalse(bind.await().get("has_survey").getAsBoolean());
    }

    @Test
    public void errorAnswersReachTheFailurePath() throws Exception {
        Recorder wrongKey = new Recorder();
        // A wrong key must end on the failure path with a signature error.
        api.listArticles(DOMAIN, "wrong-key", null, wrongKey);
        assertTrue(wrongKey.awaitFailure().contains("signature error"));

        Recorder unknownOption = new Recorder();
        api.putSurveyVote(DOMAIN, KEY, "token-v", "7", "101", "9", null, unknownOption);
        assertTrue(unknownOption.awaitFailure().contains("unknown option"));
        // The refused vote with option "9" leaves the vote list empty.
        assertEquals(0, server.store().getAsJsonArray("votes").size());
    }
}
