package app.chat.sdk;

import android.util.Log;

/**
 * Where the chat calls that take no callback report: callback gets the results, blockedCallback
 * a customer the company has blocked, eventReporter the events (by default handed to callback).
 * The app sets the ones it wants; the defaults write to the log.
 */
public class ImSdk {
    private static final ImSdk INSTANCE = new ImSdk();

    public interface ResultCallback {
        void onResult(String status, boolean success, String message);
    }

    public interface BlockedCallback {
        void onResult(String isBlocked, String notice);
    }

    public interface EventReporter {
        void reportEvent(String status, boolean success, String message);
    }

    public volatile ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(String status, boolean success, String message) {
            Log.i("ImSdk", status + " " + success + " " + message);
        }
    };

    public volatile BlockedCallback blockedCallback = new BlockedCallback() {
        @Override
        public void onResult(String isBlocked, String notice) {
            Log.i("ImSdk", "blocked " + isBlocked + " " + notice);
        }
    };

    public volatile EventReporter eventReporter = new EventReporter() {
        @Override
        public void reportEvent(String status, boolean success, String message) {
            callback.onResult(status, success, message);
        }
    };

    public static ImSdk getInstance() {
        return INSTANCE;
    }
}
