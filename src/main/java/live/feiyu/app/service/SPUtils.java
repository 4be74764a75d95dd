/*
 * Reads values from the share_data preferences file. The getter is chosen by the runtime class of
 * the default, so get(ctx, "k", 0) reads an int and returns an Integer.
 */
package live.feiyu.app.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置项：按默认值的类型读出（String、Integer、Boolean、Float、Long）
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    /**
     * 读 key 的值，没有时为 defaultObject；返回的类型同 defaultObject
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // If the stored value is of another type, the SharedPreferences getter throws
        // ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of any other type, or a null default, is returned without reading the file.
        return defaultObject;
    }
}
