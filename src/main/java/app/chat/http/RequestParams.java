package app.chat.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters of a POST, in the order they were put, or the raw body of a JSON POST.
 */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();
    private String body;

    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void setBody(String body) {
        this.body = body;
    }

    String getBody() {
        return body;
    }

    /**
     * The parameters url-encoded: "k1=v1&k2=v2".
     */
    String encode() {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    /**
     * "?k1=v1&k2=v2", for a log line after the url.
     */
    public String toQueryString() {
        return "?" + encode();
    }
}
