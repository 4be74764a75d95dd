// Stand-in for zhangke WebSocket's WebSocketSetting: address, timeouts and reconnect attempts of
// one connection.
package com.zhangke.websocket;

public class WebSocketSetting {
    String connectUrl;
    /** Milliseconds. */
    int connectTimeout;
    /** Seconds without a pong before the connection counts as lost. */
    int connectionLostTimeout = 60;
    /** Reconnect attempts after a failed connect. */
    int reconnectFrequency;
    boolean reconnectWithNetworkChanged;

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setConnectionLostTimeout(int connectionLostTimeout) {
        this.connectionLostTimeout = connectionLostTimeout;
    }

    public void setReconnectFrequency(int reconnectFrequency) {
        this.reconnectFrequency = reconnectFrequency;
    }

    public void setReconnectWithNetworkChanged(boolean reconnectWithNetworkChanged) {
        this.reconnectWithNetworkChanged = reconnectWithNetworkChanged;
    }
}
