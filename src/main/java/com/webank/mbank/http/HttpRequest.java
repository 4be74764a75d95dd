/*
 * Keeps the Request a call was built from, and hands callers two string values from it through
 * getMethod and getUrl.
 */
package com.webank.mbank.http;

import com.webank.mbank.a.Request;

/**
 * 请求体：方法和地址
 */
public class HttpRequest {
    private final Request request;

    HttpRequest(Request request) {
        this.request = request;
    }

    public String getMethod() {
        return request.b();
    }

    public String getUrl() {
        return request.a().toString();
    }
}
