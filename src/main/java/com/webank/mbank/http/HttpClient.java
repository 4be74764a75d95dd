/*
 * Pairs one OkHttpClient with one JsonCodec so that every call made through this HttpClient shares
 * the same transport and converter.
 */
package com.webank.mbank.http;

import com.webank.mbank.a.Interceptor;
import com.webank.mbank.a.OkHttpClient;

import java.util.Collections;

/**
 * 执行请求的客户端：OkHttpClient（请求行写入日志）和json转换
 */
public class HttpClient {
    private final OkHttpClient okHttpClient;
    /**
     * One converter per client, used by RealHttpCall.parse for every response body.
     */
    private final JsonCodec jsonCodec = new WeJsonConverter();

    public HttpClient() {
        // BASIC level logs request and response lines, without headers or bodies.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        okHttpClient = new OkHttpClient(Collections.<Interceptor>singletonList(logging));
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public JsonCodec getJsonCodec() {
        return jsonCodec;
    }
}
