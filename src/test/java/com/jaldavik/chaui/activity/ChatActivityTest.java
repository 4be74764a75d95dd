/*
 * Drives ChatActivity under Robolectric against a chat room server started once for the class. One
 * agent connection collects what customers send and can reply into a session. Before each test the
 * seed member is logged in and the named web socket is removed, so open() waits for a new
 * connection and a non-empty session code. Helpers read the chat list's adapter data and the
 * agent's received messages, and TestServer.await polls a condition until it holds. The tests
 * cover opening the chat from the My tab, text, pictures, order and product cards, history after
 * reopening, and reconnecting after a dropped socket.
 */
package com.jaldavik.chaui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldavik.chaui.R;
import com.jaldavik.chaui.bean.ImMessage;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zhangke.websocket.WebSocketHandler;
import live.feiyu.app.Members;
import live.feiyu.app.MainActivity;
import live.feiyu.app.TestServer;
import live.feiyu.app.activity.SplashActivity;
import live.feiyu.app.fragment.MyNewFragment;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.chatroom.ChatRoomServer;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Static, so every test of the class shares the server and its one agent. agentGot and
     * lastOfType read the agent's received list as a whole.
     */
    private static ChatRoomServer chat;
    private static ChatRoomServer.Agent agent;

    @BeforeClass
    public static void startChatServer() throws Exception {
        chat = ChatRoomServer.start();
        agent = chat.agent();
    }

    @AfterClass
    public static void stopChatServer() throws Exception {
        agent.closeBlocking();
        chat.stop();
    }

    @Before
    public void logIn() throws Exception {
        RestServer server = TestServer.get();
        Members.logInSeedMember();
        // Removed so that a socket left from an earlier test cannot satisfy the wait in open().
        WebSocketHandler.removeWebSocket(ChatActivity.IM_NAME);
    }

    private static List<ImMessage> shown(ChatActivity activity) {
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rv_chat_list);
        // The list's adapter is cast to BaseQuickAdapter, and its data is taken as what the chat
        // shows.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<ImMessage, ?>) list.getAdapter()).getData();
    }

    private static boolean shows(ChatActivity activity, String subject) {
        for (ImMessage message : shown(activity)) {
            if (subject.equals(message.getSubject())) {
                return true;
            }
        }
        return false;
    }

    private static String session() {
        // The session code the activity keeps in preferences named IM_NAME. It reads as empty
        // until a session starts.
        return RuntimeEnvironment.getApplication().getSharedPreferences(ChatActivity.IM_NAME, 0).getString("ImSessionCode", "");
    }

    /** The chat as the app opens it from the link, once its connection is up and its session started. */
    private static ChatActivity open(Intent intent) throws Exception {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // setup() carries the activity through create, start and resume. The wait then covers both
        // a connected socket and a stored session.
        TestServer.await(() -> WebSocketHandler.getWebSocket(ChatActivity.IM_NAME) != null
                && WebSocketHandler.getWebSocket(ChatActivity.IM_NAME).isConnect() && !session().isEmpty());
        assertTrue(WebSocketHandler.getWebSocket(ChatActivity.IM_NAME).isConnect());
        return activity;
    }

    private static void send(ChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
        // Clicks send after the text is set, the same path a typed message takes.
        activity.findViewById(R.id.btn_send).performClick();
    }

    private static boolean agentGot(String subject) {
        for (JsonObject message : agent.received) {
            if (subject.equals(message.get("subject").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void myTabsCustomerServiceOpensTheChatWhereTextGoesToTheAgentItsReplyShowsAndHistoryComesBack() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash runs first, and the test waits until it stores the im-open flag as "1".
        TestServer.await(() -> "1".equals(SharedPreferencesUtils.getInstance(splash).getImOpen()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(live.feiyu.app.R.id.tab_my).performClick();
        // The fl_im view appears only after the My tab is shown, hence a second wait before
        // clicking it.
        TestServer.await(() -> main.findViewById(live.feiyu.app.R.id.fl_im) != null);
        main.findViewById(live.feiyu.app.R.id.fl_im).performClick();
        // The chat intent the main activity started is reused for both openings below.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), link.getComponent().getClassName());

        ChatActivity activity = open(link);
        send(activity, "这只包还有吗");
        TestServer.await(() -> agentGot("这只包还有吗"));
        assertTrue(shows(activity, "这只包还有吗"));
        assertTrue(agentGot("这只包还有吗"));

        // The agent answers into the session the customer started.
        agent.reply(session(), "还有的，您好");
        TestServer.await(() -> shows(activity, "还有的，您好"));
        assertTrue(shows(activity, "还有的，您好"));

        activity.finish();
        // A second activity from the same link shows both messages again. The first one shown has
        // isMe 1.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, link).setup().get();
        TestServer.await(() -> shows(again, "还有的，您好"));
        assertTrue(shows(again, "这只包还有吗"));
        assertEquals(1, shown(again).get(0).getIsMe());
    }

    @Test
    public void aPictureIsUploadedAndSentAndAnOrderCardComesFromTheMembersOrders() throws Exception {
        ChatActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
        activity.findViewById(R.id.rlPhoto).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File picture = new File(activity.getCacheDir(), "bag.png");
        // Seven bytes are written here. The file fetched back from the message's detail address
        // must have the same length.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture.getAbsolutePath(), picture.getAbsolutePath()));
        // The media chosen is handed back as the picker's result, under extra_result_media.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        TestServer.await(() -> lastOfType(2) != null);
        // The last message the agent got with msgType 2 carries the uploaded file's address in
        // detail.
        JsonObject sent = lastOfType(2);
        assertNotNull(sent);
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(sent.get("detail").getAsString()).openConnection();
        assertEquals(7, connection.getInputStream().readAllBytes().length);

        activity.findViewById(R.id.rlBill).performClick();
        // The bill list is polled for until both it and its adapter exist.
        TestServer.await(() -> billList(activity) != null && billList(activity).getAdapter() != null);
        ListView bills = billList(activity);
        // Row 0 is built straight from the adapter instead of from a laid-out list. Clicking its
        // send view must deliver a msgType 8 message whose subject the chat also shows.
        View row = bills.getAdapter().getView(0, null, bills);
        TextView send = row.findViewById(R.id.tv_send);
        send.performClick();
        TestServer.await(() -> lastOfType(8) != null);
        assertNotNull(lastOfType(8));
        assertTrue(shows(activity, lastOfType(8).get("subject").getAsString()));
    }

    @Test
    public void aProductCardWithQuotesInItsDescriptionReachesTheAgentWhole() throws Exception {
        ChatActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatFrom", "product").putExtra("pNo", "P2001").putExtra("pName", "链条包")
                .putExtra("pDes", "9成新 \"原装\"").putExtra("pPrice", "9.9"));
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rv_chat_list);
        int card = 0;
        // Finds the first message of type MsgMy. Without one the loop runs past the end and get()
        // throws.
        while (shown(activity).get(card).getMsgType() != com.jaldavik.chaui.bean.MsgTypeMum.MsgMy) {
            card++;
        }
        list.scrollToPosition(card);
        // Measuring and laying out the list at a fixed 1080 by 1920 creates the view holders.
        // Without them, findViewHolderForAdapterPosition has none for the card.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.tv_send).performClick();
        TestServer.await(() -> lastOfType(7) != null);
        // The description must arrive whole, with its quotes.
        assertEquals("9成新 \"原装\"", lastOfType(7).getAsJsonObject("extras").get("desc").getAsString());
    }

    @Test
    public void afterTheServerDropsTheSocketTheNextSendReconnectsAndTheChatGoesOn() throws Exception {
        ChatActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
        String session = session();
        // The server closes the customer sockets, and the wait ends once the app has dropped its
        // socket.
        chat.dropCustomers();
        TestServer.await(() -> WebSocketHandler.getWebSocket(ChatActivity.IM_NAME) == null);

        send(activity, "还在吗");
        // With no socket, the first send must show this toast. The test then waits for the socket
        // to come back.
        assertEquals("客服正在连接中...", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> WebSocketHandler.getWebSocket(ChatActivity.IM_NAME) != null
                && WebSocketHandler.getWebSocket(ChatActivity.IM_NAME).isConnect());
        send(activity, "重连后的消息");
        TestServer.await(() -> agentGot("重连后的消息"));
        assertTrue(agentGot("重连后的消息"));
        // The session code survives the reconnect, so the agent can still reply into the old
        // session.
        assertEquals(session, session());
        agent.reply(session, "一直在");
        TestServer.await(() -> shows(activity, "一直在"));
        assertTrue(shows(activity, "一直在"));
    }

    /**
     * The last message the agent got with the given msgType, or null if there is none.
     */
    private static JsonObject lastOfType(int type) {
        JsonObject last = null;
        for (JsonObject message : agent.received) {
            if (message.get("msgType").getAsInt() == type) {
                last = message;
            }
        }
        return last;
    }

    private static ListView billList(ChatActivity activity) {
        // Searches the activity window's view tree and returns null until the bill list is there
        // as a ListView.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        View found = root.findViewById(R.id.lv_pay_bill);
        return found instanceof ListView ? (ListView) found : null;
    }
}
