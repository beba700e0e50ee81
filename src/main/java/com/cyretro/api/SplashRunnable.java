package com.cyretro.api;

import android.content.Intent;

import com.peldevel.NativeLoader;

class SplashRunnable implements Runnable {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(126);
    }

    final SplashTimerTask timerTask;

    /**
     * Wraps the timer task so run can reach it and its activity.
     */
    SplashRunnable(SplashTimerTask splashTimerTask) {
        this.timerTask = splashTimerTask;
    }

    @Override
    public void run() {
        // Goes on to the custom activity, unless an ad is on screen (its close comes back here).
        DuckAdsSplashActivity splash = timerTask.activity;
        if (splash.adLoaded || splash.finishAll) {
            return;
        }
        splash.finishAll = true;
        if (DuckAdsApi.CustomActivity != null) {
            splash.startActivity(new Intent(splash, DuckAdsApi.CustomActivity));
        } else {
            splash.finish();
        }
    }
}
