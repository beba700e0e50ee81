package com.cyretro.ads;

import com.peldevel.NativeLoader;

public class AdSettings {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(113);
    }

    public static native void setDataProcessingOptions(String[] strArr);

    /**
     * An overload with two extra ints; both forms are static and native.
     */
    public static native void setDataProcessingOptions(String[] strArr, int i, int i2);
}
