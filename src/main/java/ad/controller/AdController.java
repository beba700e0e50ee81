/*
 * Full-screen slot contract; showAd is inherited from ad.api.AdController, so one object answers
 * to both names.
 */
package ad.controller;

/**
 * A full-screen slot (full video or insert) that loads on demand and reports its request and show.
 */
public interface AdController extends ad.api.AdController {
    void loadAd(boolean show);

    boolean isReady();

    void reportRequest();

    void reportShow();

    void destroy();
}
