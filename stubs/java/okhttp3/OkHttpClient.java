// Stand-in for OkHttp's OkHttpClient (okhttp3.OkHttpClient) over java.net.HttpURLConnection: GET, or
// POST of the request's body, with its headers and timeouts; enqueue runs on a worker thread.
// Builder.a(long, TimeUnit) is the obfuscated connectTimeout.
package okhttp3;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class OkHttpClient {
    private static final ExecutorService DISPATCHER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "OkHttp Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    private final int timeoutMillis;

    public OkHttpClient() {
        this(10000);
    }

    private OkHttpClient(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public Builder newBuilder() {
        return new Builder(timeoutMillis);
    }

    public Call newCall(final Request request) {
        return new Call() {
            @Override
            public Response execute() throws IOException {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setConnectTimeout(timeoutMillis);
                connection.setReadTimeout(timeoutMillis);
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (request.body != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    if (request.body.contentType() != null) {
                        connection.setRequestProperty("Content-Type", request.body.contentType().toString());
                    }
                    try (OutputStream out = connection.getOutputStream()) {
                        request.body.writeTo(out);
                    }
                }
                int code = connection.getResponseCode();
                InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                if (stream == null) {
                    stream = new java.io.ByteArrayInputStream(new byte[0]);
                }
                return new Response(code, new ResponseBody(stream, connection.getContentLengthLong()));
            }

            @Override
            public void enqueue(final Callback responseCallback) {
                final Call call = this;
                DISPATCHER.execute(() -> {
                    Response response;
                    try {
                        response = execute();
                    } catch (IOException e) {
                        responseCallback.onFailure(call, e);
                        return;
                    }
                    try {
                        responseCallback.onResponse(call, response);
                    } catch (IOException e) {
                        responseCallback.onFailure(call, e);
                    }
                });
            }
        };
    }

    public static final class Builder {
        private int timeoutMillis;

        Builder(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        public Builder a(long timeout, TimeUnit unit) {
            timeoutMillis = (int) unit.toMillis(timeout);
            return this;
        }

        public OkHttpClient build() {
            return new OkHttpClient(timeoutMillis);
        }
    }
}
