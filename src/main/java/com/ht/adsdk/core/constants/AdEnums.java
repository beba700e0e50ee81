/*
 * The ad kinds and show results that reports use, as enum names.
 */
package com.ht.adsdk.core.constants;

/**
 * Ad kinds and show outcomes named in reports.
 */
public class AdEnums {
    public enum AdType {
        INSERT, FULL_VIDEO, REWARD_VIDEO, NATIVE_ZXR, NATIVE_XXL, H5
    }

    public enum AdShowResult {
        success, fail
    }
}
