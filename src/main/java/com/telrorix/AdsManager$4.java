/*
 * Listener for an extra ad started by showExtraAdCall; each reported state restarts AdsManager's
 * throttle timer and is forwarded to the caller's callback when that is not null.
 */
package com.telrorix;

import com.cyretro.api.IDuckAdsListener;
import com.midatro.IAdCallBack;

class AdsManager$4 implements IDuckAdsListener {
    final AdsManager this$0;
    final IAdCallBack val$iAdCallBack;

    AdsManager$4( AdsManager this$0,  IAdCallBack iAdCallBack) {
        this.this$0 = this$0;
        this.val$iAdCallBack = iAdCallBack;
    }

    @Override
    public void onAdsCurrentState(int action) {
        this.this$0.lastTimeMillis = System.currentTimeMillis();
        if (this.val$iAdCallBack != null) {
            this.val$iAdCallBack.onAdsShowBack(action);
        }
    }
}
