/*
 * Default callback for showRewardAd; it only restarts the extra-ad throttle timer and ignores the
 * reported action.
 */
package com.telrorix;

import com.midatro.IAdCallBack;

class AdsManager$3 implements IAdCallBack {
    final AdsManager this$0;

    AdsManager$3( AdsManager this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onAdsShowBack(int action) {
        this.this$0.lastTimeMillis = System.currentTimeMillis();
    }
}
