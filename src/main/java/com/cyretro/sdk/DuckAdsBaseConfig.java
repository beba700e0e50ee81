package com.cyretro.sdk;

import android.content.Context;

import com.peldevel.NativeLoader;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

public class DuckAdsBaseConfig {

    static {
        NativeLoader.initNative(40);
    }

    /**
     * Public and mutable, so any caller can add or remove entries directly.
     */
    public HashMap<String, DuckAdsPlatValue> duckAdsPlatValueHashMap = new HashMap<>();

    private native DuckAdsPlatValue getPlatValue(String plat);

    public native String getPlatAppid(String plat);

    public native String getPlatAppKey(String plat);

    public native String getPosId(String plat, String posKey);


    public native boolean m93a(JSONObject configJsonObject);

    public native HashMap<String, DuckAdsPlatValue> m97a();

    public native void UmengInit(Context applicationContext);

    public native void umengPreInit(Context applicationContext);


    /**
     * One Random shared by all instances and created once when the class loads.
     */
    private static Random random = new Random();


}
