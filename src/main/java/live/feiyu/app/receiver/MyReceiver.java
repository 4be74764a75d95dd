/*
 * Handles JPush broadcasts by comparing the intent action against JPush's action strings, with one
 * branch for each action. A custom message goes two ways: to MainActivity as a local broadcast,
 * and into a notification that this class posts itself. A tap on that notification opens
 * TestActivity, which gets the raw EXTRA JSON. A JPush notification the user opened is handled
 * here instead: EXTRA is parsed with Gson into JguangRes, and its jump URL goes to WmbbUtils.
 * Every exception raised during dispatch ends in the catch at the bottom of onReceive, so the
 * receiver returns without rethrowing.
 */
package live.feiyu.app.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Iterator;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.bean.JguangRes;
import live.feiyu.app.schemeutils.utils.WmbbUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送广播接收器
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * Log tag shared by every message this receiver writes.
	 */
	private static final String TAG = "JIGUANG-Example";

	/**
	 * Fetched lazily on the first broadcast this instance receives; receivingNotification looks up
	 * its own manager instead of using this field.
	 */
	private NotificationManager nm;

	private String jump;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the first call on an instance queries the system service; later calls reuse it.
		if (nm == null) {
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = null;
		try {
			// With no extras the bundle is null, so the next getString throws and control goes to
			// the catch at the end of onReceive.
			bundle = intent.getExtras();

			String  regId= bundle.getString("cn.jpush.android.REGISTRATION_ID");
			// Only actions listed in this chain are acted on; any other action is just logged in
			// the final else.
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				// The message is forwarded to a foreground MainActivity first, and a notification
				// is posted after that in either case.
				processCustomMessage(context, bundle);
				receivingNotification(context,bundle);
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

				//打开通知跳转
				String jpush_jump = bundle.getString("cn.jpush.android.EXTRA");
				Gson gson=new Gson();
				// Gson returns null for a null EXTRA string, so getJump_url then throws and the
				// catch below absorbs it.
				JguangRes guangRes = gson.fromJson(jpush_jump, JguangRes.class);
				WmbbUtils.openWmbbScheme(context,guangRes.getJump_url());
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// If the connection extra is absent, this reads as false.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){
        }
		
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Writes one line per bundle key, using the getter that fits the key's type: int for the
		// notification id, boolean for the connection flag, and one line per JSON field for EXTRA;
		// every other key is read as a string.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else if (key.equals("cn.jpush.android.EXTRA")) {
				// A missing or empty EXTRA adds no lines; it is only logged.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						// For example, EXTRA {"a":"1"} yields "key:cn.jpush.android.EXTRA, value:
						// [a - 1]".
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Malformed EXTRA JSON adds nothing for that key, and the loop goes on with
					// the remaining keys.
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	//send msg to MainActivity
	private void processCustomMessage(Context context, Bundle bundle) {
		// Forwarding happens only while MainActivity.isForeground is true; otherwise only the
		// notification path runs.
		if (MainActivity.isForeground) {
			String message = bundle.getString("cn.jpush.android.MESSAGE");
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", message);

			// The extras go into the intent only if they parse as a JSON object with at least one
			// key; "{}" or malformed text leaves just the message.
			if (!TextUtils.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);

					if (extraJson.length() > 0) {
						msgIntent.putExtra("extras", extras);
					}
				} catch (JSONException e) {
				}
			}
			// The local broadcast stays inside this app's process.
			LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
		}
	}

	private void receivingNotification(Context context, Bundle bundle){
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The pushed message body becomes the content text, and the separate TITLE extra becomes
		// the notification title.
		String title = bundle.getString("cn.jpush.android.MESSAGE");
		String extras1 = bundle.getString("cn.jpush.android.EXTRA");
		NotificationCompat.Builder mBuilder = new  NotificationCompat.Builder(context);
		mBuilder.setContentText(title)
				.setSmallIcon(R.mipmap.appicon_old)
				.setContentTitle(bundle.getString("cn.jpush.android.TITLE"));
		mBuilder.setDefaults(Notification.DEFAULT_SOUND);
		// Tapping the notification opens TestActivity, which parses the raw EXTRA string passed
		// under "extras".
		Intent notificationIntent = new Intent(context, TestActivity.class);         //点击后想要跳转的activity
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.putExtra("extras", extras1);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);         //实例化
		stackBuilder.addNextIntent(notificationIntent);
		// Request code 0 with FLAG_UPDATE_CURRENT makes each notification reuse one PendingIntent,
		// so its extras are replaced by the latest message's.
		PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);  //创建pendingIntent
		mBuilder.setContentIntent(pendingIntent);
		// The fixed id 1 means each new message replaces the previous notification rather than
		// stacking.
		mNotificationManager.notify(1,mBuilder.build());
	}

	public class NotificationClickReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Opens TestActivity without extras; NEW_TASK is required because a receiver's context
			// is not an activity.
			Intent i = new Intent(context, TestActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}

	/**
	 * 判断app是否在前台
	 * @param context
	 * @return true if in foreground
	 */
	private boolean isRunningForeground(Context context){
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Reads the package of the top activity in the most recent task.
		String packageName = activityManager.getRunningTasks(1).get(0).topActivity
				.getPackageName();
		// True only when that package is exactly "live.feiyu.app".
		return !TextUtils.isEmpty(packageName) && packageName.equals("live.feiyu.app");
	}

}
