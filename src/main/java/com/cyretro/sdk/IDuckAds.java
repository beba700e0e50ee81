/*
 * Contract for one ad platform. It has initialization hooks at the application, main-activity and
 * splash-activity levels, and one show method per ad format; each show method takes the chosen
 * runtime item and a listener for the outcome. It also has banner hiding, privacy and exit hooks,
 * hooks named after the Activity lifecycle callbacks, and access to the platform's current
 * activity.
 */
package com.cyretro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.cyretro.api.IDuckAdsListener;

/**
 * One ad platform as DuckAdsManager drives it; its show methods are found by name through AD_TYPE_MAP.
 */
public interface IDuckAds {
    void applicationInit(Context applicationContext);

    void mainActivityInit(Activity mainActivity);

    void splashActivityInit(Activity splashActivity);

    /**
     * Every show method gets the runtime item of the source picked for this showing, plus the
     * listener through which the platform reports what happened to that ad.
     */
    void showSplashAd(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener);

    void showBanner(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener);

    void hideBanner();

    void showInterstitial(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener);

    void showFeedInterstitial(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    void showFeedBanner(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    void showReward(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener adsListener);

    boolean isReadyReardVideo();

    void showFeed(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    void showFullScreen(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    void showNativeIcon(DuckAdsRuntimeItem item, IDuckAdsListener listener);

    void showPrivacyIcon();

    void showExit();

    /**
     * These hooks mirror the Activity callbacks of the same names.
     */
    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    Activity getActivity();
}
