// Stand-in for JPush's JPushMessageReceiver: turns the push broadcasts the app's receiver gets into
// the callbacks it overrides. The callbacks do nothing unless overridden.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;

import cn.jpush.android.api.c_2;
import cn.jpush.android.api.d_2;
import cn.jpush.android.api.g_2;
import cn.jpush.android.api.h;
import cn.jpush.android.api.k;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (g_2.ACTION_REGISTRATION.equals(action)) {
            onRegister(context, intent.getStringExtra(g_2.EXTRA_REGISTRATION_ID));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            d_2 message = new d_2();
            message.c = intent.getStringExtra("cn.jpush.android.MESSAGE");
            message.b = intent.getStringExtra("cn.jpush.android.EXTRA");
            onMessage(context, message);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            onNotifyMessageArrived(context, notification(intent));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            onNotifyMessageOpened(context, notification(intent));
        } else if ("cn.jpush.android.intent.NOTIFICATION_DISMISSED".equals(action)) {
            onNotifyMessageDismiss(context, notification(intent));
        } else if ("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION".equals(action)) {
            onMultiActionClicked(context, intent);
        } else if ("cn.jpush.android.intent.CONNECTION".equals(action)) {
            onConnected(context, intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false));
        } else if (g_2.ACTION_RECEIVE_MESSAGE.equals(action)) {
            int sequence = intent.getIntExtra(g_2.EXTRA_SEQUENCE, 0);
            if ("alias".equals(intent.getStringExtra(g_2.EXTRA_OPERATOR))) {
                // The error code is always 0, so every alias or tag result here reads as a
                // success, unlike the library, which reports failures.
                onAliasOperatorResult(context, new h(sequence, 0, intent.getStringExtra(g_2.EXTRA_ALIAS), null));
            } else if ("tags".equals(intent.getStringExtra(g_2.EXTRA_OPERATOR))) {
                ArrayList<String> tags = intent.getStringArrayListExtra(g_2.EXTRA_TAGS);
                onTagOperatorResult(context, new h(sequence, 0, null,
                        tags == null ? new HashSet<String>() : new HashSet<String>(tags)));
            }
        }
    }

    private static k notification(Intent intent) {
        k message = new k();
        message.f = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        message.d = intent.getStringExtra("cn.jpush.android.ALERT");
        message.i = intent.getStringExtra("cn.jpush.android.EXTRA");
        return message;
    }

    public void onMessage(Context context, d_2 customMessage) {
    }

    public void onNotifyMessageOpened(Context context, k message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, k message) {
    }

    public void onNotifyMessageDismiss(Context context, k message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    /**
     * This stub's onReceive never calls onCommandResult, onCheckTagOperatorResult or
     * onMobileNumberOperatorResult; the library calls them for the matching operations.
     */
    public void onCommandResult(Context context, c_2 cmdMessage) {
    }

    public void onTagOperatorResult(Context context, h jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, h jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, h jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, h jPushMessage) {
    }
}
