/*
 * Checks that starting the game activity keeps the session clock after a short stop and restarts
 * it after one longer than BACKGROUND_THRESHOLD_MS.
 */
package ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ht.adsdk.core.config.HTMonitor;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.config.AdConstants;
import app.ads.AdsController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerCoreTest {
    @Test
    public void sessionClockRestartsOnlyAfterBackgroundThreshold() {
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ActivityLifecycleTracker tracker = AdsController.getInstance().activityTracker;
        long now = System.currentTimeMillis();
        // 1 is a marker that no real restart could produce, so an unchanged clock is easy to
        // assert.
        HTMonitor.sessionStartMillis = 1L;
        // The stop is 5 s inside the threshold, so the session must be kept.
        HTMonitor.lastStopMillis = now - AdConstants.BACKGROUND_THRESHOLD_MS + 5000;
        tracker.onActivityStarted(game);
        assertEquals(1L, HTMonitor.sessionStartMillis);
        // The stop is now 5 s past the threshold, so the session must restart.
        HTMonitor.lastStopMillis = now - AdConstants.BACKGROUND_THRESHOLD_MS - 5000;
        tracker.onActivityStarted(game);
        // Asserts >= now because the restart stamps the current time, which is read after now.
        assertTrue(HTMonitor.sessionStartMillis >= now);
    }
}
