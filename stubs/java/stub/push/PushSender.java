// Stand-in for the push server's side of JPush (no push server is reached): hands a message to the app's push
// receivers (MyReceiver, PushMessageReceiver) as the JPush service broadcasts it, a custom message with its text and
// extras JSON, and the user's tap on a notification.
package stub.push;

import android.content.Context;
import android.content.Intent;

public final class PushSender {
    private PushSender() {
    }

    /** A custom message: text and extras (a JSON object text, e.g. {"jump_url":"feiyulive://…"}). */
    public static void message(Context context, String text, String extras) {
        send(context, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", text).putExtra("cn.jpush.android.EXTRA", extras));
    }

    /** The user opened a notification of the push service that carried the extras. */
    public static void notificationOpened(Context context, String title, String alert, String extras) {
        send(context, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title).putExtra("cn.jpush.android.ALERT", alert)
                .putExtra("cn.jpush.android.EXTRA", extras));
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
