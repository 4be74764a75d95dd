// Stand-in for the server of the app.chat customer-service SDK: listens on 127.0.0.1 only, answers each call ChatApi
// makes under /<company domain>/api/v1/... from a store kept in memory (customers, articles, tickets and replies,
// survey and votes, agents), checks the request signatures with the company key and applies what is written.
package stub.chat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves an in-memory imitation of the customer-service API on a loopback port: start() binds a
 * free port and publishes its address in the system property, and handle checks the first path
 * segment against DOMAIN, parses the query, form or JSON body, and calls route while holding the
 * store's lock. route checks the SHA-1 signature for customer creation and im calls, or the MD5
 * sign for other queries, then reads or changes the shared JSON store built by seed(). Any
 * RuntimeException becomes a Fail whose status, code and message form the JSON answer, while most
 * successful answers carry code 1000.
 */
public final class ChatServer {
    /** The setting ApiConfig.baseUrl reads. */
    public static final String SERVER_PROPERTY = "app.chat.server";
    /** The one company the stand-in knows, and its key (the secret the SDK signs with). */
    public static final String DOMAIN = "demo";
    public static final String KEY = "demo-key";

    private static final Pattern ARTICLE = Pattern.compile("/api/v1/articles/(\\d+)\\.json");
    private static final Pattern REPLIES = Pattern.compile("/api/v1/tickets/([^/]+)/replies(\\.json)?");
    private static final Pattern UPDATE_USER = Pattern.compile("/api/v1/customers/([^/]+)\\.json");

    private final HttpServer http;
    private final JsonObject store = seed();
    private int nextId = 100;

