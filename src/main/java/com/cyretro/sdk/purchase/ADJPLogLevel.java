/*
 * Log levels of the purchase SDK, each holding its android.util.Log priority.
 */
package com.cyretro.sdk.purchase;

import android.util.Log;

/**
 * How much the purchase SDK logs: each level keeps the android.util.Log priority it stands for.
 */
public enum ADJPLogLevel {
    VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR), ASSERT(Log.ASSERT);

    /**
     * Holds the Log constant, for example Log.WARN (5) for WARN, so levels can be compared
     * numerically.
     */
    final int priority;

    ADJPLogLevel(int priority) {
        this.priority = priority;
    }
}
