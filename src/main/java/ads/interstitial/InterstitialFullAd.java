/*
 * Implements OaidCallback by only logging the id that AdTracker hands it; destroy has nothing to
 * release.
 */
package ads.interstitial;

import ad.controller.OaidCallback;
import ad.util.AdLogger;

/**
 * 接收设备OAID（上报已由AdTracker保存）
 */
public class InterstitialFullAd implements OaidCallback {
    private static final String TAG = "HT_AD_" + InterstitialFullAd.class.getSimpleName();

    @Override
    public void onOaid(String oaid) {
        AdLogger.log(TAG, "oaid=" + oaid);
    }

    @Override
    public void destroy() {
    }
}
