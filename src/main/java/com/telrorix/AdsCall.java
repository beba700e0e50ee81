/*
 * Writes ad-related trace messages to the Android error log under tag "yynl".
 */
package com.telrorix;

import android.util.Log;

public class AdsCall {
    //错误记录log 回调
    public static void logError(String msg) {
        Log.e("yynl","AdsCall: "+msg);
    }
}
