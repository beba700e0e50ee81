/*
 * Checks that NativeLogger's instance methods a to e and static methods f to i each log under the
 * given tag at one Android level, going verbose to error and then verbose to warn again. It also
 * checks that the three-argument static c logs at info and carries the exception's text.
 */
package com.cyretro.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeLoggerTest {
    @Test
    public void eachMethodLogsAtItsLevel() {
        NativeLogger logger = new NativeLogger();
        logger.a("T", "a");
        logger.b("T", "b");
        logger.c("T", "c");
        logger.d("T", "d");
        logger.e("T", "e");
        NativeLogger.f("T", "f");
        NativeLogger.g("T", "g");
        NativeLogger.h("T", "h");
        NativeLogger.i("T", "i");
        NativeLogger.c("T", "ct", new IllegalStateException("boom"));
        List<String> seen = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T")) {
            // Only each message's first line is compared, because the entry logged with a
            // throwable runs on past it.
            seen.add(item.type + ":" + item.msg.split("\n")[0]);
        }
        assertEquals(List.of(Log.VERBOSE + ":a", Log.DEBUG + ":b", Log.INFO + ":c", Log.WARN + ":d", Log.ERROR + ":e",
                Log.VERBOSE + ":f", Log.DEBUG + ":g", Log.INFO + ":h", Log.WARN + ":i", Log.INFO + ":ct"), seen);
        // Index 9 is the three-argument c call; its first line is just "ct", so the exception's
        // text must come after it.
        assertTrue(ShadowLog.getLogsForTag("T").get(9).msg.contains("boom"));
    }
}
