/*
 * Sends debug messages to Log.d, under the tag LogUtil when none is given; isDebug can be changed
 * at run time.
 */
package com.fenvolix.common.util;

import android.util.Log;

/**
 * Debug logging, silent unless isDebug is true.
 */
public class LogUtil {
    public static boolean isDebug = true;
    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
