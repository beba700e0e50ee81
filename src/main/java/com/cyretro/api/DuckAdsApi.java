/*
 * Static entry points that hand each call to DuckAdsManager, except onDestroy, which walks
 * DuckAdsManager.duckAdsHashMap itself. setCustomActivity and setApplication also keep their
 * argument in the public statics, which SplashRunnable reads when the splash ends.
 */
package com.cyretro.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.cyretro.sdk.DuckAdsManager;
import com.cyretro.sdk.IDuckAds;
import com.peldevel.NativeLoader;

public final class DuckAdsApi {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(53);
    }

    /**
     * These public statics can be overwritten by any caller, independent of the setters below.
     */
    public static Application App;

    public static Class<?> CustomActivity;

    public static void applicationInit(Application application, DuckAdsGameValue duckAdsGameValue) {
        DuckAdsManager.initApp(application, duckAdsGameValue);
    }

    public static void exitGame() {
        DuckAdsManager.exit();
    }

    public static void hideBanner() {
        DuckAdsManager.hiddenBannerE();
    }

    public static void mainActivityInit(Activity activity) {
        DuckAdsManager.initMainActivity(activity);
    }

    public static void onDestroy(Context context) {
        // Every IDuckAds held in the map gets onDestroy, in the map's iteration order.
        for (IDuckAds duckAds : DuckAdsManager.duckAdsHashMap.values()) {
            duckAds.onDestroy();
        }
    }

    public static void onPause(Context context) {
        DuckAdsManager.onPause(context);
    }

    public static void onResume(Context context) {
        DuckAdsManager.onResume(context);
    }

    public static void setApplication(Application application) {
        // Kept in App as well as handed to DuckAdsManager.initContext.
        App = application;
        DuckAdsManager.initContext(application);
    }

    public static void setCustomActivity(Class<?> cls) {
        CustomActivity = cls;
        // When adsGameValue is not set yet only CustomActivity changes; the splash still picks the
        // class up, because SplashRunnable starts DuckAdsApi.CustomActivity.
        if (DuckAdsManager.adsGameValue != null) {
            DuckAdsManager.adsGameValue.setCustomActivity(cls);
        }
    }

    /**
     * The listener is passed to DuckAdsManager.ShowAd along with the position name and show mode.
     */
    public static void showAD(String posName, int showMode, IDuckAdsListener adListener) {
        DuckAdsManager.ShowAd(posName, showMode, adListener);
    }

    public static void showToast(String message) {
        // The toast is wrapped in a DuckAdsManager.toast runnable and handed to
        // DuckAdsManager.runOnUiThread rather than shown here.
        DuckAdsManager.runOnUiThread(new DuckAdsManager.toast(message));
    }
}
