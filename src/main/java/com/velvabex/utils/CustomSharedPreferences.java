/*
 * Reads and writes string values in the app-private preferences file named velvabex.
 */
package com.velvabex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CustomSharedPreferences {
    private final SharedPreferences sharedPreferences;

    private CustomSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("velvabex", Context.MODE_PRIVATE);
    }

    /**
     * Android keeps one SharedPreferences per name, so each instance reads and writes the same data.
     */
    public static CustomSharedPreferences getInstance(Context context) {
        return new CustomSharedPreferences(context);
    }

    public String getParam(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void setParam(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getParam already sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }
}
