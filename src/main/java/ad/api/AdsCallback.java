/*
 * Declares the bridge's four calls into the ad layer: interstitial switch, exit handling, action
 * codes and login.
 */
package ad.api;

import android.app.Activity;

/**
 * What the game's bridge (com.ht.adsdk.ya.Ads) asks of the ad layer.
 */
public interface AdsCallback {
    void setInterstitialEnabled(boolean enabled);

    boolean onExit(Activity activity);

    boolean handleAdAction(Integer code);

    void login();
}
