package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * This class is final, so it cannot be subclassed. Each instance gets its own empty
 * platPosIdValues map.
 */
public final class DuckAdsPlatValue {
    public String appid;
    public String appkey;

    static {
        NativeLoader.registerNatives(48);
    }

    public native String appKey();
    public native String appid();
    public HashMap<String,String> platPosIdValues = new HashMap<>();
    public native boolean parse(JSONObject jsonObject);
    public native String getPosId(String posName);
}
