package com.cyretro.sdk.purchase;

import com.peldevel.NativeLoader;

public class AdjustPurchase {

    static {
        NativeLoader.registerNatives(75);}

    /**
     * Private so the class is used only through the static init.
     */
    private AdjustPurchase() {
    }

    public static native void init(ADJPConfig adjustConfig);

}
