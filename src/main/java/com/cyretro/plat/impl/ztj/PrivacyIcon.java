package com.cyretro.plat.impl.ztj;

import android.app.Activity;

import com.cyretro.sdk.DuckAdsManager;
import com.peldevel.NativeLoader;

public class PrivacyIcon {

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(141);
    }

    /**
     * Static entry point that needs no instance; it adds the privacy label to the current activity.
     */
    public static void show() {
        Activity activity = DuckAdsManager.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new PrivacyIcon$1());
        }
    }

}
