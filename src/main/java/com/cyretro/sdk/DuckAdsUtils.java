package com.cyretro.sdk;

import android.content.Context;

import com.peldevel.NativeLoader;

public class DuckAdsUtils {
    static {
        NativeLoader.registerNatives(144);
    }

    public  static native String getVersionName(Context context);
    public static native void save(Context context,String filename, String content);
    public static native String getCacheData(Context context, String fileaName);
    public static native void clearCache(Context context);
    public static native  String getProcessName(Context context);
    public static native String getAppName(Context context);

public static native boolean  getOrientation(Context context);
}
