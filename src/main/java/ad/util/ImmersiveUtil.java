/*
 * Sets the decor view's system UI flags so that the status and navigation bars are hidden.
 */
package ad.util;

import android.app.Activity;
import android.view.View;

/**
 * Hides the system bars (sticky immersive).
 */
public class ImmersiveUtil {
    public static void apply(Activity activity) {
        // The flags replace any set before rather than merging with them. Sticky immersive lets a
        // swipe show the bars for a moment, and the layout flags size the content as if the bars
        // were hidden.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
