// Stand-in for OkHttp's Interceptor as the OCR SDK shades it (com.webank.mbank.a): Chain.a() is the request,
// a(Request) proceeds with it, b() the connection.
package com.webank.mbank.a;

import java.io.IOException;

public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request a();

        Response a(Request request) throws IOException;

        Connection b();
    }
}
