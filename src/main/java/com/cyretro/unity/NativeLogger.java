package com.cyretro.unity;

import com.peldevel.NativeLoader;

/**
 * The static initializer runs before any method of this class can be called, so the registration
 * below always comes before every native call here.
 */
public class NativeLogger {

    public native void a(String tag, String message);

    public native void a(String tag, String message, Throwable throwable);

    public native void b(String tag, String message);

    public native void b(String tag, String message, Throwable throwable);

    public native void c(String tag, String message);

    public native void d(String tag, String message);

    public native void e(String tag, String message);

    private native void j(String tag, String message);

    public static native void f(String tag, String message);

    public static native void g(String tag, String message);

    public static native void h(String tag, String message);

    public static native void i(String tag, String message);

    public static native void c(String tag, String message, Throwable throwable);

    static {
        NativeLoader.registerNatives(24);
    }
}
