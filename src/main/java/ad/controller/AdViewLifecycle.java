/*
 * View slot contract: load (optionally showing once loaded), show, query state and child index,
 * open the detail, and follow pause, resume and destroy. showAd only forwards to show.
 */
package ad.controller;

/**
 * A view slot added over the activity (native express).
 */
public interface AdViewLifecycle {
    void show();

    void loadAd(boolean showIfLoaded);

    boolean isShowing();

    int getChildIndex();

    void openAdDetail();

    boolean isReady();

    void onAdHidden();

    void pause();

    void resume();

    void destroy();

    /**
     * Callers' name for {@link #show()}.
     */
    default void showAd() {
        show();
    }
}
