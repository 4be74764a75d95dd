// Stand-in for zhangke WebSocket's SimpleListener (obfuscated name e_2): a listener that ignores
// every event its subclass does not override.
package com.zhangke.websocket;

import java.nio.ByteBuffer;

public abstract class e_2 implements f_2 {
    @Override
    public void a() {
    }

    @Override
    public void a(Throwable e) {
    }

    @Override
    public void b() {
    }

    @Override
    public void a(com.zhangke.websocket.c.b_2 error) {
    }

    @Override
    public <T> void a(String message, T data) {
    }

    @Override
    public <T> void a(ByteBuffer bytes, T data) {
    }
}
