/*
 * AdsManager hands an ad state back to the caller through this callback.
 */
package com.midatro;

public interface IAdCallBack {
    void onAdsShowBack(int stat);
}
