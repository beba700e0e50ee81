/*
 * Provides static Android helpers for the ad code. They cache text files under a "duckads" folder
 * in the app's cache directory, report the version name, process name, app label and orientation,
 * and clear that cache folder. Failures do not throw: a missing package gives "", a failed save is
 * only logged, and a missing cached file gives null.
 */
package com.cyretro.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Process;
import android.util.Log;

import com.peldevel.NativeLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class DuckAdsUtils {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(144);
    }

    public  static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
    /**
     * Overwrites any earlier file of that name, writing the text as UTF-8.
     */
    public static void save(Context context,String filename, String content) {
        File dir = new File(context.getCacheDir(), "duckads");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, filename))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("DuckAds", "cache save failed: " + e);
        }
    }
    public static String getCacheData(Context context, String fileName) {
        File file = new File(new File(context.getCacheDir(), "duckads"), fileName);
        try (Scanner scanner = new Scanner(file, "UTF-8")) {
            // The \A delimiter reads the whole file as one token; an empty file gives "", and a
            // file that cannot be opened gives null.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return null;
        }
    }
    public static void clearCache(Context context) {
        // Deletes only the files directly in the folder; delete results are ignored.
        File[] files = new File(context.getCacheDir(), "duckads").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
    public static  String getProcessName(Context context) {
        // Finds this pid among the running processes; if the list has no match or is unavailable,
        // it falls back to the app's default process name.
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

public static boolean  getOrientation(Context context) {
    // Returns true in landscape.
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
}
}
