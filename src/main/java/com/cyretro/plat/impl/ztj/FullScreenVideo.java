package com.cyretro.plat.impl.ztj;

import com.peldevel.NativeLoader;
import com.cyretro.api.IDuckAdsListener;
import com.cyretro.sdk.DuckAdsConstants;
import com.cyretro.sdk.DuckAdsRuntimeItem;

public class FullScreenVideo {

    /**
     * Ad type for this class: DuckAdsConstants.FULL_SCREEN_VIDEO, which is "FullScreenVideo".
     */
    private static String AdType = DuckAdsConstants.FULL_SCREEN_VIDEO;

    static {
        NativeLoader.initNative(139);
    }

    public static native void show(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener);

}
