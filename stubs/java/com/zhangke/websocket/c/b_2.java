// Stand-in for zhangke WebSocket's ErrorResponse (obfuscated name c.b_2): what failed to be sent and why.
package com.zhangke.websocket.c;

public class b_2 {
    private String requestData;
    private Throwable cause;

    public b_2(String requestData, Throwable cause) {
        this.requestData = requestData;
        this.cause = cause;
    }

    /** Releases what it holds. */
    public void g() {
        requestData = null;
        cause = null;
    }

    @Override
    public String toString() {
        return "ErrorResponse{requestData=" + requestData + ", cause=" + cause + "}";
    }
}
