// Stand-in for EventBus 3's ThreadMode (de.greenrobot.event): where a subscriber method is called.
package de.greenrobot.event;

public enum ThreadMode {
    /** In the thread that posts. */
    PostThread,
    /** On the main thread: at once when posted there, else through the main looper. */
    MainThread,
    /** On a worker when posted from the main thread, else in the posting thread. */
    BackgroundThread,
    /** Always on a worker. */
    Async
}
