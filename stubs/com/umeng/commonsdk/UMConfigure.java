// Stand-in for the Umeng analytics SDK's UMConfigure (an outside analytics service): records preInit and init.
package com.umeng.commonsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";
    public static final int DEVICE_TYPE_PHONE = 1;

    /** Which steps ran (their arguments are logged). */
    public static boolean preInitialized;
    public static boolean initialized;

    public static void preInit(Context context, String key, String chan) {
        preInitialized = true;
        Log.i(TAG, "preInit appKey=" + key + ", channel=" + chan);
    }

    /**
     * Initialises the session; an empty app key is refused and leaves the SDK uninitialised.
     */
    public static void init(Context context, String key, String chan, int type, String pushSecret) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "init failed: empty appKey");
            return;
        }
        initialized = true;
        Log.i(TAG, "init appKey=" + key + ", channel=" + chan + ", deviceType=" + type);
    }
}
