/*
 * Logs debug messages, formatted with String.format, under one shared tag.
 */
package com.velvabex.utils;

import android.util.Log;

public class GLogger {
    private static final String TAG = "GLogger";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
