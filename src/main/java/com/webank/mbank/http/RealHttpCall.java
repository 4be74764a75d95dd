/*
 * Runs one request, either blocking through execute or asynchronously through enqueue. Both paths
 * share parse, which reads the whole body, rejects any code outside 200 to 299, then decodes with
 * the client's JsonCodec. In enqueue, parsing happens inside the transport callback, and results
 * reach the caller through HttpRequests.runOnMainThread. onStart is always posted. onSuccess,
 * onFailed and onFinish are each called only if CallbackTypes reports them enabled, and onFinish
 * runs in the same posted task right after onSuccess or onFailed.
 */
package com.webank.mbank.http;

import com.webank.mbank.a.Call;
import com.webank.mbank.a.Request;
import com.webank.mbank.a.Response;
import com.webank.mbank.wejson.WeJsonException;

import java.io.IOException;

/**
 * HttpCall 的实现：请求交给 OkHttpClient，响应体按回调的泛型类型解析。
 * 连不上为 NETWORK，状态码不是 2xx 为 HTTP（code 为状态码），解析失败为 LOCAL。
 */
final class RealHttpCall implements HttpCall {
    private final HttpClient client;
    private final HttpRequest request;
    private final Call call;

    RealHttpCall(HttpClient client, Request request) {
        this.client = client;
        this.request = new HttpRequest(request);
        // The Call is created once here, so execute, enqueue and cancel all act on the same
        // underlying call.
        this.call = client.getOkHttpClient().newCall(request);
    }

    @Override
    public <T> T execute(Class<T> clazz) throws RequestException {
        try {
            // Blocks the calling thread. An IOException from the transport or from reading the
            // body becomes NETWORK with code 0.
            return parse(call.execute(), clazz);
        } catch (IOException e) {
            throw new RequestException(ErrorType.NETWORK, 0, e.toString(), e);
        }
    }

    private <T> T parse(Response response, Class<T> clazz) throws RequestException, IOException {
        // The body is read before the code check so an error response can still supply its text as
        // the message.
        String body = response.h().string();
        int code = response.c();
        if (code < 200 || code >= 300) {
            // The message is response.e() unless that is empty, otherwise the raw body. A code of
            // 404 with an empty e() gives HTTP, 404 and the body text.
            throw new RequestException(ErrorType.HTTP, code, response.e().isEmpty() ? body : response.e(), null);
        }
        try {
            return client.getJsonCodec().fromJson(body, clazz);
        } catch (WeJsonException e) {
            // Decoding failures carry code 0 and no IOException, unlike network failures.
            throw new RequestException(ErrorType.LOCAL, 0, e.getMessage(), null);
        }
    }

    @Override
    public <T> HttpCall enqueue(final Callback<T> callback) {
        // Resolved before the call starts, so parse knows which class to decode into.
        final Class<T> clazz = CallbackTypes.getCallbackClass(callback);
        HttpRequests.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Posted without any CallbackTypes check, before the request is queued.
                callback.onStart(RealHttpCall.this);
            }
        });
        call.enqueue(new com.webank.mbank.a.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failed(callback, new RequestException(ErrorType.NETWORK, 0, e.toString(), e));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                final T result;
                try {
                    // The body is parsed here, before posting, so only the finished result is
                    // handed to the main thread.
                    result = parse(response, clazz);
                } catch (RequestException e) {
                    failed(callback, e);
                    return;
                } catch (IOException e) {
                    // Reading the body can still fail after a response arrived; this is reported
                    // as NETWORK like a connection failure.
                    failed(callback, new RequestException(ErrorType.NETWORK, 0, e.toString(), e));
                    return;
                }
                HttpRequests.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (CallbackTypes.isOnSuccessEnabled(callback)) {
                            callback.onSuccess(RealHttpCall.this, result);
                        }
                        finish(callback);
                    }
                });
            }
        });
        // Returns this so the caller can keep the handle and cancel it later.
        return this;
    }

    private <T> void failed(final Callback<T> callback, final RequestException e) {
        HttpRequests.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (CallbackTypes.isOnFailedEnabled(callback)) {
                    // For HTTP and LOCAL errors getIOException is null, because those exceptions
                    // are built with a null cause.
                    callback.onFailed(RealHttpCall.this, e.getErrorType(), e.getCode(), e.getMessage(), e.getIOException());
                }
                // Called whether or not onFailed was enabled, so onFinish follows every failure
                // just as it follows every success.
                finish(callback);
            }
        });
    }

    private <T> void finish(Callback<T> callback) {
        if (CallbackTypes.isOnFinishEnabled(callback)) {
            callback.onFinish();
        }
    }

    @Override
    public void cancel() {
        call.c();
    }

    @Override
    public HttpRequest getRequest() {
        return request;
    }

    @Override
    public HttpClient getHttpClient() {
        return client;
    }
}
