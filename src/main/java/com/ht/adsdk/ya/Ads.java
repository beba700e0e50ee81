/*
 * Static bridge between the Unity game and the ad controller. init must run first, because every
 * request posts its work through the stored handler and so runs on the main thread rather than on
 * the game's thread. Results go back to the game object named by AdConfigHolder.unityObject.
 */
package com.ht.adsdk.ya;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.manager.handler.HTHandler;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import ad.api.AdsCallback;
import app.ads.AdsController;

/**
 * The game's bridge: the game's calls (from its own thread) run on the main thread; results go back
 * through UnityPlayer.UnitySendMessage.
 */
public class Ads {
    /** Argument the game handed with its last reward-video request, returned with the result. */
    public static String rewardArgs = "";
    /**
     * Both are set only by init.
     */
    private static AdsCallback callback;
    private static HTHandler handler;
    private static String currScene = "";

    public static void init(AdsCallback adsCallback, HTHandler htHandler) {
        callback = adsCallback;
        handler = htHandler;
    }

    /**
     * The game asks for a reward video; the result comes back with args.
     */
    public static void showRewardVideo(String args) {
        // rewardArgs is written when the runnable runs, so a second request before that overwrites
        // the first.
        handler.post(() -> {
            rewardArgs = args;
            if (AdsController.getInstance().getInterstitialAd() == null) {
                // With no slot, failure is reported at once, with the same args.
                AdsListener.showRewardVideoFailure(args);
            } else {
                AdsController.getInstance().getInterstitialAd().showAd(true);
            }
        });
    }

    /**
     * The game enters a scene; a scene in the scene map runs its action code.
     */
    public static void triggerScene(String scene) {
        // Set on the calling thread before any post, even for a scene that maps to no action.
        currScene = scene;
        JSONObject scenes = AdConfigHolder.config.getScenes();
        if (scenes != null && scenes.has(scene)) {
            // For example, with scenes {"menu":5}, triggerScene("menu") posts handleAdAction(5),
            // while "shop" posts nothing. A non-numeric value gives 0.
            int code = scenes.optInt(scene);
            handler.post(() -> callback.handleAdAction(code));
        }
    }

    public static String getCurrScene() {
        return currScene;
    }

    /**
     * The game asks for its game-reward ad; closing it hands reward 2 back through showGameNewReward.
     */
    public static void showGameReward() {
        handler.post(() -> AdsController.getInstance().getSplashSecondAd().showAd());
    }

    public static void showGameNewReward(int type) {
        // The type is sent as decimal text, so 2 arrives as "2".
        UnityPlayer.UnitySendMessage(AdConfigHolder.unityObject, "showGameNewReward", String.valueOf(type));
    }

    /**
     * The game asks to sign in. A build without needLogin keeps no activity for it, so the game is
     * told at once that it failed.
     */
    public static void login() {
        handler.post(() -> {
            // When needLogin is false, the callback is never asked and the game gets onLoginFail.
            if (AdsLoginListener.needLogin()) {
                callback.login();
            } else {
                AdsLoginListener.onLoginFail(AdConfigHolder.unityObject);
            }
        });
    }

    public static void exit() {
        // currentActivity is read when the runnable runs, not when exit is called.
        handler.post(() -> callback.onExit(UnityPlayer.currentActivity));
    }

    public static void setInterstitialEnabled(boolean enabled) {
        handler.post(() -> callback.setInterstitialEnabled(enabled));
    }
}
