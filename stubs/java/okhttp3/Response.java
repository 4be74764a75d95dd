// Stand-in for OkHttp's Response (okhttp3.Response): status code and body; h() and c() are the
// obfuscated names of body() and code() that the app calls; close() releases the body unread.
package okhttp3;

public class Response {
    private final int code;
    private final ResponseBody body;

    Response(int code, ResponseBody body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public int c() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public ResponseBody body() {
        return body;
    }

    public ResponseBody h() {
        return body;
    }

    public void close() {
        body.close();
    }
}
