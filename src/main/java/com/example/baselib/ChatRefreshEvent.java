package com.example.baselib;

/**
 * Posted sticky when customer-service messages become unread (true) or have been seen (false);
 * the screens with a chat button show a red dot while it is true.
 */
public class ChatRefreshEvent {
    private final boolean flag;

    public ChatRefreshEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
