/*
 * Holds the request body of a RequestBuilder. The body starts null and is set by jsonBody or
 * multipartBody, and a later call replaces an earlier one. jsonBody sends param.toJson() as it
 * stands. multipartBody re-parses that JSON into one text part per non-null key, then adds one
 * file part per public File field of the param object.
 */
package com.webank.mbank.http;

import com.webank.mbank.a.MediaType;
import com.webank.mbank.a.MultipartBody;
import com.webank.mbank.a.RequestBody;
import com.webank.normal.net.BaseParam;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带请求体的请求：参数以json发送，或以表单发送（toJson 的每个键一个字段，参数的每个 File 字段一个文件）
 */
public class BodyRequestBuilder extends RequestBuilder {
    private RequestBody body;

    public BodyRequestBuilder(HttpRequests requests, String method, String url) {
        super(requests, method, url);
    }

    @Override
    RequestBody body() {
        return body;
    }

    public BodyRequestBuilder jsonBody(BaseParam param) {
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJson());
        return this;
    }

    public BodyRequestBuilder multipartBody(BaseParam param) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        try {
            // toJson is parsed back so each top-level key can become its own form field.
            JSONObject json = new JSONObject(param.toJson());
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Keys whose value is JSON null are left out: {"a":1,"b":null} gives the single
                // part a="1".
                if (!json.isNull(key)) {
                    // getString turns numbers and booleans into text, so 1 is sent as "1".
                    builder.addFormDataPart(key, json.getString(key));
                }
            }
            // getFields lists public fields only, including inherited ones; private File fields
            // are never sent.
            for (Field field : param.getClass().getFields()) {
                if (field.getType() == File.class && field.get(param) != null) {
                    File file = (File) field.get(param);
                    // The part is named after the field and carries the file's own name as the
                    // filename.
                    builder.addFormDataPart(field.getName(), file.getName(), RequestBody.create(MediaType.j, file));
                }
            }
        } catch (JSONException | IllegalAccessException e) {
            // JSON and reflection failures are rethrown unchecked, so callers do not have to
            // handle checked exceptions here.
            throw new IllegalArgumentException("param can't be sent as a form: " + param, e);
        }
        body = builder.build();
        return this;
    }
}
