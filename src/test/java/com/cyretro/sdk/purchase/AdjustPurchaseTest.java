/*
 * Checks that AdjustPurchase.init turns away a null config, the environment "staging" and a
 * missing token with one log line each under the tag AdjustPurchase. It also checks that a valid
 * config is kept as AdjustPurchase.config with its client SDK built from the prefix, and that the
 * buffering line follows the config's log level.
 */
package com.cyretro.sdk.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyretro.sdk.AdjustConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdjustPurchaseTest {
    @Test
    public void initKeepsOnlyAValidConfig() {
        AdjustPurchase.init(null);
        AdjustPurchase.init(new ADJPConfig("token", "staging"));
        AdjustPurchase.init(new ADJPConfig(null, AdjustConfig.ENVIRONMENT_PRODUCTION));
        // One line per rejected call, so three before any config is accepted.
        assertEquals(3, ShadowLog.getLogsForTag("AdjustPurchase").size());
        ADJPConfig config = new ADJPConfig("token", AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setSdkPrefix("unity4.1");
        config.setEventBufferingEnabled(true);
        config.setLogLevel(ADJPLogLevel.INFO);
        AdjustPurchase.init(config);
        assertSame(config, AdjustPurchase.config);
        assertEquals("unity4.1@android-purchase", config.getClientSdk());
        // Index 3 is the first line from the accepted init, which comes after the three
        // rejections.
        assertTrue(ShadowLog.getLogsForTag("AdjustPurchase").get(3).msg.contains("event buffering true"));
        config.setLogLevel(ADJPLogLevel.WARN);
        AdjustPurchase.init(config);
        // The count stays at 4, so once the level is WARN a second init adds no line.
        assertEquals(4, ShadowLog.getLogsForTag("AdjustPurchase").size());
    }
}
