// Stand-in for the Xiaomi ad mediation SDK's loaded template ad (an outside ad service): renders a plain view into the
// container the config names, which a person can click or close.
package com.xiaomi.ad.mediation.template;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdView;

public class MMTemplateAd {
    private final String unitId;
    private final MMAdConfig config;
    private StandInAdView view;
    private boolean destroyed;

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    MMTemplateAd(String unitId, MMAdConfig config) {
        this.unitId = unitId;
        this.config = config;
    }

    /** Renders into the config's template container; with none (or once destroyed) reports an error. */
    public void showAd(TemplateAdInteractionListener l) {
        ViewGroup container = config.templateContainer;
        if (destroyed || container == null) {
            StandInAdView.onMain(() -> l.onError(new MMAdError(destroyed ? MMAdError.CANNOT_SHOW : MMAdError.NO_CONTAINER, destroyed ? "ad destroyed" : "no template container")));
            return;
        }
        destroy();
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
            public void onVideoComplete() {
            }

            @Override
            public void onSkipped() {
            }

            @Override
            public void onClosed() {
                l.onAdDismissed();
            }
        });
        view.showIn(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Takes the rendered view out of its container. */
    public void destroy() {
        if (view != null) {
            view.dismiss();
            view = null;
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }
}
