/*
 * Holds one ad platform's app id and key and maps position names to that platform's own position
 * ids, filled from a JSON object. parse returns false only for null input; missing keys become
 * empty strings, and a missing "pos" object leaves the map as it was. The map is never cleared, so
 * a second parse adds to or overwrites the earlier entries. getPosId returns null for a position
 * with no entry.
 */
package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class DuckAdsPlatValue {
    public String appid;
    public String appkey;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(48);
    }

    public String appKey() {
        return appkey;
    }
    public String appid() {
        return appid;
    }
    public HashMap<String,String> platPosIdValues = new HashMap<>();
    public boolean parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        appid = jsonObject.optString("appid");
        appkey = jsonObject.optString("appkey");
        JSONObject posIds = jsonObject.optJSONObject("pos");
        if (posIds != null) {
            for (Iterator<String> keys = posIds.keys(); keys.hasNext(); ) {
                String key = keys.next();
                platPosIdValues.put(key, posIds.optString(key));
            }
        }
        return true;
    }
    public String getPosId(String posName) {
        return platPosIdValues.get(posName);
    }
}
