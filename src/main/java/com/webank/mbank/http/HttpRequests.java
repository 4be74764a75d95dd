/*
 * Hands out request builders and owns one lazily created HttpClient: each builder receives this
 * instance, and getOrCreateClient builds the client on first use, so setting it up through
 * getConfig before any request shapes every later call. cancel stops calls by tag through two call
 * lists of the client; runOnMainThread posts work to the Android main looper.
 */
package com.webank.mbank.http;

import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.a.Call;
import com.webank.mbank.a.OkHttpClient;

import java.util.List;

public class HttpRequests {

    private HttpClient client;

    /**
     * Static, so all instances share one handler bound to the main looper.
     */
    private static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private void cancelMatching(Object tag, List<Call> calls) {
        for (int i = 0; i < calls.size(); i++) {
            Call call = calls.get(i);
            // A null tag matches nothing here, because it is checked before equals.
            if (tag != null && tag.equals(call.a().e())) {
                call.c();
            }
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            MAIN_HANDLER.post(runnable);
        }
    }

    // 开始构造
    public RequestBuilder get(String url) {
        return new RequestBuilder(this, "GET", url);
    }

    public RequestBuilder head(String url) {
        return new RequestBuilder(this, "HEAD", url);
    }

    public BodyRequestBuilder post(String url) {
        return new BodyRequestBuilder(this, "POST", url);
    }

    public BodyRequestBuilder put(String url) {
        return new BodyRequestBuilder(this, "PUT", url);
    }

    public BodyRequestBuilder delete(String url) {
        return new BodyRequestBuilder(this, "DELETE", url);
    }

    public BodyRequestBuilder patch(String url) {
        return new BodyRequestBuilder(this, "PATCH", url);
    }

    public HttpClient getOrCreateClient() {
        if (client == null) {
            client = new HttpClient();
        }
        return client;
    }

    public HttpClient getClient() {
        return getOrCreateClient();
    }

    /**
     * Creates the client when no request has yet, so that a caller can configure it first.
     */
    public OkHttpClient getConfig() {
        return getOrCreateClient().getOkHttpClient();
    }

    public void cancel(Object tag) {
        // A null tag takes a separate path instead of matching calls one by one.
        if (tag == null) {
            getConfig().v().d();
        } else {
            cancelMatching(tag, getConfig().v().f());
            cancelMatching(tag, getConfig().v().e());
        }
    }
}
