// Stand-in for the ztj ad network's SDK entry (an outside ad service): init with app id and key, reported on the main thread.
package com.ztj.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class ZTJSdk {
    private static final String TAG = "ZTJSdk";
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    public interface InitListener {
        void onSuccess();

        void onFail(String msg);
    }

    /** An empty app id is refused; otherwise the SDK is ready on the next main-loop turn. */
    public static void init(Context context, String appId, String appKey, InitListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(appId)) {
                Log.e(TAG, "init failed: empty app id");
                listener.onFail("empty app id");
                return;
            }
            initialized = true;
            Log.i(TAG, "init appId=" + appId + ", appKey=" + appKey);
            listener.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
