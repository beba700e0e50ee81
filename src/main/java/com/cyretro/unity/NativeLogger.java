/*
 * Routes logging calls at every Android log level through one private helper that writes a single
 * Log.println record, adding the throwable's stack trace on a new line when one is given. Instance
 * and static overloads share that helper, so both give identical output. A static initializer
 * makes a native-loader call once, before the class is first used.
 */
package com.cyretro.unity;

import android.util.Log;

import com.peldevel.NativeLoader;

public class NativeLogger {

    public void a(String tag, String message) {
        log(Log.VERBOSE, tag, message, null);
    }

    public void a(String tag, String message, Throwable throwable) {
        log(Log.VERBOSE, tag, message, throwable);
    }

    public void b(String tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public void b(String tag, String message, Throwable throwable) {
        log(Log.DEBUG, tag, message, throwable);
    }

    public void c(String tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    public void d(String tag, String message) {
        log(Log.WARN, tag, message, null);
    }

    public void e(String tag, String message) {
        log(Log.ERROR, tag, message, null);
    }

    private void j(String tag, String message) {
        log(Log.ASSERT, tag, message, null);
    }

    public static void f(String tag, String message) {
        log(Log.VERBOSE, tag, message, null);
    }

    public static void g(String tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public static void h(String tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    public static void i(String tag, String message) {
        log(Log.WARN, tag, message, null);
    }

    public static void c(String tag, String message, Throwable throwable) {
        log(Log.INFO, tag, message, throwable);
    }

    /**
     * Letters a to e name the levels in Log's order (verbose, debug, info, warn, error), the static
     * f to i the same from verbose to warn, and j assert; a throwable goes after the message.
     */
    private static void log(int priority, String tag, String message, Throwable throwable) {
        // With a throwable, the message and stack trace go out as one record, so they stay
        // together under the same tag and priority.
        Log.println(priority, tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(24);
    }
}
