package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import org.json.JSONObject;

/**
 * Public fields start null, and toString is native.
 */
public class AdjustSessionSuccess {
    public String adid;
    public String message;
    public String timestamp;
    public JSONObject jsonResponse;

    static {
        NativeLoader.initNative(135);
    }

    @Override
    public native String toString();
}
