// Stand-in for okhttputils' OkHttpRequestBuilder: a(String) is url, c(String, String) addHeader,
// a() build.
package com.a.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class RequestBuilder<T extends RequestBuilder<T>> {
    String url;
    final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T a(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T c(String name, String value) {
        headers.put(name, value);
        return (T) this;
    }

    /**
     * Unlike okhttputils' builder, no tag, id or params can be set before building.
     */
    public RequestCall a() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return new RequestCall(build(builder));
    }

    abstract Request build(Request.Builder builder);
}
