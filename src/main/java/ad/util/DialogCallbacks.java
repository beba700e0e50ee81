/*
 * Holds callback types; PrivacyDialogs calls onDismiss when its dialog goes away.
 */
package ad.util;

/**
 * Callbacks of the ad layer's dialogs.
 */
public class DialogCallbacks {
    public interface PrivacyDialogCallback {
        void onDismiss();
    }
}
