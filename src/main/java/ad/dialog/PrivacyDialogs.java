/*
 * Builds the privacy statement AlertDialog from string resources, shows it, and returns it so
 * callers can dismiss it themselves.
 */
package ad.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.ht.adsdk.core.R;

import ad.util.DialogCallbacks;

/**
 * The privacy statement dialog.
 */
public class PrivacyDialogs {
    /**
     * Shows the statement with a close button; the callback hears when the dialog goes away.
     */
    public static AlertDialog show(Activity activity, DialogCallbacks.PrivacyDialogCallback callback, boolean cancelable) {
        // The positive button has a null listener; AlertDialog still closes on a tap, and that
        // close reaches the dismiss listener below.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.com_ht_adsdk_privacy_title)
                .setMessage(R.string.com_ht_adsdk_privacy_text)
                .setPositiveButton(R.string.com_ht_adsdk_privacy_close, null)
                .setCancelable(cancelable)
                .create();
        // Dismiss fires for the button, for a back press or outside tap when cancelable, and for a
        // programmatic dismiss, so the callback hears every way out.
        dialog.setOnDismissListener(d -> callback.onDismiss());
        dialog.show();
        return dialog;
    }
}
