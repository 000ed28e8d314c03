/*
 * Every call to android.util.Log passes through two public switches, read at call time. ENABLE_LOG
 * turns all output off. MIN_LOG_LEVEL lets info through only at 2 or less, warnings at 3 or less
 * and errors at 4 or less, and wtf ignores the level.
 */
package com.zaltevio.face.utilities.utils;

import android.util.Log;

/**
 * The SDK's log: messages below MIN_LOG_LEVEL (0 verbose .. 5 assert) or with ENABLE_LOG off are
 * dropped.
 */
public class LogUtil {
    public static boolean ENABLE_LOG = true;
    /**
     * The default of 3 keeps warnings and errors and drops info; at 5 only wtf is still written.
     */
    public static int MIN_LOG_LEVEL = 3;

    public static void i(String tag, String msg) {
        if (ENABLE_LOG && MIN_LOG_LEVEL <= 2) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (ENABLE_LOG && MIN_LOG_LEVEL <= 3) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (ENABLE_LOG && MIN_LOG_LEVEL <= 3) {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (ENABLE_LOG && MIN_LOG_LEVEL <= 4) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (ENABLE_LOG && MIN_LOG_LEVEL <= 4) {
            Log.e(tag, msg, tr);
        }
    }

    public static void wtf(String tag, String msg) {
        if (ENABLE_LOG) {
            Log.wtf(tag, msg);
        }
    }
}
