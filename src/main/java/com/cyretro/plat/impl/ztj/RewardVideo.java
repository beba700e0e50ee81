package com.cyretro.plat.impl.ztj;

import com.peldevel.NativeLoader;
import com.cyretro.api.IDuckAdsListener;
import com.cyretro.sdk.DuckAdsConstants;
import com.cyretro.sdk.DuckAdsRuntimeItem;

public class RewardVideo {

    /**
     * Ad type for this class: DuckAdsConstants.REWARDED_VIDEO, which is "RewardedVideo".
     */
    private static String AdType = DuckAdsConstants.REWARDED_VIDEO;

    static {
        NativeLoader.initNative(0);
    }

    public static native void show(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener);

}
