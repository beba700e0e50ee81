/*
 * Holds the parsed ad positions by name in configuration order, plus each position's rotation
 * state in cacheInfos. parse replaces both. nextItem then picks which DuckAdsItem is due for a
 * position, creating that position's cache entry on its first use. nextItem is synchronized, but
 * parse and getPosItem are not.
 */
package com.cyretro.sdk;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;

/**
 * The positions of the ad configuration and where each one stands in its weighted rotation.
 */
public class DuckAdsController {
    /**
     * LinkedHashMap keeps the array order; a repeated name replaces the earlier value but keeps
     * its first place.
     */
    public LinkedHashMap<String, DuckAdsPosItem> posItems = new LinkedHashMap<>();
    public HashMap<String, DuckAdsCacheInfo> cacheInfos = new HashMap<>();

    /**
     * The ad shown after a position's ad closes (the position's extra_ad_name) and its data.
     */
    public static class ExtraConfigItem {
        public final String name;
        public final String data;

        public ExtraConfigItem(String name, String data) {
            this.name = name;
            this.data = data;
        }
    }

    /** Replaces the positions by those of the array; false (and no positions) when one does not parse. */
    public boolean parse(JSONArray positions) {
        posItems.clear();
        // Clearing the cache restarts every rotation from its first item after a re-parse.
        cacheInfos.clear();
        try {
            for (int i = 0; i < positions.length(); i++) {
                DuckAdsPosItem posItem = new DuckAdsPosItem();
                if (!posItem.parse(positions.getJSONObject(i))) {
                    // All or nothing: a bad entry leaves no positions rather than a partial set.
                    posItems.clear();
                    return false;
                }
                posItems.put(posItem.name(), posItem);
            }
            return true;
        } catch (Exception e) {
            // A null array or a non-object entry throws into here and also leaves no positions.
            posItems.clear();
            return false;
        }
    }

    public DuckAdsPosItem getPosItem(String posName) {
        return posItems.get(posName);
    }

    /**
     * The item whose turn it is: each item is shown weight times in a row, then the next one.
     */
    public synchronized DuckAdsItem nextItem(DuckAdsPosItem posItem) {
        DuckAdsCacheInfo cacheInfo = cacheInfos.get(posItem.name());
        // On the first call for a position, item 0 is used, unless its weight is zero or less;
        // then getDuckAdsItemInc(0) is asked for another.
        if (cacheInfo == null) {
            DuckAdsItem first = posItem.getDuckAdsItem(0);
            if (first != null && first.weight <= 0) {
                first = posItem.getDuckAdsItemInc(0);
            }
            if (first == null) {
                return null;
            }
            // The cache entry starts from the returned item; callWeightInc is not called on this
            // path.
            cacheInfos.put(posItem.name(), new DuckAdsCacheInfo(first));
            return first;
        }
        // canReset decides when the current item's turn is over; the item after the cached index
        // then becomes current.
        if (cacheInfo.canReset(posItem)) {
            DuckAdsItem next = posItem.getDuckAdsItemInc(cacheInfo.getIndex());
            // A null next item returns null and leaves the cache as it was, so the next call tries
            // again.
            if (next == null) {
                return null;
            }
            cacheInfo.reset(next);
        }
        // Each call counts against the current item's turn; the item is read back by the cached
        // index.
        cacheInfo.callWeightInc();
        return posItem.getDuckAdsItem(cacheInfo.getIndex());
    }
}
