// Stand-in for JPush's JPushInterface (obfuscated name g_2): no push server is reached. init gives
// the device a registration id, kept with alias, tags and badge number in this app's preferences;
// results go to the app's receivers as broadcasts, as the push service would send them.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class g_2 {
    public static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_OPERATOR = "cn.jpush.android.OPERATOR";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_TAGS = "cn.jpush.android.TAGS";

    private static final String PREFS = "jpush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Registers the device once and tells the receivers its registration id. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        send(context, new Intent(ACTION_REGISTRATION).putExtra(EXTRA_REGISTRATION_ID, id));
    }

    /** The registration id, or "" before init. */
    public static String e(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    /** Sets the launcher badge number. */
    public static void h(Context context, int number) {
        prefs(context).edit().putInt("badge", number).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        send(context, new Intent(ACTION_RECEIVE_MESSAGE).putExtra(EXTRA_OPERATOR, "alias")
                .putExtra(EXTRA_SEQUENCE, sequence).putExtra(EXTRA_ALIAS, alias));
    }

    public static void deleteAlias(Context context, int sequence) {
        setAlias(context, sequence, null);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", new HashSet<String>(tags)).apply();
        send(context, new Intent(ACTION_RECEIVE_MESSAGE).putExtra(EXTRA_OPERATOR, "tags")
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putStringArrayListExtra(EXTRA_TAGS, new ArrayList<String>(tags)));
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
