// Stand-in for the Xiaomi ad mediation SDK's entry point MiMoNewSdk (an outside ad service): ads load only after init.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    private static final String TAG = "MiMoNewSdk";
    private static volatile boolean initialized;
    /** App id and key given to init. */
    public static String appId;
    public static String appKey;

    /**
     * Succeeds for a non-empty app id; the listener hears the outcome on the main thread.
     */
    public static void init(Context context, String id, String key, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        appId = id;
        appKey = key;
        initialized = !TextUtils.isEmpty(id);
        Log.i(TAG, "init appId=" + id + ", appKey=" + key + ", ok=" + initialized);
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initialized) {
                listener.onSuccess();
            } else {
                listener.onFailed(MMAdError.SDK_NOT_INITIALIZED);
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
