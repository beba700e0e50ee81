/*
 * Holds the fields of one successful session result, with no failure or retry flag.
 */
package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import org.json.JSONObject;

/**
 * Public fields start null, and toString lists them.
 */
public class AdjustSessionSuccess {
    public String adid;
    public String message;
    public String timestamp;
    public JSONObject jsonResponse;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(135);
    }

    @Override
    public String toString() {
        // jsonResponse is printed through its own toString.
        return "AdjustSessionSuccess{adid=" + adid + ", message=" + message + ", timestamp=" + timestamp
                + ", json=" + jsonResponse + "}";
    }
}
