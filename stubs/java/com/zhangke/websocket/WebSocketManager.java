// Stand-in for zhangke WebSocket's WebSocketManager: one connection on Java-WebSocket's client;
// events go to the listeners on the main thread; a failed connect is retried as often as the
// setting says.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the library's WebSocketManager, this one has no send methods and reports no ping or pong
 * frames to listeners.
 */
public class WebSocketManager {
    private static final long RECONNECT_DELAY_MS = 2000;

    private final WebSocketSetting setting;
    private final List<f_2> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocketClient client;
    private int failures;
    private boolean destroyed;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    /** Opens the connection unless it is open or opening. */
    public synchronized void start() {
        if (client == null) {
            connect();
        }
    }

    public synchronized boolean isConnect() {
        return client != null && client.isOpen();
    }

    /** Drops the current connection, if any, and opens a new one. */
    public synchronized void reconnect() {
        failures = 0;
        connect();
    }

    public void addListener(f_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(f_2 listener) {
        listeners.remove(listener);
    }

    /** Closes the connection for good; no listener hears of it. */
    synchronized void destroy() {
        destroyed = true;
        listeners.clear();
        if (client != null) {
            client.close();
            client = null;
        }
    }

    private synchronized void connect() {
        if (destroyed) {
            return;
        }
        WebSocketClient old = client;
        client = new Client(URI.create(setting.connectUrl));
        if (old != null) {
            old.close();
        }
        client.setConnectionLostTimeout(setting.connectionLostTimeout);
        client.connect();
    }

    private synchronized boolean isCurrent(WebSocketClient c) {
        return c == client && !destroyed;
    }

    private synchronized void failed(WebSocketClient c, final Throwable error) {
        if (!isCurrent(c)) {
            return;
        }
        client = null;
        final boolean retry = failures++ < setting.reconnectFrequency;
        deliver(new Event() {
            @Override
            public void to(f_2 listener) {
                listener.a(error);
            }
        });
        if (retry) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (WebSocketManager.this) {
                        if (client == null) {
                            connect();
                        }
                    }
                }
            }, RECONNECT_DELAY_MS);
        }
    }

    private interface Event {
        void to(f_2 listener);
    }

    private void deliver(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (f_2 listener : listeners) {
                    event.to(listener);
                }
            }
        });
    }

    private class Client extends WebSocketClient {
        private boolean opened;
        private Exception error;

        Client(URI uri) {
            super(uri, new Draft_6455(), null, setting.connectTimeout);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            if (!isCurrent(this)) {
                return;
            }
            opened = true;
            failures = 0;
            deliver(new Event() {
                @Override
                public void to(f_2 listener) {
                    listener.a();
                }
            });
        }

        @Override
        public void onMessage(final String message) {
            if (!isCurrent(this)) {
                return;
            }
            deliver(new Event() {
                @Override
                public void to(f_2 listener) {
                    listener.a(message, message);
                }
            });
        }

        @Override
        public void onMessage(final ByteBuffer bytes) {
            if (!isCurrent(this)) {
                return;
            }
            deliver(new Event() {
                @Override
                public void to(f_2 listener) {
                    listener.a(bytes, bytes);
                }
            });
        }

        @Override
        public void onError(Exception ex) {
            error = ex;
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (!opened) {
                failed(this, error != null ? error : new java.io.IOException(code + " " + reason));
                return;
            }
            synchronized (WebSocketManager.this) {
                if (!isCurrent(this)) {
                    return;
                }
                client = null;
            }
            deliver(new Event() {
                @Override
                public void to(f_2 listener) {
                    listener.b();
                }
            });
        }
    }
}
