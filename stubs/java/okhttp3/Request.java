// Stand-in for OkHttp's Request (okhttp3.Request): URL, headers and an optional body (a POST when
// present). Builder.a(String) is url, b(String, String) is header, a(RequestBody) is post.
package okhttp3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    final String url;
    final Map<String, String> headers;
    final RequestBody body;

    private Request(Builder builder) {
        this.url = builder.url;
        this.headers = new LinkedHashMap<>(builder.headers);
        this.body = builder.body;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private RequestBody body;

        public Builder a(String url) {
            this.url = url;
            return this;
        }

        public Builder b(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder a(RequestBody body) {
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
