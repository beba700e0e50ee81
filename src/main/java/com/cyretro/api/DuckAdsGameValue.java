package com.cyretro.api;

import com.peldevel.NativeLoader;

public final class DuckAdsGameValue {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(65);
    }

    /**
     * Public fields let callers bypass the native accessors; debug starts false and playAge 0.
     */
    public Class<?> customActivity;
    public boolean debug = false;
    public String mediumId;
    public String mediumChannelId;
    public int playAge = 0;

    public native Class<?> getCustomActivity();

    public native boolean getDebug();

    public native String getMediumChannelId();

    public native String getMediumId();

    public native int getPlayAge();

    public native void setCustomActivity(Class<?> cls);

    public native void setDebug(boolean z);

    public native void setMediumChannelId(String str);

    public native void setMediumId(String str);

    public native void setPlayAge(int i);

    /**
     * A nested class initializes on its own, so it registers its own index. It repeats the same
     * fields and defaults, and its setters and build are native.
     */
    public static class Builder {
        static {
            NativeLoader.d51t957b2h2rclassesIvaUnQK(129);
        }

        public Class<?> customActivity;
        public boolean debug = false;
        public String mediumId;
        public String mediumChannelId;
        public int playAge = 0;

        public native DuckAdsGameValue build();

        public native Builder customActivity(Class<?> cls);

        public native Builder debug(boolean z);

        public native Builder mediumChannelId(String str);

        public native Builder mediumId(String str);

        public native Builder playAge(int i);
    }
}
