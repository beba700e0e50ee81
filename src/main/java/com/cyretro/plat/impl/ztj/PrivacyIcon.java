package com.cyretro.plat.impl.ztj;

import com.peldevel.NativeLoader;

public class PrivacyIcon {

    static {
        NativeLoader.initNative(141);
    }

    /**
     * Static native entry point that needs no instance once the class has loaded.
     */
    public static native void show();

}
