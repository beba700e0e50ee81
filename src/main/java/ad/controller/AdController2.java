/*
 * Reward video contract built on RewardAdController. Callers set a RewardVideoAdListener, request
 * or preload, then show, and forward the activity's resume and pause. preloadAd and loadAd both
 * only call requestAd.
 */
package ad.controller;

import ad.api.RewardAdController;
import ad.listener.RewardVideoAdListener;

/**
 * The reward video slot.
 */
public interface AdController2 extends RewardAdController {
    void showAd(boolean pendingReward);

    void setCallback(RewardVideoAdListener callback);

    boolean hasPendingReward();

    void showLoadingToast();

    void recordImpression();

    boolean isEnabled();

    void onResume();

    void onPause();

    void destroy();

    /**
     * Callers' name for a silent {@link #requestAd(boolean)}.
     */
    default void preloadAd(boolean showWhenLoaded) {
        requestAd(showWhenLoaded);
    }
}
