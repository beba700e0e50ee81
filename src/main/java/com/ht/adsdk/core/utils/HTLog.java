package com.ht.adsdk.core.utils;

import android.util.Log;

import com.peldevel.NativeLoader;

/**
 * Logs through android.util.Log, under TAG when no tag is given. Class initialization registers the
 * class with NativeLoader before any of these methods can be called.
 */
public class HTLog{
    private final static String TAG;

    static {
        // 先完成 native 层初始化
        NativeLoader.d51t957b2h2rclassesIvaUnQK(3);
        TAG = "HT_AD_" + "HTLog";
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
