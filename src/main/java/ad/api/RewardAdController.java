/*
 * Lets scene checks ask whether a reward ad is ready and request a load. loadAd only forwards to
 * requestAd, so implementations need to override requestAd alone.
 */
package ad.api;

/**
 * The part of {@link ad.controller.AdController2} that scene checks call.
 */
public interface RewardAdController {
    boolean isReady();

    void requestAd(boolean showWhenLoaded);

    /**
     * Callers' name for {@link #requestAd(boolean)}.
     */
    default void loadAd(boolean showWhenLoaded) {
        requestAd(showWhenLoaded);
    }
}
