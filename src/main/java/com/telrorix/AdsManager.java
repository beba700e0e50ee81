package com.telrorix;

import com.peldevel.NativeLoader;

/**
 * Ad calls are implemented natively, reached through the shared instance.
 */
public class AdsManager {
    private static AdsManager instance;
    /**
     * Set to the current time by each ad state callback.
     */
    long         lastTimeMillis = 0;

    static {
        // Runs once at class load, before any native method here is used.
        NativeLoader.load(82);
    }

    public static native AdsManager getInstance();

    public native void Init();

    public native boolean isShowExtraAds();

    public native void showRewardAd();

    public native void showExtraAd();

    public native void showNullAd();

    public native void showExtraAd(String name);

    public native void showRewardAdCall(IAdCallBack iAdCallBack);

    public native void showExtraAdCall(String adName, IAdCallBack iAdCallBack);

    public native static void callToast(String message);

    //吐司，快速显示信息
    public native void showToast(String s);


}
