// Stand-in for the app's REST server (AppConfig.BaseURL, klBaseURL and FIRST_URL): listens on 127.0.0.1 only,
// answers each path the app calls with {"returnCode","code","message","data"} from a store kept in memory, seeded
// from stubs/rest/seed.json, and applies what the app writes. The user is the one whose login token
// the app's User-Agent carries ("ID:2-<token>-<device>"). An unknown path answers an error returnCode.
package stub.rest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RestServer {
    /** The setting AppConfig reads for its base addresses. */
    public static final String SERVER_PROPERTY = "feiyu.server";

    private static final Pattern TOKEN = Pattern.compile("ID:2-([^-)]*)-");

    private final HttpServer http;
    private final JsonObject store;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Files served as they are under "files/<name>" (an update's APK or patch), by name. */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** Every request received, newest last: path and parameters. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Random random = new Random();

    interface Handler {
        JsonElement answer(Call call);
    }

    /** One request: its parameters and the user its token names (null when not logged in). */
    static final class Call {
        final Map<String, String> params;
        final String token;
        final JsonObject user;

        Call(Map<String, String> params, String token, JsonObject user) {
            this.params = params;
            this.token = token;
            this.user = user;
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** An answer with an error returnCode. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private RestServer(JsonObject seed, int port) throws IOException {
        this.store = seed;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        Routes.register(this);
        ChatRoutes.register(this);
        AccountRoutes.register(this);
        TabsRoutes.register(this);
        ConsignRoutes.register(this);
        RecoveryRoutes.register(this);
        SearchRoutes.register(this);
        WebRoutes.register(this);
        ShopRoutes.register(this);
        CouponsRoutes.register(this);
        AddressRoutes.register(this);
    }

    /**
     * Starts with the seed file, on the port of the setting when it names 127.0.0.1 (the tests' build reserves one),
     * else on a free port, and points the setting at itself.
     */
    public static RestServer start() throws IOException {
        String setting = System.getProperty(SERVER_PROPERTY, "");
        Matcher local = Pattern.compile("^http://127\\.0\\.0\\.1:(\\d+)/$").matcher(setting);
        int port = local.find() ? Integer.parseInt(local.group(1)) : 0;
        File seed = new File(System.getProperty("feiyu.seed", "stubs/rest/seed.json"));
        JsonObject data;
        try (Reader reader = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Each area's data stands in a seed-<area>.json beside it: its lists are added to the seed's, its objects' keys too.
        File[] areas = seed.getAbsoluteFile().getParentFile().listFiles((dir, name) -> name.matches("seed-.+\\.json"));
        areas = areas == null ? new File[0] : areas;
        Arrays.sort(areas);
        for (File area : areas) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(area.toPath()), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> each : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    JsonElement have = data.get(each.getKey());
                    if (have != null && have.isJsonArray() && each.getValue().isJsonArray()) {
                        have.getAsJsonArray().addAll(each.getValue().getAsJsonArray());
                    } else if (have != null && have.isJsonObject() && each.getValue().isJsonObject()) {
                        for (Map.Entry<String, JsonElement> key : each.getValue().getAsJsonObject().entrySet()) {
                            have.getAsJsonObject().add(key.getKey(), key.getValue());
                        }
                    } else {
                        data.add(each.getKey(), each.getValue());
                    }
                }
            }
        }
        RestServer server = new RestServer(data, port);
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

    /** The store, for a reader that checks what the app wrote. */
    public JsonObject store() {
        return store;
    }

    void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    JsonArray list(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    String newId(String name) {
        JsonObject ids = store.has("ids") ? store.getAsJsonObject("ids") : new JsonObject();
        store.add("ids", ids);
        int next = ids.has(name) ? ids.get(name).getAsInt() + 1 : 1000;
        ids.addProperty(name, next);
        return String.valueOf(next);
    }

    String randomDigits(int length) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < length; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            // A path the app writes with a leading "/" after the base address arrives as "//api/…", which reads as
            // an authority; it is put back in front of the path.
            String authority = exchange.getRequestURI().getRawAuthority();
            String path = ((authority == null ? "" : authority) + "/" + exchange.getRequestURI().getPath())
                    .replaceAll("/+", "/").replaceFirst("^/", "");
            if (path.startsWith("img/")) {
                sendPicture(exchange, path);
                return;
            }
            byte[] file = files.get(path.replaceFirst("^files/", ""));
            if (path.startsWith("files/") && file != null) {
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            String page = WebRoutes.page(this, path);
            if (page != null) {
                byte[] html = page.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, html.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(html);
                }
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            readBody(exchange, params);
            String agent = exchange.getRequestHeaders().getFirst("User-Agent");
            Matcher matcher = TOKEN.matcher(agent == null ? "" : agent);
            String token = matcher.find() && !"0".equals(matcher.group(1)) ? matcher.group(1) : null;
            Map<String, String> record = new LinkedHashMap<>(params);
            record.put("path", path);
            requests.add(record);
            synchronized (store) {
                answer.add("data", answer(path, new Call(params, token, userByToken(token))));
            }
            answer.addProperty("returnCode", "0");
            answer.addProperty("code", "0");
            answer.addProperty("message", "success");
        } catch (Fail fail) {
            answer = new JsonObject();
            answer.addProperty("returnCode", fail.code);
            answer.addProperty("code", fail.code);
            answer.addProperty("message", fail.getMessage());
        }
        // The seed names pictures by paths on this server ("img/…"); the app gets them as full addresses.
        byte[] body = new Gson().toJson(answer).replace("\"img/", "\"" + url() + "img/").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JsonElement answer(String path, Call call) {
        Handler handler = handlers.get(path);
        if (handler != null) {
            JsonElement data = handler.answer(call);
            return data == null ? JsonNull.INSTANCE : data;
        }
        JsonObject pages = store.getAsJsonObject("pages");
        if (pages != null && pages.has(path)) {
            return pages.get(path).deepCopy();
        }
        throw new Fail("404", "unknown path: " + path);
    }

    /** The seed's pictures are placeholders: a plain square of one colour, taken from the picture's name. */
    private static void sendPicture(HttpExchange exchange, String path) throws IOException {
        int rgb = 0x808080 | (path.hashCode() & 0x7f7f7f);
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2);
        pngChunk(png, "IHDR", header.put(new byte[3]).array());
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream deflater = new java.util.zip.DeflaterOutputStream(compressed)) {
            deflater.write(raw.toByteArray());
        }
        pngChunk(png, "IDAT", compressed.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png.toByteArray());
        }
    }

    private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    JsonObject userByToken(String token) {
        if (token == null) {
            return null;
        }
        for (JsonElement user : list("users")) {
            if (token.equals(string(user.getAsJsonObject(), "token"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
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

    private static void readBody(HttpExchange exchange, Map<String, String> into) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || buffer.size() == 0) {
            return;
        }
        String body = new String(buffer.toByteArray(), StandardCharsets.ISO_8859_1);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(buffer.toByteArray(), StandardCharsets.UTF_8), into);
        } else if (type.startsWith("application/json")) {
            JsonObject json = JsonParser.parseString(new String(buffer.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                into.put(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
                if (split < 0 || !name.find()) {
                    continue;
                }
                String value = name.group(3) != null ? name.group(3)
                        : new String(part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                into.put(name.group(1), value);
            }
        }
    }
}
