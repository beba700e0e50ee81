// Stand-in for the Xiaomi ad mediation SDK's entry point MiMoNewSdk (an outside ad service): ads load only after init.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    private static volatile boolean initialized;

    /** Succeeds for a non-empty app id. */
    public static void init(Context context, String id, String key, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        // Nothing is fetched here and the listener is never called, while the real SDK gets its
        // mediation config over the network.
        initialized = !TextUtils.isEmpty(id);
        Log.i("MiMoNewSdk", "init appId=" + id + ", appKey=" + key + ", ok=" + initialized);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
