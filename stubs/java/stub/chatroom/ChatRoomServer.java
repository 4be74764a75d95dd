// Stand-in for the customer-service chat server of the chat module (com.jaldavik.chaui), whose addresses the app gets
// from api/CustomerService/getConfig: listens on 127.0.0.1 only. Its REST paths (message/startSession, message/send,
// message/upload, message/historyByLastSeq) answer {"returnCode","message","data"}; its WebSocket, on Java-WebSocket's
// server, carries a customer's connection ("/im?token=…") and the agents' ("/agent"). The conversation is kept in
// memory: what a customer sends goes to every agent connection, what an agent sends ({"sessionCode","msgType",
// "subject","detail"}) goes to the customer's connections, and history answers from what was sent.
package stub.chatroom;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * start() brings up an HttpServer and a Java-WebSocket server on free loopback ports, waits up to
 * ten seconds for the latter's onStart, then publishes both bases as system properties and records
 * the instance as running, which customerToken() needs before it returns a token. REST calls must
 * carry the app code and a token from customerToken(). WebSocket connections are tagged by
 * attachment, "agent" or the customer token, and send() picks recipients by that tag. One sequence
 * counter serves all sessions, guarded with the customer and session maps by the instance lock.
 */
public final class ChatRoomServer {
    /** The settings the REST stand-in's getConfig answers with: the REST base and the WebSocket base. */
    public static final String SERVER_PROPERTY = "feiyu.chat.server";
    public static final String WS_PROPERTY = "feiyu.chat.ws";
    /** The app code the app is given and sends back as KEFU-APPCODE. */
    public static final String APP_CODE = "feiyu-app";

    private static ChatRoomServer running;

    private final HttpServer http;
    private final Socket socket;
    /** token → customer: {"id","nickName","avatar","session"}. */
    private final Map<String, JsonObject> customers = new HashMap<>();
    /** session code → messages, oldest first, as the customer sees them. */
    private final Map<String, List<JsonObject>> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private int seq;

