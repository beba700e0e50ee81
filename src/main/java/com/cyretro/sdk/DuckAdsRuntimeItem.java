package com.cyretro.sdk;

import com.peldevel.NativeLoader;

public class DuckAdsRuntimeItem {

    public   DuckAdsPosItem   duckAdsPosItem;
    public   DuckAdsItem      duckAdsItem;
    public   int              showMode;

    static {
        NativeLoader.registerNatives(12);
    }

    public native DuckAdsPosItem getDuckAdsPosItem();
    public native DuckAdsItem getDuckAdsItem();
    public native int getShowMode();
    /**
     * Stores the arguments as given, with no null checks. The fields are public and non-final, so
     * they can be replaced after construction.
     */
    public DuckAdsRuntimeItem(DuckAdsPosItem assetVal1, DuckAdsItem assetItemParam, int showMode) {
        this.duckAdsPosItem = assetVal1;
        this.duckAdsItem = assetItemParam;
        this.showMode = showMode;
    }
}
