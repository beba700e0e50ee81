/*
 * Holds each ad platform's settings, keyed by platform name, as parsed from the "plat" object of a
 * config JSON. Getters read app ids, keys and position ids for one platform, and the Umeng methods
 * use the "umeng" entry when it exists.
 */
package com.cyretro.sdk;

import android.content.Context;

import com.peldevel.NativeLoader;
import com.cyretro.api.DuckAdsGameValue;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONObject;

public class DuckAdsBaseConfig {

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(40);
    }

    public HashMap<String, DuckAdsPlatValue> duckAdsPlatValueHashMap = new HashMap<>();

    private DuckAdsPlatValue getPlatValue(String plat) {
        return duckAdsPlatValueHashMap.get(plat);
    }

    public String getPlatAppid(String plat) {
        DuckAdsPlatValue platValue = getPlatValue(plat);
        // A missing platform gives an empty string here, while getPosId gives null for the same
        // case.
        return platValue == null ? "" : platValue.appid();
    }

    public String getPlatAppKey(String plat) {
        DuckAdsPlatValue platValue = getPlatValue(plat);
        return platValue == null ? "" : platValue.appKey();
    }

    public String getPosId(String plat, String posKey) {
        DuckAdsPlatValue platValue = getPlatValue(plat);
        return platValue == null ? null : platValue.getPosId(posKey);
    }


    /**
     * Returns false if "plat" is missing or any platform fails to parse. In that case the old map
     * stays in place, because the new map is only swapped in after every entry has parsed.
     */
    public boolean parse(JSONObject configJsonObject) {
        JSONObject plats = configJsonObject.optJSONObject("plat");
        if (plats == null) {
            return false;
        }
        HashMap<String, DuckAdsPlatValue> platValues = new HashMap<>();
        for (Iterator<String> keys = plats.keys(); keys.hasNext(); ) {
            String plat = keys.next();
            DuckAdsPlatValue platValue = new DuckAdsPlatValue();
            if (!platValue.parse(plats.optJSONObject(plat))) {
                return false;
            }
            platValues.put(plat, platValue);
        }
        duckAdsPlatValueHashMap = platValues;
        return true;
    }

    public HashMap<String, DuckAdsPlatValue> getPlatValues() {
        // Returns the live map, so changes the caller makes show up in every lookup.
        return duckAdsPlatValueHashMap;
    }

    public void UmengInit(Context applicationContext) {
        // Nothing happens when the config has no "umeng" entry; the channel is null when the
        // manager has no game value.
        if (duckAdsPlatValueHashMap.containsKey("umeng")) {
            UMConfigure.init(applicationContext, getPlatAppKey("umeng"), channel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }

    public void umengPreInit(Context applicationContext) {
        if (duckAdsPlatValueHashMap.containsKey("umeng")) {
            UMConfigure.preInit(applicationContext, getPlatAppKey("umeng"), channel());
        }
    }


    private static Random random = new Random();

    /** The game's channel id (DuckAdsGameValue.mediumChannelId), the channel the analytics get. */
    private static String channel() {
        DuckAdsGameValue gameValue = DuckAdsManager.GetAdsGameValue();
        return gameValue == null ? null : gameValue.getMediumChannelId();
    }
}
