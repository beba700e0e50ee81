/*
 * Holds the fields of one successful event result in public fields that start null, and prints
 * them with toString.
 */
package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import org.json.JSONObject;

public class AdjustEventSuccess {
    public String adid;
    public String message;
    public String timestamp;
    public String eventToken;
    public String callbackId;
    public JSONObject jsonResponse;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(98);
    }

    @Override
    public String toString() {
        // Fields that were never set appear as the text "null".
        return "AdjustEventSuccess{eventToken=" + eventToken + ", callbackId=" + callbackId + ", adid=" + adid
                + ", message=" + message + ", timestamp=" + timestamp + ", json=" + jsonResponse + "}";
    }
}
