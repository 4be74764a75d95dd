/*
 * Declares the request handle: a call runs synchronously through execute or asynchronously through
 * enqueue with a Callback, can be cancelled, and exposes its request and client. The static get
 * and post start builders on a new HttpRequests each time, so each gets its own lazily created
 * HttpClient.
 */
package com.webank.mbank.http;

import java.io.IOException;

/**
 * 负责执行请求和得到执行结果
 */
public interface HttpCall {

    enum ErrorType {
        /**
         * NETWORK 2, HTTP -1, SERVER 0 and LOCAL 1 are fixed codes read back through getType.
         */
        NETWORK(2), HTTP(-1), SERVER(0), LOCAL(1);

        private final int type;

        public int getType() {
            return type;
        }

        ErrorType(int type) {
            this.type = type;
        }
    }

    interface Listener<T> {

        void onStart(HttpCall call);

        void onSuccess(HttpCall call, T result);

        void onFailed(HttpCall call, ErrorType errorType, int code, String msg, IOException e);

        void onFinish();
    }

    /**
     * 请求成功失败回调接口
     * @param <T> 请求成功得到的数据类型
     */
    interface Callback<T> extends Listener<T> {
        /**
         * Callback must be the first directly implemented interface of a callback class, since
         * CallbackTypes rejects any other raw type there when resolving T.
         */
        @Override
        void onStart(HttpCall call);

        @Override
        void onSuccess(HttpCall call, T result);

        @Override
        void onFailed(HttpCall call, ErrorType errorType, int code, String msg, IOException e);

        @Override
        void onFinish();
    }

    // 同步执行
    <T> T execute(Class<T> clazz) throws RequestException;

    // 异步执行
    <T> HttpCall enqueue(Callback<T> callback);

    // 取消执行
    void cancel();

    // 获取请求体
    HttpRequest getRequest();

    HttpClient getHttpClient();

    // 开始构造 GET / POST 请求
    static RequestBuilder get(String url) {
        return new HttpRequests().get(url);
    }

    static BodyRequestBuilder post(String url) {
        return new HttpRequests().post(url);
    }
}
