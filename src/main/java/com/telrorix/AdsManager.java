/*
 * Singleton that throttles ad requests for a Unity game and forwards them to DuckAdsApi.showAD
 * under named placements. lastTimeMillis is the shared state: the extra-ad methods, showNullAd and
 * the listener and callback classes AdsManager$2 to $4 all stamp it, and isShowExtraAds compares
 * against it. Reward ads are never throttled, while extra ads are skipped until 10 seconds have
 * passed since the last stamp, and showExtraAdCall then answers its callback with 0 at once.
 * Toasts are marshalled onto the UI thread of UnityPlayer.currentActivity.
 */
package com.telrorix;

import com.cyretro.api.DuckAdsApi;
import com.midatro.IAdCallBack;
import com.peldevel.NativeLoader;
import com.unity3d.player.UnityPlayer;

/**
 * Ad calls go to the packed SDK through DuckAdsApi.showAD, reached through the shared instance.
 */
public class AdsManager {
    private static AdsManager instance;
    /**
     * Wall-clock time of the last ad request or ad state; it starts at 0, so the first extra ad is
     * allowed.
     */
    long         lastTimeMillis = 0;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(82);
    }

    /**
     * Creates the instance lazily, checking again under the class lock so that two threads racing
     * here build only one.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

    public void Init() {
        System.loadLibrary("hero-lib");
    }

    /**
     * Example: with a stamp at 5000 ms, a call at 12000 ms gives 7000, which is below 10000, so
     * the result is false; at 15000 ms the result is true.
     */
    public boolean isShowExtraAds() {
        // Extra ads only once at least 10 seconds have passed since the last ad state.
        return System.currentTimeMillis() - lastTimeMillis >= 10000;
    }

    public void showRewardAd() {
        AdsCall.logError("showRewardAd");
        showRewardAdCall(new AdsManager$3(this));
    }

    public void showExtraAd() {
        showExtraAd("intervalmainmenu");
    }

    /**
     * Stamps the timer without showing anything, which holds back extra ads for the next 10
     * seconds.
     */
    public void showNullAd() {
        lastTimeMillis = System.currentTimeMillis();
    }

    public void showExtraAd(String name) {
        AdsCall.logError("showExtraAd: " + name);
        if (isShowExtraAds()) {
            lastTimeMillis = System.currentTimeMillis();
            DuckAdsApi.showAD(name, 0, new AdsManager$1(this));
        }
    }

    public void showRewardAdCall(IAdCallBack iAdCallBack) {
        AdsCall.logError("showRewardAdCall");
        DuckAdsApi.showAD("videofreecoin", 0, new AdsManager$2(this, iAdCallBack));
    }

    public void showExtraAdCall(String adName, IAdCallBack iAdCallBack) {
        AdsCall.logError("showExtraAdCall: " + adName);
        if (isShowExtraAds()) {
            lastTimeMillis = System.currentTimeMillis();
            DuckAdsApi.showAD(adName, 0, new AdsManager$4(this, iAdCallBack));
        } else if (iAdCallBack != null) {
            iAdCallBack.onAdsShowBack(0);
        }
    }

    public static void callToast(String message) {
        // Without a current activity the message is dropped; otherwise it is posted to the UI
        // thread, because toasts must be shown from there.
        if (UnityPlayer.currentActivity != null) {
            UnityPlayer.currentActivity.runOnUiThread(new AdsManager$5(message));
        }
    }

    //吐司，快速显示信息
    public void showToast(String s) {
        AdsCall.logError("showToast: " + s);
        callToast(s);
    }


}