    /** An error answer: HTTP status, and the "code" and "message" of the body. */
    static final class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private ChatServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts on a free port and sets the system property app.chat.server to its address. */
    public static ChatServer start() throws IOException {
        ChatServer server = new ChatServer();
        server.http.start();
        System.setProperty(SERVER_PROPERTY, server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The store, for a reader that checks what the SDK wrote. */
    public JsonObject store() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getRawPath();
            int slash = path.indexOf('/', 1);
            String domain = slash < 0 ? path.substring(1) : path.substring(1, slash);
            if (!DOMAIN.equals(domain)) {
                throw new Fail(404, 2004, "company not found: " + domain);
            }
            String rawQuery = exchange.getRequestURI().getRawQuery();
            Map<String, String> query = parseForm(rawQuery);
            String body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean json = type != null && type.startsWith("application/json");
            Map<String, String> form = json ? new LinkedHashMap<String, String>() : parseForm(body);
            JsonObject jsonBody = json ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            synchronized (store) {
                answer = route(exchange.getRequestMethod(), slash < 0 ? "" : path.substring(slash), rawQuery, query, form, jsonBody);
            }
        } catch (RuntimeException e) {
            Fail fail = e instanceof Fail ? (Fail) e : new Fail(400, 2002, "bad request: " + e);
            status = fail.status;
            answer = new JsonObject();
            answer.addProperty("code", fail.code);
            answer.addProperty("message", fail.getMessage());
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String method, String path, String rawQuery, Map<String, String> query,
                             Map<String, String> form, JsonObject json) {
        if ("/api/v1/customers.json".equals(path)) {
            checkSignature(string(json, "sdk_token"), string(json, "timestamp"), string(json, "nonce"), string(json, "signature"));
            return createCustomer(json);
        }
        if (path.startsWith("/api/v1/im/")) {
            checkSignature(form.get("sdk_token"), form.get("timestamp"), form.get("nonce"), form.get("signature"));
            return im(path.substring("/api/v1/im/".length()), form);
        }
        if ("/api/v1/articles/search.json".equals(path)) {
            String q = query.containsKey("q") ? query.get("q") : "";
            String appId = query.get("app_id");
            checkSign("q=" + q + "&" + (appId == null ? "" : "app_id=" + appId + "&"), query.get("sign"));
            return searchArticles(q);
        }
        int signAt = rawQuery == null ? -1 : rawQuery.startsWith("sign=") ? 0 : rawQuery.indexOf("&sign=") + 1;
        checkSign(signAt <= 0 ? "" : rawQuery.substring(0, signAt), query.get("sign"));
        Matcher article = ARTICLE.matcher(path);
        Matcher replies = REPLIES.matcher(path);
        Matcher updateUser = UPDATE_USER.matcher(path);
        if ("GET".equals(method) && "/api/v1/customers/info.json".equals(path)) {
            return answer("customer", find("customers", "id", query.get("user_id"), "customer"));
        } else if ("GET".equals(method) && "/api/v1/customers/fields.json".equals(path)) {
            return answer("fields", store.get("customer_fields"));
        } else if ("/api/v1/custom_fields.json".equals(path)) {
            return answer("fields", store.get("ticket_fields"));
        } else if ("/api/v1/articles.json".equals(path)) {
            JsonArray list = new JsonArray();
            for (JsonElement each : store.getAsJsonArray("articles")) {
                list.add(summary(each.getAsJsonObject()));
            }
            return answer("contents", list);
        } else if (article.matches()) {
            return answer("contents", find("articles", "id", article.group(1), "article"));
        } else if (replies.matches()) {
            JsonObject ticket = find("tickets", "id", replies.group(1), "ticket");
            return "POST".equals(method) ? addReply(ticket, form) : listReplies(ticket, query);
        } else if ("POST".equals(method) && updateUser.matches()) {
            JsonObject customer = find("customers", "sdk_token", updateUser.group(1), "customer");
            copy(json.getAsJsonObject("customer"), customer);
            return answer("customer", customer);
        }
        throw new Fail(404, 2004, "unknown path: " + path);
    }

    private JsonObject createCustomer(JsonObject json) {
        String token = string(json, "sdk_token");
        if (token.isEmpty()) {
            throw new Fail(400, 2002, "sdk_token is missing");
        }
        JsonObject customer = findOrNull("customers", "sdk_token", token);
        if (customer == null) {
            customer = new JsonObject();
            customer.addProperty("id", nextId++);
            customer.addProperty("sdk_token", token);
            customer.addProperty("is_blocked", false);
            store.getAsJsonArray("customers").add(customer);
        }
        if (json.has("customer")) {
            copy(json.getAsJsonObject("customer"), customer);
        }
        JsonObject company = new JsonObject();
        company.addProperty("black_list_notice", "");
        JsonObject answer = answer("customer", customer);
        answer.add("company", company);
        return answer;
    }

    private JsonObject searchArticles(String q) {
        JsonArray found = new JsonArray();
        String word = q.toLowerCase();
        for (JsonElement each : store.getAsJsonArray("articles")) {
            JsonObject article = each.getAsJsonObject();
            if (string(article, "subject").toLowerCase().contains(word) || string(article, "content").toLowerCase().contains(word)) {
                found.add(summary(article));
            }
        }
        return answer("contents", found);
    }

    private JsonObject addReply(JsonObject ticket, Map<String, String> form) {
        String content = form.get("content");
        if (content == null || content.isEmpty()) {
            throw new Fail(400, 2002, "content is missing");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", nextId++);
        reply.addProperty("content", content);
        reply.addProperty("platform", form.get("platform"));
        reply.addProperty("author", "customer");
        reply.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        ticket.getAsJsonArray("replies").add(reply);
        return answer("reply", reply);
    }

    /** Oldest first; only those created at or after created_at when given; page and per_page (20) cut it. */
    private JsonObject listReplies(JsonObject ticket, Map<String, String> query) {
        String since = query.get("created_at");
        JsonArray all = new JsonArray();
        for (JsonElement each : ticket.getAsJsonArray("replies")) {
            if (since == null || string(each.getAsJsonObject(), "created_at").compareTo(since) >= 0) {
                all.add(each);
            }
        }
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int perPage = query.containsKey("per_page") ? Integer.parseInt(query.get("per_page")) : 20;
        JsonArray contents = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            contents.add(all.get(i));
        }
        JsonObject answer = answer("contents", contents);
        answer.addProperty("total", all.size());
        return answer;
    }

    private JsonObject im(String call, Map<String, String> form) {
        String token = form.get("sdk_token");
        if ("groups.json".equals(call)) {
            return answer("groups", store.get("groups"));
        } else if ("settings.json".equals(call)) {
            return answer("settings", store.get("settings"));
        } else if ("survey.json".equals(call)) {
            return answer("survey", store.get("survey"));
        } else if ("status.json".equals(call)) {
            String jid = form.get("jid");
            String status = "offline";
            for (JsonElement each : store.getAsJsonArray("agents")) {
                JsonObject agent = each.getAsJsonObject();
                if ((jid == null || jid.equals(string(agent, "jid"))) && "online".equals(string(agent, "status"))) {
                    status = "online";
                }
            }
            JsonObject answer = answer(null, null);
            answer.addProperty("status", status);
            return answer;
        } else if ("agent.json".equals(call)) {
            JsonObject chosen = null;
            for (JsonElement each : store.getAsJsonArray("agents")) {
                JsonObject agent = each.getAsJsonObject();
                boolean wanted = form.containsKey("agent_id") ? form.get("agent_id").equals(string(agent, "id"))
                        : !form.containsKey("group_id") || form.get("group_id").equals(string(agent, "group_id"));
                if (wanted && chosen == null) {
                    chosen = agent;
                }
            }
            if (chosen == null) {
                throw new Fail(404, 2004, "agent not found");
            }
            JsonObject answer = answer("agent", chosen);
            answer.addProperty("status", string(chosen, "status"));
            return answer;
        } else if ("survey_vote.json".equals(call)) {
            String option = form.get("option_id");
            boolean known = false;
            for (JsonElement each : store.getAsJsonObject("survey").getAsJsonArray("options")) {
                known |= string(each.getAsJsonObject(), "id").equals(option);
            }
            if (!known) {
                throw new Fail(400, 2002, "unknown option: " + option);
            }
            store.getAsJsonArray("votes").add(record(form, "sdk_token", "agent_id", "customer_id", "option_id"));
            return answer(null, null);
        } else if ("bind_agent.json".equals(call)) {
            store.getAsJsonArray("bindings").add(record(form, "sdk_token", "agent_id", "customer_id"));
            boolean voted = false;
            for (JsonElement each : store.getAsJsonArray("votes")) {
                JsonObject vote = each.getAsJsonObject();
                voted |= string(vote, "agent_id").equals(form.get("agent_id")) && string(vote, "customer_id").equals(form.get("customer_id"));
            }
            JsonObject answer = answer(null, null);
            answer.addProperty("has_survey", !voted);
            return answer;
        } else if ("quit_queue.json".equals(call)) {
            store.getAsJsonArray("queue_quits").add(record(form, "sdk_token", "mode"));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 2000);
            answer.addProperty("message", "quit");
            return answer;
        } else if ("push_status.json".equals(call)) {
            store.getAsJsonObject("push").add(token, record(form, "status", "device_token"));
            return answer(null, null);
        }
        throw new Fail(404, 2004, "unknown path: /api/v1/im/" + call);
    }

