// Stand-in for the Xiaomi game centre SDK's MiCommplatform (an outside sign-in service). It answers from a local
// account state: the account id kept in the shared preferences "mi_account_standin" (made on the first sign-in after
// the user agreed to the privacy terms). The exit question is a plain dialog the person answers.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_FAILED = -102;
    public static final int LOGIN_EXECUTING = -18006;
    public static final int EXIT_CONFIRMED = 10001;
    public static final int EXIT_CANCELED = 10000;
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean agreed;
    private boolean loggingIn;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /** The user agreed to the privacy terms; sign-in is refused before this. */
    public void onUserAgreed(Context context) {
        agreed = true;
    }

    /**
     * Signs in with the local account (made on first use), answering on the main thread: failed before the user
     * agreed, executing while another sign-in is under way.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (loggingIn) {
            main.post(() -> listener.finishLoginProcess(LOGIN_EXECUTING, null));
            return;
        }
        if (!agreed || activity == null) {
            main.post(() -> listener.finishLoginProcess(LOGIN_FAILED, null));
            return;
        }
        loggingIn = true;
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("mi_account_standin", Context.MODE_PRIVATE);
        // No Xiaomi account is involved here: the uid is a random UUID kept on the device, while
        // the real SDK signs the person in through their Xiaomi account.
        main.post(() -> {
            String uid = prefs.getString("uid", null);
            if (uid == null) {
                uid = UUID.randomUUID().toString();
                prefs.edit().putString("uid", uid).apply();
            }
            loggingIn = false;
            Log.i(TAG, "login uid=" + uid);
            listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo(uid));
        });
    }

    /** Asks the person whether to leave the game; the answer goes to the listener. */
    public void miAppExit(Activity activity, OnExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (d, w) -> listener.onExit(EXIT_CONFIRMED))
                .setNegativeButton("Cancel", (d, w) -> listener.onExit(EXIT_CANCELED))
                .setOnCancelListener(d -> listener.onExit(EXIT_CANCELED))
                .show();
    }
}
