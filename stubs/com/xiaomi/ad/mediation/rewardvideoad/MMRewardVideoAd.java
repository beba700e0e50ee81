// Stand-in for the Xiaomi ad mediation SDK's loaded reward video (an outside ad service): shows a plain full-screen
// view whose "video" earns the reward only when it plays to its end; a person can skip it, click it and close it.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;
import com.xiaomi.ad.mediation.StandInAdView;

public class MMRewardVideoAd extends StandInAd {
    private RewardVideoAdInteractionListener listener;

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);
    }

    MMRewardVideoAd(String unitId, MMAdConfig config) {
        super(unitId, config);
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows over the activity (the config's reward activity when none is given); errors on a gone one. */
    public void showAd(Activity activity) {
        Activity host = activity != null ? activity : config.rewardVideoActivity;
        RewardVideoAdInteractionListener l = listener;
        if (destroyed || !StandInAdView.canShowOn(host)) {
            StandInAdView.onMain(() -> l.onAdError(this, new MMAdError(MMAdError.CANNOT_SHOW, destroyed ? "ad destroyed" : "no activity to show on")));
            return;
        }
        // The real SDK plays a downloaded video creative; this view shows only text and times its
        // video with REWARD_VIDEO_MILLIS.
        view = new StandInAdView(host, "Reward video ad " + unitId, StandInAdView.REWARD_VIDEO_MILLIS, new StandInAdView.Events() {
            @Override
            public void onShown() {
                l.onAdShown(MMRewardVideoAd.this);
            }

            @Override
            public void onClicked() {
                l.onAdClicked(MMRewardVideoAd.this);
            }

            @Override
            public void onVideoComplete() {
                l.onAdVideoComplete(MMRewardVideoAd.this);
                l.onAdReward(MMRewardVideoAd.this, new MMAdReward());
            }

            @Override
            public void onSkipped() {
                l.onAdVideoSkipped(MMRewardVideoAd.this);
            }

            @Override
            public void onClosed() {
                l.onAdClosed(MMRewardVideoAd.this);
            }
        });
        view.showIn((ViewGroup) host.getWindow().getDecorView(), new ViewGroup.LayoutParams(-1, -1));
    }
}
