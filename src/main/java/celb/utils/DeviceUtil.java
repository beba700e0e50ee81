/*
 * Reads app and device facts from a Context: version code and name, whole days since install, SIM
 * country, locale country and language, and the debuggable flag. The three package-based getters
 * share packageInfo, which turns a failed lookup into null, so they return 0 or "" instead of
 * throwing.
 */
package celb.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;

import com.peldevel.NativeLoader;

import java.util.Locale;

public class DeviceUtil {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(133);
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getCountryBySim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getSimCountryIso();
        // Upper-cased with Locale.ROOT so the result does not depend on the device locale; a
        // missing telephony service or SIM country gives "".
        return iso == null ? "" : iso.toUpperCase(Locale.ROOT);
    }

    public static int getInstallDays(Context context) {
        PackageInfo info = packageInfo(context);
        // Whole days, truncated: 36 hours since first install gives 1, and a clock set before the
        // install time gives a negative count.
        return info == null ? 0 : (int) ((System.currentTimeMillis() - info.firstInstallTime) / DateUtils.DAY_IN_MILLIS);
    }

    public static String getLocalCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getLocalLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Unlike the other methods this one is not static, so it needs a DeviceUtil instance.
     */
    public boolean isApkDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is mapped to null, and callers turn that into version 0
            // or name "".
            return null;
        }
    }
}
