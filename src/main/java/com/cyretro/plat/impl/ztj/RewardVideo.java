/*
 * Shows a rewarded video through DuckZTJAds.show; because the type is REWARDED_VIDEO, closing the
 * ad reports STATE_CLOSE only if the SDK has reported a reward first.
 */
package com.cyretro.plat.impl.ztj;

import com.peldevel.NativeLoader;
import com.cyretro.api.IDuckAdsListener;
import com.cyretro.plat.DuckZTJAds;
import com.cyretro.sdk.DuckAdsConstants;
import com.cyretro.sdk.DuckAdsManager;
import com.cyretro.sdk.DuckAdsRuntimeItem;

public class RewardVideo {

    private static String AdType = DuckAdsConstants.REWARDED_VIDEO;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(0);
    }

    public static void show(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener) {
        // A close without a reward arrives at adsListener as STATE_FAIL.
        DuckZTJAds.show(DuckAdsManager.getActivity(), AdType, runtimeItem, adsListener, null);
    }

}
