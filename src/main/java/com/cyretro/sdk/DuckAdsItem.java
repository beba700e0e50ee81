/*
 * One ad source of a position, filled from its JSON object by parse; index records the source's
 * place in its list.
 */
package com.cyretro.sdk;

import org.json.JSONObject;

/**
 * One ad source of a position: its platform, its ad type (a key of AD_TYPE_MAP), the key of its
 * platform position id and its weight in the position's rotation.
 */
public class DuckAdsItem {
    public int index;
    public String plat;
    public String type;
    public String pos;
    public int weight;

    /**
     * Returns false when plat or type is missing or empty, so the caller can drop that entry. pos
     * falls back to the type text, and weight falls back to 1. For example,
     * {"plat":"x","type":"banner"} gives pos "banner" and weight 1, and returns true.
     */
    public boolean parse(JSONObject jsonObject, int index) {
        this.index = index;
        plat = jsonObject.optString("plat");
        type = jsonObject.optString("type");
        pos = jsonObject.optString("pos", type);
        weight = jsonObject.optInt("weight", 1);
        return !plat.isEmpty() && !type.isEmpty();
    }
}
