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

import java.util.HashMap;
import java.util.Map;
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
    private static final String DOMAIN = ChatServer.DOMAIN;
    private static final String KEY = ChatServer.KEY;

    private ChatServer server;
    private ChatApi api;

    private static class Recorder implements ApiCallback, ImSdk.ResultCallback {
        final AtomicReference<String> success = new AtomicReference<>();
        final AtomicReference<String> failure = new AtomicReference<>();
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

        @Override
        public void onResult(String status, boolean ok, String message) {
            if (ok) {
                onSuccess(message);
            } else {
                onFailure(status + ": " + message);
            }
        }

        JsonObject await() throws InterruptedException {
            for (int i = 0; i < 500 && success.get() == null && failure.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNull("failure: " + failure.get(), failure.get());
            assertTrue(onMainThread);
            return JsonParser.parseString(success.get()).getAsJsonObject();
        }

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
        server = ChatServer.start();
        ApiConfig.baseUrl = System.getProperty(ChatServer.SERVER_PROPERTY);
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
        assertEquals(1, server.store().getAsJsonArray("customers").size());
    }

    @Test
    public void searchFindsArticlesByWord() throws Exception {
        Recorder search = new Recorder();
        api.searchArticles(DOMAIN, KEY, "return", null, search);
        JsonArray found = search.await().getAsJsonArray("contents");
        assertEquals(1, found.size());
        assertEquals("How do I return an item?", found.get(0).getAsJsonObject().get("subject").getAsString());

        Recorder inGroup = new Recorder();
        api.searchArticles(DOMAIN, KEY, "ship", "1", inGroup);
        assertEquals(2, inGroup.await().getAsJsonArray("contents").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void ticketReplyIsAddedThenListed() throws Exception {
        Recorder put = new Recorder();
        api.putReplies(DOMAIN, KEY, "1", null, "It has been ten days.", put);
        assertEquals("It has been ten days.", put.await().getAsJsonObject("reply").get("content").getAsString());

        Recorder list = new Recorder();
        api.getTicketReplies(DOMAIN, KEY, "1", null, 2, 1, null, list);
        JsonObject answer = list.await();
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
        assertEquals(satisfied, recorded.get("option_id").getAsString());

        // Once voted, the agent's customer no longer gets the survey.
        Recorder bind = new Recorder();
        api.bindCustomerAgent(DOMAIN, KEY, "token-v", "7", "101", null, bind);
        assertFalse(bind.await().get("has_survey").getAsBoolean());
    }

    @Test
    public void errorAnswersReachTheFailurePath() throws Exception {
        Recorder wrongKey = new Recorder();
        api.listArticles(DOMAIN, "wrong-key", null, wrongKey);
        assertTrue(wrongKey.awaitFailure().contains("signature error"));

        Recorder unknownOption = new Recorder();
        api.putSurveyVote(DOMAIN, KEY, "token-v", "7", "101", "9", null, unknownOption);
        assertTrue(unknownOption.awaitFailure().contains("unknown option"));
        assertEquals(0, server.store().getAsJsonArray("votes").size());
    }
}
