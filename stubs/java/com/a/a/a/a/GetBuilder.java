// Stand-in for okhttputils' GetBuilder: a(Map) is params; they go into the URL's query.
package com.a.a.a.a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public class GetBuilder extends RequestBuilder<GetBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder a(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public GetBuilder a(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    Request build(Request.Builder builder) {
        StringBuilder query = new StringBuilder(url);
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.append(query.indexOf("?") < 0 ? '?' : '&')
                    .append(encode(param.getKey())).append('=').append(encode(param.getValue()));
        }
        return builder.url(query.toString()).build();
    }

    static String encode(String value) {
        try {
            // URLEncoder turns a space into '+', where okhttputils builds the query with Android's
            // Uri, which writes %20.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
