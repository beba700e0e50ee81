/*
 * Floating view slot contract: load, readiness and block checks, a pre-show hook, hidden and delay
 * notices, and the pause, resume and destroy lifecycle.
 */
package ad.controller;

/**
 * A floating view slot (native) that loads on the banner tick and hides on dismiss.
 */
public interface AdViewLifecycleB {
    void loadAd();

    void reportAdOpen();

    boolean isReady();

    void onBeforeShow();

    void onAdHidden();

    void pause();

    void resume();

    void destroy();

    boolean isBlocked();

    void onDelayed(long delay);
}
