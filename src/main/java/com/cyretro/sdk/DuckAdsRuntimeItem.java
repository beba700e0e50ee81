/*
 * Bundles one show request: the position, the item chosen for it and the caller's showMode, which
 * the manager's timer, extra-ad and exit shows pass as 0.
 */
package com.cyretro.sdk;

import com.peldevel.NativeLoader;

public class DuckAdsRuntimeItem {

    public   DuckAdsPosItem   duckAdsPosItem;
    public   DuckAdsItem      duckAdsItem;
    public   int              showMode;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(12);
    }

    public DuckAdsPosItem getDuckAdsPosItem() {
        return duckAdsPosItem;
    }
    public DuckAdsItem getDuckAdsItem() {
        return duckAdsItem;
    }
    public int getShowMode() {
        return showMode;
    }
    public DuckAdsRuntimeItem(DuckAdsPosItem assetVal1, DuckAdsItem assetItemParam, int showMode) {
        this.duckAdsPosItem = assetVal1;
        this.duckAdsItem = assetItemParam;
        this.showMode = showMode;
    }
}
