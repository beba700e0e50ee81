package com.cyretro.sdk;

import com.peldevel.NativeLoader;

public class DuckAdsCacheInfo {

    static {
        NativeLoader.initNative(104);
    }

    public int index;
    public int weight;

    /**
     * The no-argument form leaves index and weight at 0.
     */
    public DuckAdsCacheInfo(){

    }

    /**
     * reset must run first, so callWeightInc acts on the state that reset leaves.
     */
    public DuckAdsCacheInfo(DuckAdsItem posItem) {
        reset(posItem);
        callWeightInc();
    }

    public native void m85b(int value);

    public native int getIndex();

    public native void m89a(int value);

    public native int getWeight();

    public native void reset(DuckAdsItem posItem);

    public native void resetNum();

    public native boolean canReset(DuckAdsPosItem posItem);

    public native void callWeightInc();
}
