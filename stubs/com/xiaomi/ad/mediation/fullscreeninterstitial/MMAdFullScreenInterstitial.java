// Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial loader (an outside ad service).
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdView;

public class MMAdFullScreenInterstitial {
    private final String unitId;

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public MMAdFullScreenInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void onCreate() {
        Log.d("MMAdFullScreenInterstitial", "onCreate unitId=" + unitId);
    }

    /** Answers on the main thread: an ad for the unit id, or the load error. */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        StandInAdView.onMain(() -> {
            MMAdError error = StandInAdView.loadError(unitId);
            if (error != null) {
                listener.onFullScreenInterstitialAdLoadError(error);
            } else {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(unitId, config));
            }
        });
    }
}
