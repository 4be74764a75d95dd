// Stand-in for zhangke WebSocket's WebSocketHandler: the default connection and the ones kept by name.
package com.zhangke.websocket;

import java.util.HashMap;
import java.util.Map;

public class WebSocketHandler {
    private static final Map<String, WebSocketManager> SOCKETS = new HashMap<>();
    private static WebSocketManager defaultSocket;

    /** Makes the default connection; start() opens it. */
    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultSocket != null) {
            defaultSocket.destroy();
        }
        defaultSocket = new WebSocketManager(setting);
        return defaultSocket;
    }

    /** Makes a connection kept under key, closing one that was kept there before; start() opens it. */
    public static synchronized WebSocketManager initGeneralWebSocket(String key, WebSocketSetting setting) {
        WebSocketManager manager = new WebSocketManager(setting);
        WebSocketManager old = SOCKETS.put(key, manager);
        if (old != null) {
            old.destroy();
        }
        return manager;
    }

    /** The connection kept under key, or null. */
    public static synchronized WebSocketManager getWebSocket(String key) {
        return SOCKETS.get(key);
    }

    /** Closes the connection kept under key and forgets it. */
    public static synchronized WebSocketManager removeWebSocket(String key) {
        WebSocketManager manager = SOCKETS.remove(key);
        if (manager != null) {
            manager.destroy();
        }
        return manager;
    }
}