    /** The signed POST calls: upper-case SHA-1 of "nonce=N&sdk_token=T&timestamp=TS&" and the key. */
    private void checkSignature(String token, String timestamp, String nonce, String signature) {
        String expected = hex("SHA-1", "nonce=" + nonce + "&sdk_token=" + token + "&timestamp=" + timestamp + "&" + KEY).toUpperCase();
        if (!expected.equals(signature)) {
            throw new Fail(401, 2001, "signature error");
        }
    }

    /** The signed GET queries: "sign" is the MD5 of the signed text followed by the key. */
    private void checkSign(String signed, String sign) {
        if (!hex("MD5", signed + KEY).equals(sign)) {
            throw new Fail(401, 2001, "signature error");
        }
    }

    private JsonObject find(String list, String key, String value, String what) {
        JsonObject found = findOrNull(list, key, value);
        if (found == null) {
            throw new Fail(404, 2004, what + " not found: " + value);
        }
        return found;
    }

    private JsonObject findOrNull(String list, String key, String value) {
        for (JsonElement each : store.getAsJsonArray(list)) {
            if (string(each.getAsJsonObject(), key).equals(value)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject answer(String name, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1000);
        if (name != null) {
            answer.add(name, value.deepCopy());
        }
        return answer;
    }

    private static JsonObject summary(JsonObject article) {
        JsonObject summary = new JsonObject();
        summary.add("id", article.get("id"));
        summary.add("subject", article.get("subject"));
        return summary;
    }

    private static JsonObject record(Map<String, String> form, String... keys) {
        JsonObject record = new JsonObject();
        for (String key : keys) {
            record.addProperty(key, form.get(key));
        }
        return record;
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            if (!"id".equals(entry.getKey())) {
                to.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, String> parseForm(String text) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject seed() {
        return JsonParser.parseString("{"
                + "'customers': [],"
                + "'articles': ["
                + "  {'id': 1, 'subject': 'How do I return an item?', 'content': 'Items can be returned within 7 days of delivery, unworn and with their tags.'},"
                + "  {'id': 2, 'subject': 'When will my order ship?', 'content': 'Orders ship within 48 hours after payment.'},"
                + "  {'id': 3, 'subject': 'How is authenticity checked?', 'content': 'Every item is checked by two appraisers before it is listed.'}],"
                + "'tickets': [{'id': '1', 'subject': 'Parcel not arrived', 'replies': ["
                + "  {'id': 1, 'content': 'We are checking with the courier.', 'platform': 'web', 'author': 'agent', 'created_at': '2020-01-01 10:00:00'}]}],"
                + "'customer_fields': [{'field_name': 'TextField_1', 'field_label': 'Member number', 'content_type': 'text'}],"
                + "'ticket_fields': [{'field_name': 'SelectField_1', 'field_label': 'Order type', 'content_type': 'select', 'options': ['Purchase', 'Consignment']}],"
                + "'groups': [{'id': '1', 'name': 'Sales'}, {'id': '2', 'name': 'After-sales'}],"
                + "'agents': [{'id': '7', 'nick_name': 'Anna', 'jid': 'agent7@im', 'group_id': '1', 'status': 'online'}],"
                + "'settings': {'im_enabled': true, 'welcome': 'Hello, how can we help?', 'leave_message': true},"
                + "'survey': {'title': 'How was our service?', 'options': ["
                + "  {'id': '1', 'text': 'Satisfied'}, {'id': '2', 'text': 'Neutral'}, {'id': '3', 'text': 'Unsatisfied'}]},"
                + "'votes': [], 'bindings': [], 'queue_quits': [], 'push': {}"
                + "}").getAsJsonObject();
    }
}
