package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import java.util.HashMap;

import org.json.JSONObject;

public class DuckAdsPosItem {
    public HashMap<String,DuckAdsItem> adsItemHashMap = new HashMap<>();
    /**
     * Starting values are name "videofreecoin", status 1, zero delay and period, and empty strings
     * rather than null for the extra fields.
     */
    public String name = "videofreecoin";

    static {
        NativeLoader.registerNatives(124);
    }

    public native String name();
    public int status = 1;
    public String extra_ad_name ="";
    public native boolean hasExtraAdName();
    public String extra_data = "";
    public native String getExtra_data();
    public native String extraAdName();
    public native DuckAdsItem getDuckAdsItem(int index);
    public native DuckAdsItem getDuckAdsItemInc(int index);
    public int delay_time = 0;
    public int period_time = 0;
    public native int delayTime();
    public native int periodTime();
    public native boolean parse(JSONObject jsonObject);
}
