/*
 * Gives every ad platform the same defaults. Each show method tells the listener STATE_FAIL at
 * once, and the lifecycle hooks do nothing. mainActivityInit and onDestroy set and clear the
 * stored activity and window manager. Subclasses override only the ad types their platform
 * supports.
 */
package com.cyretro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.peldevel.NativeLoader;
import com.cyretro.api.IDuckAdsListener;

/**
 * Base ad class: it keeps the activity and window manager, and its show methods report a failure
 * until a subclass overrides them for the ad types its platform has.
 */
public abstract class DuckAds implements IDuckAds {

    public Activity mainActivity = null;

    public WindowManager wm;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(95);
    }

    @Override
    public void mainActivityInit(Activity mainActivity) {
        this.mainActivity = mainActivity;
        // Keeping mainActivity here is what makes getActivity() return this activity rather than
        // the manager's.
        wm = mainActivity.getWindowManager();
    }

    @Override
    public void splashActivityInit(Activity splashActivity) {
        // Only the window manager is taken; mainActivity stays as it was, so getActivity() does
        // not return the splash activity.
        wm = splashActivity.getWindowManager();
    }

    @Override
    public void applicationInit(Context applicationContext) {
        // A platform without an SDK of its own has nothing to set up.
    }

    @Override
    public void showSplashAd(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener) {
        // A platform that has no ad of this type reports a failure.
        adsListener.onAdsCurrentState(IDuckAdsListener.STATE_FAIL);
    }

    @Override
    public void showBanner(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener) {
        // The failure is reported in the same call, before the method returns.
        adsListener.onAdsCurrentState(IDuckAdsListener.STATE_FAIL);
    }

    @Override
    public void hideBanner() {
    }

    @Override
    public void showInterstitial(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener) {
        adsListener.onAdsCurrentState(IDuckAdsListener.STATE_FAIL);
    }

    @Override
    public void showReward(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener) {
        adsListener.onAdsCurrentState(IDuckAdsListener.STATE_FAIL);
    }

    @Override
    public void showFeed(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        listener.onAdsCurrentState(IDuckAdsListener.STATE_FAIL);
    }

    @Override
    public void showFullScreen(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        listener.onAdsCurrentState(IDuckAdsListener.STATE_FAIL);
    }

    @Override
    public void showNativeIcon(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        listener.onAdsCurrentState(IDuckAdsListener.STATE_FAIL);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // After this, getActivity() falls back to DuckAdsManager.getActivity() until
        // mainActivityInit runs again.
        mainActivity = null;
        wm = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public Activity getActivity() {
        // Prefers the activity stored by mainActivityInit and uses the manager's activity only
        // while none is stored.
        return mainActivity != null ? mainActivity : DuckAdsManager.getActivity();
    }

}
