/*
 * Builds a Request from the stored method and url with empty headers and the body from body(),
 * then wraps it in a RealHttpCall on the client that HttpRequests supplies. execute is build
 * followed by enqueue, so each call starts a fresh request.
 */
package com.webank.mbank.http;

import com.webank.mbank.a.Headers;
import com.webank.mbank.a.HttpUrl;
import com.webank.mbank.a.Request;
import com.webank.mbank.a.RequestBody;

/**
 * 构造一个请求，execute 异步执行它
 */
public class RequestBuilder {
    private final HttpRequests requests;
    private final String method;
    private final String url;

    public RequestBuilder(HttpRequests requests, String method, String url) {
        this.requests = requests;
        this.method = method;
        this.url = url;
    }

    /**
     * Returns null, so requests from this class carry no body unless a subclass in this package
     * overrides it.
     */
    RequestBody body() {
        return null;
    }

    public HttpCall build() {
        // A new Request and RealHttpCall are made on every build, so two builds give two
        // independent calls.
        Request request = new Request(method, new HttpUrl(url), Headers.of(), body(), null);
        return new RealHttpCall(requests.getOrCreateClient(), request);
    }

    // 异步执行，结果在主线程回调
    public <T> HttpCall execute(HttpCall.Callback<T> callback) {
        return build().enqueue(callback);
    }
}
