package celb.utils;

import android.content.Context;

import com.peldevel.NativeLoader;

public class UserDataRecord {
    private static final String FIRST_INSTALL_TIME = "first_install_time";
    private static final String FIRST_INSTALL_VERSION = "first_install_version";
    private static final String INSTALL_AND_UPGRADE_ENTER_TIME = "install_and_upgrade_enter_time";
    private static final String LAST_INSTALL_VERSION = "last_install_version";
    /**
     * These key names are not read by any Java code in this class, so renaming them may break
     * native lookups.
     */
    private static final String SP_USER_DATA_RECORD = "sp_user_data_record";
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(77);
    }

    /**
     * These statics are read and written only by the native methods, since no Java code here
     * touches them.
     */
    private static long sFirstEnterTime;
    private static long sFirstInstallTime;
    private static int sFirstInstallVersion;
    private static int sLastInstallVersion;
    private static boolean sRefresh;

    public static native long getFirstInstallOrUpgradeTime(Context context);

    public static native long getFirstInstallTime(Context context);

    public static native boolean isNewUserFirstRun(Context context);

    public static native boolean isUpgradeUser(Context context);

    public static native boolean isUpgradeUserFirstRun(Context context);

    public static native void refreshData(Context context);
}
