/*
 * Timeout for the splash ad: when it fires it cancels its own timer, if it has one, and posts a
 * SplashRunnable to the UI thread. showAd builds one with a null timer only to carry the activity
 * into SplashRunnable.
 */
package com.cyretro.api;

import com.peldevel.NativeLoader;

import java.util.Timer;
import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(130);
    }

    final DuckAdsSplashActivity activity;
    final Timer timer;

    SplashTimerTask(DuckAdsSplashActivity duckAdsSplashActivity, Timer timer) {
        this.activity = duckAdsSplashActivity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // The splash's time is up.
        if (timer != null) {
            timer.cancel();
        }
        activity.runOnUiThread(new SplashRunnable(this));
    }
}
