/*
 * Holds the fields of one failed session result in public fields; willRetry starts false and the
 * rest start null.
 */
package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import org.json.JSONObject;

public class AdjustSessionFailure {
    public String adid;
    public String message;
    public String timestamp;
    public JSONObject jsonResponse;
    public boolean willRetry;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(123);
    }

    @Override
    public String toString() {
        // toString prints every field, and willRetry appears as true or false.
        return "AdjustSessionFailure{adid=" + adid + ", message=" + message + ", timestamp=" + timestamp
                + ", willRetry=" + willRetry + ", json=" + jsonResponse + "}";
    }
}
