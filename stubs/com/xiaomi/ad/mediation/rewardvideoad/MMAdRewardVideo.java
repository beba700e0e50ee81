// Stand-in for the Xiaomi ad mediation SDK's reward video loader (an outside ad service).
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdView;

public class MMAdRewardVideo {
    private final String unitId;

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    public MMAdRewardVideo(Context context, String unitId) {
        this.unitId = unitId;
    }

    /** Answers on the main thread: an ad for the unit id, or the load error. */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        // Nothing is requested here: the result rests only on StandInAdView.loadError for the unit
        // id, while the real SDK asks its ad servers for an ad.
        StandInAdView.onMain(() -> {
            MMAdError error = StandInAdView.loadError(unitId);
            if (error != null) {
                listener.onRewardVideoAdLoadError(error);
            } else {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd(unitId, config));
            }
        });
    }
}
