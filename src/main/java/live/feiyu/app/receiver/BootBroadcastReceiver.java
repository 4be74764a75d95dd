/*
 * Starts PushService whenever this receiver gets a broadcast; it ignores the intent's action and
 * extras.
 */
package live.feiyu.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent startServiceIntent = new Intent(context, live.feiyu.app.jpush.PushService.class);
		context.startService(startServiceIntent);
	}
}
