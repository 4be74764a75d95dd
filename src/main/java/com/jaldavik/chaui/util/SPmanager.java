/*
 * Wraps one named SharedPreferences file from the application instance. Writes go through apply,
 * and string values are read back through getValueFromKey. Two SPmanager objects built with the
 * same name share the same underlying file.
 */
package com.jaldavik.chaui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.baselib.AllBaseApplication;

/**
 * 以名字区分的一份 SharedPreferences（聊天用 "FYIM"）。布尔、长整型按原类型存，应用读它们时也按原类型读
 */
public class SPmanager {
    private final SharedPreferences preferences;

    public SPmanager(String name) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = AllBaseApplication.getInstance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putSingleData(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putSingleData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putSingleData(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getValueFromKey(String key, String defValue) {
        // Returns defValue when the key is absent. getString throws ClassCastException if the key
        // was stored as a boolean or long.
        return preferences.getString(key, defValue);
    }
}
