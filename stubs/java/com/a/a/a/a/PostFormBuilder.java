// Stand-in for okhttputils' PostFormBuilder: a(Map) and a(key, value) are params, sent as an url-encoded form;
// a(name, filename, file) adds a file, and a form with files goes out as multipart/form-data.
package com.a.a.a.a;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends RequestBuilder<PostFormBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Object[]> files = new LinkedHashMap<>();

    public PostFormBuilder a(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public PostFormBuilder a(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Files are keyed by name here, so a second file under one name replaces the first;
     * okhttputils keeps a list and sends both.
     */
    public PostFormBuilder a(String name, String filename, File file) {
        files.put(name, new Object[]{filename, file});
        return this;
    }

    @Override
    Request build(Request.Builder builder) {
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, Object[]> file : files.entrySet()) {
                // Parts are always typed application/octet-stream; okhttputils guesses the type
                // from the file name.
                multipart.addFormDataPart(file.getKey(), (String) file.getValue()[0],
                        RequestBody.create(MediaType.parse("application/octet-stream"), (File) file.getValue()[1]));
            }
            return builder.url(url).post(multipart.build()).build();
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(GetBuilder.encode(param.getKey())).append('=').append(GetBuilder.encode(param.getValue()));
        }
        MediaType type = MediaType.parse("application/x-www-form-urlencoded");
        return builder.url(url).post(RequestBody.create(type, form.toString())).build();
    }
}
