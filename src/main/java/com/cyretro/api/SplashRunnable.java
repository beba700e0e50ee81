package com.cyretro.api;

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
    public native void run();
}
