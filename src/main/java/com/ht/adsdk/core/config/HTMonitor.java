/*
 * Process-wide ad state kept in static fields. The two counters are AtomicIntegers; the timestamps
 * and flags are plain fields. isForeground and canShowFeed combine them into gates. 0 means "not
 * yet" for the time stamps.
 */
package com.ht.adsdk.core.config;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * App-wide ad state: started activities, session clock, ads on screen and last-event stamps.
 */
public class HTMonitor {
    /**
     * isForeground treats any value above zero as foreground.
     */
    public static final AtomicInteger activeActivityCount = new AtomicInteger();
    /** When the app last went to background; Long.MAX_VALUE until then, so a cold start is no return from it. */
    public static long backgroundSinceMillis = Long.MAX_VALUE;
    /**
     * The lifecycle test shows that a start more than BACKGROUND_THRESHOLD_MS after this stamp
     * restarts the session clock.
     */
    public static long lastStopMillis;
    public static long sessionStartMillis;
    public static long splashDelayOverrideMs;

    /** Number of ads on screen. */
    public static final AtomicInteger showingCount = new AtomicInteger();
    public static boolean adShowing;
    public static long lastCloseTime;
    public static long lastHideTime;
    public static long lastClickTime;
    public static long lastActionTime;
    public static long lastPostBackTime;

    /** Heartbeat tick count. */
    public static int tickCount;
    /** Action code of the running handleAdAction chain. */
    public static int actionCode;
    /** Feed call count. */
    public static int feedCount;

    /**
     * Only the first call sets the clock, because 0 means "no session yet"; later calls keep the
     * first stamp.
     */
    public static void startSession() {
        if (sessionStartMillis == 0L) {
            sessionStartMillis = System.currentTimeMillis();
        }
    }

    public static void setShowing(boolean showing) {
        adShowing = showing;
    }

    /**
     * Another name for setShowing. Both write adShowing only, never showingCount, so the two can
     * disagree.
     */
    public static void setAdShowing(boolean showing) {
        setShowing(showing);
    }

    /**
     * True while the game is in the foreground, so the heartbeat may tick.
     */
    public static boolean isForeground() {
        return activeActivityCount.get() > 0;
    }

    /**
     * Feed gate: open while the game is in the foreground and no ad is on screen.
     */
    public static boolean canShowFeed() {
        // For example, one started activity with adShowing false gives true; zero activities gives
        // false whatever adShowing is.
        return isForeground() && !adShowing;
    }
}
