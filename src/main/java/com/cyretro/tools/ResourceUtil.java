/*
 * Looks up resource ids by name at runtime in the app's own package. Each public method fixes one
 * resource type and delegates to the shared id helper.
 */
package com.cyretro.tools;

import android.content.Context;

import com.peldevel.NativeLoader;

public class ResourceUtil {

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(105);}

    public static int getId(Context context, String name) {
        return id(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return id(context, name, "layout");
    }

    public static int getRawId(Context context, String name) {
        return id(context, name, "raw");
    }

    public static int getDrawableId(Context context, String name) {
        return id(context, name, "drawable");
    }

    public static int getStringId(Context context, String name) {
        return id(context, name, "string");
    }

    public static int getColorId(Context context, String name) {
        return id(context, name, "color");
    }

    /** 获取style id  */
    public static int getStyleId(Context context, String name) {
        return id(context, name, "style");
    }

    private static int id(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource with that name and type exists, so callers need
        // to check for 0. For example, getLayoutId(context, "main") looks up name "main" of type
        // "layout".
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
