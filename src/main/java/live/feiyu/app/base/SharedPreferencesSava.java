/*
 * Stores one boolean first-launch flag in a private preferences file, reached through one shared
 * instance.
 */
package live.feiyu.app.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首次启动的标记：引导页看完后存为 false，启动页据此决定是否显示引导页
 */
public class SharedPreferencesSava {
    private static final String FILE_NAME = "first_in";
    private static final String KEY_FIRST_IN = "is_first_in";

    private static SharedPreferencesSava instance;

    public static synchronized SharedPreferencesSava getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesSava();
        }
        return instance;
    }

    public void saveFirstInFlag(Context context, boolean isFirstIn) {
        // apply writes in the background, so this returns before the value reaches disk.
        prefs(context).edit().putBoolean(KEY_FIRST_IN, isFirstIn).apply();
    }

    /**
     * 还没存过时为 true（第一次启动）
     */
    public boolean readFirstInFlag(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_IN, true);
    }

    private SharedPreferences prefs(Context context) {
        // Resolved through the application context, so any Context passed in reaches the same
        // file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
