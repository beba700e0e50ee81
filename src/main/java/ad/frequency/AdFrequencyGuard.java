/*
 * A single static cool-down check shared by all callers, fed by three timestamps.
 */
package ad.frequency;

import com.ht.adsdk.core.config.HTMonitor;

import ad.config.AdConstants;

/**
 * Holds ads back for RETRY_INTERVAL_SECONDS after a native ad (floating or express) was hidden or a
 * full-screen ad closed.
 */
public class AdFrequencyGuard {
    public static long lastHideTime;

    public static boolean isLimited() {
        // Measures from the latest of the three times. All three at 0 give a huge gap, so nothing
        // is limited at start. If the interval were 30 s and the latest time 12 s ago, then 12000
        // < 30000 ms, and ads stay limited.
        return System.currentTimeMillis() - Math.max(Math.max(lastHideTime, HTMonitor.lastHideTime), HTMonitor.lastCloseTime) < AdConstants.RETRY_INTERVAL_SECONDS * 1000L;
    }

    /**
     * Callers' name for {@link #isLimited()}.
     */
    public static boolean isBlocked() {
        return isLimited();
    }
}
