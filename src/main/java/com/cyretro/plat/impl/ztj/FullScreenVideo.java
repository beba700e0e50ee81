/*
 * Shows a full-screen video ad by passing its type to DuckZTJAds.show on the manager's current
 * activity with null layout params, so the ad fills the screen.
 */
package com.cyretro.plat.impl.ztj;

import com.peldevel.NativeLoader;
import com.cyretro.api.IDuckAdsListener;
import com.cyretro.plat.DuckZTJAds;
import com.cyretro.sdk.DuckAdsConstants;
import com.cyretro.sdk.DuckAdsManager;
import com.cyretro.sdk.DuckAdsRuntimeItem;

public class FullScreenVideo {

    private static String AdType = DuckAdsConstants.FULL_SCREEN_VIDEO;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(139);
    }

    public static void show(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener) {
        // The returned ad is discarded, so it can't be destroyed later; its states reach
        // adsListener only.
        DuckZTJAds.show(DuckAdsManager.getActivity(), AdType, runtimeItem, adsListener, null);
    }

}
