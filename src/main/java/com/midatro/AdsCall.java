/*
 * Writes text to the Android error log under a fixed tag, with the class name as prefix.
 */
package com.midatro;

import android.util.Log;

public class AdsCall {

    public static void logMessage(String s) {
        Log.e("yynl", "AdsCall: " + s);
    }
}
