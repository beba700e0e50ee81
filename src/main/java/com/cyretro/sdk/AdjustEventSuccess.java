package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import org.json.JSONObject;

/**
 * Plain public fields. Each one is null until something assigns it.
 */
public class AdjustEventSuccess {
    public String adid;
    public String message;
    public String timestamp;
    public String eventToken;
    public String callbackId;
    public JSONObject jsonResponse;

    static {
        NativeLoader.initNative(98);
    }

    @Override
    public native String toString();
}
