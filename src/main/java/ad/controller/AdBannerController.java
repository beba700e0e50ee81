/*
 * A yes/no gate for timed interstitials, plus teardown.
 */
package ad.controller;

/**
 * The splash slot, asked whether timed interstitials may show now.
 */
public interface AdBannerController {
    boolean canShow();

    void destroy();
}
