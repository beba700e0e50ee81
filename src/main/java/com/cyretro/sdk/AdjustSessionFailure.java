package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import org.json.JSONObject;

public class AdjustSessionFailure {
    public String adid;
    public String message;
    public String timestamp;
    public JSONObject jsonResponse;
    /**
     * Defaults to false when never assigned.
     */
    public boolean willRetry;

    static {
        NativeLoader.initNative(123);
    }

    @Override
    public native String toString();
}
