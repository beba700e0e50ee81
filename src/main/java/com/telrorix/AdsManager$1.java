/*
 * Listener for extra ads shown without a caller callback; it ignores every state reported to it.
 */
package com.telrorix;

import com.cyretro.api.IDuckAdsListener;

class AdsManager$1 implements IDuckAdsListener {
    final AdsManager this$0;

    AdsManager$1( AdsManager this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onAdsCurrentState(int action) {
    }
}
