package com.cyretro.ads;

import com.peldevel.NativeLoader;

public class AdSettings {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(113);
    }

    /** The options the app passed last, with their country and state codes (0 and 0 in the short form). */
    static String[] dataProcessingOptions;
    static int dataProcessingCountry;
    static int dataProcessingState;

    public static void setDataProcessingOptions(String[] options) {
        setDataProcessingOptions(options, 0, 0);
    }

    /**
     * An overload with two extra ints; both forms are static and keep the options with their codes.
     */
    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options == null ? null : options.clone();
        dataProcessingCountry = country;
        dataProcessingState = state;
    }
}
