/*
 * A single-method contract; ad.controller.AdController extends it, so full-screen slots supply
 * showAd.
 */
package ad.api;

/**
 * The part of {@link ad.controller.AdController} that the chained close listeners call.
 */
public interface AdController {
    void showAd();
}
