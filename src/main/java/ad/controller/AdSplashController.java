/*
 * Game reward slot contract with a single showAd call.
 */
package ad.controller;

/**
 * The game reward slot.
 */
public interface AdSplashController {
    void showAd();
}
