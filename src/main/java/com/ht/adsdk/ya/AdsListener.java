package com.ht.adsdk.ya;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.unity3d.player.UnityPlayer;

/**
 * Hands reward-video results to the game.
 */
public class AdsListener {
    public static void showRewardVideoComplete(String args) {
        UnityPlayer.UnitySendMessage(AdConfigHolder.OooOOO, "showRewardVideoComplete", args);
    }

    public static void showRewardVideoFailure(String args) {
        UnityPlayer.UnitySendMessage(AdConfigHolder.OooOOO, "showRewardVideoFailure", args);
    }
}
