package com.cyretro.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.peldevel.NativeLoader;

import java.util.ArrayList;
import java.util.List;

public class DuckAdsSplashActivity extends Activity {
    public static final String TAG = "DuckAdsSplashActivity";
    /**
     * Static, so these survive across instances of this activity within one process.
     */
    public static boolean adShownd = false;
    public static int splashState = 0;
    /**
     * Per-instance state starts false, empty or null on each new instance.
     */
    public boolean adLoaded = false;
    public FrameLayout loadContainer;
    public boolean finishAll = false;
    public List<String> permissionList = new ArrayList<>();

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(143);
    }

    @Override
    public native void onCreate(Bundle bundle);

    @Override
    public native void onResume();

    @Override
    public native void onStop();

    public static native int m125b();

    public native void showAd();

    private native void showSplashAd();
}
