/*
 * AdPlacementManager.setLayout calls onBind with the freshly inflated root, before the view is
 * shown.
 */
package ad.view;

import android.view.View;

/**
 * Binds the views of a layout right after it is inflated.
 */
public interface ViewBinder {
    void onBind(View view);
}
