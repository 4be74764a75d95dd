/*
 * Runs HttpUtils.getBillList end to end against a JDK HttpServer on a free loopback port, with
 * AppConfig.klBaseURL pointed at it during each test and restored after. The handler records the
 * path, the User-Agent and each query parameter into received, then replies with a fixed JSON body
 * and the code held in status. Recorder parses the body into a Map, keeps the success or error and
 * whether the callback ran on the main looper, and its await polls by idling that looper. The
 * tests cover the signed query, a 500 reply and a refused connection.
 */
package live.feiyu.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.app.AppConfig;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.utils.Constants;
import live.feiyu.app.utils.MD5;
import okhttp3.Call;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private HttpServer server;
    private final Map<String, String> received = new HashMap<>();
    /**
     * volatile because the test thread sets it and the server's handler thread reads it.
     */
    private volatile int status = 200;
    private String klBaseURL;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Locked because the handler runs on the server's thread while the tests read
            // received.
            synchronized (received) {
                received.put("path", exchange.getRequestURI().getPath());
                received.put("agent", exchange.getRequestHeaders().getFirst("User-Agent"));
                // Each pair is split at the first "=" so a value containing "=" stays whole, then
                // URL-decoded as UTF-8.
                for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                    String[] kv = pair.split("=", 2);
                    received.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            byte[] body = "{\"returnCode\":\"0\",\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        klBaseURL = AppConfig.klBaseURL;
        // Saved first and restored in stopServer, because klBaseURL is a static that later tests
        // also read.
        AppConfig.klBaseURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        AppConfig.klBaseURL = klBaseURL;
    }

    private static class Recorder extends BaseCallback {
        final AtomicReference<Object> success = new AtomicReference<>();
        final AtomicReference<Exception> error = new AtomicReference<>();
        volatile boolean onMainThread;

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return new Gson().fromJson(response.body().string(), Map.class);
        }

        @Override
        public void onSuccess(Object response, int id) {
            // Recorded on both callbacks so the tests can check that results are delivered on the
            // main looper.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            success.set(response);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            error.set(e);
        }

        void await() throws InterruptedException {
            // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so
            // callbacks posted to it can run.
            for (int i = 0; i < 500 && success.get() == null && error.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    @Test
    public void signedRequestReachesServerAndParsedAnswerArrivesOnMainThread() throws Exception {
        Recorder callback = new Recorder();
        HttpUtils.getInstance(RuntimeEnvironment.getApplication()).getBillList("2", "3", callback);
        callback.await();

        assertEquals("ok", ((Map<?, ?>) callback.success.get()).get("message"));
        assertTrue(callback.onMainThread);
        synchronized (received) {
            assertEquals("/api/order/getOrders", received.get("path"));
            assertEquals("2", received.get("status"));
            assertEquals("3", received.get("page"));
            String t = received.get("t");
            // h must be the upper-case MD5 of "t=<t>&app_key=<APP_KEY>", using the t the server
            // received.
            assertEquals(MD5.md5("t=" + t + "&app_key=" + Constants.APP_KEY).toUpperCase(), received.get("h"));
            assertTrue(received.get("agent").startsWith("feiyu://"));
        }
    }

    @Test
    public void httpErrorAndRefusedConnectionReachOnError() throws Exception {
        // The same handler now answers 500, which must reach onError and never onSuccess.
        status = 500;
        Recorder failed = new Recorder();
        HttpUtils.getInstance(RuntimeEnvironment.getApplication()).getBillList("1", "1", failed);
        failed.await();
        assertNotNull(failed.error.get());
        assertNull(failed.success.get());
        assertTrue(failed.onMainThread);

        // With the server stopped the port refuses connections, and the error that arrives is an
        // IOException.
        server.stop(0);
        Recorder refused = new Recorder();
        HttpUtils.getInstance(RuntimeEnvironment.getApplication()).getBillList("1", "1", refused);
        refused.await();
        assertTrue(refused.error.get() instanceof IOException);
    }
}
