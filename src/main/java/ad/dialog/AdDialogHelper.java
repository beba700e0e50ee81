/*
 * A static shortcut over AdPlacementManager's tag map.
 */
package ad.dialog;

import android.app.Activity;

import ad.floating.AdPlacementManager;

/**
 * Removes the ad layer's floating views.
 */
public class AdDialogHelper {
    /**
     * Takes the privacy float (tag "shiling") off the window.
     */
    public static void dismissFloat(Activity activity) {
        // The float is looked up by tag alone; when nothing is kept under the tag, nothing
        // happens.
        AdPlacementManager.dismiss("shiling");
    }
}
