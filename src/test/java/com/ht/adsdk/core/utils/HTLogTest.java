/*
 * Checks that HTLog.d and the three-argument HTLog.e log at debug and error under the tag given,
 * with e keeping its throwable. The one-argument e logs under the tag HT_AD_HTLog.
 */
package com.ht.adsdk.core.utils;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HTLogTest {
    @Test
    public void logsDebugAndErrorUnderTheGivenOrOwnTag() {
        Exception boom = new Exception("boom");
        HTLog.d("X", "d1");
        HTLog.e("own");
        HTLog.e("X", "e1", boom);
        List<ShadowLog.LogItem> x = ShadowLog.getLogsForTag("X");
        assertEquals(Log.DEBUG, x.get(0).type);
        assertEquals(Log.ERROR, x.get(1).type);
        assertEquals(boom, x.get(1).throwable);
        assertEquals("own", ShadowLog.getLogsForTag("HT_AD_HTLog").get(0).msg);
    }
}
