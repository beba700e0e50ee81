/*
 * Privacy float contract: show the float or the dialog, dismiss it, and follow resume and destroy.
 */
package ad.controller;

/**
 * The privacy float.
 */
public interface FloatController {
    void show();

    void showPrivacyDialog();

    void dismissFloat();

    void showFloatWindow();

    void onResume();

    void destroy();
}
