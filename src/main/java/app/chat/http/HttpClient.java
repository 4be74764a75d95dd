package app.chat.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.chat.ApiConfig;
import app.chat.net.JsonCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the chat requests on OkHttp's worker threads and hands each answer to its JsonCallback
 * on the main thread. After shutdown, answers still on their way are dropped.
 */
public class HttpClient {
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient okHttpClient;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean shutdown;

    public HttpClient(ClientConfig config) {
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public void get(String url, JsonCallback callback) {
        get(url, "HttpClient", callback);
    }

    /**
     * tag names the request in the debug log.
     */
    public void get(String url, String tag, JsonCallback callback) {
        if (ApiConfig.debug) {
            Log.i(tag, "GET " + url);
        }
        send(new Request.Builder().url(url).build(), callback);
    }

    public void post(String url, RequestParams params, JsonCallback callback) {
        send(new Request.Builder().url(url).post(RequestBody.create(FORM, params.encode())).build(), callback);
    }

    public void postJson(String url, RequestParams params, JsonCallback callback) {
        String body = params.getBody() == null ? "{}" : params.getBody();
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build(), callback);
    }

    public void shutdown() {
        shutdown = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void send(Request request, final JsonCallback callback) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, 0, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    deliver(callback, 0, String.valueOf(e.getMessage()));
                    return;
                }
                deliver(callback, response.code(), body);
            }
        });
    }

    private void deliver(final JsonCallback callback, final int statusCode, final String body) {
        if (shutdown || callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shutdown) {
                    return;
                }
                if (statusCode >= 200 && statusCode < 300) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(statusCode, body);
                }
            }
        });
    }
}
