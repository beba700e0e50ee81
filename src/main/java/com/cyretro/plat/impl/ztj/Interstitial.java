/*
 * Shows an interstitial by passing the INLINE type string to DuckZTJAds.show on the manager's
 * current activity, with null layout params so the ad fills the screen.
 */
package com.cyretro.plat.impl.ztj;

import com.peldevel.NativeLoader;
import com.cyretro.api.IDuckAdsListener;
import com.cyretro.plat.DuckZTJAds;
import com.cyretro.sdk.DuckAdsConstants;
import com.cyretro.sdk.DuckAdsManager;
import com.cyretro.sdk.DuckAdsRuntimeItem;

public class Interstitial {

    private static String AdType = DuckAdsConstants.INLINE;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(33);
    }

    public static void show(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener) {
        // The returned ad is dropped here, so the listener is the only way to follow this ad.
        DuckZTJAds.show(DuckAdsManager.getActivity(), AdType, runtimeItem, adsListener, null);
    }

}
