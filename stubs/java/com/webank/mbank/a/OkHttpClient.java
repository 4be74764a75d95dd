// Stand-in for OkHttp's OkHttpClient as the OCR SDK shades it (com.webank.mbank.a): runs each call through its
// interceptors, then hands the request on to OkHttp (okhttp3), GET, or POST with a body; other methods fail
// with a ProtocolException. v() is the dispatcher. Response headers and the status message are left empty.
package com.webank.mbank.a;

import com.webank.mbank.okio.Buffer;
import com.webank.mbank.okio.BufferedSource;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;

public class OkHttpClient {
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
    private final Dispatcher dispatcher = new Dispatcher();
    final List<Interceptor> interceptors;

    public OkHttpClient(List<Interceptor> interceptors) {
        this.interceptors = new ArrayList<>(interceptors);
    }

    public Dispatcher v() {
        return dispatcher;
    }

    public Call newCall(Request request) {
        return new Call(this, request);
    }

    /** The last step of the chain: the request on the wire. */
    Response send(final Request request) throws IOException {
        String method = request.b();
        if (!"GET".equals(method) && !"POST".equals(method)) {
            throw new ProtocolException(method + " is not sent by this client");
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.a().toString());
        Headers headers = request.c();
        for (int i = 0; i < headers.a(); i++) {
            builder.header(headers.a(i), headers.b(i));
        }
        final RequestBody body = request.d();
        if (body != null) {
            builder.post(new okhttp3.RequestBody() {
                @Override
                public okhttp3.MediaType contentType() {
                    return body.b() == null ? null : okhttp3.MediaType.parse(body.b().toString());
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    Buffer buffer = new Buffer();
                    body.a(buffer);
                    buffer.writeTo(sink.outputStream());
                }
            });
        } else if ("POST".equals(method)) {
            builder.post(okhttp3.RequestBody.create(null, ""));
        }
        okhttp3.Response response = client.newCall(builder.build()).execute();
        okhttp3.ResponseBody responseBody = response.body();
        return new Response(request, response.code(), "", Headers.of(), new ResponseBody(null,
                responseBody.contentLength(), new BufferedSource(responseBody.byteStream())));
    }
}
