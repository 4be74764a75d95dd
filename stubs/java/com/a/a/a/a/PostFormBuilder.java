// Stand-in for okhttputils' PostFormBuilder: a(Map) is params, sent as an url-encoded form.
package com.a.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends RequestBuilder<PostFormBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder a(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    @Override
    Request build(Request.Builder builder) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(GetBuilder.encode(param.getKey())).append('=').append(GetBuilder.encode(param.getValue()));
        }
        MediaType type = MediaType.a("application/x-www-form-urlencoded");
        return builder.a(url).a(RequestBody.create(type, form.toString())).build();
    }
}
