/*
 * Two callbacks, each given the game activity, at its creation and at its start.
 */
package ad.listener;

import android.app.Activity;

/**
 * Told when the game activity is created and started (handed to AdManager.setup).
 */
public interface AdListener {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);
}
