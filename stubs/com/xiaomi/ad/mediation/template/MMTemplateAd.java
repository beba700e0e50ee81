// Stand-in for the Xiaomi ad mediation SDK's loaded template ad (an outside ad service): renders a plain view into the
// container the config names, which a person can click or close.
package com.xiaomi.ad.mediation.template;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;
import com.xiaomi.ad.mediation.StandInAdView;

public class MMTemplateAd extends StandInAd {

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    MMTemplateAd(String unitId, MMAdConfig config) {
        super(unitId, config);
    }

    /** Renders into the config's template container; with none (or once destroyed) reports an error. */
    public void showAd(TemplateAdInteractionListener l) {
        ViewGroup container = config.templateContainer;
        if (destroyed || container == null) {
            StandInAdView.onMain(() -> l.onError(new MMAdError(destroyed ? MMAdError.CANNOT_SHOW : MMAdError.NO_CONTAINER, destroyed ? "ad destroyed" : "no template container")));
            return;
        }
        destroy();
        // The real SDK renders a downloaded template creative; this view shows only text.
        view = new StandInAdView(container.getContext(), "Ad " + unitId, 0, new StandInAdView.Events() {
            @Override
            public void onShown() {
                l.onAdShow();
            }

            @Override
            public void onClicked() {
                l.onAdClicked();
            }

            @Override
            public void onClosed() {
                l.onAdDismissed();
            }
        });
        view.showIn(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
