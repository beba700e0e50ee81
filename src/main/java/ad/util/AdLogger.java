/*
 * Thin static wrappers over android.util.Log: log goes to info, debug and d to debug, error and e
 * to error. TAG is the default tag when none is given.
 */
package ad.util;

import android.util.Log;

import ad.config.AdConstants;

/**
 * Ad-layer log lines.
 */
public class AdLogger {
    public static final String TAG = AdConstants.LOG_TAG_PREFIX + "AD";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /**
     * Passes a null throwable, so only the message is logged.
     */
    public static void e(String tag, String msg) {
        error(tag, msg, null);
    }
}
