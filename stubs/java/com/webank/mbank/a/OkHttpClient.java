// Stand-in for OkHttp's OkHttpClient as the OCR SDK shades it (com.webank.mbank.a): runs each call through its
// interceptors, then hands the request on to the okhttp3 stand-in (which sends GET, or POST with a body, over
// java.net.HttpURLConnection; other methods fail with a ProtocolException). v() is the dispatcher.
// The okhttp3 stand-in gives no response headers nor status message, so those are empty here.
package com.webank.mbank.a;

import com.webank.mbank.okio.Buffer;
import com.webank.mbank.okio.BufferedSource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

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
            throw new ProtocolException(method + " is not sent by the okhttp3 stand-in");
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().a(request.a().toString());
        Headers headers = request.c();
        for (int i = 0; i < headers.a(); i++) {
            builder.b(headers.a(i), headers.b(i));
        }
        final RequestBody body = request.d();
        if (body != null) {
            builder.a(new okhttp3.RequestBody() {
                @Override
                public okhttp3.MediaType contentType() {
                    return body.b() == null ? null : okhttp3.MediaType.a(body.b().toString());
                }

                @Override
                public void writeTo(OutputStream out) throws IOException {
                    Buffer buffer = new Buffer();
                    body.a(buffer);
                    buffer.writeTo(out);
                }
            });
        } else if ("POST".equals(method)) {
            builder.a(okhttp3.RequestBody.create(null, ""));
        }
        okhttp3.Response response = client.newCall(builder.build()).execute();
        okhttp3.ResponseBody responseBody = response.body();
        return new Response(request, response.code(), "", Headers.of(), new ResponseBody(null,
                responseBody.contentLength(), new BufferedSource(responseBody.byteStream())));
    }
}
