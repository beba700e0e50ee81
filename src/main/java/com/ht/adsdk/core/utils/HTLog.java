package com.ht.adsdk.core.utils;

import com.peldevel.NativeLoader;

/**
 * Logging is implemented natively. Class initialization runs NativeLoader.init before any of these
 * methods can be called.
 */
public class HTLog{
    private final static String TAG;

    static {
        // 先完成 native 层初始化
        NativeLoader.init(3);
        TAG = "HT_AD_" + "HTLog";
    }

    public static native void d(String tag, String msg);

    public static native void d(String msg);

    public static native void e(String msg);

    public static native void e(String tag, String msg);

    public static native void e(String tag, Throwable throwable);

    public static native void e(String tag, String msg, Throwable throwable);
}
