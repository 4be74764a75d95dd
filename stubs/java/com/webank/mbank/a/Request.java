// Stand-in for OkHttp's Request as the OCR SDK shades it (com.webank.mbank.a): a() is the url, b() the method,
// c() the headers, d() the body, e() the tag and a(Class) the tag when it is of that class.
package com.webank.mbank.a;

public final class Request {
    private final String method;
    private final HttpUrl url;
    private final Headers headers;
    private final RequestBody body;
    private final Object tag;

    public Request(String method, HttpUrl url, Headers headers, RequestBody body, Object tag) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.tag = tag;
    }

    public HttpUrl a() {
        return url;
    }

    public String b() {
        return method;
    }

    public Headers c() {
        return headers;
    }

    public RequestBody d() {
        return body;
    }

    public Object e() {
        return tag;
    }

    public <T> T a(Class<T> type) {
        return type.isInstance(tag) ? type.cast(tag) : null;
    }
}
