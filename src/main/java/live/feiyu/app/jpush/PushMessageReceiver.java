/*
 * Receives JPush SDK callbacks and sends them on inside the app. Custom messages are rebroadcast
 * through LocalBroadcastManager, but only while MainActivity.isForeground is true. Tapping a
 * notification opens TestActivity, with three message fields copied under the SDK's title, alert
 * and extras bundle keys. Tag, alias and mobile-number operation results are first handed to the
 * TagAliasOperatorHelper singleton and then to the superclass. Arrival, dismissal and multi-action
 * clicks each call g_2.h(context, 0).
 */
package live.feiyu.app.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.c_2;
import cn.jpush.android.api.d_2;
import cn.jpush.android.api.g_2;
import cn.jpush.android.api.h;
import cn.jpush.android.api.k;
import cn.jpush.android.service.JPushMessageReceiver;

import live.feiyu.app.MainActivity;
import live.feiyu.app.receiver.TestActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, d_2 customMessage) {
        // Any gating and filtering happens in processCustomMessage.
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, k message) {

        // Every Throwable is caught here, including a failure to start the activity, so this
        // callback never throws back into the SDK.
        try {
            //打开自定义的Activity
            Intent i = new Intent(context, TestActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.f);
            bundle.putString("cn.jpush.android.ALERT", message.d);
            bundle.putString("extras", message.i);
            i.putExtras(bundle);
            // NEW_TASK is required because the activity is started from a receiver context, not
            // from an Activity. CLEAR_TOP reuses an existing TestActivity and removes any
            // activities above it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        } catch (Throwable t) {

        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        g_2.h(context, 0);
        Bundle bundle = intent.getExtras();
        String action = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (action == null) return;

        if (action.equals("my_extra1")) {
        } else if (action.equals("my_extra2")) {
        } else if (action.equals("my_extra3")) {
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, k message) {
        g_2.h(context, 0);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, k message) {
        g_2.h(context, 0);
    }

    @Override
    public void onRegister(Context context, String registrationId) {

    }

    @Override
    public void onConnected(Context context, boolean isConnected) {

    }

    @Override
    public void onCommandResult(Context context, c_2 cmdMessage) {

    }

    @Override
    public void onTagOperatorResult(Context context, h jPushMessage) {
        // The helper handles the result before the superclass default runs. The same order is used
        // for the other three operator results.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, h jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, h jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, h jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }


    //send msg to MainActivity
    private void processCustomMessage(Context context, d_2 message) {
        // When MainActivity is not in the foreground, the message is dropped without being
        // broadcast or stored.
        if (MainActivity.isForeground) {
            String message1 = message.c;
            String extras = message.b;
            // A receiver must register for exactly this action string to get the message.
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message1);
            // Extras are attached, as the raw string, only if they are non-empty and parse as a
            // JSON object with at least one key. For example, "{}", "[1]" or malformed text are
            // left out, but the message itself is still broadcast.
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            // A local broadcast is delivered only to receivers registered within this app's
            // process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
