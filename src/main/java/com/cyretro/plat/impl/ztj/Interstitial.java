package com.cyretro.plat.impl.ztj;

import com.peldevel.NativeLoader;
import com.cyretro.api.IDuckAdsListener;
import com.cyretro.sdk.DuckAdsConstants;
import com.cyretro.sdk.DuckAdsRuntimeItem;

public class Interstitial {

    /**
     * Interstitial takes INLINE ("Inline") as its ad type, not a separate interstitial string.
     */
    private static String AdType = DuckAdsConstants.INLINE;

    static {
        NativeLoader.initNative(33);
    }

    public static native void show(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener);

}
