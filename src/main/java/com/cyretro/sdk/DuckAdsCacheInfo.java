package com.cyretro.sdk;

import com.peldevel.NativeLoader;

public class DuckAdsCacheInfo {

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(104);
    }

    public int index;
    public int weight;

    /**
     * The no-argument form leaves index and weight at 0.
     */
    public DuckAdsCacheInfo(){

    }

    /**
     * reset must run first, so callWeightInc acts on the state that reset leaves.
     */
    public DuckAdsCacheInfo(DuckAdsItem posItem) {
        reset(posItem);
        callWeightInc();
    }

    public void setIndex(int value) {
        index = value;
    }

    public int getIndex() {
        return index;
    }

    public void setWeight(int value) {
        weight = value;
    }

    public int getWeight() {
        return weight;
    }

    public void reset(DuckAdsItem posItem) {
        // From now on, weight counts the shows of the item at index, starting at 0.
        setIndex(posItem.index);
        setWeight(0);
    }

    public void resetNum() {
        setWeight(0);
    }

    public boolean canReset(DuckAdsPosItem posItem) {
        // Returns true once the current item has had its weight of shows.
        DuckAdsItem item = posItem.getDuckAdsItem(index);
        return item == null || weight >= item.weight;
    }

    public void callWeightInc() {
        weight++;
    }
}
