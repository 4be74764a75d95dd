package com.example.baselib;

import android.app.Application;
import android.content.SharedPreferences;

import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.e_2;
import com.zhangke.websocket.f_2;

import de.greenrobot.event.EventBus;

import live.feiyu.mylibrary.api.ApiEndpoints;

/**
 * Base application of the modules. It keeps the running instance in getInstance, tells the
 * JavaScript bridge which activity is on top, and watches the customer-service connection
 * ("FYIM") after the chat screen has closed, so that a message arriving then marks the chat
 * unread.
 */
public class AllBaseApplication extends Application {
    /** The customer-service connection and the preferences the chat keeps its state in. */
    private static final String IM_NAME = "FYIM";

    /** The running application, set in onCreate. */
    public static AllBaseApplication getInstance;

    private final f_2 imListener = new e_2() {
        @Override
        public <T> void a(String message, T data) {
            // While the chat screen is open it shows the message itself; ImIsOut is true once it
            // has closed.
            SharedPreferences prefs = getSharedPreferences(IM_NAME, MODE_PRIVATE);
            if (prefs.getBoolean("ImIsOut", false)) {
                prefs.edit().putBoolean("isShowUnRead", true).apply();
                EventBus.getDefault().postSticky(new ChatRefreshEvent(true));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        getInstance = this;
        registerActivityLifecycleCallbacks(ApiEndpoints.getInstance());
    }

    /** Listens on the open "FYIM" connection for messages that come while the chat is closed. */
    public void setImListener() {
        WebSocketManager socket = WebSocketHandler.getWebSocket(IM_NAME);
        if (socket != null) {
            socket.addListener(imListener);
        }
    }

    /** On logout: closes the "FYIM" connection, forgets the chat's state and clears the red dot. */
    public void setImDisconnect() {
        WebSocketHandler.removeWebSocket(IM_NAME);
        getSharedPreferences(IM_NAME, MODE_PRIVATE).edit().clear().apply();
        EventBus.getDefault().postSticky(new ChatRefreshEvent(false));
    }
}
