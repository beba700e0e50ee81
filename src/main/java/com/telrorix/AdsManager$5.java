/*
 * Shows the captured message as a toast over Unity's current activity; duration 1 is
 * Toast.LENGTH_LONG, and the caller posts this to the UI thread.
 */
package com.telrorix;

import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

class AdsManager$5 implements Runnable {
    final String val$str;

    AdsManager$5( String str) {
        this.val$str = str;
    }

    @Override
    public void run() {
        Toast.makeText(UnityPlayer.currentActivity, this.val$str, 1).show();
    }
}
