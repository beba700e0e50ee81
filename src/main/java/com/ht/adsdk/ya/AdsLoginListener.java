/*
 * Login results go to whichever game object the caller names, with the uid as the message argument
 * on success.
 */
package com.ht.adsdk.ya;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.unity3d.player.UnityPlayer;

/**
 * Hands login results to the game object named by the first argument.
 */
public class AdsLoginListener {
    /**
     * True when the game runs its own login (through Ads.login), so no silent login is made.
     */
    public static boolean needLogin() {
        return AdConfigHolder.needLogin;
    }

    public static void onLoginSuccess(String gameObject, String uid) {
        UnityPlayer.UnitySendMessage(gameObject, "onLoginSuccess", uid);
    }

    public static void onLoginFail(String gameObject) {
        // The message always needs an argument string, so failure sends an empty one.
        UnityPlayer.UnitySendMessage(gameObject, "onLoginFail", "");
    }
}
