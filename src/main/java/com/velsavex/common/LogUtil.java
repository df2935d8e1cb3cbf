/*
 * Sends info and debug messages to Log.i and Log.d unchanged, under the caller's tag.
 */
package com.velsavex.common;

import android.util.Log;

/**
 * Static logging front onto android.util.Log.
 */
public class LogUtil {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
