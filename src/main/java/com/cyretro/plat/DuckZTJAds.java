package com.cyretro.plat;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.peldevel.NativeLoader;
import com.cyretro.api.IDuckAdsListener;
import com.cyretro.sdk.DuckAds;
import com.cyretro.sdk.DuckAdsRuntimeItem;

/**
 * Every method here is native. The static block below must finish before any of them runs, and
 * loading the class makes sure of that.
 */
public class DuckZTJAds extends DuckAds {

    static {
        // Keep this inside the static block so the native code is registered before the first
        // instance or call.
        NativeLoader.initNative(73);
    }

    private native FrameLayout.LayoutParams bannerLayoutParam();

    private native FrameLayout.LayoutParams nativeIconParam(int a, int b);

    private native void login();

    private native void checkPackageName(Context context);

    @Override
    public native void applicationInit(Context applicationContext);

    @Override
    public native void mainActivityInit(Activity activity);

    @Override
    public native void splashActivityInit(Activity activity);

    @Override
    public native void showSplashAd(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    @Override
    public native void showBanner(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    @Override
    public native void hideBanner();

    @Override
    public native void showInterstitial(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    @Override
    public native void showFeedInterstitial(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    public native void showFeedSplash(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    public native void showFeedFloat(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    @Override
    public native void showFeedBanner(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    @Override
    public native void showReward(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    @Override
    public native boolean isReadyReardVideo();

    @Override
    public native void showFeed(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    @Override
    public native void showPrivacyIcon();

    @Override
    public native void showExit();

    @Override
    public native void showFullScreen(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    @Override
    public native void showNativeIcon(DuckAdsRuntimeItem item, IDuckAdsListener listener);
}
