// Stand-in for zhangke WebSocket's SocketListener (obfuscated name f_2): connection events and
// messages, delivered on the main thread.
package com.zhangke.websocket;

import java.nio.ByteBuffer;

public interface f_2 {
    /** Connected. */
    void a();

    /** Connecting failed. */
    void a(Throwable e);

    /** Disconnected. */
    void b();

    /** Sending failed. */
    void a(com.zhangke.websocket.c.b_2 error);

    /** A text message. */
    <T> void a(String message, T data);

    /** A binary message. */
    <T> void a(ByteBuffer bytes, T data);
}
