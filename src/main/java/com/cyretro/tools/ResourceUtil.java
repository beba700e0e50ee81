package com.cyretro.tools;

import android.content.Context;

import com.peldevel.NativeLoader;

/**
 * Each lookup takes a resource name and returns an int id for the given context; natives are bound
 * in the static block.
 */
public class ResourceUtil {

    static {
        NativeLoader.registerNatives(105);}

    public static native int getId(Context context, String name);

    public static native int getLayoutId(Context context, String name);

    public static native int getRawId(Context context, String name);

    public static native int getDrawableId(Context context, String name);

    public static native int getStringId(Context context, String name);

    public static native int getColorId(Context context, String name);

    /** 获取style id  */
    public static native int getStyleId(Context context, String name);

}
