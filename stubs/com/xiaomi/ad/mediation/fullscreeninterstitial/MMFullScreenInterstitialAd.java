// Stand-in for the Xiaomi ad mediation SDK's loaded full-screen interstitial (an outside ad service): shows a plain
// full-screen view over the activity with a short "video" that a person can skip, click and close.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;
import com.xiaomi.ad.mediation.StandInAdView;

public class MMFullScreenInterstitialAd extends StandInAd {
    private FullScreenInterstitialAdInteractionListener listener;

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);
    }

    MMFullScreenInterstitialAd(String unitId, MMAdConfig config) {
        super(unitId, config);
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows over the activity (the config's insert activity when none is given); fails to render on a gone one. */
    public void showAd(Activity activity) {
        Activity host = activity != null ? activity : config.insertActivity;
        FullScreenInterstitialAdInteractionListener l = listener;
        if (destroyed || !StandInAdView.canShowOn(host)) {
            StandInAdView.onMain(() -> l.onAdRenderFail(this, MMAdError.CANNOT_SHOW, destroyed ? "ad destroyed" : "no activity to show on"));
            return;
        }
        // The real SDK plays a downloaded creative; this view shows only text and times its video
        // with INTERSTITIAL_VIDEO_MILLIS.
        view = new StandInAdView(host, "Interstitial ad " + unitId, StandInAdView.INTERSTITIAL_VIDEO_MILLIS, new StandInAdView.Events() {
            @Override
            public void onShown() {
                l.onAdShown(MMFullScreenInterstitialAd.this);
            }

            @Override
            public void onClicked() {
                l.onAdClicked(MMFullScreenInterstitialAd.this);
            }

            @Override
            public void onVideoComplete() {
                l.onAdVideoComplete(MMFullScreenInterstitialAd.this);
            }

            @Override
            public void onSkipped() {
                l.onAdVideoSkipped(MMFullScreenInterstitialAd.this);
            }

            @Override
            public void onClosed() {
                l.onAdClosed(MMFullScreenInterstitialAd.this);
            }
        });
        view.showIn((ViewGroup) host.getWindow().getDecorView(), new ViewGroup.LayoutParams(-1, -1));
    }
}
