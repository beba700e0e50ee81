package com.cyretro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.peldevel.NativeLoader;
import com.cyretro.api.IDuckAdsListener;

/**
 * Base ad class whose lifecycle and show methods are all native. A subclass that redeclares one as
 * native replaces this version.
 */
public abstract class DuckAds implements IDuckAds {

    /**
     * Starts null and stays null until something assigns it, so read it with a null check.
     */
    public Activity mainActivity = null;

    /**
     * Has no initializer, so it is null until assigned.
     */
    public WindowManager wm;

    static {
        NativeLoader.initNative(95);
    }

    @Override
    public native void mainActivityInit(Activity mainActivity);

    @Override
    public native void splashActivityInit(Activity splashActivity);

    @Override
    public native void applicationInit(Context applicationContext);

    @Override
    public native void showSplashAd(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener);

    @Override
    public native void showBanner(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener);

    @Override
    public native void hideBanner();

    @Override
    public native void showInterstitial(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener);

    @Override
    public native void showReward(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener);

    @Override
    public native void showFeed(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    @Override
    public native void showFullScreen(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    @Override
    public native void showNativeIcon(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    @Override
    public native void onStart();

    @Override
    public native void onStop();

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    @Override
    public native void onDestroy();

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    @Override
    public native Activity getActivity();

}