    private ChatRoomServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        socket = new Socket();
    }

    /** Starts both servers on free ports and points the settings at them. */
    public static synchronized ChatRoomServer start() throws IOException {
        ChatRoomServer server = new ChatRoomServer();
        server.http.start();
        server.socket.setReuseAddr(true);
        server.socket.start();
        try {
            if (!server.socket.started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("WebSocket server did not start");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
        System.setProperty(WS_PROPERTY, "ws://127.0.0.1:" + server.socket.getPort() + "/");
        running = server;
        return server;
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        socket.stop(1000);
        if (running == this) {
            running = null;
        }
    }

    /** A chat token for a member of the app (the same one on each call), or null when no chat server runs. */
    public static synchronized String customerToken(String memberId, String nickName, String avatar) {
        ChatRoomServer server = running;
        if (server == null) {
            return null;
        }
        synchronized (server) {
            for (Map.Entry<String, JsonObject> each : server.customers.entrySet()) {
                if (memberId.equals(each.getValue().get("id").getAsString())) {
                    return each.getKey();
                }
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            JsonObject customer = new JsonObject();
            customer.addProperty("id", memberId);
            customer.addProperty("nickName", nickName);
            customer.addProperty("avatar", avatar);
            server.customers.put(token, customer);
            return token;
        }
    }

    /** The messages of a session, oldest first. */
    public synchronized List<JsonObject> messages(String sessionCode) {
        List<JsonObject> list = sessions.get(sessionCode);
        return list == null ? new ArrayList<JsonObject>() : new ArrayList<>(list);
    }

    /** Closes every customer connection, as a server does that drops its sockets; sessions stay. */
    public void dropCustomers() {
        for (WebSocket each : socket.getConnections()) {
            if (!"agent".equals(each.getAttachment())) {
                each.close(1001, "going away");
            }
        }
    }

    /** Connects an agent: what customers send arrives in its list, reply() answers a session. */
    public Agent agent() throws InterruptedException {
        Agent agent = new Agent(URI.create("ws://127.0.0.1:" + socket.getPort() + "/agent"));
        if (!agent.connectBlocking(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("agent did not connect");
        }
        return agent;
    }

    public static final class Agent extends WebSocketClient {
        /** What customers sent, oldest first, each with its "sessionCode". */
        public final List<JsonObject> received = new CopyOnWriteArrayList<>();

        Agent(URI uri) {
            super(uri);
        }

        public void reply(String sessionCode, String text) {
            JsonObject message = new JsonObject();
            message.addProperty("sessionCode", sessionCode);
            message.addProperty("msgType", 1);
            message.addProperty("subject", text);
            send(new Gson().toJson(message));
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            received.add(JsonParser.parseString(message).getAsJsonObject());
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    // ---------------------------------------------------------------- REST

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("files/") && files.containsKey(path)) {
            byte[] body = files.get(path);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            byte[] file = readBody(exchange, params);
            JsonObject customer;
            synchronized (this) {
                customer = APP_CODE.equals(exchange.getRequestHeaders().getFirst("KEFU-APPCODE"))
                        ? customers.get(exchange.getRequestHeaders().getFirst("KEFU-USER-TOKEN")) : null;
            }
            if (customer == null) {
                throw new Fail("-1", "客服认证失败");
            }
            answer.add("data", answer(path, customer, params, file));
            answer.addProperty("returnCode", "0");
            answer.addProperty("message", "success");
        } catch (Fail fail) {
            answer = new JsonObject();
            answer.addProperty("returnCode", fail.code);
            answer.addProperty("message", fail.getMessage());
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonElement answer(String path, JsonObject customer, Map<String, String> params, byte[] file) {
        JsonObject data = new JsonObject();
        if ("message/startSession".equals(path)) {
            // One open session a customer: a new start goes on with it.
            if (!customer.has("session")) {
                String code = "S" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                customer.addProperty("session", code);
                sessions.put(code, new ArrayList<JsonObject>());
            }
            customer.addProperty("scene", value(params, "scene"));
            data.addProperty("session_code", customer.get("session").getAsString());
        } else if ("message/send".equals(path)) {
            String session = value(params, "sessionCode");
            if (!customer.has("session") || !customer.get("session").getAsString().equals(session)) {
                throw new Fail("-404", "会话已失效");
            }
            JsonObject message = message(value(params, "msgType"), value(params, "subject"), value(params, "detail"), 1);
            message.addProperty("linkUrl", value(params, "linkUrl"));
            message.addProperty("fromAvatar", customer.get("avatar").getAsString());
            try {
                message.add("extras", JsonParser.parseString(value(params, "extras")).getAsJsonObject());
            } catch (RuntimeException notJson) {
                // 卡片以外的消息没有附加信息
            }
            sessions.get(session).add(message);
            JsonObject toAgent = message.deepCopy();
            toAgent.addProperty("sessionCode", session);
            toAgent.addProperty("customer", customer.get("nickName").getAsString());
            send("agent", toAgent);
            send(session, message);
        } else if ("message/upload".equals(path)) {
            if (file == null || file.length == 0) {
                throw new Fail("1", "请选择图片");
            }
            String name = "files/" + UUID.randomUUID().toString().replace("-", "") + ".png";
            files.put(name, file);
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/" + name;
            data.addProperty("url", url);
            data.addProperty("thumbnail", url);
        } else if ("message/historyByLastSeq".equals(path)) {
            List<JsonObject> all = sessions.get(value(params, "sessionCode"));
            if (all == null) {
                throw new Fail("-404", "会话已失效");
            }
            String last = value(params, "lastSeqNo");
            int end = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).get("seqNo").getAsString().equals(last)) {
                    end = i;
                }
            }
            int size = value(params, "pageSize").isEmpty() ? 20 : Integer.parseInt(value(params, "pageSize"));
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, end - size); i < end; i++) {
                page.add(all.get(i).deepCopy());
            }
            data.add("data", page);
        } else {
            throw new Fail("404", "unknown path: " + path);
        }
        return data;
    }

    private JsonObject message(String type, String subject, String detail, int isMe) {
        JsonObject message = new JsonObject();
        message.addProperty("seqNo", String.valueOf(++seq));
        message.addProperty("senderId", isMe == 1 ? "right" : "left");
        message.addProperty("targetId", isMe == 1 ? "left" : "right");
        message.addProperty("msgType", type.isEmpty() ? 1 : Integer.parseInt(type));
        message.addProperty("subject", subject);
        message.addProperty("detail", detail);
        message.addProperty("isMe", isMe);
        message.addProperty("isRead", 0);
        message.addProperty("clientTime", System.currentTimeMillis() / 1000);
        return message;
    }

    /** Sends to the agents' connections ("agent"), or to those of the customer whose session the key is. */
    private void send(String key, JsonObject message) {
        String text = new Gson().toJson(message);
        for (WebSocket each : socket.getConnections()) {
            Object token = each.getAttachment();
            JsonObject customer = token == null ? null : customers.get(token);
            boolean to = "agent".equals(key) ? "agent".equals(token)
                    : customer != null && customer.has("session") && key.equals(customer.get("session").getAsString());
            if (to && each.isOpen()) {
                each.send(text);
            }
        }
    }

    private static String value(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** Reads a form or multipart body into params; returns the bytes of a multipart file part, if any. */
    private static byte[] readBody(HttpExchange exchange, Map<String, String> into) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
        }
        parseForm(exchange.getRequestURI().getRawQuery(), into);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || buffer.size() == 0) {
            return null;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(buffer.toByteArray(), StandardCharsets.UTF_8), into);
            return null;
        }
        byte[] file = null;
        if (type.startsWith("multipart/form-data")) {
            String body = new String(buffer.toByteArray(), StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
                if (split < 0 || !name.find()) {
                    continue;
                }
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (name.group(3) != null) {
                    file = content;
                } else {
                    into.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        }
        return file;
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- WebSocket

    private final class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Socket() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String resource = handshake.getResourceDescriptor();
            if (resource.startsWith("/agent")) {
                conn.setAttachment("agent");
                return;
            }
            Matcher token = Pattern.compile("[?&]token=([^&]*)").matcher(resource);
            JsonObject customer;
            synchronized (ChatRoomServer.this) {
                customer = token.find() ? customers.get(token.group(1)) : null;
            }
            if (customer == null) {
                conn.close(4001, "unknown token");
                return;
            }
            // 9999 asks the app to start its session, or to go on with the open one.
            conn.setAttachment(token.group(1));
            JsonObject start = new JsonObject();
            start.addProperty("msgType", 9999);
            conn.send(new Gson().toJson(start));
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            if (!"agent".equals(conn.getAttachment())) {
                return;
            }
            JsonObject in = JsonParser.parseString(text).getAsJsonObject();
            String session = in.get("sessionCode").getAsString();
            synchronized (ChatRoomServer.this) {
                List<JsonObject> list = sessions.get(session);
                if (list == null) {
                    return;
                }
                JsonObject message = message(in.has("msgType") ? in.get("msgType").getAsString() : "1",
                        in.has("subject") ? in.get("subject").getAsString() : "",
                        in.has("detail") ? in.get("detail").getAsString() : "", 0);
                list.add(message);
                send(session, message);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
