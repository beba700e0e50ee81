package celb.utils;

import android.content.Context;

import com.peldevel.NativeLoader;

public class DeviceUtil {
    static {
        // Runs once on class load, before any native method below can be called.
        NativeLoader.d51t957b2h2rclassesIvaUnQK(133);
    }

    public static native int getAppVersionCode(Context context);

    public static native String getAppVersionName(Context context);

    public static native String getCountryBySim(Context context);

    public static native int getInstallDays(Context context);

    public static native String getLocalCountry(Context context);

    public static native String getLocalLanguage(Context context);

    /**
     * Unlike the others this is an instance method, so it needs a DeviceUtil object.
     */
    public native boolean isApkDebuggable(Context context);
}
