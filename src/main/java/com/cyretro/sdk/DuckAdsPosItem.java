/*
 * Describes one ad position: whether it is enabled (status 1), its delay and period in seconds, an
 * optional extra position to chain after close, and its ad items keyed by their index as a string.
 * parse reads the JSON and returns false when "items" is missing or any item fails.
 */
package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DuckAdsPosItem {
    public HashMap<String,DuckAdsItem> adsItemHashMap = new HashMap<>();
    public String name = "videofreecoin";

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(124);
    }

    public String name() {
        return name;
    }
    public int status = 1;
    public String extra_ad_name ="";
    public boolean hasExtraAdName() {
        return extra_ad_name != null && !extra_ad_name.isEmpty();
    }
    public String extra_data = "";
    public String getExtra_data() {
        return extra_data;
    }
    public String extraAdName() {
        return extra_ad_name;
    }
    public DuckAdsItem getDuckAdsItem(int index) {
        return adsItemHashMap.get(String.valueOf(index));
    }
    /**
     * Example with 3 items and index 2: it tries keys "0", "1" and then "2", so the item itself is
     * checked last. With no items the loop never runs, so there is no modulo by zero.
     */
    public DuckAdsItem getDuckAdsItemInc(int index) {
        // Returns the next item after index with a weight, going round, or null when none has one.
        int size = adsItemHashMap.size();
        for (int i = 1; i <= size; i++) {
            DuckAdsItem item = getDuckAdsItem((index + i) % size);
            if (item != null && item.weight > 0) {
                return item;
            }
        }
        return null;
    }
    public int delay_time = 0;
    public int period_time = 0;
    public int delayTime() {
        return delay_time;
    }
    public int periodTime() {
        return period_time;
    }
    public boolean parse(JSONObject jsonObject) {
        // The scalar fields are assigned before items is checked, so a failed parse still changes
        // them; a missing name keeps the current one.
        name = jsonObject.optString("name", name);
        status = jsonObject.optInt("status", 1);
        extra_ad_name = jsonObject.optString("extra_ad_name", "");
        extra_data = jsonObject.optString("extra_data", "");
        delay_time = jsonObject.optInt("delay_time", 0);
        period_time = jsonObject.optInt("period_time", 0);
        JSONArray items = jsonObject.optJSONArray("items");
        if (items == null) {
            return false;
        }
        // Cleared before the loop, so a bad item leaves only the items before it.
        adsItemHashMap.clear();
        for (int i = 0; i < items.length(); i++) {
            DuckAdsItem item = new DuckAdsItem();
            JSONObject itemJson = items.optJSONObject(i);
            if (itemJson == null || !item.parse(itemJson, i)) {
                return false;
            }
            adsItemHashMap.put(String.valueOf(i), item);
        }
        return true;
    }
}
