// Stand-in for OkHttp's Connection as the OCR SDK shades it (com.webank.mbank.a): d() is the protocol, HTTP/1.1
// as OkHttp (okhttp3) speaks it to the servers here.
package com.webank.mbank.a;

public final class Connection {
    public String d() {
        return "http/1.1";
    }
}
