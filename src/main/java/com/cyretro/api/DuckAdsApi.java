package com.cyretro.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.peldevel.NativeLoader;

public final class DuckAdsApi {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(53);
    }

    /**
     * These public statics can be overwritten by any caller, independent of the native setters.
     */
    public static Application App;

    public static Class<?> CustomActivity;

    /**
     * Takes the Application plus a DuckAdsGameValue, usually made through its Builder.
     */
    public static native void applicationInit(Application application, DuckAdsGameValue duckAdsGameValue);

    public static native void exitGame();

    public static native void hideBanner();

    public static native void mainActivityInit(Activity activity);

    public static native void onDestroy(Context context);

    public static native void onPause(Context context);

    public static native void onResume(Context context);

    public static native void setApplication(Application application);

    public static native void setCustomActivity(Class<?> cls);

    /**
     * The listener is passed to native code along with the string and int.
     */
    public static native void showAD(String str, int i, IDuckAdsListener adListener);

    public static native void showToast(String str);
}
