/*
 * A splash screen that asks for the app's missing permissions, then shows one "splash" ad and
 * moves on. The static splashState goes from 0 (not asked) to 1 (dialog requested in onResume) to
 * 2 (done), and onCreate jumps to 2 when nothing is missing or an earlier instance reached 2. At
 * state 2 it calls DuckAdsManager.permissionOk and showAd, which races the ad's callbacks against
 * a 5-second SplashTimerTask; whichever comes first runs SplashRunnable, which sets finishAll and
 * starts CustomActivity or finishes.
 */
package com.cyretro.api;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.widget.FrameLayout;

import com.cyretro.sdk.DuckAdsManager;
import com.cyretro.sdk.IDuckAds;
import com.peldevel.NativeLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DuckAdsSplashActivity extends Activity {
    public static final String TAG = "DuckAdsSplashActivity";
    public static boolean adShownd = false;
    public static int splashState = 0;
    /**
     * True while an ad is on screen; SplashRunnable returns early while it is set, so the timeout
     * does not move on past a shown ad.
     */
    public boolean adLoaded = false;
    public FrameLayout loadContainer;
    public boolean finishAll = false;
    public List<String> permissionList = new ArrayList<>();

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(143);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        loadContainer = new FrameLayout(this);
        loadContainer.setBackgroundColor(Color.BLACK);
        setContentView(loadContainer);
        for (IDuckAds duckAds : DuckAdsManager.duckAdsHashMap.values()) {
            duckAds.splashActivityInit(this);
        }
        // The permissions the app declares and does not hold yet are asked for once per process.
        try {
            String[] requested = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest declares none, which is treated as an
            // empty list.
            for (String permission : requested == null ? new String[0] : requested) {
                if (checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info: " + e);
        }
        if (splashState == 2 || permissionList.isEmpty()) {
            splashState = 2;
            DuckAdsManager.permissionOk();
            showAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (splashState == 0 && !permissionList.isEmpty()) {
            splashState = 1;
            // Request code 1; the splash moves on in the next onResume whether or not the
            // permissions were granted.
            requestPermissions(permissionList.toArray(new String[0]), 1);
        } else if (splashState == 1) {
            // Back from the permission dialog, the splash shows its ad.
            splashState = 2;
            DuckAdsManager.permissionOk();
            showAd();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (finishAll) {
            finish();
        }
    }

    public static int getAdWaitMillis() {
        // How long (ms) the splash waits for its ad.
        return 5000;
    }

    public void showAd() {
        // One splash ad per process; a later splash goes straight on.
        if (adShownd) {
            new SplashRunnable(new SplashTimerTask(this, null)).run();
        } else {
            showSplashAd();
        }
    }

    private void showSplashAd() {
        Timer timer = new Timer(true);
        SplashTimerTask timerTask = new SplashTimerTask(this, timer);
        // A daemon Timer; if no close or fail callback arrives within getAdWaitMillis, the task
        // posts SplashRunnable to the UI thread.
        timer.schedule(timerTask, getAdWaitMillis());
        DuckAdsManager.ShowAd("splash", 0, state -> {
            // STATE_SHOW sets adLoaded so the timeout's SplashRunnable returns early; only a later
            // close or fail callback moves on.
            if (state == IDuckAdsListener.STATE_SHOW) {
                adLoaded = true;
                adShownd = true;
            } else if (state == IDuckAdsListener.STATE_CLOSE || state == IDuckAdsListener.STATE_FAIL) {
                adLoaded = false;
                // Cancelling stops the pending timeout, so SplashRunnable normally runs once, from
                // here; finishAll also keeps a second run from starting another activity.
                timer.cancel();
                runOnUiThread(new SplashRunnable(timerTask));
            }
        });
    }
}
