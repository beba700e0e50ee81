/*
 * Keeps install and upgrade facts in a private SharedPreferences file and caches them in statics.
 * refreshData reads the stored values, fills defaults on first run and writes back the current
 * version and times; each getter goes through load, which runs refreshData only if it has not yet
 * run in this process. Because refreshData stores the running version as the last one, the
 * first-run checks only see the previous run's version in the process that first reads them.
 */
package celb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldevel.NativeLoader;

public class UserDataRecord {
    private static final String FIRST_INSTALL_TIME = "first_install_time";
    private static final String FIRST_INSTALL_VERSION = "first_install_version";
    private static final String INSTALL_AND_UPGRADE_ENTER_TIME = "install_and_upgrade_enter_time";
    private static final String LAST_INSTALL_VERSION = "last_install_version";
    /**
     * These are the names of the preferences file and keys that earlier runs stored under, so renaming
     * them loses what was stored.
     */
    private static final String SP_USER_DATA_RECORD = "sp_user_data_record";
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(77);
    }

    /**
     * What refreshData last read and stored; each getter first loads it when refreshData has not run
     * in this process.
     */
    private static long sFirstEnterTime;
    private static long sFirstInstallTime;
    private static int sFirstInstallVersion;
    private static int sLastInstallVersion;
    /**
     * Set only at the end of refreshData, so load runs it again if it never completed.
     */
    private static boolean sRefresh;

    public static long getFirstInstallOrUpgradeTime(Context context) {
        load(context);
        return sFirstEnterTime;
    }

    public static long getFirstInstallTime(Context context) {
        load(context);
        return sFirstInstallTime;
    }

    public static boolean isNewUserFirstRun(Context context) {
        load(context);
        return sLastInstallVersion == 0;
    }

    public static boolean isUpgradeUser(Context context) {
        load(context);
        // True whenever the version first stored is lower than the running one, e.g. installed at
        // 3 and now 5; unlike isUpgradeUserFirstRun this stays true on later runs.
        return sFirstInstallVersion < DeviceUtil.getAppVersionCode(context);
    }

    public static boolean isUpgradeUserFirstRun(Context context) {
        load(context);
        // A stored last version of 0 means a fresh install, so that case is excluded here and left
        // to isNewUserFirstRun.
        return sLastInstallVersion != 0 && sLastInstallVersion < DeviceUtil.getAppVersionCode(context);
    }

    public static void refreshData(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_USER_DATA_RECORD, Context.MODE_PRIVATE);
        int version = DeviceUtil.getAppVersionCode(context);
        long now = System.currentTimeMillis();
        sFirstInstallTime = sp.getLong(FIRST_INSTALL_TIME, now);
        sFirstInstallVersion = sp.getInt(FIRST_INSTALL_VERSION, version);
        sLastInstallVersion = sp.getInt(LAST_INSTALL_VERSION, 0);
        // The enter time is kept while the version is unchanged; after an install or upgrade the
        // stored last version differs (0 on first run, or 3 when now 4), so now becomes the new
        // enter time.
        sFirstEnterTime = sLastInstallVersion == version ? sp.getLong(INSTALL_AND_UPGRADE_ENTER_TIME, now) : now;
        // apply writes in the background; the statics already hold the values, so getters in this
        // process do not wait for the write.
        sp.edit().putLong(FIRST_INSTALL_TIME, sFirstInstallTime).putInt(FIRST_INSTALL_VERSION, sFirstInstallVersion)
                .putInt(LAST_INSTALL_VERSION, version).putLong(INSTALL_AND_UPGRADE_ENTER_TIME, sFirstEnterTime).apply();
        sRefresh = true;
    }

    private static void load(Context context) {
        if (!sRefresh) {
            refreshData(context);
        }
    }
}
