// Stand-in for the OCR server that the com.webank.mbank.ocr.net requests go to: listens on 127.0.0.1 only and
// answers each path of stubs/ocr/answers.json with {"code","msg","result"}, result in the shape of that request's
// result bean. It recognises nothing: a form request without a picture gets code "1"; a result field named like a
// request field (orderNo, vehicleLicenseSide, ocrId ...) echoes it, and an empty ocrId gets a new one.
package stub.ocr;

import com.google.gson.JsonElement;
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OcrServer {
    /** The setting TxAiUtil builds the OCR addresses from. */
    public static final String SERVER_PROPERTY = "webank.ocr.server";
    /** The setting that names the picture the camera would take (TxAiUtil reads it). */
    public static final String PICTURE_PROPERTY = "webank.ocr.picture";

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final JsonObject answers;
    /** Every request received, newest last: its path and fields; a picture as "<field>.bytes". */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private volatile int failStatus;

    private OcrServer(JsonObject answers) throws IOException {
        this.answers = answers;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts on a free port and points the settings at it and at the sample picture beside the answers. */
    public static OcrServer start() throws IOException {
        File file = new File(System.getProperty("webank.ocr.answers", "stubs/ocr/answers.json"));
        JsonObject answers;
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            answers = JsonParser.parseReader(reader).getAsJsonObject();
        }
        OcrServer server = new OcrServer(answers);
        server.http.start();
        System.setProperty(SERVER_PROPERTY, server.url());
        System.setProperty(PICTURE_PROPERTY, new File(file.getAbsoluteFile().getParentFile(), "bankcard.jpg").getPath());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers every request with this HTTP status, as a server in trouble does; 0 answers normally again. */
    public void failWith(int status) {
        failStatus = status;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if (failStatus != 0) {
                respond(exchange, failStatus, "text/plain; charset=utf-8", "server error");
                return;
            }
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            JsonObject answer = answers.has(path) ? answers.getAsJsonObject(path) : null;
            if (answer == null) {
                respond(exchange, 404, "text/plain; charset=utf-8", "no such path: " + path);
                return;
            }
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("path", path);
            readQuery(exchange.getRequestURI().getRawQuery(), fields);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean picture = false;
            if (type != null && type.startsWith("multipart/form-data")) {
                picture = readForm(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), fields);
            } else if (type != null && type.startsWith("application/json")) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    fields.put(entry.getKey(), entry.getValue().isJsonNull() ? null : entry.getValue().getAsString());
                }
            }
            requests.add(fields);

            JsonObject reply = new JsonObject();
            if (answer.has("picture") && answer.get("picture").getAsBoolean() && !picture) {
                reply.addProperty("code", "1");
                reply.addProperty("msg", "no picture");
            } else {
                JsonObject result = answer.getAsJsonObject("result").deepCopy();
                for (String key : new ArrayList<>(result.keySet())) {
                    String value = fields.get(key);
                    if (value != null && !value.isEmpty()) {
                        result.addProperty(key, value);
                    }
                }
                if (result.has("ocrId") && result.get("ocrId").getAsString().isEmpty()) {
                    result.addProperty("ocrId", UUID.randomUUID().toString().replace("-", ""));
                }
                reply.addProperty("code", "0");
                reply.addProperty("msg", "success");
                reply.add("result", result);
            }
            respond(exchange, 200, "application/json; charset=utf-8", reply.toString());
        } catch (RuntimeException e) {
            respond(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private static void readQuery(String query, Map<String, String> fields) throws IOException {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Reads a multipart/form-data body into fields; true when it held a non-empty file. */
    private static boolean readForm(byte[] body, String boundary, Map<String, String> fields) {
        boolean picture = false;
        // ISO-8859-1 keeps one char per byte, so a file part's bytes survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            Matcher name = NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            if (FILENAME.matcher(head).find()) {
                fields.put(name.group(1) + ".bytes", String.valueOf(content.length()));
                picture |= !content.isEmpty();
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return picture;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
