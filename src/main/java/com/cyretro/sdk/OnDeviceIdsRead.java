/*
 * Callback for the Google advertising id once it has been read.
 */
package com.cyretro.sdk;

/**
 * Receives the device ids that Adjust.getGoogleAdId reads.
 */
public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
