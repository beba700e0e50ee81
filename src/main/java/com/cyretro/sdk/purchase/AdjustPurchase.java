/*
 * Accepts a purchase configuration once it passes validation, keeps it in a static field and logs
 * one startup line.
 */
package com.cyretro.sdk.purchase;

import android.util.Log;

import com.peldevel.NativeLoader;

public class AdjustPurchase {

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(75);}

    private static final String TAG = "AdjustPurchase";
    /** The configuration the last successful init accepted. */
    static ADJPConfig config;

    private AdjustPurchase() {
    }

    public static void init(ADJPConfig adjustConfig) {
        // A null or invalid config returns early, so any config stored by an earlier successful
        // call stays in place.
        if (adjustConfig == null || !adjustConfig.isValid()) {
            Log.e(TAG, "Purchase configuration missing or invalid, not initialised");
            return;
        }
        config = adjustConfig;
        // The line is logged when no level is set or the level's priority is at most Log.INFO.
        // Boolean.TRUE.equals prints a null buffering flag as false.
        if (adjustConfig.logLevel == null || adjustConfig.logLevel.priority <= Log.INFO) {
            Log.i(TAG, "Initialised " + adjustConfig.getClientSdk() + " in " + adjustConfig.getEnvironment()
                    + ", event buffering " + Boolean.TRUE.equals(adjustConfig.eventBufferingEnabled));
        }
    }

}
