/*
 * Timer task that DuckHealthActivity schedules; Timer runs it on a background thread, so it posts
 * goToSplash to the activity's UI thread.
 */
package com.cyretro.api;

import com.peldevel.NativeLoader;

import java.util.TimerTask;

class DuckHealthTask extends TimerTask {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(5);
    }

    final DuckHealthActivity activity;

    DuckHealthTask(DuckHealthActivity duckHealthActivity) {
        this.activity = duckHealthActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::goToSplash);
    }
}
