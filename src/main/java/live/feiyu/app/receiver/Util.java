/*
 * Static helper that returns the string g_2.e gives for a context.
 */
package live.feiyu.app.receiver;

import android.content.Context;

import cn.jpush.android.api.g_2;

public class Util {
	public static String getRegistId(Context context) {
		return g_2.e(context);
	}
}
