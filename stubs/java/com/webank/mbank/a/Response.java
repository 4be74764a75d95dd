// Stand-in for OkHttp's Response as the OCR SDK shades it (com.webank.mbank.a): a() is the request, c() the
// status code, e() the message, g() the headers and h() the body.
package com.webank.mbank.a;

public final class Response {
    private final Request request;
    private final int code;
    private final String message;
    private final Headers headers;
    private final ResponseBody body;

    Response(Request request, int code, String message, Headers headers, ResponseBody body) {
        this.request = request;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
    }

    public Request a() {
        return request;
    }

    public int c() {
        return code;
    }

    public String e() {
        return message;
    }

    public Headers g() {
        return headers;
    }

    public ResponseBody h() {
        return body;
    }
}
