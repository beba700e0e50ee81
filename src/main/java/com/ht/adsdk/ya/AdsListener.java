/*
 * Sends each reward-video outcome to the method of the same name on AdConfigHolder.unityObject,
 * returning the args string the game passed in.
 */
package com.ht.adsdk.ya;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.unity3d.player.UnityPlayer;

/**
 * Hands reward-video results to the game.
 */
public class AdsListener {
    public static void showRewardVideoComplete(String args) {
        UnityPlayer.UnitySendMessage(AdConfigHolder.unityObject, "showRewardVideoComplete", args);
    }

    public static void showRewardVideoFailure(String args) {
        UnityPlayer.UnitySendMessage(AdConfigHolder.unityObject, "showRewardVideoFailure", args);
    }
}
